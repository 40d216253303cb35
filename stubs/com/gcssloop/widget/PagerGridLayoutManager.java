// Stand-in for PagerGridLayoutManager (com.gcssloop.widget.PagerGridLayoutManager), which no registry serves.
// Working replacement on androidx RecyclerView: lays items out in pages of rows x columns, the pages side by
// side (HORIZONTAL) or one below the other (VERTICAL), and tells its PageListener the page count and the page
// scrolled to.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The scroll distance lives in offsetX and offsetY. On every layout and every scroll, fill walks
 * all positions and places each one at its page and cell minus that offset, adding only the views
 * that overlap the visible area. Scrolls are clamped between the first page and the start of the
 * last page, and a scroll reports back how far it actually moved. notifyPages tells the
 * PageListener about a new page count or a new current page only when either value differs from
 * the last one it reported.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    private final int onePageSize;
    private int offsetX;
    private int offsetY;
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
        this.onePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        pageCount = -1;
        pageIndex = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getTotalPageCount() {
        return (getItemCount() + onePageSize - 1) / onePageSize;
    }

    int getPageOfPosition(int position) {
        return position / onePageSize;
    }

    int getFirstPositionOfPage(int page) {
        return page * onePageSize;
    }

    /** The scroll offset at which this page fills the view. */
    int[] getPageOffset(int page) {
        return orientation == HORIZONTAL ? new int[]{page * getPageWidth(), 0} : new int[]{0, page * getPageHeight()};
    }

    int[] getScrollOffset() {
        return new int[]{offsetX, offsetY};
    }

    /** The page that covers the larger part of the view. */
    int getCurrentPage() {
        int size = orientation == HORIZONTAL ? getPageWidth() : getPageHeight();
        int offset = orientation == HORIZONTAL ? offsetX : offsetY;
        return size <= 0 ? 0 : (offset + size / 2) / size;
    }

    /** A horizontal grid whose height is not fixed is as high as its rows of items. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (orientation != HORIZONTAL || View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        View first = recycler.getViewForPosition(0);
        first.measure(View.MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / columns, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = rows * first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        recycler.recycleView(first);
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            offsetY = 0;
            notifyPages();
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int maxPage = getTotalPageCount() - 1;
        offsetX = Math.min(offsetX, maxPage * getPageWidth());
        offsetY = Math.min(offsetY, maxPage * getPageHeight());
        fill(recycler);
        notifyPages();
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int pageHeight = getPageHeight();
        int itemWidth = pageWidth / columns;
        int itemHeight = pageHeight / rows;
        for (int position = 0; position < getItemCount(); position++) {
            int page = position / onePageSize;
            int index = position % onePageSize;
            int left = (index % columns) * itemWidth - offsetX;
            int top = (index / columns) * itemHeight - offsetY;
            if (orientation == HORIZONTAL) {
                left += page * pageWidth;
            } else {
                top += page * pageHeight;
            }
            if (left + itemWidth <= 0 || left >= pageWidth || top + itemHeight <= 0 || top >= pageHeight) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, pageWidth - itemWidth, pageHeight - itemHeight);
            layoutDecorated(view, getPaddingLeft() + left, getPaddingTop() + top,
                    getPaddingLeft() + left + itemWidth, getPaddingTop() + top + itemHeight);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetX + dx, (getTotalPageCount() - 1) * getPageWidth()));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetY + dy, (getTotalPageCount() - 1) * getPageHeight()));
        int consumed = target - offsetY;
        offsetY = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        int[] offset = getPageOffset(getPageOfPosition(position));
        offsetX = offset[0];
        offsetY = offset[1];
        requestLayout();
        notifyPages();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] target = getPageOffset(getPageOfPosition(targetPosition));
        return new PointF(Integer.signum(target[0] - offsetX), Integer.signum(target[1] - offsetY));
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPages();
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getTotalPageCount() * getPageWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offsetY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getPageHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return getTotalPageCount() * getPageHeight();
    }

    private void notifyPages() {
        if (pageListener == null) {
            return;
        }
        int count = getTotalPageCount();
        if (count != pageCount) {
            pageCount = count;
            pageIndex = -1;
            pageListener.onPageSizeChanged(count);
        }
        int page = Math.min(getCurrentPage(), Math.max(count - 1, 0));
        if (page != pageIndex) {
            pageIndex = page;
            pageListener.onPageSelect(page);
        }
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
