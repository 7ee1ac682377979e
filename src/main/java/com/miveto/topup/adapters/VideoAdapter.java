/*
 * Shows videos as thumbnail rows. onBindViewHolder extracts a YouTube video ID from the item's url
 * with a regular expression, then loads that video's thumbnail through Glide or falls back to a
 * local placeholder. It also attaches an ItemClickListener built from this adapter and the
 * position.
 */
package com.miveto.topup.adapters;

import recycler.RowAdapter;
import recycler.RowHolder;

import listeners.ItemClickListener;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miveto.topup.R;
import com.miveto.topup.model.Videos;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoAdapter extends RowAdapter {

    public final Context context;
    public final ArrayList videos;
    public final OnClickListeners listener;
    public interface OnClickListeners {
        /**
         * Receives the whole list and the tapped index.
         */
        void onItemClick(ArrayList videos, int position);
    }
    public VideoAdapter(Context context, ArrayList videos, OnClickListeners listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Videos item = (Videos) videos.get(position);

        String rgx = "(?:https?:\\/\\/)?(?:www\\.|m\\.)?(?:youtube\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";
        Pattern p = Pattern.compile(rgx);
        Matcher m = p.matcher(item.url);
        String videoId = null;
        if (m.find()) {
            videoId = m.group(1);
        }
        if (videoId != null) {
            // Builds the hqdefault thumbnail address from the extracted ID, so each row shows that
            // video's YouTube preview image.
            String imageUrl = "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";

            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.video_placeholder)
                    .into(vh.thumbnailView);
        } else {
            // Reached only when no ID was found, so the logged value is always null.
            Log.e("@@@", videoId + "");
            // Sets the placeholder directly, so a row without an ID still shows an image.
            vh.thumbnailView.setImageResource(R.drawable.video_placeholder);
        }

        vh.itemView.setOnClickListener(new ItemClickListener(this, position, 4));
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    public static class ViewHolder extends RowHolder {
        public final ImageView thumbnailView;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
        }
    }
}
