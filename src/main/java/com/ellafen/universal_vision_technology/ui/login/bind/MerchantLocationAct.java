/*
 * Screen that lists MerchantBean entries in a vertical RecyclerView, using a presenter with no
 * logic of its own. In initEvent it appends six entries with the same name to merchants. It then
 * attaches a BaseGuideAdapter built on the item_merhant layout and hands it the list. Tapping any
 * row shows a toast.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.MerchantBean;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择经销商
 */

public class MerchantLocationAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Backing data for the adapter; initEvent appends to it, so each call adds six more entries.
     */
    private List<MerchantBean> merchants = new ArrayList<>();
    private BaseGuideAdapter<MerchantBean, BaseViewHolder> adapter;

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        // A bare LifePresenter is enough because this screen makes no requests.
        return new LifePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_merchant;
    }

    @Override
    protected void initEvent() {
        merchants.add(new MerchantBean("示例经销商"));
        merchants.add(new MerchantBean("示例经销商"));
        merchants.add(new MerchantBean("示例经销商"));
        merchants.add(new MerchantBean("示例经销商"));
        merchants.add(new MerchantBean("示例经销商"));
        merchants.add(new MerchantBean("示例经销商"));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        // The adapter is typed on MerchantBean rows inflated from R.layout.item_merhant, and a new
        // one is created each time initEvent runs.
        adapter = new BaseGuideAdapter<MerchantBean, BaseViewHolder>(R.layout.item_merhant) {
            @Override
            protected void convert(BaseViewHolder helper, MerchantBean item) {

            }

            @Override
            public void initEmpty(TextView tvErrorTxt, TextView tvErrorBtn) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rvList.setAdapter(adapter);
        adapter.setDatas(merchants);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same toast appears for every position; the tapped MerchantBean is not read.
                MessageToast.showMessage("sds");
            }
        });
    }
}
