/*
 * Loads the logged-in dealer's profile, shows it as a form in a RecyclerView, and checks and
 * submits edits. getLogin fetches the account, records whether it is a sub-account, builds the
 * adapter and calls getInfo, which passes the fetched dealer record to the view; setDate turns a
 * record into form rows. Each row, when bound, registers its value view in textlist under its
 * field key. check() and updateOneHomeDealer read values from those views by key. initAdapter must
 * run before setDate, and setDate before updateOneHomeDealer, which reads the stored record's id.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.presenter;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.HomeDealer;
import com.ellafen.universal_vision_technology.bean.IdentifyBean;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.AuthInfoView;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.ToastUtils;
import com.ellafen.universal_vision_technology.utils.UserUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;

public class AuthInfoPresenter extends LifePresenter<AuthInfoView> {
    /**
     * Created by initAdapter. setDate calls it directly, so setDate fails with a null adapter if
     * it runs before initAdapter.
     */
    private BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter;
    /**
     * Collects the fields bound by the current adapter. check() and updateOneHomeDealer read the
     * submitted values from these views by their tag.
     */
    public List<TextView> textlist=new ArrayList<>();
    /**
     * Sub-account flag from the login response. It is null until getLogin's callback runs.
     */
    private String isChild;

    /**
     * 获取用户信息
     * @param recyclerView
     */
    public void getLogin(RecyclerView recyclerView){
        // The user is saved before the response code is checked, so isChild and haveIdCard are
        // updated even when the code is not 200. The form is only built and filled on 200.
        Api.getInstanceNullService().getLoginUserInfo()
                .enqueue(new BaseCallback<DataResponse<MinBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                     if (response.data == null) {
                         return;
                     }
                     isChild= response.data.isChild;
                        UserInfo userInfo = UserUtils.getInstance().getUserInfo();
                        userInfo.haveIdCard =response.data.haveIdCard;
                        UserUtils.getInstance().saveUser(userInfo);

                        if (response.code==200) {
                            initAdapter(recyclerView);
                            getInfo();
                        }
                    }

                });
    }



    public void initAdapter(RecyclerView recyclerView) {
        // Drops views registered by an earlier adapter so that stale fields are not submitted.
        textlist.clear();

        adapter = new BaseGuideAdapter<IdentifyBean, BaseViewHolder>(R.layout.item_identify) {

            @Override
            public void initEmpty(TextView empty_title, TextView empty_action) {

            }

            @Override
            protected void convert(BaseViewHolder helper, IdentifyBean item) {

                helper.setText(R.id.tvLeftValue, item.leftValue);
               LinearLayout ll = (LinearLayout)  helper.getView(R.id.ll);
                TextView tvLeftValue = (TextView)  helper.getView(R.id.tvLeftValue);
                final TextView tvRightValue = (TextView) helper.getView(R.id.tvRightValue);

                final EditText etRightValue = (EditText) helper.getView(R.id.etRightValue);
                TextView tvRequired= (TextView) helper.getView(R.id.tvRequired);
                // Rejects an insertion whose text is exactly a newline by returning "", so
                // pressing enter adds nothing. Returning null keeps any other input as typed.
                InputFilter emojiFilter  = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.toString().contentEquals("\n")) {
                            return "";
                        }
                        return null;
                    }
                };

                if (SpUtils.isHomeAccount()){
                    // Home accounts also reject an insertion that is exactly one space. Longer
                    // pasted text that contains spaces still passes, because the filter only
                    // compares the whole source.
                    etRightValue.setFilters(new InputFilter[] {emojiFilter,  new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            if (source.toString().equals(" ")) { // 判断是否是空格
                                return ""; // 返回空字符串，它就无法输入
                            }
                            return null;
                        }
                    }});
                }else {
                    etRightValue.setFilters(new InputFilter[] {emojiFilter});
                }




                //必填项
                if (item.isRequired){
                    tvRequired.setVisibility(View.VISIBLE);
                }else{
                    tvRequired.setVisibility(View.INVISIBLE);
                }

                // Reset on every bind so that a recycled row that was a phone or postcode field
                // does not keep a numeric keyboard.
                etRightValue.setInputType(InputType.TYPE_CLASS_TEXT);
                if (!TextUtils.isEmpty(item.rightKey)){
                    if (item.rightKey.equals("generalManagerPhone")
                            ||item.rightKey.equals("legalPersonPhone")
                            ||item.rightKey.equals("commercialOfficerPhone")
                            ||item.rightKey.equals("technicalDirectorPhone")){
                        etRightValue.setInputType(InputType.TYPE_CLASS_PHONE);
                        // setFilters replaces the whole array, so phone fields lose the newline
                        // and space filters and keep only the 11-character cap.
                        etRightValue.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
                    }
                    if (item.rightKey.equals("postcode")){
                        etRightValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                }
                // Type 3 rows are read-only. They show a greyed TextView with no drawables; every
                // other type shows the EditText.
                if (3==item.rightType){
                    tvRightValue.setVisibility(View.VISIBLE);
                    etRightValue.setVisibility(View.GONE);
                    tvRightValue.setHint(item.rightHint);
                    tvLeftValue.setTextColor(Color.parseColor("#AFB3BF"));
                    tvRightValue.setText(item.rightValue);
                    tvRightValue.setTag(item.rightKey);
                    tvRightValue.setTextColor(Color.parseColor("#AFB3BF"));
                    // Removing before adding keeps a single entry per view object when a recycled
                    // holder is bound again, and moves it to the end of the list.
                    textlist.remove(tvRightValue);
                    textlist.add(tvRightValue);
                    tvRightValue.setCompoundDrawables(null,null,null,null);

                }else{
                    // The colour is set in this branch too, so a recycled row that was once
                    // read-only does not stay grey.
                    tvLeftValue.setTextColor(Color.parseColor("#03091A"));
                    tvRightValue.setVisibility(View.GONE);
                    etRightValue.setVisibility(View.VISIBLE);
                    etRightValue.setHint(item.rightHint);
                    etRightValue.setTag(item.rightKey);

                    etRightValue.setText(item.rightValue);
                    textlist.remove(etRightValue);
                    textlist.add(etRightValue);

                    for (TextView textView:textlist) {
                        if (etRightValue.getTag()!=null&&textView.getTag()!=null&&etRightValue.getTag().equals(textView.getTag()))
                            etRightValue.setText(textView.getText());
                    }
                    // The loop starts at size-2 to skip the entry just appended. It removes
                    // earlier views that carry the same key, such as another holder that once
                    // showed this row, so each key maps to one live EditText.
                    for (int i = textlist.size() - 2; i >= 0; i--) {
                        if (etRightValue.getTag()!=null&&etRightValue.getTag().equals(textlist.get(i).getTag()))
                            textlist.remove(i);
                    }

                }

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                // With null returned, the base adapter is given no layout params of its own.
                return null;
            }
        };
        recyclerView.setAdapter(adapter);

    }

    /**
     * Record shown in the form. updateOneHomeDealer reads its id.
     */
    HomeDealer data;
    /**
     * The list is rebuilt each time and handed to the adapter, which then rebinds the rows. Those
     * rows register their views again in textlist.
     */
    public void setDate(HomeDealer homeDealer, Fragment fragment) {
        data = homeDealer;
        List<IdentifyBean> baseInfo = getBaseInfo(fragment, homeDealer);

        adapter.setNewData(baseInfo);

    }

    /**
     * Latest record fetched by getInfo, stored even when the response carries none.
     */
    private HomeDealer homeDealer;

    public void getInfo() {
        Api.getInstanceNullService().getOneHomeDealer2()
                .enqueue(new BaseCallback<DataResponse<HomeDealer>>() {
                    @Override
                    public void onResponse(Call<DataResponse<HomeDealer>> call, DataResponse<HomeDealer> response) {
                        homeDealer=response.data;

                        // 获取用户资料
                        if (response.data!= null) {
                            // The view is only notified when a record arrives, so an empty
                            // response leaves the current form unchanged.
                            getView().getInfo(response.data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        super.onFailure(errorCode);
                    }
                });
    }




    public void updateOneHomeDealer(String regionDeptCode){
        // A null isChild, before getLogin has returned, fails this test and gets the sub-account
        // message.
        if ("0".equals(isChild)){
            Map<String,String> parameterMap=new HashMap<>();
            parameterMap.put("id",data.id);
            // Only views already bound are in textlist, so a field that was never bound is simply
            // left out of the request. Keys come from the view tags.
            for (TextView textView:textlist) {
                parameterMap.put(textView.getTag()+"",textView.getText().toString());
            }
            Api.getInstanceNullService().updateOneHomeDealer(regionDeptCode,parameterMap).enqueue(new
                                                                                                         BaseCallback<DataResponse<String>>() {
                                                                                                             @Override
                                                                                                             public void onResponse(Call<DataResponse<String>>
                                                                                                                                            call, DataResponse<String>
                                                                                                                                            response) {
                                                 // Only success is reported; any other code shows
                                                 // nothing here.
                                                 if (response.code==200) {
                                                     ToastUtils.showToast("修改成功");
                                                 }
                                             }
                                         }

                    );
        }else {
            ToastUtils.showToast("子账号不能更改用户信息");
        }

    }


    /**
     * Builds eight rows in display order. Company name, living area, performance city and office
     * are type 3 and carry no key. The contact name, phone, email and detailed address are type 1
     * and are keyed for submission.
     */
    public List<IdentifyBean> getBaseInfo(Fragment fragment, HomeDealer homeDealer) {
        List<IdentifyBean> dataList = new ArrayList<>();

               dataList.add(new IdentifyBean(false, fragment.getString(R.string.company_name), "", homeDealer.companyName, 3));

        dataList.add(new IdentifyBean(false, fragment.getString(R.string.agent_commercial_principal),
                fragment.getString(R.string.input_agent_commercial_principal), homeDealer.commercialOfficerName, 1,
                "commercialOfficerName"));

        dataList.add(new IdentifyBean(false, fragment.getString(R.string.sale_mobile_number),
                fragment.getString(R.string.input_sale_mobile_number), homeDealer.commercialOfficerPhone, 1,
                "commercialOfficerPhone"));

        dataList.add(new IdentifyBean(false, fragment.getString(R.string.sale_email),
                fragment.getString(R.string.input_sale_email), homeDealer.commercialOfficerMail, 1,
                "commercialOfficerMail"));



        // The province, city and district names are joined with single spaces into one read-only
        // value, for example "A B C".
        dataList.add(new IdentifyBean(false, fragment.getString(R.string.city_live), "",
                homeDealer.areaProvinceName + " " + homeDealer.areaCityName + " " + homeDealer.areaDistrictName,3));

        dataList.add(new IdentifyBean(false, fragment.getString(R.string.performance_account_city), "",
                homeDealer.regionDeptName + " " + homeDealer.regionCityName,3));

        dataList.add(new IdentifyBean(false, fragment.getString(R.string.office), "", homeDealer.regionSecName,3));


        dataList.add(new IdentifyBean(false, fragment.getString(R.string.company_address),"", homeDealer.detailedAddress,1,"detailedAddress"));

        return dataList;
    }
    /**
     * Returns true when the key is absent from IdentifyHomeAct.sharedParams or its value is blank.
     */
    private boolean isBlankByKey(String key) {
        if (!IdentifyHomeAct.sharedParams.containsKey(key)) {
            return true;
        } else {
            return StringUtil.isBlank(IdentifyHomeAct.sharedParams.get(key));
        }

    }



    /**
     * Checks the four keyed fields in a fixed order and toasts the hint of the first blank one. A
     * key that no bound view supplies gives null, which jsoup's isBlank treats as blank, so an
     * unbound field also fails.
     */
    public boolean check() {
        Map<String,String> parameterMap=new HashMap<>();

        for (TextView textView:textlist) {
            parameterMap.put(textView.getTag()+"",textView.getText().toString());
        }

        if (StringUtil.isBlank(parameterMap.get("commercialOfficerName"))) {
            ToastUtils.showToast(App.getInstance().getString(R.string.input_agent_commercial_principal));
            return false;
        }

        if (StringUtil.isBlank(parameterMap.get("commercialOfficerPhone"))) {
            ToastUtils.showToast(App.getInstance().getString(R.string.input_sale_mobile_number));
            return false;
        }

        if (StringUtil.isBlank(parameterMap.get("commercialOfficerMail"))) {
            ToastUtils.showToast(App.getInstance().getString(R.string.input_sale_email));
            return false;
        }

        if (StringUtil.isBlank(parameterMap.get("detailedAddress"))) {
            ToastUtils.showToast("请输入公司详细地址");
            return false;
        }

        return true;
    }
}
