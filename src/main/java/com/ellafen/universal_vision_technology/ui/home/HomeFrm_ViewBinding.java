package com.ellafen.universal_vision_technology.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.banner.LMBanners;
import com.ellafen.universal_vision_technology.R;

/**
 * Binds HomeFrm's views and click handlers to a source view, and releases them in unbind.
 */
public class HomeFrm_ViewBinding implements Unbinder {
  private HomeFrm target;

  private View viewIvSearch;

  private View viewLlSearch;

  private View viewLlHotProduct;

  private View viewLlCommonSolution;

  private View viewRlMsg;

  @UiThread
  public HomeFrm_ViewBinding(final HomeFrm target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.llHomeTop = Utils.findRequiredViewAsType(source, R.id.llHomeTop, "field 'llHomeTop'", LinearLayout.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.nsScroll, "field 'nsScroll'", ScrollView.class);
    // ivSearch is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    // Click-target views are kept so unbind can detach their listeners.
    viewIvSearch = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLBanners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mLBanners'", LMBanners.class);
    target.rvHomeTab = Utils.findRequiredViewAsType(source, R.id.rvHomeTab, "field 'rvHomeTab'", RecyclerView.class);
    target.tvUniview = Utils.findRequiredViewAsType(source, R.id.tvUniview, "field 'tvUniview'", TextView.class);
    target.tvHotProduct = Utils.findRequiredViewAsType(source, R.id.tvHotProduct, "field 'tvHotProduct'", TextView.class);
    target.ivHotProduct = Utils.findRequiredViewAsType(source, R.id.ivHotProduct, "field 'ivHotProduct'", ImageView.class);
    target.tvCommonSolution = Utils.findRequiredViewAsType(source, R.id.tvCommonSolution, "field 'tvCommonSolution'", TextView.class);
    target.ivCommonSolution = Utils.findRequiredViewAsType(source, R.id.ivCommonSolution, "field 'ivCommonSolution'", ImageView.class);
    // llSearch, llHotProduct, llCommonSolution and rlMsg are click targets only; no field on
    // HomeFrm receives them.
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onClick'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHotProduct, "method 'onClick'");
    viewLlHotProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCommonSolution, "method 'onClick'");
    viewLlCommonSolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMsg, "method 'onClick'");
    viewRlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrm target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding is already marked spent when the fields below are
    // nulled.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.ivBg = null;
    target.llHomeTop = null;
    target.nsScroll = null;
    target.ivSearch = null;
    target.mLBanners = null;
    target.rvHomeTab = null;
    target.tvUniview = null;
    target.tvHotProduct = null;
    target.ivHotProduct = null;
    target.tvCommonSolution = null;
    target.ivCommonSolution = null;

    // Listeners are detached so the views no longer hold a reference back to the fragment.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewLlHotProduct.setOnClickListener(null);
    viewLlHotProduct = null;
    viewLlCommonSolution.setOnClickListener(null);
    viewLlCommonSolution = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
  }
}
