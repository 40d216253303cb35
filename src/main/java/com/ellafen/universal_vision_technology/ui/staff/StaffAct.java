/*
 * Shows the paged staff list with pull-to-refresh, built on BaseLCEAct and StaffListPresenter.
 * Each row shows the name, a masked mobile and a nested horizontal list of role names, plus either
 * an edit icon or a checkbox depending on deleteMode. The edit icon opens StaffAauAct with the row
 * serialized as JSON. The delete bar gathers checked rows, confirms in a dialog and asks the
 * presenter to delete, which then calls reloadList. Every onResume reloads page one and checks
 * whether the red spot for pending applications should show.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.StaffBean;
import com.ellafen.universal_vision_technology.bean.vo.DictVo;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.LanguageUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.StringUtils;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StaffAct extends BaseLCEAct<StaffBean, StaffListPresenter, BaseMvpLCEView<StaffBean>> implements StaffListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAddStaff;
    @BindView(R.id.tv_del)
    TextView tvDelStaff;
    @BindView(R.id.tv_del1)
    TextView tvConfirmDelStaff;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.ll_add)
    LinearLayout addLayout;
    @BindView(R.id.ll_del)
    LinearLayout delLayout;
    @BindView(R.id.ptr_layout)
    PtrClassicRefreshLayout ptr_layout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_red_spot)
    ImageView redSpot;

    /**
     * Read by convert to choose between edit icon and checkbox. It is flipped by the delete and
     * return buttons and cleared when a refresh arrives.
     */
    private boolean deleteMode = false;

    @Override
    protected int getItemLayout() {
        return R.layout.staffitem;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StaffBean item) {
        helper.setVisible(R.id.iv_edit, !deleteMode)
                .setVisible(R.id.item_check, deleteMode);
        helper.setText(R.id.tv_name, StringUtils.getValue(item.name));
        helper.setText(R.id.tv_phone_num, StringUtils.getValue(maskMobile(item.mobile)));
        // The checkbox mirrors the bean's isCheck, so selections survive row recycling and
        // rebinding.
        helper.setChecked(R.id.item_check, item.isCheck);
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.item_check);

        // A fresh layout manager and adapter are built on every bind and fed with the row's
        // roleName list.
        RecyclerView rv = helper.getView(R.id.rv_role);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        BaseQuickAdapter<DictVo, BaseViewHolder> adapter = new BaseGuideAdapter<DictVo, BaseViewHolder>(R.layout.item_role_display) {
            @Override
            public void initEmpty(TextView textView, TextView subTextView) {

            }
            @Override
            protected void convert(BaseViewHolder helper, DictVo item) {
                helper.setText(R.id.tv_role_name,item.getName());
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
        adapter.setNewData(item.roleName);
    }

    @NonNull
    @Override
    public StaffListPresenter createPresenter() {
        return new StaffListPresenter(this);
    }

    @Override
    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The refresh layout is registered with the base class before the list is returned.
        setPtrFrameLayout(ptr_layout);
        return recyclerView;
    }

    @Override
    protected void initEmpty(TextView textView) {

    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Each setup starts outside delete mode with adding enabled.
        deleteMode = false;
        tvAddStaff.setEnabled(true);
        tvAddStaff.setOnClickListener(this::openAddStaff);
        tvDelStaff.setOnClickListener(this::toggleDeleteMode);
        tvConfirmDelStaff.setOnClickListener(this::confirmDelete);
        tvReturn.setOnClickListener(this::exitDeleteMode);

        getTitleView().setOnTitleItemClickListener(new CommonTitleView.TitleItemClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick(View view) {
                // The title's right action opens the audit list web page for pending applications.
                WebsAct.start5(StaffAct.this,"https://app.example/apph5/#/subPackageE/staffManage/auditList");
            }

            @Override
            public void onRightImgClick(View view) {

            }
        });
    }

    /**
     * Replaces characters 3 to 6 with asterisks, so "13812345678" becomes "138****5678". Null or
     * shorter input comes back unchanged, and longer input still masks only those four positions.
     */
    public static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        StringBuilder sb = new StringBuilder(mobile);
        for (int i = 3; i < 7; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff;
    }

    /**
     * This paged overload does nothing; list updates arrive through setData(List, boolean) below.
     */
    @Override
    public void setData(int page, List<StaffBean> list, boolean boo) {

    }

    @Override
    protected void onItemClick(View view, StaffBean bean, int position) {
        // The edit icon passes the row as Gson JSON under "staff", which StaffAauAct parses back.
        // The checkbox flips isCheck and refreshes the confirm button.
        switch (view.getId()) {
            case R.id.iv_edit:
                Gson gson = new Gson();
                startActivity(new Intent(this, StaffAauAct.class).putExtra("staff", gson.toJson(bean)));
                break;
            case R.id.item_check:
                bean.isCheck = !bean.isCheck;
                updateDeleteButton();
                break;
        }
    }

    /**
     * Collects the ids of checked rows. With none checked it shows a toast instead of calling the
     * presenter.
     */
    private void deleteSelected() {
        List<StaffBean> data = getAdapter().getData();
        if (data.isEmpty() || data.size() == 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (StaffBean datum : data) {
            if (datum.isCheck) {
                ids.add(datum.id);
            }
        }
        if (ids.isEmpty()) {
            MessageToast.showMessage(getString(R.string.select_staff));
            return;
        }
        getPresenter().deleteStaff(ids);
    }

    private void openAddStaff(View view) {
        startActivity(new Intent(this, StaffAauAct.class));
    }

    /**
     * toggleDeleteMode and exitDeleteMode both flip the flag and swap the bars, so either button
     * reverses the other.
     */
    private void toggleDeleteMode(View view) {
        deleteMode = !deleteMode;
        swapActionLayouts();
    }

    private void confirmDelete(View view) {
        DialogUtils.showConfirmDialog(this, "GONE", getString(R.string.confirm_to_delete),
                LanguageUtils.isChinese(this) ? getString(R.string.cancel) : "Cancel",
                getString(R.string.confirm), new DialogUtils.ItemClickListener<String>() {
                    @Override
                    public void onItemClick2(View v, String item) {
                        deleteSelected();
                    }
                });
    }

    private void exitDeleteMode(View view) {
        deleteMode = !deleteMode;
        swapActionLayouts();
    }

    /**
     * Exchanges the visibilities of the add and delete bars, which relies on the two starting in
     * opposite states. The full rebind then redraws every row with an icon or a checkbox.
     */
    private void swapActionLayouts() {
        int visibility = addLayout.getVisibility();
        addLayout.setVisibility(delLayout.getVisibility());
        delLayout.setVisibility(visibility);

        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Confirm-delete is enabled and selected exactly when at least one row is checked. An empty
     * list returns early and leaves the button as it was.
     */
    private void updateDeleteButton() {
        List<StaffBean> data = getAdapter().getData();
        if (data.isEmpty() || data.size() == 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (StaffBean datum : data) {
            if (datum.isCheck) {
                ids.add(datum.id);
            }
        }
        if (ids.isEmpty()) {
            tvConfirmDelStaff.setEnabled(false);
            tvConfirmDelStaff.setSelected(false);
        } else {
            tvConfirmDelStaff.setEnabled(true);
            tvConfirmDelStaff.setSelected(true);
        }
    }

    @Override
    public void showEmptyState() {
        // Pull-to-refresh is turned off while the list is empty and turned back on in setData when
        // rows arrive.
        ptr_layout.setEnabled(false);
        getPresenter().showEmptyView(this, llEmpty);
    }

    @Override
    public void reloadList() {
        loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what shows the changes made in StaffAauAct after it
        // finishes.
        loadData(true);
        getPresenter().checkApplyRedSpot();
    }

    @Override
    public void showRedSpot() {
        redSpot.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRedSpot() {
        redSpot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setData(List<StaffBean> data, boolean refresh) {
        // A refresh while in delete mode first leaves delete mode, so the new rows start with edit
        // icons.
        if (refresh && deleteMode) {
            deleteMode = false;
            swapActionLayouts();
        }

        // 这里回调了数据，所以不自己管理list了，调用父类
        super.setData(data, refresh);

        // Recomputed after the rows change, since the checked flags now come from the new beans.
        updateDeleteButton();

        // Only a non-empty page hides the empty view; an empty one leaves it to showEmptyState.
        if (data.size() > 0) {
            ptr_layout.setEnabled(true);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStaffChanged(String id) {
        // Any staff change reloads the list from the first page.
        loadData(true);
    }
}
