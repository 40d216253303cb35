/*
 * Lists contacts of one kind, chosen by the "type" extra, loads them through ContactsPresenter,
 * and lets each row open a chat or place a phone call. initEvent copies the type and the optional
 * dealerNo and parentNo extras into the presenter, requests the first refresh and sets the title.
 * convert branches on the stored type. Pull-to-refresh is turned off when the presenter reports an
 * empty result and back on when a first page arrives with items. Icon clicks are registered in
 * convert and dispatched by view id in onItemClick.
 */
package com.ellafen.universal_vision_technology.ui.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.ContactsBean;
import com.ellafen.universal_vision_technology.bean.enums.PermissionEnum;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.mine.contacts.ContactsEmptyView;
import com.ellafen.universal_vision_technology.ui.mine.contacts.ContactsPresenter;
import com.ellafen.universal_vision_technology.ui.mine.meglist.MsgDetailsAct;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.LoadingViewFactory;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.utils.bridge.CallPhoneHandler;
import com.ellafen.universal_vision_technology.utils.bridge.PermissionHelper;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.DraftInfo;

import lib.permission.check.PermissionUtils;

import java.util.List;

public class MySaleAct extends BaseLCEAct<ContactsBean, ContactsPresenter, BaseMvpLCEView<ContactsBean>> implements ContactsEmptyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_layout)
    PtrClassicRefreshLayout ptr_layout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * The type code from the launching intent; both convert and the title switch branch on it.
     */
    private String type;
    /**
     * Shown in the company column when a contact's companyName is empty.
     */
    public final String defaultCompany="示例集团";
    @Override
    protected int getItemLayout() {
        return R.layout.mysaleitem;
    }

    /**
     * Builds a chat target of type 1 with an empty group type, keyed by the contact's id, named
     * after the contact and given a fresh DraftInfo. It is passed to MsgDetailsAct under the
     * "chatInfo" extra.
     */
    private void openChat(ContactsBean item) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setGroupType("");
        chatInfo.setId(item.id );
        chatInfo.setChatName(item.name);
        chatInfo.setDraft(new DraftInfo());
        Intent intent = new Intent(this, MsgDetailsAct.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @NonNull
    @Override
     protected RecyclerView createRecycler() {
         // Registering the refresh layout here, while the base asks for the recycler, hands the
         // base the same ptr_layout that getPtrFrameLayout returns.
         setPtrFrameLayout(ptr_layout);
         return recyclerView;
     }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        // Rows are filled only for type codes "1" through "4". With any other code the texts keep
        // the layout's defaults, but the icon listeners below are still added.
        switch (type){

            case "1":
            case "2":
            case "3":
            case "4":
                ImageLoader.loadAvatar(  helper.getView(R.id.avatar), item.headImg);
                helper.setText(R.id.name, item.name);
                helper.setText(R.id.ComName, StringUtils.isEmpty(item.companyName)?defaultCompany:item.companyName);
                helper.setText(R.id.phonenum, item.mobile);

                break;
        }
        // These registrations make clicks on the message and call icons reach onItemClick with the
        // icon as the view.
        helper.addOnClickListener(R.id.ivMsg);
        helper.addOnClickListener(R.id.ivCall);
    }

    @NonNull
    @Override
     public ContactsPresenter createPresenter() {
         return new ContactsPresenter(this);
     }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Before the first load the extras become presenter state: type goes to userType, dealerNo
        // to selectedId and parentNo to selectedName. An extra that is absent leaves the
        // presenter's existing value untouched.
        type = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("dealerNo")){
            getPresenter().selectedId=getIntent().getStringExtra("dealerNo");  //根据相应的id
        }

        if (getIntent().hasExtra("parentNo")){
            getPresenter().selectedName=getIntent().getStringExtra("parentNo");  //根据相应的id
        }

        getPresenter().userType = type;
        loadData(true);//刷新

        //根据不同状态判断显示相应的名称
        String title = "";
         switch (type) {
             case "1":
                 title = getString(R.string.myservicestaff);
                 break;
             case "2":
                 title = getString(R.string.mysale);
                 break;

             case "3":
                 title = getString(R.string.my_one_level);
                 break;
             case "4":
                 title = getString(R.string.my_two_level);
                 break;
         }
         // A type code outside "1" to "4" leaves the title empty.
         getTitleView().setTitle(title);
     }

     @Override
     public void setData(int page, List<ContactsBean> data, boolean pullToRefresh) {
         // Pull-to-refresh is re-enabled only when page 1 arrives non-empty, which undoes onEmpty;
         // later pages never change it.
         if (data.size() > 0 && page == 1) {
            ptr_layout.setEnabled(true);
         }
     }

    @Override
    public void setData(List<ContactsBean> data, boolean pullToRefresh) {
        super.setData(data, pullToRefresh);
    }

    @Override
     protected int getLayoutId() {
         return R.layout.activity_my_sale;
     }

    @Override
    protected void initEmpty(TextView emptyView) {
    }

    @Override
    public void onEmpty() {
        // The empty state disables pull-to-refresh and rebuilds the placeholder. Calling
        // removeAllViews first keeps repeated empty results from stacking several placeholders in
        // llEmpty.
        ptr_layout.setEnabled(false);
        llEmpty.removeAllViews();
        llEmpty.setVisibility(View.VISIBLE);
        View emptyView = LoadingViewFactory.createLoadingView(this, R.mipmap.icon_empty_data, getString(R.string.now_no_data));
        llEmpty.addView(emptyView);
    }


    @Override
     public PtrClassicRefreshLayout getPtrFrameLayout() {
         return ptr_layout;
     }

    @OnClick({})
    public void OnClick(View v) {
        switch (v.getId()) {
        }
    }


    public void callContact(ContactsBean item) {
        // When the phone permission is already granted, the number goes straight to
        // CallPhoneHandler. Otherwise a dialog explains why the permission is needed, and only a
        // result of 1 requests it, passing the same number and a new handler.
        if (PermissionUtils.isGranted( this, PermissionEnum.Phone.getPermissions())){
            PermissionHelper.dispatch(item.mobile, new CallPhoneHandler());

        }else {
            DialogUtils.showRetryDialog(this, R.string.open_phone_permission_title
                , R.string.phone_permission_describle, R.string.cancle, R.string.confirm,result -> {
                if (result==1){
                    String value = item.mobile;
                    CallPhoneHandler handler = new CallPhoneHandler();
                    PermissionEnum permissionEnum = PermissionEnum.Phone;
                    PermissionHelper.requestPermissions(value, handler, permissionEnum.getTip(), permissionEnum.getPermissions());
                }

            },false);
        }
    }

    @Override
    protected void onItemClick(View view, ContactsBean item, int position) {
        // Handles the icon clicks registered in convert; any other view id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.ivMsg:
                openChat(item);
                break;
            case R.id.ivCall:
                callContact(item);
                break;
        }
    }
}
