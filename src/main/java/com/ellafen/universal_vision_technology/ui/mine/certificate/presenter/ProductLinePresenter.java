/*
 * Loads the dealer's product lines into the view and removes one by id; after a successful removal
 * the view gets the removed id back through showMessage.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.presenter;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.ProductLine;
import com.ellafen.universal_vision_technology.bean.form.ProductLineIdForm;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.ProductLineView;

import java.util.List;

import retrofit2.Call;

public class ProductLinePresenter extends LifePresenter<ProductLineView> {

    public void loadProductLines() {
        // The list is forwarded as received, with no filtering or null check.
        ApiClient.getApi().getProductLines().enqueue(new BaseResponseCallback<DataResponse<List<ProductLine>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<ProductLine>>> call, DataResponse<List<ProductLine>> response) {
                getView().showProductLines(response.data);

            }
        });
    }

    /**
     * The id travels in a ProductLineIdForm body; the view is told only on success, and it
     * receives the captured id, not anything from the response.
     */
    public void removeProductLine(String productLineId) {
        ProductLineIdForm productLineIdForm = new ProductLineIdForm(productLineId);
        ApiClient.getApi().removeProductLine(productLineIdForm).enqueue(new BaseResponseCallback<DataResponse>() {
            @Override
            public void onSuccess(Call<DataResponse> call, DataResponse response) {
                getView().showMessage(productLineId);
            }
        });
    }
}
