/*
 * Converts an ArrayOfString holder to and from literal SOAP XML, writing each string in its array
 * as one repeated string child element. The element serializer is the registry's handler for
 * java.lang.String under the XML Schema string type, so no class is loaded by name and no static
 * cache is kept. initialize must run before doDeserialize or doSerialize, since both call that
 * serializer once per entry. Reading collects the children into a list and then into a String
 * array.
 */
package com.syveno.library.archive_access.soap;

import com.sun.xml.rpc.encoding.CombinedSerializer;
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

public class ArrayOfString_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    /** Field stringQName */
    private static final QName stringQName =
            new QName("http://www.GTOhio.com/API", "string");

    /** Field stringTypeQName */
    private static final QName stringTypeQName = SchemaConstants.QNAME_TYPE_STRING;

    /** Field stringSerializer */
    private CombinedSerializer stringSerializer;

    //
    //  constructor
    //

    /** Constructor */
    public ArrayOfString_LiteralSerializer(QName type, String encodingStyle) {
        // Forwards the schema type and encoding style to the base class; the string serializer
        // stays null until initialize.
        super(type, true, encodingStyle);
    }

    //
    //  methods
    //

    /** Method initialize	 */
    public void initialize(
            InternalTypeMappingRegistry registry)
            throws Exception {
        // Fetches the registry's serializer for java.lang.String under the empty encoding style
        // and the XML Schema string type. Using either direction before this call ends in a
        // NullPointerException.
        stringSerializer =
                (CombinedSerializer) registry.getSerializer("",
                java.lang.String.class, stringTypeQName);
    }

    // Returns the instance being deserialized.

    /** Method doDeserialize */
    public Object doDeserialize(XMLReader reader,
            SOAPDeserializationContext context)
            throws Exception {
        // The string array is left null when no string child is present, so an empty sequence
        // reads back as null, not as a zero-length array.
        com.syveno.library.archive_access.soap.ArrayOfString instance = new com.syveno.library.archive_access.soap.ArrayOfString();
        java.lang.Object member = null;
        QName elementQName;
        java.util.List list1;

        // read the string elements, if present
        reader.nextElementContent();
        elementQName = reader.getName();

        // A list is created only if the reader is on a start tag named string; otherwise control
        // goes directly to the end-tag check.
        if ((reader.getState() == XMLReader.START) &&
                elementQName.equals(stringQName)) {

            // Deserialize array components.
            list1 = new java.util.ArrayList();


            // Loop over array components.
            while ((reader.getState() == XMLReader.START) &&
                    elementQName.equals(stringQName)) {
                // Each string element is decoded by the schema string serializer, and the reader
                // is advanced before the value is added, so the loop condition sees the new
                // position.
                member = ( (JAXRPCDeserializer) stringSerializer).deserialize(stringQName, reader, context);

                reader.nextElementContent();

                list1.add(member);
            }

            // Convert list to array of the appropriate type.
            java.lang.String[] array2 =
                    (java.lang.String[]) list1.toArray(new java.lang.String[list1.size()]);

            // The presized String[] receives the list's values in document order; three string
            // children give a three-entry array.
            instance.setString(array2);
        }

        // the enclosing element must end here
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        return instance;
    }

    /** Method doSerializeAttributes */
    public void doSerializeAttributes(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        // Writes no attributes; the cast throws ClassCastException for an argument that is not an
        // ArrayOfString.
        com.syveno.library.archive_access.soap.ArrayOfString instanceValue = (com.syveno.library.archive_access.soap.ArrayOfString) instance;
    }

    /** Method doSerialize */
    public void doSerialize(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        com.syveno.library.archive_access.soap.ArrayOfString instanceValue = (com.syveno.library.archive_access.soap.ArrayOfString) instance;

        // Null and zero-length arrays both produce no string elements and read back as null.
        // Otherwise each entry is written as one string element in index order, and the element
        // serializer handles null entries.
        if (instanceValue.getString() != null) {

            // Serialize string
            for (int i = 0; i < instanceValue.getString().length; ++i) {
                ( (JAXRPCSerializer) stringSerializer).serialize(instanceValue.getString()[i],
                        stringQName, null, writer, context);
            }
        }
    }
}
