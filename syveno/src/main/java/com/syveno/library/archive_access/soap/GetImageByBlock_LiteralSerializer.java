/*
 * Converts GetImageByBlock to and from literal XML with four child elements in a fixed order:
 * docID, offset, numberOfBytes, authorizationToken. initialize fetches one string serializer and
 * one int serializer from the registry, and each is shared by both fields of its type, so both
 * must be set before reading or writing. Reading accepts docID and authorizationToken as optional
 * but insists on offset and numberOfBytes. Writing passes all four values to the serializers in
 * the same order.
 */
package com.syveno.library.archive_access.soap;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.JAXRPCDeserializer;
import com.sun.xml.rpc.encoding.JAXRPCSerializer;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class GetImageByBlock_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final javax.xml.namespace.QName DOC_ID_QNAME = new QName("http://www.GTOhio.com/API", "docID");
    private static final javax.xml.namespace.QName STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Shared by docID and authorizationToken.
     */
    private com.sun.xml.rpc.encoding.CombinedSerializer stringSerializer;
    private static final javax.xml.namespace.QName OFFSET_QNAME = new QName("http://www.GTOhio.com/API", "offset");
    private static final javax.xml.namespace.QName INT_TYPE_QNAME = SchemaConstants.QNAME_TYPE_INT;
    /**
     * Shared by offset and numberOfBytes, both mapped to the schema int type.
     */
    private com.sun.xml.rpc.encoding.CombinedSerializer intSerializer;
    private static final javax.xml.namespace.QName NUMBER_OF_BYTES_QNAME = new QName("http://www.GTOhio.com/API", "numberOfBytes");
    private static final javax.xml.namespace.QName AUTHORIZATION_TOKEN_QNAME = new QName("http://www.GTOhio.com/API", "authorizationToken");
    
    public GetImageByBlock_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        stringSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (stringClass==null ? (stringClass = classForName("java.lang.String")) : stringClass), STRING_TYPE_QNAME);
        // No lazy class lookup is needed here because int.class is a literal, and the registry is
        // asked for the primitive int mapping.
        intSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", int.class, INT_TYPE_QNAME);
    }
    
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        GetImageByBlock instance = new GetImageByBlock();
        Object value = null;
        QName elementName;
        
        reader.nextElementContent();
        elementName = reader.getName();
        // docID is optional. If the first child is something else, the reader stays where it is
        // and that same element is tested as offset next.
        if (reader.getState() == XMLReader.START && elementName.equals(DOC_ID_QNAME)) {
            value = ((JAXRPCDeserializer)stringSerializer).deserialize(DOC_ID_QNAME, reader, context);
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setDocID((String)value);
            reader.nextElementContent();
        }
        elementName = reader.getName();
        // offset is required. A different element name throws unexpectedElementName with offset as
        // the expected name, and reaching the end tag throws expectedElementName. Example: a body
        // of docID, numberOfBytes, offset fails here because numberOfBytes arrives where offset
        // must be.
        if (reader.getState() == XMLReader.START) {
            if (elementName.equals(OFFSET_QNAME)) {
                value = ((JAXRPCDeserializer)intSerializer).deserialize(OFFSET_QNAME, reader, context);
                if (value == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                // The Integer returned by the int deserializer is unboxed into the int setter, and
                // the null check above keeps the unboxing from throwing.
                instance.setOffset((Integer)value);
                reader.nextElementContent();
            } else {
                throw new DeserializationException("literal.unexpectedElementName", new Object[] {OFFSET_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        elementName = reader.getName();
        if (reader.getState() == XMLReader.START) {
            // numberOfBytes follows the same required-element rule as offset.
            if (elementName.equals(NUMBER_OF_BYTES_QNAME)) {
                value = ((JAXRPCDeserializer)intSerializer).deserialize(NUMBER_OF_BYTES_QNAME, reader, context);
                if (value == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                instance.setNumberOfBytes((Integer)value);
                reader.nextElementContent();
            } else {
                throw new DeserializationException("literal.unexpectedElementName", new Object[] {NUMBER_OF_BYTES_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        elementName = reader.getName();
        // authorizationToken is optional, and the field stays null when it is missing. Any other
        // element left at this point fails the END check below.
        if (reader.getState() == XMLReader.START && elementName.equals(AUTHORIZATION_TOKEN_QNAME)) {
            value = ((JAXRPCDeserializer)stringSerializer).deserialize(AUTHORIZATION_TOKEN_QNAME, reader, context);
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setAuthorizationToken((String)value);
            reader.nextElementContent();
        }
        // Trace for a body holding only offset 0 and numberOfBytes 4096: docID is skipped, both
        // ints are set, authorizationToken is skipped, and the reader is on the wrapper's end tag.
        // The result has offset 0, numberOfBytes 4096, and null docID and authorizationToken.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        GetImageByBlock instance = (GetImageByBlock)obj;
        
    }
    
    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // The ints are boxed before being passed to the int serializer, and the strings are passed
        // as they are, null included.
        GetImageByBlock instance = (GetImageByBlock)obj;
        ((JAXRPCSerializer)stringSerializer).serialize(instance.getDocID(), DOC_ID_QNAME, null, writer, context);
        ((JAXRPCSerializer)intSerializer).serialize(new Integer(instance.getOffset()), OFFSET_QNAME, null, writer, context);
        ((JAXRPCSerializer)intSerializer).serialize(new Integer(instance.getNumberOfBytes()), NUMBER_OF_BYTES_QNAME, null, writer, context);
        ((JAXRPCSerializer)stringSerializer).serialize(instance.getAuthorizationToken(), AUTHORIZATION_TOKEN_QNAME, null, writer, context);
    }
    static Class stringClass;
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
