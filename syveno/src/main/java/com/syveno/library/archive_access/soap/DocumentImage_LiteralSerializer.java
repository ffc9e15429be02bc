/*
 * Converts a DocumentImage to and from a literal XML element whose children come in a fixed order:
 * an optional Image string, ImageTotalSize as a double, an optional OriginalFilename,
 * BytesReturned as a long, EndOfFile as a boolean and Offset as a long. The runtime must call
 * initialize first, because it fills the four member serializers that doDeserialize and
 * doSerialize hand each child to. doDeserialize walks the children with one reader cursor. It
 * accepts an optional child only when that child is next and fails at once on a missing or
 * misplaced required one, while doSerialize writes the same sequence so that its output reads
 * back.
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

public class DocumentImage_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable    
{
    private static final QName ns1_ImageTotalSize_QNAME =
        new QName("http://www.GTOhio.com/API", "ImageTotalSize");
    private static final QName ns1_Image_QNAME =
        new QName("http://www.GTOhio.com/API", "Image");
    private static final QName ns1_BytesReturned_QNAME =
        new QName("http://www.GTOhio.com/API", "BytesReturned");
    private static final QName ns1_Offset_QNAME =
        new QName("http://www.GTOhio.com/API", "Offset");
    private static final QName ns1_OriginalFilename_QNAME =
        new QName("http://www.GTOhio.com/API", "OriginalFilename");
    private static final QName ns1_EndOfFile_QNAME =
        new QName("http://www.GTOhio.com/API", "EndOfFile");
    
    /**
     * Member serializers looked up by initialize; they stay null until it runs, so serializing or
     * deserializing before then fails with a NullPointerException. The string serializer handles
     * both optional text children, and the long serializer handles both BytesReturned and Offset.
     */
    private CombinedSerializer stringSerializer;
    private CombinedSerializer doubleSerializer;
    private CombinedSerializer longSerializer;
    private CombinedSerializer booleanSerializer;
    
    public DocumentImage_LiteralSerializer(
        QName type,
        String encodingStyle)
    {
        super(type, true, encodingStyle);
    }
    
    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
        // Each lookup uses an empty encoding style and pairs a Java type with its XML Schema type.
        // Because the double, long and boolean lookups pass primitive class objects, those
        // serializers produce and accept boxed wrappers, which is why doDeserialize unboxes and
        // doSerialize boxes.
        stringSerializer = (CombinedSerializer) registry.getSerializer("",
            java.lang.String.class, 
            SchemaConstants.QNAME_TYPE_STRING);
        doubleSerializer = (CombinedSerializer) registry.getSerializer("",
            java.lang.Double.TYPE, 
            SchemaConstants.QNAME_TYPE_DOUBLE);
        longSerializer = (CombinedSerializer) registry.getSerializer("",
            java.lang.Long.TYPE, 
            SchemaConstants.QNAME_TYPE_LONG);
        booleanSerializer = (CombinedSerializer) registry.getSerializer("",
            java.lang.Boolean.TYPE, 
            SchemaConstants.QNAME_TYPE_BOOLEAN);
    }
    
    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) 
        throws Exception
    {
        DocumentImage instance = new DocumentImage();
        Object member=null;
        QName elementQName=null;
        
        // Image is optional
        reader.nextElementContent();
        // The cursor is now on the first child. If that child is not Image, nothing is consumed
        // and the same element is checked as ImageTotalSize next; for example, a message starting
        // with ImageTotalSize skips this block and passes the required check below.
        elementQName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementQName.equals(ns1_Image_QNAME))
            {
            member = stringSerializer.
                deserialize(ns1_Image_QNAME, reader, context);
            // An Image element that is present but yields null is rejected, so optional here means
            // the element may be left out, not that it may carry no value.
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setImage(
                ((java.lang.String) member));
            // Moves past the member just read so that the next check sees the following sibling.
            reader.nextElementContent();
        }
        elementQName = reader.getName();
        // A required child must be next. If the cursor is not on a start tag, for example on the
        // parent's end tag because ImageTotalSize is missing, this reports expectedElementName; if
        // another element sits there, such as BytesReturned, the error carries both the expected
        // name and the name found.
        if (reader.getState() != XMLReader.START)
            {
        throw new DeserializationException(
                "literal.expectedElementName", reader.getName().toString());
            }
        if (!elementQName.equals(ns1_ImageTotalSize_QNAME))
            {
        throw new DeserializationException(
                "literal.unexpectedElementName",  new Object[] {ns1_ImageTotalSize_QNAME, reader.getName()});
            }
        member = doubleSerializer.
            deserialize(ns1_ImageTotalSize_QNAME, reader, context);
        if (member == null) {
            throw new DeserializationException("literal.unexpectedNull");
        }
        // Unboxes the Double from the primitive double serializer; the cast depends on the
        // registry lookup made in initialize.
        instance.setImageTotalSize(
            ((java.lang.Double) member).doubleValue());
        // OriginalFilename is optional
        reader.nextElementContent();
        // Same optional pattern as Image: OriginalFilename is consumed only when it directly
        // follows ImageTotalSize, and otherwise the cursor stays put for the BytesReturned check.
        elementQName = reader.getName();
        if (reader.getState() == XMLReader.START &&
            elementQName.equals(ns1_OriginalFilename_QNAME))
            {
            member = stringSerializer.
                deserialize(ns1_OriginalFilename_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setOriginalFilename(
                ((java.lang.String) member));
            reader.nextElementContent();
        }
        elementQName = reader.getName();
        if (reader.getState() != XMLReader.START)
            {
        throw new DeserializationException(
                "literal.expectedElementName", reader.getName().toString());
            }
        if (!elementQName.equals(ns1_BytesReturned_QNAME))
            {
        throw new DeserializationException(
                "literal.unexpectedElementName",  new Object[] {ns1_BytesReturned_QNAME, reader.getName()});
            }
        member = longSerializer.
            deserialize(ns1_BytesReturned_QNAME, reader, context);
        if (member == null) {
            throw new DeserializationException("literal.unexpectedNull");
        }
        instance.setBytesReturned(
            ((java.lang.Long) member).longValue());
        reader.nextElementContent();
        elementQName = reader.getName();
        if (reader.getState() != XMLReader.START)
            {
        throw new DeserializationException(
                "literal.expectedElementName", reader.getName().toString());
            }
        if (!elementQName.equals(ns1_EndOfFile_QNAME))
            {
        throw new DeserializationException(
                "literal.unexpectedElementName",  new Object[] {ns1_EndOfFile_QNAME, reader.getName()});
            }
        member = booleanSerializer.
            deserialize(ns1_EndOfFile_QNAME, reader, context);
        if (member == null) {
            throw new DeserializationException("literal.unexpectedNull");
        }
        instance.setEndOfFile(
            ((java.lang.Boolean) member).booleanValue());
        reader.nextElementContent();
        elementQName = reader.getName();
        if (reader.getState() != XMLReader.START)
            {
        throw new DeserializationException(
                "literal.expectedElementName", reader.getName().toString());
            }
        if (!elementQName.equals(ns1_Offset_QNAME))
            {
        throw new DeserializationException(
                "literal.unexpectedElementName",  new Object[] {ns1_Offset_QNAME, reader.getName()});
            }
        member = longSerializer.
            deserialize(ns1_Offset_QNAME, reader, context);
        if (member == null) {
            throw new DeserializationException("literal.unexpectedNull");
        }
        instance.setOffset(
            ((java.lang.Long) member).longValue());
        reader.nextElementContent();
        // After Offset only the parent's end tag may follow, so any extra child element makes this
        // state check throw.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        
        return instance;
    }
    
    public void doSerializeAttributes(Object obj,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        // Writes no attributes; the cast only confirms that the object is a DocumentImage and
        // throws ClassCastException otherwise.
        DocumentImage instance = (DocumentImage) obj;
        
    }
    
    /**
     * Writes the elements in the order doDeserialize expects. Image and OriginalFilename are
     * optional, as doDeserialize treats them, and are omitted when their getters return null.
     */
    public void doSerialize(Object obj,
        XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception
    {
        DocumentImage instance = (DocumentImage) obj;
        
        // A null string is left out rather than written, which keeps the output acceptable to
        // doDeserialize, where a present element that yields null is an error.
        if (instance.getImage() != null) {
        stringSerializer.serialize(
            instance.getImage(),
            ns1_Image_QNAME, null,
            writer, context);
        }
        // Primitive fields have no null state, so they are always written, each boxed into a new
        // wrapper for its member serializer, in the positions doDeserialize requires.
        doubleSerializer.serialize(
            new java.lang.Double(instance.getImageTotalSize()),
            ns1_ImageTotalSize_QNAME, null,
            writer, context);
        if (instance.getOriginalFilename() != null) {
        stringSerializer.serialize(
            instance.getOriginalFilename(),
            ns1_OriginalFilename_QNAME, null,
            writer, context);
        }
        longSerializer.serialize(
            new java.lang.Long(instance.getBytesReturned()),
            ns1_BytesReturned_QNAME, null,
            writer, context);
        booleanSerializer.serialize(
            new java.lang.Boolean(instance.isEndOfFile()),
            ns1_EndOfFile_QNAME, null,
            writer, context);
        longSerializer.serialize(
            new java.lang.Long(instance.getOffset()),
            ns1_Offset_QNAME, null,
            writer, context);
        
    }
    
}
