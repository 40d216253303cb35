/*
 * Loads product manuals page by page and fills two filter lists. loadData sends page, limit and
 * the package-private categoryId and seriesName to getProductManualList, reading the fields on
 * each call, and hands the result to the attached view. loadSeriesList and loadProductCategories
 * put their results straight into RecyclerViews the caller passes in, creating a new layout
 * manager and adapter on each success. Every request is queued with Retrofit's enqueue, so results
 * arrive later through BaseResponseCallback.onSuccess.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.bean.ProductManualBean;
import com.ellafen.universal_vision_technology.bean.listSeriesBean;
import com.ellafen.universal_vision_technology.ui.home.adapter.ProductCategoryAdapter;
import com.ellafen.universal_vision_technology.ui.home.adapter.SeriesAdapter;
import com.ellafen.universal_vision_technology.utils.UserSession;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ProductManualPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<ProductManualBean>> {

    /**
     * Used to build the layout managers and adapters created in the callbacks.
     */
    private Context context;
    /**
     * Filter values written directly by code in this package. Until set they are null, and they
     * still go into the request map as null values.
     */
    String categoryId;
    String seriesName;

    public ProductManualPresenter(Context context) {
        this.context = context;
    }
    /**
     * Requests the categories matching type and name, then shows them in parentRecyclerView, with
     * childRecyclerView passed on to ProductCategoryAdapter.
     */
    protected void loadProductCategories(RecyclerView parentRecyclerView,RecyclerView childRecyclerView,String type,String name) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("name", name);
        ApiClient.getApi().getProductCategories(hashMap).enqueue(new BaseResponseCallback<DataResponse<List<ProductClassificationBean>>>() {

            @Override
            public void onSuccess(Call<DataResponse<List<ProductClassificationBean>>> call, DataResponse<List<ProductClassificationBean>> response) {
                // Set again on each success, replacing any earlier layout manager.
                parentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                ProductCategoryAdapter adapter = new ProductCategoryAdapter(response.data,childRecyclerView, context);
                parentRecyclerView.setAdapter(adapter);

            }
        });

    }

    protected void loadSeriesList(RecyclerView parentRecyclerView,RecyclerView childRecyclerView,RecyclerView thirdRecyclerView) {
        HashMap<String, String> hashMap = new HashMap<>();
        // A user type of "HOME" asks for "CN" series, and anything else, for example "PRO", asks
        // for "EN". The user info and its type must be non-null.
        if (UserSession.getInstance().getUserInfo().type.equals("HOME")) {
            hashMap.put("type", "CN");
        } else {
            hashMap.put("type", "EN");
        }
        ApiClient.getApi().getSeriesList(hashMap).enqueue(new BaseResponseCallback<DataResponse<listSeriesBean>>() {

            @Override
            public void onSuccess(Call<DataResponse<listSeriesBean>> call, DataResponse<listSeriesBean> response) {


                parentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                // response.data must be non-null here, since getSeriesList is called on it.
                SeriesAdapter  adapter = new SeriesAdapter(response.data.getSeriesList(), context, childRecyclerView, thirdRecyclerView);
                parentRecyclerView.setAdapter(adapter);
            }
        });

    }

    /**
     * Always requests page 1 with a limit of 20 and the refresh flag set, using the current
     * categoryId and seriesName.
     */
    public void  reloadFirstPage() {
        loadData(1,20,true);
    }

    @Override
    protected void loadData(int page, int size, boolean refresh) {
        // Values are Objects because page and limit go in as Integers beside the String filters.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", size);
        hashMap.put("categoryId",categoryId);
        hashMap.put("seriesName", seriesName);
        ApiClient.getApi().getProductManualList(hashMap).enqueue(new BaseResponseCallback<DataResponse<List<ProductManualBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<ProductManualBean>>> call, DataResponse<List<ProductManualBean>> response) {
                // Guards against a view that detached while the request was pending.
                if (getView() != null) {
                    List<ProductManualBean> productManualBeans = response.data;
                    getView().setData(productManualBeans, refresh);
                }
            }
        });
    }



}
