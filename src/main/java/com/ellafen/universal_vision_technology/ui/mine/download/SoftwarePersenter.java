/*
 * Drives a software version list. loadData requests a page from softwareVersion filtered by
 * categoryId and seriesId and hands the rows to the attached load-more view. listSeries and TwoFl
 * fetch the series and classification levels and bind adapters onto RecyclerViews supplied by the
 * caller. categoryId and seriesId are read on each load, so the caller sets them before visib or
 * the next page request. Unlike the list load, the classification callbacks write to the given
 * views without checking getView().
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.SoftwareBean;
import com.ellafen.universal_vision_technology.ui.home.adapter.ProductClassificationAdapter;
import com.ellafen.universal_vision_technology.ui.home.adapter.ProductTwoCAdapter;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.bean.listSeriesBean;
import com.ellafen.universal_vision_technology.utils.UserUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class SoftwarePersenter extends BaseLoadMorePresenter<BaseMvpLCEView<SoftwareBean>> {

    /**
     * Filter values sent under the keys productCategoryId and seriesId, including when they are
     * still null.
     */
    String categoryId;
    String seriesId;
    private Context context;

    public SoftwarePersenter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Reloads from page 1 with 20 rows, flagged as a refresh, using the current filters.
     */
    public void visib() {
        loadData(1,20,true);
    }

    @Override
    protected void loadData(final int page, int limit, final boolean pullToRefresh) {
        HashMap map=new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        // The language key is fixed at CN here, whereas listSeries picks CN or EN from the user
        // type.
        map.put("type","CN");
        map.put("productCategoryId",categoryId);
        map.put("seriesId",seriesId);
        Api.getInstanceNullService().softwareVersion(map).enqueue(new BaseCallback<DataResponse<List<SoftwareBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<SoftwareBean>>> call, DataResponse<List<SoftwareBean>> response) {
                // The view may have been detached while the request was in flight, in which case
                // the rows are dropped.
                if (getView() != null) {
                    getView().setData(response.data,pullToRefresh);
                }
            }
        });
    }



    /**
     * 产品分级查询
     * @param fl_rec_view
     * @param rl2_rec_view
     * @param fl3_rec_view
     */
    protected void listSeries(RecyclerView fl_rec_view, RecyclerView rl2_rec_view, RecyclerView fl3_rec_view) {
        HashMap<String, String> map = new HashMap<>();
        // Users of type HOME get the CN series list and any other type gets EN. getUserInfo() and
        // its type must be non-null here.
        if (UserUtils.getInstance().getUserInfo().type.equals("HOME")) {
            map.put("type","CN");
        } else {
            map.put("type","EN");
        }
        Api.getInstanceNullService().listSeries(map).enqueue(new BaseCallback<DataResponse<listSeriesBean>>() {
            @Override
            public void onResponse(Call<DataResponse<listSeriesBean>> call, DataResponse<listSeriesBean> response) {
                // Logs the first series name only when the list is non-empty, so get(0) cannot
                // throw.
                if (!response.data.getSeriesList().isEmpty()) {
                    Log.e("111", response.data.getSeriesList().get(0).getName());
                }
                // Each response installs a fresh layout manager and adapter on the first list. The
                // second- and third-level lists go to the adapter instead of being filled here.
                fl_rec_view.setLayoutManager(new LinearLayoutManager(context));
                ProductClassificationAdapter mProductClassificationAdapter = new ProductClassificationAdapter(response.data.getSeriesList(), context, rl2_rec_view, fl3_rec_view);
                fl_rec_view.setAdapter(mProductClassificationAdapter);
            }
        });
    }


    /**
     * Fetches the second-level classification for the given type and name, binds it to the second
     * list, and passes the third list on to ProductTwoCAdapter.
     */
    protected void TwoFl(RecyclerView rl2_rec_view, RecyclerView fl3_rec_view, String type, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("name", name);
        Api.getInstanceNullService().productClassification(map).enqueue(new BaseCallback<DataResponse<List<ProductClassificationBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<ProductClassificationBean>>> call, DataResponse<List<ProductClassificationBean>> response) {
                rl2_rec_view.setLayoutManager(new LinearLayoutManager(context));
                ProductTwoCAdapter mProductTwoCAdapter=new ProductTwoCAdapter(response.data,fl3_rec_view,context);
                rl2_rec_view.setAdapter(mProductTwoCAdapter);
            }
        });
    }
}
