/*
 * Shows a two-column grid of case cards inside the shared list-loading fragment base, which asks
 * this class for its layouts, recycler, layout manager and row binding. A HomePresenter built from
 * the fragment's context serves as presenter, and the RecyclerView comes from the ButterKnife
 * field below. Rows are filled with fixed text rather than from the loaded items.
 */
package com.ellafen.universal_vision_technology.ui.home.frm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEFragment;
import com.ellafen.universal_vision_technology.bean.ProductBean;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CaseListFrm extends BaseLCEFragment<ProductBean, HomePresenter> implements HomeView {


    @BindView(R.id.rvCaseList)
    RecyclerView rvCaseList;


    public static CaseListFrm newInstance() {
        CaseListFrm fragment = new CaseListFrm();
        return fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // Every row gets the same four strings, and the ProductBean passed in is not read.
        helper.setText(R.id.tvProductName,"200万室内云台球机");
        helper.setText(R.id.tvProductIntro,"200万高清网络监控摄像头云台高速球机监控器");
        helper.setText(R.id.tvZan,"421");
        helper.setText(R.id.tvName,"张三");
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(getContext());
    }


    @Override
    public void setData(int pageIndex, List<ProductBean> data, boolean isEnd) {
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The second argument is the span count, so cards sit two per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void onItemClick(View view, ProductBean data) {

    }

    @Override
    @NonNull
    protected RecyclerView createRecycler() {
        // Returns the ButterKnife-bound field, which stays null until the binding constructor has
        // run and is set to null again by unbind.
        return rvCaseList;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initEmpty(TextView emptyView) {

    }

    @Override
    @NonNull
    protected int getFragmentLayoutId() {
        return R.layout.frm_case;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_case;
    }

    @Override
    public PtrClassicRefreshLayout getPtrFrameLayout() {
        return null;
    }

}
