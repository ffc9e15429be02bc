/*
 * Converts EngExecAttribute objects to and from a sequence of literal XML child elements for the
 * SOAP runtime, one element per field. The runtime must call initialize first. It fetches the
 * string, int, boolean and double serializers from the type mapping registry into instance fields,
 * and doDeserialize and doSerialize pass every element to those fields. doDeserialize reads the
 * children in one fixed order, skips absent optional ones, and throws DeserializationException for
 * a missing required element, a null value or leftover content. doSerialize writes the elements in
 * that same order. Element names are fixed QNames in the service's API namespace, and the schema
 * type QNames come from SchemaConstants.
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

/**
 * Implements Initializable so the runtime can hand it the registry after construction; the four
 * serializer fields stay null until that happens.
 */
public class EngExecAttribute_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    /**
     * Child element names, all in one namespace. QName.equals compares the namespace and the local
     * part, so a child with the right local name in a different namespace does not match any check
     * below.
     */
    private static final QName ns1_ID_QNAME = new QName("http://www.GTOhio.com/API", "ID");
    /**
     * The XSD type QNames serve only as lookup keys in initialize, each paired with the Java class
     * of the field type.
     */
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Shared by every string element: ID, Name, DisplayName, Type, Value, ClassID, ValueString and
     * ValueDate.
     */
    private CombinedSerializer myns2_string__java_lang_String_String_Serializer;
    private static final QName ns1_Name_QNAME = new QName("http://www.GTOhio.com/API", "Name");
    private static final QName ns1_DisplayName_QNAME = new QName("http://www.GTOhio.com/API", "DisplayName");
    private static final QName ns1_Type_QNAME = new QName("http://www.GTOhio.com/API", "Type");
    private static final QName ns1_Size_QNAME = new QName("http://www.GTOhio.com/API", "Size");
    private static final QName ns2_int_TYPE_QNAME = SchemaConstants.QNAME_TYPE_INT;
    /**
     * Used for Size, DisplayOrder and ValueInteger.
     */
    private CombinedSerializer myns2__int__int_Int_Serializer;
    private static final QName ns1_IsIndexed_QNAME = new QName("http://www.GTOhio.com/API", "IsIndexed");
    private static final QName ns2_boolean_TYPE_QNAME = SchemaConstants.QNAME_TYPE_BOOLEAN;
    /**
     * Used only for IsIndexed.
     */
    private CombinedSerializer myns2__boolean__boolean_Boolean_Serializer;
    private static final QName ns1_Value_QNAME = new QName("http://www.GTOhio.com/API", "Value");
    private static final QName ns1_DisplayOrder_QNAME = new QName("http://www.GTOhio.com/API", "DisplayOrder");
    private static final QName ns1_ClassID_QNAME = new QName("http://www.GTOhio.com/API", "ClassID");
    private static final QName ns1_ValueString_QNAME = new QName("http://www.GTOhio.com/API", "ValueString");
    private static final QName ns1_ValueInteger_QNAME = new QName("http://www.GTOhio.com/API", "ValueInteger");
    private static final QName ns1_ValueDouble_QNAME = new QName("http://www.GTOhio.com/API", "ValueDouble");
    private static final QName ns2_double_TYPE_QNAME = SchemaConstants.QNAME_TYPE_DOUBLE;
    /**
     * Used only for ValueDouble.
     */
    private CombinedSerializer myns2__double__double_Double_Serializer;
    private static final QName ns1_ValueDate_QNAME = new QName("http://www.GTOhio.com/API", "ValueDate");

    /**
     * qName is the XML type this serializer handles, and it is passed to the base class together
     * with the encoding style.
     */
    public EngExecAttribute_LiteralSerializer(QName qName, String encodingStyle) {
        super(qName, true, encodingStyle);
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError. This lets
     * the lookup sit inside an expression, such as the conditional in initialize, with no try
     * block there.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // java.lang.String class, looked up once on first use
    static Class stringClass;

    /**
     * Must run before any serialize or deserialize call, because those methods cast and call the
     * serializer fields directly. String is looked up by its class object and the primitives by
     * Integer.TYPE, Boolean.TYPE and Double.TYPE, each paired with its XSD type QName. A registry
     * result that is not a CombinedSerializer fails here with ClassCastException.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        
        myns2_string__java_lang_String_String_Serializer = (CombinedSerializer) registry.getSerializer("", (stringClass == null ? (stringClass = classForName("java.lang.String")) :
                stringClass), ns2_string_TYPE_QNAME);
        myns2__int__int_Int_Serializer = (CombinedSerializer) registry.getSerializer("", (Integer.TYPE), ns2_int_TYPE_QNAME);
        myns2__boolean__boolean_Boolean_Serializer = (CombinedSerializer) registry.getSerializer("", Boolean.TYPE, ns2_boolean_TYPE_QNAME);
        myns2__double__double_Double_Serializer = (CombinedSerializer) registry.getSerializer("",
                Double.TYPE, ns2_double_TYPE_QNAME);
    }

    /**
     * ID, Name and DisplayName are optional, and
     * so is everything after IsIndexed. Type, Size and IsIndexed are required and must follow in
     * that order. An absent optional element leaves its field as the new object holds it. Example:
     * a body of just Type, Size and IsIndexed succeeds. Type followed directly by IsIndexed fails
     * with unexpectedElementName, giving Size as expected and IsIndexed as found.
     */
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        EngExecAttribute eng_attrib = new  EngExecAttribute();
        Object object = null;
        // Moves from the outer element's start tag to its first child, or to its end tag if there
        // are no children. Every check below tests the reader's current event before consuming
        // anything.
        reader.nextElementContent();
        QName qName = reader.getName();
        // Optional-element pattern. The element is read only when the reader is on a start tag
        // with exactly this name. The deserializer consumes the whole element, and
        // nextElementContent then advances to the next sibling or the outer end tag. Any other
        // event leaves the reader in place for the next check.
        if (reader.getState() == XMLReader.START && qName.equals(ns1_ID_QNAME)) {
            object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_ID_QNAME, reader,
                    context);
            // A null result from the deserializer is rejected rather than stored, so this method
            // never passes null to a setter.
            if (object == null) throw new DeserializationException("literal.unexpectedNull");
            eng_attrib.setID((String) object);
            reader.nextElementContent();
        }
        qName = reader.getName();
        if (reader.getState() == XMLReader.START && qName.equals(ns1_Name_QNAME)) {
            object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_Name_QNAME, reader,
                    context);
            if (object == null) throw new DeserializationException("literal.unexpectedNull");
            eng_attrib.setName((String) object);
            reader.nextElementContent();
        }
        qName = reader.getName();
        if (reader.getState() == XMLReader.START && qName.equals(ns1_DisplayName_QNAME)) {
            object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_DisplayName_QNAME,
                    reader, context);
            if (object == null) throw new DeserializationException("literal.unexpectedNull");
            eng_attrib.setDisplayName((String) object);
            reader.nextElementContent();
        }
        qName = reader.getName();
        // Type, Size and IsIndexed are nested. Each level first checks for a start tag, then for
        // the name, and each else branch below reports which test failed. Example: if the outer
        // end tag comes right after DisplayName, the state is not START and the outermost else
        // throws literal.expectedElementName.
        if (reader.getState() == XMLReader.START) {
            if (qName.equals(ns1_Type_QNAME)) {
                object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_Type_QNAME, reader,
                        context);
                if (object == null) throw new DeserializationException("literal.unexpectedNull");
                eng_attrib.setType((String) object);
                    reader.nextElementContent();
                    qName = reader.getName();
                    if (reader.getState() == XMLReader.START) {
                        if (qName.equals(ns1_Size_QNAME)) {
                            object = (Integer) ((JAXRPCDeserializer) myns2__int__int_Int_Serializer).deserialize(ns1_Size_QNAME, reader,
                                    context);
                            if (object == null) throw new DeserializationException("literal.unexpectedNull");
                            // The (Integer) cast checks the type of the int deserializer's result
                            // before it reaches setSize. The other required and optional reads
                            // cast the same way.
                            eng_attrib.setSize((Integer) object);
                            reader.nextElementContent();
                            qName = reader.getName();
                            if (reader.getState() == XMLReader.START) {
                                if (qName.equals(ns1_IsIndexed_QNAME)) {
                                    object = (Boolean) ((JAXRPCDeserializer) myns2__boolean__boolean_Boolean_Serializer).deserialize(ns1_IsIndexed_QNAME,
                                            reader, context);
                                    if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                    eng_attrib.setIsIndexed((Boolean) object);
                                    reader.nextElementContent();
                                    qName = reader.getName();
                                    // The optional tail is Value, DisplayOrder, ClassID,
                                    // ValueString, ValueInteger, ValueDouble and ValueDate. Each
                                    // is tried exactly once, in this order, so any of them may be
                                    // left out but none may appear out of order or twice.
                                    if (reader.getState() == XMLReader.START && qName.equals(ns1_Value_QNAME)) {
                                        object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_Value_QNAME,
                                                reader, context);
                                        if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                        eng_attrib.setValue((String) object);
                                        reader.nextElementContent();
                                    }
                                    qName = reader.getName();
                                    if (reader.getState() == XMLReader.START && qName.equals(ns1_DisplayOrder_QNAME)) {
                                        object = (Integer) ((JAXRPCDeserializer) myns2__int__int_Int_Serializer).deserialize(ns1_DisplayOrder_QNAME, reader,
                                                context);
                                        if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                        eng_attrib.setDisplayOrder((Integer) object);
                                        reader.nextElementContent();
                                    }
                                    qName = reader.getName();
                                    if (reader.getState() == XMLReader.START && qName.equals(ns1_ClassID_QNAME)) {
                                        object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_ClassID_QNAME,
                                                reader, context);
                                        if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                        eng_attrib.setClassID((String) object);
                                        reader.nextElementContent();
                                    }
                                    qName = reader.getName();
                                    if (reader.getState() == XMLReader.START && qName.equals(ns1_ValueString_QNAME)) {
                                        object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_ValueString_QNAME,
                                                reader, context);
                                        if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                        eng_attrib.setValueString((String) object);
                                        reader.nextElementContent();
                                    }
                                    qName = reader.getName();
                                    if (reader.getState() == XMLReader.START && qName.equals(ns1_ValueInteger_QNAME)) {
                                        object = (Integer) ((JAXRPCDeserializer) myns2__int__int_Int_Serializer).deserialize(ns1_ValueInteger_QNAME, reader,
                                                context);
                                        if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                        eng_attrib.setValueInteger((Integer) object);
                                        reader.nextElementContent();
                                    }
                                    qName = reader.getName();
                                    if (reader.getState() == XMLReader.START && qName.equals(ns1_ValueDouble_QNAME)) {
                                        object = (Double) ((JAXRPCDeserializer) myns2__double__double_Double_Serializer).deserialize(ns1_ValueDouble_QNAME, reader,
                                                context);
                                        if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                        eng_attrib.setValueDouble((Double) object);
                                        reader.nextElementContent();
                                    }
                                    qName = reader.getName();
                                    if (reader.getState() == XMLReader.START && qName.equals(ns1_ValueDate_QNAME)) {
                                        object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_ValueDate_QNAME,
                                                reader, context);
                                        if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                        eng_attrib.setValueDate((String) object);
                                        reader.nextElementContent();
                                    }
                                    // Requires the outer end tag next, so an unknown, repeated or
                                    // misplaced child fails here. Example: a body with ValueDate
                                    // followed by Value reads ValueDate, but Value's check has
                                    // already passed. The reader is left on Value's start tag and
                                    // this check throws.
                                    XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
                                } else {
                                    // Reached when Size is followed by a start tag with another
                                    // name. The arguments are the expected name and the name
                                    // found.
                                    throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_IsIndexed_QNAME, reader.getName() });
                                }
                            } else {
                                // Reached when no start tag follows Size, for instance when the
                                // outer end tag comes directly after it.
                                throw new DeserializationException("literal.expectedElementName", (reader.getName()).toString());
                            }
                        } else {
                            // Reached when Type is followed by a start tag other than Size.
                            throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_Size_QNAME, reader.getName() });
                        }

                    } else {
                        // Reached when no start tag follows Type.
                        throw new DeserializationException("literal.expectedElementName", (reader.getName()).toString());
                    }

            } else {
                // Reached when the first child left after the optional leading three is not Type,
                // for example Size or an unknown element.
                throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_Type_QNAME, reader.getName() });
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", (reader.getName()).toString());
        }

        // Fields whose elements were absent keep whatever the new object was created with.
        return eng_attrib;
    }

    /**
     * Writes no XML attributes. The cast only makes an object of the wrong type fail with
     * ClassCastException.
     */
    public void doSerializeAttributes(Object object, XMLWriter writer, SOAPSerializationContext context) throws Exception {

        EngExecAttribute eng_attrib = (EngExecAttribute) object;
    }

    /**
     * Writes the elements in the order doDeserialize expects, leaving out null optional strings. The int,
     * boolean and double fields are boxed for the generic serializers, so a zero or false is
     * written rather than omitted.
     */
    public void doSerialize(Object object, XMLWriter writer, SOAPSerializationContext context) throws Exception {

        EngExecAttribute eng_attrib = (EngExecAttribute) object;
        // js is the string serializer under a shorter name. The later string writes cast the field
        // again, with the same effect.
        JAXRPCSerializer js = (JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer;
        // A null optional string is skipped entirely, which doDeserialize accepts because that
        // element is optional there.
        if (eng_attrib.getID() != null) js.serialize(eng_attrib.getID(), ns1_ID_QNAME, null, writer, context);

        if (eng_attrib.getName() != null) ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(eng_attrib.getName(), ns1_Name_QNAME, null, writer, context);
        if (eng_attrib.getDisplayName() != null) ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(eng_attrib.getDisplayName(), ns1_DisplayName_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(eng_attrib.getType(), ns1_Type_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2__int__int_Int_Serializer).serialize(new Integer(eng_attrib.getSize()), ns1_Size_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2__boolean__boolean_Boolean_Serializer).serialize(new Boolean(eng_attrib.isIsIndexed()), ns1_IsIndexed_QNAME, null, writer, context);
        // From Value onward, the writes must follow the order of doDeserialize's optional tail. If
        // they did not, the reading side would pass over the misplaced element and then fail its
        // end-tag check.
        if (eng_attrib.getValue() != null) ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(eng_attrib.getValue(), ns1_Value_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2__int__int_Int_Serializer).serialize(new Integer(eng_attrib.getDisplayOrder()), ns1_DisplayOrder_QNAME, null, writer, context);
        if (eng_attrib.getClassID() != null) ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(eng_attrib.getClassID(), ns1_ClassID_QNAME, null, writer, context);
        if (eng_attrib.getValueString() != null) ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(eng_attrib.getValueString(), ns1_ValueString_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2__int__int_Int_Serializer).serialize(new Integer(eng_attrib.getValueInteger()), ns1_ValueInteger_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2__double__double_Double_Serializer).serialize(new Double(eng_attrib.getValueDouble()), ns1_ValueDouble_QNAME, null, writer, context);
        // ValueDate is written last, matching the final optional check before the reader verifies
        // the end tag.
        if (eng_attrib.getValueDate() != null) ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(eng_attrib.getValueDate(), ns1_ValueDate_QNAME, null, writer, context);
    }

}
