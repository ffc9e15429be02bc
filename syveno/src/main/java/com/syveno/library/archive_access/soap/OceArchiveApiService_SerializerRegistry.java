/*
 * Builds the type mapping registry that the archive SOAP client uses to turn its Java request,
 * response and data classes into literal XML and back. getRegistry starts from the standard
 * registry, takes the mapping for the empty encoding style and registers one serializer per pair
 * of Java class and XML type, mostly types in the service's API namespace plus a few XSD simple
 * types. Every registration goes through registerSerializer, which uses the one serializer object
 * for both writing and reading. The Class objects for the generated types are looked up by name on
 * first use and cached in static fields shared by all instances.
 */
package com.syveno.library.archive_access.soap;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;
import com.sun.xml.rpc.encoding.literal.LiteralFragmentSerializer;
import com.sun.xml.rpc.encoding.literal.LiteralSimpleTypeSerializer;
import com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDDoubleEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDIntEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDLongEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

/**
 * Implementing SerializerConstants gives the class the library's serialization constants without
 * qualifying them. The class holds no instance state, so any instance builds the same registry.
 */
public class OceArchiveApiService_SerializerRegistry implements SerializerConstants {

	/**
	 * Each call builds and returns a new registry with new serializer instances, so callers that
	 * want to share a registry must keep the result themselves. If any generated class named below
	 * cannot be loaded, the call ends with NoClassDefFoundError and returns nothing.
	 */
	public TypeMappingRegistry getRegistry() {
		// Starts from the library's standard registry so that the built-in mappings stay available
		// and the entries added below come on top of them.
		TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
		registry.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
		// The empty string is the encoding-style key that literal, non-SOAP-encoded use looks up.
		// Every registration in this method goes into this one mapping, which is why each
		// serializer below is also given "" as its encoding style.
		TypeMapping xmlTypeMapping = registry.getTypeMapping("");

		// The XML type name goes both into the serializer, which uses it when writing and checking
		// elements, and into the mapping as the lookup key, so the two must stay the same.
		QName _qname = new QName("http://www.GTOhio.com/API", "GetVersionInfoResponse");
		// The class reference uses lazy caching: the field is null on the first call, so class$
		// loads the class by name and the assignment stores it, and later calls use the stored
		// value. For example, engExecAttributeClass is filled at the first EngExecAttribute
		// registration and reused by the second one straight after it.
		Serializer _serializer = new GetVersionInfoResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getVersionInfoResponseClass == null ? (getVersionInfoResponseClass = class$("com.syveno.library.archive_access.soap.GetVersionInfoResponse")) : getVersionInfoResponseClass,
				_qname, _serializer);

