/*
 * Callbacks WebsPresenter uses to hand upload results back to the web page.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface WebsView extends MvpView {
   void saveMedia(String result, int i, String size);

   void onFilesUploaded(List<String> uploadedUrls);
}
