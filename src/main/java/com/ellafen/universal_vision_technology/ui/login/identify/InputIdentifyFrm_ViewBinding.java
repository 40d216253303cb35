/*
 * Connects InputIdentifyFrm to its inflated layout. The constructor looks up each bound id in
 * source, stores it in the fragment's field, and routes clicks on six views to the fragment's
 * single onClick. The six clickable views are also kept here so unbind can detach their listeners.
 * Construction needs the inflated layout, and unbind may run only once. Unbind clears the
 * fragment's view fields and the listeners so neither side keeps the other reachable after the
 * view is gone.
 */
package com.ellafen.universal_vision_technology.ui.login.identify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;

public class InputIdentifyFrm_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private InputIdentifyFrm target;

  /**
   * Each view field here holds a clickable view only so unbind can remove the listener attached in
   * the constructor.
   */
  private View viewBusiType;

  private View viewPerformanceCity;

  private View viewOffice;

  private View viewTaxpayerCategory;

  private View viewCityLive;

  /**
   * tvNext has no fragment field, so this is the only reference to it kept anywhere in the
   * binding.
   */
  private View viewNext;

  /**
   * Must run on the main thread. source is the root view containing every id looked up below.
   */
  @UiThread
  public InputIdentifyFrm_ViewBinding(final InputIdentifyFrm target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is missing. A
    // layout lacking the view therefore fails here instead of leaving a null field. castView then
    // reuses the description if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvBusiType, "field 'tvBusiType' and method 'onClick'");
    target.tvBusiType = Utils.castView(view, R.id.tvBusiType, "field 'tvBusiType'", TextView.class);
    viewBusiType = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released on the main thread, so a double tap opens one picker, not two. The view is
    // forwarded so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference in this binding.
    target.etCompanyLegalName = Utils.findRequiredViewAsType(source, R.id.etCompanyLegalName, "field 'etCompanyLegalName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPerformanceCity, "field 'tvPerformanceCity' and method 'onClick'");
    target.tvPerformanceCity = Utils.castView(view, R.id.tvPerformanceCity, "field 'tvPerformanceCity'", TextView.class);
    viewPerformanceCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOffice, "field 'tvOffice' and method 'onClick'");
    target.tvOffice = Utils.castView(view, R.id.tvOffice, "field 'tvOffice'", TextView.class);
    viewOffice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRegisterFund = Utils.findRequiredViewAsType(source, R.id.etRegisterFund, "field 'etRegisterFund'", EditText.class);
    target.etFoundTime = Utils.findRequiredViewAsType(source, R.id.etFoundTime, "field 'etFoundTime'", EditText.class);
    target.etTaxNumber = Utils.findRequiredViewAsType(source, R.id.etTaxNumber, "field 'etTaxNumber'", EditText.class);
    target.etApplyTime = Utils.findRequiredViewAsType(source, R.id.etApplyTime, "field 'etApplyTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTaxpayerCategory, "field 'tvTaxpayerCategory' and method 'onClick'");
    target.tvTaxpayerCategory = Utils.castView(view, R.id.tvTaxpayerCategory, "field 'tvTaxpayerCategory'", TextView.class);
    viewTaxpayerCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCityLive, "field 'tvCityLive' and method 'onClick'");
    target.tvCityLive = Utils.castView(view, R.id.tvCityLive, "field 'tvCityLive'", TextView.class);
    viewCityLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBasePhone = Utils.findRequiredViewAsType(source, R.id.etBasePhone, "field 'etBasePhone'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.etCompanyAddress, "field 'etCompanyAddress'", EditText.class);
    target.etWebsite = Utils.findRequiredViewAsType(source, R.id.etWebsite, "field 'etWebsite'", EditText.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.etLegalName, "field 'etLegalName'", EditText.class);
    target.etLegalMobile = Utils.findRequiredViewAsType(source, R.id.etLegalMobile, "field 'etLegalMobile'", EditText.class);
    target.etLegalEmail = Utils.findRequiredViewAsType(source, R.id.etLegalEmail, "field 'etLegalEmail'", EditText.class);
    target.etManagerName = Utils.findRequiredViewAsType(source, R.id.etManagerName, "field 'etManagerName'", EditText.class);
    target.etManagerMobile = Utils.findRequiredViewAsType(source, R.id.etManagerMobile, "field 'etManagerMobile'", EditText.class);
    target.etAgentCommercialPrincipal = Utils.findRequiredViewAsType(source, R.id.etAgentCommercialPrincipal, "field 'etAgentCommercialPrincipal'", EditText.class);
    target.etAgentTechnologyPrincipal = Utils.findRequiredViewAsType(source, R.id.etAgentTechnologyPrincipal, "field 'etAgentTechnologyPrincipal'", EditText.class);
    target.etAgentUniviewContact = Utils.findRequiredViewAsType(source, R.id.etAgentUniviewContact, "field 'etAgentUniviewContact'", EditText.class);
    target.etOfficeContactName = Utils.findRequiredViewAsType(source, R.id.etOfficeContactName, "field 'etOfficeContactName'", EditText.class);
    target.etAgentMobile = Utils.findRequiredViewAsType(source, R.id.etAgentMobile, "field 'etAgentMobile'", EditText.class);
    target.etAgentEmail = Utils.findRequiredViewAsType(source, R.id.etAgentEmail, "field 'etAgentEmail'", EditText.class);
    // tvNext is bound only for its click, so it is looked up but never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This local copy lets the fields be cleared after this.target has been nulled.
    InputIdentifyFrm target = this.target;
    // A second call throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of the torn-down layout.
    target.tvBusiType = null;
    target.etCompanyLegalName = null;
    target.tvPerformanceCity = null;
    target.tvOffice = null;
    target.etRegisterFund = null;
    target.etFoundTime = null;
    target.etTaxNumber = null;
    target.etApplyTime = null;
    target.tvTaxpayerCategory = null;
    target.tvCityLive = null;
    target.etBasePhone = null;
    target.etPostCode = null;
    target.etCompanyAddress = null;
    target.etWebsite = null;
    target.etLegalName = null;
    target.etLegalMobile = null;
    target.etLegalEmail = null;
    target.etManagerName = null;
    target.etManagerMobile = null;
    target.etAgentCommercialPrincipal = null;
    target.etAgentTechnologyPrincipal = null;
    target.etAgentUniviewContact = null;
    target.etOfficeContactName = null;
    target.etAgentMobile = null;
    target.etAgentEmail = null;

    // Removing each listener cuts the link from the view to an anonymous listener that captures
    // target. These fields are non-null here because the constructor either set them all or threw.
    viewBusiType.setOnClickListener(null);
    viewBusiType = null;
    viewPerformanceCity.setOnClickListener(null);
    viewPerformanceCity = null;
    viewOffice.setOnClickListener(null);
    viewOffice = null;
    viewTaxpayerCategory.setOnClickListener(null);
    viewTaxpayerCategory = null;
    viewCityLive.setOnClickListener(null);
    viewCityLive = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
