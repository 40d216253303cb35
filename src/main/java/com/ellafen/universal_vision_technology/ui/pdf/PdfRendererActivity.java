/*
 * Opens a PDF from the file path passed in the intent extra path and shows it in a PDFView.
 * Rendering starts on the first page, draws annotations and adds a scroll handle. A load error
 * shows a short toast instead of closing the screen. The presenter is a plain LifePresenter.
 */
package com.ellafen.universal_vision_technology.ui.pdf;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseMvpAct;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.io.File;

public class PdfRendererActivity extends BaseMvpAct<MvpView, LifePresenter<MvpView>> {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_renderer;
    }

    @NonNull
    @Override
    public LifePresenter createPresenter() {
        return new LifePresenter();
    }

    private String filePath;

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initEvent() {
        // The extra holds a filesystem path, so the file is read from storage through File.
        filePath = getIntent().getStringExtra("path");
        File pdfFileInAssets = new File(filePath);
        pdfView.fromFile(pdfFileInAssets)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .onLoad(page -> {
                })
                .onError(error -> {
                    // The toast text says that the file failed to open; the screen stays open.
                    Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show();
                })
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
        // Set after load() is called, so swiping is enabled on the view that is loading.
        pdfView.setSwipeEnabled(true);

    }


}
