/*
 * Paging base for list presenters: loadData(boolean) turns a refresh or load-more request into a
 * page number and a page size of 20, then hands off to the subclass's abstract loaders.
 */
package com.ellafen.universal_vision_technology.base;

public abstract class BaseProductPresenter<V extends BaseMvpLCEView> extends LifePresenter<V> {

    /**
     * 页码
     */
    private int page;
    /**
     * 每页条数
     */
    private int skip;
    private String id;

    private String xlid;

    /**
     * 加载更多
     */
    protected boolean isLoadMore() {
        return true;
    }

    /**
     * Refresh sets page to 1, otherwise it adds one; page starts at 0, so a first call without
     * refresh also gives 1, then 2, 3. With isLoadMore false, any page past 1 sends null data to
     * the view instead.
     */
    void loadData(boolean pullToRefresh) {
        if (pullToRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        skip = 20;
        id = "";
        xlid = "";
        if (!isLoadMore() && page != 1) {
            if (getView() != null) {
                getView().setData(null, false);
            }
        } else {
            loadData(page, skip, pullToRefresh);
            if (!id.equals("")) {
                loadData(xlid, id, page, skip, pullToRefresh);
            }
        }
    }

    /**
     * 加载数据
     *
     * @param page
     * @param pageSize
     */
    protected abstract void loadData(int page, int pageSize, final boolean pullToRefresh);

    protected abstract void loadData(String xlid, String id, int page, int pageSize, final boolean pullToRefresh);
}
