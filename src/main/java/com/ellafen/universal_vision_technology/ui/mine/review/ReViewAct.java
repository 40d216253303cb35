/*
 * Shows review requests in two tabs and renders each entry through an inline adapter. One tab
 * requests type "WAIT" and the other requests "PASS". initEvent sets the status bar padding, the
 * list and its adapter, then asks the presenter for page 1 of "WAIT". Tab clicks go through
 * OnClick to switchTab, which restyles both tabs and asks the presenter again. The presenter
 * answers by calling showReviews, which replaces the adapter's data. initEvent creates the adapter
 * before its first load request, so it exists before any presenter callback arrives.
 */
package com.ellafen.universal_vision_technology.ui.mine.review;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.bean.ReViewBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ReViewAct extends BaseMvpAct<ReViewView, ReViewPresenter> implements ReViewView {


    @BindView(R.id.view)
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.not_approvedrl)
    RelativeLayout not_approvedrl;
    @BindView(R.id.not_approvedtv)
    TextView not_approvedtv;
    @BindView(R.id.not_approvediv)
    ImageView not_approvediv;
    @BindView(R.id.approvedrl)
    RelativeLayout approvedrl;
    @BindView(R.id.approvedtv)
    TextView approvedtv;
    @BindView(R.id.approvediv)
    ImageView approvediv;
    List<ReViewBean> reviewList = new ArrayList<>();
    //  当前加载页数
    int page = 1;

    /**
     * Clicks reach this method through the view binding. Any id not listed in the switch does
     * nothing.
     */
    @OnClick({R.id.approvedrl, R.id.close, R.id.not_approvedrl})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.approvedrl:
                switchTab(false);
                break;
            case R.id.close:
                finish();
                break;
            case R.id.not_approvedrl:
                switchTab(true);
                break;
        }
    }

    @NonNull
    @Override
    public ReViewPresenter createPresenter() {
        return new ReViewPresenter();
    }

    /**
     * A true flag emphasises the not_approved tab: text size 20, the first colour, and its
     * indicator VISIBLE. The other tab drops to size 16 and the second colour. INVISIBLE rather
     * than GONE keeps the hidden indicator's space, so the tabs do not shift. A false flag mirrors
     * this. The request then uses "WAIT" for true and "PASS" for false, and sends page as a
     * decimal string, so 1 becomes "1".
     */
    public void switchTab(boolean isAproved) {
        not_approvedtv.setTextSize(isAproved ? 20 : 16);
        approvedtv.setTextSize(isAproved ? 16 : 20);
        not_approvedtv.setTextColor(Color.parseColor(isAproved ? "#03091A" : "#AFB3BF"));
        approvedtv.setTextColor(Color.parseColor(isAproved ? "#AFB3BF" : "#03091A"));
        not_approvediv.setVisibility(isAproved ? View.VISIBLE : View.INVISIBLE);
        approvediv.setVisibility(isAproved ? View.INVISIBLE : View.VISIBLE);
        if (isAproved)
            getPresenter().loadReviews("WAIT", page + "");
        else getPresenter().loadReviews("PASS", page + "");


    }

    /**
     * Called from the presenter's success callback. setNewData replaces the whole list instead of
     * appending, so only the latest response is shown after each tab switch.
     */
    @Override
    public void showReviews(List<ReViewBean> reviews) {
        adapter.setNewData(reviews);
    }

    private BaseGuideAdapter<ReViewBean, BaseViewHolder> adapter;

    @Override
    protected void initEvent() {

        // titleBar pads the given top view so the screen content sits below the status bar.
        ImmersionBar.with(this)
                .titleBar(view)
                .init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseGuideAdapter<ReViewBean, BaseViewHolder>(R.layout.reviewitme) {
            @Override
            protected void convert(BaseViewHolder holder, ReViewBean user) {
                holder.setText(R.id.name, user.getName());
                holder.setText(R.id.phonenum, user.getMobile());
                holder.setText(R.id.time, user.getCreateTime());
                holder.setText(R.id.body, user.getType().equals("AUTH_AGENT") ? "申请代理商" : "申请报价");
                holder.setText(R.id.certifiedtv, user.getStatus().equals("CHECKED") ? "已审核" : "审核");
                holder.getView(R.id.certifiedicon).setVisibility(user.getStatus().equals("CHECKED") ? View.VISIBLE : View.GONE);
                holder.getView(R.id.certifiedtv).setBackgroundResource(user.getStatus().equals("CHECKED") ? R.drawable.bg_btn_fsfefa_of : R.drawable.bg_btn_zsacff_of);
                ((TextView) holder.getView(R.id.certifiedtv)).setTextColor(Color.parseColor(user.getStatus().equals("CHECKED") ? "#AFB3BF" : "#FEFFFF"));
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView empty_tv, TextView reload_tv) {

            }
        };
        recyclerView.setAdapter(adapter);
        // Requests page "1" of "WAIT", the same request switchTab(true) makes, but leaves the tab
        // styling as the layout defines it.
        getPresenter().loadReviews("WAIT", "1");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_view;
    }
}
