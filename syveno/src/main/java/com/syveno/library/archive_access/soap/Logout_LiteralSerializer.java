/*
 * Converts a Logout request to and from a literal XML element with one optional authorizationToken
 * string child, using a string serializer that initialize fetches from the type registry. Unlike
 * the GetVersionInfo and Login serializers, writing skips the child when the token is null. A
 * Logout with no token therefore yields an empty element, and reading an empty element leaves the
 * token unset.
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

public class Logout_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName authorizationTokenQName;
    private static final QName stringTypeQName;
    private CombinedSerializer stringSerializer;
    // Lazily resolved java.lang.String class
    static Class stringClass;

    public Logout_LiteralSerializer(QName name, String encodingStyle) {
        super(name, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // Must run before either conversion; it also fills the static String cache if no earlier
        // call has.
        this.stringSerializer = (CombinedSerializer)registry.getSerializer("", stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringTypeQName);
    }

    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        Logout logout = new Logout();
        reader.nextElementContent();
        QName name = reader.getName();
        // Only an authorizationToken start tag in the service namespace matches; anything else is
        // left for the end-tag check.
        if (reader.getState() == XMLReader.START && name.equals(authorizationTokenQName)) {
            Object value = ((JAXRPCDeserializer)this.stringSerializer).deserialize(authorizationTokenQName, reader, context);
            // An element that deserializes to null is an error, so a present token always yields a
            // non-null string.
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            logout.setAuthorizationToken((String)value);
            reader.nextElementContent();
        }

        // The reader must be on the wrapper's end tag, so extra or unknown children
        // throw here.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return logout;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        Logout logout = (Logout)obj;
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        Logout logout = (Logout)obj;
        // Because of the null test, a missing token produces no element at all rather than being
        // handed to the string serializer.
        if (logout.getAuthorizationToken() != null) {
            ((JAXRPCSerializer)this.stringSerializer).serialize(logout.getAuthorizationToken(), authorizationTokenQName, null, writer, context);
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // The same qualified name is used for writing and for matching, which keeps both
        // directions in step.
        authorizationTokenQName = new QName("http://www.GTOhio.com/API", "authorizationToken");
        stringTypeQName = SchemaConstants.QNAME_TYPE_STRING;
    }
}
