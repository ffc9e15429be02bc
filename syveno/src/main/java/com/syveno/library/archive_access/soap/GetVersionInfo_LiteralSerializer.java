/*
 * Reads and writes a GetVersionInfo object as a literal XML element that holds at most one
 * authorizationToken string child. The string itself goes to a serializer looked up in the type
 * registry. The runtime has to call initialize first, since doDeserialize and doSerialize both go
 * through the stringSerializer field it fills. On input the token may be absent, but a null token
 * or any other child element causes an exception.
 */
package com.syveno.library.archive_access.soap;

import com.sun.xml.rpc.encoding.CombinedSerializer;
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

public class GetVersionInfo_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName authorizationTokenQName;
    private static final QName stringTypeQName;
    /**
     * Null until initialize runs, so calling either direction before then ends in a
     * NullPointerException on the cast call.
     */
    private CombinedSerializer stringSerializer;
    // Lazily resolved java.lang.String class
    static Class stringClass;


    public GetVersionInfo_LiteralSerializer(QName name, String encodingStyle) {
        super(name, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // Caches the String class in the static field on first use, then fetches the serializer
        // registered for that class paired with the XML Schema string type.
        this.stringSerializer = (CombinedSerializer)registry.getSerializer("", stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringTypeQName);
    }

    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        GetVersionInfo info = new GetVersionInfo();
        reader.nextElementContent();
        QName name = reader.getName();
        // The token is optional: if the reader is not on an authorizationToken start tag, nothing
        // is set and the end-tag check decides.
        if (reader.getState() == XMLReader.START && name.equals(authorizationTokenQName)) {
            Object value = ((JAXRPCDeserializer)this.stringSerializer).deserialize(authorizationTokenQName, reader, context);
            // A null from the string deserializer is rejected rather than stored as a missing
            // token.
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            info.setAuthorizationToken((String)value);
            reader.nextElementContent();
        }

        // The reader must now be on the wrapper's end tag, so an unexpected or extra
        // child element throws here.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return info;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        GetVersionInfo info = (GetVersionInfo)obj;
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        GetVersionInfo info = (GetVersionInfo)obj;
        ((JAXRPCSerializer)this.stringSerializer).serialize(info.getAuthorizationToken(), authorizationTokenQName, null, writer, context);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        authorizationTokenQName = new QName("http://www.GTOhio.com/API", "authorizationToken");
        stringTypeQName = SchemaConstants.QNAME_TYPE_STRING;
    }
}
