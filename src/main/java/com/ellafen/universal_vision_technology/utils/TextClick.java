/*
 * Clickable text span left to subclasses to handle clicks; it draws its text in a given color with
 * no underline.
 */
package com.ellafen.universal_vision_technology.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TextClick extends ClickableSpan {
    String color;
    public TextClick(String color){
        this.color=color;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // color must be a format Color.parseColor accepts, such as "#FF0000", or drawing throws.
        ds.setColor(Color.parseColor(color));
        ds.setUnderlineText(false);
    }
}
