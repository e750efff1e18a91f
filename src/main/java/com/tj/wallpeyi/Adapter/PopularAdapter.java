/*
 * Shows image-only cards for a list of Popular items and opens a preview screen for the one
 * tapped. onCreateViewHolder inflates a card and keeps its ImageView, and onBindViewHolder loads
 * the item's image with Glide and attaches a tap handler that passes the image and title on to
 * PreviewActivity as Intent extras.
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
import com.tj.wallpeyi.Model.Popular;
import com.tj.wallpeyi.R;

import java.util.List;

public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.PopularViewHolder> {

    List<Popular> populars;
    Activity activity;
    public PopularAdapter(Activity context, List<Popular> populars){
        this.activity = context;
        this.populars = populars;
    }
    @NonNull
    @Override
    public PopularViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same card layout and view id that TrendingAdapter uses, so the two lists
        // share one card design.
        View layout= LayoutInflater.from(activity).inflate(R.layout.trending_card,parent,false);
        return new PopularViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull PopularViewHolder holder, int position) {
        Popular currentPopular = populars.get(position);
        Glide.with(activity)
                .load(currentPopular.getImage())
                .fitCenter()
                .placeholder(R.drawable.placeholder)
                .into(holder.imageView);

        // The listener captures this bind's currentPopular; it is replaced whenever the view is
        // rebound, so a tap opens the item currently shown.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PreviewActivity.class);
                // The extras travel under the keys "image" and "title", and the receiving screen
                // has to read those same strings.
                intent.putExtra("image",currentPopular.getImage());
                intent.putExtra("title",currentPopular.getTitle());
                v.getContext().startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing.
        return populars .size();
    }

    class PopularViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public PopularViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivTrending);
        }
    }
}
