/*
 * Reads and writes an ArrayOfCategory holder as literal SOAP XML, mapping each EngExecCategory in
 * its array to one repeated Category child element. initialize must be called before any reading
 * or writing, because it stores the EngExecCategory serializer that both doDeserialize and
 * doSerialize delegate to for each entry. On input the children are collected into a list and
 * copied into the holder's array. On output the array is walked in order. The EngExecCategory
 * class is resolved by name once and cached statically for all instances.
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

public class ArrayOfCategory_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    /** Field categoryQName */
    private static final QName categoryQName =
            new QName("http://www.GTOhio.com/API",
            "Category");

    /** Field engExecCategoryTypeQName */
    private static final QName engExecCategoryTypeQName =
            new QName("", "EngExecCategory");

    /** Field engExecCategorySerializer */
    private CombinedSerializer engExecCategorySerializer;

    //
    //  constructor
    //

    /** Constructor */
    public ArrayOfCategory_LiteralSerializer(QName type, String encodingStyle) {
        // Hands the schema type and encoding style to the base class; no element serializer is
        // available until initialize runs.
        super(type, true, encodingStyle);
    }

    //
    //  methods
    //

    /** Method initialize */
    public void initialize(
            InternalTypeMappingRegistry registry)
            throws Exception {
        // Fetches the serializer for EngExecCategory under the empty encoding style and the
        // unqualified EngExecCategory type name. The Class object is loaded on the first call
        // only. Calling doSerialize or doDeserialize earlier fails with a NullPointerException on
        // the unset field.
        engExecCategorySerializer =
                (CombinedSerializer) registry.getSerializer(
                "",
                engExecCategoryClass == null ? (engExecCategoryClass =
                         loadClass( "com.syveno.library.archive_access.soap.EngExecCategory" ) ) : engExecCategoryClass,
                engExecCategoryTypeQName);
    }

    // Returns the instance being deserialized.

    /** Method doDeserialize */
    public Object doDeserialize(XMLReader reader,
            SOAPDeserializationContext context)
            throws Exception {
        // The category array starts as null and stays null if no Category child is found, so a
        // message with no categories yields null rather than an empty array.
        com.syveno.library.archive_access.soap.ArrayOfCategory instance = new com.syveno.library.archive_access.soap.ArrayOfCategory();
        java.lang.Object member = null;
        QName elementQName;
        java.util.List list1;

        // read the category elements, if present
        reader.nextElementContent();
        elementQName = reader.getName();

        // A list is created only when the reader sits on a start tag named Category; in any other
        // case nothing is read and the end-tag check follows.
        if ((reader.getState() == XMLReader.START) &&
                elementQName.equals(categoryQName)) {

            // Deserialize array components.
            list1 = new java.util.ArrayList();


            // Loop over array components.
            while ((reader.getState() == XMLReader.START) &&
                    elementQName.equals(categoryQName)) {
                // Delegates the current Category element to the EngExecCategory serializer, then
                // advances the reader before adding the result, so the next loop test sees where
                // the reader now is.
                member = ( (JAXRPCDeserializer) engExecCategorySerializer).deserialize(
                        categoryQName, reader, context);

                reader.nextElementContent();

                list1.add(member);
            }

            // Convert list to array of the appropriate type.
            com.syveno.library.archive_access.soap.EngExecCategory[] array2 =
                    (com.syveno.library.archive_access.soap.EngExecCategory[]) list1.toArray(
                    new com.syveno.library.archive_access.soap.EngExecCategory[list1.size()]);

            // toArray fills a presized EngExecCategory[] in document order; four Category
            // children, for instance, become a four-entry array.
            instance.setCategory(array2);
        }

        // the enclosing element must end here
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);

        return instance;
    }

    /** Method doSerializeAttributes */
    public void doSerializeAttributes(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        // Writes no attributes for this type; the cast rejects a non-ArrayOfCategory argument with
        // ClassCastException.
        com.syveno.library.archive_access.soap.ArrayOfCategory instanceValue = (com.syveno.library.archive_access.soap.ArrayOfCategory) instance;
    }

    /** Method doSerialize */
    public void doSerialize(Object instance, XMLWriter writer,
            SOAPSerializationContext context)
            throws Exception {
        com.syveno.library.archive_access.soap.ArrayOfCategory instanceValue = (com.syveno.library.archive_access.soap.ArrayOfCategory) instance;

        // Null and zero-length arrays both produce no Category elements, so either one
        // deserializes back to null. A non-empty array writes one Category element per entry, in
        // index order.
        if (instanceValue.getCategory() != null) {

            // Serialize category
            for (int i = 0; i < instanceValue.getCategory().length; ++i) {
                ( (JAXRPCSerializer) engExecCategorySerializer).serialize(instanceValue.getCategory()[i],
                        categoryQName, null, writer, context);
            }
        }
    }

    /**
     * Lazily filled by initialize and shared across all instances of this serializer, so the class
     * lookup happens at most once while it stays set.
     */
    static Class engExecCategoryClass;

    /** Utility method to load the named class. */
    static Class loadClass(String name) {
        try {
            // Class.forName uses the defining loader of this serializer class to find the named
            // class.
            return java.lang.Class.forName(name);
        }
        catch (java.lang.ClassNotFoundException ex) {
            // Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError
            // that keeps the original message.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
}
