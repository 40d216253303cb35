// Plain stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.ScrollHandle (the scroll
// handle type a PDFView takes; PDF viewer not served).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
