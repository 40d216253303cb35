/*
 * Lets the user choose home shortcuts: the top list shows the chosen entries, held in the first
 * element of myFunctions, and the bottom list shows every category with its entries. The presenter
 * builds both lists. Item clicks open a URL in WebsAct, and edit clicks pass a "type-tag-action"
 * string to handleFunctionAction. Adding is refused once three entries are chosen. Each add or
 * remove updates the chosen list and the selectedIds keys. A permitted tap on the title's right
 * button saves the chosen entrance ids when the label reads done, then toggles edit mode.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.bean.HomeTypeBean;
import com.ellafen.universal_vision_technology.ui.webview.WebsAct;
import com.ellafen.universal_vision_technology.utils.AppUtils;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreFunctionAct extends BaseMvpAct<HomeMenuView, HomeMenuPresenter>
        implements HomeMenuView {

    private BaseGuideAdapter<HomeTypeBean, BaseViewHolder> allFunctionAdapter;
    private BaseGuideAdapter<HomeTypeBean, BaseViewHolder> myFunctionAdapter;
    /**
     * The code here only reads index 0, whose entranceVOList is the chosen-entries list.
     */
    private List<HomeTypeBean> myFunctions = new ArrayList<>();
    private List<HomeTypeBean> allFunctions = new ArrayList<>();
    /**
     * Keys in the form "categoryId-entranceId", separated by ",". Every change is mirrored into
     * the presenter's selectedIds.
     */
    private StringBuffer selectedIds = new StringBuffer();
    @BindView(R.id.rvMyFunction)
    RecyclerView rvMyFunction;
    @BindView(R.id.rvAllFunction)
    RecyclerView rvAllFunction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_function;
    }

    @Override
    public void showTags(List<HomeTypeBean> tags) {
        // Tags are appended through the adapter rather than replacing what it holds.
        myFunctionAdapter.addData(tags);
    }

    @Override
    public void showTypes(List<HomeTypeBean> typeBeans) {
        allFunctions.clear();
        allFunctions.addAll(typeBeans);
        // The list is refilled in place, so the same object stays with the adapter and the rest of
        // this class.
        allFunctionAdapter.setNewData(allFunctions);
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Taps are ignored unless AppUtils.isClickAllowed(500) permits them.
        if (AppUtils.isClickAllowed(500)) {
            String rightText = getTitleView().getRightTextView().getText().toString();
            // Either localized label counts as the done state.
            if ("完成".equals(rightText) || "Done".equals(rightText)) {
                StringBuffer s = new StringBuffer();
                // Entrance ids 4 and 9 give "4,9"; if there is no first element or its list is
                // empty, "" is saved.
                if (!myFunctions.isEmpty() && myFunctions.get(0) != null && myFunctions.get(0).entranceVOList != null && myFunctions.get(0).entranceVOList.size() > 0) {
                    for (int i = 0; i < myFunctions.get(0).entranceVOList.size(); i++) {
                        if (i == 0) {
                            s.append(myFunctions.get(0).entranceVOList.get(i).entranceId);
                        } else {
                            s.append("," + myFunctions.get(0).entranceVOList.get(i).entranceId);
                        }
                    }
                }


                getPresenter().saveEntrance(s.toString());
            }
            // Runs on every permitted tap, after any save, so edit mode flips whether or not the
            // save ran.
            getPresenter().toggleEditMode(this);
        }
    }

    @NonNull
    @Override
    public HomeMenuPresenter createPresenter() {
        return new HomeMenuPresenter();
    }

    @Override
    protected void initEvent() {
        // The presenter builds each list; the second argument is 0 here and 1 for the
        // all-functions list below.
        myFunctionAdapter = getPresenter().createTypeAdapter(this, 0, rvMyFunction, myFunctionAdapter, myFunctions, new HomeMenuPresenter.ItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String url) {
                WebsAct.start5(MoreFunctionAct.this, url);
            }

            @Override
            public void onEditClick(View v, String id, BaseGuideAdapter<HomeTagBean, BaseViewHolder> functionAdapter) {
                handleFunctionAction(id);
            }
        });
        allFunctionAdapter = getPresenter().createTypeAdapter(this, 1, rvAllFunction, allFunctionAdapter, allFunctions, new HomeMenuPresenter.ItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String url) {
                WebsAct.start5(MoreFunctionAct.this, url);
            }

            @Override
            public void onEditClick(View v, String id, BaseGuideAdapter<HomeTagBean, BaseViewHolder> functionAdapter) {
                handleFunctionAction(id);
            }
        });
        getPresenter().loadTags(selectedIds);
        getPresenter().loadVrUrl();
        getPresenter().loadTypes();
    }

    public void handleFunctionAction(String id) {
        // For "2-15-plus", the type is "2", the tag "15" and the action "plus". An id with fewer
        // than three "-" parts makes the array reads throw.
        String[] split = id.split("-");
        String typeId = split[0];
        String tagId = split[1];
        String action = split[2];
        int typeIndex = getPresenter().indexOfType(allFunctions, typeId);
        int myTagIndex = getPresenter().indexOfTag(myFunctions.get(0).entranceVOList, tagId);
        int tagIndex = getPresenter().indexOfTag(allFunctions.get(typeIndex).entranceVOList, tagId);
        // Removal happens before the limit check, so the cap never blocks a minus.
        if ("minus".equals(action)) {
            removeMyFunction(myTagIndex);
        }
        // With three or more chosen, a plus shows the limit message and returns before any row is
        // refreshed.
        if ("plus".equals(action) && myFunctions.get(0).entranceVOList.size() >= 3) {
            MessageToast.showMessage(getString(R.string.max_function_3));
            return;
        }
        if ("plus".equals(action)) {
            addMyFunction(typeIndex, tagIndex);
        }

        // Refreshes only the changed tag inside that category's nested list. The row view can be
        // null when it is not laid out, and then nothing is redrawn.
        RecyclerView rvType = (RecyclerView) allFunctionAdapter.getViewByPosition(typeIndex, R.id.rvType);
        if (rvType != null && rvType.getAdapter() != null) {
            RecyclerView.Adapter functionAdapter = rvType.getAdapter();
            functionAdapter.notifyItemChanged(tagIndex);
        }
    }

    public void removeMyFunction(int tagIndex) {
        HomeTagBean homeTagBean = myFunctions.get(0).entranceVOList.get(tagIndex);
        // The key has the same "categoryId-entranceId" form stored in selectedIds, e.g. "3-7".
        String s = homeTagBean.categoryId + "-" + homeTagBean.entranceId;

        // Deletes this whole key and writes the result back to both copies.
        List<String> keys = new ArrayList<>(Arrays.asList(selectedIds.toString().split(",")));
        // remove(Object) drops only the first equal key.
        keys.remove(s);
        getPresenter().selectedIds = TextUtils.join(",", keys);
        selectedIds.delete(0, selectedIds.length());
        selectedIds.append(getPresenter().selectedIds);

        myFunctions.get(0).entranceVOList.remove(tagIndex);
        myFunctionAdapter.notifyDataSetChanged();
    }

    public void addMyFunction(int typeIndex, int tagIndex) {
        HomeTagBean homeTagBean = allFunctions.get(typeIndex).entranceVOList.get(tagIndex);
        String s = homeTagBean.categoryId + "-" + homeTagBean.entranceId;

        // Appending "3-7" to "2-15" gives "2-15,3-7".
        getPresenter().selectedIds = selectedIds.append(selectedIds.length() > 0 ? "," + s : s).toString();

        // The same HomeTagBean object now sits in both the chosen list and its category's list.
        myFunctions.get(0).entranceVOList.add(homeTagBean);
        myFunctionAdapter.notifyDataSetChanged();
    }
}
