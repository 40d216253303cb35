/*
 * Activity base that shows a paged list. initEvent builds an anonymous BaseGuideAdapter whose row
 * binding, empty text and placeholder params come from this activity's abstract hooks. It binds
 * the adapter to the subclass's RecyclerView, wires load-more, clicks and optional
 * pull-to-refresh, then starts the first load. Requests go to the presenter's loadData(refresh).
 * The presenter answers through one of the two setData overloads, which close the loading dialog,
 * end the pull animation on refreshes and pass the list to the adapter. setPtrFrameLayout must be
 * called before initEvent for pull-to-refresh to be wired.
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
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.ellafen.universal_vision_technology.widget.LoadMoreFooterView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class BaseLCEAct<M, P extends BaseLoadMorePresenter<V>, V extends BaseMvpLCEView<M>> extends BaseMvpAct<V, P> implements BaseMvpLCEView<M> {
    private PtrClassicRefreshLayout ptrFrameLayout;
    private BaseGuideAdapter<M, BaseViewHolder> adapter;
    /**
     * Lets callers block pull gestures without removing the refresh layout.
     */
    private boolean mRefreshEnable = true;

    @NonNull
    protected abstract RecyclerView createRecycler();

    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract void initEmpty(TextView emptyTextView);

    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    @CallSuper
    protected void initEvent() {
        // Building the adapter calls this activity's initEmpty and getLceLayoutParams right away,
        // so they must not depend on state set later in initEvent.
        adapter = new BaseGuideAdapter<M, BaseViewHolder>(getItemLayout()) {
            @Override
            protected void convert(BaseViewHolder helper, M item) {
                BaseLCEAct.this.convert(helper, item);
            }

            @Override
            public void initEmpty(TextView emptyText, TextView btnEmpty) {
                BaseLCEAct.this.initEmpty(emptyText);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return BaseLCEAct.this.getLceLayoutParams();
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
                // A non-empty payload list is treated as a partial update: its first element must
                // be a Boolean, or the cast throws, and it is passed to the activity hook instead
                // of a full convert.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads);
                } else {
                    BaseLCEAct.this.onBindViewHolder(holder, BeanUtils.isEmpty(payloads) ? false : (boolean) payloads.get(0));
                }
            }

        };
        RecyclerView recycler = createRecycler();
        recycler.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(recycler);
        // The "no more" footer shows only when load-more is enabled as well.
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd()&&getLoadMoreEnable());
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Without this listener the adapter never requests more pages, so only refreshes load
        // data.
        if (getLoadMoreEnable()) {
            adapter.setLoadMoreListener(new BaseGuideAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData(false);
                }
            }, recycler);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseLCEAct.this.onItemClick(view, BaseLCEAct.this.adapter.getItem(position), position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks go to the same onItemClick as row clicks; the view argument tells
                // them apart.
                BaseLCEAct.this.onItemClick(view, (M) adapter.getItem(position), position);
            }
        });
        // Null unless setPtrFrameLayout ran before this, in which case the first load is issued
        // directly below.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setLastUpdateTimeRelateObject(this);
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Refresh needs both the enable flag and the default check that the content is
                    // scrolled to the top.
                    return mRefreshEnable && super.checkCanDoRefresh(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadData(true);
                }
            });
            // autoRefresh runs onRefreshBegin, which issues the first loadData(true).
            ptrFrameLayout.autoRefresh();
        } else {
            loadData(true);
        }
    }

    public boolean getShowLoadMoreEnd() {
        return true;
    }

    protected abstract void onItemClick(View view, M item, int position);

    /**
     * Receives the Boolean payload from partial rebinds; does nothing by default.
     */
    protected void onBindViewHolder(BaseViewHolder helper, boolean update) {

    }

    /**
     * 创建列表项对应布局id
     */
    protected abstract int getItemLayout();

    /**
     * 填充列表项
     */
    protected abstract void convert(BaseViewHolder baseViewHolder, M item);

    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    public void loadData(boolean refresh) {
        // refresh true asks the presenter for page 1, false for the next page.
        getPresenter().loadData(refresh);
    }

    @Override
    public void setData(int LCE_Mode, List<M> data, boolean isRefresh) {
        LoadingDialog.get().hideLoading();
        // Only refresh responses stop the pull animation; load-more responses leave it alone.
        if (isRefresh && ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        // Mode 1 replaces the list and other modes append, as BaseGuideAdapter.setDatas(int, List)
        // decides.
        adapter.setDatas(LCE_Mode, data);
    }

    @Override
    public void setData(List<M> data, boolean refresh) {
        LoadingDialog.get().hideLoading();
        if (refresh && ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        // The adapter's isLoadMore flag, not the refresh argument, decides between appending and
        // replacing.
        adapter.setDatas(data);
    }

    public BaseGuideAdapter<M, BaseViewHolder> getAdapter() {
        return adapter;
    }

    protected void setPtrFrameLayout(PtrClassicRefreshLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    @Override
    public PtrClassicRefreshLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    /**
     * Read on each pull gesture, so it takes effect immediately.
     */
    public void setPullToRefreshEnable(boolean refreshEnable) {
        this.mRefreshEnable = refreshEnable;
    }
}
