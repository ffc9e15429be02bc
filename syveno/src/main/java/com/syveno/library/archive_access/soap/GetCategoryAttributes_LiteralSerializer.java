/*
 * Converts a GetCategoryAttributes request to and from literal XML that holds an optional
 * categoryID element followed by an optional authorizationToken element, both xsd:string.
 * initialize fetches a single string serializer from the registry, and both members reuse it, so
 * it must run before any read or write. Reading tests the two children in a fixed order and then
 * requires the wrapper's end tag. Writing emits them in that same order.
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

public class GetCategoryAttributes_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
    private static final QName ns1_categoryID_QNAME = new QName("http://www.GTOhio.com/API", "categoryID");
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Shared by both members and null until initialize runs.
     */
    private CombinedSerializer myns2_string__java_lang_String_String_Serializer;
    private static final QName ns1_authorizationToken_QNAME = new QName("http://www.GTOhio.com/API", "authorizationToken");
    
    public GetCategoryAttributes_LiteralSerializer(QName type, String encodingStyle) {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        myns2_string__java_lang_String_String_Serializer = 
            (CombinedSerializer) registry.getSerializer(
                "",
                java.lang.String.class, ns2_string_TYPE_QNAME);
    }
    
    public Object doDeserialize(
        XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        GetCategoryAttributes instance = new GetCategoryAttributes();
        Object member = null;
        QName elementName;
        // Steps to the first child, or to the end tag when the wrapper is empty. In that case both
        // tests below fail and both fields stay null.
        reader.nextElementContent();
        elementName = reader.getName();
        // If categoryID is missing, this test fails, and the same current element is then tried as
        // authorizationToken.
        if (reader.getState() == XMLReader.START && elementName.equals(ns1_categoryID_QNAME)) {
            member =
                (java.lang.String) ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_categoryID_QNAME, reader, context);
            // Rejects a null from the string deserializer instead of storing it.
            if (member == null)
                throw new DeserializationException("literal.unexpectedNull");
            instance.setCategoryID((java.lang.String) member);
            reader.nextElementContent();
        }
        // Reads the name again because the reader may have moved past categoryID.
        elementName = reader.getName();
        // Order is enforced. Take authorizationToken followed by categoryID: the first test skips,
        // the token is read, and the reader then sits on START of categoryID, so the END check
        // below throws.
        if (reader.getState() == XMLReader.START && elementName.equals(ns1_authorizationToken_QNAME)) {
            member =
                (java.lang.String) ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_authorizationToken_QNAME, reader, context);
            if (member == null)
                throw new DeserializationException("literal.unexpectedNull");
            instance.setAuthorizationToken((java.lang.String) member);
            reader.nextElementContent();
        }
        // Requires the wrapper's end tag; extra, repeated or unknown children fail here.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }
    
    public void doSerializeAttributes(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
         // Writes no attributes; the cast only makes a wrong object type fail early.
         GetCategoryAttributes instance = (GetCategoryAttributes) obj;
         
    }
    
    public void doSerialize(
        java.lang.Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Writes categoryID before authorizationToken, which is the order doDeserialize expects.
        GetCategoryAttributes instance = (GetCategoryAttributes) obj;
        
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(instance.getCategoryID(), ns1_categoryID_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(instance.getAuthorizationToken(), ns1_authorizationToken_QNAME, null, writer, context);
    }
    
    
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns a missing class into an error, so callers need not handle the checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
