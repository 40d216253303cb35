// Plain stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnErrorListener
// (PDF viewer with a native renderer, not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
