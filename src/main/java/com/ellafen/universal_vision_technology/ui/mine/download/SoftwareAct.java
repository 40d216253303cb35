/*
 * Lists software versions for download, filtered by a series and a category picked in a
 * three-level panel. Each row shows versionName, and its copy icon copies a link. Tapping the
 * filter header asks SoftwarePresenter for the series list in the first recycler and toggles the
 * panel. Picks arrive as EventBus events. A series event loads categories into the second recycler
 * and stores seriesId on the presenter. A second-level category event stores categoryId there and
 * reloads page 1. onDestroy drops the sticky second-level event.
 */
package com.ellafen.universal_vision_technology.ui.mine.download;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.AppConfig;
import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseLCEAct;
import com.ellafen.universal_vision_technology.base.BaseMvpLCEView;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.bean.SoftwareBean;
import com.ellafen.universal_vision_technology.bean.listSeriesBean;
import com.ellafen.universal_vision_technology.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoftwareAct extends BaseLCEAct<SoftwareBean, SoftwarePresenter, BaseMvpLCEView<SoftwareBean>> implements SoftwareView {

    /**
     * Assigned by SoftwareAct_ViewBinding. The filter views below are instead looked up by hand in
     * initEmpty.
     */
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private  LinearLayout filterLayout;
    private LinearLayout filterBodyLayout;
    private RecyclerView firstRecycler;
    private RecyclerView secondRecycler;
    private RecyclerView thirdRecycler;
    private ImageView arrowImage;
    private LinearLayout collapseLayout;
    private TextView confirmText;
    /**
     * Second-level categories of the last ProductClassificationBean event, kept alongside its
     * categoryId.
     */
    private List<ProductClassificationBean.SecondDTO> secondCategories;
    private String categoryId;
    private String seriesId;
    /**
     * Category id of the last second-level event, also copied to the presenter.
     */
    private  String selectedCategoryId;
    @Override
    protected int getItemLayout() {
        return R.layout.softwareitem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_software;
    }


    @Override
    @NonNull
    protected RecyclerView createRecycler() {
        setPtrFrameLayout(ptrFrameLayout);
        return recyclerView;
    }

    @Override
    @NonNull
    public SoftwarePresenter createPresenter() {
        return new SoftwarePresenter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoftwareBean bean) {
        // Only versionName is shown. versionPath is read when the copy icon is tapped.
        helper.setText(R.id.tvBody, bean.versionName);
        helper.addOnClickListener(R.id.ivCopy);
    }

    @Override
    protected void initEmpty(TextView emptyView) {
        // Serves as the setup hook: the filter views are found here, the first page is requested
        // and the panel listeners are attached.
        filterLayout = (LinearLayout)  findViewById(R.id.fl_layout);
        filterBodyLayout = (LinearLayout)  findViewById(R.id.fllb_layout);
        firstRecycler = (RecyclerView) findViewById(R.id.fl1_rc_view);
        secondRecycler = (RecyclerView) findViewById(R.id.fl2_rc_view);
        thirdRecycler = (RecyclerView) findViewById(R.id.fl3_rc_view);
        arrowImage = (ImageView) findViewById(R.id.image_fl);
        collapseLayout = (LinearLayout) findViewById(R.id.hk_layout);
        confirmText = (TextView) findViewById(R.id.qd_text);

        // Uses whatever categoryId and seriesId the presenter holds at this point, which are null
        // unless already set.
        getPresenter().reloadFirstPage();

        // The confirm text and the collapse bar close the panel the same way: the body and the
        // confirm text are gone, and the arrow turns to 180 degrees.
        confirmText.setOnClickListener(view -> {
            hideFilterPanel(view);
        });

        collapseLayout.setOnClickListener(view -> {
            collapseFilterPanel(view);
        });

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The series list is requested on every tap, whether the panel is opening or
                // closing.
                getPresenter().  loadSeriesList(firstRecycler, secondRecycler,thirdRecycler);
                if (filterBodyLayout.getVisibility() == View.GONE) {
                    filterBodyLayout.setVisibility(View.VISIBLE);
                    firstRecycler.setVisibility(View.VISIBLE);
                    // While the panel opens, INVISIBLE hides the second and third lists but keeps
                    // their space.
                    secondRecycler.setVisibility(View.INVISIBLE);
                    thirdRecycler.setVisibility(View.INVISIBLE);
                    confirmText.setVisibility(View.VISIBLE);
                    arrowImage.setRotation(0); // Rotate the arrow icon to indicate opening
                } else {
                    filterBodyLayout.setVisibility(View.GONE);
                    confirmText.setVisibility(View.GONE);
                    arrowImage.setRotation(180); // Reset the arrow icon rotation
                }
            }
        });
    }

    /**
     * Not sticky, so only series events posted while this activity is registered reach it. MAIN
     * delivery lets it touch the RecyclerViews. Categories for the series's type and name load
     * into the second list, with the third passed to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeriesEvent(listSeriesBean.SeriesListDTO event) {
        // 在事件中得到传递的数据

        // 在 UI 线程执行操作
        seriesId = event.getId();
        getPresenter().loadProductCategories(secondRecycler,thirdRecycler,event.getType(),event.getName());
        // The new seriesId takes effect on the presenter's next loadData, and no reload happens
        // here.
        getPresenter().seriesId = seriesId;

    }

    /**
     * Sticky, so the last such event posted is also delivered on registration. It only records the
     * category and its second level and sends no request.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onCategoryEvent(ProductClassificationBean event) {
        // 在事件中得到传递的数据
        // 在 UI 线程执行操作
        categoryId =  event.getCategoryId();
        secondCategories = event.getSecond();


    }

    /**
     * Sticky as well. This is the pick that refreshes the list, requesting page 1 with the stored
     * seriesId and this categoryId.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onSecondCategoryEvent(ProductClassificationBean.SecondDTO event) {
        // 在事件中得到传递的数据
        // 在 UI 线程执行操作
        String categoryId = "Event: " + event.getCategoryId();
        selectedCategoryId = event.getCategoryId();
        getPresenter().categoryId = event.getCategoryId();
        getPresenter().reloadFirstPage();




    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the sticky event stops a later SoftwareAct from getting this selection again
        // when it registers.
        ProductClassificationBean.SecondDTO stickyEvent = EventBus.getDefault().getStickyEvent(ProductClassificationBean.SecondDTO.class);
        if (stickyEvent != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    protected void onItemClick(View view, SoftwareBean item, int position) {
        // Only the copy icon is handled here; convert registers it through addOnClickListener. The
        // clipboard gets the file prefix (AppConfig.ossImageUrl) followed by versionPath.
        if(view.getId()==R.id.ivCopy){
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(AppConfig.ossImageUrl+item.versionPath);
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void setData(int page, List<SoftwareBean> data, boolean refresh) {

    }

    /**
     * Run by the confirm text, with the same effect as collapseFilterPanel.
     */
    private void hideFilterPanel(View view) {
        filterBodyLayout.setVisibility(View.GONE);
        arrowImage.setRotation(180); // Reset the arrow icon rotation
        confirmText.setVisibility(View.GONE);

    }

    /**
     * Run by the collapse bar.
     */
    private void collapseFilterPanel(View view) {
        filterBodyLayout.setVisibility(View.GONE);
        confirmText.setVisibility(View.GONE);
        arrowImage.setRotation(180); // Reset the arrow icon rotation

    }
}
