/*
 * Holds one value, Default, which LMBanners uses as its initial effect.
 */
package com.ellafen.banner.effect;

/**
 * 横向切换效果（LMBanners.setHoriZontalTransitionEffect）。
 */
public enum TransitionEffect {
    Default
}
