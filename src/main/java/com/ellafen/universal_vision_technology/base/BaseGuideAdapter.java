/*
 * Gives list adapters one placeholder view holding loading, empty, error and button parts, and
 * tracks whether the next batch of data answers a load-more request. Each constructor inflates the
 * placeholder through initLCEView. That step calls the subclass hooks getLceLayoutParams and
 * initEmpty during construction, before any subclass field initializers run, then installs the
 * placeholder as the empty view. setLoadMoreListener sets the isLoadMore flag. The one-argument
 * setDatas reads that flag to choose between appending and replacing, then clears it.
 */
package com.ellafen.universal_vision_technology.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.utils.BeanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 带空事件的adapter
 */
public abstract class BaseGuideAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Mode values for setLCEView and setDatas(int, List); setDatas treats LCE_EMPTY (1) as
     * "replace the list".
     */
    protected static final int LCE_LOADING = 0;
    protected static final int LCE_EMPTY = 1;
    protected static final int LCE_ERROR = 2;

    private View mEmptyView;
    private View mErrorView;
    private View lceView;
    private View mBtnEmpty;

    public BaseGuideAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        initLCEView();
    }

    private void initLCEView() {
        // Inflated with the application context and no parent, so the root's XML layout params are
        // not applied; getLceLayoutParams supplies them instead, and a null return keeps the
        // default.
        lceView = View.inflate(getContext(), R.layout.layout_lce_view, null);
        ViewGroup.LayoutParams lceParams = getLceLayoutParams();
        if (lceParams != null) {
            lceView.setLayoutParams(lceParams);
        }
        mEmptyView = lceView.findViewById(R.id.lce_empty);
        mErrorView = lceView.findViewById(R.id.lce_error);
        mBtnEmpty = lceView.findViewById(R.id.BtnEmpty);
        // The casts require lce_empty and BtnEmpty to be TextViews. Whatever text the subclass
        // sets here later decides whether each one is shown.
        initEmpty((TextView) mEmptyView, (TextView) mBtnEmpty);
        // Starts in the loading mode, which only hides the error part.
        setLCEView(LCE_LOADING);
    }

    private Context getContext() {
        return App.getInstance();
    }

    public BaseGuideAdapter(@Nullable List<T> data) {
        super(data);
        initLCEView();
    }

    public BaseGuideAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        initLCEView();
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
        // Only mode 1 replaces the data; any other mode appends, and a null list is appended
        // nowhere.
        if (LCE_Mode == LCE_EMPTY) {
            setNewData(data);
        } else if (data != null) {
            addData(data);
        }

        // Example: an empty list with mode 0 appends nothing, ends load-more and refreshes the
        // placeholder as empty.
        if (!BeanUtils.isEmpty(data)) {
            loadMoreComplete();
        } else {
            // With isShowLoadMore true this passes false, so the "no more" footer stays visible
            // rather than gone.
            loadMoreEnd(!isShowLoadMore);
            setLCEView(LCE_EMPTY);
        }
    }

    protected void setLCEView(int LCE_Mode) {
        setVisible(mErrorView, LCE_Mode == LCE_ERROR);
        // Empty text and button are shown only when initEmpty gave them text; the mode itself
        // affects only the error part.
        setVisible(mEmptyView, !TextUtils.isEmpty(((TextView) mEmptyView).getText()));
        setVisible(mBtnEmpty, !TextUtils.isEmpty(((TextView) mBtnEmpty).getText()));
        // The placeholder is re-installed on every call, so the adapter always shows it when the
        // list is empty.
        setEmptyView(lceView);
    }

    public abstract void initEmpty(TextView emptyText, TextView btnEmpty);

    /**
     * Set by the load-more callback before the listener runs, and consumed by the next
     * setDatas(List).
     */
    private boolean isLoadMore;
    private boolean isShowLoadMore = true;//是否显示已加载完

    public void setDatas(List<T> data) {
        LoadingDialog.get().hideLoading();
        // A load-more response appends or ends paging; then the flag is cleared so the next call
        // counts as a refresh.
        if (isLoadMore) {
            if (BeanUtils.isEmpty(data)) {
                loadMoreEnd(!isShowLoadMore);
            } else {
                loadMoreComplete();
                addData(data);
            }
            isLoadMore = false;
        } else {
            if (BeanUtils.isEmpty(data)) {
                setNewData(data);
                setLCEView(LCE_EMPTY);
            } else {
                setNewData(data);
                // A first page shorter than 20 items, the page size BaseLoadMorePresenter
                // requests, means no more pages: 15 items end paging at once, while exactly 20
                // keep load-more enabled.
                if (data.size() < 20) {
                    loadMoreEnd(!isShowLoadMore);
                }
            }
        }
    }

    /**
     * The wrapper raises isLoadMore before calling the listener, so the data it later delivers
     * lands in the append branch.
     */
    public void setLoadMoreListener(final OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                if (null != BaseGuideAdapter.this.listener) {
                    BaseGuideAdapter.this.listener.onLoadMoreRequested();
                }
            }
        }, recyclerView);
    }

    private OnLoadMoreListener listener;

    /**
     * Layout params for the placeholder, read once during construction; null keeps whatever the
     * inflated view has.
     */
    protected abstract ViewGroup.LayoutParams getLceLayoutParams();//空视图布局参数

    /**
     * 设置是否显示沒有更多了
     */
    public void setShowLoadMoreEnd(boolean showLoadMoreEnd) {
        // Read by both setDatas overloads when paging ends; false hides the end footer entirely.
        isShowLoadMore = showLoadMoreEnd;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
