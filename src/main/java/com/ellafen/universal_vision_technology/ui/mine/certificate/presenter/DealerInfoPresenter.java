/*
 * Loads the current dealer and the dealer categories for a key/value view, and posts a new product
 * line. loadDealer must finish before reflectDealerFields, which reads the dealer that loadDealer
 * stores. buildInfoItems turns that dealer into ten labelled rows in the same order as the
 * certificate form.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.presenter;

import android.app.Activity;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.HomeDealer;
import com.ellafen.universal_vision_technology.bean.KVBean;
import com.ellafen.universal_vision_technology.bean.form.ProductLineIdForm;
import com.ellafen.universal_vision_technology.bean.vo.DealerCategoryVo;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.CertificateKvView;
import com.ellafen.universal_vision_technology.utils.MessageToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DealerInfoPresenter extends LifePresenter<CertificateKvView> {

    /**
     * Set by loadDealer; reflectDealerFields reads it, so it is null until that request succeeds.
     */
    HomeDealer dealer;

    /**
     * On success shows a confirmation and finishes whatever activity App reports as current, which
     * need not be the caller's.
     */
    public void addProductLine(String productTypeId, String brand, String model) {
        ProductLineIdForm form = new ProductLineIdForm(productTypeId, brand, model);
        ApiClient.getInitializedApi().addProductLine(form).enqueue(new BaseResponseCallback<DataResponse>() {
            @Override
            public void onSuccess(Call<DataResponse> call, DataResponse response) {
                MessageToast.showMessage("新增成功");
                App.getInstance().getCurrentActivity().finish();
            }
        });
    }

    /**
     * Label/value pairs in a fixed order; place names are joined with single spaces, so a null
     * part appears as the text null.
     */
    public List<KVBean> buildInfoItems(Activity activity, HomeDealer dealer) {
        List<KVBean> items = new ArrayList<>();
        items.add(new KVBean(activity.getString(R.string.company_name), dealer.companyName));
        items.add(new KVBean(activity.getString(R.string.dealer_no), dealer.dealerNo));
        items.add(new KVBean(activity.getString(R.string.agent_commercial_principal), dealer.commercialOfficerName));
        items.add(new KVBean(activity.getString(R.string.sale_mobile_number), dealer.commercialOfficerPhone));
        items.add(new KVBean(activity.getString(R.string.sale_email), dealer.commercialOfficerMail));
        items.add(new KVBean(activity.getString(R.string.yushi_sales), dealer.sellerName));
        items.add(new KVBean(activity.getString(R.string.city_live), dealer.areaProvinceName + " " + dealer.areaCityName + " " + dealer.areaDistrictName));
        items.add(new KVBean(activity.getString(R.string.performance_account_city), dealer.regionDeptName + " " + dealer.regionCityName));
        items.add(new KVBean(activity.getString(R.string.office), dealer.regionSecName));
        items.add(new KVBean(activity.getString(R.string.company_address), dealer.detailedAddress));
        return items;
    }

    /**
     * buildInfoItems reads fields of the stored dealer directly, so this path expects the response
     * to carry data.
     */
    public void loadDealer() {
        ApiClient.getApi().getHomeDealer().enqueue(new BaseResponseCallback<DataResponse<HomeDealer>>() {
            @Override
            public void onSuccess(Call<DataResponse<HomeDealer>> call, DataResponse<HomeDealer> response) {
                dealer = response.data;
                getView().showKvList(buildInfoItems(App.getInstance().getCurrentActivity(), dealer));
            }
        });
    }

    /**
     * The category list is passed to the view unchanged, null included.
     */
    public void loadCategories() {
        ApiClient.getApi().getDealerCategories().enqueue(new BaseResponseCallback<DataResponse<List<DealerCategoryVo>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<DealerCategoryVo>>> call, DataResponse<List<DealerCategoryVo>> response) {
                getView().showDealerCategories(response.data);
            }
        });
    }

    /**
     * Reused by reflectDealerFields: each call clears and refills this same list and returns it,
     * so a list returned earlier changes as well.
     */
    List<KVBean> items = new ArrayList<>();


    /**
     * Lists every field declared on the dealer's own class, not inherited ones, as name/value
     * pairs in the order reflection returns them; a null value becomes the text null, and if
     * reading a field fails a null entry is added.
     */
    public List<KVBean> reflectDealerFields() {
        items.clear();
        Field[] fields = dealer.getClass().getDeclaredFields();
        //遍历所有属性
        for (Field field : fields) {
            //获取属性的名字
            String name = field.getName();
            field.setAccessible(true); //将属性设置为可以访问
            KVBean kvBean=null;
            try {
                kvBean = new KVBean(name, String.valueOf(field.get(dealer)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            items.add(kvBean);
        }
        return items;
    }

}
