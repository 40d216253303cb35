/*
 * Loads paged contact lists for one of four categories chosen by type, and passes each page to the
 * attached load-more view through setData. A separate MySaleView is held next to the Mosby view so
 * the screen can be told when the first page comes back empty. showEmpty builds the empty
 * placeholder into a layout the caller supplies. type must be set before any load starts.
 */
package com.ellafen.universal_vision_technology.ui.mine.contacts;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.ContactsBean;
import com.ellafen.universal_vision_technology.utils.LoadUIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 通讯录
 */
public class MySalePresenter extends BaseLoadMorePresenter<BaseMvpLCEView<ContactsBean>> {
    /**
     * Held apart from the attached LCE view and may be null, which the response callback checks
     * before use.
     */
    public MySaleView mySaleView;
    /**
     * Set by the caller before loading. While it is null or empty, loadData returns without
     * sending a request.
     */
    public String type;
    public String parentNo;
    public String dealerNo;

    public MySalePresenter(MySaleView mySaleView) {
        super();
        this.mySaleView = mySaleView;
    }

    @Override
    protected void loadData(final int page, int limit, boolean pullToRefresh) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        Map params = new HashMap<>();
        params.put("page", page);
        // The page size sent is fixed at 20, whatever limit is passed in.
        params.put("limit", 20);

        // type "1".."4" selects the contact list endpoint
        String url = "";
        if ("1".equals(type)) {
            url = "user/getUserServiceStaff";
        } else if ("2".equals(type)){
            url = "user/getUserMarket";
        }else if ("3".equals(type)){
            url = "userDealer/getUserOneDealer";
        }else if ("4".equals(type)){
            url = "userDealer/getUserTwoDealer";
        }

        Api.getInstanceNullService().getLists(url, params).enqueue(new BaseCallback<DataResponse<List<ContactsBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<ContactsBean>>> call, DataResponse<List<ContactsBean>> response) {
                if (getView() != null) {
                    getView().setData(response.data, pullToRefresh);
                    // Only an empty first page triggers the empty callback. For example, page 1
                    // with 0 rows calls saleEmptyData, but page 3 with 0 rows does not.
                    if (1 == page && response.data.size() == 0 && mySaleView != null) {
                        mySaleView.saleEmptyData();
                    }
                }
            }
        });
    }
    public void showEmpty(Activity activity, LinearLayout mLinearLayout) {
        // Clears earlier children first so repeated calls leave a single placeholder, then forces
        // the layout visible in case it was hidden.
        mLinearLayout.removeAllViews();
        mLinearLayout.setVisibility(View.VISIBLE);
        mLinearLayout.addView(LoadUIUtils.loadNoData(activity, R.mipmap.icon_empty_data, activity.getString(R.string.now_no_data)));
    }
}