		// Array wrapper types get their own generated serializers; the element types they contain,
		// such as EngExecAttribute, need their own entries as well.
		_qname = new QName("http://www.GTOhio.com/API", "ArrayOfArchiveAttribute");
		_serializer = new ArrayOfArchiveAttribute_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				arrayOfArchiveAttributeClass == null ? (arrayOfArchiveAttributeClass = class$("com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute")) : arrayOfArchiveAttributeClass,
				_qname, _serializer);

		// String has no generated serializer. A generic literal simple-type serializer with the
		// XSD string encoder maps it to xsd:string, and the type constant serves as both the
		// serializer's name and the mapping key.
		_serializer = new LiteralSimpleTypeSerializer(SchemaConstants.QNAME_TYPE_STRING, "", XSDStringEncoder.getInstance());
		registerSerializer(xmlTypeMapping,
				stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass,
				SchemaConstants.QNAME_TYPE_STRING, _serializer);

		// EngExecAttribute is registered twice, first under the API namespace.
		_qname = new QName("http://www.GTOhio.com/API", "EngExecAttribute");
		_serializer = new EngExecAttribute_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				engExecAttributeClass == null ? (engExecAttributeClass = class$("com.syveno.library.archive_access.soap.EngExecAttribute")) : engExecAttributeClass,
				_qname, _serializer);

		// The second registration uses an empty namespace, so values of this type are also looked
		// up as unqualified elements. Each entry gets its own serializer instance, built with the
		// QName it is registered under.
		_qname = new QName("", "EngExecAttribute");
		_serializer = new EngExecAttribute_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				engExecAttributeClass == null ? (engExecAttributeClass = class$("com.syveno.library.archive_access.soap.EngExecAttribute")) : engExecAttributeClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetImageByBlock");
		_serializer = new GetImageByBlock_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getImageByBlockClass == null ? (getImageByBlockClass = class$("com.syveno.library.archive_access.soap.GetImageByBlock")) : getImageByBlockClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "ArrayOfCategory");
		_serializer = new ArrayOfCategory_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				arrayOfCategoryClass == null ? (arrayOfCategoryClass = class$("com.syveno.library.archive_access.soap.ArrayOfCategory")) : arrayOfCategoryClass,
				_qname, _serializer);

		// Primitive long is given as long.class rather than through class$, because a primitive
		// class literal needs no loading by name. The same holds for int, boolean and double
		// further down.
		_serializer = new LiteralSimpleTypeSerializer(SchemaConstants.QNAME_TYPE_LONG, "", XSDLongEncoder.getInstance());
		registerSerializer(xmlTypeMapping, long.class, SchemaConstants.QNAME_TYPE_LONG, _serializer);

		// Maps primitive int to xsd:int with the XSD int encoder, following the same pattern as
		// long above.
		_serializer = new LiteralSimpleTypeSerializer(SchemaConstants.QNAME_TYPE_INT, "", XSDIntEncoder.getInstance());
		registerSerializer(xmlTypeMapping, int.class, SchemaConstants.QNAME_TYPE_INT, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "LogoutResponse");
		_serializer = new LogoutResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				logoutResponseClass == null ? (logoutResponseClass = class$("com.syveno.library.archive_access.soap.LogoutResponse")) : logoutResponseClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "VersionInfo");
		_serializer = new VersionInfo_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				versionInfoClass == null ? (versionInfoClass = class$("com.syveno.library.archive_access.soap.VersionInfo")) : versionInfoClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetCategoryListResponse");
		_serializer = new GetCategoryListResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getCategoryListResponseClass == null ? (getCategoryListResponseClass = class$("com.syveno.library.archive_access.soap.GetCategoryListResponse")) : getCategoryListResponseClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetErrorHelpResponse");
		_serializer = new GetErrorHelpResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getErrorHelpResponseClass == null ? (getErrorHelpResponseClass = class$("com.syveno.library.archive_access.soap.GetErrorHelpResponse")) : getErrorHelpResponseClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetImageResponse");
		_serializer = new GetImageResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getImageResponseClass == null ? (getImageResponseClass = class$("com.syveno.library.archive_access.soap.GetImageResponse")) : getImageResponseClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "QueryRequest");
		_serializer = new QueryRequest_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				queryRequestClass == null ? (queryRequestClass = class$("com.syveno.library.archive_access.soap.QueryRequest")) : queryRequestClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetImage");
		_serializer = new GetImage_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getImageClass == null ? (getImageClass = class$("com.syveno.library.archive_access.soap.GetImage")) : getImageClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "QueryResponse");
		_serializer = new QueryResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				queryResponseClass == null ? (queryResponseClass = class$("com.syveno.library.archive_access.soap.QueryResponse")) : queryResponseClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "ArrayOfString");
		_serializer = new ArrayOfString_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				arrayOfStringClass == null ? (arrayOfStringClass = class$("com.syveno.library.archive_access.soap.ArrayOfString")) : arrayOfStringClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetImageInformationResponse");
		_serializer = new GetImageInformationResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping, getImageInformationResponseClass == null ? (getImageInformationResponseClass = class$("com.syveno.library.archive_access.soap.GetImageInformationResponse")) : getImageInformationResponseClass,
				_qname, _serializer);

		// Login and LoginResponse follow the same pattern as every other request/response pair:
		// one entry for the request wrapper and one for the response wrapper, each under the API
		// namespace.
		_qname = new QName("http://www.GTOhio.com/API", "Login");
		_serializer = new Login_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				loginClass == null ? (loginClass = class$("com.syveno.library.archive_access.soap.Login")) : loginClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetImageByBlockResponse");
		_serializer = new GetImageByBlockResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getImageByBlockResponseClass == null ? (getImageByBlockResponseClass = class$("com.syveno.library.archive_access.soap.GetImageByBlockResponse")) : getImageByBlockResponseClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetCategoryList");
		_serializer = new GetCategoryList_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getCategoryListClass == null ? (getCategoryListClass = class$("com.syveno.library.archive_access.soap.GetCategoryList")) : getCategoryListClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "LoginResponse");
		_serializer = new LoginResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				loginResponseClass == null ? (loginResponseClass = class$("com.syveno.library.archive_access.soap.LoginResponse")) : loginResponseClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetVersionInfo");
		_serializer = new GetVersionInfo_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getVersionInfoClass == null ? (getVersionInfoClass = class$("com.syveno.library.archive_access.soap.GetVersionInfo")) : getVersionInfoClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetCategoryAttributes");
		_serializer = new GetCategoryAttributes_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getCategoryAttributesClass == null ? (getCategoryAttributesClass = class$("com.syveno.library.archive_access.soap.GetCategoryAttributes")) : getCategoryAttributesClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetErrorHelp");
		_serializer = new GetErrorHelp_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getErrorHelpClass == null ? (getErrorHelpClass = class$("com.syveno.library.archive_access.soap.GetErrorHelp")) : getErrorHelpClass,
				_qname, _serializer);

		// SOAPElement is mapped to the XSD ur-type through a fragment serializer, which writes and
		// reads the XML subtree as it stands and does not bind it to a generated class.
		_serializer = new LiteralFragmentSerializer(SchemaConstants.QNAME_TYPE_URTYPE, false, "");
		registerSerializer(xmlTypeMapping,
				soapElementClass == null ? (soapElementClass = class$("javax.xml.soap.SOAPElement")) : soapElementClass,
				SchemaConstants.QNAME_TYPE_URTYPE, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "EngExecCategory");
		_serializer = new EngExecCategory_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				engExecCategoryClass == null ? (engExecCategoryClass = class$("com.syveno.library.archive_access.soap.EngExecCategory")) : engExecCategoryClass,
				_qname, _serializer);

		// As with EngExecAttribute, EngExecCategory is also registered under an unqualified name
		// next to its namespaced entry above.
		_qname = new QName("", "EngExecCategory");
		_serializer = new EngExecCategory_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				engExecCategoryClass == null ? (engExecCategoryClass = class$("com.syveno.library.archive_access.soap.EngExecCategory")) : engExecCategoryClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetPublicKey");
		_serializer = new GetPublicKey_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getPublicKeyClass == null ? (getPublicKeyClass = class$("com.syveno.library.archive_access.soap.GetPublicKey")) : getPublicKeyClass,
				_qname, _serializer);

		// Maps primitive boolean to xsd:boolean with the XSD boolean encoder.
		_serializer = new LiteralSimpleTypeSerializer(SchemaConstants.QNAME_TYPE_BOOLEAN, "", XSDBooleanEncoder.getInstance());
		registerSerializer(xmlTypeMapping, boolean.class, SchemaConstants.QNAME_TYPE_BOOLEAN, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetCategoryAttributesResponse");
		_serializer = new GetCategoryAttributesResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getCategoryAttributesResponseClass == null ? (getCategoryAttributesResponseClass = class$("com.syveno.library.archive_access.soap.GetCategoryAttributesResponse")) : getCategoryAttributesResponseClass,
				_qname, _serializer);

		// Maps primitive double to xsd:double with the XSD double encoder.
		_serializer = new LiteralSimpleTypeSerializer(SchemaConstants.QNAME_TYPE_DOUBLE, "", XSDDoubleEncoder.getInstance());
		registerSerializer(xmlTypeMapping, double.class, SchemaConstants.QNAME_TYPE_DOUBLE, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetPublicKeyResponse");
		_serializer = new GetPublicKeyResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getPublicKeyResponseClass == null ? (getPublicKeyResponseClass = class$("com.syveno.library.archive_access.soap.GetPublicKeyResponse")) : getPublicKeyResponseClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "QueryArchive");
		_serializer = new QueryArchive_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				queryArchiveClass == null ? (queryArchiveClass = class$("com.syveno.library.archive_access.soap.QueryArchive")) : queryArchiveClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "GetImageInformation");
		_serializer = new GetImageInformation_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				getImageInformationClass == null ? (getImageInformationClass = class$("com.syveno.library.archive_access.soap.GetImageInformation")) : getImageInformationClass,
				_qname, _serializer);

		// DocumentImage and Document are the item types inside ArrayOfDocumentImage and
		// ArrayOfDocument, registered next to those wrappers.
		_qname = new QName("http://www.GTOhio.com/API", "DocumentImage");
		_serializer = new DocumentImage_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				documentImageClass == null ? (documentImageClass = class$("com.syveno.library.archive_access.soap.DocumentImage")) : documentImageClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "ArrayOfDocumentImage");
		_serializer = new ArrayOfDocumentImage_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				arrayOfDocumentImageClass == null ? (arrayOfDocumentImageClass = class$("com.syveno.library.archive_access.soap.ArrayOfDocumentImage")) : arrayOfDocumentImageClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "Document");
		_serializer = new Document_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				documentClass == null ? (documentClass = class$("com.syveno.library.archive_access.soap.Document")) : documentClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "Logout");
		_serializer = new Logout_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				logoutClass == null ? (logoutClass = class$("com.syveno.library.archive_access.soap.Logout")) : logoutClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "ArrayOfDocument");
		_serializer = new ArrayOfDocument_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				arrayOfDocumentClass == null ? (arrayOfDocumentClass = class$("com.syveno.library.archive_access.soap.ArrayOfDocument")) : arrayOfDocumentClass,
				_qname, _serializer);

		_qname = new QName("http://www.GTOhio.com/API", "QueryArchiveResponse");
		_serializer = new QueryArchiveResponse_LiteralSerializer(_qname, "");
		registerSerializer(xmlTypeMapping,
				queryArchiveResponseClass == null ? (queryArchiveResponseClass = class$("com.syveno.library.archive_access.soap.QueryArchiveResponse")) : queryArchiveResponseClass,
				_qname, _serializer);

		// The standard mappings are returned together with the literal mapping filled in above.
		return registry;
	}

	// Each serializer also acts as its own deserializer.
	private static void registerSerializer(TypeMapping tm, Class javaType, QName xmlType, Serializer ser) {
		// One factory pair is built for each registration. Both singleton factories hand back the
		// same ser instance, so that object must implement Deserializer as well as Serializer; if
		// it does not, the cast throws ClassCastException during getRegistry. Because the instance
		// is shared, any state it holds is shared by every use of this mapping.
		tm.register(javaType, xmlType, new SingletonSerializerFactory(ser), new SingletonDeserializerFactory((Deserializer) ser));
	}

	/**
	 * These static fields cache the Class objects that getRegistry looks up by name. Each starts
	 * as null and is set the first time its class is registered, so the cache is shared by all
	 * instances and by later calls. There is no locking: two concurrent first calls may both run
	 * class$ for the same name.
	 */
	static Class getVersionInfoResponseClass;
	static Class arrayOfArchiveAttributeClass;
	/**
	 * The cached class for java.lang.String; unlike the other fields, it is a library class and
	 * not one of the generated types.
	 */
	static Class stringClass;
	static Class engExecAttributeClass;
	static Class getImageByBlockClass;
	static Class arrayOfCategoryClass;
	static Class logoutResponseClass;
	static Class versionInfoClass;
	static Class getCategoryListResponseClass;
	static Class getErrorHelpResponseClass;
	static Class getImageResponseClass;
	static Class queryRequestClass;
	static Class getImageClass;
	static Class queryResponseClass;
	static Class arrayOfStringClass;
	static Class getImageInformationResponseClass;
	static Class loginClass;
	static Class getImageByBlockResponseClass;
	static Class getCategoryListClass;
	static Class loginResponseClass;
	static Class getVersionInfoClass;
	static Class getCategoryAttributesClass;
	static Class getErrorHelpClass;
	/**
	 * The cached class for javax.xml.soap.SOAPElement, so the SAAJ API must be on the classpath
	 * for getRegistry to succeed.
	 */
	static Class soapElementClass;
	static Class engExecCategoryClass;
	static Class getPublicKeyClass;
	static Class getCategoryAttributesResponseClass;
	static Class getPublicKeyResponseClass;
	static Class queryArchiveClass;
	static Class getImageInformationClass;
	static Class documentImageClass;
	static Class arrayOfDocumentImageClass;
	static Class documentClass;
	static Class logoutClass;
	static Class arrayOfDocumentClass;
	static Class queryArchiveResponseClass;

	/**
	 * Used by every lazily cached lookup in getRegistry.
	 */
	static Class class$(String className) {
		try {
			// Loads and initializes the class through the class loader of this class, so the
			// generated types must be visible to that loader.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes NoClassDefFoundError, an unchecked error, so getRegistry
			// does not have to declare ClassNotFoundException. The message of the original
			// exception, normally the class name, is kept, but the original exception is not
			// attached as the cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
