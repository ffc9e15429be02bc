/*
 * Converts GetErrorHelpResponse to and from literal XML whose only child is a GetErrorHelpResult
 * xsd:string element. initialize fetches the registry's string serializer, and reading and writing
 * both delegate to it, so it must run first. Reading leaves the result null when the element is
 * missing, rejects a null value, and fails on any extra element.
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

public class GetErrorHelpResponse_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
    private static final QName ns1_GetErrorHelpResult_QNAME = new QName("http://www.GTOhio.com/API", "GetErrorHelpResult");
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Null until initialize assigns it.
     */
    private CombinedSerializer myns2_string__java_lang_String_String_Serializer;
    
    public GetErrorHelpResponse_LiteralSerializer(QName type, String encodingStyle) {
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
        GetErrorHelpResponse instance = new GetErrorHelpResponse();
        Object member = null;
        QName elementName;
        // Moves to the first child, or to the end tag when the wrapper is empty.
        reader.nextElementContent();
        elementName = reader.getName();
        // The result is optional: an empty wrapper skips this branch and returns an instance with
        // a null string.
        if (reader.getState() == XMLReader.START && elementName.equals(ns1_GetErrorHelpResult_QNAME)) {
            member =
                (java.lang.String) ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_GetErrorHelpResult_QNAME, reader, context);
            // A present element must yield a non-null string, or reading stops with
            // unexpectedNull.
            if (member == null)
                throw new DeserializationException("literal.unexpectedNull");
            instance.setGetErrorHelpResult((java.lang.String) member);
            // Moves past the child so the reader should now sit on the end tag.
            reader.nextElementContent();
        }
        // Throws when a further element follows, since the reader is then at START instead of END.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }
    
    public void doSerializeAttributes(
        Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
         // Writes no attributes; the cast only makes a wrong object type fail here.
         GetErrorHelpResponse instance = (GetErrorHelpResponse) obj;
         
    }
    
    public void doSerialize(
        java.lang.Object obj,
        XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        // Writes the string as a GetErrorHelpResult element through the shared string serializer.
        GetErrorHelpResponse instance = (GetErrorHelpResponse) obj;
        
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(instance.getGetErrorHelpResult(), ns1_GetErrorHelpResult_QNAME, null, writer, context);
    }
    
    
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an error, so callers need not handle it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
