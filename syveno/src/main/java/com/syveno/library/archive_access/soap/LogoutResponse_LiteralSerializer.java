/*
 * Reads and writes LogoutResponse as a literal XML element that must be empty. With no child
 * values, it needs no delegate serializer and writes no content.
 */
package com.syveno.library.archive_access.soap;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class LogoutResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    public LogoutResponse_LiteralSerializer(QName name, String encodingStyle) {
        super(name, true, encodingStyle);
    }

    /**
     * Left empty because there is no child type to resolve from the registry.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }

    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        LogoutResponse response = new LogoutResponse();
        // After stepping into the wrapper, the reader must already be on its end tag, so any child
        // element makes the check throw.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return response;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        LogoutResponse response = (LogoutResponse)obj;
    }

    /**
     * Produces no child content, so the element body stays empty.
     */
    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        LogoutResponse response = (LogoutResponse)obj;
    }
}
