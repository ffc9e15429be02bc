/*
 * Converts the image response, which holds one array of document images, to and from literal XML
 * for the JAX-RPC runtime. initialize fetches the delegate for the array type from the registry.
 * doDeserialize and doSerialize both pass the single DocumentImages child to that delegate, so
 * initialize must be called before either one. On reading, the child is optional, but any element
 * other than it, or the closing tag, makes reading fail.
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

import javax.xml.namespace.QName;

public class GetImageResponse_LiteralSerializer extends LiteralObjectSerializerBase
    implements Initializable {
    private static final QName ns1_DocumentImages_QNAME = new QName(
        "http://www.GTOhio.com/API",
        "DocumentImages");
    private static final QName ns1_ArrayOfDocumentImage_TYPE_QNAME = new QName(
        "http://www.GTOhio.com/API",
        "ArrayOfDocumentImage");
    /**
     * Null until initialize assigns it from the registry.
     */
    private CombinedSerializer myArrayOfDocumentImage_LiteralSerializer;

    public GetImageResponse_LiteralSerializer(QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception {
        // The array class is loaded by name only while the static field is null, then reused by
        // every instance. The lookup uses an empty encoding style string.
        myArrayOfDocumentImage_LiteralSerializer = (CombinedSerializer) registry.getSerializer("",
                (arrayOfDocumentImageClass == null)
                ? (arrayOfDocumentImageClass = loadClass(
                        "com.syveno.library.archive_access.soap.ArrayOfDocumentImage"))
                : arrayOfDocumentImageClass,
                ns1_ArrayOfDocumentImage_TYPE_QNAME);
    }

    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        GetImageResponse instance = new GetImageResponse();
        Object member = null;
        QName elementName;
        // Advances from the start tag to the first child, or straight to the end tag for an empty
        // element. In the empty case documentImages is never set.
        reader.nextElementContent();
        elementName = reader.getName();

        if ((reader.getState() == XMLReader.START) &&
                elementName.equals(ns1_DocumentImages_QNAME)) {
            member = ((JAXRPCDeserializer) myArrayOfDocumentImage_LiteralSerializer).deserialize(ns1_DocumentImages_QNAME,
                    reader, context);

            // A DocumentImages element that is present but that the delegate returns as null
            // throws instead of storing null.
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            instance.setDocumentImages((ArrayOfDocumentImage) member);
            // Moves past the array element so the reader should now be on the closing tag.
            reader.nextElementContent();
        }

        // A second DocumentImages element or any other child leaves the reader on a START state
        // and fails here.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        return instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Casts only; the response has no attributes to write.
        GetImageResponse instance = (GetImageResponse) obj;
    }

    public void doSerialize(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Writes the one child under the DocumentImages name with no explicit type name. What a
        // null array produces is left to the delegate.
        GetImageResponse instance = (GetImageResponse) obj;
        ((JAXRPCSerializer) myArrayOfDocumentImage_LiteralSerializer).serialize(instance.getDocumentImages(),
            ns1_DocumentImages_QNAME, null, writer, context);
    }

    /**
     * Shared cache of the loaded array class, set by the first initialize call.
     */
    static Class arrayOfDocumentImageClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so that initialize can call it inside
     * an expression.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
