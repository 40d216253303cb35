/*
 * Full-screen image viewer that opens on the intent's position extra and pages through the URL
 * list passed as the list extra. initEvent reads the extras and wires the back button, then
 * setupViewPager builds the pager. The title shows the current page and the total count. It is
 * updated when the pager opens and on every page change. An absent or empty list leaves the pager
 * without an adapter and the title unset.
 */
package com.ellafen.universal_vision_technology.ui.phoneview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class PhotoViewActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.view_pager_photo)
    ViewPager mViewPager;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private PhotoPagerAdapter adapter;
    /**
     * Zero-based index of the page on screen; it starts from the intent and follows page changes.
     */
    private int position;
    /**
     * imageUrls is the list as received, and pageUrls is the copy given to the adapter.
     */
    private List<String> imageUrls, pageUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void initEvent() {
        // Defaults to the first image when no position extra is given.
        position = getIntent().getIntExtra("position", 0);
        imageUrls = (List<String>) getIntent().getSerializableExtra("list");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setupViewPager();
    }

    private void setupViewPager() {
        // Stops here on a missing or empty list, so no adapter is set and the title stays
        // unchanged.
        if (null == imageUrls || imageUrls.size() == 0) {
            return;
        }
        pageUrls = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            pageUrls.add(imageUrls.get(i));
        }

        adapter = new PhotoPagerAdapter(pageUrls, this);
        mViewPager.setAdapter(adapter);
        // Jumps straight to the requested page with no scroll animation.
        mViewPager.setCurrentItem(position, false);
        // The addition runs before the string join, e.g. position 2 with 5 images shows 3/5.
        tvTitle.setText(position + 1 + "/" + pageUrls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stores the new index so the field always matches the page on screen.
                PhotoViewActivity.this.position = position;
                tvTitle.setText(PhotoViewActivity.this.position + 1 + "/" + pageUrls.size());
            }
        });
    }
}
