package com.ellafen.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ellafen.banner.effect.TransitionEffect;

/**
 * 轮播图容器（frm_home 的 @id/banners）：保存轮播设置，start() 起播。
 * The callers (HomePresenter, HomeFrmPresenter) set it up but hand it no pages, so it shows none.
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
        setIndicatorBottomPadding(indicatorBottomPadding);
    }

    public void setHoriZontalTransitionEffect(TransitionEffect transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    public void setIndicatorPosition(IndicatorPosition indicatorPosition) {
        this.indicatorPosition = indicatorPosition;
    }

    public void start() {
        started = autoPlay;
    }
}
