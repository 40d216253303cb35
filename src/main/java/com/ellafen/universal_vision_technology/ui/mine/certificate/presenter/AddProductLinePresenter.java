/*
 * Supplies an AddProductLineView with dealer categories and a dealer's basic details, and submits
 * a new product line. getDealerInfo stores the fetched HomeDealer in a field, then has getBaseInfo
 * build labelled key-value rows from it for the view. toList reads that same field by reflection,
 * so getDealerInfo must have completed first. addProductLine shows a toast and finishes the
 * current activity once the response arrives.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.presenter;

import android.app.Activity;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.HomeDealer;
import com.ellafen.universal_vision_technology.bean.KVBean;
import com.ellafen.universal_vision_technology.bean.form.ProductLineIdForm;
import com.ellafen.universal_vision_technology.bean.vo.DealerCategoryVo;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.AddProductLineView;
import com.ellafen.universal_vision_technology.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AddProductLinePresenter extends LifePresenter<AddProductLineView> {
    /**
     * toList appends to this list without clearing it, so each call adds another row per field.
     */
    List<KVBean> kvBeans = new ArrayList<>();
    /**
     * Set only in getDealerInfo's callback and null until that response arrives.
     */
    HomeDealer homeDealer;


    /**
     * Passes the fetched category list straight to the view's showDialog.
     */
    public void listDealerCategory() {
        Api.getInstanceNullService().listDealerCategory()
                .enqueue(new BaseCallback<DataResponse<List<DealerCategoryVo>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<List<DealerCategoryVo>>> call, DataResponse<List<DealerCategoryVo>> response) {
                        getView().showDialog(response.data);
                    }
                });
    }

    public void getDealerInfo() {
        Api.getInstanceNullService().getOneHomeDealer2().enqueue(new BaseCallback<DataResponse<HomeDealer>>() {
            @Override
            public void onResponse(Call<DataResponse<HomeDealer>> call, DataResponse<HomeDealer> response) {

                homeDealer = response.data;
                // String lookups use the app's current activity, which must be non-null when the
                // response arrives.
                getView().setData(getBaseInfo(App.getInstance().getCurrentActivity(), homeDealer));


            }
        });
    }

    public void addProductLine(String manufacturerId, String productLineName, String grade) {
        // Wraps the three arguments unchanged into a ProductLineIdForm, which becomes the request
        // body.
        ProductLineIdForm productLineIdForm = new ProductLineIdForm(manufacturerId, productLineName, grade);
        Api.getInstanceService().addProductLine(productLineIdForm)
                .enqueue(new BaseCallback<DataResponse>() {
                    @Override
                    public void onResponse(Call<DataResponse> call, DataResponse response) {
                        ToastUtils.showToast("新增成功");
                        // Closes whichever activity is current when the response arrives.
                        App.getInstance().getCurrentActivity().finish();

                    }


                });
    }

    public List<KVBean> toList() {
        // Makes one row per declared field of HomeDealer, named after the field and valued by
        // String.valueOf, so a null field becomes the text "null".
        for (Field field : homeDealer.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            KVBean kvBean = null;
            try {
                kvBean = new KVBean(field.getName(), String.valueOf(field.get(homeDealer)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // If reading the field failed, kvBean is still null and a null row is added.
            kvBeans.add(kvBean);
        }
        return kvBeans;
    }

    /**
     * Builds eight fixed rows with labels from string resources; multi-part values are joined with
     * spaces, e.g. province A, city B, district C gives "A B C", and a null part appears as
     * "null".
     */
    public List<KVBean> getBaseInfo(Activity activity, HomeDealer values) {
        // A local list, separate from the kvBeans field that toList fills.
        List<KVBean> kvBeans = new ArrayList<>();
        kvBeans.add(new KVBean(activity.getString(R.string.company_name), values.companyName));
        kvBeans.add(new KVBean(activity.getString(R.string.agent_commercial_principal), values.commercialOfficerName));
        kvBeans.add(new KVBean(activity.getString(R.string.sale_mobile_number), values.commercialOfficerPhone));
        kvBeans.add(new KVBean(activity.getString(R.string.sale_email), values.commercialOfficerMail));
        kvBeans.add(new KVBean(activity.getString(R.string.city_live), values.areaProvinceName + " " + values.areaCityName + " " + values.areaDistrictName));
        kvBeans.add(new KVBean(activity.getString(R.string.performance_account_city), values.regionDeptName + " " + values.regionCityName));
        kvBeans.add(new KVBean(activity.getString(R.string.office), values.regionSecName));

        kvBeans.add(new KVBean(activity.getString(R.string.company_address), values.detailedAddress));

        return kvBeans;
    }

}
