/*
 * Runs the add-or-edit staff screen. A "staff" JSON extra switches it to edit mode, which locks
 * the mobile field and prefills name and mobile from the parsed StaffBean. It asks
 * StaffAauPresenter for the role list, and setRoles later builds the role chip adapter with the
 * staff's current roles preselected. Text changes and StringListBean events call
 * refreshSubmitState, which can only enable the submit button once roleAdapter exists. Submit then
 * sends an add or update form through the presenter.
 */
package com.ellafen.universal_vision_technology.ui.staff;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.bean.StaffBean;
import com.ellafen.universal_vision_technology.bean.form.AddStaffForm;
import com.ellafen.universal_vision_technology.bean.form.UpdateStaffForm;
import com.ellafen.universal_vision_technology.bean.vo.DictVo;
import com.ellafen.universal_vision_technology.bean.eventbus.StringListBean;
import com.ellafen.universal_vision_technology.ui.staff.role.RoleSelectAdapter;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;

import com.google.common.collect.Lists;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
    添加/编辑员工界面
 */
public class StaffAauAct extends BaseMvpAct<StaffAauView,StaffAauPresenter>
        implements StaffAauView, TextWatcher {


    @BindView(R.id.et_input_name)
    EditText etName;
    @BindView(R.id.et_input_mobile)
    EditText mobile;

    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.rv_role)
    RecyclerView recyclerView;
    /**
     * Set from whether the extra is present. Whether the form is sent as an update is decided
     * separately, by staffBean being non-null.
     */
    private boolean editMode = false;

    RoleSelectAdapter roleAdapter;
    private StaffBean staffBean;

    @Override
    protected void initEvent() {
        Gson gson = new Gson();
        editMode = getIntent().hasExtra("staff");
        if (editMode){
            // In edit mode the number is greyed and locked, but it is still read and sent in the
            // update form.
            mobile.setEnabled(false);
            mobile.setTextColor(Color.parseColor("#AFB3BF"));
            staffBean = gson.fromJson(getIntent().getStringExtra("staff"), StaffBean.class);
            getTitleView().setTitle(getResources().getString(R.string.edit_employee));
        }else {
            getTitleView().setTitle(getResources().getString(R.string.add_employee));
        }
        // Length filters cap the name at 10 characters and the mobile at 11, which is the exact
        // length refreshSubmitState requires.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // The watchers are attached before the prefill below, so setText triggers
        // refreshSubmitState. roleAdapter is still null at that point, so the button stays
        // disabled.
        etName.addTextChangedListener(this);
        mobile.addTextChangedListener(this);
        mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        if (staffBean != null){
            etName.setText(staffBean.name);
            mobile.setText(staffBean.mobile);
        }
        tvAdd.setOnClickListener(this::onSubmitClick);

        FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        // Runs asynchronously. On success the presenter calls setRoles, which builds roleAdapter;
        // the button state is next recomputed on a text change or a StringListBean event.
        getPresenter().loadRoles();
    }

    /**
     * When nothing is selected, shows a toast asking for a role and returns false so submit stops.
     */
    private boolean checkRoleSelected() {
        if (roleAdapter.getSelectedIds().size() > 0){
            return true;
        }
        MessageToast.showMessage("请选择角色");
        return false;
    }

    private void onSubmitClick(View view) {
        submit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_aau;
    }


    @NonNull
    @Override
    public StaffAauPresenter createPresenter() {
        return new StaffAauPresenter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshSubmitState();
    }

    @Override
    public void setRoles(List<DictVo> data) {

        // A null role list becomes an empty one, so the adapter always receives a list.
        if (data == null) {
            data = Lists.newArrayList();
        }

        List<DictVo> roles;
        // Preselected roles come from the edited staff's roleName, or an empty list when adding.
        if (staffBean == null){
            roles = Lists.newArrayList();
        }else {
            roles = staffBean.roleName;
        }

        roleAdapter = new RoleSelectAdapter(data, roles);
        recyclerView.setAdapter(roleAdapter);
    }

    /**
     * Enables submit when the name is non-empty, the mobile has exactly 11 characters and at least
     * one role is selected. For example, "Li" with "13800000000" and one role enables it, while a
     * 10-digit number disables it. Spaces count as name content, since nothing is trimmed here.
     */
    public void refreshSubmitState(){
        String name = etName.getText().toString();
        String phone = mobile.getText().toString();
        boolean enable = !TextUtils.isEmpty(name)&&!TextUtils.isEmpty(phone)&&phone.length() == 11;
        enable = enable && roleAdapter != null && roleAdapter.getSelectedIds() != null && roleAdapter.getSelectedIds().size() > 0;
        tvAdd.setEnabled(enable);
    }

    public void submit() {
        if (!checkRoleSelected()) {
            return;
        }
        // Role ids are comma-joined, so ["2","5"] becomes "2,5", and only the mobile is trimmed.
        // An existing staffBean sends an update keyed by its id; otherwise an add is sent.
        if (staffBean != null){
            UpdateStaffForm updateStaffForm = new UpdateStaffForm(staffBean.id, etName.getText().toString(), mobile.getText().toString().trim(), String.join(",", roleAdapter.getSelectedIds()));
            getPresenter().updateStaff(this, updateStaffForm);
        }else {
            AddStaffForm addStaffForm = new AddStaffForm(etName.getText().toString(), mobile.getText().toString().trim(), String.join(",", roleAdapter.getSelectedIds()));
            getPresenter().addStaff(this, addStaffForm);
        }
    }

    /**
     * Any StringListBean posted on EventBus re-checks the submit state on the main thread; the
     * event's content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(StringListBean stringListBean) {
        refreshSubmitState();
    }
}
