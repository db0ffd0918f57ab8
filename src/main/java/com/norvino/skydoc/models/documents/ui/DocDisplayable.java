package com.norvino.skydoc.models.documents.ui;

import com.norvino.skydoc.models.documents.DocFile;
import com.norvino.skydoc.models.documents.DocPart;
import com.norvino.skydoc.models.documents.Document;
import com.norvino.skydoc.ui.adapters.items.ListItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import static com.norvino.skydoc.models.documents.DocumentKt.UNDEFINED_VALUE_STR;

/**
 * A row of the document browser: a document, a part or a file, identified by its uuid.
 */
public abstract class DocDisplayable implements ListItem {

  public abstract String getUuid();

  /** Bytes of the file, or of all files below a folder. */
  public abstract long getSize();

  /**
   * The uuid doubles as the list item id, so rows of different levels should not share one.
   */
  @Override public Object getItemId() {
    return getUuid();
  }

  /**
   * An empty list gives 0; the sum is a long, so large files do not overflow an int.
   */
  static long filesSize(List<DocFile> files) {
    long size = 0;
    for (DocFile file : files) {
      size += file.getSize();
    }
    return size;
  }

  /**
   * Adds every file of every part; a part with no files adds 0.
   */
  static long partsSize(List<DocPart> parts) {
    long size = 0;
    for (DocPart part : parts) {
      size += filesSize(part.getFiles());
    }
    return size;
  }

  /** "start - end" in dd.MM.yyyy; a file without an end date shows dashes for it. */
  static String period(DocFile file) {
    // A new formatter per call, because SimpleDateFormat is not thread-safe. The start date must
    // not be null.
    SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    String end = file.getEndDate() == null ? UNDEFINED_VALUE_STR : format.format(file.getEndDate());
    return format.format(file.getStartDate()) + " - " + end;
  }

  static String typeName(Document document) {
    return document.getType().getName();
  }
}
