/*
 * Base for folder rows. It keeps the document and, below document level, the part, and leaves the
 * uuid, size, title, subtitle and next level to subclasses.
 */
package com.norvino.skydoc.models.documents.ui;

import com.norvino.skydoc.models.documents.DocPart;
import com.norvino.skydoc.models.documents.Document;
import com.norvino.skydoc.models.documents.DocumentListItem;

import java.util.List;

/**
 * A folder row: opening it lists the level below.
 */
public abstract class NavDocDisplayable extends DocDisplayable {

  private final Document document;
  private final DocPart part;

  NavDocDisplayable(Document document, DocPart part) {
    this.document = document;
    this.part = part;
  }

  public Document getDocument() {
    return document;
  }

  public DocPart getPart() {
    return part;
  }

  public abstract List<DocumentListItem> navigateToNext();

  public abstract String getTitle();

  public abstract String getSubTitle();

  /**
   * Folder rows return an empty period; only file rows compute dates.
   */
  public String getPeriod() {
    return "";
  }
}
