/*
 * Opens a package either by launching it or by showing its app-store page. launchApp starts the
 * package's launch activity when it is installed and otherwise falls through to openAppDetail.
 * openAppDetail upper-cases Build.BRAND, maps it to a store package with getMarketPackage, and
 * sends a market details intent pinned to that store through openMarketSafely. Brands with no
 * mapped store open a web app-detail page instead. Nearly every failure is swallowed inside these
 * methods, so callers get at most a boolean back and never an exception.
 */
package com.ellafen.universal_vision_technology.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * 跳转至应用详情、应用市场（适配各个品牌市场）
 */
public class AppMarketUtils {
    private static AppMarketUtils instance;
    private static final String MARKET_URI_PREFIX = "market://details?id=";

    /**
     * Compares against the upper-case Brands constants, so callers must pass an already
     * upper-cased brand. Some brands share a store: HONOR maps to the same store as HUAWEI, and
     * ONEPLUS to the same as OPPO. Brands without a branch here, such as XIAOMI or LENOVO, get the
     * empty string, which openAppDetail treats as "no store" and answers with the web fallback.
     */
    private String getMarketPackage(String brand) {
        if (Brands.HUAWEI.equals(brand)) {
            return MarketPackages.HUAWEI_APP_MARKET;
        } else if (Brands.OPPO.equals(brand)) {
            return MarketPackages.HEYTAP_MARKET;
        } else if (Brands.VIVO.equals(brand)) {
            return MarketPackages.BBK_APP_STORE;
        } else if (Brands.MEIZU.equals(brand)) {
            return MarketPackages.MEIZU_MSTORE;
        } else if (Brands.HONOR.equals(brand)) {
            return MarketPackages.HUAWEI_APP_MARKET;
        } else if (Brands.ZTE.equals(brand)) {
            return MarketPackages.ZTE_MARKET;
        } else if (Brands.NUBIA.equals(brand)) {
            return MarketPackages.NUBIA_NEO_STORE;
        } else if (Brands.ONEPLUS.equals(brand)) {
            return MarketPackages.HEYTAP_MARKET;
        } else if (Brands.SAMSUNG.equals(brand)) {
            return MarketPackages.SAMSUNG_APPS;
        } else if (Brands.GOOGLE.equals(brand)) {
            return MarketPackages.GOOGLE_PLAY;
        } else {
            return "";
        }
    }

    /**
     * Returns the raw manufacturer brand, whose case can vary; openAppDetail upper-cases it so
     * that "huawei" and "HUAWEI" both hit the HUAWEI branch.
     */
    private String getBrand() {
        return Build.BRAND;
    }

    /**
     * Lazily creates the shared instance on the first call. The class has no instance fields, so
     * every caller effectively shares stateless behaviour.
     */
    public static AppMarketUtils getInstance() {
        if (instance == null) {
            instance = new AppMarketUtils();
        }
        return instance;
    }

