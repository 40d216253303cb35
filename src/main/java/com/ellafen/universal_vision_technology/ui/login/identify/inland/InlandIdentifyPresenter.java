/*
 * Drives the inland dealer identification form: it creates the row lists for the first-level and
 * second-level forms, binds them into a RecyclerView adapter, and opens date, region, area and
 * dealer-type pickers whose choices update both the adapter rows and the static
 * IdentifyHomeAct.sharedParams map. On the next button, each bound value view's text is copied
 * into sharedParams under its tag and display-only keys are dropped. The map is then validated for
 * the chosen level, and success posts BusEvent(3, 1), after a server job number check when that
 * row is required. Network loads report to the view through getView(), and rows must be bound
 * before their text can be collected.
 */
package com.ellafen.universal_vision_technology.ui.login.identify.inland;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.common.utils.DensityUtils;
import com.ellafen.common.widget.ToastUtils;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.AreaBean;
import com.ellafen.universal_vision_technology.bean.CityBean;
import com.ellafen.universal_vision_technology.bean.DealerCategoryBean;
import com.ellafen.universal_vision_technology.bean.IdentifyBean;
import com.ellafen.universal_vision_technology.bean.OfficeBean;
import com.ellafen.universal_vision_technology.bean.constant.AuthKVEnum;
import com.ellafen.universal_vision_technology.bean.constant.AuthKeyEnum;
import com.ellafen.universal_vision_technology.bean.form.CheckJobNumberForm;
import com.ellafen.universal_vision_technology.bean.vo.DealerCategoryVo;
import com.ellafen.universal_vision_technology.bean.eventbus.BusEvent;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.viewmodel.IdentifyViewModel;
import com.ellafen.universal_vision_technology.utils.BeanUtils;
import com.ellafen.universal_vision_technology.utils.DateUtils2;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.ValidateUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Presenter for IdentifyInlandView; apart from the tracked value views it keeps no form values of
 * its own, and reads and writes the static sharedParams map held by IdentifyHomeAct.
 */
public class InlandIdentifyPresenter extends LifePresenter<IdentifyInlandView> {
    /**
     * Used to resolve the resource strings shown by the validation messages; both validators call
     * getString on it.
     */
    Context context;
    /**
     * Every value view bound by the adapter's convert is appended here, and onNextClicked and
     * submitDraft turn each one into a sharedParams entry keyed by its tag, which is the row's
     * rightKey. The row builders clear it when a new list is made, so views from an earlier list
     * do not feed the map.
     */
    public List<TextView> textViews = new ArrayList<>();
    boolean hasPendingEdit;


    /**
     * The context must be able to resolve this app's string resources, since the validators build
     * their messages from it.
     */
    public InlandIdentifyPresenter(Context context) {
        this.context = context;
    }

    /**
     * 参数表中该key是否未填写
     */
    private boolean isValueEmpty(String key){
        // A key counts as empty when it is absent, mapped to null, or holds only whitespace, so a
        // value of "  " fails the same way a missing one does.
        return !IdentifyHomeAct.sharedParams.containsKey(key) || org.jsoup.helper.StringUtil.isBlank(IdentifyHomeAct.sharedParams.get(key)) ;
    }
    /**
     * 必填字段是否未填写
     */
    private boolean isRequiredMissing(String requiredKey, List<IdentifyBean> fields){
        // A key missing from fields, or present but not required, is never reported as missing;
        // only a required row whose sharedParams value is blank returns true.
        if(!isKeyRequired(fields, requiredKey)){
            return  false;
        }else{
            return  !IdentifyHomeAct.sharedParams.containsKey(requiredKey) || org.jsoup.helper.StringUtil.isBlank(IdentifyHomeAct.sharedParams.get(requiredKey));
        }
    }

