/*
 * Builds styled text through chained calls. Each append records in lastStart where its text
 * begins, so setClickSpan covers only the piece appended last.
 */
package com.ellafen.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 拼接带点击效果的文字：append 追加一段，setClickSpan 把样式加到刚追加的那一段上。
 * 例：create("我已同意并阅读").append("《隐私协议》").setClickSpan(span).build()
 */
public class SpannableBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    private SpannableBuilder() {
    }

    public static SpannableBuilder create(String text) {
        return new SpannableBuilder().append(text);
    }

    public SpannableBuilder append(String text) {
        // Recorded before appending. For example, appending "ab" to 5 characters gives lastStart 5
        // and a span range of 5 to 7.
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    /** Applies the span to the text appended last. */
    public SpannableBuilder setClickSpan(Object span) {
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Same as setClickSpan. */
    public SpannableBuilder appendClickable(Object span) {
        return setClickSpan(span);
    }

    public SpannableStringBuilder build() {
        // Returns the builder field itself, so appends made after build also change the returned
        // text.
        return builder;
    }
}
