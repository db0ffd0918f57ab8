// Stand-in for android-pdf-viewer's FitPolicy (com.github.barteksc.pdfviewer.util), written for this project.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
  /**
   * Only WIDTH exists here; the library also offers HEIGHT and BOTH.
   */
  WIDTH
}
