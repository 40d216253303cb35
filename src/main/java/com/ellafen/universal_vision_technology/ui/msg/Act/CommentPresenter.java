/*
 * Handles the API calls behind the comment message screen: loading pages of comments and marking
 * one or all comment messages read. Each mark request calls the view's loadData(true) on code 200
 * to refresh the list. Page loads hand the list to the view's setData together with the loadMore
 * flag. Every callback checks getView() for null because the activity may have detached before the
 * response arrives.
 */
package com.ellafen.universal_vision_technology.ui.msg.Act;

import android.content.Context;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseLoadMorePresenter;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.CommentBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class CommentPresenter extends BaseLoadMorePresenter<BaseMvpLCEView<CommentBean>> {

  private Context context;
  /**
   * Holds the last mark response code. Both mark callbacks write it and read it straight back, so
   * it carries no state between calls.
   */
  private int responseCode;

  public CommentPresenter(Context context) {
    this.context = context;
  }

  public void markAllRead(){
    HashMap<String, String> map = new HashMap<>();
    map.put("type", "COMMENT");
    ApiClient.getApi().markAllRead(map).enqueue(new BaseResponseCallback<DataResponse<String>>() {
      @Override
      public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
        responseCode = response.code;
        if (responseCode == 200) {
          if (getView() != null) {
            getView().loadData(true);
          }
        }
      }
    });

  }

  /**
   * The argument is sent as messageId; CommentActivity passes item.getId(), the message's own id,
   * not its comment id.
   */
  public void markRead(String commentManageId){
    HashMap<String, String> map = new HashMap<>();
    map.put("messageId",commentManageId);
    ApiClient.getApi().markMessageRead(map).enqueue(new BaseResponseCallback<DataResponse<String>>() {
      @Override
      public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
        responseCode = response.code;
        if (responseCode == 200 && getView() != null) {
          getView().loadData(true);
        }
      }
    });
  }

  /**
   * Page 1 with a size of 20. loadMore is passed as true here, so the first page also reaches
   * setData with true.
   */
  public void loadFirstPage(){
    loadData(1,20,true);
  }

  @Override protected void loadData(int page, int size, boolean loadMore) {
    // The map is raw so String and Integer values can share it; page and limit go as ints, type as
    // a string.
    HashMap map = new HashMap<>();
    map.put("type","");
    map.put("page",page);
    map.put("limit",size);
    ApiClient.getApi().getCommentList(map).enqueue(new BaseResponseCallback<DataResponse<List<CommentBean>>>() {
      @Override
      public void onSuccess(Call<DataResponse<List<CommentBean>>> call,
          DataResponse<List<CommentBean>> response) {
        if (getView() != null) {
          getView().setData(response.data,loadMore);
        }
      }
    });

  }
}
