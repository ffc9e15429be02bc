/*
 * Shared ConstantString keys for document attributes, inherited by IDocument so implementers and
 * callers can name them without qualification. The text of each key matches its field name.
 */
package com.syveno.job_module;

import com.syveno.util.ConstantString;

public abstract interface IDocumentAttributes
{
  public static final ConstantString DOC_EMULATION = new ConstantString("DOC_EMULATION");
  public static final ConstantString DOC_CONVERTED_NAME = new ConstantString("DOC_CONVERTED_NAME");
  public static final ConstantString DOC_NAME = new ConstantString("DOC_NAME");
  public static final ConstantString DOC_FILE_REF = new ConstantString("DOC_FILE_REF");
  public static final ConstantString DOC_ADDED_BY_REF = new ConstantString("DOC_ADDED_BY_REF");
  /**
   * Built with ConstantString.fromString, while the other keys in this interface use the
   * constructor.
   */
  public static final ConstantString DOC_TICKET_DECODED = ConstantString.fromString("DOC_TICKET_DECODED");
  public static final ConstantString DOC_REF_TYPE = new ConstantString("DOC_REF_TYPE");
  public static final ConstantString DOC_ARCHIVE_REF = new ConstantString("DOC_ARCHIVE_REF");
  public static final ConstantString DOC_SCANNED_REF = new ConstantString("DOC_SCANNED_REF");
  public static final ConstantString DOC_DELETED_ONCE_PRINTED = new ConstantString("DOC_DELETED_ONCE_PRINTED");
}
