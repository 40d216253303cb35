/*
 * Shows a QR image that comes from the layout. The title bar's left action closes the screen and
 * its right action shares the image. A long press saves the image to the gallery. initEvent
 * captures the bitmap once after binding, and both the share and save paths reuse it.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.utils.ImageUtils;
import com.ellafen.universal_vision_technology.widget.CommonTitleView;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class QRcodeActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {
    @BindView(R.id.image_ewm)
    ImageView image_ewm;

    private Bitmap qrBitmap;

    @NonNull
    @Override
    public LifePresenter<MvpView> createPresenter() {
        return new LifePresenter<>();
    }

    @Override
    protected void initEvent() {
        getTitleView().setOnTitleItemClickListener(new CommonTitleView.TitleItemClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                shareQrCode();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightImgClick(View v) {

            }

        });
        // The cast requires the layout's drawable to be a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        qrBitmap = ((BitmapDrawable) image_ewm.getDrawable()).getBitmap();
        image_ewm.setOnLongClickListener(view -> saveQrCode(view));
    }

    private boolean saveQrCode(View v) {
        ImageUtils.saveImageToGallery(this,qrBitmap);
        // Returning false leaves the long click unconsumed, so other long-click handling can still
        // run.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_q_rcode;
    }

    public void shareQrCode() {
        // insertImage writes the bitmap to MediaStore and returns a content URI string, or null on
        // failure. Each share adds a new copy of the image.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), qrBitmap, null, null);
        // If the insert fails, the share does nothing and shows no message.
        if (path == null) {
            return;
        }
        Uri uri = Uri.parse(path);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);//设置分享行为
        intent.putExtra(Intent.EXTRA_STREAM, uri);//传递二维码路径给其他软件
        intent.setType("image/*");//设置当前分享内容的dataType
        // The chooser lets the user pick the receiving app every time, instead of using a default.
        startActivity(Intent.createChooser(intent, "分享到"));//设置分享列表的标题
    }
}
