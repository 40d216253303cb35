/*
 * Backs the staff list: it loads pages into the attached list view, deletes selected staff, checks
 * for pending sub-account applications and builds the empty view. It talks to two views.
 * getView(), the attached BaseMvpLCEView, receives page data, while the StaffListView passed to
 * the constructor receives empty-state, reload and red-spot calls. All requests are enqueued
 * asynchronously, and only their success paths are handled here.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.StaffBean;
import com.ellafen.universal_vision_technology.bean.vo.SubAccountApplyVo;
import com.ellafen.universal_vision_technology.utils.LoadingViewFactory;
import com.ellafen.universal_vision_technology.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class StaffListPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<StaffBean>> {

    /**
     * Set once by the constructor and never cleared here, unlike getView(); it carries the
     * screen-specific callbacks.
     */
    public StaffListView view;

    public StaffListPresenter(StaffListView staffListView) {
        this.view = staffListView;
    }

    @Override
    protected void loadData(int page, int pageSize, boolean isReflash) {
        // The request always asks for 20 rows. It sends type CN when SpUtils.isChinese() is true,
        // otherwise EN.
        Map map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 20);
        map.put("type", SpUtils.isChinese()?"CN":"EN");
        ApiClient.getApi().getStaffList(map).enqueue(new BaseResponseCallback<DataResponse<List<StaffBean>>>() {

            @Override
            public void onSuccess(Call<DataResponse<List<StaffBean>>> call, DataResponse<List<StaffBean>> response) {
                if (getView() != null) {
                    getView().setData(response.data, isReflash);
                    // Only the first page shows the empty state: page 1 with null or no rows calls
                    // showEmptyState, while an empty later page does not.
                    if (page == 1 && (response.data == null || response.data.size()==0)) {
                        if (view != null) {
                            view.showEmptyState();
                        }
                    }
                }
            }
        });
    }


    public void deleteStaff(List<String> ids) {
        Map<String, List<String>> map = new HashMap<>();
        // The request body is a map such as {"ids": ["7","9"]}.
        map.put("ids", ids);
        // the delete call answers with a String payload; the callback is typed differently and cast through the raw type
        ApiClient.getApi().deleteStaff(map).enqueue((Callback<DataResponse<String>>) (Callback) new BaseResponseCallback<DataResponse<List<StaffBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<StaffBean>>> call, DataResponse<List<StaffBean>> response) {
                // The list reloads from page one only while a view is attached and the screen
                // callback exists.
                if (getView() != null && view != null) {
                    view.reloadList();
                }
            }
        });
    }

    public void checkApplyRedSpot() {
        ApiClient.getApi().getSubAccountApplyList().enqueue(new BaseResponseCallback<DataResponse<List<SubAccountApplyVo>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<SubAccountApplyVo>>> call, DataResponse<List<SubAccountApplyVo>> response) {
                // A non-empty application list shows the red spot; a null or empty one hides it.
                if(response.data != null && response.data.size() > 0){
                    view.showRedSpot();
                }else{
                    view.hideRedSpot();
                }
            }
        });
    }

    public void showEmptyView(Activity activity, LinearLayout llEmpty) {
        // Old children are removed first, so repeated calls do not stack several empty views.
        llEmpty.removeAllViews();
        llEmpty.setVisibility(View.VISIBLE);
        View loading = LoadingViewFactory.createLoadingView(activity, R.mipmap.icon_empty_data, activity.getString(R.string.now_no_data));
        llEmpty.addView(loading);
    }
}
