/*
 * Copies a bundled map style file from the app's assets into internal storage and returns its
 * path. It also runs the same keyword dealer search as DealerSearchPresenter, delivering the
 * results to a MapConfigView. The two constants name style files expected under the assets folder
 * customConfigdir.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import android.content.Context;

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

public class MapConfigPresenter extends LifePresenter<MapConfigView> {
    public static final String YSYY_CONFIG_FILE = "custom_map_config_YSYY.sty";
    public static final String CX_CONFIG_FILE = "custom_map_config_CX.sty";

    /**
     * Reads the whole asset into memory, replaces any file of the same name in getFilesDir() and
     * returns its absolute path, for example <filesDir>/custom_map_config_CX.sty for
     * CX_CONFIG_FILE; null is returned only when closing a stream throws.
     */
    public String copyConfigToFiles(Context context, String fileName) {
        InputStream inputStream = null;
        FileOutputStream fs = null;
        String absultePath = null;
        try {
            inputStream = context.getAssets().open("customConfigdir/" + fileName);
            // The buffer is sized from available() and filled by a single read call.
            byte[] data = new byte[inputStream.available()];
            inputStream.read(data);
            absultePath = context.getFilesDir().getAbsolutePath();
            File configFile = new File(absultePath + "/" + fileName);
            // Any existing copy is deleted and recreated, so each call writes a fresh file.
            if (configFile.exists()) {
                configFile.delete();
            }
            configFile.createNewFile();
            fs = new FileOutputStream(configFile);
            fs.write(data);
        } catch (IOException e) {
            // 复制失败时不中断，仍返回目标路径
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
        return absultePath + "/" + fileName;
    }

    public void searchDealers(String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        ApiClient.getApi().getNearbyDealers(params).enqueue(new BaseResponseCallback<DataResponse<List<NearbyDealer>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<NearbyDealer>>> call, DataResponse<List<NearbyDealer>> response) {
                // Same request and delivery as DealerSearchPresenter.searchDealers, but to this
                // presenter's MapConfigView.
                getView().showDealers(response.data);
            }
        });
    }
}
