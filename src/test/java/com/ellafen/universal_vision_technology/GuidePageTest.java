/*
 * Runs the first start of the app end to end under Robolectric: it launches the splash screen,
 * accepts the policy dialog, pages through the guide, declines the permission request and lands on
 * the home screen. The launch and follow helpers are inherited from AppTestSupport, and each
 * follow takes the activity started by the previous step, so the steps must stay in this order.
 */
package com.ellafen.universal_vision_technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ellafen.universal_vision_technology.ui.GuidePageAct;
import com.ellafen.universal_vision_technology.ui.SplashAct;
import com.ellafen.universal_vision_technology.ui.home.Home1Frm;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.utils.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** The first start asks for the privacy policy, shows the three guide pages, and "experience" opens the home tab. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageTest extends AppTestSupport {

    @Test
    public void firstStartShowsGuideThenHome() {
        SplashAct splash = launch(SplashAct.class, new Intent(Intent.ACTION_MAIN));
        // first the privacy policy: tick it and agree
        Dialog policy = ShadowDialog.getLatestDialog();
        ((CheckBox) policy.findViewById(R.id.arAgree)).setChecked(true);
        policy.findViewById(R.id.tvTop).performClick();
        // Agreeing records "check" in the user session; only then is the guide activity followed
        // from the splash screen.
        assertEquals("check", UserSession.getInstance().getCsbv());
        GuidePageAct guide = follow(splash, GuidePageAct.class);

        ViewPager pager = guide.findViewById(R.id.vp_icon);
        // ViewPager keeps neighbouring pages as children, so the same title is seen on several
        // steps; the set collapses these duplicates.
        Set<String> titles = new LinkedHashSet<>();
        for (int i = 0; i < 3; i++) {
            // Passing false skips the smooth-scroll animation, so the new page is laid out at
            // once.
            pager.setCurrentItem(i, false);
            for (int c = 0; c < pager.getChildCount(); c++) {
                titles.add(((TextView) pager.getChildAt(c).findViewById(R.id.tv_content)).getText().toString());
            }
        }
        // Set equality ignores order, so this checks that every title in the string array
        // appeared, not their sequence.
        assertEquals(new LinkedHashSet<>(Arrays.asList(guide.getResources().getStringArray(R.array.guide_tab))), titles);
        assertTrue(guide.findViewById(R.id.tv_ty).isShown());

        guide.findViewById(R.id.tv_ty).performClick();
        // the @Permission aspect asks first; the user declines, and isRequire=false lets the guide go on
        ShadowActivity.PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        // The result array is sized to the requested permissions, so every entry is answered as
        // denied.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        guide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        HomeAct home = follow(guide, HomeAct.class);
        // The last visible fragment wins; if none is visible, the assertion message prints "null".
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        assertTrue(String.valueOf(shown), shown instanceof Home1Frm);
        LinearLayout tabs = home.findViewById(R.id.llHomeTab);
        assertTrue(tabs.getChildAt(HomeAct.TAB_HOME).isSelected());
    }

}
