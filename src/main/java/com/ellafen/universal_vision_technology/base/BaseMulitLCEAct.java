/*
 * Base list activity for several item types. It builds a multi-type adapter whose binding, empty
 * view and item clicks call back into subclass hooks, attaches it to the subclass's RecyclerView,
 * and loads pages through the presenter. Loading starts in initEvent, either by auto refresh on
 * the pull-to-refresh layout or by a direct loadData(true), and reaching the list end calls
 * loadData(false). Results come back through setData, which hides the loading dialog and replaces
 * the adapter data. A subclass must call setPtrFrameLayout before super.initEvent() runs, or
 * pull-to-refresh is never wired.
 */
package com.ellafen.universal_vision_technology.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.adapter.ItemViewHolder;
import com.ellafen.universal_vision_technology.utils.BeanUtils;
import com.ellafen.universal_vision_technology.widget.LoadMoreFooterView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 多种item，有 上拉加载
 */
public abstract class BaseMulitLCEAct<M extends MultiItemEntity,P extends BaseLoadMorePresenter<BaseMvpLCEView>>
        extends BaseMvpAct<BaseMvpLCEView,P>
        implements BaseMvpLCEView<M> {

    /**
     * Layout ids for the item types, handed to the adapter's constructor.
     */
    protected abstract int[] getItemLayout();
    protected abstract void convert(ItemViewHolder helper, M item);
    protected abstract void initEmpty(TextView tvNoData, TextView tvRetry);
    /**
     * Partial-update hook, reached only when a bind carries payloads; the flag is the first
     * payload.
     */
    protected void onBindViewHolder(ItemViewHolder helper, boolean payload) {}
    protected abstract @NonNull RecyclerView createRecycler();

    /** 设置是否有上拉加载功能 */
    protected boolean getLoadMoreEnable(){return true;}

    /** 无数据时，和无更多数据时，都显示文字 */
    public boolean getShowLoadMoreEnd(){return true;}


    //是否可以下拉刷新
    private boolean mRefreshEnable = true;

    //下拉刷新控件
    private PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Called by the adapter when the list end is reached; false marks a next-page load rather than
     * a refresh.
     */
    private void requestLoadMore() {
        loadData(false);
    }

    /** 是否预先加载数据 */
    protected boolean onPreLoadData(){return true;}


    private BaseGuideMultiItemAdapter<M,ItemViewHolder> adapter;

    public BaseGuideMultiItemAdapter<M,ItemViewHolder> getAdapter(){
        return adapter;
    }

    @Override
    protected  @CallSuper void initEvent(){

        adapter = new BaseGuideMultiItemAdapter<M,ItemViewHolder>(getItemLayout()) {

            @Override
            public void initEmpty(TextView tvNoData, TextView tvRetry) {
                BaseMulitLCEAct.this.initEmpty(tvNoData,tvRetry);
            }

            @Override
            protected void convert(ItemViewHolder helper, M item) {
                BaseMulitLCEAct.this.convert(helper,item);
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
                // An empty payload list means a full bind through convert; otherwise the first
                // payload must be a Boolean, or the cast throws.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads);
                }else{
                    BaseMulitLCEAct.this.onBindViewHolder(holder,
                            BeanUtils.isEmpty(payloads)?false:(boolean)payloads.get(0));
                }
            }
        };
        // createRecycler runs here, after the parent onCreate has set the content view, so
        // subclasses can look the view up.
        RecyclerView recyclerView = createRecycler();
        recyclerView.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(recyclerView);
        // The footer end text needs both switches: if getLoadMoreEnable() returns false, true &&
        // false gives false and no end text shows.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd() && getLoadMoreEnable());
        adapter.setLoadMoreView(new LoadMoreFooterView());
        if (getLoadMoreEnable())
            adapter.setLoadMoreListener(()-> requestLoadMore(), recyclerView);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            handleItemClick(quickAdapter, itemView, position);
        });
        if (onPreLoadData()) {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.setLastUpdateTimeRelateObject(this);
                ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // mRefreshEnable is read on every pull check, so setPullToRefreshEnable
                        // takes effect without rebuilding this handler.
                        return mRefreshEnable && super.checkCanDoRefresh(frame, content, header);
                    }

                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        loadData(true);
                    }
                });
                // Auto refresh plays the header and reaches onRefreshBegin, so the first page
                // loads through the same loadData(true) path as a manual pull.
                ptrFrameLayout.autoRefresh();
            } else {
                // Without a refresh layout, the first page loads directly.
                loadData(true);
            }
        }
    }

    private void handleItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
        // The click position is mapped back to its entity before it reaches the subclass hook.
        M m = adapter.getItem(position);
        onItemClick(itemView,m);
    }

    protected void onItemClick(View view,M entity){ }

    /** 子类会根据需求重写 */
    protected @NonNull RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);// 布局管理器。
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadData(pullToRefresh);
    }


    @Override
    public void setData(List<M> data, boolean append ) {
        LoadingDialog.get().hideLoading();
        // The refresh header is finished only when append is true and a layout was set; the
        // adapter gets the list in every case.
        if (append && ptrFrameLayout != null)
            ptrFrameLayout.refreshComplete();
        adapter.setDatas(data);

    }

    protected void setPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    public void setPullToRefreshEnable(boolean mRefreshEnable) {
        this.mRefreshEnable = mRefreshEnable;
    }
}
