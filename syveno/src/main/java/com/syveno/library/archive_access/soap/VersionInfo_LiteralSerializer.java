/*
 * Converts VersionInfo objects to and from literal XML with four child elements in a fixed order:
 * Major and Minor are required ints, and Build and Revision are optional strings. initialize must
 * run before any other call, because it fetches the int and string delegate serializers. The two
 * int elements share one delegate, and the two string elements share another. doDeserialize walks
 * the children one by one, with the reader's position carried from step to step, and then requires
 * the closing tag.
 */
package com.syveno.library.archive_access.soap;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class VersionInfo_LiteralSerializer extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
	 implements com.sun.xml.rpc.encoding.Initializable{
	private static final QName MAJOR_QNAME = new QName("http://www.GTOhio.com/API", "Major");
	 private static final QName INT_TYPE_QNAME = SchemaConstants.QNAME_TYPE_INT;
	/**
	 * Used for both Major and Minor.
	 */
	private com.sun.xml.rpc.encoding.CombinedSerializer intSerializer;
	private static final QName MINOR_QNAME = new QName("http://www.GTOhio.com/API", "Minor");
	private static final QName BUILD_QNAME = new QName("http://www.GTOhio.com/API", "Build");
	 private static final QName STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
	/**
	 * Used for both Build and Revision, and stays null until initialize runs.
	 */
	private com.sun.xml.rpc.encoding.CombinedSerializer stringSerializer;
	private static final QName REVISION_QNAME = new QName("http://www.GTOhio.com/API", "Revision");

	public VersionInfo_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
			super(type, true, encodingStyle);
	}

	public void initialize(InternalTypeMappingRegistry registry) throws Exception {
		
				// The int type is looked up with its primitive class literal; the delegate returns
				// an Integer, which is unboxed in doDeserialize.
				intSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
				registry.getSerializer(
				"", 
				int.class, 
				INT_TYPE_QNAME);
			
				stringSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
				registry.getSerializer(
				"", 
				(stringClass == null) ?
				(stringClass = VersionInfo_LiteralSerializer.classForName("java.lang.String")) : 
				stringClass, 
				STRING_TYPE_QNAME);
			
	}
	
	public java.lang.Object doDeserialize(
		XMLReader reader, 
		SOAPDeserializationContext context) throws java.lang.Exception{
		
				com.syveno.library.archive_access.soap.VersionInfo instance = new com.syveno.library.archive_access.soap.VersionInfo();
				java.lang.Object member = null;
				javax.xml.namespace.QName elementQName = null;
			
						// Moves to the first child, which must be Major.
						reader.nextElementContent();
						elementQName = reader.getName();
						// A missing start element throws expectedElementName; a wrong name throws
						// unexpectedElementName with the expected and actual names, so a body that
						// begins with Minor fails here.
						if (reader.getState() == XMLReader.START) {
							if (elementQName.equals(MAJOR_QNAME)) {
							
						member = ((com.sun.xml.rpc.encoding.JAXRPCDeserializer)intSerializer).deserialize(
							MAJOR_QNAME, reader, context);
						if (member == null)
							throw new DeserializationException("literal.unexpectedNull");
							instance.setMajor(((java.lang.Integer)member).intValue());
						reader.nextElementContent();
					
						} else
							throw new DeserializationException("literal.unexpectedElementName", 
								new Object[] {MAJOR_QNAME, reader.getName()});
						}
						else
							throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
					
				
			
				
						// Minor is held to the same strict check, so Major followed by Minor is
						// mandatory.
						elementQName = reader.getName();
						if (reader.getState() == XMLReader.START) {
							if (elementQName.equals(MINOR_QNAME)) {
							
						member = ((com.sun.xml.rpc.encoding.JAXRPCDeserializer)intSerializer).deserialize(
							MINOR_QNAME, reader, context);
						if (member == null)
							throw new DeserializationException("literal.unexpectedNull");
							instance.setMinor(((java.lang.Integer)member).intValue());
						reader.nextElementContent();
					
						} else
							throw new DeserializationException("literal.unexpectedElementName", 
								new Object[] {MINOR_QNAME, reader.getName()});
						}
						else
							throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
					
				
			
					
					elementQName = reader.getName();
					// Build is optional: if it is absent, the current element is left for the
					// Revision test. If Revision comes before Build, Build is never consumed, and
					// the final end check throws.
					if (reader.getState() == XMLReader.START && elementQName.equals(BUILD_QNAME)) {
						
						member = ((com.sun.xml.rpc.encoding.JAXRPCDeserializer)stringSerializer).deserialize(
							BUILD_QNAME, reader, context);
						// An element that is present but deserializes to null is rejected instead
						// of being treated as absent.
						if (member == null)
							throw new DeserializationException("literal.unexpectedNull");
							instance.setBuild((java.lang.String)member);
						
						reader.nextElementContent();
					}
				
			
					
					elementQName = reader.getName();
					if (reader.getState() == XMLReader.START && elementQName.equals(REVISION_QNAME)) {
						
						member = ((com.sun.xml.rpc.encoding.JAXRPCDeserializer)stringSerializer).deserialize(
							REVISION_QNAME, reader, context);
						if (member == null)
							throw new DeserializationException("literal.unexpectedNull");
							instance.setRevision((java.lang.String)member);
						
						reader.nextElementContent();
					}
				
		
						// Any child still unread at this point, such as a duplicate Revision,
						// makes this check throw.
						com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
						return instance;
					
}
	
	public void doSerializeAttributes(
		java.lang.Object obj, 
		XMLWriter writer, 
		SOAPSerializationContext context) throws java.lang.Exception{
		
				// No attributes are written; the cast only checks the object's type.
				com.syveno.library.archive_access.soap.VersionInfo instance = (com.syveno.library.archive_access.soap.VersionInfo)obj;
					
			
		
	}
	
	/**
	 * The elements are written in the order doDeserialize expects, with Major and Minor boxed to
	 * Integer. Build and Revision are written only when the getters return a non-null value.
	 */
	public void doSerialize(
		java.lang.Object obj, 
		XMLWriter writer, 
		SOAPSerializationContext context) throws java.lang.Exception{
		
				com.syveno.library.archive_access.soap.VersionInfo instance = (com.syveno.library.archive_access.soap.VersionInfo)obj;
					
			
				
				((com.sun.xml.rpc.encoding.JAXRPCSerializer)intSerializer).serialize(new java.lang.Integer(instance.getMajor()), MAJOR_QNAME, 
				null, writer,
				context);
				
			
				
				((com.sun.xml.rpc.encoding.JAXRPCSerializer)intSerializer).serialize(new java.lang.Integer(instance.getMinor()), MINOR_QNAME, 
				null, writer,
				context);
				
			
				 
				// Matches doDeserialize, which never calls setBuild when the element is absent.
				if (instance.getBuild() != null) {
				((com.sun.xml.rpc.encoding.JAXRPCSerializer)stringSerializer).serialize(instance.getBuild(), BUILD_QNAME, 
				null, writer,
				context);
				}
				
			
				 
				if (instance.getRevision() != null) {
				((com.sun.xml.rpc.encoding.JAXRPCSerializer)stringSerializer).serialize(instance.getRevision(), REVISION_QNAME, 
				null, writer,
				context);
				}
				
		
	}
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Filled by the first initialize call and reused by every later instance.
	 */
	static Class stringClass;
}
