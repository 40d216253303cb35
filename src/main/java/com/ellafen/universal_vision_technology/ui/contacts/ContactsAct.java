/*
 * Shows the signed-in user's upline contact and three cards, each of which opens MySaleAct with a
 * type code and dealer ids as intent extras. initEvent reads the stored user type, relabels the
 * sales card for accounts other than USER and SYNC_USER, and then requests the upline link. The
 * response fills userLink, which two click branches need, so taps on those branches before it
 * arrives do nothing. Type "1" is service staff, "2" is the sales list, and "3" and "4" are the
 * two dealer levels, chosen by whether parentNo is present.
 */
package com.ellafen.universal_vision_technology.ui.contacts;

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
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.UserLinkBean;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.hannesdorfmann.mosby.mvp.MvpView;

import retrofit2.Call;

public class ContactsAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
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


    /**
     * Null until loadUserLink succeeds with data. OnClick reads it for the along card and, for
     * non-user accounts, for the sales card.
     */
    private UserLinkBean userLink;
    private String dealerNo = "";
    private String saleType = "";

    private static final String TAG = "ContactsAct";
    /**
     * Starts empty rather than null so the equals calls in OnClick have a receiver before
     * initEvent replaces it.
     */
    private String userType="";

    @OnClick({R.id.cvMyService, R.id.cvMyAlong, R.id.mysalecardview})
    public void OnClick(View v) {
        // Rapid repeat taps are dropped before any intent is built, in addition to the debouncing
        // listener the binding installs.
        if (AppUtils.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(ContactsAct.this, MySaleAct.class);
        switch (v.getId()) {
            case R.id.cvMyService:  //处理渠道服务人员  直接跳转人员列表
                saleType = "1";
                intent.putExtra("type", "1");
                break;

            case R.id.cvMyAlong: //处理我的伴侣 分为一级和二级经销商的情况
                if (userLink == null) {
                    return;
                }
                // An empty or null parentNo selects type "4" and forwards only dealerNo. A present
                // parentNo selects type "3" and also forwards parentNo, which MySaleAct stores in
                // the presenter's selectedName.
                if (TextUtils.isEmpty(userLink.parentNo)) {
                    saleType = "4";  //二级经销商
                    intent.putExtra("dealerNo", userLink.dealerNo);
                } else {
                    saleType = "3"; //一级经销商
                    intent.putExtra("dealerNo", userLink.dealerNo);
                    //添加一级经销商的id
                    intent.putExtra("parentNo", userLink.parentNo);
                }
                intent.putExtra("type", saleType);
                break;
            case R.id.mysalecardview:

                // USER and SYNC_USER accounts get the plain sales list, type "2", with no dealer
                // id. Any other account gets type "3" scoped to its own dealerNo, so this branch
                // also waits on userLink.
                if (userType.equals("USER")||userType.equals("SYNC_USER")){
                    saleType = "2";
                    intent.putExtra("type", "2");
                }else {
                    if (userLink == null) {
                        return;
                    }
                    saleType = "3";
                    intent.putExtra("dealerNo", userLink.dealerNo);
                    intent.putExtra("type", saleType);
                }
                break;
        }
        // The two early returns above are the only paths in the switch that skip starting
        // MySaleAct.
        startActivity(intent);


    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * 请求上线信息
     */
    public void loadUserLink() {
        // The callback runs asynchronously; a null result.data leaves userLink and the labels
        // unchanged.
        ApiClient.getApi().getUserLink().enqueue(new BaseResponseCallback<DataResponse<UserLinkBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<UserLinkBean>> call, DataResponse<UserLinkBean> result) {
                if (result.data != null) {
                    userLink = result.data;
                    // The header prefers companyName and falls back to the contact's name when the
                    // company is empty or null.
                    if (TextUtils.isEmpty(userLink.companyName)) {
                        tvCenterLevel.setText(userLink.name);
                    } else {
                        tvCenterLevel.setText(userLink.companyName);
                    }
                    //根据返回信息中有无parentNo来判断是一级还是二级
                    if (TextUtils.isEmpty(userLink.parentNo)) {
                        // The along label follows the same rule as OnClick: an empty parentNo
                        // shows the level title MySaleAct uses for type "4", otherwise the one for
                        // type "3". dealerNo is copied in both branches.
                        tvMyAlong.setText(getString(R.string.my_two_level));
                        dealerNo = userLink.dealerNo;
                    } else {
                        tvMyAlong.setText(getString(R.string.my_one_level));
                        dealerNo = userLink.dealerNo;
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        userType = SpUtils.getString("userType");
        // Accounts other than USER and SYNC_USER see the sales card with a new icon and the
        // first-level label, which matches the type "3" path OnClick takes for them.
        if (!userType.equals("USER")&&!userType.equals("SYNC_USER")){
            conmysale.setImageResource(R.mipmap.conmyman);
            tvMySale.setText(getString(R.string.my_one_level));
        }
        loadUserLink();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }


}
