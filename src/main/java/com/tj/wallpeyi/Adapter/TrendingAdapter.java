/*
 * Fills a RecyclerView with image cards for Trending items and sends a tap to a preview screen.
 * Each card is inflated once in onCreateViewHolder. Each bind loads the item's image through Glide
 * and wires a click handler that starts PreviewActivity with the item's image and title in the
 * Intent.
 */
package com.tj.wallpeyi.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tj.wallpeyi.Activity.PreviewActivity;
import com.tj.wallpeyi.Model.Trending;
import com.tj.wallpeyi.R;

import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.TrendingViewHolder >{

    /**
     * Stored as given, not copied, so changes show only after RecyclerView is notified of them.
     */
    List<Trending> trendings;
    Activity activity;

    public TrendingAdapter(Activity context, List<Trending> trendings){
        this.activity = context;
        this.trendings = trendings;
    }
    @NonNull
    @Override
    public TrendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the row itself.
        View layout= LayoutInflater.from(activity).inflate(R.layout.trending_card,parent,false);
        return new TrendingViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingViewHolder holder, int position) {
        Trending currentTrending = trendings.get(position);
        // The placeholder shows while loading, and fitCenter scales the image to fit inside the
        // view without cropping it.
        Glide.with(activity)
                .load(currentTrending.getImage())
                .fitCenter()
                .placeholder(R.drawable.placeholder)
                .into(holder.imageView);
        // Replaces any listener from an earlier bind of this recycled view, so the captured
        // currentTrending always matches the image on screen.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PreviewActivity.class);
                // The keys "image" and "title" must match those the preview screen reads, or it
                // will receive no values.
                intent.putExtra("image",currentTrending.getImage());
                intent.putExtra("title",currentTrending.getTitle());
                v.getContext().startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return trendings.size();
    }

    class TrendingViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public TrendingViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivTrending);
        }
    }
}
