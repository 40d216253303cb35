/*
 * Wires a list screen into the shared list, loading and empty-state base class. It supplies the
 * screen layout, the row layout, the pull-to-refresh container and the RecyclerView that the base
 * drives. It also builds a ListPresenter tied to this activity. Row filling, row clicks and page
 * delivery reach this class through the convert, onItemClick and setData overrides.
 */
package com.ellafen.universal_vision_technology.ui.actlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.BannerBean;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ListAct extends BaseLCEAct<BannerBean, ListPresenter, BaseMvpLCEView<BannerBean>> implements ListView {
    /**
     * Both view fields are filled by ListAct_ViewBinding from the inflated layout. They stay null
     * until that binding runs and are set back to null on unbind, so createRecycler and
     * getPtrFrameLayout return null outside that window.
     */
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
         return R.layout.act_list;
     }

    @Override
    protected int getItemLayout() {
         return R.layout.item_two;
     }


    @NonNull
    @Override
     protected RecyclerView createRecycler() {
         return recyclerView;
     }

    @NonNull
    @Override
     public ListPresenter createPresenter() {
         // The presenter gets this activity as its ListView at construction, apart from any view
         // attachment the presenter base performs.
         return new ListPresenter(this);
     }

    @Override
    protected void initEmpty(TextView emptyView) {
    }


    @Override
     public PtrClassicRefreshLayout getPtrFrameLayout() {
         return ptrFrameLayout;
     }
 
     @Override
     protected void convert(BaseViewHolder holder, BannerBean item) {
 
     }
 
     @Override
     protected void onItemClick(View view, BannerBean item, int position) {
 
     }

    @Override
    public void setData(int page, List<BannerBean> data, boolean pullToRefresh) {

    }
}
