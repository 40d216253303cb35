/*
 * Shows products in a two-column grid inside the shared list-loading fragment base, binding each
 * ProductBean's image, name, description and prices into a card. Prices get a currency prefix
 * chosen by whether LanguageUtils reports the activity's language as Chinese. Tapping a card opens
 * an in-app web page for that product's id through WebsAct. The RecyclerView comes from the
 * ButterKnife-bound field, and HomePresenter is created from the fragment's context.
 */
package com.ellafen.universal_vision_technology.ui.home.frm;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEFragment;
import com.ellafen.universal_vision_technology.bean.ProductBean;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductListFrm extends BaseLCEFragment<ProductBean, HomePresenter> implements HomeView{

    @BindView(R.id.rvList)
    RecyclerView rvList;


    public static ProductListFrm newInstance() {
        ProductListFrm fragment = new ProductListFrm();
        return fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.ivImg),item.images);

        helper.setText(R.id.tvProductName,item.name);
        helper.setText(R.id.tvProductIntro,item.content);

        // With only onePrice set, it becomes the main price with the currency tag and the
        // original-price view is blanked. If onePrice is empty, the three price views are cleared.
        if (!TextUtils.isEmpty(item.onePrice)&&TextUtils.isEmpty(item.twoPrice)){
            // Each branch writes all three price views, so a recycled row never keeps the price
            // text of the product it showed before.
            helper.setText(R.id.tvInternalPrice,item.onePrice);
            helper.setText(R.id.tvRedPriceTag,LanguageUtils.isChinese(getActivity())?"\u00A5 ":"$ ");
            helper.setText(R.id.tvOriginalPrice,"");
        }else if (!TextUtils.isEmpty(item.onePrice)&&!TextUtils.isEmpty(item.twoPrice)){
            helper.setText(R.id.tvInternalPrice,item.onePrice);
            helper.setText(R.id.tvRedPriceTag,LanguageUtils.isChinese(getActivity())?"\u00A5 ":"$ ");
            // With both prices set, twoPrice goes into the original-price view under the same
            // prefix. For onePrice "99" and twoPrice "129" in a non-Chinese locale, the views read
            // "99", "$ " and "$ 129".
            helper.setText(R.id.tvOriginalPrice,LanguageUtils.isChinese(getActivity())?"\u00A5 "+item.twoPrice:"$ "+item.twoPrice);
        }else {
            // This branch also catches a set twoPrice with an empty onePrice, so twoPrice is never
            // shown on its own.
            helper.setText(R.id.tvInternalPrice,"");
            helper.setText(R.id.tvRedPriceTag,"");
            helper.setText(R.id.tvOriginalPrice,"");
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(getContext());
    }

    @Override
    public void setData(int pageIndex, List<ProductBean> data, boolean isEnd) {
    }

    @Override
    protected void onItemClick(View view, ProductBean data) {
        // The product's id is appended as the params query value of the detail page address passed
        // to WebsAct.start5.
        WebsAct.start5(getActivity(),
                "https://portal.example/apph5/#/subPackageB/productDetail/productDetail?params=" +data.id);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(),2);
    }

    @Override
    @NonNull
    protected RecyclerView createRecycler() {
        return rvList;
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
        return R.layout.frm_product;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_product;
    }

    @Override
    public PtrClassicRefreshLayout getPtrFrameLayout() {
        return null;
    }
}
