/*
 * Converts the request object holding a list of document IDs and an authorization token to and
 * from a literal XML element for the JAX-RPC runtime. initialize gets two delegate serializers
 * from the registry: one for the ID array type and one for XML Schema strings. doDeserialize and
 * doSerialize both pass each child element to its delegate, so initialize has to run before either
 * of them. When reading, the two children are each optional but are accepted only in the order
 * docIDArray then authorizationToken, and anything else before the closing tag makes reading fail.
 * When writing, both children are emitted in that same order.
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

public class GetImageInformation_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName ns1_docIDArray_QNAME = new QName(
        "http://www.GTOhio.com/API",
        "docIDArray");
    private static final QName ns1_ArrayOfString_TYPE_QNAME = new QName(
        "http://www.GTOhio.com/API",
        "ArrayOfString");
    /**
     * Delegate for the docIDArray child; it stays null until initialize assigns it.
     */
    private CombinedSerializer myArrayOfString_LiteralSerializer;
    private static final QName ns1_authorizationToken_QNAME = new QName(
        "http://www.GTOhio.com/API",
        "authorizationToken");
    private static final QName ns2_string_TYPE_QNAME =
        SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Delegate for the authorizationToken child, looked up under the XML Schema string type.
     */
    private CombinedSerializer myns2_string__java_lang_String_String_Serializer;

    public GetImageInformation_LiteralSerializer(QName type,
        String encodingStyle) {
        super(type, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception {
        // Each Class object is loaded by name only when its static field is still null, so later
        // instances reuse it. The lookup passes an empty encoding style string together with the
        // class and the schema type.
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
        GetImageInformation instance = new GetImageInformation();
        Object member = null;
        QName elementName;
        // Moves from the wrapper's start tag to its first child, or to its end tag if the element
        // is empty. In the empty case both if-blocks are skipped and the fresh instance is
        // returned unchanged.
        reader.nextElementContent();
        elementName = reader.getName();

        if ((reader.getState() == XMLReader.START) &&
                elementName.equals(ns1_docIDArray_QNAME)) {
            member = ((JAXRPCDeserializer) myArrayOfString_LiteralSerializer).deserialize(ns1_docIDArray_QNAME,
                    reader, context);

            // A child that is present but comes back null from its delegate is rejected rather
            // than stored.
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            instance.setDocIDArray((ArrayOfString) member);
            // Steps past the child just read so that the next check sees the following sibling.
            reader.nextElementContent();
        }

        // The name is read again because the reader may have moved. If docIDArray was absent, this
        // is still the first child's name, and the token check is applied to it.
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

        // A leftover child leaves the reader on a START state and fails here. Examples are
        // docIDArray appearing after authorizationToken, a repeated child, or an unknown element.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        return instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Only the cast runs; no attributes are written, and an object of the wrong type fails
        // with ClassCastException.
        GetImageInformation instance = (GetImageInformation) obj;
    }

    public void doSerialize(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Both children are written in the order doDeserialize expects, each under its element
        // name and with no explicit type name.
        GetImageInformation instance = (GetImageInformation) obj;
        ((JAXRPCSerializer) myArrayOfString_LiteralSerializer).serialize(instance.getDocIDArray(),
            ns1_docIDArray_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(instance.getAuthorizationToken(),
            ns1_authorizationToken_QNAME, null, writer, context);
    }

    /**
     * Shared by all instances; initialize fills these fields on first use.
     */
    static Class arrayOfStringClass;
    static Class stringClass;

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so that the conditional
     * expressions in initialize need no try block.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
