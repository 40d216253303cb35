/*
 * Fragment base that shows a paged list through a BaseGuideAdapter. The root view is cached on
 * first creation and returned again when the fragment's view is recreated. The ButterKnife binding
 * and the adapter are each set up only once, in onViewCreated, and the binding is released in
 * onDestroy. Load-more is off by default. The presenter's responses arrive through setData, which
 * hands the list to the adapter's one-argument setDatas.
 */
package com.ellafen.universal_vision_technology.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class BaseLCEFragment<M, P extends BaseLoadMorePresenter<BaseMvpLCEView>> extends BaseMvpFragment<BaseMvpLCEView, P> implements BaseMvpLCEView<M> {
    private PtrClassicRefreshLayout ptrFrameLayout;
    private BaseGuideAdapter<M, BaseViewHolder> adapter;
    private View mView;
    private Unbinder binder;

    @NonNull
    protected abstract RecyclerView createRecycler();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected abstract void initEmpty(TextView emptyTextView);

    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    protected abstract int getFragmentLayoutId();

    @Override
    protected void initArguments() {

    }

    @Override
    public void post(Runnable runnable) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view keeps the adapter, list contents and placeholder across view
        // recreation, and skips initArguments.
        if (null != mView) {
            return mView;
        }
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        // Runs only on the first inflation because of the early return above.
        initArguments();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbound in onDestroy, not on view destruction, because the same cached view and binding
        // are reused.
        if (null != binder) {
            binder.unbind();
            binder = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds only once; later onViewCreated calls reuse the binding made for the cached view.
        if (null == binder) {
            binder = ButterKnife.bind(this, view);
        }
        // A recreated view is the cached one, so the adapter is not rebuilt and the first load is
        // not repeated.
        if (null != mView) {
            return;
        }
        mView = view;
        initAdapter();
    }


    /**
     * Left empty because list setup happens in initAdapter, called from onViewCreated.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * The ptrFrameLayout must be set before this runs, or the first load is issued directly and
     * pull-to-refresh is never wired.
     */
    protected void initAdapter() {
        adapter = new BaseGuideAdapter<M, BaseViewHolder>(getItemLayout()) {
            @Override
            protected void convert(BaseViewHolder helper, M item) {
                BaseLCEFragment.this.convert(helper, item);
            }

            @Override
            public void initEmpty(TextView emptyText, TextView btnEmpty) {
                BaseLCEFragment.this.initEmpty(emptyText);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return BaseLCEFragment.this.getLceLayoutParams();
            }
        };
        RecyclerView recycler = createRecycler();
        recycler.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(recycler);
        adapter.setShowLoadMoreEnd(getShowLoadMoreEnd());
        // With zero, no items ahead of the end trigger loading, so the next page is requested only
        // when the list end is reached.
        adapter.setAutoLoadMoreSize(0);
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
                // Unlike the activity base, row and child clicks go to separate hooks and receive
                // no position.
                BaseLCEFragment.this.onItemClick(view, BaseLCEFragment.this.adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseLCEFragment.this.onItemChildClick(view, BaseLCEFragment.this.adapter.getItem(position));
            }
        });
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setLastUpdateTimeRelateObject(this);
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadData(true);
                }
            });
            // Starts the pull animation and, through onRefreshBegin, the first loadData(true).
            ptrFrameLayout.autoRefresh();
        } else {
            loadData(true);
        }
    }

    /**
     * Passed straight to the adapter, even when load-more is disabled.
     */
    public boolean getShowLoadMoreEnd() {
        return true;
    }

    protected abstract void onItemClick(View view, M data);

    protected void onItemChildClick(View view, M data) {
    }

    /**
     * 创建列表项对应布局id
     */
    protected abstract int getItemLayout();

    /**
     * 填充列表项
     */
    protected abstract void convert(BaseViewHolder baseViewHolder, M item);

    /**
     * Off by default, so without an override only page 1 is ever requested.
     */
    protected boolean getLoadMoreEnable() {
        return false;
    }

    @Override
    public void loadData(boolean refresh) {
        getPresenter().loadData(refresh);
    }

    /**
     * Only the list overload is implemented; the adapter's isLoadMore flag chooses between append
     * and replace.
     */
    @Override
    public void setData(List<M> data, boolean refresh) {
        LoadingDialog.get().hideLoading();
        if (refresh && ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        adapter.setDatas(data);
    }

    public BaseGuideAdapter<M, BaseViewHolder> getAdapter() {
        return adapter;
    }

    protected void setPtrFrameLayout(PtrClassicRefreshLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    /**
     * Starts the given activity with an empty intent and no extras.
     */
    public void getIntent(Class cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

}
