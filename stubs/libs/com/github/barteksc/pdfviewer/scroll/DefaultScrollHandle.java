// Stand-in for android-pdf-viewer's DefaultScrollHandle (com.github.barteksc.pdfviewer.scroll), written for
// this project: PDFView's placeholder shows the page number itself, so the handle draws nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

public class DefaultScrollHandle extends View {

  public DefaultScrollHandle(Context context) {
    super(context);
  }
}
