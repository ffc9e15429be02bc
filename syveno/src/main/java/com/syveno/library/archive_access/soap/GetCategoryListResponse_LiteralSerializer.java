/*
 * Converts GetCategoryListResponse to and from literal XML whose only child is a
 * GetCategoryListResult element of type ArrayOfCategory. initialize stores the registry's
 * ArrayOfCategory serializer, and both reading and writing delegate the child to it, so it must be
 * called first. Reading leaves the result null when the child is absent and fails when anything
 * follows it.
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

public class GetCategoryListResponse_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
    private static final QName ns1_GetCategoryListResult_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryListResult");
    private static final QName ns1_ArrayOfCategory_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "ArrayOfCategory");
    /**
     * Null until initialize assigns it.
     */
    private CombinedSerializer myArrayOfCategory_LiteralSerializer;
    
    public GetCategoryListResponse_LiteralSerializer(QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        myArrayOfCategory_LiteralSerializer = 
            (CombinedSerializer) registry.getSerializer(
                "",
                com.syveno.library.archive_access.soap.ArrayOfCategory.class, ns1_ArrayOfCategory_TYPE_QNAME);
    }
    
    public Object doDeserialize(
        XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        GetCategoryListResponse instance = new GetCategoryListResponse();
        Object member = null;
        QName elementName;
        // Reaches the first child, or the end tag if the wrapper is empty.
        reader.nextElementContent();
        elementName = reader.getName();
        // The result is optional: for an empty wrapper the reader is already at END, so this is
        // skipped and the check below passes.
        if (reader.getState() == XMLReader.START && elementName.equals(ns1_GetCategoryListResult_QNAME)) {
            member =
                ((JAXRPCDeserializer)myArrayOfCategory_LiteralSerializer).deserialize(ns1_GetCategoryListResult_QNAME, reader, context);
            // A present result element must deserialize to a non-null array, or reading stops
            // here.
            if (member == null)
                throw new DeserializationException("literal.unexpectedNull");
            instance.setGetCategoryListResult((com.syveno.library.archive_access.soap.ArrayOfCategory) member);
            // Moves past the child so the end tag can be checked.
            reader.nextElementContent();
        }
        // Throws if another element follows the result, because the reader is then at START
        // instead of END.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }
    
    public void doSerializeAttributes(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
         // Writes no attributes; the cast only makes a wrong object type fail here.
         GetCategoryListResponse instance = (GetCategoryListResponse) obj;
         
    }
    
    public void doSerialize(
        java.lang.Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Writes the result through the array serializer as a GetCategoryListResult element.
        GetCategoryListResponse instance = (GetCategoryListResponse) obj;
        
        ((JAXRPCSerializer) myArrayOfCategory_LiteralSerializer).serialize(instance.getGetCategoryListResult(), ns1_GetCategoryListResult_QNAME, null, writer, context);
    }
    
    
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
