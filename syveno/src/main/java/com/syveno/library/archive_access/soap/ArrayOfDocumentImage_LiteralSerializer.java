/*
 * Maps an ArrayOfDocumentImage holder to and from literal SOAP XML, where each DocumentImage in
 * the holder's array is one repeated DocumentImage child element. The element name and the schema
 * type name are identical here, both qualified in the same namespace. initialize fetches the
 * DocumentImage serializer, which doDeserialize and doSerialize then call once per array entry, so
 * initialize must come first. Reading collects the children into a list before building the array,
 * and writing walks the array in order. The DocumentImage class is loaded by name once and cached
 * in a static field.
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

public class ArrayOfDocumentImage_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    /** Field documentImageQName */
    private static final QName documentImageQName =
            new QName("http://www.GTOhio.com/API",
            "DocumentImage");

    /** Field documentImageTypeQName */
    private static final QName documentImageTypeQName =
            new QName("http://www.GTOhio.com/API",
            "DocumentImage");

    /** Field documentImageSerializer */
    private CombinedSerializer documentImageSerializer;

    //
    //  constructor
    //

    /** Constructor */
    public ArrayOfDocumentImage_LiteralSerializer(QName type, String encodingStyle) {
        // Forwards the schema type and encoding style to the base class; the element serializer is
        // left unset until initialize.
        super(type, true, encodingStyle);
    }

    //
    //  methods
    //

    /** Method initialize	 */
    public void initialize(
            InternalTypeMappingRegistry registry)
            throws Exception {
        // Looks up the serializer for the DocumentImage class under the empty encoding style and
        // the namespace-qualified DocumentImage type name. The class is loaded on the first call
        // only. Until this runs, serializing or deserializing fails with a NullPointerException on
        // the null field.
        documentImageSerializer =
                (CombinedSerializer) registry.getSerializer(
                "",
                documentImageClass == null ? (documentImageClass =
                         loadClass( "com.syveno.library.archive_access.soap.DocumentImage" ) ) : documentImageClass,
                documentImageTypeQName);
    }

    // Returns the instance being deserialized.

    /** Method doDeserialize */
    public Object doDeserialize(XMLReader reader,
            SOAPDeserializationContext context)
            throws Exception {
        // The image array starts as null and is set only if at least one DocumentImage child is
        // read, so an absent sequence comes back as null, not as a zero-length array.
        com.syveno.library.archive_access.soap.ArrayOfDocumentImage instance = new com.syveno.library.archive_access.soap.ArrayOfDocumentImage();
        java.lang.Object member = null;
        QName elementQName;
        java.util.List list1;

        // read the documentImage elements, if present
        reader.nextElementContent();
        elementQName = reader.getName();

        // Builds a list only when the reader is positioned on a start tag named DocumentImage;
        // otherwise it goes straight to the closing-tag check.
        if ((reader.getState() == XMLReader.START) &&
                elementQName.equals(documentImageQName)) {

            // Deserialize array components.
            list1 = new java.util.ArrayList();


            // Loop over array components.
            while ((reader.getState() == XMLReader.START) &&
                    elementQName.equals(documentImageQName)) {
                // Each DocumentImage element is decoded by the registered serializer; the reader
                // is then moved forward before the result is stored, so the loop condition
                // reflects the reader's new position.
                member = ( (JAXRPCDeserializer) documentImageSerializer).deserialize(
                        documentImageQName, reader, context);

                reader.nextElementContent();

                list1.add(member);
            }

            // Convert list to array of the appropriate type.
            com.syveno.library.archive_access.soap.DocumentImage[] array2 =
                    (com.syveno.library.archive_access.soap.DocumentImage[]) list1.toArray(
                    new com.syveno.library.archive_access.soap.DocumentImage[list1.size()]);

            // The typed toArray call yields a DocumentImage[] sized to the list, in document
            // order; two DocumentImage children give a two-entry array.
            instance.setDocumentImage(array2);
        }

        // the enclosing element must end here
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        return instance;
    }

    /** Method doSerializeAttributes */
    public void doSerializeAttributes(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        // No attributes are emitted for this type; the cast throws ClassCastException for any
        // argument that is not an ArrayOfDocumentImage.
        com.syveno.library.archive_access.soap.ArrayOfDocumentImage instanceValue = (com.syveno.library.archive_access.soap.ArrayOfDocumentImage) instance;
    }

    /** Method doSerialize */
    public void doSerialize(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        com.syveno.library.archive_access.soap.ArrayOfDocumentImage instanceValue = (com.syveno.library.archive_access.soap.ArrayOfDocumentImage) instance;

        // A null array and a zero-length array both write no DocumentImage elements, so either one
        // reads back as null. Otherwise each entry is written as one DocumentImage element in
        // index order.
        if (instanceValue.getDocumentImage() != null) {

            // Serialize documentImage
            for (int i = 0; i < instanceValue.getDocumentImage().length; ++i) {
                ( (JAXRPCSerializer) documentImageSerializer).serialize(instanceValue.getDocumentImage()[i],
                        documentImageQName, null, writer, context);
            }
        }
    }

    /**
     * Cache for the DocumentImage Class, set lazily by initialize and shared by every instance of
     * this serializer.
     */
    static Class documentImageClass;

    /** Utility method to load the named class. */
    static Class loadClass(String name) {
        try {
            // Class.forName looks the name up through the class loader that loaded this
            // serializer.
            return java.lang.Class.forName(name);
        }
        catch (java.lang.ClassNotFoundException ex) {
            // A missing class becomes the unchecked NoClassDefFoundError carrying the original
            // message, so callers need not catch ClassNotFoundException.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
}
