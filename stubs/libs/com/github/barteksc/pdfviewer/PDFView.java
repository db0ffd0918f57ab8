// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), written for this project: PDFBox
// reads the page count and outline; each page is drawn as a plain placeholder, and a fling turns the page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfBookmarks;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PDFView extends View {

  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final GestureDetector gestures;
  private OnPageChangeListener onPageChangeListener;
  private List<PdfDocument.Bookmark> tableOfContents = Collections.emptyList();
  private int pageCount;
  private int currentPage;

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
    textPaint.setColor(Color.DKGRAY);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override public boolean onDown(MotionEvent e) {
        return true;
      }

      @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) <= Math.abs(velocityX)) return false;
        jumpTo(currentPage + (velocityY < 0 ? 1 : -1), true);
        return true;
      }
    });
  }

  public Configurator fromFile(File file) {
    return new Configurator(file);
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public int getPageCount() {
    return pageCount;
  }

  public List<PdfDocument.Bookmark> getTableOfContents() {
    return tableOfContents;
  }

  /**
   * withAnimation is ignored and the page changes at once, unlike the library's PDFView, which
   * animates the scroll to the page when it is true.
   */
  public void jumpTo(int page, boolean withAnimation) {
    if (pageCount == 0) return;
    int target = Math.max(0, Math.min(page, pageCount - 1));
    if (target == currentPage) return;
    currentPage = target;
    invalidate();
    if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pageCount);
  }

  /**
   * Flings are the only gesture here. The library's PDFView also scrolls by dragging and zooms by
   * pinching; this view does neither.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    return pageCount > 0 && gestures.onTouchEvent(event);
  }

  @Override protected void onDraw(Canvas canvas) {
    if (pageCount == 0) return;
    canvas.drawColor(Color.WHITE);
    canvas.drawText("page " + (currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, textPaint);
  }

  private static void readOutline(PDDocument doc, PDOutlineNode node, List<PdfDocument.Bookmark> out, Set<COSDictionary> seen) {
    for (PDOutlineItem item : node.children()) {
      if (!seen.add(item.getCOSObject())) break;
      long pageIdx = -1;
      try {
        PDPage page = item.findDestinationPage(doc);
        if (page != null) pageIdx = doc.getPages().indexOf(page);
      } catch (IOException ignored) {
      }
      PdfDocument.Bookmark bookmark = PdfBookmarks.create(item.getTitle(), pageIdx);
      readOutline(doc, item, bookmark.getChildren(), seen);
      out.add(bookmark);
    }
  }

  public class Configurator {

    private final File file;
    private int defaultPage;
    private OnLoadCompleteListener onLoadCompleteListener;
    private OnPageChangeListener onPageChangeListener;
    private OnErrorListener onErrorListener;

    private Configurator(File file) {
      this.file = file;
    }

    public Configurator defaultPage(int defaultPage) {
      this.defaultPage = defaultPage;
      return this;
    }

    // Layout and gesture options have no effect on the placeholder pages.
    public Configurator pageSnap(boolean pageSnap) {
      return this;
    }

    public Configurator autoSpacing(boolean autoSpacing) {
      return this;
    }

    public Configurator pageFling(boolean pageFling) {
      return this;
    }

    public Configurator enableDoubletap(boolean enableDoubletap) {
      return this;
    }

    public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
      return this;
    }

    public Configurator spacing(int spacing) {
      return this;
    }

    public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
      return this;
    }

    public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
      this.onLoadCompleteListener = onLoadCompleteListener;
      return this;
    }

    public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
      this.onPageChangeListener = onPageChangeListener;
      return this;
    }

    public Configurator onError(OnErrorListener onErrorListener) {
      this.onErrorListener = onErrorListener;
      return this;
    }

    // Loads synchronously: the callbacks have run when load() returns.
    public void load() {
      pageCount = 0;
      currentPage = 0;
      tableOfContents = Collections.emptyList();
      PDFView.this.onPageChangeListener = onPageChangeListener;
      List<PdfDocument.Bookmark> toc = new ArrayList<>();
      int count;
      try (PDDocument doc = PDDocument.load(file)) {
        count = doc.getNumberOfPages();
        PDDocumentOutline outline = doc.getDocumentCatalog().getDocumentOutline();
        if (outline != null) readOutline(doc, outline, toc, new HashSet<>());
      } catch (Exception e) {
        invalidate();
        if (onErrorListener != null) onErrorListener.onError(e);
        return;
      }
      pageCount = count;
      tableOfContents = toc;
      currentPage = count == 0 ? 0 : Math.max(0, Math.min(defaultPage, count - 1));
      invalidate();
      if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(count);
      if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, count);
    }
  }
}
