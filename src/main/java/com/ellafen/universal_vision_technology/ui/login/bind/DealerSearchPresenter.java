/*
 * Sends a keyword search for nearby dealers to the backend and hands the returned list to the
 * attached DealerSearchView; nothing is cached, so each call makes a new request.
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

public class DealerSearchPresenter extends LifePresenter<DealerSearchView> {
    public void searchDealers(String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        ApiClient.getApi().getNearbyDealers(params).enqueue(new BaseResponseCallback<DataResponse<List<NearbyDealer>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<NearbyDealer>>> call, DataResponse<List<NearbyDealer>> response) {
                // Only the success callback is overridden, and response.data is passed on as is,
                // without filtering or copying.
                getView().showDealers(response.data);
            }
        });
    }
}
