/*
 * Converts a Document to and from a literal XML element whose children must appear in this order:
 * optional ID, Name, Number and Revision strings, a required SheetNumber int, a required HasImage
 * boolean, and an optional ResultAttributes list handled by a nested array serializer. initialize
 * has to run before use, because it fills the four member serializers the other methods delegate
 * to. doDeserialize advances a single reader cursor through the children, and doSerialize emits
 * them in the same sequence while skipping null optional values, so what one writes the other can
 * read.
 */
package com.syveno.library.archive_access.soap;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class Document_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable    
{
    private static final QName ns1_HasImage_QNAME =
        new QName("http://www.GTOhio.com/API", "HasImage");
    private static final QName ns1_ID_QNAME =
        new QName("http://www.GTOhio.com/API", "ID");
    private static final QName ns1_Number_QNAME =
        new QName("http://www.GTOhio.com/API", "Number");
    private static final QName ns1_Name_QNAME =
        new QName("http://www.GTOhio.com/API", "Name");
    private static final QName ns1_Revision_QNAME =
        new QName("http://www.GTOhio.com/API", "Revision");
    private static final QName ns1_ResultAttributes_QNAME =
        new QName("http://www.GTOhio.com/API", "ResultAttributes");
    private static final QName ns1_SheetNumber_QNAME =
        new QName("http://www.GTOhio.com/API", "SheetNumber");
    
    /**
     * Filled by initialize and null until then. The string serializer serves all four optional
     * text children, and the array serializer handles the nested ResultAttributes element and its
     * contents.
     */
    private CombinedSerializer stringSerializer;
    private CombinedSerializer intSerializer;
    private CombinedSerializer booleanSerializer;
    private CombinedSerializer arrayOfArchiveAttributeSerializer;
    
    public Document_LiteralSerializer(
        QName type,
        String encodingStyle)
    {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
        stringSerializer = (CombinedSerializer) registry.getSerializer("",
            java.lang.String.class, 
            SchemaConstants.QNAME_TYPE_STRING);
        // Primitive int and boolean class objects mean these serializers yield and accept Integer
        // and Boolean wrappers, which doDeserialize unboxes and doSerialize creates.
        intSerializer = (CombinedSerializer) registry.getSerializer("",
            java.lang.Integer.TYPE, 
            SchemaConstants.QNAME_TYPE_INT);
        booleanSerializer = (CombinedSerializer) registry.getSerializer("",
            java.lang.Boolean.TYPE, 
            SchemaConstants.QNAME_TYPE_BOOLEAN);
        // Looked up by its Java class and a schema type name in the service namespace rather than
        // a built-in schema constant, so this depends on the registry holding a mapping for that
        // type.
        arrayOfArchiveAttributeSerializer = (CombinedSerializer) registry.getSerializer("",
            com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute.class, 
            new javax.xml.namespace.QName("http://www.GTOhio.com/API", "ArrayOfArchiveAttribute"));
        
    }
    
    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) 
        throws Exception
    {
        Document instance = new Document();
        Object member=null;
        QName elementQName=null;
        
        // ID, Name, Number and Revision are optional
        reader.nextElementContent();
        // Each of the four optional checks either consumes its element and advances, or leaves the
        // cursor for the next check, so the optional strings are recognized only in the order ID,
        // Name, Number, Revision. For example, with children Name then ID, the ID check is skipped
        // and Name is read. Number and Revision then do not match ID, and the SheetNumber check
        // below fails with unexpectedElementName naming SheetNumber and ID.
        elementQName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementQName.equals(ns1_ID_QNAME))
            {
            member = stringSerializer.
                deserialize(ns1_ID_QNAME, reader, context);
            // A present optional element that yields null is rejected; leaving the element out is
            // the only way to send no value.
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setID(
                ((java.lang.String) member));
            reader.nextElementContent();
        }
        elementQName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementQName.equals(ns1_Name_QNAME))
            {
            member = stringSerializer.
                deserialize(ns1_Name_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setName(
                ((java.lang.String) member));
            reader.nextElementContent();
        }
        elementQName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementQName.equals(ns1_Number_QNAME))
            {
            member = stringSerializer.
                deserialize(ns1_Number_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setNumber(
                ((java.lang.String) member));
            reader.nextElementContent();
        }
        elementQName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementQName.equals(ns1_Revision_QNAME))
            {
            member = stringSerializer.
                deserialize(ns1_Revision_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setRevision(
                ((java.lang.String) member));
            reader.nextElementContent();
        }
        elementQName = reader.getName();
        // SheetNumber is the first required child. If the optional run ended on the parent's end
        // tag, the error is expectedElementName; if it ended on any other element, the error names
        // both SheetNumber and that element.
        if (reader.getState() != XMLReader.START)
            {
        throw new DeserializationException(
                "literal.expectedElementName", reader.getName().toString());
            }
        if (!elementQName.equals(ns1_SheetNumber_QNAME))
            {
        throw new DeserializationException(
                "literal.unexpectedElementName",  new Object[] {ns1_SheetNumber_QNAME, reader.getName()});
            }
        member = intSerializer.
            deserialize(ns1_SheetNumber_QNAME, reader, context);
        if (member == null) {
            throw new DeserializationException("literal.unexpectedNull");
        }
        instance.setSheetNumber(
            ((java.lang.Integer) member).intValue());
        reader.nextElementContent();
        elementQName = reader.getName();
        if (reader.getState() != XMLReader.START)
            {
        throw new DeserializationException(
                "literal.expectedElementName", reader.getName().toString());
            }
        if (!elementQName.equals(ns1_HasImage_QNAME))
            {
        throw new DeserializationException(
                "literal.unexpectedElementName",  new Object[] {ns1_HasImage_QNAME, reader.getName()});
            }
        member = booleanSerializer.
            deserialize(ns1_HasImage_QNAME, reader, context);
        if (member == null) {
            throw new DeserializationException("literal.unexpectedNull");
        }
        instance.setHasImage(
            ((java.lang.Boolean) member).booleanValue());
        reader.nextElementContent();
        elementQName = reader.getName();
        // ResultAttributes is optional and last. When it is absent, the cursor is already on the
        // end tag and the END check below passes; when it is present, it must directly follow
        // HasImage.
        if (reader.getState() == XMLReader.START &&
            elementQName.equals(ns1_ResultAttributes_QNAME))
            {
            member = arrayOfArchiveAttributeSerializer.
                deserialize(ns1_ResultAttributes_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setResultAttributes(
                ((com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute) member));
            reader.nextElementContent();
            
        }
        // Only the parent's end tag may remain here, so a stray or repeated child, such as a
        // second HasImage, fails this check.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object obj,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        // No attributes are written; the cast only rejects objects that are not a Document.
        Document instance = (Document) obj;
        
    }
    
    /**
     * Writes the required elements always and each optional element only when its value is not
     * null. The order must stay in step with doDeserialize.
     */
    public void doSerialize(Object obj,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        Document instance = (Document) obj;
        
        // Each optional string is written only when it is non-null, and each braceless if covers
        // just the serialize call below it. Omitting the element is how doDeserialize expects a
        // missing value.
        if (instance.getID() != null)
        stringSerializer.serialize(
            instance.getID(),
            ns1_ID_QNAME, null,
            writer, context);
        if (instance.getName() != null)
        stringSerializer.serialize(
            instance.getName(),
            ns1_Name_QNAME, null,
            writer, context);
        if (instance.getNumber() != null)
        stringSerializer.serialize(
            instance.getNumber(),
            ns1_Number_QNAME, null,
            writer, context);
        if (instance.getRevision() != null)
        stringSerializer.serialize(
            instance.getRevision(),
            ns1_Revision_QNAME, null,
            writer, context);
        // SheetNumber and HasImage are primitives, so they are always written, each boxed into a
        // new wrapper. They sit between the optional strings and ResultAttributes to match the
        // read order.
        intSerializer.serialize(
            new java.lang.Integer(instance.getSheetNumber()),
            ns1_SheetNumber_QNAME, null,
            writer, context);
        booleanSerializer.serialize(
            new java.lang.Boolean(instance.isHasImage()),
            ns1_HasImage_QNAME, null,
            writer, context);
        // A null ResultAttributes is omitted, which doDeserialize accepts as the last optional
        // child; a non-null one is handed whole to the array serializer.
        if (instance.getResultAttributes() != null)
        arrayOfArchiveAttributeSerializer.serialize(
            instance.getResultAttributes(),
            ns1_ResultAttributes_QNAME, null,
            writer, context);
        
    }
    
}
