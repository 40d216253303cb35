/*
 * Base for MVP screens that also host a fragment stack: the fragment-stack methods and the touch,
 * post-create, destroy and back callbacks are forwarded to the one SupportActivityDelegate in
 * mDelegate. onCreate runs a fixed setup order: the getPresenterExtra hook before super.onCreate,
 * then the delegate, status bar, the layout from getLayoutId, a watermark for a logged-in user,
 * ButterKnife binding, the optional title view and finally initEvent. The activity registers
 * itself with App on create and unregisters on destroy, and the ButterKnife unbinder doubles as
 * the finished flag. When started with the BACK_HOME extra set to true, back handling also opens
 * the home screen.
 */
package com.ellafen.universal_vision_technology.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellafen.universal_vision_technology.utils.StatusBarUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.utils.ActivityUtils;
import com.ellafen.universal_vision_technology.utils.KeyboardUtils;
import com.ellafen.universal_vision_technology.utils.PermissionUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;
import com.gyf.barlibrary.ImmersionBar;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpView;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * V is the view contract and P a LifePresenter for it; title bar taps arrive through
 * TitleItemClickListener, where every default does nothing except onLeftClick, which goes to
 * onBackPressed.
 */
public abstract class BaseProblemActivity<V extends MvpView, P extends LifePresenter<V>> extends MvpActivity<V, P> implements CommonTitleView.TitleItemClickListener, ISupportActivity {
    /**
     * Set in onCreate from R.id.title_view; stays null when the layout has no such view, so
     * subclasses must null-check it.
     */
    protected CommonTitleView mTitleView;
    /**
     * Either the title view's inner view or, when there is no title view, the layout's R.id.view;
     * made visible in onCreate only when found.
     */
    private View view;
    public static final String BACK_HOME = "back_home";
    /**
     * Holds the concrete subclass's simple name, since getClass() is resolved at runtime, not this
     * base class's name.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Read from the BACK_HOME intent extra as the last step of onCreate; false when the extra is
     * absent.
     */
    boolean isBackHome = false;

    /**
     * Created with this activity and shared by every forwarding method below, including
     * getSupportDelegate.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees each touch first; when it returns true the event counts as consumed
        // and the normal view dispatch is skipped.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 用户登录信息
     */
    public UserInfo getUserInfo() {
        return UserSession.getInstance().getUserInfo();
    }

    public CommonTitleView getTitleView() {
        return mTitleView;
    }


    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    /**
     * Non-null from ButterKnife binding in onCreate until onDestroy clears it; isFinished reads
     * exactly this state.
     */
    private Unbinder unbinder;

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }



    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The delegate's post-create step runs after the framework's, the same order onCreate
        // uses.
        mDelegate.onPostCreate(savedInstanceState);
    }



    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... tos) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, tos);
    }

    /**
     * Load root fragment
     * 加载BASEFragment
     */
    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation);
    }

    @Override
    public void post(final Runnable runnable) {
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    public void pop() {
        mDelegate.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        mDelegate.replaceFragment(toFragment, addToBackStack);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        mDelegate.setDefaultFragmentBackground(backgroundRes);
    }

    /**
     * Get the top fragment
     * 获取top fragment
     */
    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getActiveFragment() {
        return SupportHelper.getActiveFragment(getSupportFragmentManager());
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }


    /**
     * Returns false both when the intent carries no extras and when the key is missing.
     */
    protected boolean getBooleanExtra(String key) {
        Bundle bundle = getIntent().getExtras();
        boolean value = false;
        if (null != bundle) {
            value = bundle.getBoolean(key, false);
        }
        return value;
    }


    /**
     * Passed to ImmersionBar's statusBarDarkFont in onCreate; override to return false for light
     * status-bar text.
     */
    protected boolean mersiveStatusBarColor() {
        return true;
    }

    protected void setStatueBar() {
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so a subclass can read intent extras it needs before the MVP
        // base sets up the presenter there.
        getPresenterExtra();
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this, 0.0f);
        setContentView(getLayoutId());
        //显示水印
        if (UserSession.getInstance().isLogin()) {
            // The guard keeps the user info from being read when no session is logged in; the
            // watermark carries the user's id.
            Watermark.getInstance().show(this, UserSession.getInstance().getUserInfo().id);
        }

        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The 0.3f is the status bar darkening ImmersionBar applies when the device cannot switch
        // to dark status-bar text.
        immersionBar.statusBarDarkFont(mersiveStatusBarColor(), 0.3f).init();
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding must follow setContentView, since ButterKnife looks its views up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        mTitleView = findViewById(R.id.title_view);
        if (mTitleView != null) {
            view = mTitleView.getView();
            // This activity receives the title bar's taps, so the overridable onTitleClick,
            // onRightClick and onLeftClick below take effect.
            mTitleView.setOnTitleItemClickListener(this);
        } else {
            view = findViewById(R.id.view);
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Paired with popActivity in onDestroy, which removes by class rather than by instance.
        App.getInstance().pushActivity(this);
        initEvent();
        // Read after initEvent, so initEvent still sees the default false.
        isBackHome = getIntent().getBooleanExtra(BACK_HOME, false);
    }

    protected void getPresenterExtra() {
    }

    protected abstract void initEvent();

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the framework's onDestroy, mirroring onCreate in
        // reverse.
        mDelegate.onDestroy();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        App.getInstance().popActivity(getClass());

    }

    /**
     * Whether has destroyed
     */
    public boolean isFinished() {
        // True only when the unbinder is null, which is after onDestroy and also before onCreate
        // has bound the views.
        return unbinder == null;
    }

    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
        // The home screen is launched after the delegate's own back step, whatever that step did,
        // including finishing this activity.
        if (isBackHome) {//跳转到主页面
            ActivityUtils.startActivity(this, HomeAct.class);
        }
    }

    @Override
    public void onBackPressed() {
        // System back and the title's left button both go through the delegate's back handling.
        mDelegate.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard as the screen leaves the foreground so it does not carry over to
        // the next one.
        KeyboardUtils.hideKeyboardIfShown(this);
    }


    @Override
    public void onTitleClick() {

    }

    @Override
    public void onRightImgClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils receives the result before the superclass forwards it, so its callbacks
        // run first.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Activity.onTouchEvent only gets touches no view consumed, so tapping empty space hides
        // the soft keyboard.
        KeyboardUtils.hideKeyboard(this);
        return super.onTouchEvent(event);
    }

}
