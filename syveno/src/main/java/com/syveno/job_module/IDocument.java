/*
 * Describes a document as a keyed attribute store with an IFileStream, a delta SettingSet, cloning
 * and disposal. It extends IDocumentAttributes, so the attribute keys are visible here without
 * qualification. Any attribute lookup or store may throw UnknownDocumentAttributeException.
 */
package com.syveno.job_module;

import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;
import com.syveno.util.stream.IFileStream;

import java.util.Enumeration;

public interface IDocument extends IDocumentAttributes, Cloneable
{
	public   Object getAttribute(ConstantString key)throws UnknownDocumentAttributeException;
	/**
	 * Lets callers look up an attribute by plain text instead of a ConstantString key.
	 */
	public   Object getAttribute(String key)throws UnknownDocumentAttributeException;
	public   Enumeration getAttributeKeys();
	public   void setAttribute(ConstantString key, Object value)throws UnknownDocumentAttributeException;
	public   IDocument getClonedDocument();
	public   IFileStream getFileStream();
	public   void setFileStream(IFileStream pFileStream);
	public   void dispose();
	public   void setDelta(SettingSet delta);
	public   SettingSet getDelta();
	/**
	 * Redeclared public so callers can clone through the interface, since Object.clone itself is
	 * protected.
	 */
	public   Object clone();
}
