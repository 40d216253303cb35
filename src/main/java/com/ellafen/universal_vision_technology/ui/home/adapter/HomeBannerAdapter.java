/*
 * Binds banner entries to banner item views, showing each entry's main image in a rounded image
 * view and its name as the caption. Holders are created by inflating the banner item layout and
 * caching its image and text views, which onBindView then fills for each position.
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
import com.ellafen.universal_vision_technology.bean.ZXBannerBean;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<ZXBannerBean, HomeBannerAdapter.BannerViewHolder> {

    public HomeBannerAdapter(List<ZXBannerBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ZXBannerBean data, int position, int size) {
        String[] split = data.getMasterImage().split("/");
        if (split[0].equals("http:")||split[0].equals("https:")){
            ImageLoader.loadImage(holder.image, data.getMasterImage());
        }else {
            ImageLoader.loadImage(holder.image,"https://files.example/image"+data.getMasterImage());

        }
        holder.title.setText(data.getName());
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the item view to the banner's own
        // container.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false));
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView title;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = (RoundImageView) itemView.findViewById(R.id.image_view);
            this.title = (TextView) itemView.findViewById(R.id.content_id);
        }
    }
}
