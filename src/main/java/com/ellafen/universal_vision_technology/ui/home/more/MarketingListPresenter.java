/*
 * Loads pages of marketing items for one product category and hands each page to the view.
 * loadData builds the query from the page number, page size, productCategoryId and a language
 * code, and passes the clean flag through to setData unchanged. loadFirstPage starts with page 1
 * of 20 items and clean set to true.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.content.Context;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.MarketingListBean;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MarketingListPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<MarketingListBean>> {
    private Context context;

    /**
     * Must be set by the caller before loading, since it goes into every request map as it is.
     */
    String productCategoryId;

    public MarketingListPresenter(Context context) {
        this.context = context;
    }

    public void loadFirstPage() {
        loadData(1, 20, true);
    }

    @Override
    protected void loadData(final int pageIndex, int pageSize, final boolean clean) {

        // Overrides the base class hook and fills the query from the arguments given, so the same
        // code serves the first page and any later one.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", pageSize);
        map.put("productCategoryId", productCategoryId);
        // "CN" when LanguageUtils reports Chinese for this context, otherwise "EN".
        map.put("type", LanguageUtils.isChinese(context) ? "CN" : "EN");
        ApiClient.getApi()
                .getMarketingList(map)
                .enqueue(new BaseResponseCallback<DataResponse<List<MarketingListBean>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<List<MarketingListBean>>> call, DataResponse<List<MarketingListBean>> response) {
                        // A page that arrives after the view has detached is not delivered.
                        if (getView() != null) {
                            getView().setData(response.data, clean);
                        }
                    }

                });
    }
}
