/*
 * Runs a data-entry form: row builders return lists of IdentifyBean rows, initRv binds them into a
 * RecyclerView, and each bound value view (TextView or EditText) is added to textlist with its row
 * key as tag. Pickers for type, region, area and date write display text into fixed adapter rows
 * and put matching ids and names straight into IdentifyHomeAct.sharedParams. On Next, nextClick or
 * the footer click copies every textlist view into sharedParams under its tag, maps the level text
 * to "1" or "2", and drops display-only keys. It then validates the map and posts MessageEvent(3,
 * 1). Network lookups are enqueued and their results are handed to the InputIdentifyView methods
 * later, so the expected order is: build rows, initRv, then picks, then the submit click.
 */
package com.ellafen.universal_vision_technology.ui.login.identify.inland;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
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
import com.ellafen.universal_vision_technology.event.MessageEvent;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.viewmodel.IdentifyViewModel;
import com.ellafen.universal_vision_technology.utils.CheckUtil;
import com.ellafen.universal_vision_technology.utils.DateUtils;
import com.ellafen.universal_vision_technology.utils.ListUtils;
import com.ellafen.universal_vision_technology.utils.LogUtils;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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
import org.jsoup.helper.StringUtil;

import retrofit2.Call;

/**
 * Holds form state shared between binding and submission. textlist is filled while rows are bound
 * and read when the user submits. The row builders clear it so that a new row list starts with no
 * views from the old one.
 */
public class InputIdentifyPresenter extends LifePresenter<InputIdentifyView> {


    /**
     * Context stored from the constructor. The two submit validators use it for string resources;
     * methods that build views take their own Activity argument instead.
     */
    Context activity;

    public InputIdentifyPresenter(Context activity) {
        this.activity = activity;
    }

