/*
 * Extends IJob with an ordered list of documents addressed by index, each carrying its own
 * settings, delta settings, attributes, file stream and string ID. Callers create documents with
 * createDocument or createBannerDocument, add them with addDocument, then read or change them by
 * position. getDocumentIndex and getDocumentIDList map between IDs and positions. The two
 * getDocumentList overloads return an array of positions of documents that match an attribute
 * value or a setting value.
 */
package com.syveno.job_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;
import com.syveno.util.stream.IFileStream;

public abstract interface INormalPrintJob extends IJob
{
  public abstract IDocument createDocument();

  public abstract int addDocument(IDocument document);

  public abstract int addDocument( IDocument document, int index );

  public abstract void removeDocument( int index );

  public abstract void setDocumentIndex( int index, int newIndex );

  public abstract int getNumberOfDocuments();

  public abstract INormalPrintJob getClonedNormalPrintJob();

  public abstract void setDocumentSetting( int index, ISetting setting );

  public abstract ISetting getDocumentSetting( int index, Class settingClass );

  public abstract Object getDocumentAttribute( int index, ConstantString key );

  public abstract void setDocumentAttribute( int index, ConstantString key, Object value );

  public abstract SettingSet getDocumentSettingSet( int index );

  public abstract SettingSet getDocumentDeltaSettingSet( int index );

  public abstract void setDocumentDeltaSettingSet( int index, SettingSet deltaSettingSet );

  public abstract IFileStream getDocumentFileStream( int index );

  public abstract void setDocumentFileStream( int index, IFileStream fileStream );

  public abstract void setDocumentSettingSet( int index, SettingSet settingSet );

  public abstract void dispose();

  /**
   * Reads a setting by name as a String, unlike getDocumentSetting, which looks it up by class.
   */
  public abstract String getDocumentSettingValue( int index, String settingName );

  public abstract String getDocumentID( int index );

  public abstract int getDocumentIndex( String documentID );

  public abstract String[] getDocumentIDList();

  public abstract int[] getDocumentList( ConstantString key, Object value );

  public abstract int[] getDocumentList(Class settingClass, Object value);
  
  public abstract IBannerDocument createBannerDocument();
}
