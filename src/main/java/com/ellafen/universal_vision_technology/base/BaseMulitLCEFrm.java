/*
 * Base list fragment for several item types. It builds a multi-type adapter that forwards binding,
 * empty view and item clicks to subclass hooks, binds it to the subclass's RecyclerView and pages
 * data through the presenter. initEvent starts the first load by auto refresh on the
 * pull-to-refresh layout when one was set, and otherwise by loadData(true); reaching the list end
 * calls loadData(false). setData hides the loading dialog and hands the list, with a position, to
 * the adapter. The pull check tests the view with id recyclerView inside the content, so the
 * refresh layout's content needs one.
 */
package com.ellafen.universal_vision_technology.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.adapter.ItemViewHolder;
import com.ellafen.universal_vision_technology.utils.BeanUtils;
import com.ellafen.universal_vision_technology.widget.LoadMoreFooterView;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 多种item，有 上拉加载
 */
public abstract class BaseMulitLCEFrm<M extends MultiItemEntity,P extends BaseLoadMorePresenter<BaseMvpLCEView>>
        extends BaseMvpFragment<BaseMvpLCEView,P>
        implements BaseMvpLCEView<M> {


    /**
     * Layout ids for the item types, passed to the adapter when it is built in initEvent.
     */
    protected abstract int[] getItemLayout();
    protected abstract void convert(ItemViewHolder helper, M item);
    protected abstract void initEmpty(TextView tvNoData, TextView tvRetry);
    /**
     * Partial-update hook; the flag is the first payload of a payload bind.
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
    private PtrClassicRefreshLayout ptrFrameLayout;

    /**
     * Created in initEvent, so getAdapter returns null before that call.
     */
    private BaseGuideMultiItemAdapter<M,ItemViewHolder> adapter;

    @Override
    public void post(Runnable runnable) {
    }

    public BaseGuideMultiItemAdapter<M,ItemViewHolder> getAdapter(){
        return adapter;
    }

    @Override
    protected  @CallSuper void initEvent(){
        adapter = new BaseGuideMultiItemAdapter<M,ItemViewHolder>(getItemLayout()) {

            @Override
            public void initEmpty(TextView tvNoData, TextView tvRetry) {
                BaseMulitLCEFrm.this.initEmpty(tvNoData,tvRetry);
            }

            @Override
            protected void convert(ItemViewHolder helper, M item) {
                BaseMulitLCEFrm.this.convert(helper,item);
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
                // No payloads means a full bind through convert; otherwise the first payload must
                // be a Boolean or the cast throws.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads);
                }else{
                    BaseMulitLCEFrm.this.onBindViewHolder(holder,
                            BeanUtils.isEmpty(payloads)?false:(boolean)payloads.get(0));
                }
            }
        };
        RecyclerView recyclerView = createRecycler();
        recyclerView.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(recyclerView);
        // End text shows only when both methods return true; turning load more off hides it even
        // with getShowLoadMoreEnd() left at true.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd() && getLoadMoreEnable());
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Registered only when load more is on; each request loads the next page with
        // pullToRefresh false.
        if (getLoadMoreEnable())
            adapter.setLoadMoreListener(new BaseGuideMultiItemAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData(false);
                }
            }, recyclerView);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            handleItemClick(quickAdapter, itemView, position);
        });
        if (onPreLoadData()) {
            // setPtrFrameLayout has to be called before this point, from a subclass initEvent
            // ahead of super.initEvent(), or the direct load below is used.
            if (ptrFrameLayout != null) {
                ptrFrameLayout.setLastUpdateTimeRelateObject(this);
                ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                        // The pull is allowed only when refresh is enabled and the inner
                        // recyclerView can no longer scroll up, not the whole content view.
                        return mRefreshEnable && super.checkCanDoRefresh(frame,content.findViewById(R.id.recyclerView), header);
                    }

                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        loadData(true);
                    }
                });
                // Auto refresh reaches onRefreshBegin, so the first page uses the same
                // loadData(true) path as a manual pull.
                ptrFrameLayout.autoRefresh();
            } else {
                loadData(true);
            }
        }
    }

    private void handleItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
        // The adapter position is turned back into its entity before the subclass hook sees it.
        M m = adapter.getItem(position);
        onItemClick(itemView,m);
    }

    protected void onItemClick(View view,M entity){ }

    /** 子类会根据需求重写 */
    protected @NonNull RecyclerView.LayoutManager createLayoutManager() {
        // Uses the host activity as the context, so the fragment must already be attached when
        // initEvent runs.
        return new LinearLayoutManager(this.getActivity());// 布局管理器。
    }

    /**
     * Returning false skips the first load; data then waits for a pull or an explicit loadData
     * call.
     */
    protected boolean onPreLoadData(){return true;}

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadData(pullToRefresh);
    }


    @Override
    public void setData(int position,List<M> data,boolean append ) {
        LoadingDialog.get().hideLoading();
        // The refresh header is finished only when append is true and a layout was set; the
        // adapter is updated in every case.
        if (append && ptrFrameLayout != null)
            ptrFrameLayout.refreshComplete();
        adapter.setDatas(position,data);
    }

    protected void setPtrFrameLayout(PtrClassicRefreshLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    @Override
    public PtrClassicRefreshLayout getPtrFrameLayout(){ return ptrFrameLayout;}

    /**
     * Read on each pull check, so the change applies to the next pull without re-registering the
     * handler.
     */
    public void setPullToRefreshEnable(boolean mRefreshEnable) {
        this.mRefreshEnable = mRefreshEnable;
    }
}
