/*
 * Represents a document part as a folder row: its size is the sum of its files' sizes, and its
 * subtitle is the name of the document that owns it.
 */
package com.norvino.skydoc.models.documents.ui;

import com.norvino.skydoc.models.documents.DocFile;
import com.norvino.skydoc.models.documents.DocPart;
import com.norvino.skydoc.models.documents.Document;
import com.norvino.skydoc.models.documents.DocumentListItem;

import java.util.ArrayList;
import java.util.List;

public class DocPartUi extends NavDocDisplayable {

  public DocPartUi(Document document, DocPart part) {
    super(document, part);
  }

  @Override public String getUuid() {
    return getPart().getUuid();
  }

  @Override public long getSize() {
    return filesSize(getPart().getFiles());
  }

  /**
   * Opening the part lists one file-level item per file, in the part's file order; a part without
   * files gives an empty list.
   */
  @Override public List<DocumentListItem> navigateToNext() {
    List<DocumentListItem> items = new ArrayList<>();
    for (DocFile file : getPart().getFiles()) {
      items.add(new DocumentListItem(getDocument(), getPart(), file));
    }
    return items;
  }

  @Override public String getTitle() {
    return getPart().getName();
  }

  @Override public String getSubTitle() {
    return getDocument().getName();
  }
}
