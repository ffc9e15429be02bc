/*
 * Converts QueryRequest to and from literal XML for the JAX-RPC runtime. initialize pulls four
 * serializers from the registry and stores them for reuse: ArrayOfArchiveAttribute, schema string,
 * schema int and schema boolean. It has to run before any reading or writing. doDeserialize reads
 * seven children in a fixed order: the first three may be absent, the last four must appear, and
 * none may decode to null. doSerialize writes the same seven in the same order, boxing the int and
 * boolean fields.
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
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class QueryRequest_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    private static final QName ns1_ReturnAttributes_QNAME = new QName("http://www.GTOhio.com/API", "ReturnAttributes");
    private static final QName ns1_ArrayOfArchiveAttribute_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "ArrayOfArchiveAttribute");
    private CombinedSerializer myArrayOfArchiveAttribute_LiteralSerializer;
    private static final QName ns1_CategoryID_QNAME = new QName("http://www.GTOhio.com/API", "CategoryID");
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Shared by the four string children: CategoryID, SearchCondition, QueryLanguage and
     * DocumentStatusFilter.
     */
    private CombinedSerializer myns2_string__java_lang_String_String_Serializer;
    private static final QName ns1_SearchCondition_QNAME = new QName("http://www.GTOhio.com/API", "SearchCondition");
    private static final QName ns1_QueryLanguage_QNAME = new QName("http://www.GTOhio.com/API", "QueryLanguage");
    private static final QName ns1_MaxRecords_QNAME = new QName("http://www.GTOhio.com/API", "MaxRecords");
    private static final QName ns2_int_TYPE_QNAME = SchemaConstants.QNAME_TYPE_INT;
    private CombinedSerializer myns2__int__int_Int_Serializer;
    private static final QName ns1_LatestRevision_QNAME = new QName("http://www.GTOhio.com/API", "LatestRevision");
    private static final QName ns2_boolean_TYPE_QNAME = SchemaConstants.QNAME_TYPE_BOOLEAN;
    private CombinedSerializer myns2__boolean__boolean_Boolean_Serializer;
    private static final QName ns1_DocumentStatusFilter_QNAME = new QName("http://www.GTOhio.com/API", "DocumentStatusFilter");
    
    public QueryRequest_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        // Non-primitive Class objects are resolved once and cached in the static fields declared
        // below.
        myArrayOfArchiveAttribute_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", arrayOfArchiveAttributeClass==null?(arrayOfArchiveAttributeClass=classForName("com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute")):arrayOfArchiveAttributeClass, ns1_ArrayOfArchiveAttribute_TYPE_QNAME);
        myns2_string__java_lang_String_String_Serializer = (CombinedSerializer)registry.getSerializer("", stringClass==null?(stringClass=classForName("java.lang.String")):stringClass, ns2_string_TYPE_QNAME);
        // MaxRecords and LatestRevision use serializers registered against the primitive classes,
        // so no name lookup is needed.
        myns2__int__int_Int_Serializer = (CombinedSerializer)registry.getSerializer("", int.class, ns2_int_TYPE_QNAME);
        myns2__boolean__boolean_Boolean_Serializer = (CombinedSerializer)registry.getSerializer("", boolean.class, ns2_boolean_TYPE_QNAME);
    }
    
    public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, SOAPDeserializationContext context) throws java.lang.Exception {
        QueryRequest instance = new QueryRequest();
        java.lang.Object member = null;
        javax.xml.namespace.QName elementName = null;
        // Moves to the first child; an empty wrapper reaches its END state, passes the optional
        // tests and fails at the first required check.
        reader.nextElementContent();
        elementName = reader.getName();
        // Each optional test consumes only a matching START, so a missing element leaves the
        // reader in place for the next test. With ReturnAttributes and CategoryID both omitted,
        // both tests fail on SearchCondition, which the third test then reads.
        if (reader.getState() == XMLReader.START && elementName.equals(ns1_ReturnAttributes_QNAME)) {
            member = ((JAXRPCDeserializer)myArrayOfArchiveAttribute_LiteralSerializer).deserialize(ns1_ReturnAttributes_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setReturnAttributes((ArrayOfArchiveAttribute)member);
            reader.nextElementContent();
        }
        // getName reports whatever element the reader now sits on, whether or not the previous
        // test consumed anything.
        QName qname = reader.getName();
        if (reader.getState() == XMLReader.START && qname.equals(ns1_CategoryID_QNAME)) {
            member = ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_CategoryID_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setCategoryID((java.lang.String)member);
            reader.nextElementContent();
        }
        QName qname_2 = reader.getName();
        if (reader.getState() == XMLReader.START && qname_2.equals(ns1_SearchCondition_QNAME)) {
            member = ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_SearchCondition_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setSearchCondition((java.lang.String)member);
            reader.nextElementContent();
        }
        // the remaining elements are required
        QName qname_3 = reader.getName();
        // A non-START state, such as the wrapper's END when QueryLanguage is missing, throws
        // expectedElementName. A START with another name throws unexpectedElementName, naming the
        // expected and the found element.
        if (reader.getState() == XMLReader.START) {
            if (qname_3.equals(ns1_QueryLanguage_QNAME)) {
                member = ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_QueryLanguage_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                instance.setQueryLanguage((java.lang.String)member);
                reader.nextElementContent();
            } else {
                // An optional element out of order lands here. For example, CategoryID after
                // SearchCondition matches no optional test and fails with QueryLanguage expected
                // and CategoryID found.
                throw new DeserializationException("literal.unexpectedElementName", new java.lang.Object[] {ns1_QueryLanguage_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        QName qname_4 = reader.getName();
        if (reader.getState() == XMLReader.START) {
            if (qname_4.equals(ns1_MaxRecords_QNAME)) {
                member = ((JAXRPCDeserializer)myns2__int__int_Int_Serializer).deserialize(ns1_MaxRecords_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                // The int serializer returns an Integer that is unboxed here; the code applies no
                // further limit to maxRecords.
                instance.setMaxRecords(((java.lang.Integer)member).intValue());
                reader.nextElementContent();
            } else {
                throw new DeserializationException("literal.unexpectedElementName", new java.lang.Object[] {ns1_MaxRecords_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        QName qname_5 = reader.getName();
        if (reader.getState() == XMLReader.START) {
            if (qname_5.equals(ns1_LatestRevision_QNAME)) {
                member = ((JAXRPCDeserializer)myns2__boolean__boolean_Boolean_Serializer).deserialize(ns1_LatestRevision_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                // Unboxed from the Boolean returned by the boolean serializer.
                instance.setLatestRevision(((java.lang.Boolean)member).booleanValue());
                reader.nextElementContent();
            } else {
                throw new DeserializationException("literal.unexpectedElementName", new java.lang.Object[] {ns1_LatestRevision_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        // DocumentStatusFilter is the last required child; after it the wrapper must close.
        QName qname_6 = reader.getName();
        if (reader.getState() == XMLReader.START) {
            if (qname_6.equals(ns1_DocumentStatusFilter_QNAME)) {
                member = ((JAXRPCDeserializer)myns2_string__java_lang_String_String_Serializer).deserialize(ns1_DocumentStatusFilter_QNAME, reader, context);
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                instance.setDocumentStatusFilter((java.lang.String)member);
                reader.nextElementContent();
            } else {
                throw new DeserializationException("literal.unexpectedElementName", new java.lang.Object[] {ns1_DocumentStatusFilter_QNAME, reader.getName()});
            }
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        // Any extra element after DocumentStatusFilter leaves the reader on a START and fails this
        // check.
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }
    
    /**
     * Writes no attributes; the cast only enforces the argument type.
     */
    public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        QueryRequest instance = (QueryRequest)obj;
    }
    
    /**
     * The write order must match the read order in doDeserialize. Object fields are passed exactly
     * as their getters return them, null included, while maxRecords and latestRevision are wrapped
     * in Integer and Boolean for the object-based serialize calls.
     */
    public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, SOAPSerializationContext context) throws java.lang.Exception {
        QueryRequest instance = (QueryRequest)obj;
        ((JAXRPCSerializer)myArrayOfArchiveAttribute_LiteralSerializer).serialize(instance.getReturnAttributes(), ns1_ReturnAttributes_QNAME, null, writer, context);
        ((JAXRPCSerializer)myns2_string__java_lang_String_String_Serializer).serialize(instance.getCategoryID(), ns1_CategoryID_QNAME, null, writer, context);
        ((JAXRPCSerializer)myns2_string__java_lang_String_String_Serializer).serialize(instance.getSearchCondition(), ns1_SearchCondition_QNAME, null, writer, context);
        ((JAXRPCSerializer)myns2_string__java_lang_String_String_Serializer).serialize(instance.getQueryLanguage(), ns1_QueryLanguage_QNAME, null, writer, context);
        ((JAXRPCSerializer)myns2__int__int_Int_Serializer).serialize(new Integer(instance.getMaxRecords()), ns1_MaxRecords_QNAME, null, writer, context);
        ((JAXRPCSerializer)myns2__boolean__boolean_Boolean_Serializer).serialize(new Boolean(instance.isLatestRevision()), ns1_LatestRevision_QNAME, null, writer, context);
        ((JAXRPCSerializer)myns2_string__java_lang_String_String_Serializer).serialize(instance.getDocumentStatusFilter(), ns1_DocumentStatusFilter_QNAME, null, writer, context);
    }
    
    /**
     * Filled lazily by initialize and shared by every instance of this serializer.
     */
    static java.lang.Class arrayOfArchiveAttributeClass;
    static java.lang.Class stringClass;
    
    /**
     * Rethrows a missing class as NoClassDefFoundError, keeping the original message.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
