/*
 * Contract for a screen that displays a list of ProductLine items and can show a text message.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.view;

import com.ellafen.universal_vision_technology.bean.ProductLine;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface ProductLineView extends MvpView {
    void showProductLines(List<ProductLine> list);

    void showMessage(String msg);
}
