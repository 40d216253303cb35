/*
 * Hosts four child fragments in one container: a training web page, support, downloads and
 * contacts. Above them is a strip of TextView tabs whose child positions match the TAB_ constants.
 * On first creation init builds the children and loads them with the web tab showing. If a
 * SupportFragment is already attached, init instead finds the existing children by class. Tab
 * clicks show the tapped child, hide the one at selectedIndex, and enlarge only the selected tab's
 * text.
 */
package com.ellafen.universal_vision_technology.ui.service;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.ui.webview.WebFrm;
import com.hannesdorfmann.mosby.mvp.MvpView;

@SuppressLint("ValidFragment")
public class ServiceFragment extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.navigate)
    LinearLayout navigate;

    /**
     * A tab's index in the navigate strip is stored as its tag and used as its index into
     * tabFragments, so these values must match the tab order in the layout.
     */
    public static final int TAB_WEB = 0;
    public static final int TAB_SUPPORT = 1;
    public static final int TAB_DOWNLOAD = 2;
    public static final int TAB_CONTACTS = 3;

    public static final int TAB_INITIAL = TAB_WEB;

    /**
     * Index of the child fragment currently shown; a click uses it to pick the fragment to hide.
     */
    private int selectedIndex = TAB_INITIAL;

    private BaseMvpFragment[] tabFragments;

    public ServiceFragment() {
        // init fills indices 0 to 3.
        tabFragments = new BaseMvpFragment[5];
    }

    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    /**
     * Marks only the child at index as selected; with an index outside the strip, every child ends
     * up unselected.
     */
    public void updateNavigateSelection(LinearLayout navigate, int index) {
        for(int i = 0; i < navigate.getChildCount(); i++) {
            View item = navigate.getChildAt(i);
            item.setSelected(i == index);
        }
    }

    public void init() {
        SupportFragment supportFragment = findFragment(SupportFragment.class);
        // If a SupportFragment is already attached, all four children are treated as already
        // present and are looked up instead of created.
        boolean initialized = supportFragment != null;
        tabFragments[TAB_CONTACTS] =  initialized ? findFragment(ContactsFragment.class) : new ContactsFragment();
        tabFragments[TAB_SUPPORT] = initialized ? supportFragment : new SupportFragment();
        tabFragments[TAB_WEB] = initialized ? findFragment(WebFrm.class) : WebFrm.newInstance("https://partner.example/apph5/#/subPackageC/train/train");
        tabFragments[TAB_DOWNLOAD] = initialized ? findFragment(DownloadFragment.class) : new DownloadFragment();

        if (!initialized) {
            // The fragments are passed in TAB_ order, and TAB_INITIAL picks which of them starts
            // visible.
            loadMultipleRootFragment(R.id.tab_container, TAB_INITIAL,
                    tabFragments[TAB_WEB], tabFragments[TAB_SUPPORT],
                    tabFragments[TAB_DOWNLOAD],tabFragments[TAB_CONTACTS]);
        }

        final int count = navigate.getChildCount();
        for (int i = 0; i < count; i++) {
            final TextView tab = (TextView) navigate.getChildAt(i);
            tab.setSelected(i == TAB_INITIAL);
            // The tag carries the tab's index so the shared click logic knows its target without a
            // closure over i.
            tab.setTag(i);
            if(tab.isSelected()){
                // The selected tab uses 20 and the others 16; the layout's own size applies to
                // unselected tabs until the first switch.
                tab.setTextSize(20);
            }
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int target = (int) v.getTag();
                    // Example: from web (0), tapping contacts (3) sets every tab to 16, selects
                    // tab 3 and sets it to 20, shows tabFragments[3], hides tabFragments[0], and
                    // sets selectedIndex to 3. Tapping the tab already shown does nothing.
                    if (selectedIndex != target) {
                        for(int j=0; j<count; j++){
                            TextView textView=(TextView) navigate.getChildAt(j);
                            textView.setTextSize(16);
                        }
                        updateNavigateSelection(navigate, (int) v.getTag());
                        if(tab.isSelected()){
                            tab.setTextSize(20);
                        }
                        // Must run before selectedIndex is updated, because the old value names
                        // the fragment to hide.
                        showHideFragment(tabFragments[target], tabFragments[selectedIndex]);
                        selectedIndex = target;
                    }
                }
            });
        }

    }

    @Override
    protected void initEvent() {
        init();
    }

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_service;
    }
}
