/*
 * Reads and writes the GetErrorHelp body as literal XML whose single child, errorCode, is a
 * required string element. initialize must run first, because it fetches the string serializer
 * from the registry, and doDeserialize and doSerialize both delegate the element content to that
 * serializer. Reading steps to the first child and fills a new GetErrorHelp from it. It then
 * requires the reader to be on the wrapper's end tag.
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

public class GetErrorHelp_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final javax.xml.namespace.QName ERROR_CODE_QNAME = new QName("http://www.GTOhio.com/API", "errorCode");
    private static final javax.xml.namespace.QName STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Null until initialize assigns it, so reading or writing before then fails with a
     * NullPointerException at the cast-and-call.
     */
    private com.sun.xml.rpc.encoding.CombinedSerializer stringSerializer;
    
    public GetErrorHelp_LiteralSerializer(javax.xml.namespace.QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // The String class is loaded through classForName only when stringClass is still null,
        // then cached in that static field, so later instances reuse it.
        stringSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", (stringClass==null ? (stringClass = classForName("java.lang.String")) : stringClass), STRING_TYPE_QNAME);
    }
    
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        GetErrorHelp instance = new GetErrorHelp();
        Object value = null;
        QName elementName;
        
        // Moves from the wrapper's start tag to its first child, which is mandatory. A child with
        // another name throws unexpectedElementName with errorCode as the expected name. No child
        // at all, with the reader already on the end tag, throws expectedElementName.
        reader.nextElementContent();
        elementName = reader.getName();
        if (reader.getState() == XMLReader.START) {
            if (elementName.equals(ERROR_CODE_QNAME)) {
                value = ((JAXRPCDeserializer)stringSerializer).deserialize(ERROR_CODE_QNAME, reader, context);
                // A null from the string deserializer is rejected, so a successful read never
                // leaves errorCode null.
                if (value == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                instance.setErrorCode((String)value);
                reader.nextElementContent();
            } else {
                throw new DeserializationException("literal.unexpectedElementName", new Object[] {ERROR_CODE_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        // Any extra child after errorCode leaves the reader in a START state and fails this check.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        GetErrorHelp instance = (GetErrorHelp)obj;
        
    }
    
    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        GetErrorHelp instance = (GetErrorHelp)obj;
        ((JAXRPCSerializer)stringSerializer).serialize(instance.getErrorCode(), ERROR_CODE_QNAME, null, writer, context);
    }
    static Class stringClass;
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError carrying only the original
            // message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
