/*
 * Callback fired when the first page of contacts comes back empty.
 */
package com.ellafen.universal_vision_technology.ui.mine.contacts;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ContactsEmptyView extends MvpView {
    void onEmpty();
}
