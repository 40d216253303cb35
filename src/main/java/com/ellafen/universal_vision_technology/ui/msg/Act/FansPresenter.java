/*
 * Loads pages of followers for the id that FansActivity writes into the package-private userId
 * field. Each page goes to the view's setData with the loadMore flag, and is skipped if the view
 * has already detached.
 */
package com.ellafen.universal_vision_technology.ui.msg.Act;

import android.content.Context;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.FansBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class FansPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<FansBean>> {

  private Context context;
  /**
   * Package-private so FansActivity can set it directly. It is null until set, and whatever it
   * holds is sent.
   */
  String userId;
  public FansPresenter(Context context) {
    this.context = context;
  }

  @Override protected void loadData(int page, int size, boolean loadMore) {
    // The map is raw so the String id and the Integer page and limit can share it.
    HashMap map = new HashMap<>();
    map.put("userId",userId);
    map.put("page",page);
    map.put("limit",size);
    ApiClient.getApi().getFansList(map).enqueue(new BaseResponseCallback<DataResponse<List<FansBean>>>() {
      @Override
      public void onSuccess(Call<DataResponse<List<FansBean>>> call,
          DataResponse<List<FansBean>> response) {
        if (getView() != null) {
          getView().setData(response.data,loadMore);
        }
      }
    });
  }
}
