/*
 * Overseas variant of the dealer picker, using the Google presenter and view interface. The flow
 * matches the domestic screen: initEvent builds the list, requests dealers with an empty keyword,
 * and re-queries with the trimmed text on the keyboard search action. The presenter's reply
 * replaces the list through listNearbyDealer. Tapping a row returns RESULT_OK with the dealerNo
 * and companyName extras and finishes, so callers can read either screen's result with the same
 * keys.
 */
package com.ellafen.universal_vision_technology.ui.login.bind;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.bean.NearbyDealer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择要绑定的上级经销商（海外版）：按关键字查附近的经销商，
 * 点一个经销商即返回 dealerNo 和 companyName。
 */
public class BindMerchantWithGoogleAct extends BaseMvpAct<BindMerchantGoogleView, BindMerhantGooglePresenter> implements BindMerchantGoogleView {

    @BindView(R.id.etKeywords)
    EditText etKeywords;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Assigned in initEvent; the presenter's reply relies on it already existing.
     */
    private BaseQuickAdapter<NearbyDealer, BaseViewHolder> adapter;

    @NonNull
    @Override
    public BindMerhantGooglePresenter createPresenter() {
        return new BindMerhantGooglePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_merchant_search;
    }

    @Override
    protected void initEvent() {
        getTitleView().setTitle(getString(R.string.bind_merchant_title));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Rows show companyName and dealerNo through the shared item_nearby_dealer layout.
        adapter = new BaseQuickAdapter<NearbyDealer, BaseViewHolder>(R.layout.item_nearby_dealer) {
            @Override
            protected void convert(BaseViewHolder helper, NearbyDealer item) {
                helper.setText(R.id.tvCompanyName, item.companyName);
                helper.setText(R.id.tvDealerNo, item.dealerNo);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The row index maps into the adapter's current data, which the last presenter reply
            // set.
            NearbyDealer dealer = adapter.getData().get(position);
            setResult(RESULT_OK, new Intent().putExtra("dealerNo", dealer.dealerNo).putExtra("companyName", dealer.companyName));
            finish();
        });
        // Only IME_ACTION_SEARCH starts a query; the text is trimmed first, so a keyword of spaces
        // is sent as "".
        etKeywords.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getPresenter().listNearbyDealer(etKeywords.getText().toString().trim());
                return true;
            }
            // Unhandled actions return false and fall through to the keyboard's default behaviour.
            return false;
        });
        // The initial query has no keyword and runs before any user input.
        getPresenter().listNearbyDealer("");
    }

    @Override
    public void listNearbyDealer(List<NearbyDealer> results) {
        // setNewData replaces the whole list with this reply.
        adapter.setNewData(results);
    }
}
