/*
 * Converts QueryArchive to and from literal XML for the JAX-RPC runtime. initialize fetches two
 * child serializers from the registry, one for QueryRequest and one for the schema string type,
 * and they must be in place before doDeserialize or doSerialize run. Reading walks the children in
 * a fixed order, archiveRequest then authorizationToken, each optional but never allowed to decode
 * to null. Writing emits both children in the same order.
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
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class QueryArchive_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName ns1_archiveRequest_QNAME = new QName("http://www.GTOhio.com/API", "archiveRequest");
    private static final QName ns1_QueryRequest_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "QueryRequest");
    /**
     * Delegate for the archiveRequest child; assigned only in initialize.
     */
    private CombinedSerializer myQueryRequest_LiteralSerializer;
    private static final QName ns1_authorizationToken_QNAME = new QName("http://www.GTOhio.com/API", "authorizationToken");
    /**
     * Built-in XML Schema string type, used to look up the standard String serializer for
     * authorizationToken.
     */
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    private CombinedSerializer myns2_string__java_lang_String_String_Serializer;
    
    public QueryArchive_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // Each Class is cached in a static field on first lookup and reused by later calls and
        // other instances.
        myQueryRequest_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", queryRequestClass==null?(queryRequestClass=classForName("com.syveno.library.archive_access.soap.QueryRequest")):queryRequestClass, ns1_QueryRequest_TYPE_QNAME);
        myns2_string__java_lang_String_String_Serializer = (CombinedSerializer)registry.getSerializer("", stringClass==null?(stringClass=classForName("java.lang.String")):stringClass, ns2_string_TYPE_QNAME);
    }
    
    public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, SOAPDeserializationContext context) throws java.lang.Exception {
        QueryArchive instance = new QueryArchive();
        java.lang.Object member = null;
        javax.xml.namespace.QName elementName = null;
        // Steps to the first child element, or to the wrapper's closing tag when it has none.
        reader.nextElementContent();
        elementName = reader.getName();
        // A missing archiveRequest just falls through: with only an authorizationToken child, this
        // test fails, the token test below matches, and the request stays null.
        if (reader.getState() == XMLReader.START && elementName.equals(ns1_archiveRequest_QNAME)) {
            member = ((JAXRPCDeserializer)myQueryRequest_LiteralSerializer).deserialize(ns1_archiveRequest_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setArchiveRequest((QueryRequest)member);
            reader.nextElementContent();
        }
        // The reader is now either past archiveRequest or still on the element that failed the
        // first test.
        QName qname = reader.getName();
        // With the children reversed, the first test skips authorizationToken and this one reads
        // it. The archiveRequest left behind then makes the END check throw.
        if (reader.getState() == XMLReader.START && qname.equals(ns1_authorizationToken_QNAME)) {
            member = ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_authorizationToken_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setAuthorizationToken((java.lang.String)member);
            reader.nextElementContent();
        }
        // Any leftover child, unknown or out of order, leaves the reader on a START and fails
        // here.
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }
    
    /**
     * Writes no attributes; the cast only rejects objects of another type with a
     * ClassCastException.
     */
    public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        QueryArchive instance = (QueryArchive)obj;
    }
    
    /**
     * Writes archiveRequest then authorizationToken, the order doDeserialize expects, passing each
     * getter's value unchanged.
     */
    public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        QueryArchive instance = (QueryArchive)obj;
        ((JAXRPCSerializer)myQueryRequest_LiteralSerializer).serialize(instance.getArchiveRequest(), ns1_archiveRequest_QNAME, null, writer, context);
        ((JAXRPCSerializer)myns2_string__java_lang_String_String_Serializer).serialize(instance.getAuthorizationToken(), ns1_authorizationToken_QNAME, null, writer, context);
    }
    
    static java.lang.Class queryRequestClass;
    static java.lang.Class stringClass;
    
    /**
     * Rethrows a missing class as NoClassDefFoundError with the same message.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
