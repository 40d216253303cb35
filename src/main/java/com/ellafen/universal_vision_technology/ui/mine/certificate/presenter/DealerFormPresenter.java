/*
 * Drives a dealer-details form: it fetches the account info, then the dealer record, fills a
 * RecyclerView with label/value rows, checks required fields and posts edits back.
 * loadIdentifyPage must succeed first, since it stores isChild, creates the adapter and only then
 * calls loadDealerInfo, which hands isChild and the dealer to the view. The show methods swap the
 * adapter's rows and remember the dealer whose id saveDealer sends. Each bound value view is
 * appended to inputViews, and validateForm and saveDealer read that list, keyed by each view's
 * tag, rather than the item list.
 */
package com.ellafen.universal_vision_technology.ui.mine.certificate.presenter;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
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
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.HomeDealer;
import com.ellafen.universal_vision_technology.bean.IdentifyBean;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.ui.login.identify.IdentifyHomeAct;
import com.ellafen.universal_vision_technology.ui.mine.certificate.view.CertificateDealerView;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.UserSession;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import shared.util.text.ObjectUtils;

public class DealerFormPresenter extends LifePresenter<CertificateDealerView> {

    /**
     * Dealer last passed to a show method; saveDealer takes its id from here, so one of those
     * methods must run before saving.
     */
    HomeDealer currentDealer;

    /**
     * Value views collected as rows are bound, with tags acting as field keys for validateForm and
     * saveDealer. This class only appends to the list, so binding a row again adds its view again.
     */
    public List<TextView> inputViews = new ArrayList<>();
    /**
     * Created in setupAdapter; both show methods dereference it, so they need setupAdapter to have
     * run first.
     */
    private BaseGuideAdapter<IdentifyBean, BaseViewHolder> adapter;
    /**
     * Copied from the account info response; saveDealer submits only when it equals "0", so while
     * it is still null every save is refused.
     */
    private String isChild;

    /**
     * Maps each view's tag to its text, then checks four keys in a fixed order and stops at the
     * first blank one with a toast. Tags become strings by concatenation, so an untagged view
     * lands under the key "null", and when two views share a tag the later one in inputViews wins.
     * A key with no view gives null from the map.
     */
    public boolean validateForm() {
        Map<String, String> map = new HashMap<>();
        for (TextView inputView : inputViews) {
            map.put(inputView.getTag() + "", inputView.getText().toString());
        }
        if (ObjectUtils.isEmpty(map.get("commercialOfficerName"))) {
            MessageToast.showMessage(App.getInstance().getString(R.string.input_agent_commercial_principal));
            return false;
        }
        if (ObjectUtils.isEmpty(map.get("commercialOfficerPhone"))) {
            MessageToast.showMessage(App.getInstance().getString(R.string.input_sale_mobile_number));
            return false;
        }
        if (ObjectUtils.isEmpty(map.get("commercialOfficerMail"))) {
            MessageToast.showMessage(App.getInstance().getString(R.string.input_sale_email));
            return false;
        }
        if (ObjectUtils.isEmpty(map.get("detailedAddress"))) {
            MessageToast.showMessage("请输入公司详细地址");
            return false;
        }

        return true;
    }