    /**
     * Enqueues the region request and passes response.data to the view when it arrives. The data
     * has the CityBean shape that getFirstList and getSecondList flatten for the two-wheel picker
     * in initLinkage.
     */
    public void getRegionList() {
        Api.getInstanceNullService().getRegionList().enqueue(new BaseCallback<DataResponse<List<CityBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<CityBean>>> call, DataResponse<List<CityBean>> response) {
                getView().getRegionList(response.data);
            }
        });
    }

    /**
     * Enqueues the area request and passes response.data to the view. AreaBean has three nested
     * levels, which the getAreaBean*List helpers flatten for the three-wheel picker in
     * initgetAreaList.
     */
    public void getAreaList() {
        Api.getInstanceNullService().getAreaList().enqueue(new BaseCallback<DataResponse<List<AreaBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<AreaBean>>> call, DataResponse<List<AreaBean>> response) {
                getView().getAreaList(response.data);
            }
        });
    }

    /**
     * Sends parentId as the only query entry and passes the office list to the view. initLinkage
     * calls this with the chosen city's id, so a new office list is delivered after each region
     * pick.
     */
    public void getDealerAccountsAgency(String parentId) {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", parentId);
        Api.getInstanceNullService().getDealerAccountsAgency(map).enqueue(new BaseCallback<DataResponse<List<OfficeBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<OfficeBean>>> call, DataResponse<List<OfficeBean>> response) {
                getView().getDealerAccountsAgency(response.data);
            }
        });
    }

    /**
     * When isInIdCardActivity is false, returns the plain getSecondLevel rows. Otherwise it swaps
     * the companyName row for a read-only type 3 row that shows companyName, keeping it at the
     * same index. This keeps the fixed positions the pickers write to unchanged. isFirst does not
     * affect the result. Example: in the getSecondLevel list the companyName row is at index 6, so
     * index 6 is replaced.
     */
    public List<IdentifyBean> getDefaultData(Activity activity, boolean isFirst,
                                             boolean isInIdCardActivity, String companyName) {
        if (!isInIdCardActivity) {
            return getSecondLevel(activity);
        }
        List<IdentifyBean> items = getSecondLevel(activity);
        int index = 0;
        // Stops at the first row whose key is companyName, so index is left pointing at that row.
        for (; index < items.size(); index++) {
            IdentifyBean identifyBean = items.get(index);
            if ("companyName".equals(identifyBean.rightKey)) {
                break;
            }
        }
        // Removing and then inserting at the same index keeps the list length and every other
        // row's position.
        items.remove(index);
        items.add(index,new IdentifyBean(true,activity.getString(R.string.company_legal_name)
                ,companyName,companyName,3,"companyName"));
        return items;
    }

    /**
     * Builds a five-row list in which only the first row has a key ("level"). The other rows get
     * null tags, and convert does not resize them.
     */
    private List<IdentifyBean> getDefault(Activity activity) {
        List<IdentifyBean> list = new ArrayList<>();
        // Clearing is needed because convert appends every bound value view. Views left from an
        // earlier list would be copied into sharedParams on Next with their old contents.
        if (textlist.size() > 0) {
            textlist.clear();
        }
        list.add(new IdentifyBean(true, activity.getString(R.string.choose_busi_type), activity.getString(R.string.p_choose), "", 2, "level"));
        list.add(new IdentifyBean(true, activity.getString(R.string.company_legal_name), activity.getString(R.string.p_input), 1));
        list.add(new IdentifyBean(true, activity.getString(R.string.city_live), activity.getString(R.string.p_choose), 2));
        list.add(new IdentifyBean(true, activity.getString(R.string.performance_account_city), activity.getString(R.string.p_choose), 2));
        list.add(new IdentifyBean(true, activity.getString(R.string.office), activity.getString(R.string.p_choose_local), 2));
        return list;
    }


    /**
     * Builds the 29 rows of a first-level application. Each row key becomes the tag of its value
     * view and therefore its key in sharedParams. Positions matter: index 5 is the city row and
     * index 6 the yj_city row, which initgetAreaList and initLinkage overwrite by index when the
     * level row holds the first-level value.
     */
    public List<IdentifyBean> getFirstLevel(Activity activity) {
        List<IdentifyBean> list = new ArrayList<>();
        if (textlist.size() > 0) {
            textlist.clear();
        }
        // The level row starts out holding "一级", the same literal that nextClick and the footer
        // click map to "1".
        list.add(new IdentifyBean(true, activity.getString(R.string.choose_busi_type), activity.getString(R.string.p_choose), "一级", 2, "level"));
        list.add(new IdentifyBean(true, activity.getString(R.string.dealer_role), activity.getString(R.string.p_choose), 2, "role"));
        list.add(new IdentifyBean(true, activity.getString(R.string.dealer_classification), activity.getString(R.string.p_choose), 2, "dealerType"));
        list.add(new IdentifyBean(false, activity.getString(R.string.Recommend_yushi_sales), activity.getString(R.string.Recommend_sales), 1, "recommendYushiSellName"));
        list.add(new IdentifyBean(true, activity.getString(R.string.company_name), activity.getString(R.string.p_input), 1, "companyName"));
        list.add(new IdentifyBean(true, activity.getString(R.string.city_live), activity.getString(R.string.p_choose), 2, "city"));
        list.add(new IdentifyBean(true, activity.getString(R.string.performance_account_city), activity.getString(R.string.p_choose), 2, "yj_city"));
        // Type 3 makes the office row plain read-only text with no arrow. No child click is
        // registered for it, so tapping it never reaches onClick.
        list.add(new IdentifyBean(true, activity.getString(R.string.office), activity.getString(R.string.p_choose), 3, "bsc"));
        list.add(new IdentifyBean(false, activity.getString(R.string.registered_fund), activity.getString(R.string.p_input), 1, "registeredFund"));
        list.add(new IdentifyBean(false, activity.getString(R.string.founding_time), activity.getString(R.string.p_input), 2, "foundingTime"));
        list.add(new IdentifyBean(true, activity.getString(R.string.tax_register_number), activity.getString(R.string.p_input), 1, "taxId"));
        // applyTime is type 3. convert replaces its shown text with the current time from
        // DateUtils.NowTime, so that text is what gets copied into sharedParams.
        list.add(new IdentifyBean(true, activity.getString(R.string.apply_time), activity.getString(R.string.p_input), 3, "applyTime"));
        list.add(new IdentifyBean(false, activity.getString(R.string.taxpayer_category), activity.getString(R.string.p_choose), "", 2, "taxpayerType"));
        list.add(new IdentifyBean(false, activity.getString(R.string.base_phone), activity.getString(R.string.p_input), 1, "generalNumber"));
        list.add(new IdentifyBean(false, activity.getString(R.string.postcode), activity.getString(R.string.p_input), 1, "postcode"));
        list.add(new IdentifyBean(true, activity.getString(R.string.company_address), activity.getString(R.string.p_input), 1, "detailedAddress"));
        list.add(new IdentifyBean(false, activity.getString(R.string.website), activity.getString(R.string.p_input), 1, "url"));
        list.add(new IdentifyBean(true, activity.getString(R.string.legal_name), activity.getString(R.string.p_input), 1, "legalPersonName"));
        list.add(new IdentifyBean(true, activity.getString(R.string.mobile_number), activity.getString(R.string.p_input), 1, "legalPersonPhone"));
        list.add(new IdentifyBean(false, activity.getString(R.string.email), activity.getString(R.string.p_input), 1, "legalPersonMail"));
        list.add(new IdentifyBean(true, activity.getString(R.string.general_name), activity.getString(R.string.p_input), 1, "generalManagerName"));
        list.add(new IdentifyBean(true, activity.getString(R.string.mobile_number), activity.getString(R.string.p_input), 1, "generalManagerPhone"));
        list.add(new IdentifyBean(false, activity.getString(R.string.email), activity.getString(R.string.p_input), 1, "generalManagerMail"));
        list.add(new IdentifyBean(true, activity.getString(R.string.agent_commercial_principal), activity.getString(R.string.p_input), 1, "commercialOfficerName"));
        list.add(new IdentifyBean(true, activity.getString(R.string.mobile_number), activity.getString(R.string.p_input), 1, "commercialOfficerPhone"));
        list.add(new IdentifyBean(true, activity.getString(R.string.email), activity.getString(R.string.p_input), 1, "commercialOfficerMail"));
        list.add(new IdentifyBean(false, activity.getString(R.string.agent_technology_principal), activity.getString(R.string.p_input), 1, "technicalDirectorName"));
        list.add(new IdentifyBean(false, activity.getString(R.string.mobile_number), activity.getString(R.string.p_input), 1, "technicalDirectorPhone"));
        list.add(new IdentifyBean(false, activity.getString(R.string.email), activity.getString(R.string.p_input), 1, "technicalDirectorMail"));
        return list;
    }

    /**
     * Builds the 15 rows of a second-level application. Index 7 is the city row and index 8 the
     * yj_city row; initgetAreaList and initLinkage write those indexes when the level row is not
     * the first-level value. getDefaultData swaps the companyName row at index 6.
     */
    public List<IdentifyBean> getSecondLevel(Activity activity) {
        List<IdentifyBean> list = new ArrayList<>();
        if (textlist.size() > 0) {
            textlist.clear();
        }
        // Starts the level row with "二级". The submit path maps any level text other than "一级" to
        // "2".
        list.add(new IdentifyBean(true, activity.getString(R.string.choose_busi_type), activity.getString(R.string.p_choose), "二级", 2, "level"));
        list.add(new IdentifyBean(true, activity.getString(R.string.dealer_role), activity.getString(R.string.p_choose), 2, "role"));
        list.add(new IdentifyBean(true, activity.getString(R.string.dealer_classification), activity.getString(R.string.p_chooseen), 2, "dealerType"));
        list.add(new IdentifyBean(false, activity.getString(R.string.Recommend_yushi_sales), activity.getString(R.string.Recommend_sales), 1, "recommendYushiSellName"));
        // The key comes from AuthKeyEnum.SELL_JOB_NUMBER, the same key checkJobNumber reads from
        // sharedParams to build its request.
        list.add(new IdentifyBean(false, activity.getString(R.string.Recommend_yushi_sales_number), activity.getString(R.string.Recommend_sales_number), 1,AuthKeyEnum.SELL_JOB_NUMBER.getKey()));
        // Not required, so the adapter-aware isBlankByKey in submitTwoHomeDealer skips this row's
        // blank check unless its isRequired flag is turned on.
        list.add(new IdentifyBean(false, activity.getString(R.string.Recommended_binding_level), activity.getString(R.string.Recommended_binding_level_default), 1, "recommendParentDealerName"));
        list.add(new IdentifyBean(true, activity.getString(R.string.company_legal_name), activity.getString(R.string.company_legal_name_default), 1, "companyName"));
        list.add(new IdentifyBean(true, activity.getString(R.string.city_live), activity.getString(R.string.city_live_default), 2, "city"));
        list.add(new IdentifyBean(true, activity.getString(R.string.performance_account_city), activity.getString(R.string.p_chooseen), 2, "yj_city"));
        // Built without a key, so its value view gets a null tag and convert leaves its height as
        // the layout sets it.
        list.add(new IdentifyBean(false, activity.getString(R.string.office), "", 3));
        list.add(new IdentifyBean(true, activity.getString(R.string.company_address), activity.getString(R.string.company_address_default), 1, "detailedAddress"));
        list.add(new IdentifyBean(false, activity.getString(R.string.tax_register_number), activity.getString(R.string.p_input), 1, "taxId"));
        list.add(new IdentifyBean(true, activity.getString(R.string.agent_commercial_principal), activity.getString(R.string.input_agent_commercial_principal), 1, "commercialOfficerName"));
        list.add(new IdentifyBean(true, activity.getString(R.string.sale_mobile_number), activity.getString(R.string.input_sale_mobile_number), 1, "commercialOfficerPhone"));
        list.add(new IdentifyBean(true, activity.getString(R.string.sale_email), activity.getString(R.string.input_sale_email), 1, "commercialOfficerMail"));
        return list;
    }

    /**
     * Options for the level picker. Their str values are the same literals the level rows start
     * with, so a pick keeps the "一级"/"二级" mapping in the submit path working.
     */
    public List<IdentifyBean> getLevels() {
        List<IdentifyBean> list = new ArrayList<>();
        list.add(new IdentifyBean("一级"));
        list.add(new IdentifyBean("二级"));
        return list;
    }

    public List<IdentifyBean> getTaxCategory() {
        List<IdentifyBean> list = new ArrayList<>();
        return list;
    }

    /**
     * Sets up the RecyclerView, creates an adapter whose convert lays out each row by rightType,
     * attaches the data and returns the adapter. Only taps on the tvRightValue child are forwarded
     * to onClick, together with the view's tag (the row key) and the adapter position.
     */
    public BaseGuideAdapter initRv(final Activity activity, RecyclerView rv, List<IdentifyBean> items, final OnClick onClick) {
        Drawable drawable = activity.getResources().getDrawable(R.mipmap.more_enter);
        // setCompoundDrawables uses the bounds exactly as given, so without these bounds the arrow
        // would be drawn with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // 50 is more than either full row list built here (29 and 15 rows), so bound rows can stay
        // in the view cache instead of being rebound. Rebinding would also append another entry to
        // textlist.
        rv.setItemViewCacheSize(50);
        BaseGuideAdapter adapter = new BaseGuideAdapter<IdentifyBean, BaseViewHolder>(R.layout.item_identify) {
            @Override
            protected void convert(BaseViewHolder helper, IdentifyBean item) {
                LinearLayout ll = helper.getView(R.id.ll);
                helper.setText(R.id.tvLeftValue, item.leftValue);
                TextView tvRightValue = helper.getView(R.id.tvRightValue);
                EditText etRightValue = helper.getView(R.id.etRightValue);
                TextView tvRequired = helper.getView(R.id.tvRequired);
                // Both filters drop an input chunk only when the whole chunk is a single newline
                // or a single space. Example: typing "a b" key by key loses the space, but pasting
                // "a b" in one go keeps it because the source is not just " ".
                etRightValue.setFilters(new InputFilter[]{
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                                // 拦截换行输入
                                if (source.toString().contentEquals("\n")) {
                                    return "";
                                } else {
                                    return null;
                                }
                            }
                        },
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                // 拦截空格输入
                                if (source.toString().equals(" ")) { return ""; }
                                return null;
                            }
                        }
                });
                // Rows without a key keep the height from the layout; keyed rows are set
                // explicitly on every bind.
                if (item.rightKey != null) {
                    ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
                    // Rows with the ROLE, LEVEL or TAX_ID keys are collapsed to height 0. Their
                    // value views are still bound and added to textlist, so their values still
                    // reach sharedParams on submit.
                    if ((item.rightKey.equals(AuthKeyEnum.ROLE.getKey()))||(item.rightKey.equals(AuthKeyEnum.LEVEL.getKey()))||(item.rightKey.equals(AuthKeyEnum.TAX_ID.getKey()))){
                        layoutParams.height = 0;
                    } else {
                        layoutParams.height = DeviceUtils.dipToPX(64);
                    }
                    ll.setLayoutParams(layoutParams);
                }

                // For these phone keys, setFilters replaces the newline and space filters set
                // above. These rows end up with only the 11-character length limit.
                if (item.rightKey != null && (item.rightKey.equals("generalManagerPhone") || item.rightKey.equals("legalPersonPhone") || item.rightKey.equals("commercialOfficerPhone") || item.rightKey.equals("technicalDirectorPhone"))) {
                    etRightValue.setInputType(InputType.TYPE_CLASS_PHONE);
                    etRightValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }
                if (item.rightKey != null && item.rightKey.equals("postcode")) {
                    etRightValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                // INVISIBLE rather than GONE keeps the marker's space, so labels of required and
                // optional rows stay aligned.
                if (item.isRequired) {
                    tvRequired.setVisibility(View.VISIBLE);
                } else {
                    tvRequired.setVisibility(View.INVISIBLE);
                }
                // Type 2 is a tappable chooser: read-only text with the arrow drawable. It is the
                // only type whose tvRightValue registers a child click.
                if (2 == item.rightType) {
                    tvRightValue.setVisibility(View.VISIBLE);
                    etRightValue.setVisibility(View.GONE);
                    tvRightValue.setHint(item.rightHint);
                    tvRightValue.setText(item.rightValue);
                    // The tag is the row key. It becomes the sharedParams key in the submit path
                    // and the tag passed to onClick.
                    tvRightValue.setTag(item.rightKey);
                    tvRightValue.setCompoundDrawables(null, null, drawable, null);
                    tvRightValue.setCompoundDrawablePadding(10);
                    helper.addOnClickListener(R.id.tvRightValue);
                    textlist.add(tvRightValue);
                } else if (3 == item.rightType) {
                    tvRightValue.setVisibility(View.VISIBLE);
                    etRightValue.setVisibility(View.GONE);
                    tvRightValue.setHint(item.rightHint);
                    tvRightValue.setText(item.rightValue);
                    tvRightValue.setTag(item.rightKey);
                    textlist.add(tvRightValue);
                    tvRightValue.setCompoundDrawables(null,null,null,null);
                    if (item.rightKey != null && item.rightKey.equals("applyTime")) {
                        // applyTime ignores rightValue and always shows the current time from
                        // DateUtils.NowTime at bind time.
                        tvRightValue.setText(DateUtils.NowTime(System.currentTimeMillis()));
                    }
                    if ("companyName".equals(item.rightKey)){
                        // A companyName row of type 3 (the one getDefaultData inserts) is drawn in
                        // a fixed grey to mark it as not editable.
                        tvRightValue.setTextColor(Color.parseColor("#AFB3BF"));
                    }
                } else {
                    // Any other rightType, including 1, is a free-text EditText. The text comes
                    // from rightValue on every bind, so typed text that has not been stored back
                    // into the bean is lost if the row is rebound.
                    tvRightValue.setVisibility(View.GONE);
                    etRightValue.setVisibility(View.VISIBLE);
                    etRightValue.setHint(item.rightHint);
                    etRightValue.setTag(item.rightKey);
                    etRightValue.setText(item.rightValue);
                    textlist.add(etRightValue);
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvReload) {

            }
        };
        rv.setAdapter(adapter);
        // The rows are set after the adapter is attached, so the first layout pass binds them.
        // Each bind adds its value view to textlist.
        adapter.setDatas(items);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Other child views also go through this listener, so the id check keeps only the
                // value-text taps.
                if (view.getId() == R.id.tvRightValue) {
                    if (onClick != null)
                        onClick.onClick(view, view.getTag(), position);
                }
            }
        });
        return adapter;
    }

    /**
     * Sends type as the only query entry. type is passed back with the result so the view can tell
     * which request a reply belongs to.
     */
    public void getDealerDictInfo(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        Api.getInstanceNullService().getDealerDictInfo(map).enqueue(new BaseCallback<DataResponse<List<OfficeBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<OfficeBean>>> call, DataResponse<List<OfficeBean>> response) {
                getView().getDealerDictInfo(response.data,type);
            }
        });
    }

    /**
     * Converts the DealerCategoryVo list into DealerCategoryBean with ListUtils.packageList. The
     * result is passed to the view under the DEALER_TYPE key, the same view method that
     * getDealerCategoryList uses.
     */
    public void listDealerCategory() {
        Api.getInstanceNullService().listDealerCategory().enqueue(new BaseCallback<DataResponse<List<DealerCategoryVo>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<DealerCategoryVo>>> call, DataResponse<List<DealerCategoryVo>> response) {
                List<DealerCategoryBean> list = ListUtils.packageList(DealerCategoryBean.class,response.data);
                getView().getDealerCategoryList(list,AuthKeyEnum.DEALER_TYPE.getKey());
            }
        });
    }

    /**
     * Requests categories filtered by type and level, plus contractType when it is not empty.
     * viewType is not sent; it is passed back with the result so the view knows which row asked.
     */
    public void getDealerCategoryList(String type,String level,String contractType,String viewType) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("level", level);
        // contractType must not be null because equals is called on it. An empty string means the
        // filter is left out of the request.
        if (!contractType.equals("")){
            map.put("contractType", contractType);
        }
        Api.getInstanceNullService().getDealerCategoryList(map).enqueue(new BaseCallback<DataResponse<List<DealerCategoryBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<DealerCategoryBean>>> call, DataResponse<List<DealerCategoryBean>> response) {
                getView().getDealerCategoryList(response.data,viewType);
            }
        });
    }

    /**
     * Builds the third-wheel data: element [i][j] lists the names of the children of area i's
     * child j. Example: if area 0's first child has districts P and Q, the result at [0][0] is [P,
     * Q]. Returns null for null or empty input.
     */
    public List<List<List<String>>> getAreaBeanThreeList(List<AreaBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<List<List<String>>> areaList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<List<String>> second = new ArrayList<>();
            for (int j = 0; j < list.get(i).second.size(); j++) {
                List<String> three = new ArrayList<>();
                for (int k = 0; k < list.get(i).second.get(j).three.size(); k++) {
                    three.add(list.get(i).second.get(j).three.get(k).name);
                }
                second.add(three);
            }
            areaList.add(second);
        }
        return areaList;
    }

    /**
     * Builds the second-wheel data: element i holds the names of area i's children, in the same
     * order the picker reports option indexes.
     */
    public List<List<String>> getAreaBeanSecondList(List<AreaBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<List<String>> areaList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<String> second = new ArrayList<>();
            for (int j = 0; j < list.get(i).second.size(); j++) {
                second.add(list.get(i).second.get(j).name);
            }
            areaList.add(second);
        }
        return areaList;
    }

    /**
     * Builds the first-wheel data from the top-level area names. Returns null for null or empty
     * input.
     */
    public List<String> getAreaBeanFirstList(List<AreaBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<String> firstList = new ArrayList<>();
        for (AreaBean bean : list) {
            firstList.add(bean.name);
        }
        return firstList;
    }

    /**
     * Maps each office to name, whatever the account or locale, unlike getOfficeList. Returns null
     * for null or empty input.
     */
    public List<String> getOfficeCnList(List<OfficeBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<String> popList = new ArrayList<>();
        for (OfficeBean bean : list) {
            popList.add(bean.name);
        }
        return popList;
    }

    /**
     * Office names are shown in Chinese when SpUtils.isHomeAccount() is true or the app locale is
     * Chinese. Otherwise the English name is used.
     */
    public List<String> getOfficeList(List<OfficeBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<String> popList = new ArrayList<>();
        for (OfficeBean bean : list) {
            if(SpUtils.isHomeAccount()){
                popList.add(bean.name);
            }else {
                if(LogUtils.isZh(App.getInstance())){
                    popList.add(bean.name);
                }else {
                    popList.add(bean.nameEn);
                }
            }
        }
        return popList;
    }

    /**
     * Uses str for each row. initTypeDialog shows this list and also writes
     * items.get(options1).str into tvType, so the shown text and the written text always match.
     */
    public List<String> getList(List<IdentifyBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<String> popList = new ArrayList<>();
        for (IdentifyBean bean : list) {
            popList.add(bean.str);
        }
        return popList;
    }

    /**
     * First-wheel data for the city picker: the top-level names in list order, so options1 indexes
     * both this list and cities.
     */
    public List<String> getFirstList(List<CityBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<String> popList = new ArrayList<>();
        for (CityBean bean : list) {
            popList.add(bean.name);
        }
        return popList;
    }

    /**
     * Second-wheel data: element i holds the names of city i's children, matching the option2
     * index that initLinkage reads from cities.
     */
    public List<List<String>> getSecondList(List<CityBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<List<String>> cityList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<String> city = new ArrayList<>();
            for (int j = 0; j < list.get(i).second.size(); j++) {
                city.add(list.get(i).second.get(j).name);
            }
            cityList.add(city);
        }
        return cityList;
    }

    /**
     * Copies every collected value view into sharedParams under its tag, trimmed, then normalises
     * the level and posts MessageEvent(3, 1) only if the level row in the adapter has a value.
     * Unlike the footer click, it runs no field validation.
     */
    public void nextClick(Activity activity, BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter) {
        for (TextView tv : textlist) {
            Log.i("tv", tv.getText().toString());
            IdentifyHomeAct.sharedParams.put((String) tv.getTag(), tv.getText().toString().trim());
        }
        // Needs a "level" entry, which comes from the level row's view in textlist. Example: "一级"
        // becomes "1"; "二级", or an empty string, becomes "2".
        IdentifyHomeAct.sharedParams.put("level", IdentifyHomeAct.sharedParams.get("level").equals("一级") ? "1" : "2");
        // Only the display strings of the city rows are dropped. The pickers have already stored
        // the ids and names under their own region and area keys.
        IdentifyHomeAct.sharedParams.remove("yj_city");
        IdentifyHomeAct.sharedParams.remove("city");
        // The gate reads the adapter row rather than sharedParams, because by this point
        // sharedParams holds the mapped "1"/"2" value.
        if (!TextUtils.isEmpty(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))) {
            EventBus.getDefault().post(new MessageEvent(3, 1));
        } else {
            RxToast.info(activity.getString(R.string.p_select_level));
        }
    }

    /**
     * Value views collected by convert, in bind order. Each tag is a row key. A view bound again
     * is appended again; because writes go into a map by tag, the later entry for a key wins.
     */
    public List<TextView> textlist = new ArrayList<>();
    boolean isSecondLevel;


    /**
     * Receives the tapped value view, its tag (the row key, typed as T by the caller) and the
     * adapter position.
     */
    public interface OnClick<T> {
        void onClick(View itemView, T tag, int position);
    }

    /**
     * onTimeSelect gets the chosen date. customLayout gets the inflated picker layout so the
     * caller can wire its confirm button.
     */
    public interface OnDateClick {
        void onTimeSelect(Date date, View v);

        void customLayout(View v);
    }

    /**
     * onOptionsSelect gets the wheel indexes. customLayout gets the inflated picker layout, for
     * example to pass to clearOptionsPickerView.
     */
    public interface OnSelectClick {
        void onOptionsSelect(int options1, int option2, int options3, View v);

        void customLayout(View v);
    }

    /**
     * 日期选择
     */
    public TimePickerView initDateDialog(Activity activity, TimePickerView pvTime, final OnDateClick onDateClick) {
        // Builds and shows a year-month-day picker on the activity's content view. It starts at
        // today and can be scrolled from startDate up to the current moment. Calendar months are
        // zero-based, so 0 in startDate.set is the first month. The pvTime argument is replaced,
        // so callers must use the return value.
        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onDateClick != null)
                    onDateClick.onTimeSelect(date, v);
            }
        })
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setLayoutRes(R.layout.date_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        if (onDateClick != null)
                            onDateClick.customLayout(v);
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(currentDate)
                .setRangDate(startDate, currentDate)
                .setOutSideColor(0x00000000)
                .setOutSideCancelable(true)
                .build();
        // The picker is shown before it is returned, so the caller gets a picker that is already
        // visible.
        pvTime.show();
        return pvTime;
    }

    /**
     * 类型选择
     */
    public OptionsPickerView initTypeDialog(final Activity activity, final BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, final TextView tvType, final List<IdentifyBean> items, final OnSelectClick onSelectClick) {
        // Returns null without showing anything for null or empty items. Otherwise it shows a
        // single-wheel picker over getList(items).
        if (items == null || items.size() == 0) {
            return null;
        }
        // tvType is updated before the caller's callback runs, so the callback already sees the
        // chosen text.
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvType.setText(items.get(options1).str);
                if (onSelectClick != null)
                    onSelectClick.onOptionsSelect(options1, options2, options3, v);
            }
        }).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setLayoutRes(R.layout.dialog_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        if (onSelectClick != null)
                            onSelectClick.customLayout(v);
                    }
                })
                .setOutSideCancelable(true)
                .setDividerColor(Color.parseColor("#EBEDF5"))

                .setItemVisibleCount(5)
                .build();
        // Only one wheel is given, so options2 and options3 carry no choice here.
        pvCustomOptions.setPicker(getList(items));//添加数据源
        pvCustomOptions.show();
        return pvCustomOptions;
    }

    /**
     * 城市二级联动
     */
    public OptionsPickerView initLinkage(final Activity activity, final List<CityBean> cities, final BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, final OnSelectClick onSelectClick) {
        // Shows a two-wheel city picker. Returns null for null or empty cities. For home accounts,
        // a pick writes "parent child" into the yj_city row, stores the region ids and names in
        // sharedParams and requests that city's offices. Example: options1 0 named A with child 1
        // named B yields the text "A B" and regionCityId set to B's id.
        if (cities == null || cities.size() == 0) {
            return null;
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // All row and sharedParams updates are gated on SpUtils.isHomeAccount(). For other
                // accounts only the caller's callback runs.
                if (SpUtils.isHomeAccount()){
                    // Index 6 is the yj_city row in the getFirstLevel layout and index 8 is the
                    // yj_city row in getSecondLevel. These fixed positions must be kept in step
                    // with those builders.
                    if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))){
                        adapter.getData().get(6).rightValue = cities.get(options1).name + " " + cities.get(options1).second.get(option2).name;
                        adapter.notifyItemChanged(6);
                    } else if ("认证工程商".equals(getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey()))){
                        adapter.getData().get(8).isRequired = false;
                        adapter.getData().get(8).rightValue = cities.get(options1).name + " " + cities.get(options1).second.get(option2).name;
                        adapter.notifyItemChanged(8);
                    } else if (getRightValue(adapter,AuthKeyEnum.DEALER_TYPE.getKey()).equals("高级认证工程商")){
                        adapter.getData().get(8).isRequired = true;
                        adapter.getData().get(8).rightValue = cities.get(options1).name + " " + cities.get(options1).second.get(option2).name;
                        adapter.notifyItemChanged(8);
                    } else {
                        adapter.getData().get(8).rightValue = cities.get(options1).name + " " + cities.get(options1).second.get(option2).name;
                        adapter.notifyItemChanged(8);
                    }
                    // The ids and names are stored directly here. The submit path removes the
                    // yj_city display text and relies on these keys instead.
                    IdentifyHomeAct.sharedParams.put("regionDeptId", cities.get(options1).id);
                    IdentifyHomeAct.sharedParams.put("regionDeptName", cities.get(options1).name);
                    IdentifyHomeAct.sharedParams.put("regionCityId", cities.get(options1).second.get(option2).id);
                    IdentifyHomeAct.sharedParams.put("regionCityName", cities.get(options1).second.get(option2).name);
                    // The office list arrives later through the view's getDealerAccountsAgency.
                    getDealerAccountsAgency(cities.get(options1).second.get(option2).id);
                }
                // This runs for every account type, after any row updates, so the caller sees the
                // adapter already refreshed.
                if (onSelectClick != null)
                    onSelectClick.onOptionsSelect(options1, option2, options3, v);
            }
        })
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setLayoutRes(R.layout.dialog_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        if (onSelectClick != null)
                            onSelectClick.customLayout(v);
                    }
                })
                .setOutSideCancelable(true)
                .setDividerColor(Color.parseColor("#EBEDF5"))
                .setItemVisibleCount(6)
                .build();
        // The second wheel follows the first by index, so getSecondList must keep the same order
        // as cities.
        pickerView.setPicker(getFirstList(cities), getSecondList(cities));
        pickerView.show();
        return pickerView;
    }

    /**
     * Shows a three-wheel area picker. Returns null for null or empty areas. For home accounts a
     * pick writes the joined names into the city row (index 5 for the first level, otherwise 7)
     * and stores province, city and district ids and names in sharedParams. The argument
     * pickerView is replaced, so callers must use the return value.
     */
    public OptionsPickerView initgetAreaList(final Activity activity, OptionsPickerView pickerView, final BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, final List<AreaBean> areas, final OnSelectClick onSelectClick) {
        if (areas == null || areas.size() == 0) {
            return null;
        }

        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (SpUtils.isHomeAccount()){
                    if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))) {
                        // A city with no third-level entries gives the two-part text, so options3
                        // is never used to index an empty list.
                        if (areas.get(options1).second.get(options2).three.size() > 0) {
                            adapter.getData().get(5).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name + " " + areas.get(options1).second.get(options2).three.get(options3).name;
                        } else {
                            adapter.getData().get(5).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name;
                        }
                        // Index 5 is the city row of getFirstLevel; the other branches use index
                        // 7, the city row of getSecondLevel.
                        adapter.notifyItemChanged(5);
                    } else if (getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey()).equals("认证工程商") || getRightValue(adapter, AuthKeyEnum.DEALER_TYPE.getKey()).equals("高级认证工程商")) {
                        if (areas.get(options1).second.get(options2).three.size() > 0) {
                            adapter.getData().get(7).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name + " " + areas.get(options1).second.get(options2).three.get(options3).name;
                        } else {
                            adapter.getData().get(7).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name;
                        }
                        adapter.notifyItemChanged(7);
                    } else {
                        if (areas.get(options1).second.get(options2).three.size() > 0) {
                            adapter.getData().get(7).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name + " " + areas.get(options1).second.get(options2).three.get(options3).name;
                        } else {
                            adapter.getData().get(7).rightValue = areas.get(options1).name + " " + areas.get(options1).second.get(options2).name;
                        }
                        adapter.notifyItemChanged(7);
                    }
                    IdentifyHomeAct.sharedParams.put("areaProvinceId", areas.get(options1).id);
                    IdentifyHomeAct.sharedParams.put("areaProvinceName", areas.get(options1).name);
                    IdentifyHomeAct.sharedParams.put("areaCityId", areas.get(options1).second.get(options2).id);
                    IdentifyHomeAct.sharedParams.put("areaCityName", areas.get(options1).second.get(options2).name);
                    // With no district level, the city's own id and name stand in as the district.
                    // Example: a city C with no children stores areaDistrictId = C's id and
                    // areaDistrictName = C's name, so the district checks in both validators still
                    // pass.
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

                    // Unlike initLinkage, the callback here only fires when
                    // SpUtils.isHomeAccount() is true.
                    if (onSelectClick != null)
                        onSelectClick.onOptionsSelect(options1, options2, options3, v);
                }


            }
        })
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setLayoutRes(R.layout.dialog_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        if (onSelectClick != null)
                            onSelectClick.customLayout(v);
                    }
                })
                .setOutSideCancelable(true)
                .setDividerColor(Color.parseColor("#EBEDF5"))
                .setItemVisibleCount(4)
                .build();
        // The three lists share indexes with areas, so options1, options2 and options3 read the
        // same nodes from areas in the listener.
        pickerView.setPicker(getAreaBeanFirstList(areas), getAreaBeanSecondList(areas), getAreaBeanThreeList(areas));
        pickerView.show();
        return pickerView;
    }

    /**
     * Inflates the Next footer. A click copies all value views into sharedParams untrimmed. If a
     * level is set, it maps the level, removes display-only keys, runs the validator for that
     * level and then checks the job number. The view model is updated at the end unless validation
     * returned early.
     */
    public View getFooterView(final Activity activity, final BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter, final IdentifyViewModel model) {
        View view = LayoutInflater.from(activity).inflate(R.layout.text, null);
        TextView tvNext = view.findViewById(R.id.tvNext);
        tvNext.setText(activity.getString(R.string.step_next));
        view.setOnClickListener(v -> {
            for (TextView tv : textlist) {
                // The text is not trimmed here, unlike nextClick, so leading or trailing spaces
                // reach the validators; only commercialOfficerMail is trimmed before its check.
                IdentifyHomeAct.sharedParams.put((String) tv.getTag(), tv.getText().toString());
                Log.i("aaaaaa", tv.getText().toString());
            }
            if (!TextUtils.isEmpty(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))){
                IdentifyHomeAct.sharedParams.put("level", IdentifyHomeAct.sharedParams.get("level").equals("一级") ? "1" : "2");
                IdentifyHomeAct.sharedParams.remove("yj_city");
                IdentifyHomeAct.sharedParams.remove("city");
                // The role, dealerType and bsc display texts are dropped. The validators read the
                // code and name keys, such as dealerTypeCode and dealerTypeName, stored elsewhere.
                IdentifyHomeAct.sharedParams.remove("role");
                IdentifyHomeAct.sharedParams.remove("dealerType");
                IdentifyHomeAct.sharedParams.remove("bsc");
                // committedContractAmount is dropped only when the stored flag
                // "committedContractAmountisnull" equals "1".
                if ("1".equals(SpUtils.getString("committedContractAmountisnull"))) {
                    IdentifyHomeAct.sharedParams.remove("committedContractAmount");
                }
                // The adapter's level row, not the mapped sharedParams value, decides which
                // validator runs.
                if (AuthKVEnum.FIRST_LEVEL.getValue().equals(getRightValue(adapter, AuthKeyEnum.LEVEL.getKey()))){
                    if (!submitOneHomeDealer()){
                        return;
                    }
                } else {
                    if (!submitTwoHomeDealer(adapter)){
                        return;
                    }
                }
                // Runs only after validation passes. The step event is posted from the response
                // callback, not here.
                checkJobNumber();
            } else {
                RxToast.info(activity.getString(R.string.p_select_level));
            }
            // Runs on every click that gets past validation, including when no level is chosen. It
            // runs right after checkJobNumber is enqueued, before its reply arrives.
            model.setSelectedMessage(getView().getNeedIdCard());
        });
        return view;
    }

    /**
     * 校验一级经销商信息
     */
    public boolean submitOneHomeDealer(){
        // Checks sharedParams in a fixed order and stops at the first failure, showing one toast
        // and returning false. Ids and names are checked in pairs, so a picker must have stored
        // both. It expects level to be already mapped to "1" or "2".
        if (isBlankByKey("level")) {
            ToastUtils.showToast("经销商级别不能为空");
            return false;
        }
        // After the footer's mapping the level is always "1" or "2", so this check only fails if
        // the validator is called without that mapping.
        if (!"1".equals(IdentifyHomeAct.sharedParams.get("level"))
                && !"2".equals(IdentifyHomeAct.sharedParams.get("level"))) {
            ToastUtils.showToast("经销商级别错误");
            return false;
        }
        if (isBlankByKey("dealerTypeCode")) {
            ToastUtils.showToast("认证类型不能为空");
            return false;
        }
        if (isBlankByKey("dealerTypeName")) {
            ToastUtils.showToast("认证类型不能为空");
            return false;
        }
        if (isBlankByKey("companyName")) {
            ToastUtils.showToast("公司法定名称不能为空");
            return false;
        }
        if (isBlankByKey("areaProvinceId")) {
            ToastUtils.showToast("所在城市省名称不能为空");
            return false;
        }
        if (isBlankByKey("areaProvinceName")) {
            ToastUtils.showToast("所在城市省名称不能为空");
            return false;
        }
        if (isBlankByKey("areaCityId")) {
            ToastUtils.showToast("所在城市市名称不能为空");
            return false;
        }
        if (isBlankByKey("areaCityName")) {
            ToastUtils.showToast("所在城市市名称不能为空");
            return false;
        }
        if (isBlankByKey("areaDistrictId")) {
            ToastUtils.showToast("所在城市区名称不能为空");
            return false;
        }
        if (isBlankByKey("areaDistrictName")) {
            ToastUtils.showToast("所在城市区名称不能为空");
            return false;
        }
        if (isBlankByKey("regionCityId")) {
            ToastUtils.showToast("业绩核算城市中的国家城市名称不能为空");
            return false;
        }
        if (isBlankByKey("regionCityName")) {
            ToastUtils.showToast("业绩核算城市中的国家城市名称不能为空");
            return false;
        }
        if (isBlankByKey("regionDeptId")) {
            ToastUtils.showToast("业绩核算城市中的部门办事处名称不能为空");
            return false;
        }
        if (isBlankByKey("regionDeptName")) {
            ToastUtils.showToast("业绩核算城市中的部门办事处名称不能为空");
            return false;
        }
        if (isBlankByKey("regionSecId")) {
            ToastUtils.showToast("所属办事处名称不能为空");
            return false;
        }
        if (isBlankByKey("regionSecName")) {
            ToastUtils.showToast("所属办事处名称不能为空");
            return false;
        }
        if (isBlankByKey("taxId")) {
            ToastUtils.showToast("税务登记号不能为空");
            return false;
        }
        if (isBlankByKey("applyTime")) {
            ToastUtils.showToast("申请时间不能为空");
            return false;
        }
        // applyTime must be non-blank and also pass CheckUtil.isDateVail. Its text comes from the
        // read-only applyTime row, which convert fills with DateUtils.NowTime.
        if (!CheckUtil.isDateVail(IdentifyHomeAct.sharedParams.get("applyTime"))) {
            ToastUtils.showToast("请输入正确的申请时间");
            return false;
        }
        if (isBlankByKey("detailedAddress")) {
            ToastUtils.showToast("公司详细地址不能为空");
            return false;
        }
        if (isBlankByKey("legalPersonName")) {
            ToastUtils.showToast("法人代表姓名不能为空");
            return false;
        }
        if (isBlankByKey("legalPersonPhone")) {
            ToastUtils.showToast("法人代表手机号不能为空");
            return false;
        }
        if (!CheckUtil.isMobile(IdentifyHomeAct.sharedParams.get("legalPersonPhone"))) {
            ToastUtils.showToast("请输入正确的法人代表手机号");
            return false;
        }
        if (isBlankByKey("generalManagerName")) {
            ToastUtils.showToast("总经理姓名不能为空");
            return false;
        }
        if (isBlankByKey("generalManagerPhone")) {
            ToastUtils.showToast("总经理手机号不能为空");
            return false;
        }
        if (!CheckUtil.isMobile(IdentifyHomeAct.sharedParams.get("generalManagerPhone"))) {
            ToastUtils.showToast("请输入正确的总经理手机号");
            return false;
        }
        if (isBlankByKey("commercialOfficerName")) {
            ToastUtils.showToast("商务联系人姓名不能为空");
            return false;
        }
        if (isBlankByKey("commercialOfficerPhone")) {
            ToastUtils.showToast("商务联系人手机号不能为空");
            return false;
        }
        if (isBlankByKey("commercialOfficerMail")) {
            ToastUtils.showToast("商务联系人邮箱不能为空");
            return false;
        }
        // The phone and mail format checks run only after all three contact fields are known to be
        // present.
        if (!CheckUtil.isMobile(IdentifyHomeAct.sharedParams.get("commercialOfficerPhone"))) {
            ToastUtils.showToast("请输入正确的商务联系人手机号");
            return false;
        }
        if (!CheckUtil.isEmail(IdentifyHomeAct.sharedParams.get("commercialOfficerMail"))) {
            ToastUtils.showToast("请输入正确的商务联系人邮箱");
            return false;
        }
        // The technical contact phone is optional, but when present it must pass
        // CheckUtil.isMobile.
        if (!isBlankByKey("technicalDirectorPhone")) {
            if (!CheckUtil.isMobile(IdentifyHomeAct.sharedParams.get("technicalDirectorPhone"))) {
                ToastUtils.showToast("请输入正确的技服联系人手机号");
                return false;
            }
        }
        // companyName is known to be non-blank from the earlier check. A name that contains this
        // fixed substring is rejected with the et_company_legal_name message.
        if (IdentifyHomeAct.sharedParams.get("companyName").contains("宇视")) {
            ToastUtils.showToast(activity.getResources().getString(R.string.et_company_legal_name));
            return false;
        }
        return true;
    }

    /**
     * 提交二级接口
     */
    public boolean submitTwoHomeDealer(BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter) {
       // Second-level counterpart of submitOneHomeDealer, with localised messages. The sales name,
       // job number and parent dealer are checked only when their adapter rows are marked
       // required. There are no checks on region, office, tax id or the legal person.
       if (isBlankByKey("level")) {
           ToastUtils.showToast(activity.getString(R.string.p_choose) + " " + activity.getString(R.string.busi_type));
           return false;
       }
       if (!"1".equals(IdentifyHomeAct.sharedParams.get("level"))
               && !"2".equals(IdentifyHomeAct.sharedParams.get("level"))) {
           ToastUtils.showToast(activity.getString(R.string.p_choose) + " " + activity.getString(R.string.busi_type));
           return false;
       }
       if (isBlankByKey("dealerTypeCode")) {
           ToastUtils.showToast(activity.getString(R.string.p_input) + " " + activity.getString(R.string.choose_busi_type));
           return false;
       }
       if (isBlankByKey("dealerTypeName")) {
           ToastUtils.showToast(activity.getString(R.string.p_input) + " " + activity.getString(R.string.choose_busi_type));
           return false;
       }
       // The adapter-aware overload returns false (not blank) when the row is not required or is
       // missing, so these checks are skipped for the rows getSecondLevel builds as optional.
       if (isBlankByKey(AuthKeyEnum.SELL_NAME.getKey(), adapter.getData())) {
           ToastUtils.showToast(activity.getString(R.string.Recommend_sales_hint));
           return false;
       }
       if (isBlankByKey(AuthKeyEnum.SELL_JOB_NUMBER.getKey(), adapter.getData())) {
           ToastUtils.showToast(activity.getString(R.string.Recommend_sales_number));
           return false;
       }
       if (isBlankByKey(AuthKeyEnum.PARENT_DEALER.getKey(), adapter.getData())) {
           ToastUtils.showToast(activity.getString(R.string.Recommended_binding_level_default));
           return false;
       }
       if (isBlankByKey("companyName")) {
           ToastUtils.showToast(activity.getString(R.string.p_input) + " " + activity.getString(R.string.company_legal_name));
           return false;
       }
       if (isBlankByKey("areaProvinceId")) {
           ToastUtils.showToast(activity.getString(R.string.p_choose) + " " + activity.getString(R.string.region));
           return false;
       }
       if (isBlankByKey("areaProvinceName")) {
           ToastUtils.showToast(activity.getString(R.string.p_choose) + " " + activity.getString(R.string.region));
           return false;
       }
       if (isBlankByKey("areaCityId")) {
           ToastUtils.showToast(activity.getString(R.string.p_choose) + " " + activity.getString(R.string.region));
           return false;
       }
       if (isBlankByKey("areaCityName")) {
           ToastUtils.showToast(activity.getString(R.string.p_choose) + " " + activity.getString(R.string.region));
           return false;
       }
       if (isBlankByKey("areaDistrictId")) {
           ToastUtils.showToast(activity.getString(R.string.p_choose) + " " + activity.getString(R.string.region));
           return false;
       }
       if (isBlankByKey("areaDistrictName")) {
           ToastUtils.showToast(activity.getString(R.string.p_choose) + " " + activity.getString(R.string.region));
           return false;
       }
       if (isBlankByKey("detailedAddress")) {
           ToastUtils.showToast(activity.getString(R.string.p_input) + " " + activity.getString(R.string.company_address1en));
           return false;
       }
       if (isBlankByKey("commercialOfficerName")) {
           ToastUtils.showToast(activity.getString(R.string.p_input) + " " + activity.getString(R.string.agent_commercial_principal) + " " + activity.getString(R.string.name));
           return false;
       }
       if (isBlankByKey("commercialOfficerPhone")) {
           ToastUtils.showToast(activity.getString(R.string.p_input) + " " + activity.getString(R.string.agent_commercial_principal) + " " + activity.getString(R.string.mobile_number));
           return false;
       }
       if (isBlankByKey("commercialOfficerMail")) {
           ToastUtils.showToast(activity.getString(R.string.p_input) + " " + activity.getString(R.string.agent_commercial_principal) + " " + activity.getString(R.string.email));
           return false;
       }
       // The phone is already known to be non-blank here, so this comes down to the
       // CheckUtil.isMobile format check.
       if (!TextUtils.isEmpty(IdentifyHomeAct.sharedParams.get("commercialOfficerPhone"))&&!CheckUtil.isMobile(IdentifyHomeAct.sharedParams.get("commercialOfficerPhone"))) {
           ToastUtils.showToast("请输入正确的销售负责人手机号");
           return false;
       }
       // The mail is trimmed before the format check because the footer copies text untrimmed.
       if (!CheckUtil.isEmail(IdentifyHomeAct.sharedParams.get("commercialOfficerMail").trim())) {
           ToastUtils.showToast(activity.getString(R.string.p_input) + " " + activity.getString(R.string.agent_commercial_principal2) + " " + activity.getString(R.string.email));
           return false;
       }
        if (IdentifyHomeAct.sharedParams.get("companyName").contains("宇视")) {
            ToastUtils.showToast(activity.getResources().getString(R.string.et_company_legal_name));
            return false;
        }
       return true;
    }

    /**
     * Sends the stored job number, which may be absent from sharedParams, and posts
     * MessageEvent(3, 1) only when the server returns 1.0. Any other value shows a toast and does
     * not advance the step.
     */
    private void checkJobNumber(){
        String jobNumber = IdentifyHomeAct.sharedParams.get(AuthKeyEnum.SELL_JOB_NUMBER.getKey());
        CheckJobNumberForm form = new CheckJobNumberForm(jobNumber);
        Api.getInstanceNullService().checkJobNumber(form).enqueue(new BaseCallback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, DataResponse response) {
                Double data = (Double) response.data;
                if (1.0 == data){
                    EventBus.getDefault().post(new MessageEvent(3, 1));
                } else {
                    ToastUtils.showToast("请输入正确的推荐宇视销售工号");
                }
            }
        });
    }

    /**
     * Called from a customLayout callback. Wires the layout's confirm button to push the current
     * wheel positions to the picker's select listener through returnData, then dismiss the picker.
     * A null picker makes the click do nothing.
     */
    public void clearOptionsPickerView(final OptionsPickerView pvCustomOptions, View v) {
        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvCustomOptions != null) {
                    pvCustomOptions.returnData();
                    pvCustomOptions.dismiss();
                }
            }
        });
    }

    /**
     * Formats the date as a four-digit year, two-digit month and two-digit day separated by
     * hyphens, in the device's default time zone. A new formatter is created on each call.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Treats a key as blank when it is absent from sharedParams or its value is null, empty or
     * whitespace only, as jsoup's StringUtil.isBlank defines it.
     */
    private boolean isBlankByKey(String key){
        return !IdentifyHomeAct.sharedParams.containsKey(key) || StringUtil.isBlank(IdentifyHomeAct.sharedParams.get(key));
    }

    /**
     * Same test as the single-argument form, but only for rows marked required. A key with no
     * matching row counts as not required, so it is never reported blank.
     */
    private boolean isBlankByKey(String key, List<IdentifyBean> items){
        if (!getRequiredState(items,key)){
            return false;
        }
        return !IdentifyHomeAct.sharedParams.containsKey(key) || StringUtil.isBlank(IdentifyHomeAct.sharedParams.get(key));
    }

    /**
     * Returns the rightValue of the first row with this key whose value StringUtils.isNotEmpty
     * accepts. Rows with the key but no value are skipped, and "" comes back if none match, so
     * callers can call equals on the result.
     */
    private String getRightValue(BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter,String key){
        String value = "";
        for (IdentifyBean bean : adapter.getData()){
            if (!key.equals(bean.rightKey) || !StringUtils.isNotEmpty(bean.rightValue)){
                continue;
            }
            value = bean.rightValue;
            break;
        }
        return value;
    }

    /**
     * Returns the isRequired flag of the first row with this key, or false when no row has it.
     */
    private boolean getRequiredState(List<IdentifyBean> items, String key){
        boolean state = false;
        for (IdentifyBean bean : items){
            if (!key.equals(bean.rightKey)){
                continue;
            }
            state = bean.isRequired;
            break;
        }
        return state;
    }

}