    /**
     * When the level row has no value it only shows a prompt. model.setSelectedMessage still runs
     * in that case, and also after the job number request has been sent, but not when a validator
     * returns early.
     */
    private void onNextClicked(BaseGuideAdapter adapter, Activity activity, IdentifyViewModel model, View it){
        // Tags are the rows' rightKey values, so each view overwrites the sharedParams entry for
        // its row with its current text, untrimmed.
        for (TextView textView : textViews) {
            IdentifyHomeAct.sharedParams.put((String) textView.getTag(), textView.getText().toString());
            textView.getText().toString();
        }
        // The level check reads the adapter row's rightValue, while the sharedParams "level" entry
        // comes from the same row's view text copied just above.
        if (!TextUtils.isEmpty(getValueByKey(adapter,AuthKeyEnum.LEVEL.getKey()))) {
            // Maps the first-level label to "1" and every other value to "2"; for example "二级"
            // becomes "2". Both validators later accept only these two codes.
            IdentifyHomeAct.sharedParams.put("level",
                    IdentifyHomeAct.sharedParams.get("level").equals("一级")?"1":"2");
            // These keys hold display text copied from tagged views, such as the city names, role
            // and type labels and office text. The ids and names that the validators check are
            // stored under separate keys like areaCityId and regionDeptId by the pickers, so the
            // display copies are removed first.
            IdentifyHomeAct.sharedParams.remove("yj_city");
            IdentifyHomeAct.sharedParams.remove("city");
            IdentifyHomeAct.sharedParams.remove("role");
            IdentifyHomeAct.sharedParams.remove("dealerType");
            IdentifyHomeAct.sharedParams.remove("bsc");
            // The amount is dropped only when the stored flag equals "1"; any other flag,
            // including a missing one, keeps it.
            if ("1".equals(SpUtils.getString("committedContractAmountisnull"))) {
                IdentifyHomeAct.sharedParams.remove("committedContractAmount");
            }
            // The first-level validator reads only sharedParams, while the second-level one also
            // takes the adapter because it checks which optional rows are marked required.
            if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getValueByKey(adapter,AuthKeyEnum.LEVEL.getKey()))) {
                if(!validateFirstLevelForm()){
                    return;
                }
            }else {
                if(!validateSecondLevelForm(adapter)){
                    return;
                }
            }
            //有销售人员时，判断销售工号是否合法
            if(isKeyRequired(adapter.getData(), AuthKeyEnum.SELL_JOB_NUMBER.getKey())){
                checkSalesJobNumber();
            }else{
                EventBus.getDefault().post(new BusEvent(3, 1));
            }
        } else {
            ToastUtils.showInfo(activity.getString(R.string.p_select_level));
        }
        model.setSelectedMessage(getView().getRegType());
    }
    //销售工号校验
    private void checkSalesJobNumber(){
        // Reads the number from sharedParams, so it must run after onNextClicked has copied the
        // view texts in.
        String sellJobNumber = IdentifyHomeAct.sharedParams.get(AuthKeyEnum.SELL_JOB_NUMBER.getKey());
        ApiClient.getApi().checkJobNumber(new CheckJobNumberForm(sellJobNumber)).enqueue(new BaseResponseCallback<DataResponse>() {
            @Override
            public void onSuccess(Call<DataResponse> call, DataResponse response) {
                // The response data is unboxed as a double, which requires it to hold a Double. A
                // value of 1.0 posts BusEvent(3, 1); any other number shows the wrong job number
                // toast and leaves the user on the form.
                if (1 == (double)response.data) {
                    EventBus.getDefault().post(new BusEvent(3, 1));
                } else {
                    MessageToast.showMessage("请输入正确的推荐星河销售工号");
                }
            }
        });
    }



    /**
     * Returns the first row whose rightKey equals key. When none matches it returns a new detached
     * IdentifyBean, so assignments to it change no row and the following notifyItemChanged shows
     * nothing new.
     */
    private IdentifyBean findBeanByKey(BaseGuideAdapter<IdentifyBean,BaseViewHolder> adapter,String key){
        for (IdentifyBean datum : adapter.getData()) {
            if(key.equals(datum.rightKey)){
                return  datum;
            }
        }
        return new IdentifyBean();
    }
    /**
     * Returns the first matching position, or 0 when the key is absent, in which case callers
     * refresh the first row instead.
     */
    private Integer indexOfKey(BaseGuideAdapter<IdentifyBean,BaseViewHolder> adapter,String key){
        List<IdentifyBean> datum = adapter.getData();
        for (int i = 0; i < datum.size(); i++) {
            if(key.equals(datum.get(i).rightKey)){
                return  i;
            }
        }
        return 0;
    }

    /**
     * Only the level row gets a key here; the other four rows use the constructor without a key
     * argument. Like the other builders it clears textViews before building.
     */
    private List<IdentifyBean> buildDefaultFields(Activity act) {
        List<IdentifyBean> datum = new ArrayList<>();
        if(textViews.size()>0){
            textViews.clear();
        }
        datum.add(new IdentifyBean(true, act.getString(R.string.choose_busi_type), act.getString(R.string.p_choose), "", 2, "level"));
        datum.add(new IdentifyBean(true, act.getString(R.string.company_legal_name), act.getString(R.string.p_input), 1));
        datum.add(new IdentifyBean(true, act.getString(R.string.city_live), act.getString(R.string.p_choose), 2));
        datum.add(new IdentifyBean(true, act.getString(R.string.performance_account_city), act.getString(R.string.p_choose), 2));
        datum.add(new IdentifyBean(true, act.getString(R.string.office), act.getString(R.string.p_choose_local), 2));
        return datum;
    }



    /*****************************************************************************************************
     *                                                                                                   *
     *   判断是否为必填项
     *                                                                                                   *
     *****************************************************************************************************/
    private boolean isKeyRequired(List<IdentifyBean> fields, String key){
        // Returns the isRequired flag of the first row with this key, or false when no row has it;
        // later rows with the same key are ignored.
        for (IdentifyBean field : fields) {
            if(key.equals(field.rightKey)){
                return  field.isRequired;
            }
        }
        return  false;
    }
    /**
     * Rows with an empty value are skipped, so a later row with the same key and a filled value
     * can still be returned. It returns "" rather than null when nothing matches, which lets
     * callers use TextUtils.isEmpty and equals directly.
     */
    private String getValueByKey(BaseGuideAdapter<IdentifyBean,BaseViewHolder> adapter,String key){
        for (IdentifyBean datum : adapter.getData()) {
            if (key.equals(datum.rightKey) && StringUtils.isNotEmpty(datum.rightValue)) {
                return datum.rightValue;
            }
        }
        return  "";
    }



    /*****************************************************************************************************
     *                                                                                                   *
     * 各种控件的构造
     *                                                                                                   *
     *****************************************************************************************************/
    /****************************************************************************************************
     *     一级经销商
     ****************************************************************************************************/
    public List<IdentifyBean> buildFirstLevelFields(Activity act) {
        // Builds the 29 first-level rows in display order, with the level row preset to the
        // first-level label so getValueByKey reports it at once. As convert in setupAdapter
        // decides, rightType 1 rows become edit fields, 2 become picker text with an arrow, and 3
        // become read-only text.
        List<IdentifyBean> datum = new ArrayList<>();
        // Clearing here drops views from the previous list; the new rows add their views back as
        // the adapter binds them.
        if(textViews.size()>0){
            textViews.clear();
        }
        datum.add(new IdentifyBean(true, act.getString(R.string.choose_busi_type), act.getString(R.string.p_choose), "一级", 2,"level"));
        datum.add(new IdentifyBean(true, act.getString(R.string.dealer_role), act.getString(R.string.p_choose), 2,"role"));
        datum.add(new IdentifyBean(true, act.getString(R.string.dealer_classification), act.getString(R.string.p_choose), 2,"dealerType"));
        datum.add(new IdentifyBean(false, act.getString(R.string.Recommend_yushi_sales), act.getString(R.string.Recommend_sales), 1,"recommendYushiSellName"));

        datum.add(new IdentifyBean(true, act.getString(R.string.company_name), act.getString(R.string.p_input), 1,"companyName"));
        datum.add(new IdentifyBean(true, act.getString(R.string.city_live), act.getString(R.string.p_choose), 2,"city"));
        datum.add(new IdentifyBean(true, act.getString(R.string.performance_account_city), act.getString(R.string.p_choose), 2,"yj_city"));
        // The office and apply time rows are type 3, so convert shows them read-only with no click
        // registration, and the apply time row is filled with the current time when it binds.
        datum.add(new IdentifyBean(true, act.getString(R.string.office), act.getString(R.string.p_choose), 3,"bsc"));
        datum.add(new IdentifyBean(false, act.getString(R.string.registered_fund), act.getString(R.string.p_input), 1,"registeredFund"));
        datum.add(new IdentifyBean(false, act.getString(R.string.founding_time), act.getString(R.string.p_input), 2,"foundingTime"));
        // The tax row is required here and checked by validateFirstLevelForm, but convert
        // collapses this row to zero height.
        datum.add(new IdentifyBean(true, act.getString(R.string.tax_register_number), act.getString(R.string.p_input), 1,"taxId"));
        datum.add(new IdentifyBean(true, act.getString(R.string.apply_time), act.getString(R.string.p_input), 3,"applyTime"));
        datum.add(new IdentifyBean(false, act.getString(R.string.taxpayer_category), act.getString(R.string.p_choose), "", 2,"taxpayerType"));
        datum.add(new IdentifyBean(false, act.getString(R.string.base_phone), act.getString(R.string.p_input), 1,"generalNumber"));
        datum.add(new IdentifyBean(false, act.getString(R.string.postcode), act.getString(R.string.p_input), 1,"postcode"));
        datum.add(new IdentifyBean(true, act.getString(R.string.company_address), act.getString(R.string.p_input), 1,"detailedAddress"));
        datum.add(new IdentifyBean(false, act.getString(R.string.website), act.getString(R.string.p_input), 1,"url"));
        datum.add(new IdentifyBean(true, act.getString(R.string.legal_name), act.getString(R.string.p_input), 1,"legalPersonName"));
        datum.add(new IdentifyBean(true, act.getString(R.string.mobile_number), act.getString(R.string.p_input), 1,"legalPersonPhone"));
        datum.add(new IdentifyBean(false, act.getString(R.string.email), act.getString(R.string.p_input), 1,"legalPersonMail"));
        datum.add(new IdentifyBean(true, act.getString(R.string.general_name), act.getString(R.string.p_input), 1,"generalManagerName"));
        datum.add(new IdentifyBean(true, act.getString(R.string.mobile_number), act.getString(R.string.p_input), 1,"generalManagerPhone"));
        datum.add(new IdentifyBean(false, act.getString(R.string.email), act.getString(R.string.p_input), 1,"generalManagerMail"));
        datum.add(new IdentifyBean(true, act.getString(R.string.agent_commercial_principal), act.getString(R.string.p_input), 1,"commercialOfficerName"));
        datum.add(new IdentifyBean(true, act.getString(R.string.mobile_number), act.getString(R.string.p_input), 1,"commercialOfficerPhone"));
        datum.add(new IdentifyBean(true, act.getString(R.string.email), act.getString(R.string.p_input), 1,"commercialOfficerMail"));
        datum.add(new IdentifyBean(false, act.getString(R.string.agent_technology_principal), act.getString(R.string.p_input), 1,"technicalDirectorName"));
        datum.add(new IdentifyBean(false, act.getString(R.string.mobile_number), act.getString(R.string.p_input), 1,"technicalDirectorPhone"));
        datum.add(new IdentifyBean(false, act.getString(R.string.email), act.getString(R.string.p_input), 1,"technicalDirectorMail"));
        return datum;
    }


    /**
     * 返回空的字段列表
     */
    public  List<IdentifyBean> getEmptyFields(){
        List<IdentifyBean> datum = new ArrayList<>();
        return   datum;
    }

    /************************************************************************************************************************
     *
     *   二级经销商基础字段
     *
     ************************************************************************************************************************/
    public List<IdentifyBean> buildSecondLevelFields(Activity act) {
        // Builds the 14 second-level rows, with the level row preset to the second-level label.
        // Compared with the first-level list it adds the recommended parent dealer row, makes the
        // office and tax rows optional, and leaves out the founding, contact, legal person and
        // manager rows.
        List<IdentifyBean> datum = new ArrayList<>();
        if(textViews.size()>0){
            textViews.clear();
        }

        datum.add(new IdentifyBean(true, act.getString(R.string.choose_busi_type), act.getString(R.string.p_choose), "二级", 2,"level"));
        datum.add(new IdentifyBean(true, act.getString(R.string.dealer_role), act.getString(R.string.p_choose), 2,"role"));
        datum.add(new IdentifyBean(true, act.getString(R.string.dealer_classification), act.getString(R.string.p_chooseen), 2,"dealerType"));
        datum.add(new IdentifyBean(false, act.getString(R.string.Recommend_yushi_sales), act.getString(R.string.Recommend_sales), 1,"recommendYushiSellName"));
        datum.add(new IdentifyBean(false, act.getString(R.string.Recommended_binding_level), act.getString(R.string.Recommended_binding_level_default), 1,"recommendParentDealerName"));

        datum.add(new IdentifyBean(true, act.getString(R.string.company_legal_name), act.getString(R.string.company_legal_name_default), 1,"companyName"));
        datum.add(new IdentifyBean(true, act.getString(R.string.city_live), act.getString(R.string.city_live_default), 2,"city"));
        datum.add(new IdentifyBean(true, act.getString(R.string.performance_account_city), act.getString(R.string.p_chooseen), 2,"yj_city"));
        // The office row has an empty hint and is optional, and validateSecondLevelForm checks no
        // office key.
        datum.add(new IdentifyBean(false, act.getString(R.string.office), "", 3,"bsc"));
        datum.add(new IdentifyBean(true, act.getString(R.string.company_address), act.getString(R.string.company_address_default), 1,"detailedAddress"));

        datum.add(new IdentifyBean(false, act.getString(R.string.tax_register_number), act.getString(R.string.p_input), 1,"taxId"));
        datum.add(new IdentifyBean(true, act.getString(R.string.agent_commercial_principal), act.getString(R.string.input_agent_commercial_principal), 1,"commercialOfficerName"));
        datum.add(new IdentifyBean(true, act.getString(R.string.sale_mobile_number), act.getString(R.string.input_sale_mobile_number), 1,"commercialOfficerPhone"));
        datum.add(new IdentifyBean(true, act.getString(R.string.sale_email), act.getString(R.string.input_sale_email), 1,"commercialOfficerMail"));
        return datum;
    }


    /**
     * Builds the second wheel of the region picker: one inner list per top-level entry, holding
     * the names of its second entries. It keeps the order of getCityNameList, so the same wheel
     * positions index both. It returns null for a null or empty list.
     */
    public List<List<String>> buildCityOptions(List<CityBean> cities) {
        if(null != cities && cities.size()!= 0){
            List<List<String>> datum = new ArrayList<>();
            for (int i = 0; i < cities.size(); i++) {
                List<String> listUnder1 = new ArrayList<>();
                for (int i1 = 0; i1 < cities.get(i).second.size(); i1++) {
                    listUnder1.add(cities.get(i).second.get(i1).name);
                }
                datum.add(listUnder1);
            }
            return datum;
        }
        return  null;
    }


    /**
     * The pattern gives a four-digit year followed by a two-digit month and a two-digit day,
     * joined by hyphens, in the device's default time zone.
     */
    public String formatDate(Date date) {
       SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); //设置日期格式
       String time = dateFormat.format(date);
        return time;
    }

    /**
     * The pvTime argument is replaced by the newly built picker, which is shown at once and
     * returned so the caller can keep or dismiss it.
     */
    public com.bigkoo.pickerview.view.TimePickerView buildDatePicker(Activity activity, com.bigkoo.pickerview.view.TimePickerView pvTime,DateCallback callback) {
        // selectedDate is both the initial wheel position and the upper bound of setRangDate, so
        // the picker starts at the current time and cannot go past it.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is the first month of the year; this is the
        // lower bound of the range.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);

        //时间选择器 ，自定义布局，可选范围为1900年1月1日至今
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The callback is optional; with null, the chosen date is dropped.
                if(callback != null){
                    callback.onDateSelected(date,v);
                }
            }
        })
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setLayoutRes(R.layout.date_select, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                        // onViewReady hands the custom date_select layout to the caller. This
                        // method attaches no click handler to its confirm button, so the caller
                        // has to wire it.
                        if (callback != null) {
                            callback.onViewReady(v);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setOutSideColor(0)
                .setOutSideCancelable(true)
                .build();
        // The built picker shows only the year, month and day columns. Its outside colour is 0,
        // which is fully transparent, so the screen behind is not dimmed, and tapping outside
        // cancels it.
        pvTime.show();
        return pvTime;
    }

    /**
     * Lets the caller wire the custom layout and receive the chosen date; passing null skips both.
     */
    public interface DateCallback {
        public void onViewReady(View v);
        public void onDateSelected(Date date,View v);
    }



    /*****************************************************************************************************
     *     地区选择器
     *                                                                                                   *
     *
     *****************************************************************************************************/

    public com.bigkoo.pickerview.view.OptionsPickerView buildRegionPicker(Activity activity, List<CityBean> cities,BaseGuideAdapter<IdentifyBean,BaseViewHolder> adapter,PickerCallback callback) {
        // Returns null without showing anything when the city list is null or empty, so callers
        // must handle a null picker.
        if(null != cities &&  cities.size() != 0){
            Integer color = Color.parseColor("#EBEDF5");
            com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (SpUtils.isInland()) {
                        // In every branch the performance city row text is the two chosen names
                        // joined by a space. For example, options1 = 1 and options2 = 0 give
                        // cities.get(1).name + " " + cities.get(1).second.get(0).name.
                        if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getValueByKey(adapter,AuthKeyEnum.LEVEL.getKey()))) {//一级经销商
                            findBeanByKey(adapter,AuthKeyEnum.REGION_CITY.getKey()).rightValue = cities.get(options1).name + " " + cities.get(options1).second.get(options2).name;
                            adapter.notifyItemChanged(indexOfKey(adapter,AuthKeyEnum.REGION_CITY.getKey()));
                        }else {//二级经销商
                            // Beyond setting the text, the dealer type decides the row's required
                            // flag: the certified engineer type clears it, the senior certified
                            // engineer type sets it, and any other type leaves it as built.
                            // notifyItemChanged then redraws the required marker.
                            if ("认证工程商".equals(getValueByKey(adapter,AuthKeyEnum.DEALER_TYPE.getKey()))){ //认证工程商注册城市非必填
                                findBeanByKey(adapter,AuthKeyEnum.REGION_CITY.getKey()).isRequired = false;
                                findBeanByKey(adapter,AuthKeyEnum.REGION_CITY.getKey()).rightValue = cities.get(options1).name + " " + cities.get(options1).second.get(options2).name;
                                adapter.notifyItemChanged(indexOfKey(adapter,AuthKeyEnum.REGION_CITY.getKey()));
                            } else if (getValueByKey(adapter,AuthKeyEnum.DEALER_TYPE.getKey()).equals("高级认证工程商")) {
                                findBeanByKey(adapter,AuthKeyEnum.REGION_CITY.getKey()).isRequired = true;
                                findBeanByKey(adapter,AuthKeyEnum.REGION_CITY.getKey()).rightValue = cities.get(options1).name + " " + cities.get(options1).second.get(options2).name;
                                adapter.notifyItemChanged(indexOfKey(adapter,AuthKeyEnum.REGION_CITY.getKey()));
                            }else{
                                findBeanByKey(adapter,AuthKeyEnum.REGION_CITY.getKey()).rightValue = cities.get(options1).name + " " + cities.get(options1).second.get(options2).name;
                                adapter.notifyItemChanged(indexOfKey(adapter,AuthKeyEnum.REGION_CITY.getKey()));
                            }
                        }
                        // Stores the ids and names that validateFirstLevelForm checks: the
                        // top-level entry fills the regionDept keys and the second-level entry
                        // fills the regionCity keys.
                        IdentifyHomeAct.sharedParams.put("regionDeptId",cities.get(options1).id);
                        IdentifyHomeAct.sharedParams.put("regionDeptName", cities.get(options1).name);
                        IdentifyHomeAct.sharedParams.put("regionCityId", cities.get(options1).second.get(options2).id);
                        IdentifyHomeAct.sharedParams.put("regionCityName", cities.get(options1).second.get(options2).name);
                        // Loading offices for the chosen city is asynchronous; the result reaches
                        // the view through showOffices, and nothing here waits for it.
                        loadOffices(cities.get(options1).second.get(options2).id);
                    }
                    // Unlike the row updates above, this callback runs whether or not
                    // SpUtils.isInland() is true.
                    if(callback != null){
                        callback.onOptionSelected(options1,options2,options3,v);
                    }
                }
            })
                    .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                    .setLayoutRes(R.layout.dialog_select, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                            // onConfirmClick hands over the custom dialog_select layout as soon as
                            // the layout is built. The caller can pass it to bindConfirmButton so
                            // the confirm button delivers the wheel positions.
                            if (callback != null) {
                                callback.onConfirmClick(v);
                            }
                        }
                    })
                    .setOutSideCancelable(true)
                    .setDividerColor(color)
                    .setItemVisibleCount(6)
                    .build();
            // Both wheels are built from the same city list, so each first-wheel position matches
            // the inner list at that index.
            pvOptions.setPicker(getCityNameList(cities), buildCityOptions(cities));//二级选择器
            pvOptions.show();
            return  pvOptions;
        }else {
            return null;
        }
    }

    /**
     * onConfirmClick is called with the picker's custom layout view when that layout is built, not
     * when the confirm button is pressed.
     */
    public interface PickerCallback{
        public void onOptionSelected(int options1, int options2, int options3, View v);
        public void onConfirmClick(View v);
    }
    /**
     * tag carries the clicked view's tag, which setupAdapter sets to the row's rightKey, and
     * position is the adapter position.
     */
    public interface ItemClickCallback<T>{
        public void onChildClick(View v,T tag,int position);
    }




    /*****************************************************************************************************
     * 各种Adapter的抽象
     *
     *****************************************************************************************************/

    public BaseGuideAdapter setupAdapter(Activity activity,RecyclerView rvIdentify,List<IdentifyBean> items,ItemClickCallback callback ){
        // setCompoundDrawables draws a drawable at its existing bounds, and those start empty, so
        // the bounds are first set to the image's minimum size.
        final Drawable right = activity.getResources().getDrawable(R.mipmap.more_enter);
        // 这一步必须要做,否则不会显示.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        rvIdentify.setLayoutManager(new LinearLayoutManager(activity));
        // A cache of 50 views is larger than the longest list here, which has 29 rows, so rows
        // scrolled off screen can stay bound instead of being rebound.
        rvIdentify.setItemViewCacheSize(50);
        // getLceLayoutParams and initEmpty supply no layout params and no empty view.
        BaseGuideAdapter identifyAdapter = new BaseGuideAdapter<IdentifyBean, BaseViewHolder>(R.layout.item_identify) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvReload) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, IdentifyBean item) {
                LinearLayout linearLayout = helper.getView(R.id.ll);
                helper.setText(R.id.tvLeftValue, item.leftValue);
                TextView rightText = helper.getView(R.id.tvRightValue);
                EditText rightEdit = helper.getView(R.id.etRightValue);
                TextView requiredText = helper.getView(R.id.tvRequired);
                // The first filter drops an insertion that is exactly a newline, and the second
                // drops one that is exactly a single space; returning null keeps the input. Pasted
                // text such as "a b" is not a single space, so it passes.
                rightEdit.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.toString().contentEquals("\n")) {
                            return "";
                        }
                        return null;
                    }
                }, new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.toString().equals(" ")) {
                            return "";
                        }
                        return null;
                    }
                }});
                // The input type is reset to plain text on every bind because rows are recycled;
                // the phone and postcode branches below change it again for their keys.
                rightEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                // Writes the field text back into the row on both gaining and losing focus, so
                // typed text reaches item.rightValue only once focus moves, and a rebind before
                // that shows the older rightValue.
                rightEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        EditText view = (EditText) v;
                        item.rightValue = view.getText().toString();
                    }
                });
                if(item.rightKey!= null){
                    ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                    // Collapsed rows are still bound, so their views still join textViews and
                    // their values are still copied into sharedParams.
                    if(item.rightKey.equals(AuthKeyEnum.ROLE.getKey())
                            || item.rightKey.equals(AuthKeyEnum.LEVEL.getKey())
                            || item.rightKey.equals(AuthKeyEnum.TAX_ID.getKey())){//role、level和税务登记号所在行高度设为0隐藏
                        layoutParams.height = 0;
                    }else{
                        // Every other keyed row gets a fixed height of 64 dp.
                        layoutParams.height = DensityUtils.dp2px(64.0F);
                    }
                    linearLayout.setLayoutParams(layoutParams);
                    if (item.rightKey.equals("generalManagerPhone")
                            || item.rightKey.equals("legalPersonPhone")
                            || item.rightKey.equals("commercialOfficerPhone")
                            || item.rightKey.equals("technicalDirectorPhone")) {
                        // setFilters replaces the whole filter array, so phone rows keep only the
                        // 11-character limit and no longer drop newlines or spaces.
                        rightEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                        rightEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }
                    // Postcode rows get numeric input but keep the newline and space filters set
                    // above.
                    if (item.rightKey.equals("postcode") ) {
                        rightEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                }
                // INVISIBLE rather than GONE keeps the marker's space, so labels line up whether
                // or not a row is required.
                if (item.isRequired){
                    requiredText.setVisibility(View.VISIBLE);
                }else {
                    requiredText.setVisibility(View.INVISIBLE);
                }
                // The click on tvRightValue is registered only for picker rows; the child-click
                // listener set below turns it into ItemClickCallback.onChildClick.
                if (2 == item.rightType) {//选择器
                    rightText.setVisibility(View.VISIBLE);
                    rightEdit.setVisibility(View.GONE);
                    rightText.setHint(item.rightHint);
                    rightText.setText(item.rightValue);
                    rightText.setTag(item.rightKey);
                    rightText.setCompoundDrawables(null, null, right, null); // 设置右图标
                    rightText.setCompoundDrawablePadding(10);
                    helper.addOnClickListener(R.id.tvRightValue);
                    textViews.add(rightText);
                } else if (3 == item.rightType) {//只读文本
                    rightText.setVisibility(View.VISIBLE);
                    rightEdit.setVisibility(View.GONE);
                    rightText.setHint(item.rightHint);
                    rightText.setText(item.rightValue);
                    rightText.setTag(item.rightKey);
                    textViews.add(rightText);
                    rightText.setCompoundDrawables(null, null, null, null); // 不显示图标
                    // The apply time row always shows the current time when bound, ignoring
                    // rightValue. That text is what onNextClicked copies into sharedParams under
                    // applyTime, and validateFirstLevelForm then checks it with isValidDate.
                    if(item.rightKey != null && item.rightKey.equals("applyTime")){ //申请时间，默认为当前时间
                        rightText.setText(DateUtils2.formatTime(System.currentTimeMillis()));
                    }
                    // Within this presenter, a company name row is type 3 only when
                    // buildFieldsWithCompanyName substitutes it, and it is then drawn in grey.
                    if("companyName".equals(item.rightKey)){
                        rightText.setTextColor(Color.parseColor("#AFB3BF"));
                    }
                } else {
                    // Edit rows are tagged with rightKey so the next button can map their text to
                    // sharedParams, just as picker and read-only rows are tagged above.
                    rightText.setVisibility(View.GONE);
                    rightEdit.setVisibility(View.VISIBLE);
                    rightEdit.setHint(item.rightHint);
                    rightEdit.setTag(item.rightKey);
                    rightEdit.setText(item.rightValue);
                    textViews.add(rightEdit);
                }
            }
        };
        // The adapter is attached before its data is set; textViews fills as rows are bound, not
        // when setDatas runs.
        rvIdentify.setAdapter(identifyAdapter);
        identifyAdapter.setDatas(items);
        identifyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the value text view are forwarded, and a null callback drops
                // them.
                if (view.getId() == R.id.tvRightValue) {
                    if(callback != null){
                        callback.onChildClick(view,view.getTag(),position);
                    }
                }
            }
        });
        return identifyAdapter;
    }


    /**
     * Picker over the str labels of dealerTypes. A selection writes the chosen label straight into
     * the given TextView, not into any row, so the value reaches sharedParams only if that view is
     * in textViews at the next copy. It returns null for a null or empty list.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView buildDealerTypePicker(Activity activity,BaseGuideAdapter<IdentifyBean,BaseViewHolder> adapter,TextView textView,List<IdentifyBean> dealerTypes,PickerCallback callback){
        if(null != dealerTypes && dealerTypes.size() != 0){
            Integer color = Color.parseColor("#EBEDF5");
            com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                        textView.setText(dealerTypes.get(options1).str);
                    // The callback receives the raw wheel positions; only options1 is meaningful
                    // for this one-wheel picker.
                    if(callback != null){
                        callback.onOptionSelected(options1,options2,options3,v);
                    }
                }
            })
                    .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                    .setLayoutRes(R.layout.dialog_select, new com.bigkoo.pickerview.listener.CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            final TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                            if (callback != null) {
                                callback.onConfirmClick(v);
                            }
                        }
                    })
                    .setOutSideCancelable(true)
                    .setDividerColor(color)
                    .setItemVisibleCount(5)
                    .build();
            // The single wheel is built from dealerTypes in order, so options1 in the listener
            // indexes dealerTypes directly.
            pvOptions.setPicker(getBeanStrings(dealerTypes));//一级选择器
            pvOptions.show();
            return pvOptions;
        }else{
            return null;
        }
    }


    /**
     * Three-wheel picker over provinces, cities and districts. A selection sets the city row text
     * and the area keys in sharedParams; an empty or null list returns null without showing
     * anything.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView buildAreaPicker(Activity activity, com.bigkoo.pickerview.view.OptionsPickerView pickerView,BaseGuideAdapter<IdentifyBean,BaseViewHolder> adapter, List<AreaBean> areas,PickerCallback callback){
        if(null != areas && areas.size() != 0){
            Integer color = Color.parseColor("#EBEDF5");
            com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (SpUtils.isInland()) {
                        if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getValueByKey(adapter,AuthKeyEnum.LEVEL.getKey()))) {//一级
                            // A city with districts gives "province city district" text, and one
                            // without gives "province city". All three level and dealer type
                            // branches assign the text in the same way.
                            if (areas.get(options1).second.get(options2).three.size() > 0) {
                                findBeanByKey(adapter,AuthKeyEnum.CITY.getKey()).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name + " " + areas.get(options1).second.get(options2).three.get(options3).name;
                            } else {
                                findBeanByKey(adapter,AuthKeyEnum.CITY.getKey()).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name;
                            }
                            adapter.notifyItemChanged(indexOfKey(adapter,AuthKeyEnum.CITY.getKey()));
                        } else {//二级
                            if ("认证工程商".equals(getValueByKey(adapter,AuthKeyEnum.DEALER_TYPE.getKey()))
                                    || "高级认证工程商".equals(getValueByKey(adapter,AuthKeyEnum.DEALER_TYPE.getKey()))) { //认证工程商或者高级认证工程商
                                if (areas.get(options1).second.get(options2).three.size() > 0) {
                                    findBeanByKey(adapter,AuthKeyEnum.CITY.getKey()).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name + " " + areas.get(options1).second.get(options2).three.get(options3).name;
                                } else {
                                    findBeanByKey(adapter,AuthKeyEnum.CITY.getKey()).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name;
                                }
                                adapter.notifyItemChanged(indexOfKey(adapter,AuthKeyEnum.CITY.getKey()));
                            } else {//二级
                                if (areas.get(options1).second.get(options2).three.size() > 0) {
                                    findBeanByKey(adapter,AuthKeyEnum.CITY.getKey()).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name + " " + areas.get(options1).second.get(options2).three.get(options3).name;
                                } else {
                                    findBeanByKey(adapter,AuthKeyEnum.CITY.getKey()).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name;
                                }
                                adapter.notifyItemChanged(indexOfKey(adapter,AuthKeyEnum.CITY.getKey()));
                            }
                        }
                        IdentifyHomeAct.sharedParams.put("areaProvinceId",areas.get(options1).id);
                        IdentifyHomeAct.sharedParams.put("areaProvinceName",areas.get(options1).name);
                        IdentifyHomeAct.sharedParams.put("areaCityId",areas.get(options1).second.get(options2).id);
                        IdentifyHomeAct.sharedParams.put("areaCityName",areas.get(options1).second.get(options2).name);
                        // When the chosen city has no districts, the city's own id and name fill
                        // the district keys. For example, city B with an empty three list stores
                        // B's id as areaDistrictId, so the district checks in both validators
                        // still pass.
                        if (areas.get(options1).second.get(options2).three.size() > 0) {
                            IdentifyHomeAct.sharedParams.put("areaDistrictId", areas.get(options1).second.get(options2).three.get(options3).id);
                        } else {
                            IdentifyHomeAct.sharedParams.put("areaDistrictId", areas.get(options1).second.get(options2).id);
                        }
                        if (areas.get(options1).second.get(options2).three.size() > 0) {
                            IdentifyHomeAct.sharedParams.put("areaDistrictName", areas.get(options1).second.get(options2).three.get(options3).name);
                        } else {
                            IdentifyHomeAct.sharedParams.put("areaDistrictName", areas.get(options1).second.get(options2).name);
                        }
                        // This callback sits inside the SpUtils.isInland() check, so when that
                        // check is false a selection changes nothing and notifies no one.
                        if(callback != null){
                            callback.onOptionSelected(options1,options2,options3,v);
                        }
                    }
                }
            })
                    .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                    .setLayoutRes(R.layout.dialog_select, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                            if (callback != null) {
                                callback.onConfirmClick(v);
                            }
                        }
                    })
                    .setOutSideCancelable(true)
                    .setDividerColor(color)
                    .setItemVisibleCount(4)
                    .build();
            // The three name lists come from the same area list, so the positions options1,
            // options2 and options3 index areas, second and three directly.
            pvOptions.setPicker(getProvinceNames(areas), getCityNames(areas), getDistrictNames(areas));//三级选择器
            pvOptions.show();
            return pvOptions;
        }else {
            return null;
        }
    }



    /*****************************************************************************************************
     *                                                                                                   *
     *    各种网络请求
     *                                                                                                   *
     *****************************************************************************************************/


    public void loadDealerCategories(){
        // The response's DealerCategoryVo list is converted into DealerCategoryBean items, which
        // are shown under the dealer type key.
        ApiClient.getApi().getDealerCategories().enqueue(new BaseResponseCallback<DataResponse<List<DealerCategoryVo>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<DealerCategoryVo>>> call, DataResponse<List<DealerCategoryVo>> response) {
                List<DealerCategoryBean> array =  BeanUtils.convertList(DealerCategoryBean.class, response.data);
                getView().showDealerCategories(array,AuthKeyEnum.DEALER_TYPE.getKey());
            }
        });
    }

   /**
    * Draft path with no validation: it copies trimmed view texts, converts the level label to "1"
    * or "2", drops the two city display keys, and posts BusEvent(3, 1) when the level row has a
    * value. Unlike onNextClicked it keeps the role, dealerType, bsc and committedContractAmount
    * entries.
    */
   public void submitDraft(Activity activity,BaseGuideAdapter<IdentifyBean,BaseViewHolder> adapter){
       for (TextView textView : textViews) {
           IdentifyHomeAct.sharedParams.put((String) textView.getTag(), textView.getText().toString().trim());
       }
       // The level entry is read from sharedParams here, before the adapter's level row is checked
       // below.
       IdentifyHomeAct.sharedParams.put("level",IdentifyHomeAct.sharedParams.get("level").equals("一级")?"1":"2");
       IdentifyHomeAct.sharedParams.remove("yj_city");
       IdentifyHomeAct.sharedParams.remove("city");
       if (!TextUtils.isEmpty(getValueByKey(adapter,AuthKeyEnum.LEVEL.getKey()))) {
           EventBus.getDefault().post(new BusEvent(3, 1));
       } else {
           ToastUtils.showInfo(activity.getString(R.string.p_select_level));
       }
   }


    /*****************************************************************************************************
     *                                                                                                   *
     *    数据校验
     *                                                                                                   *
     *****************************************************************************************************/
  public boolean validateFirstLevelForm(){
      //经销商级别不能为空（一级：1 二级：2）
      if(isValueEmpty("level")){
          // Checks run in a fixed order, and the first failure shows its message and returns
          // false, so the user sees one problem at a time, from top to bottom.
          MessageToast.showMessage("经销商级别不能为空");
          return  false;
      }
      // After onNextClicked converts the label, the level is always "1" or "2", so this check
      // fails only when the form is validated without that conversion.
      if (!"1".equals(IdentifyHomeAct.sharedParams.get("level"))
              && !"2".equals(IdentifyHomeAct.sharedParams.get("level"))) {
          MessageToast.showMessage("经销商级别错误");
          return  false;
      }
      //认证类型不能为空
      if(isValueEmpty("dealerTypeCode")){
          // Both the code and the name of the dealer type must be present; either one missing
          // blocks the form with the same message.
          MessageToast.showMessage("认证类型不能为空");
          return  false;
      }
      //认证类型不能为空
      if(isValueEmpty("dealerTypeName")){
          MessageToast.showMessage("认证类型不能为空");
          return  false;
      }
      //公司法定名称不能为空
      if(isValueEmpty("companyName")){
          MessageToast.showMessage("公司法定名称不能为空");
          return  false;
      }
        //所在城市省名称不能为空
      if(isValueEmpty("areaProvinceId")){
          // Each location is checked as an id and name pair; the area keys come from
          // buildAreaPicker and the region keys from buildRegionPicker.
          MessageToast.showMessage("所在城市省名称不能为空");
          return  false;
      }
      if(isValueEmpty("areaProvinceName")){
          MessageToast.showMessage("所在城市省名称不能为空");
          return  false;
      }
      //所在城市市名称不能为空
      if(isValueEmpty("areaCityId")){
          MessageToast.showMessage("所在城市市名称不能为空");
          return  false;
      }
      if(isValueEmpty("areaCityName")){
          MessageToast.showMessage("所在城市市名称不能为空");
          return  false;
      }
      //所在城市区名称不能为空
      if(isValueEmpty("areaDistrictId")){
          MessageToast.showMessage("所在城市区名称不能为空");
          return  false;
      }
      if(isValueEmpty("areaDistrictName")){
          MessageToast.showMessage("所在城市区名称不能为空");
          return  false;
      }
      //业绩核算城市中的国家城市名称不能为空
      if(isValueEmpty("regionCityId")){
          MessageToast.showMessage("业绩核算城市中的国家城市名称不能为空");
          return  false;
      }
      if(isValueEmpty("regionCityName")){
          MessageToast.showMessage("业绩核算城市中的国家城市名称不能为空");
          return  false;
      }
      //业绩核算城市中的部门办事处名称不能为空
        if(isValueEmpty("regionDeptId")){
            MessageToast.showMessage("业绩核算城市中的部门办事处名称不能为空");
            return  false;
        }
        if(isValueEmpty("regionDeptName")){
            MessageToast.showMessage("业绩核算城市中的部门办事处名称不能为空");
            return false;
        }
      //所属办事处名称不能为空
        if(isValueEmpty("regionSecId")){
            // The office section needs both regionSecId and regionSecName to be set.
            MessageToast.showMessage("所属办事处名称不能为空");
            return  false;
        }
        if(isValueEmpty("regionSecName")){
            MessageToast.showMessage("所属办事处名称不能为空");
            return  false;
        }
      //税务登记号不能为空
        if(isValueEmpty("taxId")){
            MessageToast.showMessage("税务登记号不能为空");
            return  false;
        }
      //申请时间不能为空
        if(isValueEmpty("applyTime")){
            MessageToast.showMessage("申请时间不能为空");
            return  false;
        }
        // The apply time must pass ValidateUtils.isValidDate as well as being non-blank.
        if(!ValidateUtils.isValidDate(IdentifyHomeAct.sharedParams.get("applyTime"))){
            MessageToast.showMessage("请输入正确的申请时间");
            return  false;
        }
      //公司详细地址不能为空
        if(isValueEmpty("detailedAddress")){
            MessageToast.showMessage("公司详细地址不能为空");
            return  false;
        }
        //法人代表姓名不能为空
        if(isValueEmpty("legalPersonName")){
            MessageToast.showMessage("法人代表姓名不能为空");
            return  false;
        }
        //法人代表手机号不能为空
        if(isValueEmpty("legalPersonPhone")){
            MessageToast.showMessage("法人代表手机号不能为空");
            return  false;
        }
        // Each phone is first checked for presence and then for format with
        // ValidateUtils.isMobile.
        if(!ValidateUtils.isMobile(IdentifyHomeAct.sharedParams.get("legalPersonPhone"))){
            MessageToast.showMessage("请输入正确的法人代表手机号");
            return  false;
        }
        //总经理姓名不能为空
        if(isValueEmpty("generalManagerName")){
            MessageToast.showMessage("总经理姓名不能为空");
            return  false;
        }
        //总经理手机号不能为空
        if(isValueEmpty("generalManagerPhone")){
            MessageToast.showMessage("总经理手机号不能为空");
            return  false;
        }
        if(!ValidateUtils.isMobile(IdentifyHomeAct.sharedParams.get("generalManagerPhone"))){
            MessageToast.showMessage("请输入正确的总经理手机号");
            return  false;
        }
        //商务联系人姓名不能为空
        if(isValueEmpty("commercialOfficerName")){
            MessageToast.showMessage("商务联系人姓名不能为空");
            return  false;
        }
        //商务联系人手机号不能为空
        if(isValueEmpty("commercialOfficerPhone")){
            MessageToast.showMessage("商务联系人手机号不能为空");
            return  false;
        }
        //商务联系人邮箱不能为空
        if(isValueEmpty("commercialOfficerMail")){
            MessageToast.showMessage("商务联系人邮箱不能为空");
            return  false;
        }
        // The commercial officer's phone and mail format checks run only after all three of that
        // officer's fields are present.
        if(!ValidateUtils.isMobile(IdentifyHomeAct.sharedParams.get("commercialOfficerPhone"))){
            MessageToast.showMessage("请输入正确的商务联系人手机号");
            return  false;
        }
        if(!ValidateUtils.isEmail(IdentifyHomeAct.sharedParams.get("commercialOfficerMail"))){
            MessageToast.showMessage("请输入正确的商务联系人邮箱");
            return  false;
        }
        //技服联系人手机号填写时校验格式
        if(!isValueEmpty("technicalDirectorPhone")&& !ValidateUtils.isMobile(IdentifyHomeAct.sharedParams.get("technicalDirectorPhone"))){
            // The technical director phone is optional: an empty value passes, and a non-empty one
            // must pass isMobile.
            MessageToast.showMessage("请输入正确的技服联系人手机号");
            return  false;
        }

        // Rejects any company name that contains the fixed substring, showing the
        // et_company_legal_name message; this check runs last, after every other check has passed.
        if (IdentifyHomeAct.sharedParams.get("companyName").contains("星河")) {
            MessageToast.showMessage(context.getResources().getString(R.string.et_company_legal_name));
            return false;
        }
        return  true;
  }


    /**
     * Second-level check with messages built from resources. Compared with the first-level one it
     * skips the region, office, tax, apply time, legal person and manager checks, and checks the
     * sales and parent dealer rows only when the adapter marks them required.
     */
    public boolean validateSecondLevelForm(BaseGuideAdapter<IdentifyBean,BaseViewHolder> adapter){
        //经销商级别不能为空（一级：1 二级：2）
        if(isValueEmpty("level")){
            MessageToast.showMessage(context.getString(R.string.p_choose)+" "+context.getString(R.string.busi_type));
            return  false;
        }
        if (!"1".equals(IdentifyHomeAct.sharedParams.get("level"))
                && !"2".equals(IdentifyHomeAct.sharedParams.get("level"))) {
            MessageToast.showMessage(context.getString(R.string.p_choose)+" "+context.getString(R.string.busi_type));
            return  false;
        }
        //认证类型不能为空
        if(isValueEmpty("dealerTypeCode")){
            MessageToast.showMessage(context.getString(R.string.p_input)+" "+context.getString(R.string.choose_busi_type));
            return  false;
        }
        //认证类型不能为空
        if(isValueEmpty("dealerTypeName")){
            MessageToast.showMessage(context.getString(R.string.p_input)+" "+context.getString(R.string.choose_busi_type));
            return  false;
        }
        // isRequiredMissing reads the required flag from the adapter rows, so a row whose flag was
        // changed at runtime is checked with its current flag.
        if(isRequiredMissing(AuthKeyEnum.SELL_NAME.getKey(),adapter.getData())){
            MessageToast.showMessage(context.getString(R.string.Recommend_sales_hint));
            return false;
        }
        if(isRequiredMissing(AuthKeyEnum.SELL_JOB_NUMBER.getKey(),adapter.getData())){
            MessageToast.showMessage(context.getString(R.string.Recommend_sales_number));
            return false;
        }
        if(isRequiredMissing(AuthKeyEnum.PARENT_DEALER.getKey(),adapter.getData())){
            MessageToast.showMessage(context.getString(R.string.Recommended_binding_level_default));
            return false;
        }
        //公司法定名称不能为空
        if(isValueEmpty("companyName")){
            MessageToast.showMessage(context.getString(R.string.p_input)+" "+context.getString(R.string.company_legal_name));
            return  false;
        }
        //所在城市省名称不能为空
        if(isValueEmpty("areaProvinceId")){
            MessageToast.showMessage(context.getString(R.string.p_choose)+" "+context.getString(R.string.region));
            return  false;
        }
        if(isValueEmpty("areaProvinceName")){
            MessageToast.showMessage(context.getString(R.string.p_choose)+" "+context.getString(R.string.region));
            return  false;
        }
        //所在城市市名称不能为空
        if(isValueEmpty("areaCityId")){
            MessageToast.showMessage(context.getString(R.string.p_choose)+" "+context.getString(R.string.region));
            return  false;
        }
        if(isValueEmpty("areaCityName")){
            MessageToast.showMessage(context.getString(R.string.p_choose)+" "+context.getString(R.string.region));
            return  false;
        }
        //所在城市区名称不能为空
        if(isValueEmpty("areaDistrictId")){
            MessageToast.showMessage(context.getString(R.string.p_choose)+" "+context.getString(R.string.region));
            return  false;
        }
        if(isValueEmpty("areaDistrictName")){
            MessageToast.showMessage(context.getString(R.string.p_choose)+" "+context.getString(R.string.region));
            return  false;
        }
        //公司详细地址不能为空
        if(isValueEmpty("detailedAddress")){
            MessageToast.showMessage(context.getString(R.string.p_input)+" "+context.getString(R.string.company_address1en));
            return  false;
        }
        //商务联系人姓名不能为空
        if(isValueEmpty("commercialOfficerName")){
            MessageToast.showMessage(context.getString(R.string.p_input)+" "+context.getString(R.string.agent_commercial_principal)+" "+
                    context.getString(R.string.name));
            return  false;
        }
        //商务联系人手机号不能为空
        if(isValueEmpty("commercialOfficerPhone")){
            MessageToast.showMessage(context.getString(R.string.p_input)+" "+context.getString(R.string.agent_commercial_principal)+" "+
                    context.getString(R.string.mobile_number));
            return  false;
        }
        //商务联系人邮箱不能为空
        if(isValueEmpty("commercialOfficerMail")){
            MessageToast.showMessage(context.getString(R.string.p_input)+" "+context.getString(R.string.agent_commercial_principal)+" "+
                    context.getString(R.string.email));
            return  false;
        }
        // Emptiness was already checked above, so in practice the isMobile format check decides
        // this branch.
        if(!TextUtils.isEmpty(IdentifyHomeAct.sharedParams.get("commercialOfficerPhone"))
           && !ValidateUtils.isMobile(IdentifyHomeAct.sharedParams.get("commercialOfficerPhone"))){
            MessageToast.showMessage("请输入正确的销售负责人手机号");
            return  false;
        }
        // The mail is trimmed before the format check because onNextClicked copies view text
        // without trimming.
        if(!ValidateUtils.isEmail(IdentifyHomeAct.sharedParams.get("commercialOfficerMail").trim())){
            MessageToast.showMessage(context.getString(R.string.p_input)+" "+context.getString(R.string.agent_commercial_principal2)+" "+
                    context.getString(R.string.email));
            return  false;
        }
        if (IdentifyHomeAct.sharedParams.get("companyName").contains("星河")) {
            MessageToast.showMessage(context.getResources().getString(R.string.et_company_legal_name));
            return false;
        }
        return  true;
    }


    /**
     * The whole inflated footer is clickable, not only tvNext, and each click runs onNextClicked
     * with the adapter and model given here.
     */
    public View createNextButton(Activity act, BaseGuideAdapter<IdentifyBean,BaseViewHolder> adapter, IdentifyViewModel model){
        // Inflating with a null parent means the root's layout attributes are not turned into
        // layout params at this point.
        View footView = LayoutInflater.from(act).inflate(R.layout.text, null);
        TextView tvNext = footView.findViewById(R.id.tvNext);
        tvNext.setText(act.getString(R.string.step_next));
        footView.setOnClickListener(it -> onNextClicked(adapter,act,model,it));
        return  footView;
    }




    /*************************************************************************************************************
     *
     *     入口类内部,数据抽象
     *
     *
     *************************************************************************************************************/

    public List<IdentifyBean> buildLevelOptions(){
        // The two labels match the ones the level rows are preset with and the one onNextClicked
        // maps to "1", with anything else mapped to "2".
        List<IdentifyBean> datum = new ArrayList<>();
        datum.add(new IdentifyBean("一级"));
        datum.add(new IdentifyBean("二级"));
        return datum;
    }
    /**
     * First wheel of the region picker: one name per entry in list order, or null for a null or
     * empty list.
     */
    public List<String> getCityNameList(List<CityBean> cities){
        ArrayList<String> datum = new ArrayList<>();
        if(cities != null && cities.size() != 0){
            for (CityBean city : cities) {
                datum.add(city.name);
            }
            return  datum;
        }
        return null;
    }
    /**
     * Labels for the dealer type wheel, in list order, or null for a null or empty list.
     */
    public List<String> getBeanStrings(List<IdentifyBean> dealerTypes){
        if(null != dealerTypes && dealerTypes.size() != 0){
            List<String> datum = new ArrayList<>();
            for (IdentifyBean dealerType : dealerTypes) {
                datum.add(dealerType.str);
            }
            return  datum;
        }
        return  null;
    }



    /**
     * Office names in list order, or null for a null or empty list.
     */
    public List<String> getOfficeNames(List<OfficeBean> offices){
        if(null != offices && offices.size() != 0){
            List<String> datum = new ArrayList<>();
            for (OfficeBean office : offices) {
                datum.add(office.name);
            }
            return  datum;
        }
        return  null;
    }
    /*****************************************************************************************************
     *                                                                                                   *
     *   省市区数据转换
     *                                                                                                   *
     *****************************************************************************************************/
    public List<String> getProvinceNames(List<AreaBean> provinces){
        // The province names form the first wheel of buildAreaPicker.
        if(null != provinces && provinces.size() != 0){
            List<String> datum = new ArrayList<>();
            for (AreaBean province : provinces) {
                datum.add(province.name);
            }
            return  datum;
        }
        return  null;
    }


    /**
     * One inner list per province holding its city names, aligned by index with getProvinceNames.
     */
    public List<List<String>> getCityNames(List<AreaBean> provinces){
        if(null != provinces && provinces.size() != 0){
            List<List<String>> datum = new ArrayList<>();
            for (int i = 0; i < provinces.size(); i++) {
                List<String> listUnder1 = new ArrayList<>();
                for (int i1 = 0; i1 < provinces.get(i).second.size(); i1++) {
                    listUnder1.add(provinces.get(i).second.get(i1).name);
                }
                datum.add(listUnder1);
            }
            return datum;
        }
        return  null;
    }

    /**
     * Three-level nesting aligned with the other two lists: items.get(i).get(j) holds the district
     * names of city j in province i, and a city without districts gets an empty list.
     */
    public List<List<List<String>>> getDistrictNames(List<AreaBean> provinces){
        if(null != provinces && provinces.size() != 0){
            List<List<List<String>>> items = new ArrayList<>();
            for (int i = 0; i < provinces.size(); i++) {
                List<List<String>> dis1 = new ArrayList<>();
                for (int i1 = 0; i1 < provinces.get(i).second.size(); i1++) {
                    List<String> list = new ArrayList<>();
                    for (int i2 = 0; i2 < provinces.get(i).second.get(i1).three.size(); i2++) {
                        list.add(provinces.get(i).second.get(i1).three.get(i2).name);
                    }
                    dis1.add(list);
                }
                items.add(dis1);
            }
            return items;
        }
        return  null;
    }


    /**
     * Confirm wiring for the option pickers. Tapping tvConfirm calls returnData, which delivers
     * the current wheel positions to the picker's select listener, and then closes the picker;
     * with a null picker the tap does nothing.
     */
    public void bindConfirmButton(com.bigkoo.pickerview.view.OptionsPickerView pickerView,View view){
        final TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != pickerView) {
                    pickerView.returnData();
                    pickerView.dismiss();
                }
            }
        });
    }



    /*************************************************************************************************************
     ** 获取省市区选择的列表
     **
     *************************************************************************************************************/
    public void loadAreas(){
        // On success the whole province tree is passed to the view; this is the list
        // buildAreaPicker expects.
        ApiClient.getApi().getAreas().enqueue(new BaseResponseCallback<DataResponse<List<AreaBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<AreaBean>>> call, DataResponse<List<AreaBean>> response) {
                getView().showAreas(response.data);
            }
        });
    }

    /**
     * parentId is the city id chosen in the region picker, and the returned office list is shown
     * through showOffices.
     */
    public void loadOffices(String parentId){
        Map<String,String> params = new HashMap<>();
        params.put("parentId", parentId);
        ApiClient.getApi().getOfficesByParentId(params).enqueue(new BaseResponseCallback<DataResponse<List<OfficeBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<OfficeBean>>> call, DataResponse<List<OfficeBean>> response) {
                getView().showOffices(response.data);
            }
        });
    }

    /**
     * type and level are always sent, and contractType only when it is not the empty string. key
     * is passed back with the result so the view knows which row the categories belong to.
     */
    public void loadDealerTypes(String classify,String authType,String contractType,String key){
        Map<String,String> params = new HashMap<>();
        params.put("type", classify);
        params.put("level", authType);
        if(!contractType.equals("")){
            params.put("contractType", contractType);
        }
        ApiClient.getApi().getDealerTypes(params).enqueue(new BaseResponseCallback<DataResponse<List<DealerCategoryBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<DealerCategoryBean>>> call, DataResponse<List<DealerCategoryBean>> response) {
                getView().showDealerCategories(response.data,key);
            }
        });
    }
    /**
     * classify is sent as type and handed back with the result, so the view can match the office
     * list to its request.
     */
    public void loadOfficesByType(String classify){
        Map<String,String> params = new HashMap<>();
        params.put("type", classify);
        ApiClient.getApi().getOfficesByType(params).enqueue(new BaseResponseCallback<DataResponse<List<OfficeBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<OfficeBean>>> call, DataResponse<List<OfficeBean>> response) {
                getView().showOfficesForArea(response.data,classify);
            }
        });
    }
    /**
     * The returned city list is the input that buildRegionPicker expects.
     */
    public void loadCities(){
        ApiClient.getApi().getCities().enqueue(new BaseResponseCallback<DataResponse<List<CityBean>>>() {
            @Override
            public void onSuccess(Call<DataResponse<List<CityBean>>> call, DataResponse<List<CityBean>> response) {
                getView().showCities(response.data);
            }
        });
    }



    /**
     * Inland users always see the Chinese name. Elsewhere the Chinese name is shown when the app
     * language is Chinese, and nameEn otherwise. It returns null for a null or empty list.
     */
    public List<String> getOfficeDisplayNames(List<OfficeBean> offices){
        if(null != offices && offices.size() != 0){
            List<String> datum = new ArrayList<>();
            for (OfficeBean office : offices) {
                if(SpUtils.isInland()){
                    datum.add(office.name);
                }else{
                    boolean zh = LanguageUtils.isChinese(App.getInstance());
                    if(zh){
                        datum.add(office.name);
                    }else{
                        datum.add(office.nameEn);
                    }
                }
            }
            return  datum;
        }
        return  null;
    }



    /**
     * With isTempCompanyName true, the company name edit row is replaced by a required read-only
     * row whose hint and value are both tempCompanyName; otherwise the plain second-level list is
     * returned. Either way the builder clears textViews.
     */
    public List<IdentifyBean> buildFieldsWithCompanyName(Activity act,boolean isSecondLevel,boolean isTempCompanyName,String tempCompanyName){
        List<IdentifyBean> identifyBeans;
        if(isTempCompanyName) {
            identifyBeans = buildSecondLevelFields(act);
            int idx = 0;
            // The search stops at the first companyName row, which is index 5 in the second-level
            // list, and the new row is inserted back at that same position.
            while (idx < identifyBeans.size()){
                if("companyName".equals(identifyBeans.get(idx).rightKey)){
                    break;
                }
                idx++;
            }
            identifyBeans.remove(idx);
            identifyBeans.add(idx,new IdentifyBean(true, act.getString(R.string.company_legal_name), tempCompanyName, tempCompanyName, 3,"companyName"));
        }else{
            identifyBeans = buildSecondLevelFields(act);
        }
        return identifyBeans;
    }


}
