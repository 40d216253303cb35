/*
 * Loads pages of contacts for one user type and pushes them to an LCE list view, with a separate
 * hook for when the first page is empty. The caller must set userType before loading, because
 * loadData does nothing while it is null or empty. The type then selects which request path is
 * used. showEmptyView replaces the contents of a container with an empty-data placeholder.
 */
package com.ellafen.universal_vision_technology.ui.mine.contacts;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.ContactsBean;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.utils.LoadingViewFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ContactsPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<ContactsBean>> {
    /**
     * Compared with "1" to "4" in loadData to pick the request path; while it is empty, loadData
     * returns at once.
     */
    public String userType;

    public String selectedId;
    public String selectedName;
    public ContactsEmptyView emptyListener;

    public ContactsPresenter(ContactsEmptyView emptyListener) {
        this.emptyListener = emptyListener;

    }

    /**
     * Removes every child and makes the container visible before adding the placeholder, so
     * repeated calls leave exactly one placeholder.
     */
    public void showEmptyView(Activity ctx, LinearLayout parentView) {
        parentView.removeAllViews();
        parentView.setVisibility(View.VISIBLE);
        View emptyView = LoadingViewFactory.createLoadingView(ctx, R.mipmap.icon_empty_data, ctx.getString(R.string.now_no_data));
        parentView.addView(emptyView);
    }

    @Override
    protected void loadData(final int page, int pageSize, final boolean refresh) {
        if (TextUtils.isEmpty(userType)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 20);
        String url = "";
        // "1" requests service staff, "2" the market list, "3" first-level dealers and "4"
        // second-level dealers.
        if ("1".equals(userType)) {
            url = "user/getUserServiceStaff";
        } else if ("2".equals(userType)) { //市场
            url = "user/getUserMarket";
        } else if ("3".equals(userType)) { //一级经销商
            url = "userDealer/getUserOneDealer";
        } else if ("4".equals(userType)) { // 二级经销商
            url = "userDealer/getUserTwoDealer";
        }
        ApiClient.getApi().requestByUrl(url, map)
                .enqueue(new BaseResponseCallback<DataResponse<List<ContactsBean>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<List<ContactsBean>>> call,
                                          DataResponse<List<ContactsBean>> response) {
                        // The view may have detached while the request was in flight; in that case
                        // the response is dropped and onEmpty is not called.
                        if (getView() != null) {
                            getView().setData(response.data, refresh);
                            // onEmpty fires only when page is 1 and the list is empty; an empty
                            // later page triggers no callback.
                            if (1 == page && response.data.size() == 0) {
                                if (emptyListener != null) {
                                    emptyListener.onEmpty();
                                }
                            }
                        }
                    }
                });

    }
}
