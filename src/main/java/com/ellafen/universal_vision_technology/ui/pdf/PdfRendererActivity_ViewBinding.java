/*
 * Binds and releases the view field of PdfRendererActivity. The constructors look up the pdfView
 * view and assign it to the activity's field. unbind clears it and drops the activity reference. A
 * second unbind throws because the reference is already gone.
 */
package com.ellafen.universal_vision_technology.ui.pdf;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.universal_vision_technology.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfRendererActivity_ViewBinding implements Unbinder {
    private PdfRendererActivity target;

    @UiThread
    public PdfRendererActivity_ViewBinding(PdfRendererActivity pdfRendererActivity) {
        // Uses the window's decor view as the root to search for the view.
        this(pdfRendererActivity, pdfRendererActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        PdfRendererActivity pdfRendererActivity = this.target;
        // Clearing target first makes any later unbind call reach the exception below.
        if (pdfRendererActivity != null) {
            this.target = null;
            pdfRendererActivity.pdfView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public PdfRendererActivity_ViewBinding(PdfRendererActivity pdfRendererActivity, View view) {
        this.target = pdfRendererActivity;
        // Fails with an error naming the field if no view with this id exists or it is not a
        // PDFView.
        pdfRendererActivity.pdfView = Utils.findRequiredViewAsType(view, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }
}
