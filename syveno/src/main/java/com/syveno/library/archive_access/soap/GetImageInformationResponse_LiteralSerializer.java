/*
 * Converts GetImageInformationResponse to and from literal XML with one optional child,
 * GetImageInformationResult, whose content is an ArrayOfDocumentImage. initialize must run first:
 * it loads the ArrayOfDocumentImage class once into a static cache and takes that type's
 * serializer from the registry. Both reading and writing then delegate to that serializer. The
 * steps match GetImageByBlockResponse_LiteralSerializer except for the element name and content
 * type.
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

import javax.xml.namespace.QName;

public class GetImageInformationResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final javax.xml.namespace.QName GET_IMAGE_INFORMATION_RESULT_QNAME = new QName("http://www.GTOhio.com/API", "GetImageInformationResult");
    private static final javax.xml.namespace.QName ARRAY_OF_DOCUMENT_IMAGE_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "ArrayOfDocumentImage");
    /**
     * Null until initialize assigns it, so reading or writing earlier fails with a
     * NullPointerException.
     */
    private com.sun.xml.rpc.encoding.CombinedSerializer arrayOfDocumentImageSerializer;
    
    public GetImageInformationResponse_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        arrayOfDocumentImageSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (arrayOfDocumentImageClass==null ? (arrayOfDocumentImageClass = classForName("com.syveno.library.archive_access.soap.ArrayOfDocumentImage")) : arrayOfDocumentImageClass), ARRAY_OF_DOCUMENT_IMAGE_TYPE_QNAME);
    }
    
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        GetImageInformationResponse instance = new GetImageInformationResponse();
        Object value = null;
        QName elementName;
        
        reader.nextElementContent();
        elementName = reader.getName();
        // If the first child is missing, the field stays null. If it has another name, the reader
        // stays on that start tag and verifyReaderState below throws.
        if (reader.getState() == XMLReader.START && elementName.equals(GET_IMAGE_INFORMATION_RESULT_QNAME)) {
            value = ((JAXRPCDeserializer)arrayOfDocumentImageSerializer).deserialize(GET_IMAGE_INFORMATION_RESULT_QNAME, reader, context);
            // A null from the array deserializer counts as an error, so a present element never
            // yields a null result.
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setGetImageInformationResult((ArrayOfDocumentImage)value);
            reader.nextElementContent();
        }
        // Requires the wrapper's end tag, so a second child after the result also fails here.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        GetImageInformationResponse instance = (GetImageInformationResponse)obj;
        
    }
    
    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // Writes the whole array under the GetImageInformationResult name, and the array
        // serializer handles its items.
        GetImageInformationResponse instance = (GetImageInformationResponse)obj;
        ((JAXRPCSerializer)arrayOfDocumentImageSerializer).serialize(instance.getGetImageInformationResult(), GET_IMAGE_INFORMATION_RESULT_QNAME, null, writer, context);
    }
    static Class arrayOfDocumentImageClass;
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError carrying the original message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
