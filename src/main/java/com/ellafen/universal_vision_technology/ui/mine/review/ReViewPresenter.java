/*
 * Requests one page of review entries of a given type, ten per page, and hands the list to the
 * attached view.
 */
package com.ellafen.universal_vision_technology.ui.mine.review;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.ReViewBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ReViewPresenter extends LifePresenter<ReViewView> {


    /**
     * Both arguments go into the query map as strings, so loadReviews("PASS", "2") sends
     * type=PASS, page=2, limit=10. Only onSuccess is overridden here; every other outcome uses
     * BaseResponseCallback's behaviour.
     */
    public void loadReviews(String type, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("limit", "10");
        ApiClient.getApi().getReviewList(map).enqueue(new BaseResponseCallback<DataResponse<List<ReViewBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<ReViewBean>>> call, DataResponse<List<ReViewBean>> response) {
                // Passes response.data unchanged to showReviews, which replaces the shown list.
                getView().showReviews(response.data);
            }
        });
    }
}
