/*
 * Converts the public key response, which carries a single string result, to and from literal XML
 * for the JAX-RPC runtime. initialize fetches the XML Schema string serializer from the registry.
 * doDeserialize and doSerialize both use that serializer for the GetPublicKeyResult child, so
 * initialize must run before them. On input, the child is optional and must be followed directly
 * by the closing tag.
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

public class GetPublicKeyResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
      private static final QName ns1_GetPublicKeyResult_QNAME = new QName(
      		"http://www.GTOhio.com/API",
            "GetPublicKeyResult");
      private static final QName ns2_string_TYPE_QNAME =
          SchemaConstants.QNAME_TYPE_STRING;
      /**
       * Null until initialize sets it.
       */
      private CombinedSerializer myns2_string__java_lang_String_String_Serializer;

      public GetPublicKeyResponse_LiteralSerializer(QName type,
          String encodingStyle) {
          super(type, true, encodingStyle);
      }

      public void initialize(InternalTypeMappingRegistry registry)
          throws Exception {
          // java.lang.String is loaded by name only while the static field is null, and the Class
          // is kept for later instances.
          myns2_string__java_lang_String_String_Serializer = (CombinedSerializer) registry.getSerializer("",
                  (stringClass == null)
                  ? (stringClass = loadClass("java.lang.String")) : stringClass,
                  ns2_string_TYPE_QNAME);
      }

      public Object doDeserialize(XMLReader reader,
          SOAPDeserializationContext context) throws Exception {
          GetPublicKeyResponse instance = new GetPublicKeyResponse();
          Object member=null;
          QName elementName;
          // Moves from the start tag to the first child, or to the end tag if the element is
          // empty, in which case the result stays unset.
          reader.nextElementContent();
          elementName = reader.getName();

          if ((reader.getState() == XMLReader.START) && elementName.equals(ns1_GetPublicKeyResult_QNAME)) {
              member = ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_GetPublicKeyResult_QNAME,
                      reader, context);
              
              // A result element that is present but that its delegate decodes as null is
              // rejected.
              if (member == null) {
                  throw new DeserializationException("literal.unexpectedNull");
              }

              instance.setGetPublicKeyResult((String) member);
              // Steps past the result element so the reader can land on the closing tag.
              reader.nextElementContent();
          }


          // An extra, repeated or unknown child leaves the reader on START and fails here.
          XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
          return instance;
      }

      public void doSerializeAttributes(Object obj, XMLWriter writer,
          SOAPSerializationContext context) throws Exception {
          // Cast only; this response writes no attributes.
          GetPublicKeyResponse instance = (GetPublicKeyResponse) obj;
      }

      public void doSerialize(Object obj, XMLWriter writer,
          SOAPSerializationContext context) throws Exception {
          // Writes the result under the GetPublicKeyResult name with no explicit type name.
          GetPublicKeyResponse instance = (GetPublicKeyResponse) obj;
          ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(instance.getGetPublicKeyResult(),
              ns1_GetPublicKeyResult_QNAME, null, writer, context);
      }

      /**
       * Class cache shared across instances, filled on the first initialize call.
       */
      static Class stringClass;

      /**
       * Turns ClassNotFoundException into NoClassDefFoundError so that initialize can use this
       * inside a conditional expression.
       */
      static Class loadClass(String name) {
          try {
              return Class.forName(name);
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
          }
      }
}
