/*
 * Serializes and deserializes an ArrayOfDocument holder in literal SOAP XML, treating each
 * Document in its array as one repeated Document child element whose name and type name are the
 * same qualified name. initialize must be called first, because it stores the Document serializer
 * that both directions delegate to per entry. Reading gathers the children into a list and copies
 * it into the holder's array. Writing emits the array in order. The Document class is loaded by
 * name once and cached statically.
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

import javax.xml.namespace.QName;

public class ArrayOfDocument_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    /** Field documentQName */
    private static final QName documentQName =
            new QName("http://www.GTOhio.com/API",
            "Document");

    /** Field documentTypeQName */
    private static final QName documentTypeQName =
            new QName("http://www.GTOhio.com/API",
            "Document");

    /** Field documentSerializer */
    private CombinedSerializer documentSerializer;

    //
    //  constructor
    //

    /** Constructor */
    public ArrayOfDocument_LiteralSerializer(QName type, String encodingStyle) {
        // Passes the schema type and encoding style to the base class; the element serializer is
        // only assigned later, by initialize.
        super(type, true, encodingStyle);
    }

    //
    //  methods
    //

    /** Method initialize	 */
    public void initialize(
            InternalTypeMappingRegistry registry)
            throws Exception {
        // Gets the serializer for the Document class under the empty encoding style and the
        // namespace-qualified Document type name. The class is loaded only on the first call.
        // Before this runs, doSerialize and doDeserialize throw a NullPointerException on the
        // unset serializer.
        documentSerializer =
                (CombinedSerializer) registry.getSerializer("",
               documentClass == null ? (documentClass =
                         loadClass( "com.syveno.library.archive_access.soap.Document" ) ) : documentClass,
                documentTypeQName);
    }

    // Returns the instance being deserialized.

    /** Method doDeserialize */
    public Object doDeserialize(XMLReader reader,
            SOAPDeserializationContext context)
            throws Exception {
        // The document array begins as null and stays null when no Document child is present, so
        // an empty result arrives as null, not as a zero-length array.
        com.syveno.library.archive_access.soap.ArrayOfDocument instance = new com.syveno.library.archive_access.soap.ArrayOfDocument();
        java.lang.Object member = null;
        QName elementQName;
        java.util.List list1;

        // read the document elements, if present
        reader.nextElementContent();
        elementQName = reader.getName();

        // Only a start tag named Document at the reader's current position starts the list;
        // otherwise reading skips to the end-tag check.
        if ((reader.getState() == XMLReader.START) &&
                elementQName.equals(documentQName)) {

            // Deserialize array components.
            list1 = new java.util.ArrayList();


            // Loop over array components.
            while ((reader.getState() == XMLReader.START) &&
                    elementQName.equals(documentQName)) {
                // The registered Document serializer decodes the current element; the reader is
                // advanced before the result is added, so the next loop test sees the new reader
                // state.
                member = ( (JAXRPCDeserializer) documentSerializer).deserialize(documentQName, reader, context);

                reader.nextElementContent();

                list1.add(member);
            }

            // Convert list to array of the appropriate type.
            com.syveno.library.archive_access.soap.Document[] array2 =
                    (com.syveno.library.archive_access.soap.Document[]) list1.toArray(new com.syveno.library.archive_access.soap.Document[list1.size()]);

            // toArray copies the list into a Document[] of the same length in document order; five
            // Document children become a five-entry array.
            instance.setDocument(array2);
        }

        // the enclosing element must end here
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        return instance;
    }

    /** Method doSerializeAttributes */
    public void doSerializeAttributes(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        // Emits no XML attributes; the cast throws ClassCastException if the argument is not an
        // ArrayOfDocument.
        com.syveno.library.archive_access.soap.ArrayOfDocument instanceValue = (com.syveno.library.archive_access.soap.ArrayOfDocument) instance;
    }

    /** Method doSerialize */
    public void doSerialize(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        com.syveno.library.archive_access.soap.ArrayOfDocument instanceValue = (com.syveno.library.archive_access.soap.ArrayOfDocument) instance;

        // No Document elements are written for a null or zero-length array, so both deserialize to
        // null. Each entry of a non-empty array becomes one Document element in index order.
        if (instanceValue.getDocument() != null) {

            // Serialize document
            for (int i = 0; i < instanceValue.getDocument().length; ++i) {
                ( (JAXRPCSerializer) documentSerializer).serialize(instanceValue.getDocument()[i],
                        documentQName, null, writer, context);
            }
        }
    }

    /**
     * Filled lazily by initialize and shared by all instances of this serializer, so the lookup by
     * name runs at most once while it stays set.
     */
    static Class documentClass;

    /** Utility method to load the named class. */
    static Class loadClass(String name) {
        try {
            // Class.forName resolves the name through this serializer's own class loader.
            return java.lang.Class.forName(name);
        }
        catch (java.lang.ClassNotFoundException ex) {
            // Rethrows a missing class as the unchecked NoClassDefFoundError with the same
            // message.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
}
