/*
 * Caches Typefaces loaded from assets in a static map keyed by asset path, so each font file is
 * created once and then reused.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    private static HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    public static Typeface loadTypeface(String path, Context context) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception e) {
                // A failed load returns null and caches nothing, so the next call with the same
                // path tries again.
                return null;
            }
            cache.put(path, typeface);
        }

        return typeface;
    }
}
