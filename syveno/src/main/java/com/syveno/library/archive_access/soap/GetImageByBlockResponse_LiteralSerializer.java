/*
 * Converts GetImageByBlockResponse to and from literal XML whose only child is an optional
 * GetImageByBlockResult element of type DocumentImage. initialize looks up the DocumentImage
 * serializer in the registry, and doDeserialize and doSerialize both hand the element content to
 * it, so initialize has to run before either one. On reading, a missing result element leaves the
 * response field null instead of failing.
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

public class GetImageByBlockResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final javax.xml.namespace.QName GET_IMAGE_BY_BLOCK_RESULT_QNAME = new QName("http://www.GTOhio.com/API", "GetImageByBlockResult");
    private static final javax.xml.namespace.QName DOCUMENT_IMAGE_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "DocumentImage");
    /**
     * Null until initialize assigns it.
     */
    private com.sun.xml.rpc.encoding.CombinedSerializer documentImageSerializer;
    
    public GetImageByBlockResponse_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // The DocumentImage class is resolved by name once and cached in the static
        // documentImageClass. If it cannot be found, classForName throws NoClassDefFoundError.
        documentImageSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (documentImageClass==null ? (documentImageClass = classForName("com.syveno.library.archive_access.soap.DocumentImage")) : documentImageClass), DOCUMENT_IMAGE_TYPE_QNAME);
    }
    
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        GetImageByBlockResponse instance = new GetImageByBlockResponse();
        Object value = null;
        QName elementName;
        
        reader.nextElementContent();
        elementName = reader.getName();
        // The result element is optional. If the first child is absent or has another name, this
        // block is skipped and the END check below decides. An absent child passes that check,
        // while a child with the wrong name fails it because the reader is still on that child's
        // start tag.
        if (reader.getState() == XMLReader.START && elementName.equals(GET_IMAGE_BY_BLOCK_RESULT_QNAME)) {
            value = ((JAXRPCDeserializer)documentImageSerializer).deserialize(GET_IMAGE_BY_BLOCK_RESULT_QNAME, reader, context);
            // A null from the DocumentImage deserializer is rejected, so a present element always
            // yields a non-null result.
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setGetImageByBlockResult((DocumentImage)value);
            reader.nextElementContent();
        }
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        GetImageByBlockResponse instance = (GetImageByBlockResponse)obj;
        
    }
    
    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // Writes the result under the GetImageByBlockResult name. How a null result is written is
        // left to the DocumentImage serializer.
        GetImageByBlockResponse instance = (GetImageByBlockResponse)obj;
        ((JAXRPCSerializer)documentImageSerializer).serialize(instance.getGetImageByBlockResult(), GET_IMAGE_BY_BLOCK_RESULT_QNAME, null, writer, context);
    }
    static Class documentImageClass;
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
