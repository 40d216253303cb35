/*
 * Fragment that shows a pull-to-refresh list of BannerBean rows in the item_two layout, using the
 * loading and refresh handling of BaseLCEFragment. Its data comes from a FrmlistPresenter that is
 * created with this fragment as its view. Tapping a row shows the row's bannerImg in a short toast
 * and then opens ListAct.
 */
package com.ellafen.universal_vision_technology.ui.frmlist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEFragment;
import com.ellafen.universal_vision_technology.bean.BannerBean;
import com.ellafen.universal_vision_technology.ui.actlist.ListAct;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FrmlistFrm extends BaseLCEFragment<BannerBean, FrmlistPresenter> implements FrmlistView {
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_list;
    }

    @NotNull
    @Override
    public FrmlistPresenter createPresenter() {
        return new FrmlistPresenter(this);
    }

    /**
     * Returns the ButterKnife-bound field, so the result is null before binding and after unbind.
     */
    @Override
    public PtrClassicRefreshLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_two;
    }

    @Override
    protected void initEmpty(TextView emptyView) {

    }

    @Override
    protected void onItemClick(View view, BannerBean item) {
        ToastUtils.showShort(item.bannerImg);
        startActivity(new Intent(getActivity(), ListAct.class));
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The refresh layout is registered with the base class before the RecyclerView is
        // returned, so refresh is set up together with the list.
        setPtrFrameLayout(ptrFrameLayout);
        return recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {

    }

    @Override
    public void setData(int pageIndex,List<BannerBean> data, boolean pullToRefresh) {

    }
}
