/*
 * Shows the support page with three rows, wired in initEvent: one opens chat through ChatLauncher,
 * one opens the feedback screen, and one opens a fixed web page in ITRWebActivity. The Intents use
 * App's current activity as context. These are plain click listeners, set on views that the
 * binding class has already filled.
 */
package com.ellafen.universal_vision_technology.ui.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.home.problemFKActivity;
import com.ellafen.universal_vision_technology.ui.webview.ITRWebActivity;
import com.ellafen.universal_vision_technology.utils.ChatLauncher;
import com.hannesdorfmann.mosby.mvp.MvpView;

@SuppressLint("ValidFragment")
public class SupportFragment extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.robot)
    LinearLayout robot;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.ll_itr)
    LinearLayout ITR;

    public SupportFragment() {
    }

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_support;
    }

    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void initEvent() {
        // Set here and not through the binding, so these listeners do not debounce repeated taps.
        robot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatLauncher.openChat();
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(App.getInstance().getCurrentActivity(), problemFKActivity.class));
            }
        });

        ITR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches through ITRWebActivity's start3 helper with App's current activity, not
                // through an Intent built in this fragment.
                ITRWebActivity.start3(App.getInstance().getCurrentActivity(), "https://itr.example/itr/#/pages/ysbIndex/index");
            }
        });
    }
}
