/*
 * Maps a LoginResponse to and from a literal XML element carrying a single optional LoginResult
 * string. The string content is read and written by a serializer that initialize takes from the
 * type registry, and initialize must run before any conversion. Deserialization accepts an empty
 * wrapper and leaves the result unset, but throws on a null result or on any child other than
 * LoginResult.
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

public class LoginResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName loginResultQName;
    private static final QName stringTypeQName;
    /**
     * Filled by initialize and shared by both conversion methods; before that it is null.
     */
    private CombinedSerializer stringSerializer;
    // Lazily resolved java.lang.String class
    static Class stringClass;

    public LoginResponse_LiteralSerializer(QName name, String encodingStyle) {
        super(name, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        this.stringSerializer = (CombinedSerializer)registry.getSerializer("", stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringTypeQName);
    }

    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        LoginResponse response = new LoginResponse();
        // Moves into the wrapper so the reader sits on the first child, or on the end tag when the
        // wrapper is empty.
        reader.nextElementContent();
        QName name = reader.getName();
        // Matching needs both the start state and the exact qualified name. A LoginResult in
        // another namespace, or spelled with different case, falls through to the end-tag check
        // and fails.
        if (reader.getState() == XMLReader.START && name.equals(loginResultQName)) {
            Object value = ((JAXRPCDeserializer)this.stringSerializer).deserialize(loginResultQName, reader, context);
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            response.setLoginResult((String)value);
            reader.nextElementContent();
        }

        // Only the wrapper's end tag is accepted here, so any leftover or unknown child
        // element throws.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return response;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        LoginResponse response = (LoginResponse)obj;
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // Always writes one LoginResult child, passing the getter's value, null included, straight
        // to the string serializer.
        LoginResponse response = (LoginResponse)obj;
        ((JAXRPCSerializer)this.stringSerializer).serialize(response.getLoginResult(), loginResultQName, null, writer, context);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        loginResultQName = new QName("http://www.GTOhio.com/API", "LoginResult");
        stringTypeQName = SchemaConstants.QNAME_TYPE_STRING;
    }
}
