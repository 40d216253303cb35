/*
 * Multi-type counterpart of BaseGuideAdapter. Each layout passed to the constructor becomes a view
 * type numbered by its position, and the last one is marked as the header type when there are
 * several. The same inflated placeholder is installed as the empty view. setLCEView also hides the
 * global loading dialog for every mode except loading. setDatas(List) always replaces the list,
 * without the page-size check.
 */
package com.ellafen.universal_vision_technology.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.utils.BeanUtils;
import com.ellafen.universal_vision_technology.widget.LoadMoreFooterView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 带空事件的adapter
 */
public abstract class BaseGuideMultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    protected static final int LCE_LOADING = 0;
    protected static final int LCE_EMPTY = 1;
    protected static final int LCE_ERROR = 2;

    private View mEmptyView;
    private View mErrorView;
    private View lceView;
    private View mBtnEmpty;
    public int headerItemType;

    /**
     * itemTypes are layout ids mapped by index: (a, b, c) gives types 0, 1, 2 and headerItemType
     * 2; zero or one layout gives headerItemType -1.
     */
    public BaseGuideMultiItemAdapter(@Nullable List<T> data, int... itemTypes) {
        super(data);
        for (int i = 0; i < itemTypes.length; i++) {
            addItemType(i, itemTypes[i]);
        }
        if (itemTypes.length <= 1) {
            headerItemType = -1;
        } else {
            headerItemType = itemTypes.length - 1;
        }
        setLoadMoreView(new LoadMoreFooterView());
        // The header still shows alongside the empty view, while the footer is hidden while the
        // list is empty.
        setHeaderFooterEmpty(true, false);
        initLCEView();
    }

    public BaseGuideMultiItemAdapter(int... itemTypes) {
        this(null, itemTypes);
    }

    private void initLCEView() {
        // No getLceLayoutParams hook here; the placeholder keeps the params it gets from the
        // adapter's empty-view container.
        lceView = View.inflate(getContext(), R.layout.layout_lce_view, null);
        mEmptyView = lceView.findViewById(R.id.lce_empty);
        mErrorView = lceView.findViewById(R.id.lce_error);
        mBtnEmpty = lceView.findViewById(R.id.BtnEmpty);
        initEmpty((TextView) mEmptyView, (TextView) mBtnEmpty);
        setLCEView(LCE_LOADING);
    }

    private Context getContext() {
        return App.getInstance();
    }

    private void setVisible(View v, boolean bVisible) {
        if (v != null) {
            v.setVisibility(bVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 为1时替换数据，否则追加数据；数据为空时显示空视图
     */
    public void setDatas(int LCE_Mode, List<T> data) {
        // Mode 1 replaces the list and any other mode appends, as in BaseGuideAdapter.
        if (LCE_Mode == LCE_EMPTY) {
            setNewData(data);
        } else {
            addData(data);
        }

        if (!BeanUtils.isEmpty(data)) {
            loadMoreComplete();
        } else {
            loadMoreEnd(!isShowLoadMore);
            setLCEView(LCE_EMPTY);
        }
    }

    protected void setLCEView(int LCE_Mode) {
        // The constructor passes LCE_LOADING, so building the adapter leaves an open loading
        // dialog untouched; empty or error modes close it.
        if (LCE_Mode != LCE_LOADING) {
            LoadingDialog.get().hideLoading();
        }
        setVisible(mErrorView, LCE_Mode == LCE_ERROR);
        setVisible(mEmptyView, !TextUtils.isEmpty(((TextView) mEmptyView).getText()));
        setVisible(mBtnEmpty, !TextUtils.isEmpty(((TextView) mBtnEmpty).getText()));
        setEmptyView(lceView);
    }

    /**
     * Default leaves both texts empty, so the empty text and button stay hidden unless a subclass
     * overrides this.
     */
    public void initEmpty(TextView emptyText, TextView btnEmpty) {

    }

    private boolean isLoadMore;
    private boolean isShowLoadMore = true;//是否显示已加载完

    /**
     * The wrapper marks the next delivery as load-more before delegating to the stored listener.
     */
    public void setLoadMoreListener(final OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                if (null != BaseGuideMultiItemAdapter.this.listener) {
                    BaseGuideMultiItemAdapter.this.listener.onLoadMoreRequested();
                }
            }
        }, recyclerView);
    }

    private OnLoadMoreListener listener;

    /**
     * 设置是否显示沒有更多了
     */
    public void setShowLoadMoreEnd(boolean showLoadMoreEnd) {
        isShowLoadMore = showLoadMoreEnd;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Marked nullable because the base adapter returns null for a position outside the data list.
     */
    @Override
    @Nullable
    public T getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Always replaces the data. An empty or null list ends paging and shows the empty placeholder.
     */
    public void setDatas(List<T> data) {
        setNewData(data);
        if (!BeanUtils.isEmpty(data)) {
            loadMoreComplete();
        } else {
            loadMoreEnd(!isShowLoadMore);
            setLCEView(LCE_EMPTY);
        }
    }
}
