/*
 * Declares an empty class with no fields or methods.
 */
package com.ellafen.universal_vision_technology.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.annotation.permission.Permission;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.aspect.SysPermissionAspect;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.luck.picture.lib.photoview.PhotoView;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class GuidePageAct extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.vp_icon)
    com.ellafen.common.widget.NoScrollViewPager viewPager;
    @BindView(R.id.tv_tg)
    TextView tv_tg;
    @BindView(R.id.tv_ty)
    TextView tv_ty;
    @BindView(R.id.cv_one)
    CardView cv_one;
    @BindView(R.id.cv_two)
    CardView cv_two;
    @BindView(R.id.cv_there)
    CardView cv_there;
    @BindArray(R.array.guide_tab)
    String[] guide_tab;
    private LayoutInflater inflater;
    private GuidePagerAdapter pagerAdapter;
    /**
     * Drawable ids in page order; the adapter's page count and each page's image come from this
     * list, so it must be filled before setAdapter.
     */
    public List<Integer> pageImages = new ArrayList<>();

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_guide;
    }

    @Override
    protected void initEvent() {
        // TextUtils.isEmpty is true for null as well as an empty string, so JPush and TUIKit are
        // initialised only when the session holds a non-empty getCsbv value.
        if (!TextUtils.isEmpty(UserSession.getInstance().getCsbv())){
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            // The shared TUIKit configs get fresh SDK, face and general configs before TUIKit.init
            // receives them, with AppConfig.epochSeconds as its second argument.
            final TUIKitConfigs configs = TUIKit.getConfigs();
            V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
            configs.setSdkConfig(v2TIMSDKConfig);
            configs.setCustomFaceConfig(new CustomFaceConfig());
            configs.setGeneralConfig(new GeneralConfig());
            TUIKit.init(this, AppConfig.epochSeconds, configs);
        }

        // Order here sets page order; three entries give getCount 3, and guide_tab needs at least
        // three entries because instantiateItem indexes it by the same position.
        pageImages.add(R.mipmap.bg_guide_one);
        pageImages.add(R.mipmap.bg_guide_two);
        pageImages.add(R.mipmap.bg_guide_there);

        pagerAdapter = new GuidePagerAdapter();
        inflater = LayoutInflater.from(this);
        viewPager.setScanScroll(true);
        // The adapter is attached only after pageImages is filled, so the pager sees all three
        // pages from the start.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Only onPageSelected does work; the scroll callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example: selecting page 2 hides tv_tg, shows tv_ty and colours only cv_there
                // with guide_yes, while pages 0 and 1 show tv_tg and colour cv_one or cv_two. No
                // callback fires for the initial page 0, so the layout's own starting state is
                // what shows before the first swipe.
                tv_tg.setVisibility(i == 2 ? View.GONE : View.VISIBLE);
                tv_ty.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
                cv_one.setCardBackgroundColor(i == 0 ? getResources().getColor(R.color.guide_yes) : getResources().getColor(R.color.guide_no));
                cv_two.setCardBackgroundColor(i == 1 ? getResources().getColor(R.color.guide_yes) : getResources().getColor(R.color.guide_no));
                cv_there.setCardBackgroundColor(i == 2 ? getResources().getColor(R.color.guide_yes) : getResources().getColor(R.color.guide_no));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Both labels lead to the same b0 call, so either one goes through the permission check toward
     * HomeAct.
     */
    @OnClick({R.id.tv_tg, R.id.tv_ty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tg:
            case R.id.tv_ty:
                b0();
                break;
        }
    }
    @Permission(isRequire = false, value = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.CAMERA,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.ACCESS_WIFI_STATE}
    )
    public void b0() {
        // Hands the woven join point to the permission aspect, which proceeds to startHome
        try {
            // Each call builds a new runtime join point from the static part set in
            // initJoinPoints, with this activity as both this and target.
            JoinPoint joinPointInstance = Factory.makeJP(joinPoint, this, this);
            SysPermissionAspect aspect = SysPermissionAspect.getInstance();
            // The state array order (activity, then join point) is what AjcClosure9.run casts
            // back, so the two must stay in step.
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure9(new Object[]{this, joinPointInstance}).linkClosureAndJoinPoint(69648);
            // The Permission annotation is read reflectively from b0 on first use and then kept in
            // the static cache; renaming b0 would make getDeclaredMethod throw
            // NoSuchMethodException.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = GuidePageAct.class.getDeclaredMethod("b0", new Class[0]).getAnnotation(Permission.class);
                cachedAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the lookup is rethrown as it is, without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The generic cast lets a checked Throwable leave a method that declares none; since the cast
     * is erased, the original exception propagates, and the return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * An inner class, so it reads the activity's pageImages, inflater and guide_tab directly.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageImages.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the page view returned by instantiateItem, so it is removed directly.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.adapter_lead, container, false);
            PhotoView photoView = view.findViewById(R.id.iv_photo);
            photoView.setImageResource(pageImages.get(position));
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(guide_tab[position]);
            // The view is both added to the container and returned as the page key, which
            // isViewFromObject relies on.
            container.addView(view, 0);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-create every page on
            // notifyDataSetChanged instead of keeping it.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    static {
        // Runs at class load, so joinPoint is set before any b0 call can use it.
        initJoinPoints();
    }

    /**
     * Body of the advised call: it starts HomeAct from the given activity and does not use the
     * join point.
     */
    static final void startHomeAdvice(GuidePageAct guidePageAct, JoinPoint cVar) {
        guidePageAct.startActivity(new Intent(guidePageAct, HomeAct.class));
    }

    /**
     * Around closure of the woven startHome: proceeding the join point runs startHomeAdvice with
     * the state handed over in b0 (the activity, then the join point).
     */
    public static class AjcClosure9 extends AroundClosure {
        public AjcClosure9(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) throws Throwable {
            startHomeAdvice((GuidePageAct) state[0], (JoinPoint) state[1]);
            return null;
        }
    }

    /**
     * Static part describing startHome; b0 turns it into a runtime join point on each call.
     */
    private static JoinPoint.StaticPart joinPoint;

    /**
     * Permission annotation of b0, filled on the first b0 call.
     */
    private static Annotation cachedAnnotation;

    private static void initJoinPoints() {
        Factory factory;
        // Describes a public void startHome on GuidePageAct with no parameters, tagged as a
        // method-execution join point.
        joinPoint = (factory = new Factory("GuidePageAct.java", GuidePageAct.class)).makeSJP("method-execution", factory.makeMethodSig("1", "startHome", "com.ellafen.universal_vision_technology.ui.GuidePageAct", "", "", "", "void"), 141);
    }
}
