package com.ellafen.common.text;

/**
 * Entry point of the span builder under the name RegisterAct uses:
 * SpannableBuilder.append(a).append(b).appendClickable(span).build().
 */
public class SpannableBuilder {

    private SpannableBuilder() {
    }

    public static com.ellafen.common.utils.SpannableBuilder append(String text) {
        return com.ellafen.common.utils.SpannableBuilder.create(text);
    }
}
