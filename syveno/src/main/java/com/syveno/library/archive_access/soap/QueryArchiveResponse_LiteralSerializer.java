/*
 * Converts QueryArchiveResponse to and from literal XML for the JAX-RPC runtime. initialize looks
 * up the nested QueryResponse serializer in the type mapping registry and stores it. It must run
 * before doDeserialize or doSerialize, since both hand the single QueryArchiveResult child to that
 * serializer. Reading treats the child as optional but rejects it if it decodes to null, and
 * requires the wrapper to end right after it.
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

import javax.xml.namespace.QName;

public class QueryArchiveResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName ns1_QueryArchiveResult_QNAME = new QName("http://www.GTOhio.com/API", "QueryArchiveResult");
    private static final QName ns1_QueryResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "QueryResponse");
    /**
     * Set only by initialize; until then it is null, so reading or writing earlier fails with a
     * NullPointerException.
     */
    private CombinedSerializer myQueryResponse_LiteralSerializer;
    
    public QueryArchiveResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // The Class is resolved on first use and kept in the static queryResponseClass, so later
        // calls and other instances reuse it.
        myQueryResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", queryResponseClass==null?(queryResponseClass=classForName("com.syveno.library.archive_access.soap.QueryResponse")):queryResponseClass, ns1_QueryResponse_TYPE_QNAME);
    }
    
    public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, SOAPDeserializationContext context) throws java.lang.Exception {
        QueryArchiveResponse instance = new QueryArchiveResponse();
        java.lang.Object member = null;
        javax.xml.namespace.QName elementName = null;
        // Steps from the wrapper's start tag to its first child, or to its end tag when it is
        // empty; in that case the if below is skipped and the result stays null.
        reader.nextElementContent();
        elementName = reader.getName();
        if (reader.getState() == XMLReader.START && elementName.equals(ns1_QueryArchiveResult_QNAME)) {
            member = ((JAXRPCDeserializer)myQueryResponse_LiteralSerializer).deserialize(ns1_QueryArchiveResult_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setQueryArchiveResult((QueryResponse)member);
            // Moves past the child so the END check below sees the wrapper's closing tag; any
            // other trailing element makes that check fail.
            reader.nextElementContent();
        }
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }
    
    public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        QueryArchiveResponse instance = (QueryArchiveResponse)obj;
    }
    
    /**
     * Always writes the QueryArchiveResult element, passing the getter's value unchanged, null
     * included.
     */
    public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        QueryArchiveResponse instance = (QueryArchiveResponse)obj;
        ((JAXRPCSerializer)myQueryResponse_LiteralSerializer).serialize(instance.getQueryArchiveResult(), ns1_QueryArchiveResult_QNAME, null, writer, context);
    }
    
    static java.lang.Class queryResponseClass;
    
    /**
     * Rethrows a missing class as NoClassDefFoundError, an Error, keeping the original message.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
