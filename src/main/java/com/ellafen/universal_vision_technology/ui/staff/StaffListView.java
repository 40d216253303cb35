/*
 * Screen callbacks that StaffListPresenter needs beyond page data: empty state, reload, red spot
 * and staff-change refresh.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface StaffListView extends MvpView {
    void showEmptyState();

    void reloadList();

    void showRedSpot();

    void hideRedSpot();

    void onStaffChanged(String staffId);
}
