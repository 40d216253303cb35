/*
 * Base activity that joins the MVP activity from the mosby library with the fragment stack of
 * SupportActivityDelegate, and prepares the window, views and app-wide registrations in onCreate.
 * onCreate calls getPresenterExtra, the parent setup, the delegate, the status bar settings and
 * setContentView, then binds views, resolves the title view, pushes itself onto the App activity
 * stack, runs the subclass initEvent and finally registers with EventBus. onDestroy undoes the
 * binding, the stack entry and the EventBus registration. Back presses, touch dispatch and the
 * fragment navigation methods all go through the delegate, and onBackPressedSupport can then open
 * the home screen when the intent asked for it.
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

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.eventbus.BusEvent;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.utils.ActivityUtils;
import com.ellafen.universal_vision_technology.utils.KeyboardUtils;
import com.ellafen.universal_vision_technology.utils.PermissionUtils;
import com.ellafen.universal_vision_technology.utils.StatusBarUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;
import com.gyf.barlibrary.ImmersionBar;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * V is the MVP view type and P a lifecycle-aware presenter bound to it; title bar clicks and the
 * fragment support interface are handled here too.
 */
public abstract class BaseMvpAct<V extends MvpView, P extends LifePresenter<V>>
        extends MvpActivity<V, P>
        implements CommonTitleView.TitleItemClickListener, ISupportActivity {

    /**
     * Non-null from the ButterKnife bind in onCreate until onDestroy, where it is set to null so
     * that isFinished turns true.
     */
    private Unbinder unbinder;
    /** 是否返回首页的标志 */
    public static final String BACK_HOME = "back_home";

    /**
     * Built with the field initializers and fed onCreate, onPostCreate, onDestroy, touch and back
     * events, so the fragment stack follows this activity's lifecycle.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    protected @LayoutRes
    abstract int getLayoutId();

    /**
     * Called once from onCreate, after the content view, bound views and title view are ready but
     * before EventBus registration.
     */
    protected abstract void initEvent();

    protected CommonTitleView mTitleView;

    public CommonTitleView getTitleView() {
        return mTitleView;
    }

    /**
     * The inner view of the title bar, or else the view with id view; whichever is found is made
     * visible.
     */
    private View view;

    public String TAG = getClass().getSimpleName();

    /**
     * Runs before super.onCreate, so subclasses can read intent data before the parent MVP setup.
     */
    protected void getPresenterExtra() {}

    protected boolean mersiveStatusBarColor() {
        return mersiveStatusBarColor;
    }

    /**
     * Default for the dark status bar font, passed to ImmersionBar with a 0.3 alpha; subclasses
     * can change it in their own field initializers, which run before onCreate.
     */
    protected boolean mersiveStatusBarColor = true;
    protected int navigationBarColor = R.color.white;

    protected void setStatueBar() {
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getPresenterExtra();

        // The delegate and the content view are set up only after the parent onCreate has run.
        super.onCreate(savedInstanceState);



        mDelegate.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this,0.0f);
        // The content view must be set before ButterKnife.bind and the findViewById calls below.
        setContentView(getLayoutId());

        // The watermark needs a logged-in user, because it is drawn from the session user's id.
        if (UserSession.getInstance().isLogin()) {
            Watermark.getInstance().show(this, UserSession.getInstance().getUserInfo().id);
        }

        ImmersionBar.with(this)
                  .statusBarDarkFont(mersiveStatusBarColor(),0.3f)
                .navigationBarColor(navigationBarColor)
                .init();
        // Keeps the soft keyboard hidden when the activity opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        unbinder = ButterKnife.bind(this);
        mTitleView = findViewById(R.id.title_view);
        if (mTitleView != null) {
            view = mTitleView.getView();
            mTitleView.setOnTitleItemClickListener(this);
        } else {
            view = findViewById(R.id.view);
        }
        if (view != null)
            view.setVisibility(View.VISIBLE);

        // Paired with popActivity in onDestroy, which removes the entry by class.
        App.getInstance().pushActivity( this);

        initEvent();
        // Registered after initEvent, so events posted during initEvent do not reach this
        // activity; EventBus requires at least one subscriber method, which onReceiveEventBus
        // supplies.
        EventBus.getDefault().register(this);

        //判断是否返回首页的标志
        isBackHome = getIntent().getBooleanExtra(BACK_HOME, false);

    }

    /**
     * Set from the BACK_HOME extra at the end of onCreate and defaults to false.
     */
    boolean isBackHome = false;

    /**
     * Returns false when the intent has no extras bundle or the key is absent.
     */
    protected boolean getBooleanExtra(String key) {

        Bundle extras = getIntent().getExtras();
        return extras != null && extras.getBoolean(key, false);

    }

    public boolean isFinished() {
        return unbinder == null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the activity leaves the foreground.
        KeyboardUtils.hideKeyboardIfShown(this);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down first, then the view binding is released and the activity
        // leaves the App stack and EventBus.
        mDelegate.onDestroy();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        App.getInstance().popActivity(getClass());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty subscriber that lets every subclass register with EventBus; subclasses override it to
     * react to events.
     */
    @Subscribe
    public void onReceiveEventBus(BusEvent event) {
    }

    /**
     * Posts to the default bus, so every registered activity, this one included, receives the
     * event.
     */
    public void sendEventBus(BusEvent event) {
        EventBus.getDefault().post(event);
    }

    public UserInfo getUserInfo() {
        return UserSession.getInstance().getUserInfo();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onLeftClick() {
        // The title bar's left button behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onRightImgClick(View view) {

    }


    /******************************* 动态权限处理 ***********************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes to PermissionUtils before the platform handling.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches that no view consumed, such as taps on blank space, and these
        // close the keyboard.
        KeyboardUtils.hideKeyboard(this);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    public void pop() {
        mDelegate.pop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees the event first; when it returns true, the normal dispatch to views is
        // skipped.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * 返回按钮的点击事件
     */
    @Override
    public void onBackPressed() {
        // Back presses go through the delegate, so the fragment stack gets the key before the
        // activity.
        mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        // The delegate's default back handling runs first, then HomeAct starts if the BACK_HOME
        // flag was set.
        mDelegate.onBackPressedSupport();

        //回到首页
        if (isBackHome) {
            ActivityUtils.startActivity(this, HomeAct.class);
        }


    }


    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    /**
     * Perform some extra transactions.
     * 附加动作
     */
    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    /**
     * Fragment lookups use this activity's support fragment manager.
     */
    public ISupportFragment getActiveFragment() {
        return SupportHelper.getActiveFragment(getSupportFragmentManager());
    }


    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> modelFragmentCls) {
        return SupportHelper.findFragment(getSupportFragmentManager(), modelFragmentCls);
    }

    /*
     * ----------------以下方法均为对应的SupportActivityDelegate方法--------------------------------
     * */
    @Override
    public void post(Runnable runnable) {
    }

    /**
     * These methods forward fragment loading, showing, starting and popping straight to the
     * delegate, with no extra logic.
     */
    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnimation);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        mDelegate.replaceFragment(toFragment, addToBack);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void start(ISupportFragment toFragment, int requestCode) {
        mDelegate.start(toFragment, requestCode);
    }

    /**
     * 启动目标Fragment,并关闭当前Fragment
     */
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * popAnim is passed to the delegate as the animation for the pop.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);

    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        mDelegate.setDefaultFragmentBackground(backgroundRes);
    }
}
