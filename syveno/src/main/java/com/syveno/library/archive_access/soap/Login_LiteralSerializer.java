/*
 * Converts a Login request to and from a literal XML element with four optional string children:
 * username, encryptedPassword, licenseKey and domain. One string serializer, obtained in
 * initialize, handles all of them. Reading checks each expected name once, in that fixed order,
 * and writing emits the same four names in the same order, so the written order matches what the
 * reader expects. Any child that is out of sequence, repeated or unknown leaves the reader off the
 * end tag and makes the final check throw.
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

public class Login_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName usernameQName;
    private static final QName stringTypeQName;
    /**
     * One instance serves all four fields, since each is an XML Schema string; it is null until
     * initialize sets it.
     */
    private CombinedSerializer stringSerializer;
    private static final QName encryptedPasswordQName;
    private static final QName licenseKeyQName;
    private static final QName domainQName;
    // Lazily resolved java.lang.String class
    static Class stringClass;


    public Login_LiteralSerializer(QName name, String encodingStyle) {
        super(name, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        this.stringSerializer = (CombinedSerializer)registry.getSerializer("", stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringTypeQName);
    }

    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        Login login = new Login();
        reader.nextElementContent();
        QName name = reader.getName();
        // Reused by all four blocks; each block either stores it through a setter or throws before
        // moving on.
        Object value;
        // Each of the four blocks is skipped when its element is absent, so a wrapper with only
        // licenseKey fills just that field.
        if (reader.getState() == XMLReader.START && name.equals(usernameQName)) {
            value = ((JAXRPCDeserializer)this.stringSerializer).deserialize(usernameQName, reader, context);
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            login.setUsername((String)value);
            reader.nextElementContent();
        }

        // The name is read again because the reader may have moved past the previous child.
        name = reader.getName();
        if (reader.getState() == XMLReader.START && name.equals(encryptedPasswordQName)) {
            value = ((JAXRPCDeserializer)this.stringSerializer).deserialize(encryptedPasswordQName, reader, context);
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            login.setEncryptedPassword((String)value);
            reader.nextElementContent();
        }

        name = reader.getName();
        if (reader.getState() == XMLReader.START && name.equals(licenseKeyQName)) {
            value = ((JAXRPCDeserializer)this.stringSerializer).deserialize(licenseKeyQName, reader, context);
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            login.setLicenseKey((String)value);
            reader.nextElementContent();
        }

        // Example: with domain before username, the first three checks miss and domain is consumed
        // here. The reader then rests on username, so the end-tag check throws.
        name = reader.getName();
        if (reader.getState() == XMLReader.START && name.equals(domainQName)) {
            value = ((JAXRPCDeserializer)this.stringSerializer).deserialize(domainQName, reader, context);
            if (value == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            login.setDomain((String)value);
            reader.nextElementContent();
        }

        // The wrapper's end tag must follow the last matched child. A duplicate or
        // unknown child fails here.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return login;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        Login login = (Login)obj;
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // Writes all four children in reading order whatever their values; a null getter result is
        // passed to the string serializer unchanged.
        Login login = (Login)obj;
        ((JAXRPCSerializer)this.stringSerializer).serialize(login.getUsername(), usernameQName, null, writer, context);
        ((JAXRPCSerializer)this.stringSerializer).serialize(login.getEncryptedPassword(), encryptedPasswordQName, null, writer, context);
        ((JAXRPCSerializer)this.stringSerializer).serialize(login.getLicenseKey(), licenseKeyQName, null, writer, context);
        ((JAXRPCSerializer)this.stringSerializer).serialize(login.getDomain(), domainQName, null, writer, context);
    }

    /**
     * Wraps the checked lookup failure in an Error so initialize can resolve the class inside a
     * single expression.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // All four element names share the service namespace, so only the local part tells the
        // children apart.
        usernameQName = new QName("http://www.GTOhio.com/API", "username");
        stringTypeQName = SchemaConstants.QNAME_TYPE_STRING;
        encryptedPasswordQName = new QName("http://www.GTOhio.com/API", "encryptedPassword");
        licenseKeyQName = new QName("http://www.GTOhio.com/API", "licenseKey");
        domainQName = new QName("http://www.GTOhio.com/API", "domain");
    }
}
