/*
 * Converts GetCategoryAttributesResponse to and from literal XML whose only child is a
 * GetCategoryAttributesResult element. initialize looks up the ArrayOfArchiveAttribute serializer
 * in the type-mapping registry and keeps it in a field, and both doDeserialize and doSerialize
 * hand the child to it. initialize must therefore run first, or both fail with a
 * NullPointerException. Reading accepts a missing child but not an extra one.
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

public class GetCategoryAttributesResponse_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
    private static final QName ns1_GetCategoryAttributesResult_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryAttributesResult");
    private static final QName ns1_ArrayOfArchiveAttribute_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "ArrayOfArchiveAttribute");
    private CombinedSerializer myArrayOfArchiveAttribute_LiteralSerializer;
    
    public GetCategoryAttributesResponse_LiteralSerializer(QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        myArrayOfArchiveAttribute_LiteralSerializer = 
            (CombinedSerializer) registry.getSerializer(
                "",
                com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute.class, ns1_ArrayOfArchiveAttribute_TYPE_QNAME);
    }
    
    public Object doDeserialize(
        XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        GetCategoryAttributesResponse instance = new GetCategoryAttributesResponse();
        Object member = null;
        QName elementName;
        // Moves from the wrapper's start tag to its first child, or to its end tag when the
        // wrapper is empty.
        reader.nextElementContent();
        elementName = reader.getName();
        // The result element is optional: when it is absent, the branch is skipped and the
        // instance keeps a null result.
        if (reader.getState() == XMLReader.START && elementName.equals(ns1_GetCategoryAttributesResult_QNAME)) {
            member =
                ((JAXRPCDeserializer)myArrayOfArchiveAttribute_LiteralSerializer).deserialize(ns1_GetCategoryAttributesResult_QNAME, reader, context);
            // Rejects a null from the nested deserializer, so a result element that is present
            // always yields a non-null array.
            if (member == null)
                throw new DeserializationException("literal.unexpectedNull");
            instance.setGetCategoryAttributesResult((com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute) member);
            reader.nextElementContent();
        }
        // A second result or an unknown element leaves the reader at START, so this check throws.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }
    
    public void doSerializeAttributes(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
         // Writes no attributes; the cast only makes a wrong object type fail here with
         // ClassCastException.
         GetCategoryAttributesResponse instance = (GetCategoryAttributesResponse) obj;
         
    }
    
    public void doSerialize(
        java.lang.Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Writes the result as a GetCategoryAttributesResult element through the array serializer.
        GetCategoryAttributesResponse instance = (GetCategoryAttributesResponse) obj;
        
        ((JAXRPCSerializer) myArrayOfArchiveAttribute_LiteralSerializer).serialize(instance.getGetCategoryAttributesResult(), ns1_GetCategoryAttributesResult_QNAME, null, writer, context);
    }
    
    
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an error, so callers need not declare it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
