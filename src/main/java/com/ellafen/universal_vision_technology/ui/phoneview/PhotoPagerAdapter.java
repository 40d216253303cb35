/*
 * Supplies one zoomable PhotoView per image URL to a ViewPager, loading each image with Glide.
 * Tapping any page finishes the hosting activity. The page object is the view itself, which is why
 * identity comparison is enough in isViewFromObject. Returning POSITION_NONE makes the pager
 * rebuild every page when the data set changes.
 */
package com.ellafen.universal_vision_technology.ui.phoneview;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * 图片
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private AppCompatActivity activity;

    public PhotoPagerAdapter(List<String> imageUrls, AppCompatActivity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = imageUrls.get(position);
        PhotoView photoView = new PhotoView(activity);
        // Glide loads the image into the page and binds the request to the activity's lifecycle.
        Glide.with(activity).load(url).into(photoView);
        container.addView(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        return photoView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every page as no longer present forces notifyDataSetChanged to recreate all of
        // them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
