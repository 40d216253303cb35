/*
 * Drives an inland identification form in which each row is an IdentifyBean held by a RecyclerView
 * adapter and found by its rightKey. A tap on a row sends a click key to the presenter, which
 * loads data. Results come back through the IdentifyInlandView callbacks, which open option
 * pickers. Each choice is written into the row's rightValue and copied into the static
 * IdentifyHomeAct.sharedParams. The region chain runs from the area picker through matchRegion
 * against the cached cities, then loadOffices, then showOffices, and a dealer type choice reshapes
 * which rows exist and which are required. All pickers share the single pickerView field, and
 * region matching does nothing until a city list has been stored.
 */
package com.ellafen.universal_vision_technology.ui.login.identify.inland;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpFragment;
import com.ellafen.universal_vision_technology.bean.AreaBean;
import com.ellafen.universal_vision_technology.bean.CityBean;
import com.ellafen.universal_vision_technology.bean.DealerCategoryBean;
import com.ellafen.universal_vision_technology.bean.IdentifyBean;
import com.ellafen.universal_vision_technology.bean.OfficeBean;
import com.ellafen.universal_vision_technology.bean.constant.AuthKVEnum;
import com.ellafen.universal_vision_technology.bean.constant.AuthKeyEnum;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.login.bind.BindMerchantAct;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.viewmodel.IdentifyViewModel;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the view for InlandIdentifyPresenter. The presenter builds the adapter, the pickers and
 * the data loads, while this class reacts to row clicks and show* callbacks and keeps the row
 * contents in step with the chosen values.
 */
public class InputIdentifyFrm1 extends BaseMvpFragment<IdentifyInlandView, InlandIdentifyPresenter> implements IdentifyInlandView {

    /**
     * Bound by ButterKnife from frm_identify01; initEvent hands it to the presenter, so it must be
     * bound by then.
     */
    @BindView(R.id.rvIdentify)
    RecyclerView rvIdentify;

    /**
     * Holds the form rows that every helper below searches by rightKey through getData(); it stays
     * null until initEvent assigns it.
     */
    private BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter;
    private List<IdentifyBean> pendingItems = new ArrayList<>();
    private List<IdentifyBean> selectedItems = new ArrayList<>();
    private TimePickerView foundingTimePicker;
    /**
     * Holds the last list passed to showCities; the yj_city click and selectRegion do nothing
     * useful while it is null or empty.
     */
    List<CityBean> cities;
    private IdentifyViewModel viewModel;
    String searchText = "";
    /**
     * Read from the "level" argument and used only to build the rows; the level checks elsewhere
     * read the LEVEL row's value instead.
     */
    private boolean firstLevel = false;
    private String companyName;
    /**
     * Read from the "Recertification" argument and passed on when the rows are built.
     */
    boolean recertification;
    /**
     * Opened by the "city" click and closed in showAreas.
     */
    private Dialog loadingDialog;
    /**
     * Reset at the start of each matchRegion call and set to true once a cities entry has matched.
     */
    boolean regionFound;
    /**
     * Copied from the chosen dealer category in showOfficePicker and returned by getRegType; it is
     * null until a dealer type is picked there.
     */
    private String needIdCard;

    /**
     * Inserts item at insertIndex only if no row has the same rightKey. Otherwise each matching
     * row takes item's isRequired, and the refresh goes to position insertIndex. On insert,
     * insertIndex must be between 0 and the list size, or List.add throws
     * IndexOutOfBoundsException.
     */
    private void insertOrUpdateItem(BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, IdentifyBean item, Integer insertIndex) {
        List<IdentifyBean> newAdapters = adapter.getData();
        boolean isAdd=true;
        for (IdentifyBean id:newAdapters){
            if (item.rightKey.equals(id.rightKey)){
                isAdd=false;
                id.isRequired = item.isRequired;
                adapter.notifyItemChanged(insertIndex);
            }
        }
        if (isAdd){
            // Inserts into the adapter's own list and then passes that same list back through
            // setDatas so the view redraws.
            newAdapters.add(insertIndex, item);
            adapter.setDatas(newAdapters);
        }
    }

    /**
     * Sets the label of every row with the key but triggers no redraw, so callers follow it with
     * notifyItemChanged, as showOfficePicker does for SELL_NAME.
     */
    private void setLeftValue(BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, String keyName, String itemValue) {
        adapter.getData().forEach(e -> {
            if (keyName.equals(e.rightKey)) {
                e.leftValue = itemValue;
            }
        });
    }

