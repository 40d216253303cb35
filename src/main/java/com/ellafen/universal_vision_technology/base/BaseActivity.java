/*
 * Builds a list screen around a RecyclerView. initEvent creates an adapter that forwards binding,
 * the empty view and layout parameters to the subclass hooks, attaches it to the subclass's
 * RecyclerView, and wires load-more and item clicks. The first load starts through the
 * pull-to-refresh layout's autoRefresh or, when no layout was set, through a direct
 * loadData(true). Every load goes to the presenter, and results come back through setData, which
 * hides the shared loading dialog, ends a running refresh and passes the list to the adapter.
 * setPtrFrameLayout must run before super.initEvent, because the layout is read only there.
 */
package com.ellafen.universal_vision_technology.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.utils.BeanUtils;
import com.ellafen.universal_vision_technology.widget.LoadMoreFooterView;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 绑定RecyclerView的activity基类
 * <p>
 * M  -   the model type，data bean
 * T  -   BaseProductPresenter
 * V  -   BaseMvpLCEView
 */

public abstract class BaseActivity<M, T extends BaseProductPresenter<V>, V extends BaseMvpLCEView<M>> extends BaseMvpActivity<V, T> implements BaseMvpLCEView<M> {

    /**
     * Checked only in checkCanDoRefresh, so false blocks the pull gesture while direct loadData
     * calls still run.
     */
    private boolean mRefreshEnable = true;

    private BaseGuideAdapter<M, BaseViewHolder> adapter;

    private PtrClassicRefreshLayout ptrFrameLayout;

    @CallSuper
    @Override
    protected void initEvent() {
        adapter = new BaseGuideAdapter<M, BaseViewHolder>(getItemLayout()) {
            @Override
            protected void convert(BaseViewHolder holder, M item) {
                BaseActivity.this.convert(holder, item);
            }


            @Override
            public void initEmpty(TextView tvEmpty, TextView btEmptyAction) {
                BaseActivity.this.initEmpty(tvEmpty);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads);
                } else {
                    // A partial update's first payload is cast to boolean, so
                    // notifyItemChanged(pos, true) reaches the hook as onBindViewHolder(holder,
                    // true), while a payload of any other type throws ClassCastException.
                    BaseActivity.this.onBindViewHolder(holder, BeanUtils.isEmpty(payloads) ? false : (boolean) payloads.get(0));
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return BaseActivity.this.getLceLayoutParams();
            }
        };
        RecyclerView recyclerView = createRecycler();
        recyclerView.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(recyclerView);
        // The end footer shows only when both flags are true, so turning load-more off also forces
        // it off.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd() && getLoadMoreEnable());
        adapter.setLoadMoreView(new LoadMoreFooterView());
        if (getLoadMoreEnable()) {
            adapter.setLoadMoreListener(new BaseGuideAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // false marks a page append, as opposed to the true used for the first load
                    // and for pull-to-refresh.
                    loadData(false);
                }
            }, recyclerView);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row clicks and child clicks both land in onItemClick, so the subclass tells them
                // apart by the view passed in.
                BaseActivity.this.onItemClick(view, BaseActivity.this.adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseActivity.this.onItemClick(view, (M) adapter.getItem(position));
            }
        });

        if (ptrFrameLayout != null) {
            ptrFrameLayout.setLastUpdateTimeRelateObject(this);
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                    // The library's default check, which needs the content scrolled to its top,
                    // must also pass.
                    return mRefreshEnable && super.checkCanDoRefresh(frame, content, header);
                }

                @Override
                public void onRefreshBegin(final PtrFrameLayout frame) {
                    loadData(true);
                }
            });
            // autoRefresh ends in onRefreshBegin, so both branches make the first load with
            // pullToRefresh true.
            ptrFrameLayout.autoRefresh();
        } else {
            loadData(true);
        }
    }

    @NonNull
    protected abstract RecyclerView createRecycler();

    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadData(pullToRefresh);
    }

    public BaseGuideAdapter<M, BaseViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public void setData(List<M> data, boolean pullToRefresh) {
        LoadingDialog.get().hideLoading();
        // Only refresh results close the header; load-more results leave it untouched.
        if (pullToRefresh && ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        // Receives refresh and load-more results alike; how a page joins the existing items is up
        // to setDatas.
        adapter.setDatas(data);
    }

    protected boolean getLoadMoreEnable() {
        return true;
    }

    /**
     * @see BaseGuideAdapter#setShowLoadMoreEnd(boolean)
     */
    public boolean getShowLoadMoreEnd() {
        // Has effect only while getLoadMoreEnable is true, because initEvent combines the two.
        return true;
    }

    protected abstract void convert(BaseViewHolder holder, M item);

    protected abstract void initEmpty(TextView tvEmpty);

    /**
     * Defaults to filling the parent in both directions; forwarded to the adapter's
     * getLceLayoutParams.
     */
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Called only for binds that carry a payload; the default ignores them.
     */
    protected void onBindViewHolder(BaseViewHolder holder, boolean isRefresh) {
    }

    protected abstract void onItemClick(View view, M item);

    protected abstract int getItemLayout();

    @Override
    public PtrClassicRefreshLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    /**
     * Must be called before super.initEvent: a later call is not picked up by the refresh wiring,
     * though setData still calls refreshComplete on it.
     */
    protected void setPtrFrameLayout(PtrClassicRefreshLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    public void setPullToRefreshEnable(boolean enable) {
        this.mRefreshEnable = enable;
    }

}
