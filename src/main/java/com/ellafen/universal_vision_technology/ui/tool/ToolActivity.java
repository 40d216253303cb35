/*
 * Fetches the tool entries for one fixed category name and shows them in a two-column grid.
 * initEvent starts the request. The success callback replaces tools with the response list and
 * installs a new ToolAdapter, so the grid stays empty until the call succeeds.
 */
package com.ellafen.universal_vision_technology.ui.tool;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.ToolBean;
import com.ellafen.universal_vision_technology.ui.tool.adapter.ToolAdapter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ToolActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.tool_recyclerView)
    RecyclerView tool;
    /**
     * Starts as an empty list and is replaced outright by the response list on success; the empty
     * list is never handed to an adapter.
     */
    List<ToolBean> tools;
    ToolAdapter toolAdapter;
    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    public void loadTools(){
          // The query carries a single categoryName key, which is the only filter sent with the
          // request.
          Map<String,String> params = new HashMap<>();
          params.put("categoryName","安防计算器");
        ApiClient.getApi().queryTools(params).enqueue(new BaseResponseCallback<DataResponse<List<ToolBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<ToolBean>>> call, DataResponse<List<ToolBean>> response) {
                tools = response.data;
                // Retrofit delivers enqueue callbacks on the Android main thread by default, so
                // the layout manager and adapter can be set here directly.
                tool.setLayoutManager(new GridLayoutManager(ToolActivity.this,2));
                tools.toString();
                toolAdapter = new ToolAdapter(tools);
                tool.setAdapter(toolAdapter);

            }
        });

    }


    @Override
    protected void initEvent() {
        // Initialised before the request so the field is non-null while the call is in flight.
        tools = new ArrayList<>();

        loadTools();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool;
    }

}
