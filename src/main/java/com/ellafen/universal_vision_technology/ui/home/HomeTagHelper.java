/*
 * Holds only a generic callback type for entry tags, with one method for a click and one for a
 * selection, both given the view and the tag's data.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.view.View;

/**
 * 首页入口标签
 */
public class HomeTagHelper {

    /**
     * 标签点击回调，T 为标签携带的数据（如跳转地址）
     */
    public interface TagClickListener<T> {
        void onItemClick(View view, T data);

        void onItemSelected(View view, T data);
    }
}
