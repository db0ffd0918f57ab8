/*
 * Represents a whole document as the top folder row: its size adds up every file in every part,
 * and its subtitle is the name of the document's type.
 */
package com.norvino.skydoc.models.documents.ui;

import com.norvino.skydoc.models.documents.DocPart;
import com.norvino.skydoc.models.documents.Document;
import com.norvino.skydoc.models.documents.DocumentListItem;

import java.util.ArrayList;
import java.util.List;

public class DocumentUI extends NavDocDisplayable {

  public DocumentUI(Document document) {
    // There is no part at this level, so getPart returns null for a document row.
    super(document, null);
  }

  @Override public String getUuid() {
    return getDocument().getUuid();
  }

  @Override public long getSize() {
    return partsSize(getDocument().getParts());
  }

  @Override public List<DocumentListItem> navigateToNext() {
    List<DocumentListItem> items = new ArrayList<>();
    for (DocPart part : getDocument().getParts()) {
      items.add(new DocumentListItem(getDocument(), part));
    }
    return items;
  }

  @Override public String getTitle() {
    return getDocument().getName();
  }

  @Override public String getSubTitle() {
    return typeName(getDocument());
  }
}
