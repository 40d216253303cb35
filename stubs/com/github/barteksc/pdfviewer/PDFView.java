// Plain stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (the served fork needs the
// native pdfium renderer; nothing is rendered here). A View; fromFile(...)...load() checks that the file
// exists and reports onLoad with one page, else onError.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileNotFoundException;

public class PDFView extends View {
    private boolean swipeEnabled = true;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /**
         * Unlike the library, which opens the PDF in the background and reports its real page
         * count, this stub only checks that the file exists and calls back at once with one page.
         */
        public void load() {
            if (file.isFile()) {
                if (onLoadCompleteListener != null) {
                    onLoadCompleteListener.loadComplete(1);
                }
            } else if (onErrorListener != null) {
                onErrorListener.onError(new FileNotFoundException(file.getPath()));
            }
        }
    }
}
