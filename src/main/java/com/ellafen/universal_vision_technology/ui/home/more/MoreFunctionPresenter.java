/*
 * Loads the user's chosen function entrances and the full categorized catalog from the API, shows
 * each as a list of categories whose rows hold a four-column grid of entrance icons, and toggles
 * an edit mode over them. The type 0 ("my functions") list is flattened into myKeys, a
 * comma-separated string of categoryId-entranceId pairs. Every grid cell checks itself against
 * myKeys to show a remove or add icon, tagged with the pair plus MINUS or PLUS. Edit icons are
 * collected in myEdits and allEdits so editAction can show or hide them together.
 * getListUserEntrance must run before initRv with type 0, since it supplies the buffer that
 * initChildRv refills.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.Api;
import com.ellafen.universal_vision_technology.api.BaseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.bean.HomeTypeBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.ui.login.ForgetAct;
import com.ellafen.universal_vision_technology.ui.mine.download.DownloadAct;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.ellafen.universal_vision_technology.utils.ToastUtils;
import com.ellafen.universal_vision_technology.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MoreFunctionPresenter extends LifePresenter<MoreFunctionView> {
    public  static final String VR_ENTRANCE_ID = "18";
    public  static final String RESET_PASSWORD = "19";
    public  static final String AUTH_SUCCESS = "AUTHSUCCESS";
    public static final String PLUS = "plus";
    public static final String MINUS = "minus";
    /**
     * Edit icons collected as type 0 grid cells bind; editAction toggles their visibility.
     */
    public List<ImageView> myEdits = new ArrayList<>();
    public List<ImageView> allEdits = new ArrayList<>();
    /**
     * Read on every cell bind to set edit-icon visibility, so newly bound cells match the current
     * mode.
     */
    public boolean isEdit ;
    public int type = 0;
    /**
     * Buffer handed in by getListUserEntrance and rewritten by initChildRv for type 0; it is null
     * until getListUserEntrance has run.
     */
    private StringBuffer myFunctions;
    /**
     * Comma-joined categoryId-entranceId pairs of the user's functions; for example, entries
     * (3,18) and (5,19) give "3-18,5-19".
     */
    public String myKeys;
    /**
     * While true, tapping a cell acts like tapping its edit icon instead of opening its target.
     */
    boolean isallcheck;

    public void getListUserEntrance(StringBuffer myFunctions){
        this.myFunctions=myFunctions;
        Api.getInstanceNullService().listUserEntrance().enqueue(new BaseCallback<DataResponse<List<HomeTagBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<HomeTagBean>>> call, DataResponse<List<HomeTagBean>> response) {
                List<HomeTypeBean> list = new ArrayList<>();
                // Wraps the user's entrances in a single category so the view can pass it to
                // initRv like the full catalog.
                list.add(new HomeTypeBean("My function","我的功能",response.data));
                // The view may be detached by the time the response arrives, so the callback is
                // dropped then.
                if(getView()!= null){
                    getView().getUserListData(list);
                }
            }
        });
    }
    /**
     * VR 地址
     * */
    public void getVrScene(){
        // Caches the VR address under vrUrl so a later tap on the VR entrance can read it without
        // a request.
        Api.getInstanceNullService().getVrScene().enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                SpUtils.putString("vrUrl", response.data);
            }
        });
    }
    /**
     * Sends only the entrance id; the response body is ignored, and success only shows a toast.
     */
    public void getAddUserEntrance(String entranceId){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("entranceId",entranceId);
        Api.getInstanceNullService().addUserEntrance(hashMap).enqueue(new BaseCallback<DataResponse<List<HomeTypeBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<HomeTypeBean>>> call, DataResponse<List<HomeTypeBean>> response) {
                ToastUtils.showToast("保存成功");
            }
        });
    }
    public void entranceCategory(){
        Api.getInstanceNullService().entranceCategory().enqueue(new BaseCallback<DataResponse<List<HomeTypeBean>>>() {
            @Override
            public void onResponse(Call<DataResponse<List<HomeTypeBean>>> call, DataResponse<List<HomeTypeBean>> response) {
                if(getView()!= null){
                    getView().entranceCategory(response.data);
                }

            }
        });
    }


    /**
     * Builds the outer category list: type 0 uses item_type_list with no background, and any other
     * type uses item_type_list1 with shape_white_10. The adapter argument is replaced, not reused,
     * so callers must keep the returned adapter.
     */
    public BaseGuideAdapter initRv(Activity activity, int type, RecyclerView rvContent, BaseGuideAdapter<HomeTypeBean, BaseViewHolder> adapter, List<HomeTypeBean> list,OnClick<String> onClick) {
        this.type=type;
        rvContent.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseGuideAdapter<HomeTypeBean, BaseViewHolder>(type== 0?R.layout.item_type_list:R.layout.item_type_list1) {
            @Override
            protected void convert(BaseViewHolder helper, HomeTypeBean item) {
                helper.setBackgroundRes(R.id.itemType,type== 0?0:R.drawable.shape_white_10);
                helper.setText(R.id.tvName,item.entranceCategoryName);
                RecyclerView rvLoad = helper.getView(R.id.rvType);
                // Each category bind builds a fresh child grid for that category's entrance list.
                initChildRv(type,helper.getPosition(), activity, rvLoad, item.entranceVOList,onClick);
            }

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvReload) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        adapter.bindToRecyclerView(rvContent);
        rvContent.setAdapter(adapter);
        adapter.setNewData(list);
        return adapter;

    }

    private void initChildRv(int type, int parentPosition, Activity activity, RecyclerView rvLoad, List<HomeTagBean> list, OnClick<String> onClick) {

        // Only the type 0 list refreshes myKeys, so a later type 1 grid can mark cells that are
        // already chosen; an empty list leaves myKeys empty and every cell shows the add icon.
        if(type==0){
            myFunctions.setLength(0);
            for(int i=0; i<list.size();i++){
                HomeTagBean bean = list.get(i);
                if(i==0){
                    myFunctions.append(bean.categoryId+"-"+bean.entranceId);
                }else{
                    myFunctions.append(","+bean.categoryId+"-"+bean.entranceId);
                }
            }
            myKeys =myFunctions.toString();
        }
        rvLoad.setLayoutManager(new GridLayoutManager(activity,4));
        BaseGuideAdapter<HomeTagBean,BaseViewHolder> imgAdapter= new BaseGuideAdapter<HomeTagBean, BaseViewHolder>(R.layout.item_home_tag) {
            @Override
            protected void convert(BaseViewHolder helper, HomeTagBean item) {
                if(!TextUtils.isEmpty(item.iconImg)){
                    ImageLoader.loadImageDirect((ImageView) helper.getView(R.id.ivImg),item.iconImg);
                }
                helper.setText(R.id.tvName, item.entranceName);
                helper.itemView.setTag(item.entranceId);
                helper.setVisible(R.id.ivEdit, isEdit );
                helper.addOnClickListener(R.id.ivEdit);
                helper.addOnClickListener(R.id.item);
                // The item view's tag carries the target URL that the click handler reads back.
                helper.setTag(R.id.item,item.target);
                ImageView view = helper.getView(R.id.ivEdit);
                //我的功能
                if(type==0){
                    myEdits.add(view);
                }
                //全部功能
                if(1==type){
                    allEdits.add(view);
                }

                // Wrapping both sides in commas matches whole pairs only: with myKeys "3-18", pair
                // "3-1" tests ",3-18,".contains(",3-1,"), which is false.
                if(!TextUtils.isEmpty(myKeys)&&(","+myKeys+",").contains(","+item.categoryId+"-"+item.entranceId+",")){
                    view.setImageResource(R.mipmap.icon_reduce);
                    // The tag reads like "3-18-minus" and is what onItemEdit receives to decide
                    // between removing and adding.
                    view.setTag(item.categoryId+"-"+item.entranceId+"-"+MINUS);
                }else{
                    view.setImageResource(R.mipmap.icon_add);
                    view.setTag(item.categoryId+"-"+item.entranceId+"-"+PLUS);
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
        rvLoad.setAdapter(imgAdapter);
        imgAdapter.setDatas(list);
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){
                    case R.id.item:
                        HomeTagBean bean = imgAdapter.getData().get(position);
                        // Matches the entry name in either language and opens the screen directly,
                        // without reaching onClick.
                        if ("下载中心".equals(bean.entranceName) ||"Download Center".equals(bean.entranceName)) {
                            activity.startActivity(new Intent(activity, DownloadAct.class));
                            return;
                        }
                        if ("密码找回".equals(bean.entranceName)||"Password Retrieval".equals(bean.entranceName)) {
                            activity.startActivity(new Intent(activity, ForgetAct.class));
                            return;
                        }
                        // For the VR entrance, the target is replaced by the cached vrUrl on both
                        // the bean and the view tag read below, so getVrScene must have completed
                        // first to get a real address.
                        if(VR_ENTRANCE_ID.equals(bean.entranceId)){
                            //VR虚拟现实
                            bean.target=SpUtils.getString("vrUrl");
                            view.setTag(SpUtils.getString("vrUrl"));
                        }
                        if(RESET_PASSWORD.equals(bean.entranceId)){
                            //密码重置
                            UserInfo userInfo= UserUtils.getInstance().getUserInfo();
                            // The reset-password entrance is blocked with a toast unless the
                            // user's authStatus is AUTH_SUCCESS or their type is ADMIN or SYNC.
                            if (!AUTH_SUCCESS.equals(userInfo.authStatus)&&!"ADMIN".equals(userInfo.userType)&&!"SYNC".equals(userInfo.userType)) {
                                ToastUtils.showToast("请先认证");
                                return;
                            }
                        }
                        // The item tag set in convert, or the VR address written just above.
                        String targetUrl = (String)view.getTag();
                        if(onClick!= null){
                            // In edit mode, the tap is rerouted to the cell's ivEdit view, so its
                            // PLUS/MINUS tag is passed instead of the URL.
                            if(isallcheck){
                                View ivEdit = adapter.getViewByPosition(rvLoad, position, R.id.ivEdit);
                                onClick.onItemEdit(ivEdit,ivEdit.getTag().toString(),imgAdapter);
                            }else{
                                onClick.onItemClick(view,targetUrl);
                            }
                        }
                        break;
                    case R.id.ivEdit:
                        if(onClick!= null){
                            // Passes the categoryId-entranceId-PLUS/MINUS tag together with the
                            // grid adapter so the listener can update that grid.
                            onClick.onItemEdit(view,view.getTag().toString(),imgAdapter);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Callback for grid taps: onItemClick gets the target URL; onItemEdit gets the edit icon, its
     * tag and the grid adapter.
     */
    public interface OnClick<T> {
        void onItemClick(View view, T t);
        void onItemEdit(View view, T t,BaseGuideAdapter<HomeTagBean, BaseViewHolder> imgAdapter);
    }


    /**
     * Toggles edit mode from the title bar's right-hand text: the Chinese or English edit label
     * enters it and shows every collected edit icon, and the Chinese done label leaves it and
     * hides them; the new label is always written in Chinese.
     */
    public void editAction(BaseMvpAct act){
        String content = act.getTitleView().getRightTextView().getText().toString();
        if ("编辑".equals(content)||"Edit".equals(content)) {
            isallcheck=true;
            act.getTitleView().getRightTextView().setText("完成");
            for (ImageView img: allEdits) {
                img.setVisibility(View.VISIBLE);
            }
           for (ImageView img: myEdits) {
                img.setVisibility(View.VISIBLE);
            }
            isEdit = true;
        }
        // Compared against the content read before the first branch changed the label, so a single
        // call toggles only once.
        if ("完成".equals(content)) {
            isallcheck= false;
            act.getTitleView().getRightTextView().setText("编辑");
            for (ImageView img: allEdits) {
                img.setVisibility(View.GONE);
            }
            for (ImageView img: myEdits) {
                img.setVisibility(View.GONE);
            }
            isEdit = false;
        }
    }
    /**
     * Linear search for the first index whose entranceId matches; it returns 0 when nothing
     * matches, the same as a match at index 0.
     */
    public int getEntrancePosition(List<HomeTagBean> datas,String entranceId) {
        int mPosition = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (entranceId.equals(datas.get(i).entranceId)) {
                mPosition = i;
                break;
            }
        }
        return mPosition;
    }
    /**
     * Same search over category ids; it also yields 0 both for no match and for a match at index
     * 0.
     */
    public int getCategoryPosition(List<HomeTypeBean> datas,String categoryId) {
        int mPosition = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (categoryId.equals(datas.get(i).id)) {
                mPosition = i;
                break;
            }
        }
        return mPosition;
    }


}