    /**
     * Returns the first row with the key. When no row matches, it returns a new IdentifyBean that
     * is not in the adapter, so any value written to it is dropped and nothing appears on screen.
     */
    private IdentifyBean findItemByKey(BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, String keyName) {

        for (IdentifyBean e : adapter.getData()) {
            if (keyName.equals(e.rightKey)) {
                return e;
            }
        }
        return new IdentifyBean();
    }

    /**
     * Gives the position of the first row with the key, or 0 when the key is absent, in which case
     * notifyItemChanged(indexOfKey(...)) redraws the first row.
     */
    private Integer indexOfKey(BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, String keyName) {
        List<IdentifyBean> temp = adapter.getData();
        for (int i = 0; i < temp.size(); i++) {
            IdentifyBean item = temp.get(i);
            if (keyName.equals(item.rightKey)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Skips matching rows whose rightValue is empty, so a later row with the same key and a value
     * can still be returned. It returns "" when nothing matches, which lets callers use equals on
     * the result without a null check.
     */
    private String getRightValue(BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, String keyName) {
        for (IdentifyBean e : adapter.getData()) {
            if (keyName.equals(e.rightKey) && StringUtils.isNotEmpty(e.rightValue)) {
                return e.rightValue;
            }
        }
        return "";
    }

    /**
     * Changes the flag only; callers must refresh the row themselves.
     */
    private void setRequired(BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, String keyName, boolean required) {
        adapter.getData().forEach(e -> {
            if (keyName.equals(e.rightKey)) {
                e.isRequired = required;
            }
        });
    }

    /**
     * The keys used here must match the reads in initEvent. level is unboxed by putBoolean, so
     * passing null throws a NullPointerException.
     */
    public static InputIdentifyFrm1 newInstance(Boolean level, boolean recertification, String companyName) {
        Bundle args = new Bundle();
        args.putBoolean("level", level);
        args.putBoolean("Recertification", recertification);
        args.putString("companyName", companyName);
        InputIdentifyFrm1 fragment = new InputIdentifyFrm1();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes every row with the key through the iterator, which avoids a
     * ConcurrentModificationException. It then redraws through setDatas, even when nothing was
     * removed.
     */
    private void removeItemByKey(BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, String rightKey) {
        List<IdentifyBean> adapter1 = adapter.getData();

        Iterator<IdentifyBean> iterator = adapter1.iterator();
        while (iterator.hasNext()) {
            IdentifyBean item = iterator.next();
            if (rightKey.equals(item.rightKey)) {
                iterator.remove();
            }
        }
        adapter.setDatas(adapter1);
    }

    @Override
    public void showCities(List<CityBean> cities) {
        // The picker is built only when a non-empty list is already stored. The incoming list is
        // stored afterwards, so the first call only caches it. Later, the yj_city click passes the
        // stored list back in, and that call opens the picker.
        if (this.cities != null && this.cities.size() > 0) {
            pickerView = getPresenter().buildRegionPicker(getActivity(), cities, adapter, new InlandIdentifyPresenter.PickerCallback() {
                @Override
                public void onConfirmClick(View v) {
                    final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                    tvConfirm.setOnClickListener(view -> confirmPicker(view));
                }

                @Override
                public void onOptionSelected(int options1, int options2, int options3, View v) {

                }

                // returnData passes the current wheel positions to the picker's selection
                // listener, and then the dialog closes.
                private void confirmPicker(View view) {

                    if (pickerView != null) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                }
            });
        }
        this.cities = cities;
    }

    @Override
    public void showOfficesForArea(List<OfficeBean> list, String wrapAreaId) {
        // wrapAreaId becomes the picker type, which decides which row, if any, a selection writes.
        showOfficePicker(list, wrapAreaId);
    }

    @Override
    public String getRegType() {
        return needIdCard;
    }

    /**
     * A single slot shared by every options picker here. Confirm handlers read it at click time,
     * so they act on whichever picker was built most recently.
     */
    private OptionsPickerView pickerView;

    @Override
    public void showAreas(List<AreaBean> areas) {
        // Closes the loading dialog opened by the "city" click before any picker appears.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // When AppUtils.isClickAllowed(200) refuses, the areas are dropped and no picker opens,
        // although the dialog above has already been closed.
        if (AppUtils.isClickAllowed(200)) {
            pickerView = getPresenter().buildAreaPicker(getActivity(), pickerView, adapter, areas, new InlandIdentifyPresenter.PickerCallback() {
                @Override
                public void onConfirmClick(View v) {
                    final TextView tvConfirm1 = (TextView) v.findViewById(R.id.tvConfirm);
                    tvConfirm1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (pickerView != null) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onOptionSelected(int options1, int options2, int options3, View v) {
                    // options1, options2 and options3 index the first, second and third levels of
                    // areas; a selection starts region matching.
                    selectRegion(areas, options1, options2, options3);
                }
            });
        }

    }

    /**
     * Does nothing until cities holds data. The four listed first-level names take the
     * municipality path (isError true), which matches on the picked third-level name. Every other
     * name matches on the second level.
     */
    public void selectRegion(List<AreaBean> areas, int options1, int options2, int options3) {
        if (cities != null && cities.size() > 0) {
            if (areas.get(options1).name.equals("北京")) {
                matchRegion(areas, options1, options2, options3, true);
            } else if (areas.get(options1).name.equals("天津")) {
                //直辖市
                matchRegion(areas, options1, options2, options3, true);
            } else if (areas.get(options1).name.equals("上海")) {
                matchRegion(areas, options1, options2, options3, true);
            } else if (areas.get(options1).name.equals("重庆")) {
                matchRegion(areas, options1, options2, options3, true);
            } else {
                matchRegion(areas, options1, options2, options3, false);
            }
        }
    }

    /**
     * Walks cities in order and applies only the first entry that matches the picked area. On a
     * match it sets the REGION_CITY row to "<cities name> <second-level name>", stores the ids and
     * names in sharedParams, and requests offices for that entry. If nothing matches, no row or
     * parameter changes.
     */
    void matchRegion(List<AreaBean> areas, int regionIndex, int cityIndex, int districtIndex, boolean isError) {
        regionFound = false;
        for (int i = 0; i < cities.size(); i++) {

            // The DEALER_TYPE row decides how the first-level names are compared. The two
            // certified types need an exact match, while any other value, including an empty row,
            // needs only a contains match. The non-municipality branches below behave the same for
            // both.
            if (!"认证工程商".equals(getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey())) && !"高级认证工程商".equals(
                    getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey()))) {
                //非认证工程商，按名称包含匹配
                if (isError) {
                    // Contains match: a cities entry named "上海市" would match a picked first level
                    // "上海", because its name contains the picked name.
                    if (cities.get(i).name.contains(areas.get(regionIndex).name)) {

                        for (int j = 0; j < cities.get(i).second.size(); j++) {

                            String messageStr02 = areas.get(regionIndex).second.get(cityIndex).three.get(districtIndex).name
                                    + ">>>>>" + cities.get(i).second.get(j).name;

                            // In the municipality case the picked third-level name must equal a
                            // second-level cities name exactly, and the picked second level is not
                            // compared.
                            if (areas.get(regionIndex).second.get(cityIndex).three.get(districtIndex).name.equals(cities.get(i).second.get(j).name)) {


                                findItemByKey(adapter, AuthKeyEnum.REGION_CITY.getKey()).rightValue = cities.get(i).name + " " + cities.get(i).second.get(j).name;
                                adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.REGION_CITY.getKey()));

                                // The regionDept* and regionCity* values live in the static
                                // sharedParams, so they outlast this fragment.
                                IdentifyHomeAct.sharedParams.put("regionDeptId", cities.get(i).id);
                                IdentifyHomeAct.sharedParams.put("regionDeptName", cities.get(i).name);
                                IdentifyHomeAct.sharedParams.put("regionCityId", cities.get(i).second.get(j).id);
                                IdentifyHomeAct.sharedParams.put("regionCityName", cities.get(i).second.get(j).name);

                                // Requests offices for the matched second-level id; the return
                                // then ends the whole search.
                                getPresenter().loadOffices(cities.get(i).second.get(j).id);
                                regionFound = true;
                                return;
                            }
                        }
                    }
                } else {
                    // The first-level name is not compared here. The second level of every cities
                    // entry is scanned for the trimmed picked city name.
                    for (int j = 0; j < cities.get(i).second.size(); j++) {
                        String areaName = areas.get(regionIndex).second.get(cityIndex).name;
                        // Drops the last character whenever 市 appears anywhere in the name. "杭州市"
                        // becomes "杭州", which then matches any second-level name containing it.
                        if (areaName.contains("市")) {
                            areaName = areaName.substring(0, areaName.length() - 1);
                        }

                        if (cities.get(i).second.get(j).name.contains(areaName)) {


                            findItemByKey(adapter, AuthKeyEnum.REGION_CITY.getKey()).rightValue = cities.get(i).name + " " + cities.get(i).second.get(j).name;
                            adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.REGION_CITY.getKey()));

                            IdentifyHomeAct.sharedParams.put("regionDeptId", cities.get(i).id);
                            IdentifyHomeAct.sharedParams.put("regionDeptName", cities.get(i).name);
                            IdentifyHomeAct.sharedParams.put("regionCityId", cities.get(i).second.get(j).id);
                            IdentifyHomeAct.sharedParams.put("regionCityName", cities.get(i).second.get(j).name);

                            getPresenter().loadOffices(cities.get(i).second.get(j).id);
                            regionFound = true;
                            return;
                        }
                    }
                }
            } else {
                //认证工程商
                // isError 为 true 时一级行政区是直辖市
                if (isError) {
                    // Certified types need exact equality, so "上海" does not match an entry named
                    // "上海市".
                    if (cities.get(i).name.equals(areas.get(regionIndex).name)) {

                        for (int j = 0; j < cities.get(i).second.size(); j++) {

                            if (areas.get(regionIndex).second.get(cityIndex).three.get(districtIndex).name.equals(cities.get(i).second.get(j).name)) {


                                findItemByKey(adapter, AuthKeyEnum.REGION_CITY.getKey()).rightValue = cities.get(i).name + " " + cities.get(i).second.get(j).name;
                                adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.REGION_CITY.getKey()));

                                IdentifyHomeAct.sharedParams.put("regionDeptId", cities.get(i).id);
                                IdentifyHomeAct.sharedParams.put("regionDeptName", cities.get(i).name);
                                IdentifyHomeAct.sharedParams.put("regionCityId", cities.get(i).second.get(j).id);
                                IdentifyHomeAct.sharedParams.put("regionCityName", cities.get(i).second.get(j).name);

                                getPresenter().loadOffices(cities.get(i).second.get(j).id);
                                regionFound = true;
                                return;
                            }
                        }
                    }
                } else {
                    // Same lookup as the non-certified, non-municipality branch: the trimmed
                    // second-level name is matched by contains across every cities entry.
                    for (int j = 0; j < cities.get(i).second.size(); j++) {
                        String areaName = areas.get(regionIndex).second.get(cityIndex).name;
                        if (areaName.contains("市")) {
                            areaName = areaName.substring(0, areaName.length() - 1);
                        }

                        if (cities.get(i).second.get(j).name.contains(areaName)) {


                            findItemByKey(adapter, AuthKeyEnum.REGION_CITY.getKey()).rightValue = cities.get(i).name + " " + cities.get(i).second.get(j).name;
                            adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.REGION_CITY.getKey()));

                            IdentifyHomeAct.sharedParams.put("regionDeptId", cities.get(i).id);
                            IdentifyHomeAct.sharedParams.put("regionDeptName", cities.get(i).name);
                            IdentifyHomeAct.sharedParams.put("regionCityId", cities.get(i).second.get(j).id);
                            IdentifyHomeAct.sharedParams.put("regionCityName", cities.get(i).second.get(j).name);

                            getPresenter().loadOffices(cities.get(i).second.get(j).id);
                            regionFound = true;
                            return;
                        }
                    }
                }
            }

            if (regionFound) {
                return;
            }
        }
    }

    /**
     * Order matters here. The arguments must be read before buildFieldsWithCompanyName uses them,
     * and adapter must be assigned before the footer is added, because the click handler and every
     * callback go through that field.
     */
    @Override
    protected void initEvent() {
        // Scoped to the host activity, so anything in that activity asking for IdentifyViewModel
        // gets this same instance; it is handed to the next button.
        viewModel = new ViewModelProvider(requireActivity()).get(IdentifyViewModel.class);

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Cities are requested before the rows are built, so the list can already be cached when
        // yj_city is tapped or an area is picked.
        getPresenter().loadCities();
        firstLevel = getArguments().getBoolean("level");
        recertification = getArguments().getBoolean("Recertification");
        companyName = getArguments().getString("companyName");
        adapter = getPresenter().setupAdapter(getActivity(), rvIdentify, getPresenter().buildFieldsWithCompanyName(getActivity(), firstLevel, recertification, companyName), new InlandIdentifyPresenter.ItemClickCallback<String>() {
            @Override
            public void onChildClick(View view, String item, int position) {

                // item is the click key of the tapped row. An empty key and any key not in the
                // switch cause no action.
                if (TextUtils.isEmpty(item)) {
                    //无须处理
                    return;
                }
                // Clicks refused by AppUtils.isClickAllowed(200) are ignored entirely.
                if (!AppUtils.isClickAllowed(200)) {
                    return;
                }
                switch (item) {
                    // Passing the cached list opens the region picker, because showCities builds
                    // it only when a list is already stored.
                    case "yj_city":
                        if (cities != null && cities.size() > 0) {
                            showCities(cities);
                        } else {
                            ToastUtils.showShort("数据为空");
                        }
                        return;
                    // The dialog opens before the load; showAreas closes it.
                    case "city":
                        //所属地区
                        loadingDialog = DialogUtils.showLoadingDialog(getActivity(), "");
                        getPresenter().loadAreas();
                        return;
                    case "role":
                        //经营角色
                        getPresenter().loadOfficesByType("HOME_ROLE");
                        return;
                    case "bind_merchant":
                        // Binding a merchant happens in a separate activity started from here.
                        startActivity(new Intent(getActivity(), BindMerchantAct.class));
                        return;
                    // The choice follows the LEVEL row's value. First level loads dealer types
                    // with the fixed arguments "CN" and "1" and passes the DEALER_TYPE key, which
                    // is the value showOfficePicker checks for its dealer-type branch. Other
                    // levels load categories.
                    case "dealerType":
                        //经销商类型
                        if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))) {
                            getPresenter().loadDealerTypes("CN", "1", "", AuthKeyEnum.DEALER_TYPE.getKey());
                        } else {
                            //二级类型
                            getPresenter().loadDealerCategories();
                        }
                        return;
                    case "foundingTime":
                        //创建时间
                        foundingTimePicker = getPresenter().buildDatePicker(getActivity(), foundingTimePicker, new InlandIdentifyPresenter.DateCallback() {
                            @Override
                            public void onViewReady(View v) {
                                final TextView tvConfirm2 = (TextView) v.findViewById(R.id.tvConfirm);
                                tvConfirm2.setOnClickListener(view -> confirmPicker(view));
                            }

                            private void confirmPicker(View view) {
                                // returnData delivers the selected date to onDateSelected before
                                // the dialog closes.
                                foundingTimePicker.returnData();
                                foundingTimePicker.dismiss();
                            }

                            @Override
                            public void onDateSelected(Date date, View v) {

                                // Both branches write the same formatted date into the TAX_ID row,
                                // so the level does not change the result.
                                if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))) {
                                    findItemByKey(adapter, AuthKeyEnum.TAX_ID.getKey()).rightValue = getPresenter().formatDate(date);
                                    adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.TAX_ID.getKey()));
                                } else {
                                    findItemByKey(adapter, AuthKeyEnum.TAX_ID.getKey()).rightValue = getPresenter().formatDate(date);
                                    adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.TAX_ID.getKey()));
                                }

                            }
                        });
                        return;
                    case "taxpayerType":
                        //纳税人类型
                        getPresenter().loadOfficesByType("TAXPAYER_CATEGORY");
                        return;
                }
            }
        });
        // The next button is built from the finished adapter and the shared view model, so it has
        // to come after setupAdapter.
        adapter.addFooterView(getPresenter().createNextButton(getActivity(), adapter, viewModel));
    }

    /**
     * Copies each category into an OfficeBean so the shared office picker can show it. name and
     * dealerCategoryName both get the category name, which lets the refresh loop in
     * showOfficePicker find the chosen entry again by the name written into the DEALER_TYPE row.
     */
    @Override
    public void showDealerCategories(List<DealerCategoryBean> list, String wrapAreaId) {
        List<OfficeBean> list1=new ArrayList<>();
        for (DealerCategoryBean e:list){
            OfficeBean officeBean=new OfficeBean();
            officeBean.name=e.getCategoryName();
            officeBean.dealerCategoryName=e.getCategoryName();
            officeBean.nameEn=e.getDealerCategoryNameEn();
            // The numeric id becomes the string code, so an id of 12 is stored as "12".
            officeBean.code=e.getId()+"";
            officeBean.committedContractAmount=e.getCommittedContractAmount();
            officeBean.minContractAmount= e.getMinContractAmount();
            officeBean.needBindSeller=e.getNeedBindSeller();
            officeBean.needIdCard=e.getNeedIdCard();
            officeBean.officialLevel=e.getOfficialLevel();
            list1.add(officeBean);
        }
        // wrapAreaId acts as the picker type, so a row changes only if it equals the DEALER_TYPE
        // key, "city" or "TAXPAYER_CATEGORY".
        showOfficePicker(list1, wrapAreaId);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_identify01;
    }

    @Override
    public InlandIdentifyPresenter createPresenter() {
        return new InlandIdentifyPresenter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * An empty list changes nothing and keeps the previous OFFICE value. With one or more offices,
     * the first entry is stored as regionSecId and regionSecName, and no picker opens for the
     * rest.
     */
    @Override
    public void showOffices(List<OfficeBean> list) {

        if (list.size() != 0) {
            // With a single office, first level and the certified types set the OFFICE row
            // directly. Other types leave the row to selectOption, which writes it only when
            // SpUtils.isEnabled() is true.
            if (list.size() == 1) {
                if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))) {
                    IdentifyHomeAct.sharedParams.put("regionSecId", list.get(0).id);
                    IdentifyHomeAct.sharedParams.put("regionSecName", list.get(0).name);

                    findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = list.get(0).name;
                    adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                } else {
                    if ("认证工程商".equals(getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey())) || "高级认证工程商".equals(
                            getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey()))) {
                        IdentifyHomeAct.sharedParams.put("regionSecId", list.get(0).id);
                        IdentifyHomeAct.sharedParams.put("regionSecName", list.get(0).name);

                        findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = list.get(0).name;
                        adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                    } else {
                        IdentifyHomeAct.sharedParams.put("regionSecId", list.get(0).id);
                        IdentifyHomeAct.sharedParams.put("regionSecName", list.get(0).name);

                        selectOption("city", 0, list);
                    }
                }
            } else {
                // All three branches write the first office's name into the OFFICE row, whatever
                // the level or dealer type.
                if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))) {
                    findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = list.get(0).name;
                    adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                } else {
                    //认证工程商，取list第一个值
                    if ("认证工程商".equals(getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey())) || "高级认证工程商".equals(
                            getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey()))) {
                        findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = list.get(0).name;
                        adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                    } else {
                        findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = list.get(0).name;
                        adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                    }
                }
                IdentifyHomeAct.sharedParams.put("regionSecId", list.get(0).id);
                IdentifyHomeAct.sharedParams.put("regionSecName", list.get(0).name);

                // Repeats the same first-office write through selectOption, which has an effect
                // only when SpUtils.isEnabled() is true.
                selectOption("city", 0, list);
            }
        }
    }


    /**
     * Builds a new options picker over list and replaces pickerView. type chooses what a selection
     * writes: "city" sets the OFFICE row and the regionSec values, the DEALER_TYPE key sets the
     * dealer type and reshapes the form, and "TAXPAYER_CATEGORY" sets the tax category. A null or
     * empty list opens nothing.
     */
    public void showOfficePicker(final List<OfficeBean> list, final String type) {

        if (list != null && list.size() != 0) {

            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3,
                              View v) {
                    // The "city" handling stores the picked office identically for every level and
                    // dealer type.
                    if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))) {
                        if ("city".equals(type)) {

                            IdentifyHomeAct.sharedParams.put("regionSecId", list.get(options1).id);
                            IdentifyHomeAct.sharedParams.put("regionSecName", list.get(options1).name);

                            findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = list.get(options1).name;
                            adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                        }
                    } else {
                        if ("city".equals(type)) {
                            if ("认证工程商".equals(getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey())) || "高级认证工程商".equals(getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey()))) {
                                IdentifyHomeAct.sharedParams.put("regionSecId", list.get(options1).id);
                                IdentifyHomeAct.sharedParams.put("regionSecName", list.get(options1).name);
                                findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = list.get(options1).name;
                                adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                            } else {
                                IdentifyHomeAct.sharedParams.put("regionSecId", list.get(options1).id);
                                IdentifyHomeAct.sharedParams.put("regionSecName", list.get(options1).name);
                                findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = list.get(options1).name;
                                adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                            }

                        }
                    }
                    // A dealer type pick writes the row and stores the code and name, then applies
                    // the first list entry whose dealerCategoryName equals the name just written.
                    if (AuthKeyEnum.DEALER_TYPE.getKey().equals(type)) {
                        findItemByKey(adapter, AuthKeyEnum.DEALER_TYPE.getKey()).rightValue = list.get(options1).name;
                        adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.DEALER_TYPE.getKey()));

                        IdentifyHomeAct.sharedParams.put("dealerTypeCode", list.get(options1).code);
                        IdentifyHomeAct.sharedParams.put("dealerTypeName", list.get(options1).name);
                        //界面刷新逻辑
                        for (OfficeBean e : list) {
                            if (e.dealerCategoryName.equals(getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey()))) {
                                needIdCard = e.needIdCard;
                                // SELL_NAME becomes required only when needBindSeller is "1"; any
                                // other value, including null, makes it optional.
                                setRequired(adapter, AuthKeyEnum.SELL_NAME.getKey(), "1".equals(e.needBindSeller));
                                if ("1".equals(e.needBindSeller)) {
                                    // Inserts the SELL_JOB_NUMBER row at position 4, or only
                                    // updates isRequired if it is already present, so repeated
                                    // picks add it once. The list needs at least four rows for the
                                    // insert.
                                    insertOrUpdateItem(adapter, new IdentifyBean(true, "推荐星辰销售工号", "请填写星辰销售工号", 1, AuthKeyEnum.SELL_JOB_NUMBER.getKey()), 4);
                                } else {
                                    // Other categories drop the job-number row, and
                                    // removeItemByKey redraws even if the row was absent.
                                    removeItemByKey(adapter, AuthKeyEnum.SELL_JOB_NUMBER.getKey());
                                }
                                // The SELL_NAME label switches with the same needBindSeller flag
                                // as its required state.
                                setLeftValue(adapter, AuthKeyEnum.SELL_NAME.getKey(), "1".equals(e.needBindSeller) ? "推荐星辰销售" : "星辰销售");

                                adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.SELL_NAME.getKey()));
                                // PARENT_DEALER is required only when needBindSuperior is "1".
                                setRequired(adapter, AuthKeyEnum.PARENT_DEALER.getKey(), "1".equals(e.needBindSuperior));
                                adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.PARENT_DEALER.getKey()));
                                // Only the first matching entry is applied.
                                break;
                            }
                        }
                    } else if (type.equals("TAXPAYER_CATEGORY")) {
                        // The picked taxpayer category name fills the TAX_CATEGORY row.
                        findItemByKey(adapter, AuthKeyEnum.TAX_CATEGORY.getKey()).rightValue = list.get(options1).name;
                        adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.TAX_CATEGORY.getKey()));
                    }
                }
            })
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                    .setLayoutRes(R.layout.dialog_select, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvConfirm2 = (TextView) v.findViewById(R.id.tvConfirm);
                            tvConfirm2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (pickerView != null) {
                                        // returnData fires onOptionsSelect with the current wheel
                                        // position before the dialog closes.
                                        pickerView.returnData();
                                        pickerView.dismiss();
                                    }
                                }
                            });
                        }
                    }).setOutSideCancelable(true)
                    .setDividerColor(Color.parseColor("#EBEDF5"))
                    .setItemVisibleCount(5).build();
            // Labels come from getOfficeNames only when type is "CityName", and every other type
            // uses getOfficeDisplayNames. A "CityName" picker writes no row when a choice is made.
            pickerView.setPicker(type.equals("CityName") ? getPresenter().getOfficeNames(list) : getPresenter().getOfficeDisplayNames(list));
            pickerView.show();
        }
    }

    /**
     * Asks the presenter for a dealer type picker tied to textView, adapter and list. This class's
     * onOptionSelected is empty, so it writes nothing on selection itself.
     */
    public void showIdentifyPicker(TextView textView, List<IdentifyBean> list) {
        pickerView = getPresenter().buildDealerTypePicker(getActivity(), adapter, textView, list, new InlandIdentifyPresenter.PickerCallback() {
            @Override
            public void onConfirmClick(View v) {
                final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pickerView != null) {
                            pickerView.returnData();
                            pickerView.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onOptionSelected(int options1, int options2, int options3, View v) {

            }
        });
    }

    /**
     * Applies entry itemValue of provinceCity as if it had been picked. "city" sets OFFICE and the
     * regionSec values, "dealerType" sets the dealer type and the SELL_NAME amount, and
     * "TAXPAYER_CATEGORY" sets the tax category. itemValue must be a valid index into
     * provinceCity.
     */
    public void selectOption(String itemType, int itemValue, List<OfficeBean> provinceCity) {
        // Nothing at all happens unless SpUtils.isEnabled() returns true.
        if (SpUtils.isEnabled()) {
            if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))) {
                if (itemType.equals("city")) {

                    IdentifyHomeAct.sharedParams.put("regionSecId", provinceCity.get(itemValue).id);
                    IdentifyHomeAct.sharedParams.put("regionSecName", provinceCity.get(itemValue).name);

                    findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = provinceCity.get(itemValue).name;
                    adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));

                }
            } else {
                if (itemType.equals("city")) {
                    if ("认证工程商".equals(getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey())) || "高级认证工程商".equals(getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey()))) {

                        IdentifyHomeAct.sharedParams.put("regionSecId", provinceCity.get(itemValue).id);
                        IdentifyHomeAct.sharedParams.put("regionSecName", provinceCity.get(itemValue).name);

                        findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = provinceCity.get(itemValue).name;
                        adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                    } else {
                        IdentifyHomeAct.sharedParams.put("regionSecId", provinceCity.get(itemValue).id);
                        IdentifyHomeAct.sharedParams.put("regionSecName", provinceCity.get(itemValue).name);

                        findItemByKey(adapter, AuthKeyEnum.OFFICE.getKey()).rightValue = provinceCity.get(itemValue).name;
                        adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.OFFICE.getKey()));
                    }
                }
            }
            // This dealer type path stores the same code and name as the picker path but does not
            // change required flags or rows.
            if (itemType.equals("dealerType")) {
                findItemByKey(adapter, AuthKeyEnum.DEALER_TYPE.getKey()).rightValue = provinceCity.get(itemValue).name;
                adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.DEALER_TYPE.getKey()));

                IdentifyHomeAct.sharedParams.put("dealerTypeCode", provinceCity.get(itemValue).code);
                IdentifyHomeAct.sharedParams.put("dealerTypeName", provinceCity.get(itemValue).name);

                // committedContractAmount decides the "committedContractAmountisnull" flag saved
                // through SpUtils: "0" when an amount exists and "1" when it is null.
                if (provinceCity.get(itemValue).committedContractAmount != null) {

                    SpUtils.putString("committedContractAmountisnull", "0");

                    if (findItemByKey(adapter, AuthKeyEnum.SELL_NAME.getKey()).leftValue.equals(getActivity().getString(R.string.Committed_contract_amount))) {
                        findItemByKey(adapter, AuthKeyEnum.SELL_NAME.getKey()).rightValue = provinceCity.get(itemValue).committedContractAmount;
                        adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.SELL_NAME.getKey()));
                    }

                    // The labelled write above and this one set the same value, so when an amount
                    // exists the SELL_NAME row gets it whatever its label.
                    findItemByKey(adapter, AuthKeyEnum.SELL_NAME.getKey()).rightValue = provinceCity.get(itemValue).committedContractAmount;
                    adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.SELL_NAME.getKey()));
                } else {
                    SpUtils.putString("committedContractAmountisnull", "1");

                    // Without an amount, the SELL_NAME rightValue is set to null only when its
                    // label equals the Committed_contract_amount string.
                    if (findItemByKey(adapter, AuthKeyEnum.SELL_NAME.getKey()).leftValue.equals(getActivity().getString(R.string.Committed_contract_amount))) {
                        findItemByKey(adapter, AuthKeyEnum.SELL_NAME.getKey()).rightValue = provinceCity.get(itemValue).committedContractAmount;
                        adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.SELL_NAME.getKey()));
                    }
                }

            } else if (itemType.equals("TAXPAYER_CATEGORY")) {
                // Same TAX_CATEGORY write as the picker path, using the entry at itemValue.
                findItemByKey(adapter, AuthKeyEnum.TAX_CATEGORY.getKey()).rightValue = provinceCity.get(itemValue).name;
                adapter.notifyItemChanged(indexOfKey(adapter, AuthKeyEnum.TAX_CATEGORY.getKey()));
            }
        }
    }


}
