/*
 * Reads and writes the public key request, which has no fields, as a literal XML element with no
 * children. initialize has nothing to look up because there are no members to delegate to, and
 * serializing adds no content of its own.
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

public class GetPublicKey_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable {

    public GetPublicKey_LiteralSerializer(QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception {
    }

    /**
     * Moves past the start tag and requires the end tag immediately after it, so an element with
     * any child is rejected.
     */
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
    	GetPublicKey instance = new GetPublicKey();
    	reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
    	// The cast only checks the type; there are no attributes to write.
    	GetPublicKey instance = (GetPublicKey) obj;
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    	// The cast makes a wrong type fail with ClassCastException; no child content is written.
    	GetPublicKey instance = (GetPublicKey) obj;
    }
}
