/*
 * Shows category cards in a RecyclerView, each with a title and an image, and opens a screen
 * chosen by that title when the image is tapped. RecyclerView calls onCreateViewHolder to inflate
 * a card and keep its two views in a CategoryViewHolder. It then calls onBindViewHolder to fill
 * that card from the Category at a position and attach the tap handler. The list and Activity
 * given to the constructor are shared by these callbacks, and getItemCount bounds the positions
 * RecyclerView asks for.
 */
package com.tj.wallpeyi.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tj.wallpeyi.Activity.ActorsActivity;
import com.tj.wallpeyi.Activity.AmoledActivity;
import com.tj.wallpeyi.Activity.CreativityActivity;
import com.tj.wallpeyi.Activity.CricketActivity;
import com.tj.wallpeyi.Activity.DCActivity;
import com.tj.wallpeyi.Activity.FootballActivity;
import com.tj.wallpeyi.Activity.FourkActivity;
import com.tj.wallpeyi.Activity.HappyActivity;
import com.tj.wallpeyi.Activity.LoveActivity;
import com.tj.wallpeyi.Activity.MarvelActivity;
import com.tj.wallpeyi.Activity.MoviesActivity;
import com.tj.wallpeyi.Activity.PopActivity;
import com.tj.wallpeyi.Activity.SadActivity;
import com.tj.wallpeyi.Activity.SmokeActivity;
import com.tj.wallpeyi.Activity.SmokingActivity;
import com.tj.wallpeyi.Activity.TechiesActivity;
import com.tj.wallpeyi.Activity.WWEActivity;
import com.tj.wallpeyi.Model.Category;
import com.tj.wallpeyi.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Held by reference rather than copied, so the caller's later edits reach the adapter, but
     * rows redraw only after RecyclerView is notified of the change.
     */
    private List<Category> categories;
    /**
     * Used to inflate layouts, to tie Glide loads to this Activity's lifecycle, and as the context
     * of the fallback Toast.
     */
    private Activity mContext;
    public CategoryAdapter(Activity mContext, List<Category> categories){
        this.mContext=mContext;
        this.categories=categories;

    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the card's layout parameters be resolved.
        View layout= LayoutInflater.from(mContext).inflate(R.layout.categories_card,parent,false);
        return new CategoryViewHolder(layout);

    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // RecyclerView only asks for positions from 0 to getItemCount() - 1, so this get stays in
        // range while the list is left unchanged.
        Category category = categories.get(position);
        holder.textView.setText(category.getTitle());
        // Glide shows the placeholder until the image arrives and scales it to fit inside the view
        // without cropping; a new load into a recycled view replaces any request still pending for
        // the item it showed before.
        Glide.with(mContext)
                .load(category.getImage())
                .fitCenter()
                .placeholder(R.drawable.placeholder)
                .into(holder.imageView);
        // The category title decides which screen is opened
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            // A fresh listener is set on every bind and replaces the one left from the item this
            // recycled holder showed earlier.
            @Override
            public void onClick(View v) {
                // The title is read back from the TextView at tap time, so it is the title of the
                // item bound last; String switch uses equals, so a title of "Marvel" would miss
                // the "MARVEL" case and fall to default.
                switch (holder.textView.getText().toString()) {
                    case "WWE":
                        // Each case builds an explicit Intent for one Activity class and starts it
                        // from the tapped view's context; break keeps control from falling into
                        // the next case.
                        Intent WWEIntent = new Intent(v.getContext(), WWEActivity.class);
                        v.getContext().startActivity(WWEIntent);
                        break;
                    case "MARVEL":
                        Intent marvelIntent = new Intent(v.getContext(), MarvelActivity.class);
                        v.getContext().startActivity(marvelIntent);
                        break;
                    case "DC":
                        Intent dcIntent = new Intent(v.getContext(), DCActivity.class);
                        v.getContext().startActivity(dcIntent);
                        break;
                    case "CRICKET":
                        Intent cricketIntent = new Intent(v.getContext(), CricketActivity.class);
                        v.getContext().startActivity(cricketIntent);
                        break;
                    case "FOOTBALL":
                        Intent footballIntent = new Intent(v.getContext(), FootballActivity.class);
                        v.getContext().startActivity(footballIntent);
                        break;
                    case "POP":
                        Intent popIntent = new Intent(v.getContext(), PopActivity.class);
                        v.getContext().startActivity(popIntent);
                        break;
                    case "AMOLED":
                        Intent amoledIntent = new Intent(v.getContext(), AmoledActivity.class);
                        v.getContext().startActivity(amoledIntent);
                        break;
                    case "4K":
                        Intent FourkIntent = new Intent(v.getContext(), FourkActivity.class);
                        v.getContext().startActivity(FourkIntent);
                        break;
                    case "SAD":
                        Intent sadIntent = new Intent(v.getContext(), SadActivity.class);
                        v.getContext().startActivity(sadIntent);
                        break;

                    // SMOKE and SMOKING are separate cases, and a title must equal one exactly;
                    // matching is never by prefix.
                    case "SMOKE":
                        Intent SmokeIntent = new Intent(v.getContext(), SmokeActivity.class);
                        v.getContext().startActivity(SmokeIntent);
                        break;
                    case "SMOKING":
                        Intent SmokingIntent = new Intent(v.getContext(), SmokingActivity.class);
                        v.getContext().startActivity(SmokingIntent);
                        break;
                    case "TECHIES":
                        Intent TechiesIntent = new Intent(v.getContext(), TechiesActivity.class);
                        v.getContext().startActivity(TechiesIntent);
                        break;
                    case "MOVIES":
                        Intent MovieIntent = new Intent(v.getContext(), MoviesActivity.class);
                        v.getContext().startActivity(MovieIntent);
                        break;
                    case "CREATIVITY":
                        Intent CreativeIntent = new Intent(v.getContext(), CreativityActivity.class);
                        v.getContext().startActivity(CreativeIntent);
                        break;
                    case "HAPPY":
                        Intent HappyIntent = new Intent(v.getContext(), HappyActivity.class);
                        v.getContext().startActivity(HappyIntent);
                        break;
                    case "LOVE":
                        Intent LoveIntent = new Intent(v.getContext(), LoveActivity.class);
                        v.getContext().startActivity(LoveIntent);
                        break;
                    case "ACTORS":
                        Intent ActorIntent = new Intent(v.getContext(), ActorsActivity.class);
                        v.getContext().startActivity(ActorIntent);
                        break;
                    // Any title with no case, including an empty one, shows a short "Coming Soon"
                    // toast and opens nothing.
                    default:
                        Toast.makeText(mContext, "Coming Soon", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards; a null list would throw here.
        return categories.size();
    }

    /**
     * Inner class holding the title and image views found once at creation, so binding does not
     * repeat findViewById.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        ImageView imageView;



        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvCategoryCard);
            imageView = itemView.findViewById(R.id.ivCategoryCard);
        }
    }
}
