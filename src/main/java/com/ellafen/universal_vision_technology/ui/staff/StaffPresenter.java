/*
 * Pages a list of staff entries from the server into an LCE view and deletes entries, reporting
 * results through a separate StaffView callback. loadData builds the query, enqueues the request
 * and hands each page to getView() with the refresh flag. A first page with no items also triggers
 * staffEmptyData. deleteStaff sends the ids and reports success through staffView. showEmpty swaps
 * a container's contents for a no-data placeholder.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.StaffBean;
import com.ellafen.universal_vision_technology.utils.LoadUIUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class StaffPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<StaffBean>> {
    public StaffView staffView;

    public StaffPresenter(StaffView staffView) {
        this.staffView = staffView;
    }

    @Override
    protected void loadData(int pageStartIndex, int pageSize, boolean isRefresh) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("page", pageStartIndex);
        // The page size sent to the server is always 20.
        queryMap.put("limit", 20);
        // Tells the server which variant to return: "CN" when SpUtils.isHomeAccount() is true,
        // otherwise "EN".
        queryMap.put("type", SpUtils.isHomeAccount() ? "CN" : "EN");
        Api.getInstanceNullService().getUserChildrenAccount(queryMap).enqueue(new BaseCallback<DataResponse<List<StaffBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<StaffBean>>> call, DataResponse<List<StaffBean>> response) {
                // The response arrives asynchronously, so the view may already be detached;
                // skipping it then avoids touching a destroyed screen.
                if (getView() != null) {
                    getView().setData(response.data, isRefresh);
                    // Only an empty first page counts as no data; an empty later page just adds
                    // nothing to the list already shown.
                    if (1 == pageStartIndex && response.data.size() == 0 && staffView != null) {
                        staffView.staffEmptyData();
                    }
                }
            }
        });
    }

    public void deleteStaff(List<String> ids) {
        Map<String, List<String>> queryMap = new HashMap<>();
        queryMap.put("ids", ids);
        Api.getInstanceNullService().delUserChildRenAccount(queryMap).enqueue((Callback<DataResponse<String>>) (Callback) new BaseCallback<DataResponse<List<StaffBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<StaffBean>>> call, DataResponse<List<StaffBean>> response) {
                // Success is reported only while both the MVP view and staffView are attached, and
                // the response body is not read.
                if (getView() != null && staffView != null) {
                    staffView.deleteSuccess();
                }
            }

        });
    }

    /**
     * 内容为空
     */
    public void showEmpty(Activity activity, LinearLayout container) {
        // Clearing first keeps repeated calls from stacking several placeholders in the container.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(LoadUIUtils.loadNoData(activity, R.mipmap.icon_empty_data, activity.getString(R.string.now_no_data)));
    }
}