    private boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(packageName, context);
    }

    /**
     * An empty name returns false without asking the package manager. For an unknown package,
     * getPackageInfo throws NameNotFoundException; the catch leaves packageInfo null, so the
     * result is false.
     */
    private boolean isPackageInstalled(@NonNull String packagename, Context context) {
        if ("".equals(packagename) || packagename.length() <= 0) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    /**
     * When the package is installed but has no launcher activity, getLaunchIntentForPackage
     * returns null and nothing is started. Nothing is reported back to the caller in either
     * branch.
     */
    public static void launchApp(Context context, String packageName) {
        if (getInstance().isPackageInstalled(packageName, context)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        } else {
            getInstance().openAppDetail(context, packageName);
        }
    }

    public static class Brands {
        public static final String HUAWEI = "HUAWEI";
        public static final String HONOR = "HONOR";
        public static final String OPPO = "OPPO";
        public static final String MEIZU = "MEIZU";
        public static final String VIVO = "VIVO";
        public static final String XIAOMI = "XIAOMI";
        public static final String LENOVO = "LENOVO";
        public static final String ZTE = "ZTE";
        public static final String XIAOLAJIAO = "XIAOLAJIAO";
        public static final String QIHOO = "360";
        public static final String NUBIA = "NUBIA";
        public static final String ONEPLUS = "ONEPLUS";
        public static final String MEITU = "MEITU";
        public static final String SONY = "SONY";
        public static final String GOOGLE = "GOOGLE";
        public static final String HTC = "HTC";
        public static final String ZUK = "ZUK";
        public static final String SAMSUNG = "SAMSUNG";
    }

    public static class MarketPackages {
        public static final String HUAWEI_APP_MARKET = "com.huawei.appmarket";
        public static final String HEYTAP_MARKET = "com.heytap.market";
        public static final String QIHOO_APP_STORE = "com.qihoo.appstore";
        public static final String XIAOMI_MARKET = "com.xiaomi.market";
        public static final String MEIZU_MSTORE = "com.meizu.mstore";
        public static final String LENOVO_APP_STORE = "com.lenovo.leos.appstore";
        public static final String ZTE_MARKET = "zte.com.market";
        public static final String ZHUOYI_MARKET = "com.zhuoyi.market";
        public static final String GOOGLE_PLAY = "com.android.vending";
        public static final String NUBIA_NEO_STORE = "com.nubia.neostore";
        public static final String BBK_APP_STORE = "com.bbk.appstore";
        public static final String ANDROID_MOBILE_APP_STORE = "com.android.mobile.appstore";
        public static final String BAIDU_APP_SEARCH = "com.baidu.appsearch";
        public static final String TENCENT_QQ_DOWNLOADER = "com.tencent.android.qqdownloader";
        public static final String PP_ASSISTANT = "com.pp.assistant";
        public static final String GOAPK_MARKET = "com.goapk.market";
        public static final String WANDOUJIA = "com.wandoujia.phonenix2";
        public static final String SAMSUNG_APPS = "com.sec.android.app.samsungapps";
    }

    /**
     * 跳转到指定应用在应用市场的详情，可指定市场包名
     *
     * @param context       上下文
     * @param pkg           包名
     * @param marketPackage 市场包名，为空时由系统选择
     */
    public static void openMarket(Context context, String pkg, String marketPackage) {
        // An empty pkg returns silently before any intent is built. An empty marketPackage leaves
        // the intent unpinned, so the system picks any handler for market URIs. NEW_TASK lets a
        // non-Activity context start it. Any exception is printed, not rethrown.
        try {
            if (StringUtils.isEmpty(pkg)) {
                return;
            }
            Uri uri = Uri.parse(MARKET_URI_PREFIX + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!StringUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过包名跳转到应用市场
     *
     * @param context       上下文
     * @param pkg           包名
     * @param marketPackage 市场包名
     */
    private void openMarketByPackage(Context context, String pkg, String marketPackage) {
        // Unlike openMarket, the intent is always pinned to marketPackage. If that store is not
        // installed, startActivity throws ActivityNotFoundException, which is dropped here without
        // any log.
        try {
            Uri uri = Uri.parse(MARKET_URI_PREFIX + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        } catch (Exception e) {
        }
    }

    /**
     * 跳转当前应用市场详情
     *
     * @param context 上下文
     */
    public void openCurrentAppDetail(Context context) {
        openAppDetail(context, context.getPackageName());
    }


    /**
     * openMarketByPackage already catches every Exception itself, so these catches only add a
     * second layer and the call returns normally either way.
     */
    public void openMarketSafely(Context context, String appIdentity, String targetPackage) {
        try {
            openMarketByPackage(context, appIdentity, targetPackage);
        } catch (ActivityNotFoundException e) {
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到应用市场
     *
     * @param context 上下文
     * @param pkg     包名
     * @return true 成功，反之亦之
     */
    public boolean openAppDetail(Context context, String pkg) {
        // Returns false only for an empty brand or when an exception escapes the web-fallback
        // branch.
        try {
            // Upper-casing is required because getMarketPackage matches only the upper-case
            // constants.
            String brand = getBrand().toUpperCase();
            if (StringUtils.isEmpty(brand)) {
                return false;
            }
            String marketPackage = getMarketPackage(brand);
            // An empty store package means the brand is unmapped, so the app page is opened as a
            // web URL in whatever browser handles it.
            if (StringUtils.isEmpty(marketPackage)) {
                Uri uri = Uri.parse("https://sj.qq.com/appdetail/" + pkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                return true;
            }
            // Returns true even when the store could not be started, because openMarketSafely
            // hides that failure.
            openMarketSafely(context, pkg, marketPackage);
            return true;
        } catch (ActivityNotFoundException e) {
        } catch (Exception e) {
        }
        return false;
    }
}
