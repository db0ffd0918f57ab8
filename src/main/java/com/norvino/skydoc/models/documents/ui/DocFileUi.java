/*
 * Wraps one file together with its document and part as a browser row. Its uuid, size and title
 * come from the file; the period comes from the shared date formatting in the base class.
 */
package com.norvino.skydoc.models.documents.ui;

import com.norvino.skydoc.models.documents.DocFile;
import com.norvino.skydoc.models.documents.DocPart;
import com.norvino.skydoc.models.documents.Document;

/**
 * A file row; it reads the file's state on every call, so a finished download shows at the next bind.
 */
public class DocFileUi extends DocDisplayable {

  private final Document document;
  private final DocPart part;
  private final DocFile docFile;

  public DocFileUi(Document document, DocPart part, DocFile docFile) {
    this.document = document;
    this.part = part;
    this.docFile = docFile;
  }

  public Document getDocument() {
    return document;
  }

  public DocPart getPart() {
    return part;
  }

  public DocFile getDocFile() {
    return docFile;
  }

  @Override public String getUuid() {
    return docFile.getUuid();
  }

  public String getTitle() {
    // Joins name and extension with a dot, so a file named report with extension pdf shows as
    // report.pdf.
    return docFile.getName() + "." + docFile.getExtension();
  }

  @Override public long getSize() {
    return docFile.getSize();
  }

  public String getPeriod() {
    return period(docFile);
  }

  public boolean isExist() {
    return docFile.isExist();
  }

  public boolean isExpired() {
    return docFile.isExpired();
  }
}
