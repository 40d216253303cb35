/*
 * Banner pages that show an image and a line of text from SQBannerBeans. File paths starting with
 * an http or https scheme load unchanged through ImageLoader.loadImage, and any other path has the
 * fixed image host prepended first. The text comes straight from getContent.
 */
package com.ellafen.universal_vision_technology.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.common.widget.RoundImageView;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.SQBannerBeans;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class SQBannerAdapter extends BannerAdapter<SQBannerBeans, SQBannerAdapter.SQBannerHolder> {
    public SQBannerAdapter(List<SQBannerBeans> datas) {
        super(datas);
    }

    @Override
    public void onBindView(SQBannerHolder holder, SQBannerBeans sqBannerBeans, int position, int size) {
        String filePath = sqBannerBeans.getFilePath();
        String[] images = filePath.split("/");
        String firstStr = images[0];
        // Assigned only in the relative branch; absolute paths are passed straight to the loader.
        String url;
        if (firstStr.equals("http:") || firstStr.equals("https:")) {
            ImageLoader.loadImage(holder.image, sqBannerBeans.getFilePath());
        } else {
            url = "https://images.example/image" + sqBannerBeans.getFilePath();
            ImageLoader.loadImage(holder.image, url);
        }
        // The content is set whichever image branch ran.
        holder.content.setText(sqBannerBeans.getContent());
    }

    @Override
    public SQBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Uses the banner_item layout with its image_view and content_id ids.
        return new SQBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false));
    }

    class SQBannerHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView content;

        public SQBannerHolder(@NonNull View itemView) {
            super(itemView);
            this.image = (RoundImageView) itemView.findViewById(R.id.image_view);
            this.content = (TextView) itemView.findViewById(R.id.content_id);
        }
    }
}
