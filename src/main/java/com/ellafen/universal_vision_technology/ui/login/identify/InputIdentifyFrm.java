/*
 * Drives a company identification form. Five text fields open a shared options picker, and a Next
 * button posts an event over EventBus. Clicks reach onClick through the Butter Knife binding. Each
 * picker field calls showPicker with itself as the destination, and showPicker turns identifyList
 * into wheel labels through extractStrings. The picker is rebuilt on every call and stored in
 * pickerView, and its own confirm button reads that field back. The whole flow runs on the main
 * thread from click to dialog.
 */
package com.ellafen.universal_vision_technology.ui.login.identify;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.IdentifyBean;
import com.ellafen.universal_vision_technology.bean.eventbus.BusEvent;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputIdentifyFrm extends BaseMvpFragment<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.tvBusiType)
    TextView tvBusiType;
    @BindView(R.id.etCompanyLegalName)
    EditText etCompanyLegalName;
    @BindView(R.id.tvPerformanceCity)
    TextView tvPerformanceCity;
    @BindView(R.id.tvOffice)
    TextView tvOffice;
    @BindView(R.id.etRegisterFund)
    EditText etRegisterFund;
    @BindView(R.id.etFoundTime)
    EditText etFoundTime;
    @BindView(R.id.etTaxNumber)
    EditText etTaxNumber;
    @BindView(R.id.etApplyTime)
    EditText etApplyTime;
    @BindView(R.id.tvTaxpayerCategory)
    TextView tvTaxpayerCategory;
    @BindView(R.id.tvCityLive)
    TextView tvCityLive;
    @BindView(R.id.etBasePhone)
    EditText etBasePhone;
    @BindView(R.id.etPostCode)
    EditText etPostCode;
    @BindView(R.id.etCompanyAddress)
    EditText etCompanyAddress;
    @BindView(R.id.etWebsite)
    EditText etWebsite;
    @BindView(R.id.etLegalName)
    EditText etLegalName;
    @BindView(R.id.etLegalMobile)
    EditText etLegalMobile;
    @BindView(R.id.etLegalEmail)
    EditText etLegalEmail;
    @BindView(R.id.etManagerName)
    EditText etManagerName;
    @BindView(R.id.etManagerMobile)
    EditText etManagerMobile;
    @BindView(R.id.etAgentCommercialPrincipal)
    EditText etAgentCommercialPrincipal;
    @BindView(R.id.etAgentTechnologyPrincipal)
    EditText etAgentTechnologyPrincipal;
    @BindView(R.id.etAgentUniviewContact)
    EditText etAgentUniviewContact;
    @BindView(R.id.etOfficeContactName)
    EditText etOfficeContactName;
    @BindView(R.id.etAgentMobile)
    EditText etAgentMobile;
    @BindView(R.id.etAgentEmail)
    EditText etAgentEmail;
    /**
     * Holds the picker built by the latest showPicker call. The confirm listener reads this field
     * when clicked, so it acts on whichever picker was built last.
     */
    private OptionsPickerView pickerView;
    /**
     * This is the single source of options for every picker field, so all five selectors offer the
     * same entries. showPicker does nothing while the list is null or empty.
     */
    private List<IdentifyBean> identifyList;

    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Maps each bean to its str in list order, so wheel index i lines up with identifyList.get(i).
     * For null or empty input it returns null rather than an empty list, so callers must check
     * before using the result.
     */
    public List<String> extractStrings(List<IdentifyBean> beans) {
        if (null == beans || beans.size() == 0) return null;
        List<String> list = new ArrayList<>();
        for (IdentifyBean bean : beans) {
            list.add(bean.str);
        }
        return list;
    }

    // Shows an options picker over identifyList; the chosen entry is written into textView.
    public void showPicker(final TextView textView) {
        // This guard keeps a picker from being built with no options, and keeps extractStrings
        // from passing null into setPicker.
        if (null == identifyList || identifyList.size() == 0) return;
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                // The picker has one level, so i is the selected index and i1 and i2 go unused.
                // For example, choosing the third entry gives i = 2 and writes
                // identifyList.get(2).str into the field.
                textView.setText(identifyList.get(i).str);
            }
        }).setLayoutRes(R.layout.dialog_select, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                // The custom dialog_select layout supplies its own confirm view, so that view is
                // wired here by hand.
                TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData must run before dismiss so the current wheel position reaches
                        // onOptionsSelect and is written into the text view. Because outside taps
                        // are set not to cancel, this handler is the path that both records and
                        // closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(false).setDividerColor(Color.parseColor("#EBEDF5")).setItemVisibleCount(5).build();
        // The labels are set in identifyList order before show, so wheel positions match list
        // indices.
        pickerView.setPicker(extractStrings(identifyList));
        pickerView.show();
    }

    @OnClick({R.id.tvBusiType, R.id.tvPerformanceCity, R.id.tvOffice,
            R.id.tvTaxpayerCategory, R.id.tvCityLive, R.id.tvNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBusiType:
                // Each picker field passes itself in, so the chosen label replaces that same
                // field's text.
                showPicker(tvBusiType);
                break;
            case R.id.tvPerformanceCity:
                showPicker(tvPerformanceCity);
                break;
            case R.id.tvOffice:
                showPicker(tvOffice);
                break;
            case R.id.tvTaxpayerCategory:
                showPicker(tvTaxpayerCategory);
                break;
            case R.id.tvCityLive:
                showPicker(tvCityLive);
                break;
            // Next only posts BusEvent(3, 1) through EventBus.getDefault(). The entered values are left in the
            // views here.
            case R.id.tvNext:
                EventBus.getDefault().post(new BusEvent(3, 1));
                break;
        }
    }

    @Override
    @NonNull
    protected int getFragmentLayoutId() {
        // This layout must contain every id the binding requires, or view lookup throws when the
        // fragment is bound.
        return R.layout.frm_identify0;
    }
}
