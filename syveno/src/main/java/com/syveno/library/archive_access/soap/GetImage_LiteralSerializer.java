/*
 * Reads and writes the image request, a list of document IDs plus an authorization token, as a
 * literal XML element for the JAX-RPC runtime. In initialize, the registry supplies one delegate
 * for the ID array type and one for XML Schema strings. doDeserialize and doSerialize then pass
 * each child element to the matching delegate, which is why initialize has to come first. On
 * input, each child is optional but they must appear as docIDArray before authorizationToken, and
 * the reader must reach the closing tag afterwards. On output, both children are always written in
 * that order.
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

public class GetImage_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName ns1_docIDArray_QNAME = new QName(
        "http://www.GTOhio.com/API",
        "docIDArray");
    private static final QName ns1_ArrayOfString_TYPE_QNAME = new QName(
        "http://www.GTOhio.com/API",
        "ArrayOfString");
    /**
     * Delegate for the ID array; it is null until initialize runs.
     */
    private CombinedSerializer myArrayOfString_LiteralSerializer;
    private static final QName ns1_authorizationToken_QNAME = new QName(
        "http://www.GTOhio.com/API",
        "authorizationToken");
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Delegate for the token, registered under the XML Schema string type.
     */
    private CombinedSerializer myns2_string__java_lang_String_String_Serializer;

    public GetImage_LiteralSerializer(QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception {
        // The class objects are loaded by name the first time and cached in the static fields.
        // Both lookups pass an empty encoding style string.
        myArrayOfString_LiteralSerializer = (CombinedSerializer) registry.getSerializer("",
                (arrayOfStringClass == null)
                ? (arrayOfStringClass = loadClass(
                        "com.syveno.library.archive_access.soap.ArrayOfString"))
                : arrayOfStringClass, ns1_ArrayOfString_TYPE_QNAME);
        myns2_string__java_lang_String_String_Serializer = (CombinedSerializer) registry.getSerializer("",
                (stringClass == null)
                ? (stringClass = loadClass("java.lang.String")) : stringClass,
                ns2_string_TYPE_QNAME);
    }

    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        GetImage instance = new GetImage();
        Object member = null;
        QName elementName;
        // Moves to the first child, or to the end tag if the element is empty, in which case
        // neither member is set.
        reader.nextElementContent();
        elementName = reader.getName();

        if ((reader.getState() == XMLReader.START) &&
                elementName.equals(ns1_docIDArray_QNAME)) {
            member = ((JAXRPCDeserializer) myArrayOfString_LiteralSerializer).deserialize(ns1_docIDArray_QNAME,
                    reader, context);

            // A present child that the delegate decodes as null is rejected with a
            // DeserializationException.
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            instance.setDocIDArray((ArrayOfString) member);
            // Advances past the ID array so the token check looks at the next sibling.
            reader.nextElementContent();
        }

        // Fetched again because the reader may have moved. If the ID array was missing, the same
        // first-child name is tested against authorizationToken.
        elementName = reader.getName();

        if ((reader.getState() == XMLReader.START) &&
                elementName.equals(ns1_authorizationToken_QNAME)) {
            member = ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_authorizationToken_QNAME,
                    reader, context);

            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            instance.setAuthorizationToken((String) member);
            reader.nextElementContent();
        }

        // Any unexpected, repeated or misordered child leaves the reader on START and fails here
        // instead of being skipped.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        return instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Only the cast happens; nothing is written as attributes.
        GetImage instance = (GetImage) obj;
    }

    public void doSerialize(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Writes docIDArray then authorizationToken with no explicit type names, matching the
        // order doDeserialize requires.
        GetImage instance = (GetImage) obj;
        ((JAXRPCSerializer) myArrayOfString_LiteralSerializer).serialize(instance.getDocIDArray(),
            ns1_docIDArray_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(instance.getAuthorizationToken(),
            ns1_authorizationToken_QNAME, null, writer, context);
    }

    /**
     * Class caches shared by every instance and filled lazily in initialize.
     */
    static Class arrayOfStringClass;
    static Class stringClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so that the lookups in initialize
     * can stay inside expressions.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
