/*
 * Fetches nearby dealers that match a keyword and hands the list to the attached
 * BindMerchantGoogleView. The keyword goes into a one-entry query map, the API call is queued
 * asynchronously, and the success callback forwards the response's data field to the view.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.NearbyDealer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BindMerhantGooglePresenter extends LifePresenter<BindMerchantGoogleView> {


    //    listNearbyDealer
    public void listNearbyDealer(String keywords) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        ApiClient.getApi().getNearbyDealers(map).enqueue(new BaseResponseCallback<DataResponse<List<NearbyDealer>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<NearbyDealer>>> call, DataResponse<List<NearbyDealer>> response) {
                // Runs only when the queued call succeeds, and passes the data list to the view as
                // received, without filtering.
                getView().listNearbyDealer(response.data);
            }
        });
    }

}
