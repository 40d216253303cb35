/*
 * Presenter for a menu of entrance categories, where each row holds a four-column grid of entrance
 * tags built by setupTagList. For the type 0 list, setupTagList also rebuilds selectedIds, the
 * comma-joined "categoryId-entranceId" keys that decide whether an edit icon shows add or remove.
 * toggleEditMode flips the editing and inEditMode flags and shows or hides every edit icon
 * collected in topIcons and bottomIcons, while tag taps go to an ItemClickListener or straight to
 * a fixed screen. The load methods fetch through ApiClient and pass results to the attached
 * HomeMenuView; loadTags must run before a type 0 list is set up, since it supplies idBuffer.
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
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.bean.HomeTypeBean;
import com.ellafen.universal_vision_technology.ui.login.ForgetAct;
import com.ellafen.universal_vision_technology.ui.mine.download.DownloadAct;
import com.ellafen.universal_vision_technology.ui.webview.ITRWebActivity;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class HomeMenuPresenter extends LifePresenter<HomeMenuView> {
    public static final String PLUS_TAG = "plus";
    public static final String MINUS_TAG = "minus";
    public static final String VR_ENTRANCE_ID = "18";
    public static final String FEEDBACK_TITLE = "产品问题反馈";
    /**
     * Buffer supplied by loadTags and reused by setupTagList to build selectedIds.
     */
    private StringBuffer idBuffer;//拼接收藏id
    /**
     * Comma-separated "categoryId-entranceId" keys of the type 0 list, for example "3-7,3-9"; an
     * item whose key is present gets the remove icon.
     */
    public String selectedIds;//已收藏id集合
    /**
     * Read each time a tag is bound to set its edit icon's visibility, so rows bound after a
     * toggle match the current mode.
     */
    public boolean editing;
    /**
     * Edit icons of the type 0 and type 1 grids, gathered as tags are bound so toggleEditMode can
     * show or hide them together.
     */
    public List<ImageView> topIcons = new ArrayList<>();
    public List<ImageView> bottomIcons = new ArrayList<>();
    /**
     * When true, tapping a tag acts like tapping its edit icon.
     */
    boolean inEditMode;
    public int viewType = 0;

    /**
     * Builds one category's tag grid. For type 0 it first clears idBuffer and joins the key of
     * every item, so items (3,7) and (3,9) give selectedIds "3-7,3-9"; other types reuse whatever
     * selectedIds already holds. For type 0, idBuffer must already have been set by loadTags.
     */
    private void setupTagList(int type, int position, Activity activity, RecyclerView rvType, List<HomeTagBean> list, ItemClickListener<String> listener) {
        //初始化添加对应的categoryId-entranceId
        if (type == 0) {
            idBuffer.setLength(0);
            for (int i = 0; i < list.size(); i++) {
                HomeTagBean bean = list.get(i);
                if (i == 0) {
                    idBuffer.append(bean.categoryId + "-" + bean.entranceId);
                } else {
                    idBuffer.append("," + bean.categoryId + "-" + bean.entranceId);
                }
            }
            selectedIds = idBuffer.toString();
        }
        rvType.setLayoutManager(new GridLayoutManager(activity, 4));
        final BaseGuideAdapter adapter = new BaseGuideAdapter<HomeTagBean, BaseViewHolder>(R.layout.item_home_tag) {

            @Override
            public void initEmpty(TextView ivEmpty, TextView tvEmpty) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            protected void convert(BaseViewHolder helper, HomeTagBean item) {
                if (!TextUtils.isEmpty(item.iconImg)) {
                    ImageLoader.loadImage((ImageView) helper.getView(R.id.ivImg), item.iconImg);
                }
                helper.setText(R.id.tvName, item.entranceName);
                // The entrance id on the row view and the target on the item view are what the
                // click handler and the listeners read back.
                helper.itemView.setTag(item.entranceId);
                helper.setVisible(R.id.ivEdit, editing);
                helper.addOnClickListener(R.id.ivEdit);
                helper.addOnClickListener(R.id.item);
                helper.setTag(R.id.item, item.target);
                ImageView ivEdit = helper.getView(R.id.ivEdit);
                // Only types 0 and 1 collect their icons, so icons of any other type are not
                // touched by toggleEditMode.
                if (type == 0) {
                    topIcons.add(ivEdit);
                }
                if (1 == type) {
                    bottomIcons.add(ivEdit);
                }
                // The key must equal one comma-separated part exactly, so "3-7" does not match
                // "3-70". The icon's tag gets the action appended, as in "3-7-minus", and
                // onEditClick receives that string.
                if (!TextUtils.isEmpty(selectedIds) && Arrays.asList(selectedIds.split(",")).contains(item.categoryId + "-" + item.entranceId)) {
                    ivEdit.setImageResource(R.mipmap.icon_reduce);
                    ivEdit.setTag(item.categoryId + "-" + item.entranceId + "-" + MINUS_TAG);
                } else {
                    ivEdit.setImageResource(R.mipmap.icon_add);
                    ivEdit.setTag(item.categoryId + "-" + item.entranceId + "-" + PLUS_TAG);
                }
            }
        };
        rvType.setAdapter(adapter);
        adapter.setDatas(list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                switch (view.getId()) {
                    // The download center and password retrieval items, named in Chinese or
                    // English, and the feedback item open their screens directly and skip the
                    // listener, even in edit mode.
                    case R.id.item:
                        HomeTagBean tagBean = (HomeTagBean) adapter.getData().get(position);
                        if ("下载中心".equals(tagBean.entranceName) || "Download Center".equals(tagBean.entranceName)) {
                            activity.startActivity(new Intent(activity, DownloadAct.class));
                            return;
                        }
                        if ("密码找回".equals(tagBean.entranceName) || "Password Retrieval".equals(tagBean.entranceName)) {
                            activity.startActivity(new Intent(activity, ForgetAct.class));
                            return;
                        }
                        if (FEEDBACK_TITLE.equals(tagBean.entranceName)) {
                            ITRWebActivity.start3(activity, tagBean.target);
                            return;
                        }

                        // Entrance "18" takes its target from the URL saved by loadVrUrl, written
                        // to both the bean and the view tag so the read below sees it.
                        if (VR_ENTRANCE_ID.equals(tagBean.entranceId)) {
                            tagBean.target = SpUtils.getString("vrUrl");
                            view.setTag(SpUtils.getString("vrUrl"));
                        }
                        // The view tag holds the item's target, set during binding, and
                        // onItemClick receives it.
                        String type = (String) view.getTag();
                        if (null != listener) {
                            // In edit mode the tap is redirected to the row's edit icon and passes
                            // its "plus" or "minus" tag as if the icon itself had been clicked.
                            if (inEditMode) {
                                View ivEdit = quickAdapter.getViewByPosition(rvType, position, R.id.ivEdit);
                                listener.onEditClick(ivEdit, ivEdit.getTag().toString(), adapter);
                            } else {
                                listener.onItemClick(view, type);
                            }
                        }
                        break;
                    case R.id.ivEdit:
                        if (null != listener) {
                            listener.onEditClick(view, view.getTag().toString(), adapter);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Decides from the title bar's right-hand text, read once before it is changed: "编辑" or "Edit"
     * enters edit mode and sets "完成", and "完成" leaves it and sets "编辑". Because the text is
     * captured first, the second check sees the old value, so one call never toggles twice; any
     * other text changes nothing.
     */
    public void toggleEditMode(BaseMvpAct activity) {
        String title = activity.getTitleView().getRightTextView().getText().toString();
        if ("编辑".equals(title) || "Edit".equals(title)) {
            inEditMode = true;
            activity.getTitleView().getRightTextView().setText("完成");
            for (ImageView imageView : bottomIcons) {
                imageView.setVisibility(View.VISIBLE);
            }

            for (ImageView imageView : topIcons) {
                imageView.setVisibility(View.VISIBLE);

            }
            editing = true;
        }
        if ("完成".equals(title)) {
            inEditMode = false;
            activity.getTitleView().getRightTextView().setText("编辑");
            for (ImageView imageView : bottomIcons) {
                imageView.setVisibility(View.GONE);
            }

            for (ImageView imageView : topIcons) {
                imageView.setVisibility(View.GONE);

            }
            editing = false;
        }
    }

    /**
     * Fetches the category list and passes it on only while a view is attached, so a reply that
     * arrives after detach is not shown.
     */
    public void loadTypes() {
        ApiClient.getApi()
                .getEntranceTypes()
                .enqueue((new BaseResponseCallback<DataResponse<List<HomeTypeBean>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<List<HomeTypeBean>>> call, DataResponse<List<HomeTypeBean>> response) {
                        if (getView() != null) {
                            getView().showTypes(response.data);
                        }
                    }


                }));
    }


    /**
     * Sends the single entranceId to the server and only shows a toast on success; the response
     * data is not used.
     */
    public void saveEntrance(String entranceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("entranceId", entranceId);
        ApiClient.getApi()
                .saveEntrances(map)
                .enqueue((new BaseResponseCallback<DataResponse<List<HomeTypeBean>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<List<HomeTypeBean>>> call, DataResponse<List<HomeTypeBean>> response) {
                        MessageToast.showMessage("保存成功");
                    }


                }));
    }

    /**
     * Returns the index of the first item whose id equals typeId, or 0 when none does, so a miss
     * can't be told apart from a match at index 0; an empty list also gives 0.
     */
    public int indexOfType(List<HomeTypeBean> list, String typeId) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (typeId.equals(list.get(i).id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same search as indexOfType, matching on entranceId instead.
     */
    public int indexOfTag(List<HomeTagBean> list, String id) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).entranceId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * On success the returned tags are wrapped in one HomeTypeBean with English and Chinese
     * titles, so the view gets a list of a single category.
     */
    public void loadTags(StringBuffer idBuffer) {
        this.idBuffer = idBuffer;
        ApiClient.getApi()
                .getHomeTags()
                .enqueue(new BaseResponseCallback<DataResponse<List<HomeTagBean>>>() {
                    @Override
                    public void onSuccess(Call<DataResponse<List<HomeTagBean>>> call, DataResponse<List<HomeTagBean>> response) {
                        List<HomeTypeBean> homeTypeBeanList = new ArrayList<>();
                        HomeTypeBean homeTypeBean = new HomeTypeBean("My function", "我的功能", response.data);
                        homeTypeBeanList.add(homeTypeBean);
                        if (getView() != null) {
                            getView().showTags(homeTypeBeanList);
                        }
                    }


                });
    }

    /**
     * Stores the server's VR URL under "vrUrl", where the tag click handler reads it for entrance
     * 18.
     */
    public void loadVrUrl() {
        ApiClient.getApi().getVrUrl().enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                SpUtils.putString("vrUrl", response.data);
            }
        });
    }

    /**
     * Callbacks for tag taps: onItemClick gets the item's target, and onEditClick gets the edit
     * tag, such as "3-7-plus", together with the grid's adapter.
     */
    public interface ItemClickListener<T> {
        void onItemClick(View view, T data);

        void onEditClick(View view, T data, BaseGuideAdapter<HomeTagBean, BaseViewHolder> adapter);
    }

    /**
     * Builds the outer category list: type 0 uses item_type_list with no row background, and other
     * types use item_type_list1 with a rounded white background. Each bound row sets up its nested
     * grid through setupTagList with the same type and listener.
     */
    public BaseGuideAdapter createTypeAdapter(Activity activity, int type, RecyclerView rvType, BaseGuideAdapter<HomeTypeBean, BaseViewHolder> mAdapter, List<HomeTypeBean> list, ItemClickListener<String> itemClickListener) {
        viewType = type;
        rvType.setLayoutManager(new LinearLayoutManager(activity));
        BaseGuideAdapter<HomeTypeBean, BaseViewHolder> adapter = new BaseGuideAdapter<HomeTypeBean, BaseViewHolder>(type == 0 ? R.layout.item_type_list : R.layout.item_type_list1) {
            @Override
            public void initEmpty(TextView ivEmpty, TextView tvEmpty) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            protected void convert(BaseViewHolder helper, HomeTypeBean item) {
                helper.setBackgroundRes(R.id.itemType, type == 0 ? 0 : R.drawable.shape_white_10);
                helper.setText(R.id.tvName, item.entranceCategoryName);
                RecyclerView rvType = helper.getView(R.id.rvType);
                setupTagList(type, helper.getPosition(), activity, rvType, item.entranceVOList, itemClickListener);

            }
        };
        adapter.bindToRecyclerView(rvType);
        rvType.setAdapter(adapter);
        adapter.setNewData(list);

        return adapter;
    }

}
