package com.ellafen.universal_vision_technology.base;

import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * View of a pull-to-refresh, load-more list (Loading, Content, Error). BaseLoadMorePresenter asks
 * it for pages through loadData and hands each page back through setData.
 */
public interface BaseMvpLCEView<M> extends MvpView {

    /** Requests the first page when refresh is true, else the next page. */
    void loadData(boolean refresh);

    /** Delivers a page: refresh replaces the list, otherwise the items are appended. */
    void setData(List<M> data, boolean refresh);

    /** Delivers a page together with its page number (1 replaces the list). */
    void setData(int page, List<M> data, boolean refresh);

    PtrClassicRefreshLayout getPtrFrameLayout();
}
