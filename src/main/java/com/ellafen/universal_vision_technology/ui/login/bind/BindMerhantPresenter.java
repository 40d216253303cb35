/*
 * Supports the merchant-binding screen in two ways: it copies a map style asset into internal
 * storage and returns the copy's path, and it searches nearby dealers by keyword for
 * BindMerchantView. The copy runs synchronously on the caller's thread, while the search is queued
 * and reports back through the view.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import android.content.Context;
import android.util.Log;

import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.NearbyDealer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BindMerhantPresenter extends LifePresenter<BindMerchantView> {
    /**
     * 浅灰地图文件名
     */
    public static final String CUSTOM_FILE_NAME_GRAY = "custom_map_config_CX.sty";
    /**
     * 白地图文件名
     */
    public static final String CUSTOM_FILE_NAME_WHITE = "custom_map_config_YSYY.sty";

    // copies the style file from assets into the app's files dir and returns its path
    public String getCustomStyleFilePath(Context mContext,String styleFileName) {
        String filePath = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // Assets are read from the customConfigdir folder, so styleFileName is expected to be
            // one of the two constants above, for example custom_map_config_CX.sty.
            inputStream = mContext.getAssets().open("customConfigdir/" + styleFileName);
            // The buffer is sized from available() and filled by one read, so the whole asset is
            // held in memory before it is written.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            filePath = mContext.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + styleFileName);
            // Deleting any earlier copy makes every call rewrite the file, so the stored style
            // follows the current asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(b);
        } catch (IOException e) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e("CustomMapDemo", "Close stream failed", e);
                // Null reaches the caller only when closing a stream throws; an IOException during
                // the copy is logged above, and the method still goes on to the return below.
                return null;
            }
        }
        return filePath + "/" + styleFileName;
    }
    //    listNearbyDealer
    public void listNearbyDealer(String keywords) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        // The keyword is sent as the only query entry, and the call is queued, so the results
        // arrive later through onSuccess.
        ApiClient.getApi().getNearbyDealers(map).enqueue(new BaseResponseCallback<DataResponse<List<NearbyDealer>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<NearbyDealer>>> call, DataResponse<List<NearbyDealer>> response) {
                getView().listNearbyDealer(response.data);
            }
        });
    }

}
