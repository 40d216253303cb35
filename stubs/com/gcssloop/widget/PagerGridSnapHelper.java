// Stand-in for PagerGridLayoutManager's com.gcssloop.widget.PagerGridSnapHelper, which no registry serves.
// Working replacement on androidx SnapHelper: a scroll or fling of a PagerGridLayoutManager ends on a page.
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int[] page = manager.getPageOffset(manager.getPageOfPosition(manager.getPosition(targetView)));
        int[] offset = manager.getScrollOffset();
        return new int[]{page[0] - offset[0], page[1] - offset[1]};
    }

    /** The first shown item of the page that covers most of the view. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = manager.getCurrentPage();
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (manager.getPageOfPosition(manager.getPosition(child)) == page) {
                return child;
            }
        }
        return null;
    }

    /** A fling goes on to the next or back to the previous page. */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.getCurrentPage();
        int[] offset = manager.getScrollOffset();
        int[] pageOffset = manager.getPageOffset(page);
        int delta = manager.canScrollHorizontally() ? offset[0] - pageOffset[0] : offset[1] - pageOffset[1];
        if (velocity > 0 && delta >= 0) {
            page++;
        } else if (velocity < 0 && delta <= 0) {
            page--;
        }
        page = Math.max(0, Math.min(page, manager.getTotalPageCount() - 1));
        return manager.getFirstPositionOfPage(page);
    }
}
