/*
 * An abstract callback with one method; receivers cast the Object item back to the type they
 * expect.
 */
package com.ellafen.universal_vision_technology.ui;

/**
 * 选择器回调，item 为选中的位置
 */
public abstract class LabelSelectListener {

    public abstract void onSelected(Object item);
}