    /**
     * Ten rows for edit mode: the principal, mobile, email and address rows are built with type 1
     * and a key, so convert shows them as EditTexts; the rest use type 3 and stay read-only. The
     * key strings are the same ones validateForm checks. Multi-part place names are joined with
     * single spaces, so a null part shows as the text null.
     */
    public List<IdentifyBean> buildEditableItems(Fragment fragment, HomeDealer dealer) {
        List<IdentifyBean> items = new ArrayList<>();
        items.add(new IdentifyBean(false, fragment.getString(R.string.company_name), "", dealer.companyName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.dealer_no), "", dealer.dealerNo, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.agent_commercial_principal), fragment.getString(R.string.input_agent_commercial_principal), dealer.commercialOfficerName, 1, "commercialOfficerName"));
        items.add(new IdentifyBean(false, fragment.getString(R.string.sale_mobile_number), fragment.getString(R.string.input_sale_mobile_number), dealer.commercialOfficerPhone, 1, "commercialOfficerPhone"));
        items.add(new IdentifyBean(false, fragment.getString(R.string.sale_email), fragment.getString(R.string.input_sale_email), dealer.commercialOfficerMail, 1, "commercialOfficerMail"));
        items.add(new IdentifyBean(false, fragment.getString(R.string.yushi_sales), "", dealer.sellerName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.city_live), "", dealer.areaProvinceName + " " + dealer.areaCityName + " " + dealer.areaDistrictName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.performance_account_city), "", dealer.regionDeptName + " " + dealer.regionCityName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.office), "", dealer.regionSecName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.company_address), "", dealer.detailedAddress, 1, "detailedAddress"));
        return items;
    }

    /**
     * Same ten rows in the same order as buildEditableItems, but every row uses type 3 and no key,
     * so convert renders all of them as plain text.
     */
    public List<IdentifyBean> buildReadonlyItems(Fragment fragment, HomeDealer dealer) {
        List<IdentifyBean> items = new ArrayList<>();
        items.add(new IdentifyBean(false, fragment.getString(R.string.company_name), "", dealer.companyName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.dealer_no), "", dealer.dealerNo, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.agent_commercial_principal), "", dealer.commercialOfficerName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.sale_mobile_number), "", dealer.commercialOfficerPhone, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.sale_email), "", dealer.commercialOfficerMail, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.yushi_sales), "", dealer.sellerName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.city_live), "", dealer.areaProvinceName + " " + dealer.areaCityName + " " + dealer.areaDistrictName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.performance_account_city), "", dealer.regionDeptName + " " + dealer.regionCityName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.office), "", dealer.regionSecName, 3));
        items.add(new IdentifyBean(false, fragment.getString(R.string.company_address), "", dealer.detailedAddress, 3));
        return items;
    }

    HomeDealer dealer;

    /**
     * Fetches the dealer record; the field is overwritten even with null, but the view is called
     * only for a non-null record, together with the isChild value stored earlier.
     */
    public void loadDealerInfo() {
        ApiClient.getApi().getHomeDealer().enqueue(new BaseResponseCallback<DataResponse<HomeDealer>>() {
            @Override
            public void onHttpError(int code) {
                super.onHttpError(code);

            }

            @Override
            public void onSuccess(Call<DataResponse<HomeDealer>> call, DataResponse<HomeDealer> response) {
                dealer = response.data;
                if (response.data != null) {
                    getView().showHomeDealer(isChild, response.data);
                }
            }
        });
    }

    /**
     * Builds the adapter for item_identify rows and attaches it. convert sets the input filters,
     * the required marker and which of the two value views shows, then registers the shown view in
     * inputViews with the row key as its tag.
     */
    public void setupAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = new BaseGuideAdapter<IdentifyBean, BaseViewHolder>(R.layout.item_identify) {
            @Override
            protected void convert(BaseViewHolder holder, IdentifyBean item) {
                holder.setText(R.id.tvLeftValue, item.leftValue);
                LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
                TextView tvLeftValue = (TextView) holder.getView(R.id.tvLeftValue);
                TextView tvRightValue = (TextView) holder.getView(R.id.tvRightValue);
                EditText etRightValue = (EditText) holder.getView(R.id.etRightValue);
                TextView tvRequired = (TextView) holder.getView(R.id.tvRequired);
                // Blocks line breaks
                InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                    String dest1 = source.toString();
                    if (dest1.contentEquals("\n")) {
                        return "";
                    }
                    return null;
                };
                // With the space filter setting on, a single typed space is also dropped; a longer
                // insert containing spaces still passes.
                if (SpUtils.isSpaceFilterEnabled()) {
                    etRightValue.setFilters(new InputFilter[]{filter, (source, start, end, dest, dstart, dend) -> {
                        if (source.toString().equals(" ")) {
                            return "";
                        }
                        return null;
                    }});
                } else {
                    etRightValue.setFilters(new InputFilter[]{filter});
                }
                // INVISIBLE rather than GONE keeps the marker's space in the row layout.
                if (item.isRequired) {
                    tvRequired.setVisibility(View.VISIBLE);
                } else {
                    tvRequired.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(item.rightKey)) {
                    // Phone keys get a phone keypad and an 11-character cap; setFilters replaces
                    // the array set above, so newline and space filtering no longer apply to these
                    // fields.
                    if (item.rightKey.equals("generalManagerPhone")
                            || item.rightKey.equals("legalPersonPhone")
                            || item.rightKey.equals("commercialOfficerPhone")
                            || item.rightKey.equals("technicalDirectorPhone")) {
                        etRightValue.setInputType(InputType.TYPE_CLASS_PHONE);
                        etRightValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }
                    // Postcode keeps the newline and space filters and only switches the keyboard
                    // to digits.
                    if (item.rightKey.equals("postcode")) {
                        etRightValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                }
                // Type 3 rows show the TextView in a muted colour with no drawables; it still goes
                // into inputViews, so saveDealer sends its text too whenever it has a tag.
                if (3 == item.rightType) {
                    tvRightValue.setVisibility(View.VISIBLE);
                    etRightValue.setVisibility(View.GONE);
                    tvRightValue.setHint(item.rightHint);
                    tvLeftValue.setTextColor(Color.parseColor("#AFB3BF"));
                    tvRightValue.setText(item.rightValue);
                    tvRightValue.setTag(item.rightKey);
                    tvRightValue.setTextColor(Color.parseColor("#AFB3BF"));
                    inputViews.add(tvRightValue);
                    tvRightValue.setCompoundDrawables(null, null, null, null);
                } else {
                    // Editable rows: the EditText carries the key as its tag and starts with the
                    // item value.
                    tvLeftValue.setTextColor(Color.parseColor("#03091A"));
                    tvRightValue.setVisibility(View.GONE);
                    etRightValue.setVisibility(View.VISIBLE);
                    etRightValue.setHint(item.rightHint);
                    etRightValue.setTag(item.rightKey);
                    etRightValue.setText(item.rightValue);
                    inputViews.add(etRightValue);

                    // Each view in inputViews whose tag equals this field's pushes its text in, in
                    // list order; the field itself was just appended, so it is the last match
                    // applied.
                    for (TextView inputView : inputViews) {
                        if (etRightValue.getTag() != null && inputView.getTag() != null && etRightValue.getTag().equals(inputView.getTag())) {
                            etRightValue.setText(inputView.getText());
                        }
                    }
                }
            }

            @Override
            public void initEmpty(TextView emptyView, TextView errorView) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        });
    }

    /**
     * Entry point. Only a response with code 200 stores isChild, copies haveIdCard into the cached
     * user info, creates the adapter and chains loadDealerInfo; any other code leaves the adapter
     * unset and the dealer unloaded.
     */
    public void loadIdentifyPage(RecyclerView recyclerView) {

        ApiClient.getApi().getMineInfo().enqueue(new BaseResponseCallback<DataResponse<MinBean>>() {
            @Override
            public void onSuccess(Call<DataResponse<MinBean>> call, DataResponse<MinBean> response) {
                // isChild decides later whether saveDealer may submit; it is stored once the
                // response code is 200.
                if (response.code == 200) {
                    isChild = response.data.isChild;
                    UserInfo userInfo1 = UserSession.getInstance().getUserInfo();
                    userInfo1.haveIdCard = response.data.haveIdCard;
                    UserSession.getInstance().setUserInfo(userInfo1);
                    setupAdapter(recyclerView);
                    loadDealerInfo();
                }
            }
        });
    }

    /**
     * True when the key is missing from IdentifyHomeAct.sharedParams or its value counts as empty.
     */
    private boolean isFieldEmpty(String field) {
        return !IdentifyHomeAct.sharedParams.containsKey(field) || ObjectUtils.isEmpty(IdentifyHomeAct.sharedParams.get(field));
    }

    /**
     * Both show methods record the dealer for saveDealer and replace all adapter rows; they need
     * setupAdapter to have run.
     */
    public void showReadonlyItems(HomeDealer homeDealer, Fragment fragment) {
        currentDealer = homeDealer;
        adapter.setNewData(buildReadonlyItems(fragment, homeDealer));
    }

    public void showEditableItems(HomeDealer homeDealer, Fragment fragment) {
        currentDealer = homeDealer;
        adapter.setNewData(buildEditableItems(fragment, homeDealer));
    }

    /**
     * Submits only for a non-child account (isChild "0"). The body is the dealer id plus every
     * tagged view's text keyed by tag; a view tagged "id" would replace the dealer id, and
     * duplicate tags keep the last view's text. postCode is sent as a separate first argument.
     * Only success is handled here, with a fixed toast.
     */
    public void saveDealer(String postCode) {
        if ("0".equals(isChild)) {

            Map<String, String> map = new HashMap<>();
            map.put("id", currentDealer.id);
            for (TextView inputView : inputViews) {
                if (inputView.getTag() != null) {
                    map.put(inputView.getTag() + "", inputView.getText().toString());
                }
            }
            ApiClient.getApi().updateDealer(postCode,map).enqueue(new BaseResponseCallback<DataResponse<String>>() {
                @Override
                public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                    MessageToast.showMessage("修改成功");
                }
            });
        } else {
            MessageToast.showMessage("子账号不能更改用户信息");
        }
    }
}
