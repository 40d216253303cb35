/*
 * Sends the add-staff and update-staff requests and fetches the role dictionary for StaffAauAct.
 * Each call is enqueued asynchronously, and only its success path is handled here. A successful
 * add or update finishes the passed activity, and a loaded role list is handed to the view through
 * setRoles.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import android.app.Activity;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.constant.DictTypeEnum;
import com.ellafen.universal_vision_technology.bean.form.AddStaffForm;
import com.ellafen.universal_vision_technology.bean.form.DictTypeForum;
import com.ellafen.universal_vision_technology.bean.form.UpdateStaffForm;
import com.ellafen.universal_vision_technology.bean.vo.DictVo;

import java.util.List;

import retrofit2.Call;

public class StaffAauPresenter extends LifePresenter<StaffAauView> {


    /**
     * Finishing returns to the previous screen; when that is StaffAct, its onResume reloads the
     * list.
     */
    public void addStaff(Activity act, AddStaffForm form) {
        ApiClient.getApi().addStaff(form)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        act.finish();
                    }
                });
    }

    public void loadRoles() {
        // Roles are requested as the dictionary of type DictTypeEnum.ROLE. The response data may
        // be null, and setRoles turns that into an empty list.
        ApiClient.getApi().getDictList(new DictTypeForum(DictTypeEnum.ROLE.getDictType()))
                .enqueue(new BaseResponseCallback<DataResponse<List<DictVo>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<List<DictVo>>> call, DataResponse<List<DictVo>> response) {
                        getView().setRoles(response.data);
                    }
                });
    }

    /**
     * Same flow as addStaff; only the request differs.
     */
    public void updateStaff(Activity act, UpdateStaffForm form) {
        ApiClient.getApi().updateStaff(form)
                .enqueue(new BaseResponseCallback<DataResponse<String>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                        act.finish();
                    }
                });
    }
}
