/*
 * Lists wallpaper cards with an image and a title, and opens a preview of a wallpaper when the
 * card's button is pressed. onCreateViewHolder inflates the card and keeps its image, title and
 * button views in a WWEViewHolder. onBindViewHolder fills them from the Walpapper at a position,
 * loads the image with Glide, and sets the button to start PreviewActivity with the image and
 * title as Intent extras. Unlike the category cards, taps on the image itself do nothing here.
 */
package com.tj.wallpeyi.Adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tj.wallpeyi.Activity.PreviewActivity;
import com.tj.wallpeyi.Model.Walpapper;
import com.tj.wallpeyi.R;

import java.util.List;

public class WalpaperAdapter extends RecyclerView.Adapter<WalpaperAdapter.WWEViewHolder> {
    /**
     * The same list the caller passed, read by every bind and by getItemCount.
     */
    private List<Walpapper> walpappers;
    private Activity mContext;
    private DownloadManager downloadManager;
    private long downloadReference;
    public WalpaperAdapter(Activity mContext, List<Walpapper> walpappers){
        this.mContext=mContext;
        this.walpappers=walpappers;

    }

    @NonNull
    @Override
    public WWEViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so RecyclerView itself adds the row.
        View layout= LayoutInflater.from(mContext).inflate(R.layout.wallpaper_card,parent,false);
        return new WWEViewHolder(layout);

    }

    @Override
    public void onBindViewHolder(@NonNull WWEViewHolder holder, int position) {
        Walpapper currentWalpaper = walpappers.get(position);
        // The title is set on every bind, since a recycled card still holds the text of the item
        // it showed before.
        holder.textView.setText(currentWalpaper.getTitle());
        Glide.with(mContext)
                .load(currentWalpaper.getImage())
                .fitCenter()
                .placeholder(R.drawable.placeholder)
                .into(holder.imageView);
    // Only the button opens the preview; a new listener replaces the one from this holder's
    // previous item, so the captured currentWalpaper matches the card shown.
    holder.button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), PreviewActivity.class);
            // The extras use the keys "image" and "title", which the preview screen has to read
            // under the same names.
            intent.putExtra("image",currentWalpaper.getImage());
            intent.putExtra("title",currentWalpaper.getTitle());
            v.getContext().startActivity(intent);

        }
    });

    }

    @Override
    public int getItemCount() {
        return walpappers.size();
    }

    class WWEViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        Button button;

        /**
         * Looks up the three views once so that each bind can reuse them.
         */
        WWEViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.ivWallpaper);
            textView = itemView.findViewById(R.id.tvWallpaper);
             button=itemView.findViewById(R.id.btnOpen);
        }
    }
}
