/*
 * Shows banner pages with a rounded image and a content caption. Image paths that already carry an
 * http or https scheme load as they are. Any other path is first prefixed with a fixed image host.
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

public class SQBannerAdapters extends BannerAdapter<SQBannerBeans, SQBannerAdapters.BannerViewHolder> {

    public SQBannerAdapters(List<SQBannerBeans> mData) {
        super(mData);

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RoundImageView imageView;
        TextView name;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image_view);
            this.name = view.findViewById(R.id.content_id);

        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, SQBannerBeans data, int position, int size) {
        String [] split_url=data.getFilePath().split("/");
        if(split_url[0].equals("http:") || split_url[0].equals("https:")){
            ImageLoader.loadImageDirect(holder.imageView, data.getFilePath());
        }else{
            ImageLoader.loadImageDirect(holder.imageView, "https://image-cdn.example/image"+data.getFilePath());
        }
        // The caption is set straight from getContent, with no null or empty check.
        holder.name.setText(data.getContent());
    }


}
