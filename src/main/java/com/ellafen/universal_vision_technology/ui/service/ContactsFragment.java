/*
 * Shows the contacts page, where three cards each open MySaleAct with a "type" extra and, for
 * dealer cases, dealerNo and parentNo extras. initEvent reads the user type from preferences,
 * relabels the sale card for types other than USER and SYNC_USER, and then starts loadUserLink.
 * The fetched link record and the stored user type are kept in fields that OnClick reads later.
 * Until the fetch succeeds, taps on the along card are ignored, and so are taps on the sale card
 * for dealer types.
 */
package com.ellafen.universal_vision_technology.ui.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.UserLinkBean;
import com.ellafen.universal_vision_technology.ui.contacts.MySaleAct;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

import retrofit2.Call;

@SuppressLint("ValidFragment")
public class ContactsFragment extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {

    private static final String LOG_TAG = ContactsFragment.class.getSimpleName();

    @BindView(R.id.tvCenterLevel)
    TextView tvCenterLevel;
    @BindView(R.id.tvMyAlong)
    TextView tvMyAlong;
    @BindView(R.id.cvMyService)
    CardView cvMyService;
    @BindView(R.id.cvMyAlong)
    CardView cvMyAlong;
    @BindView(R.id.mysalecardview)
    CardView cvMySale;
    @BindView(R.id.conmysale)
    ImageView conmysale;
    @BindView(R.id.tvMySale)
    TextView tvMySale;
    private UserLinkBean userLink;

    private String dealerNo="";//经销商的编码
    /**
     * Shared by all taps and overwritten on each one; the along case and the dealer branch of the
     * sale case read it back as the "type" extra.
     */
    private String linkType="";//联系人类型
    /**
     * Starts empty and is set in initEvent; OnClick compares it with USER and SYNC_USER to choose
     * the sale card's branch.
     */
    private String userType="";

    public ContactsFragment() {
    }

    /**
     * Handles all three cards. A repeat tap that AppUtils.isRapidClick flags returns early. Worked
     * cases: the service card sends type "1". The along card sends type "4" with dealerNo when
     * parentNo is empty, or type "3" with dealerNo and parentNo (for example "P1") when parentNo
     * is set. The sale card sends type "2" for USER or SYNC_USER, and otherwise type "3" with
     * dealerNo.
     */
    @OnClick({R.id.mysalecardview, R.id.cvMyAlong, R.id.cvMyService})
    public void OnClick(View view) {
        if (AppUtils.isRapidClick()) return;
        Intent intent=new Intent(getActivity(),MySaleAct.class);
        switch (view.getId()) {
            case R.id.cvMyService://我服务的
                linkType="1";
                intent.putExtra("type","1");
                break;
            case R.id.cvMyAlong:
                // userLink is assigned only in loadUserLink's success callback when response data
                // is non-null; until then the tap is ignored.
                if (userLink == null) return;
                if (TextUtils.isEmpty(userLink.parentNo)){//一级经销商
                    linkType="4";
                    intent.putExtra("dealerNo",userLink.dealerNo);
                }else{//二级代理商
                    linkType="3";
                    intent.putExtra("dealerNo",userLink.dealerNo);
                    intent.putExtra("parentNo",userLink.parentNo);
                }
                intent.putExtra("type",linkType);
                break;
            case R.id.mysalecardview:
                // Only USER and SYNC_USER open the sale list without the link record; any other
                // type needs userLink for its dealerNo.
                if (userType.equals("USER")||userType.equals("SYNC_USER")){
                    linkType="2";
                    intent.putExtra("type","2");
                }else{
                    if (userLink == null) return;
                    linkType="3";
                    intent.putExtra("dealerNo",userLink.dealerNo);
                    intent.putExtra("type",linkType);
                }
                break;
        }
        // Reached only when no branch returned early, so every launch carries a "type" extra.
        startActivity(intent);
    }

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_contacts;
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * Fetches the link record asynchronously. On success it sets the header and the along-card
     * label. Null data, or an answer after the view is gone, leaves userLink, dealerNo and the
     * labels as they were.
     */
    public void loadUserLink(){
        Call<DataResponse<UserLinkBean>> call=ApiClient.getApi().getUserLink();
        call.enqueue(new BaseResponseCallback<DataResponse<UserLinkBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<UserLinkBean>> call, DataResponse<UserLinkBean> response) {
                // The views are unbound once the fragment's view is gone; initEvent loads again
                // when it comes back.
                if (null!=response.data && tvCenterLevel != null){
                    userLink=response.data;
                    if (TextUtils.isEmpty(userLink.companyName)){//无公司名时展示名称
                        tvCenterLevel.setText(userLink.name);
                    }else{
                        tvCenterLevel.setText(userLink.companyName);
                    }
                    // Both branches store the same dealerNo; only the along-card label differs.
                    if (TextUtils.isEmpty(userLink.parentNo)){//说明是一级代理商
                        tvMyAlong.setText(getString(R.string.my_two_level));
                        dealerNo=userLink.dealerNo;
                    }else{//说明是二级代理商
                        tvMyAlong.setText(getString(R.string.my_one_level));
                        dealerNo=userLink.dealerNo;
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // Read here, before the fetch begins, so OnClick's userType check uses this stored value
        // rather than the empty default.
        userType=SpUtils.getString("userType");
        // Only types other than USER and SYNC_USER change the sale card's icon and label; the two
        // end-user types keep the layout's defaults.
        if (!userType.equals("USER")&&!userType.equals("SYNC_USER")){
            conmysale.setImageResource(R.mipmap.conmyman);
            tvMySale.setText(getString(R.string.my_one_level));
        }
        loadUserLink();
    }
}
