/*
 * Converts QueryResponse objects to and from literal XML elements by handing each member to a
 * delegate serializer. initialize must run first, because it fills the three delegate fields from
 * the registry, and the other methods use those fields. doDeserialize reads up to three child
 * elements in a fixed order: an optional ArchiveDocuments, a required Status and an optional
 * StatusText. It then requires the closing tag. doSerialize writes the same elements in the same
 * order, leaving out the two object members when they are null.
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

public class QueryResponse_LiteralSerializer extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
	 implements com.sun.xml.rpc.encoding.Initializable{
	private static final QName ARCHIVE_DOCUMENTS_QNAME = new QName("http://www.GTOhio.com/API", "ArchiveDocuments");
	 private static final QName ARRAY_OF_DOCUMENT_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "ArrayOfDocument");
	/**
	 * Each element name is paired with the delegate field that handles its schema type; these
	 * fields stay null until initialize runs.
	 */
	private com.sun.xml.rpc.encoding.CombinedSerializer arrayOfDocumentSerializer;
	private static final QName STATUS_QNAME = new QName("http://www.GTOhio.com/API", "Status");
	 private static final QName LONG_TYPE_QNAME = SchemaConstants.QNAME_TYPE_LONG;
	private com.sun.xml.rpc.encoding.CombinedSerializer longSerializer;
	private static final QName STATUS_TEXT_QNAME = new QName("http://www.GTOhio.com/API", "StatusText");
	 private static final QName STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
	private com.sun.xml.rpc.encoding.CombinedSerializer stringSerializer;

	public QueryResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
			super(type, true, encodingStyle);
	}

	public void initialize(InternalTypeMappingRegistry registry) throws Exception {
		
				// The document class is loaded by name only on the first call, then reused from
				// the static cache; if the class is missing, classForName throws
				// NoClassDefFoundError.
				arrayOfDocumentSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
				registry.getSerializer(
				"", 
				(arrayOfDocumentClass == null) ?
				(arrayOfDocumentClass = QueryResponse_LiteralSerializer.classForName("com.syveno.library.archive_access.soap.ArrayOfDocument")) : 
				arrayOfDocumentClass, 
				ARRAY_OF_DOCUMENT_TYPE_QNAME);
			
				// The long type is looked up with its primitive class literal, so no cache is
				// needed; the delegate hands back a Long, which the cast in doDeserialize relies
				// on.
				longSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
				registry.getSerializer(
				"", 
				long.class, 
				LONG_TYPE_QNAME);
			
				stringSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
				registry.getSerializer(
				"", 
				(stringClass == null) ?
				(stringClass = QueryResponse_LiteralSerializer.classForName("java.lang.String")) : 
				stringClass, 
				STRING_TYPE_QNAME);
			
	}
	
	public java.lang.Object doDeserialize(
		XMLReader reader, 
		SOAPDeserializationContext context) throws java.lang.Exception{
		
				com.syveno.library.archive_access.soap.QueryResponse instance = new com.syveno.library.archive_access.soap.QueryResponse();
				java.lang.Object member = null;
				javax.xml.namespace.QName elementQName = null;
			
						// Moves to the first child element; each later block starts from wherever
						// the previous block left the reader.
						reader.nextElementContent();
						elementQName = reader.getName();
						// ArchiveDocuments is optional: if the current element has another name,
						// nothing is consumed and the same element is tested as Status next.
						if (reader.getState() == XMLReader.START && elementQName.equals(ARCHIVE_DOCUMENTS_QNAME)) {
							
							member = ((com.sun.xml.rpc.encoding.JAXRPCDeserializer)arrayOfDocumentSerializer).deserialize(
								ARCHIVE_DOCUMENTS_QNAME, reader, context);
							// An element that is present but yields null is rejected rather than
							// leaving the property unset.
							if (member == null)
								throw new DeserializationException("literal.unexpectedNull");
								instance.setArchiveDocuments((com.syveno.library.archive_access.soap.ArrayOfDocument)member);
							
							reader.nextElementContent();
						}
					
				
			
			
				
							elementQName = reader.getName();
							// Status is required: a missing start element and a wrong name both
							// throw, so a body whose first child is StatusText fails here.
							if (reader.getState() == XMLReader.START) {
								if (elementQName.equals(STATUS_QNAME)) {
								
						member = ((com.sun.xml.rpc.encoding.JAXRPCDeserializer)longSerializer).deserialize(
							STATUS_QNAME, reader, context);
						if (member == null)
							throw new DeserializationException("literal.unexpectedNull");
							instance.setStatus(((java.lang.Long)member).longValue());
						reader.nextElementContent();
					
							} else
								throw new DeserializationException("literal.unexpectedElementName", 
									new Object[] {STATUS_QNAME, reader.getName()});
							}
							else
								throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
						
					
			
					
					elementQName = reader.getName();
					if (reader.getState() == XMLReader.START && elementQName.equals(STATUS_TEXT_QNAME)) {
						
						member = ((com.sun.xml.rpc.encoding.JAXRPCDeserializer)stringSerializer).deserialize(
							STATUS_TEXT_QNAME, reader, context);
						if (member == null)
							throw new DeserializationException("literal.unexpectedNull");
							instance.setStatusText((java.lang.String)member);
						
						reader.nextElementContent();
					}
				
		
						// The closing tag must follow now, so a repeated or out-of-order child,
						// such as a second Status, makes this check throw.
						com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
						return instance;
					
}
	
	public void doSerializeAttributes(
		java.lang.Object obj, 
		XMLWriter writer, 
		SOAPSerializationContext context) throws java.lang.Exception{
		
				// There are no attributes to write; the cast only rejects an object of the wrong
				// type.
				com.syveno.library.archive_access.soap.QueryResponse instance = (com.syveno.library.archive_access.soap.QueryResponse)obj;
					
			
		
	}
	
	public void doSerialize(
		java.lang.Object obj, 
		XMLWriter writer, 
		SOAPSerializationContext context) throws java.lang.Exception{
		
				com.syveno.library.archive_access.soap.QueryResponse instance = (com.syveno.library.archive_access.soap.QueryResponse)obj;
					
			
				
				if (instance.getArchiveDocuments() != null)
				((com.sun.xml.rpc.encoding.JAXRPCSerializer)arrayOfDocumentSerializer).serialize(instance.getArchiveDocuments(), ARCHIVE_DOCUMENTS_QNAME, 
				null, writer,
				context);
				
				((com.sun.xml.rpc.encoding.JAXRPCSerializer)longSerializer).serialize(new java.lang.Long(instance.getStatus()), STATUS_QNAME, 
				null, writer,
				context);
				
				if (instance.getStatusText() != null)
				((com.sun.xml.rpc.encoding.JAXRPCSerializer)stringSerializer).serialize(instance.getStatusText(), STATUS_TEXT_QNAME, 
				null, writer,
				context);
				
		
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
	 * Filled by the first initialize call and shared by every instance of this serializer
	 * afterwards.
	 */
	static Class arrayOfDocumentClass;
	static Class stringClass;
}
