/*
 * Keeps banner settings in fields and shows pages by wrapping a given adapter in one Banner child
 * that fills this view. The setters only record values. setAdapter replaces whatever child was
 * there before, and start copies autoPlay into started.
 */
package com.ellafen.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ellafen.banner.effect.TransitionEffect;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/**
 * 轮播图容器（frm_home 的 @id/banners）：保存轮播设置，start() 起播。
 * The callers (HomePresenter, HomeFrmPresenter) hand it their pages through setAdapter.
 */
public class LMBanners extends FrameLayout {

    public enum IndicatorPosition {
        BOTTOM_RIGHT
    }

    private boolean autoPlay;
    private int scrollDuration;
    private int duration;
    private int indicatorBottomPadding;
    private TransitionEffect transitionEffect = TransitionEffect.Default;
    private IndicatorPosition indicatorPosition = IndicatorPosition.BOTTOM_RIGHT;
    /**
     * Set only by start(), which gives it the value autoPlay had at that call.
     */
    private boolean started;

    public LMBanners(Context context) {
        super(context);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** 切换动效时长（毫秒） */
    public void setScrollDurtion(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    /** 每页停留时长（毫秒） */
    public void setDurtion(int duration) {
        this.duration = duration;
    }

    public void setIndicatorBottomPadding(int indicatorBottomPadding) {
        this.indicatorBottomPadding = indicatorBottomPadding;
    }

    /** 沿用已设置的指示器底部间距 */
    public void setIndicatorBottomPadding() {
        // Passes the stored padding back through the one-argument setter, so the value stays the
        // same.
        setIndicatorBottomPadding(indicatorBottomPadding);
    }

    public void setHoriZontalTransitionEffect(TransitionEffect transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    public void setIndicatorPosition(IndicatorPosition indicatorPosition) {
        this.indicatorPosition = indicatorPosition;
    }

    /** 轮播页：adapter 的页面放进一个 Banner 里显示，替换之前的页面 */
    public void setAdapter(BannerAdapter adapter) {
        // Clearing first means a second setAdapter call leaves one Banner rather than two stacked
        // ones.
        removeAllViews();
        Banner banner = new Banner(getContext());
        banner.setAdapter(adapter);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        // Takes autoPlay's current value; a later setAutoPlay call does not change started.
        started = autoPlay;
    }
}
