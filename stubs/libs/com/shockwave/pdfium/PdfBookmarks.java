// Helper for the android-pdf-viewer stand-in (PDFView), written for this project: builds pdfium-android's
// PdfDocument.Bookmark, whose title and pageIdx fields are package-private.
package com.shockwave.pdfium;

public final class PdfBookmarks {

  private PdfBookmarks() {
  }

  public static PdfDocument.Bookmark create(String title, long pageIdx) {
    PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
    bookmark.title = title;
    bookmark.pageIdx = pageIdx;
    return bookmark;
  }
}
