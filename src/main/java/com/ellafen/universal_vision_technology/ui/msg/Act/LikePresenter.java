/*
 * Drives the like-notification list for a load-more list view: pages of LikeBean items are
 * requested by page number and size and handed to the attached view. loadFirstPage starts at page
 * 1 and replaces the list, while loadData is the override the load-more base uses for later pages.
 * loadLikeStatus separately marks every LIKE-type message read, and on success asks the view to
 * reload. All results reach the view only through asynchronous callbacks, and each callback checks
 * that a view is still attached.
 */
package com.ellafen.universal_vision_technology.ui.msg.Act;

import android.content.Context;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.LikeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 点赞
 */
public class LikePresenter extends BaseLoadMorePresenter<BaseMvpLCEView<LikeBean>> {

    /**
     * Holds the code of the last mark-all-read reply; only 200 triggers a reload.
     */
    private int responseCode;
    private Context context;

    public LikePresenter(Context context) {
        this.context = context;
    }
    /**
     * Sends type LIKE to the mark-all-read call, then calls the view's loadData(true) once the
     * server answers 200 and the view is still attached.
     */
    public void loadLikeStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "LIKE");
        ApiClient.getApi().markAllRead(params)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        responseCode = response.code;
                        if (responseCode == 200 && null != getView()) {
                            getView().loadData(true);
                        }
                    }
                });
    }

    /**
     * Fetches page 1 with 20 items; passing true makes the view replace its list.
     */
    public void loadFirstPage() {
        loadData(1,20,true);
    }

    /**
     * The body carries page and limit, e.g. page 2, limit 20 returns the second block of 20.
     */
    @Override
    protected void loadData(int currentPage, int pageSize, boolean pullToRefresh) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", currentPage);
        body.put("limit", pageSize);

        ApiClient.getApi().getLikeList(body)
                .enqueue(new BaseResponseCallback<DataResponse<List<LikeBean>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<List<LikeBean>>> call, DataResponse<List<LikeBean>> response) {

                        // The view may be detached before the reply arrives, so the result is
                        // dropped then.
                        if (null == getView()) {
                            return;
                        }
                        getView().setData(response.data, pullToRefresh);
                    }
                });
    }
}
