/*
 * Tracks the page number for paged loads: a refresh resets it to 1 and a load-more increments it.
 * The request is then delegated with a fixed page size of 20. When isLoadMore returns false,
 * requests past page 1 are answered with a null list instead.
 */
package com.ellafen.universal_vision_technology.base;

public abstract class BaseLoadMorePresenter<V extends BaseMvpLCEView> extends LifePresenter<V> {
    private int id;
    private int page;
    private int skip;

    void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // 20 is also the threshold BaseGuideAdapter uses to decide that a first page was the last
        // one.
        skip = 20;
        // 不支持加载更多时只请求第一页
        if (isLoadMore() || page == 1) {
            loadData(page, skip, isRefresh);
        } else if (getView() != null) {
            getView().setData(null, false);
        }
    }

    protected boolean isLoadMore() {
        return true;
    }

    /**
     * @param page     请求第几页
     * @param pageSize 每页大小
     */
    protected abstract void loadData(final int page, final int pageSize, boolean isRefresh);
}
