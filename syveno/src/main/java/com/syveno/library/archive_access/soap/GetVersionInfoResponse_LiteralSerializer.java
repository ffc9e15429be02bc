/*
 * Converts the version response, which wraps a single VersionInfo result, to and from literal XML
 * for the JAX-RPC runtime. initialize looks up the VersionInfo serializer in the registry.
 * doDeserialize and doSerialize hand the GetVersionInfoResult child to that serializer, so
 * initialize has to be called before them. When reading, the result element is optional, but
 * nothing other than it may come before the closing tag.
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

public class GetVersionInfoResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName ns1_GetVersionInfoResult_QNAME = new QName(
    		"http://www.GTOhio.com/API",
          "GetVersionInfoResult");
    private static final QName ns1_VersionInfo_TYPE_QNAME = new QName(
    		"http://www.GTOhio.com/API",
          "VersionInfo");
    /**
     * Delegate for the result child; it is null until initialize runs.
     */
    private CombinedSerializer myVersionInfo_LiteralSerializer;

    public GetVersionInfoResponse_LiteralSerializer(QName type,
        String encodingStyle) {
        super(type, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception {
        // The VersionInfo class is loaded by name only while the static field is null, then
        // reused. The lookup passes an empty encoding style string.
        myVersionInfo_LiteralSerializer = (CombinedSerializer) registry.getSerializer("",
                (versionInfoClass == null)
                ? (versionInfoClass = loadClass(
                        "com.syveno.library.archive_access.soap.VersionInfo"))
                : versionInfoClass, ns1_VersionInfo_TYPE_QNAME);
    }

    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
    	GetVersionInfoResponse instance = new GetVersionInfoResponse();
        Object member = null;
        QName elementName;
        // Moves to the first child, or to the end tag if the element is empty, which leaves the
        // result unset.
        reader.nextElementContent();
        elementName = reader.getName();

        if ((reader.getState() == XMLReader.START) &&
                elementName.equals(ns1_GetVersionInfoResult_QNAME)) {
            member = ((JAXRPCDeserializer) myVersionInfo_LiteralSerializer).deserialize(ns1_GetVersionInfoResult_QNAME,
                    reader, context);

            // A present result element that the delegate decodes as null is refused rather than
            // stored.
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            instance.setGetVersionInfoResult((VersionInfo) member);
            // Advances past the result so the reader should now sit on the closing tag.
            reader.nextElementContent();
        }

        // A second result element or any other child leaves the reader on START and fails here.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        return instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
    	// Cast only; no attributes are written.
    	GetVersionInfoResponse instance = (GetVersionInfoResponse) obj;
    }

    public void doSerialize(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
    	// Writes the result under the GetVersionInfoResult name with no explicit type name,
    	// leaving the handling of a null result to the delegate.
    	GetVersionInfoResponse instance = (GetVersionInfoResponse) obj;
        ((JAXRPCSerializer) myVersionInfo_LiteralSerializer).serialize(instance.getGetVersionInfoResult(),
            ns1_GetVersionInfoResult_QNAME, null, writer, context);
    }

    static Class versionInfoClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so that the lookup in initialize works
     * inside an expression.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
