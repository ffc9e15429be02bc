/*
 * Converts between an ArrayOfArchiveAttribute holder and its literal SOAP XML form, in which each
 * EngExecAttribute in the holder's array is one repeated ArchiveAttribute child element.
 * initialize has to run first: it fetches the per-element serializer from the type-mapping
 * registry. doDeserialize and doSerialize then hand every array entry to that serializer.
 * doDeserialize gathers the child elements into a list and then into the holder's array, and
 * doSerialize walks the array and writes one element per entry. The EngExecAttribute class is
 * loaded by name once and kept in a static field that all instances share.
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

public class ArrayOfArchiveAttribute_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    /** Field archiveAttributeQName */
    private static final QName archiveAttributeQName =
            new QName("http://www.GTOhio.com/API",
            "ArchiveAttribute");

    /** Field engExecAttributeTypeQName */
    private static final QName engExecAttributeTypeQName =
            new QName("", "EngExecAttribute");

    /** Field engExecAttributeSerializer */
    private CombinedSerializer engExecAttributeSerializer;

    //
    //  constructor
    //

    /** Constructor */
    public ArrayOfArchiveAttribute_LiteralSerializer(QName type, String encodingStyle) {
        // Passes the schema type name and encoding style to the base class; the element serializer
        // field stays null until initialize is called.
        super(type, true, encodingStyle);
    }

    //
    //  methods
    //

    /** Method initialize */
    public void initialize(
            InternalTypeMappingRegistry registry)
            throws Exception {
        // Asks the registry for the serializer registered for EngExecAttribute under the empty
        // encoding style and the unqualified EngExecAttribute type name. The class is loaded only
        // on the first call and the cached Class is reused after that. If doSerialize or
        // doDeserialize runs before this, the null field causes a NullPointerException.
        engExecAttributeSerializer =
                (CombinedSerializer) registry.getSerializer(
                "",
                engExecAttributeClass == null ? (engExecAttributeClass =
                         loadClass( "com.syveno.library.archive_access.soap.EngExecAttribute" ) ) : engExecAttributeClass,
                engExecAttributeTypeQName);
    }

    // Returns the instance being deserialized.

    /** Method doDeserialize */
    public Object doDeserialize(XMLReader reader,
            SOAPDeserializationContext context)
            throws Exception {
        // The holder starts with a null array and keeps it when no ArchiveAttribute child is
        // present, so an empty sequence reads back as null, not as a zero-length array.
        com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute instance = new com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute();
        java.lang.Object member = null;
        QName elementQName;
        java.util.List list1;

        // read the archiveAttribute elements, if present
        reader.nextElementContent();
        elementQName = reader.getName();

        // A list is built only when the first child is a start tag named ArchiveAttribute;
        // otherwise the reader is left in place for the end-tag check below.
        if ((reader.getState() == XMLReader.START) &&
                elementQName.equals(archiveAttributeQName)) {

            // Deserialize array components.
            list1 = new java.util.ArrayList();


            // Loop over array components.
            while ((reader.getState() == XMLReader.START) &&
                    elementQName.equals(archiveAttributeQName)) {
                // Each pass gives the current element to the EngExecAttribute serializer, then
                // moves the reader forward before storing the result, so the loop condition tests
                // the reader's new state.
                member =
                        ( (JAXRPCDeserializer) engExecAttributeSerializer).deserialize(
                        archiveAttributeQName, reader, context);

                reader.nextElementContent();

                list1.add(member);
            }

            // Convert list to array of the appropriate type.
            com.syveno.library.archive_access.soap.EngExecAttribute[] array2 =
                    (com.syveno.library.archive_access.soap.EngExecAttribute[]) list1.toArray(
                    new com.syveno.library.archive_access.soap.EngExecAttribute[list1
                    .size()]);

            // The presized typed array makes toArray return an EngExecAttribute[] of exactly the
            // list's length in document order; for example, three ArchiveAttribute children give a
            // three-entry array.
            instance.setArchiveAttribute(array2);
        }

        // the enclosing element must end here
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        return instance;
    }

    /** Method doSerializeAttributes */
    public void doSerializeAttributes(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        // Writes no XML attributes for this type; the cast still throws ClassCastException if it
        // is given any other kind of object.
        com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute instanceValue = (com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute) instance;
    }

    /** Method doSerialize */
    public void doSerialize(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute instanceValue = (com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute) instance;

        // A null array writes no child elements, and a zero-length array writes none either, so
        // both read back as null. Otherwise each entry becomes one ArchiveAttribute element in
        // array order, so a two-entry array gives two sibling elements.
        if (instanceValue.getArchiveAttribute() != null) {

            // Serialize archiveAttribute
            for (int i = 0; i < instanceValue.getArchiveAttribute().length;
                    ++i) {
                ( (JAXRPCSerializer) engExecAttributeSerializer).serialize(
                        instanceValue.getArchiveAttribute()[i], archiveAttributeQName, null,
                        writer, context);
            }
        }
    }

    /**
     * Cache for the EngExecAttribute Class, filled lazily by initialize and shared by every
     * instance of this serializer.
     */
    static Class engExecAttributeClass;

    /** Utility method to load the named class. */
    static Class loadClass(String name) {
        try {
            // Class.forName resolves the name through the class loader of this serializer class.
            return java.lang.Class.forName(name);
        }
        catch (java.lang.ClassNotFoundException ex) {
            // A missing class is rethrown as the unchecked NoClassDefFoundError with the original
            // message, so loadClass needs no checked throws clause.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
}
