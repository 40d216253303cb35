/*
 * Runs a three-step identity verification flow, keeping an input, an upload and a success fragment
 * in fragments and swapping them with showHideFragment. The field step holds the current index. An
 * event bus message with code 3 moves it forward, while the title bar's left button and the back
 * key move it back one step. Each change restyles the header through updateStepIndicator. The
 * static sharedParams map outlives any single instance and is emptied in onDestroy.
 */
package com.ellafen.universal_vision_technology.ui.login.identify;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.eventbus.BusEvent;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.login.LoginAct;
import com.ellafen.universal_vision_technology.ui.login.identify.inland.InputIdentifyFrm1;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证引导页
 */

public class IdentifyHomeAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
	
	public static Map<String, String> sharedParams = new HashMap<String, String>();
	@BindView(R.id.tvInputIcon)
	TextView tvInputIcon;
	@BindView(R.id.tvInputTxt)
	TextView tvInputTxt;
	@BindView(R.id.tvUploadTxt)
	TextView tvUploadTxt;
	@BindView(R.id.tvUploadIcon)
	TextView tvUploadIcon;
	@BindView(R.id.tvCommitIcon)
	TextView tvCommitIcon;
	@BindView(R.id.rl_input)
	RelativeLayout inputIcon;
	
	@BindView(R.id.rl_upload)
	RelativeLayout uploadIcon;
	@BindView(R.id.tvCommitTxt)
	TextView tvCommitTxt;
	/**
	 * The fragment that receives onActivityResult; only onReceiveEventBus updates it, so stepping
	 * back leaves it unchanged.
	 */
	private int activeFragment = 0;
	private int step = 0;
	private BaseMvpFragment[] fragments = new BaseMvpFragment[3];

	@NonNull
	@Override
	public LifePresenter createPresenter() {
		return new LifePresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_identify;
	}


	/**
	 * Selects the input icon always, the upload views from cos 1 on and the commit views only at
	 * cos 2, and swaps tvInputIcon and tvUploadIcon against the rl_input and rl_upload layouts.
	 * For cos 1, tvInputIcon is hidden in favour of rl_input and rl_upload stays hidden. Values
	 * outside 0 to 2 change only the selection states.
	 */
	public void updateStepIndicator(int cos) {
		tvInputIcon.setSelected(0 <= cos);
		tvUploadIcon.setSelected(1 <= cos);
		tvCommitIcon.setSelected(2 == cos);
		tvUploadTxt.setSelected(1 <= cos);

		tvCommitTxt.setSelected(2 == cos);
		
		if (cos == 1) {
			tvInputIcon.setVisibility(View.GONE);
			inputIcon.setVisibility(View.VISIBLE);
			tvUploadIcon.setVisibility(View.VISIBLE);
			uploadIcon.setVisibility(View.GONE);
		} else if (cos == 2) {
			tvInputIcon.setVisibility(View.GONE);
			inputIcon.setVisibility(View.VISIBLE);
			tvUploadIcon.setVisibility(View.GONE);
			uploadIcon.setVisibility(View.VISIBLE);

		} else if (cos == 0) {
			tvInputIcon.setVisibility(View.VISIBLE);
			inputIcon.setVisibility(View.GONE);
			tvUploadIcon.setVisibility(View.VISIBLE);
			uploadIcon.setVisibility(View.GONE);

		}
	}

	@Override
	protected void initEvent() {
		// initEvent also runs from onResume, so a found InputIdentifyFrm1 means all three
		// fragments were already added; they are then looked up instead of being recreated and
		// loaded again.
		InputIdentifyFrm1 frm = findFragment(InputIdentifyFrm1.class);
		tvInputTxt.setSelected(true);
		boolean hasLoad = frm != null;
		// The input fragment gets the level extra only if it is present, otherwise false; the
		// upload fragment reads it with a false default.
		if (getIntent().hasExtra("level")) {
			fragments[0] = !hasLoad ? InputIdentifyFrm1.newInstance(getIntent().getBooleanExtra("level", false), getIntent().getBooleanExtra("Recertification", false), getIntent().getStringExtra("companyName")) : frm;
		} else {
			fragments[0] = !hasLoad ? InputIdentifyFrm1.newInstance(false, getIntent().getBooleanExtra("Recertification", false), getIntent().getStringExtra("companyName")) : frm;
		}
		fragments[1] = !hasLoad ? UploadIdentifyFrm.newInstance(getIntent().getBooleanExtra("level", false)) : findFragment(UploadIdentifyFrm.class);
		fragments[2] = !hasLoad ? new SuccessIdentifyFrm() : findFragment(SuccessIdentifyFrm.class);
		if (!hasLoad) {
			loadMultipleRootFragment(R.id.llContain, 0, fragments[0], fragments[1], fragments[2]
			);
		}
		getTitleView().setOnTitleItemClickListener(new CommonTitleView.TitleItemClickListener() {
			@Override
			public void onLeftClick() {
				// At step 0 or 2 the left button ends the flow, calling finishActivitiesOf for
				// LoginAct and finishing this screen. At step 1 it drops to step 0, showing
				// fragments[0] and hiding fragments[1].
				if (step <= 0 || step == 2) {
					App.getInstance().finishActivitiesOf(LoginAct.class);
					finish();
					return;
				}
				step--;
				updateStepIndicator(step);
				showHideFragment(fragments[step], fragments[step + 1]);
			}

			@Override
			public void onTitleClick() {

			}

			@Override
			public void onRightClick(View view) {
				// With isreg equal to "1", finishActivitiesOf runs for LoginAct, null is stored
				// under the language key and HomeAct is started; otherwise only this screen
				// finishes.
				if ("1".equals(getIntent().getStringExtra("isreg"))) {
					App.getInstance().finishActivitiesOf(LoginAct.class);
					SpUtils.putString("language", null);
					startActivity(new Intent(IdentifyHomeAct.this, HomeAct.class));
				} else {
					finish();
				}
			}

			@Override
			public void onRightImgClick(View view) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fragments[activeFragment].onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sharedParams.clear();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same step-back rule as the left title button: at step 0 or 2 the default back
			// handling runs, otherwise super is skipped.
			if (step <= 0 || step == 2) {
				return super.onKeyDown(keyCode, event);
			}
			step--;
			updateStepIndicator(step);
			showHideFragment(fragments[step], fragments[step + 1]);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onReceiveEventBus(BusEvent event) {
		super.onReceiveEventBus(event);
		//切换认证步骤
		if (3 == event.getCode()) {
			// The data is the new step and the previous fragment is hidden, so this moves forward
			// one step; data 2 shows SuccessIdentifyFrm, hides UploadIdentifyFrm and selects every
			// indicator.
			step = (int) event.getData();
			updateStepIndicator(step);
			showHideFragment(fragments[step], fragments[step - 1]);
			activeFragment = step;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initEvent();
	}
}
