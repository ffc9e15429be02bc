/*
 * Converts EngExecCategory objects to and from literal XML child elements for the SOAP runtime.
 * initialize must run first; it fetches the string, int and boolean serializers from the registry
 * into instance fields that both directions use. doDeserialize walks the children in one fixed
 * order and throws DeserializationException for a missing required element, a null value or
 * trailing content. doSerialize writes all seven elements in the same order.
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
 * Implements Initializable so the registry can supply the three serializers after construction;
 * they are null until then.
 */
public class EngExecCategory_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    /**
     * Child element names in one namespace. Matching uses QName.equals, so both the namespace and
     * the local name must agree.
     */
    private static final QName ns1_ID_QNAME = new QName("http://www.GTOhio.com/API", "ID");
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Shared by ID, Name, Description and ParentCategoryID.
     */
    private CombinedSerializer myns2_string__java_lang_String_String_Serializer;
    private static final QName ns1_Name_QNAME = new QName("http://www.GTOhio.com/API", "Name");
    private static final QName ns1_Description_QNAME = new QName("http://www.GTOhio.com/API", "Description");
    private static final QName ns1_Type_QNAME = new QName("http://www.GTOhio.com/API", "Type");
    private static final QName ns2_int_TYPE_QNAME = SchemaConstants.QNAME_TYPE_INT;
    /**
     * Used for Type and AttributesDefinedCount, so Type is read and written as an integer here.
     */
    private CombinedSerializer myns2__int__int_Int_Serializer;
    private static final QName ns1_DuplicateCheckingEnabled_QNAME = new QName("http://www.GTOhio.com/API", "DuplicateCheckingEnabled");
    private static final QName ns2_boolean_TYPE_QNAME = SchemaConstants.QNAME_TYPE_BOOLEAN;
    /**
     * Used only for DuplicateCheckingEnabled.
     */
    private CombinedSerializer myns2__boolean__boolean_Boolean_Serializer;
    private static final QName ns1_AttributesDefinedCount_QNAME = new QName("http://www.GTOhio.com/API", "AttributesDefinedCount");
    private static final QName ns1_ParentCategoryID_QNAME = new QName("http://www.GTOhio.com/API", "ParentCategoryID");

    public EngExecCategory_LiteralSerializer(QName qName, String encodingStyle) {
        super(qName, true, encodingStyle);
    }

    /**
     * Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so the lookup can
     * be used inline in initialize.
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
     * Must run before doSerialize or doDeserialize. String is looked up by its class object, and
     * int and boolean by Integer.TYPE and Boolean.TYPE, each with its XSD type QName.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        
        myns2_string__java_lang_String_String_Serializer = (CombinedSerializer) registry.getSerializer("", (stringClass == null ? (stringClass = classForName("java.lang.String")) :
                stringClass), ns2_string_TYPE_QNAME);
        myns2__int__int_Int_Serializer = (CombinedSerializer) registry.getSerializer("", (Integer.TYPE), ns2_int_TYPE_QNAME);
        myns2__boolean__boolean_Boolean_Serializer = (CombinedSerializer) registry.getSerializer("", Boolean.TYPE, ns2_boolean_TYPE_QNAME);
    }

    /**
     * ID, Name, Description and ParentCategoryID are optional. Type, DuplicateCheckingEnabled and
     * AttributesDefinedCount are required, in that order.
     * Example: ID, Type, AttributesDefinedCount fails with unexpectedElementName, expecting
     * DuplicateCheckingEnabled.
     */
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        EngExecCategory cat = new EngExecCategory();
        Object object = null;
        // Advances from the outer start tag to the first child, or to the end tag of an empty
        // element.
        reader.nextElementContent();
        QName qName = reader.getName();
        // Each optional element is read only when the reader is on a start tag with exactly this
        // name. Otherwise the reader stays put for the next check.
        if (reader.getState() == XMLReader.START && qName.equals(ns1_ID_QNAME)) {
            object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_ID_QNAME, reader,
                    context);
            // A null result is rejected rather than stored in the category.
            if (object == null) throw new DeserializationException("literal.unexpectedNull");
            cat.setID((String) object);
            reader.nextElementContent();
        }
        qName = reader.getName();
        if (reader.getState() == XMLReader.START && qName.equals(ns1_Name_QNAME)) {
            object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_Name_QNAME, reader,
                    context);
            if (object == null) throw new DeserializationException("literal.unexpectedNull");
            cat.setName((String) object);
            reader.nextElementContent();
        }
        qName = reader.getName();
        if (reader.getState() == XMLReader.START && qName.equals(ns1_Description_QNAME)) {
            object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_Description_QNAME,
                    reader, context);
            if (object == null) throw new DeserializationException("literal.unexpectedNull");
            cat.setDescription((String) object);
            reader.nextElementContent();
        }
        qName = reader.getName();
        // The required elements nest three deep, and each else below reports whether the reader
        // was not on a start tag or had the wrong name. Example: a body holding only ID leaves the
        // reader on the outer end tag after ID, so the outermost else throws
        // literal.expectedElementName.
        if (reader.getState() == XMLReader.START) {
            if (qName.equals(ns1_Type_QNAME)) {
                object = (Integer) ((JAXRPCDeserializer) myns2__int__int_Int_Serializer).deserialize(ns1_Type_QNAME, reader,
                        context);
                if (object == null) throw new DeserializationException("literal.unexpectedNull");
                cat.setType((Integer) object);
                reader.nextElementContent();
                qName = reader.getName();
                if (reader.getState() == XMLReader.START) {
                    if (qName.equals(ns1_DuplicateCheckingEnabled_QNAME)) {
                        object = (Boolean) ((JAXRPCDeserializer) myns2__boolean__boolean_Boolean_Serializer).deserialize(ns1_DuplicateCheckingEnabled_QNAME,
                                reader, context);
                        if (object == null) throw new DeserializationException("literal.unexpectedNull");
                        cat.setDuplicateCheckingEnabled((Boolean) object);
                        reader.nextElementContent();
                        qName = reader.getName();
                        if (reader.getState() == XMLReader.START) {
                            if (qName.equals(ns1_AttributesDefinedCount_QNAME)) {
                                object = (Integer) ((JAXRPCDeserializer) myns2__int__int_Int_Serializer).deserialize(ns1_AttributesDefinedCount_QNAME, reader,
                                        context);
                                if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                cat.setAttributesDefinedCount((Integer) object);
                                reader.nextElementContent();
                                qName = reader.getName();
                                // ParentCategoryID is the only element allowed after the three
                                // required ones.
                                if (reader.getState() == XMLReader.START && qName.equals(ns1_ParentCategoryID_QNAME)) {
                                    object = (String) ((JAXRPCDeserializer) myns2_string__java_lang_String_String_Serializer).deserialize(ns1_ParentCategoryID_QNAME,
                                            reader, context);
                                    if (object == null) throw new DeserializationException("literal.unexpectedNull");
                                    cat.setParentCategoryID((String) object);
                                    reader.nextElementContent();
                                }
                                // Demands the outer end tag next. Example: ParentCategoryID
                                // followed by Name fails here, since Name's optional check ran
                                // earlier and is not repeated.
                                XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
                            } else {
                                // Reached when DuplicateCheckingEnabled is followed by a start tag
                                // with another name. The arguments give the expected name and the
                                // name found.
                                throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_AttributesDefinedCount_QNAME, reader.getName() });
                            }
                        } else {
                            // Reached when no start tag follows DuplicateCheckingEnabled.
                            throw new DeserializationException("literal.expectedElementName", (reader.getName()).toString());
                        }

                    } else {
                        // Reached when Type is followed by a start tag other than
                        // DuplicateCheckingEnabled.
                        throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_DuplicateCheckingEnabled_QNAME, reader.getName() });
                    }
                } else {
                    // Reached when no start tag follows Type.
                    throw new DeserializationException("literal.expectedElementName", (reader.getName()).toString());
                }

            } else {
                // Reached when the first child after the optional leading three is not Type.
                throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_Type_QNAME, reader.getName() });
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", (reader.getName()).toString());
        }

        return cat;
    }

    /**
     * Writes no XML attributes. The cast only makes an object of the wrong type fail with
     * ClassCastException.
     */
    public void doSerializeAttributes(Object object, XMLWriter writer, SOAPSerializationContext context) throws Exception {

        EngExecCategory cat = (EngExecCategory) object;
    }

    public void doSerialize(Object object, XMLWriter writer, SOAPSerializationContext context) throws Exception {

        EngExecCategory cat = (EngExecCategory) object;
        JAXRPCSerializer js = (JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer;
                // Every element, including the optional strings, is written with no null check, so
                // the string serializer decides what a null value becomes. The order matches the
                // reading order in doDeserialize.
                js.serialize(cat.getID(), ns1_ID_QNAME, null, writer, context);

        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(cat.getName(), ns1_Name_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(cat.getDescription(), ns1_Description_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2__int__int_Int_Serializer).serialize(new Integer(cat.getType()), ns1_Type_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2__boolean__boolean_Boolean_Serializer).serialize(new Boolean(cat.isDuplicateCheckingEnabled()), ns1_DuplicateCheckingEnabled_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2__int__int_Int_Serializer).serialize(new Integer(cat.getAttributesDefinedCount()), ns1_AttributesDefinedCount_QNAME, null, writer, context);
        ((JAXRPCSerializer) myns2_string__java_lang_String_String_Serializer).serialize(cat.getParentCategoryID(), ns1_ParentCategoryID_QNAME, null, writer, context);
    }

}
