/*
 * Banner carousel adapter that creates one full-size, center-cropped ImageView per page and loads
 * each item's bannerImg into it. Absolute http or https addresses are loaded as they are, while
 * any other value is appended to a fixed media base address. A click on a page reports that page's
 * position to the listener given to setOnclick, if one has been set.
 */
package com.ellafen.universal_vision_technology.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.bean.BannerBean;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<BannerBean, ImageAdapter.BannerViewHolder> {
    private MyClickListener mListener;

    public ImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    public void setOnclick(ImageAdapter.MyClickListener mListener) {
        this.mListener = mListener;
    }

    //创建ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }


    /**
     * 轮播图展示页面
     *
     * @param holder
     * @param data
     * @param position
     * @param size
     */
    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        String[] fillter = data.bannerImg.split("/");
        if(fillter[0].equals("http:")||fillter[0].equals("https:")){
            ImageLoader.loadImageDirect(holder.imageView, data.bannerImg);
        }else{
            ImageLoader.loadImageDirect(holder.imageView, "https://media.example/image" + data.bannerImg);

        }
        // The listener field is read when the click happens, not when the page is bound, so
        // setOnclick may be called before or after binding.
        holder.imageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.click(position);
            }
        });
    }

    /**
     * The holder's item view is the ImageView itself, so binding never needs to look up a child
     * view.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
    public interface MyClickListener {
        void click(int i);
    }

}
