/*
 * Converts a GetCategoryList request to and from literal XML with a required categoryType element
 * followed by an optional authorizationToken element, both xsd:string. initialize fetches one
 * string serializer, and both members share it, so it must run before any read or write. Reading
 * rejects a request that lacks categoryType or starts with another element, accepts a missing
 * token, and then requires the wrapper's end tag. Writing emits the two elements in the order
 * reading expects.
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

public class GetCategoryList_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
    private static final QName ns1_categoryType_QNAME = new QName("http://www.GTOhio.com/API", "categoryType");
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Shared by both members and null until initialize runs.
     */
    private CombinedSerializer myns2_string__java_lang_String_String_Serializer;
    private static final QName ns1_authorizationToken_QNAME = new QName("http://www.GTOhio.com/API", "authorizationToken");
    
    public GetCategoryList_LiteralSerializer(QName type, String encodingStyle) {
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
        GetCategoryList instance = new GetCategoryList();
        Object member = null;
        QName elementName;
        // Moves to the first child, or to the end tag when the wrapper is empty.
        reader.nextElementContent();
        elementName = reader.getName();
        // Unlike the token, categoryType is required. An empty wrapper leaves the reader at END
        // and throws expectedElementName. A different first child throws unexpectedElementName
        // with the expected and the found QName.
        if (reader.getState() == XMLReader.START) {
            if (elementName.equals(ns1_categoryType_QNAME)) {
                member =
                    (java.lang.String) ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_categoryType_QNAME, reader, context);
                // Rejects a null from the string deserializer so the required value is never
                // stored as null.
                if (member == null)
                    throw new DeserializationException("literal.unexpectedNull");
                instance.setCategoryType((java.lang.String) member);
                reader.nextElementContent();
            } else throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_categoryType_QNAME, reader.getName()});
        } else throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        // Reads the name again because the reader has moved past categoryType.
        elementName = reader.getName();
        // The token is optional: if the reader is already at END, this is skipped and the token
        // stays null.
        if (reader.getState() == XMLReader.START && elementName.equals(ns1_authorizationToken_QNAME)) {
            member =
                (java.lang.String) ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_authorizationToken_QNAME, reader, context);
            if (member == null)
                throw new DeserializationException("literal.unexpectedNull");
            instance.setAuthorizationToken((java.lang.String) member);
            reader.nextElementContent();
        }
        // Requires the end tag, so a token placed before categoryType never reaches here, and any
        // extra child fails.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }
    
    public void doSerializeAttributes(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
         // Writes no attributes; the cast only makes a wrong object type fail early.
         GetCategoryList instance = (GetCategoryList) obj;
         
    }
    
    public void doSerialize(
        java.lang.Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // categoryType is written before authorizationToken to match the order doDeserialize
        // enforces.
        GetCategoryList instance = (GetCategoryList) obj;
        
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(instance.getCategoryType(), ns1_categoryType_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(instance.getAuthorizationToken(), ns1_authorizationToken_QNAME, null, writer, context);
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
