/*
 * Callbacks a staff screen implements for deletion results and an empty list.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface StaffView extends MvpView {
    void deleteSuccess();

    void deleteFail(String msg);

    void staffEmptyData();
}
