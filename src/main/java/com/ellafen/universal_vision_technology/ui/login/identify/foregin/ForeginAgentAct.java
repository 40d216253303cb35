/*
 * Shows a screen with two identity options. Tapping either image or its label selects that option
 * and moves the icon_agree drawable onto that label. tvNext opens IdentifyHomeAct with a boolean
 * "level" that is true for the second option, and passes on the incoming "isreg" extra unchanged.
 * Each onResume re-runs initEvent, which registers the title listener again and selects the second
 * option again.
 */
package com.ellafen.universal_vision_technology.ui.login.identify.foregin;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class ForeginAgentAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_foregin_agent;
    }

    @Override
    protected void initEvent() {
        getTitleView().setOnTitleItemClickListener(new CommonTitleView.TitleItemClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // The right title action goes to HomeAct only when the "isreg" extra equals "1",
                // and it closes any open LoginAct first. For any other value this screen just
                // closes.
                if (getIntent().getStringExtra("isreg").equals("1")){
                    App.getInstance().finishActivitiesOf(LoginAct.class);
                    startActivity(new Intent(ForeginAgentAct.this, HomeAct.class));
                }else {
                    finish();
                }
            }

            @Override
            public void onRightImgClick(View view) {

            }
        });

        // the second option is selected by default
        ivTwo.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initEvent ends by clicking ivTwo, so returning to this screen resets the choice to the
        // second option even if the first one had been picked.
        initEvent();
    }

    @OnClick({R.id.ivOne, R.id.ivTwo, R.id.tvNext, R.id.tvOne, R.id.tvTwo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivOne:
            case R.id.tvOne:
                // The choice is held in the selected flags of the two image views, which tvNext
                // reads. The labels only mirror that choice through their left drawable.
                ivOne.setSelected(true);
                ivTwo.setSelected(false);
                tvOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_agree), null, null, null);
                tvTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case R.id.ivTwo:
            case R.id.tvTwo:
                ivOne.setSelected(false);
                ivTwo.setSelected(true);
                tvOne.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvTwo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_agree), null, null, null);
                break;
            case R.id.tvNext:
                // Each option branch selects exactly one image, so this guard fires only when
                // tvNext is tapped while neither flag is set.
                if (!ivOne.isSelected() && !ivTwo.isSelected()) {
                    MessageToast.showMessage(getString(R.string.choose_identity2));
                    return;
                }
                // For example, with the first option chosen "level" is false. This screen then
                // finishes so that going back skips it.
                startActivity(new Intent(this, IdentifyHomeAct.class).putExtra("level", ivTwo.isSelected()).putExtra("isreg",getIntent().getStringExtra("isreg")));
                finish();
                break;
        }
    }

    @NonNull
    @Override
    public LifePresenter createPresenter() {
        return new LifePresenter();
    }
}
