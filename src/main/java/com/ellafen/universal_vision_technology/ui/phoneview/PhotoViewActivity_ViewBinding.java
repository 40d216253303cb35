/*
 * Binds and releases the three view fields of PhotoViewActivity, which are the pager, the back
 * icon and the title text. The constructors look each view up by id and assign it to the matching
 * field. unbind sets all three fields to null and drops the activity reference. A second unbind
 * throws an IllegalStateException because the reference is already gone.
 */
package com.ellafen.universal_vision_technology.ui.phoneview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
    private PhotoViewActivity target;

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity photoViewActivity) {
        // Uses the window's decor view as the root, so the views are found anywhere in the
        // activity layout.
        this(photoViewActivity, photoViewActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewActivity photoViewActivity = this.target;
        // Clearing target before returning makes a repeated unbind hit the exception below.
        if (photoViewActivity != null) {
            this.target = null;
            photoViewActivity.mViewPager = null;
            photoViewActivity.ivBack = null;
            photoViewActivity.tvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity photoViewActivity, View view) {
        this.target = photoViewActivity;
        // Each lookup fails with an error naming its field if the id is missing or the view has
        // another type.
        photoViewActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager_photo, "field 'mViewPager'", ViewPager.class);
        photoViewActivity.ivBack = Utils.findRequiredViewAsType(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        photoViewActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }
}
