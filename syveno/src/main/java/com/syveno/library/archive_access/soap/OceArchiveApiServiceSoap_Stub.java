/*
 * Turns each Java call on the archive service interface into one SOAP request and response
 * exchange through the JAX-RPC reference runtime. Every public operation follows the same path: it
 * starts a sender state from the handler chain, tags the request with a fixed operation code,
 * wraps its arguments in a request bean set as the body with that bean's serializer, sets the
 * SOAPAction, sends to the endpoint property and unwraps the result from the response bean. While
 * the reply is read, the runtime calls back into _readFirstBodyElement, which uses the same
 * operation code to pick the matching response deserializer. The serializer fields are assigned
 * only in _initialize from a type-mapping registry, so that method must have run before any
 * operation is invoked. Failures reach callers as RemoteException, except unchecked exceptions
 * other than JAXRPCException, which pass through unchanged.
 */
package com.syveno.library.archive_access.soap;

import com.sun.xml.rpc.client.SenderException;
import com.sun.xml.rpc.client.StreamingSenderState;
import com.sun.xml.rpc.client.StubBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.JAXRPCDeserializer;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.soap.message.InternalSOAPMessage;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.streaming.XMLReader;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;

/**
 * JAX-RPC client stub for the Oce Archive API SOAP service.
 */
public class OceArchiveApiServiceSoap_Stub extends StubBase implements OceArchiveApiServiceSoap {
    /**
     * Qualified name of the service port in the service namespace; no method shown here reads it.
     */
    private static final QName _portName = new QName("http://www.GTOhio.com/API", "OceArchiveApiServiceSoap");
    /**
     * Operation codes, 0 to 10, one per operation. Each is stored on the outgoing request and read
     * back by _readFirstBodyElement, so every value must stay unique and match its switch case.
     * The reply is decoded by this number alone: a login call stores 4, and its reply is therefore
     * read with the LoginResponse serializer. Reusing a number would make one operation's reply go
     * through another operation's deserializer.
     */
    private static final int GetErrorHelp_OPCODE = 0;
    private static final int GetImageByBlock_OPCODE = 1;
    private static final int GetImage_OPCODE = 2;
    private static final int GetCategoryAttributes_OPCODE = 3;
    private static final int Login_OPCODE = 4;
    private static final int QueryArchive_OPCODE = 5;
    private static final int Logout_OPCODE = 6;
    private static final int GetVersionInfo_OPCODE = 7;
    private static final int GetCategoryList_OPCODE = 8;
    private static final int GetImageInformation_OPCODE = 9;
    private static final int GetPublicKey_OPCODE = 10;
    /**
     * Each operation owns the same group of members: an element name for the request body, a type
     * name used to look up the request serializer in _initialize, a serializer field, and the same
     * three for the response. Both names in a pair share one local name in the service namespace.
     * The element name is what goes on the wire, and the type name only selects a serializer.
     */
    private static final QName ns1_GetErrorHelp_GetErrorHelp_QNAME = new QName("http://www.GTOhio.com/API", "GetErrorHelp");
    private static final QName ns1_GetErrorHelp_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetErrorHelp");
    /**
     * Request serializer for GetErrorHelp. It stays null until _initialize assigns it, and
     * getErrorHelp attaches it to every outgoing GetErrorHelp body.
     */
    private CombinedSerializer myGetErrorHelp_LiteralSerializer;
    private static final QName ns1_GetErrorHelp_GetErrorHelpResponse_QNAME = new QName("http://www.GTOhio.com/API", "GetErrorHelpResponse");
    private static final QName ns1_GetErrorHelpResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetErrorHelpResponse");
    /**
     * Response serializer for GetErrorHelp; _deserialize_GetErrorHelp casts it to
     * JAXRPCDeserializer to read the reply element.
     */
    private CombinedSerializer myGetErrorHelpResponse_LiteralSerializer;
    private static final QName ns1_GetImageByBlock_GetImageByBlock_QNAME = new QName("http://www.GTOhio.com/API", "GetImageByBlock");
    private static final QName ns1_GetImageByBlock_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetImageByBlock");
    private CombinedSerializer myGetImageByBlock_LiteralSerializer;
    private static final QName ns1_GetImageByBlock_GetImageByBlockResponse_QNAME = new QName("http://www.GTOhio.com/API", "GetImageByBlockResponse");
    private static final QName ns1_GetImageByBlockResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetImageByBlockResponse");
    private CombinedSerializer myGetImageByBlockResponse_LiteralSerializer;
    private static final QName ns1_GetImage_GetImage_QNAME = new QName("http://www.GTOhio.com/API", "GetImage");
    private static final QName ns1_GetImage_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetImage");
    private CombinedSerializer myGetImage_LiteralSerializer;
    private static final QName ns1_GetImage_GetImageResponse_QNAME = new QName("http://www.GTOhio.com/API", "GetImageResponse");
    private static final QName ns1_GetImageResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetImageResponse");
    private CombinedSerializer myGetImageResponse_LiteralSerializer;
    private static final QName ns1_GetCategoryAttributes_GetCategoryAttributes_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryAttributes");
    private static final QName ns1_GetCategoryAttributes_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryAttributes");
    private CombinedSerializer myGetCategoryAttributes_LiteralSerializer;
    private static final QName ns1_GetCategoryAttributes_GetCategoryAttributesResponse_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryAttributesResponse");
    private static final QName ns1_GetCategoryAttributesResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryAttributesResponse");
    private CombinedSerializer myGetCategoryAttributesResponse_LiteralSerializer;
    /**
     * Login request names. The element name becomes the body element that login writes, and the
     * type name keys the registry lookup for myLogin_LiteralSerializer.
     */
    private static final QName ns1_Login_Login_QNAME = new QName("http://www.GTOhio.com/API", "Login");
    private static final QName ns1_Login_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "Login");
    /**
     * Writes the Login bean, holding user name, encrypted password, license key and domain, into
     * the request body.
     */
    private CombinedSerializer myLogin_LiteralSerializer;
    private static final QName ns1_Login_LoginResponse_QNAME = new QName("http://www.GTOhio.com/API", "LoginResponse");
    private static final QName ns1_LoginResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "LoginResponse");
    private CombinedSerializer myLoginResponse_LiteralSerializer;
    private static final QName ns1_QueryArchive_QueryArchive_QNAME = new QName("http://www.GTOhio.com/API", "QueryArchive");
    private static final QName ns1_QueryArchive_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "QueryArchive");
    private CombinedSerializer myQueryArchive_LiteralSerializer;
    private static final QName ns1_QueryArchive_QueryArchiveResponse_QNAME = new QName("http://www.GTOhio.com/API", "QueryArchiveResponse");
    private static final QName ns1_QueryArchiveResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "QueryArchiveResponse");
    private CombinedSerializer myQueryArchiveResponse_LiteralSerializer;
    private static final QName ns1_Logout_Logout_QNAME = new QName("http://www.GTOhio.com/API", "Logout");
    private static final QName ns1_Logout_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "Logout");
    private CombinedSerializer myLogout_LiteralSerializer;
    private static final QName ns1_Logout_LogoutResponse_QNAME = new QName("http://www.GTOhio.com/API", "LogoutResponse");
    private static final QName ns1_LogoutResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "LogoutResponse");
    private CombinedSerializer myLogoutResponse_LiteralSerializer;
    private static final QName ns1_GetVersionInfo_GetVersionInfo_QNAME = new QName("http://www.GTOhio.com/API", "GetVersionInfo");
    private static final QName ns1_GetVersionInfo_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetVersionInfo");
    private CombinedSerializer myGetVersionInfo_LiteralSerializer;
    private static final QName ns1_GetVersionInfo_GetVersionInfoResponse_QNAME = new QName("http://www.GTOhio.com/API", "GetVersionInfoResponse");
    private static final QName ns1_GetVersionInfoResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetVersionInfoResponse");
    private CombinedSerializer myGetVersionInfoResponse_LiteralSerializer;
    private static final QName ns1_GetCategoryList_GetCategoryList_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryList");
    private static final QName ns1_GetCategoryList_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryList");
    private CombinedSerializer myGetCategoryList_LiteralSerializer;
    private static final QName ns1_GetCategoryList_GetCategoryListResponse_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryListResponse");
    private static final QName ns1_GetCategoryListResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetCategoryListResponse");
    private CombinedSerializer myGetCategoryListResponse_LiteralSerializer;
    private static final QName ns1_GetImageInformation_GetImageInformation_QNAME = new QName("http://www.GTOhio.com/API", "GetImageInformation");
    private static final QName ns1_GetImageInformation_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetImageInformation");
    private CombinedSerializer myGetImageInformation_LiteralSerializer;
    private static final QName ns1_GetImageInformation_GetImageInformationResponse_QNAME = new QName("http://www.GTOhio.com/API", "GetImageInformationResponse");
    private static final QName ns1_GetImageInformationResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetImageInformationResponse");
    private CombinedSerializer myGetImageInformationResponse_LiteralSerializer;
    /**
     * GetPublicKey request names. The request carries no field values, but its body element is
     * still written under this name.
     */
    private static final QName ns1_GetPublicKey_GetPublicKey_QNAME = new QName("http://www.GTOhio.com/API", "GetPublicKey");
    private static final QName ns1_GetPublicKey_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetPublicKey");
    private CombinedSerializer myGetPublicKey_LiteralSerializer;
    private static final QName ns1_GetPublicKey_GetPublicKeyResponse_QNAME = new QName("http://www.GTOhio.com/API", "GetPublicKeyResponse");
    private static final QName ns1_GetPublicKeyResponse_TYPE_QNAME = new QName("http://www.GTOhio.com/API", "GetPublicKeyResponse");
    private CombinedSerializer myGetPublicKeyResponse_LiteralSerializer;
    /**
     * Alternating prefix and namespace entries, here the single pair that binds ns0 to the service
     * namespace. _getNamespaceDeclarations returns this array itself, so writing into it would
     * change the declarations of every stub instance.
     */
    private static final String[] myNamespace_declarations = { "ns0","http://www.GTOhio.com/API" };
    /**
     * Empty array: the stub declares that it understands no SOAP header blocks, so
     * _getUnderstoodHeaders reports none.
     */
    private static final QName[] understoodHeaderNames = {};
    
    /**
     * Sets the built-in default endpoint. Callers who need another server use the two-argument
     * constructor or reset ENDPOINT_ADDRESS_PROPERTY later, because each operation reads the
     * property again at send time.
     */
    public OceArchiveApiServiceSoap_Stub(HandlerChain handlerChain) {
        super(handlerChain);
        _setProperty(ENDPOINT_ADDRESS_PROPERTY, "http://archive.example/aa/ArchiveAPI.asmx");
    }
    
    /**
     * Stores the caller's endpoint string as given. No check of the address is made here; it is
     * used only when an operation sends.
     */
    public OceArchiveApiServiceSoap_Stub(HandlerChain handlerChain, String endpoint) {
        super(handlerChain);
        _setProperty(ENDPOINT_ADDRESS_PROPERTY, endpoint);
    }
    
    /**
     * Returns a description of the error with the passed error code
     */
    public String getErrorHelp(String errorCode) throws RemoteException {
        // This try body is the pattern that every operation below repeats, with different bean
        // fields and result accessors: build state, fill the request bean, attach the body and
        // serializer, set the SOAPAction, send, unwrap.
        try {
            // Each call obtains its own sender state from _start. The state carries this call's
            // request, response and message context, so no per-call data lives in stub fields.
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // The code must be set before _send, because _readFirstBodyElement reads it back from
            // this same request to choose the reply deserializer. Without it, the reply would be
            // decoded under whatever code the request already held.
            _request.setOperationCode(GetErrorHelp_OPCODE);
            GetErrorHelp _myGetErrorHelp = new GetErrorHelp();
            _myGetErrorHelp.setErrorCode(errorCode);
            // The element name tells the serializer which body element to write. The bean carries
            // the values, and the serializer that _initialize looked up for this type writes them
            // out.
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetErrorHelp_GetErrorHelp_QNAME);
            _bodyBlock.setValue(_myGetErrorHelp);
            _bodyBlock.setSerializer(myGetErrorHelp_LiteralSerializer);
            _request.setBody(_bodyBlock);
            // The HTTP SOAPAction value is the service namespace plus a slash and the operation
            // name, so this call's value ends in /GetErrorHelp. Each operation sets its own value
            // in the same way.
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "GetErrorHelp");
            String _result = null;
            // The endpoint comes from the stub property at send time, so a _setProperty change
            // after construction applies to the next call. After _send returns, the response body
            // holds the value that _deserialize_GetErrorHelp stored.
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            GetErrorHelpResponse _myGetErrorHelpResponse = null;
            // The stored body value is either the finished response bean or a
            // SOAPDeserializationState, for the case where the deserializer had not completed the
            // object. In that case getInstance supplies the built bean.
            if (_responseObj instanceof SOAPDeserializationState) {
                _myGetErrorHelpResponse = (GetErrorHelpResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myGetErrorHelpResponse = (GetErrorHelpResponse)_responseObj;
            }
            // If the body value was null, the cast keeps null and this getter throws
            // NullPointerException. That exception passes through the RuntimeException branch
            // below without being wrapped.
            _result = _myGetErrorHelpResponse.getGetErrorHelpResult();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            // Other unchecked exceptions propagate as they are, for example a ClassCastException
            // when the reply bean has an unexpected type. Checked exceptions are wrapped, so the
            // method needs to declare only RemoteException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Returns a portion of the document with the passed DocID
     */
    public DocumentImage getImageByBlock(String docId, int offset, int numberOfBytes, String authorizationToken) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GetImageByBlock_OPCODE);
            GetImageByBlock _myGetImageByBlock = new GetImageByBlock();
            _myGetImageByBlock.setDocID(docId);
            // The offset and byte count are sent exactly as given. There is no range check here,
            // so a negative or oversized value reaches the server unchanged.
            _myGetImageByBlock.setOffset(offset);
            _myGetImageByBlock.setNumberOfBytes(numberOfBytes);
            // Unlike getErrorHelp, this operation carries an authorization token inside the
            // request bean, not in a SOAP header; the stub understands no headers at all.
            _myGetImageByBlock.setAuthorizationToken(authorizationToken);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetImageByBlock_GetImageByBlock_QNAME);
            _bodyBlock.setValue(_myGetImageByBlock);
            _bodyBlock.setSerializer(myGetImageByBlock_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "GetImageByBlock");
            DocumentImage _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            GetImageByBlockResponse _myGetImageByBlockResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myGetImageByBlockResponse = (GetImageByBlockResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myGetImageByBlockResponse = (GetImageByBlockResponse)_responseObj;
            }
            // Returns one DocumentImage for the requested range, and the stub keeps no position
            // between calls. To walk a document in 4096-byte blocks, a caller passes offsets 0,
            // 4096, 8192 and so on, each with numberOfBytes 4096, and tracks progress itself.
            _result = _myGetImageByBlockResponse.getGetImageByBlockResult();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Returns the images for the documents with the passed doc ids
     */
    public ArrayOfDocumentImage getImage(ArrayOfString docIds, String authorizationToken) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GetImage_OPCODE);
            GetImage _myGetImage = new GetImage();
            // The whole ArrayOfString wrapper goes into the bean. A null or empty wrapper is not
            // rejected here, and the serializer decides how it is written.
            _myGetImage.setDocIDArray(docIds);
            _myGetImage.setAuthorizationToken(authorizationToken);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetImage_GetImage_QNAME);
            _bodyBlock.setValue(_myGetImage);
            _bodyBlock.setSerializer(myGetImage_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "GetImage");
            ArrayOfDocumentImage _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            GetImageResponse _myGetImageResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myGetImageResponse = (GetImageResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myGetImageResponse = (GetImageResponse)_responseObj;
            }
            // This response bean exposes its result through getDocumentImages, not through a
            // get…Result accessor like most operations; getImageInformation returns the same type
            // through a differently named accessor.
            _result = _myGetImageResponse.getDocumentImages();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Returns the attributes of the specified category
     */
    public ArrayOfArchiveAttribute getCategoryAttributes(String categoryId, String authorizationToken) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GetCategoryAttributes_OPCODE);
            GetCategoryAttributes _myGetCategoryAttributes = new GetCategoryAttributes();
            // The category id and token are copied into the bean without checks, in the same order
            // as the method's parameters.
            _myGetCategoryAttributes.setCategoryID(categoryId);
            _myGetCategoryAttributes.setAuthorizationToken(authorizationToken);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetCategoryAttributes_GetCategoryAttributes_QNAME);
            _bodyBlock.setValue(_myGetCategoryAttributes);
            _bodyBlock.setSerializer(myGetCategoryAttributes_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "GetCategoryAttributes");
            ArrayOfArchiveAttribute _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            GetCategoryAttributesResponse _myGetCategoryAttributesResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myGetCategoryAttributesResponse = (GetCategoryAttributesResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myGetCategoryAttributesResponse = (GetCategoryAttributesResponse)_responseObj;
            }
            // The attribute list comes back inside the ArrayOfArchiveAttribute wrapper exactly as
            // deserialized; a reply without that element gives whatever null or empty form the
            // deserializer produces.
            _result = _myGetCategoryAttributesResponse.getGetCategoryAttributesResult();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Logs on to the Archive with the passed user name, encrypted password,
     * license key and domain
     */
    public String login(String username, String encryptedPassword, String licenseKey, String domain) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(Login_OPCODE);
            Login _myLogin = new Login();
            // All four login values go into the bean as given. Nothing here encrypts or alters the
            // password, so the caller must pass it already in its encrypted form.
            _myLogin.setUsername(username);
            _myLogin.setEncryptedPassword(encryptedPassword);
            _myLogin.setLicenseKey(licenseKey);
            _myLogin.setDomain(domain);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_Login_Login_QNAME);
            _bodyBlock.setValue(_myLogin);
            _bodyBlock.setSerializer(myLogin_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "Login");
            String _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            LoginResponse _myLoginResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myLoginResponse = (LoginResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myLoginResponse = (LoginResponse)_responseObj;
            }
            // The returned string is whatever LoginResponse carries. The stub keeps nothing from
            // it between calls, so any session value it holds must be kept and passed on by the
            // caller.
            _result = _myLoginResponse.getLoginResult();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Queries the Archive based on the passed request and returns the results
     * of the query in the response
     */
    public QueryResponse queryArchive(QueryRequest queryRequest, String authorizationToken) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(QueryArchive_OPCODE);
            QueryArchive _myQueryArchive = new QueryArchive();
            // The caller's QueryRequest becomes the archive-request part of the body. Its contents
            // are written by the QueryArchive serializer, so the fields that reach the wire are
            // those the serializer knows.
            _myQueryArchive.setArchiveRequest(queryRequest);
            _myQueryArchive.setAuthorizationToken(authorizationToken);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_QueryArchive_QueryArchive_QNAME);
            _bodyBlock.setValue(_myQueryArchive);
            _bodyBlock.setSerializer(myQueryArchive_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "QueryArchive");
            QueryResponse _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            QueryArchiveResponse _myQueryArchiveResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myQueryArchiveResponse = (QueryArchiveResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myQueryArchiveResponse = (QueryArchiveResponse)_responseObj;
            }
            // The query results are returned as the QueryResponse held in the reply bean, with no
            // further processing by the stub.
            _result = _myQueryArchiveResponse.getQueryArchiveResult();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Logs off of the Archive for the passed authorization token
     */
    public LogoutResponse logout(String authorizationToken) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(Logout_OPCODE);
            Logout _myLogout = new Logout();
            // Logout sends only the token. The bean has no other field to set.
            _myLogout.setAuthorizationToken(authorizationToken);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_Logout_Logout_QNAME);
            _bodyBlock.setValue(_myLogout);
            _bodyBlock.setSerializer(myLogout_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "Logout");
            LogoutResponse _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            LogoutResponse _myLogoutResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myLogoutResponse = (LogoutResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myLogoutResponse = (LogoutResponse)_responseObj;
            }
            // Returns the response bean itself instead of a value taken from it, so here the
            // declared result type and the reply wrapper are the same class.
            _result = _myLogoutResponse;
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Retrieves information about the Oce Archive API and Oce Archive web
     * server
     */
    public VersionInfo getVersionInfo(String authorizationToken) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GetVersionInfo_OPCODE);
            GetVersionInfo _myGetVersionInfo = new GetVersionInfo();
            // Version information is requested with only a token, in the same bean-per-call way as
            // the other operations.
            _myGetVersionInfo.setAuthorizationToken(authorizationToken);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetVersionInfo_GetVersionInfo_QNAME);
            _bodyBlock.setValue(_myGetVersionInfo);
            _bodyBlock.setSerializer(myGetVersionInfo_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "GetVersionInfo");
            VersionInfo _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            GetVersionInfoResponse _myGetVersionInfoResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myGetVersionInfoResponse = (GetVersionInfoResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myGetVersionInfoResponse = (GetVersionInfoResponse)_responseObj;
            }
            // The VersionInfo object is taken from the reply bean and returned unchanged.
            _result = _myGetVersionInfoResponse.getGetVersionInfoResult();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Returns the categories of the specified category type
     */
    public ArrayOfCategory getCategoryList(String categoryType, String authorizationToken) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GetCategoryList_OPCODE);
            GetCategoryList _myGetCategoryList = new GetCategoryList();
            // The category type string is sent without validation; a type the server does not know
            // is reported by the server, not here.
            _myGetCategoryList.setCategoryType(categoryType);
            _myGetCategoryList.setAuthorizationToken(authorizationToken);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetCategoryList_GetCategoryList_QNAME);
            _bodyBlock.setValue(_myGetCategoryList);
            _bodyBlock.setSerializer(myGetCategoryList_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "GetCategoryList");
            ArrayOfCategory _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            GetCategoryListResponse _myGetCategoryListResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myGetCategoryListResponse = (GetCategoryListResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myGetCategoryListResponse = (GetCategoryListResponse)_responseObj;
            }
            // Returns the ArrayOfCategory wrapper from the reply; the stub does not look into it.
            _result = _myGetCategoryListResponse.getGetCategoryListResult();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Returns image information for each DocID in docIds
     */
    public ArrayOfDocumentImage getImageInformation(ArrayOfString docIds, String authorizationToken) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GetImageInformation_OPCODE);
            GetImageInformation _myGetImageInformation = new GetImageInformation();
            // Same request shape as getImage, a doc-id array plus token, but it uses its own
            // operation code, bean and SOAPAction, so the server gets a distinct request.
            _myGetImageInformation.setDocIDArray(docIds);
            _myGetImageInformation.setAuthorizationToken(authorizationToken);
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetImageInformation_GetImageInformation_QNAME);
            _bodyBlock.setValue(_myGetImageInformation);
            _bodyBlock.setSerializer(myGetImageInformation_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "GetImageInformation");
            ArrayOfDocumentImage _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            GetImageInformationResponse _myGetImageInformationResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myGetImageInformationResponse = (GetImageInformationResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myGetImageInformationResponse = (GetImageInformationResponse)_responseObj;
            }
            // The result type matches getImage's, but it is read through
            // getGetImageInformationResult.
            _result = _myGetImageInformationResponse.getGetImageInformationResult();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Returns the public key to be used to encrypt passwords prior to logging
     * onto the Archive
     */
    public String getPublicKey() throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(GetPublicKey_OPCODE);
            // The request bean gets no values. This is the only operation with no parameters, so
            // its body is an empty GetPublicKey element, and it needs no authorization token.
            GetPublicKey _myGetPublicKey = new GetPublicKey();
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetPublicKey_GetPublicKey_QNAME);
            _bodyBlock.setValue(_myGetPublicKey);
            _bodyBlock.setSerializer(myGetPublicKey_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://www.GTOhio.com/API/" + "GetPublicKey");
            String _result = null;
            _send((String)_getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            Object _responseObj = _state.getResponse().getBody().getValue();
            GetPublicKeyResponse _myGetPublicKeyResponse = null;
            if (_responseObj instanceof SOAPDeserializationState) {
                _myGetPublicKeyResponse = (GetPublicKeyResponse)((SOAPDeserializationState)_responseObj).getInstance();
            } else {
                _myGetPublicKeyResponse = (GetPublicKeyResponse)_responseObj;
            }
            // The key string is returned as received. The stub does not cache it, so each call
            // makes a new round trip.
            _result = _myGetPublicKeyResponse.getGetPublicKeyResult();
            return _result;
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Overrides StubBase's hook for reading the first element of the reply body. It picks the
     * reader from the operation code that the calling method stored on the request, and each case
     * returns right after its decoder so that no case falls through.
     */
    protected void _readFirstBodyElement(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        // This is the code set before _send in the public method that is waiting on this reply.
        int opCode = _state.getRequest().getOperationCode();
        switch (opCode) {
            case GetErrorHelp_OPCODE:
                _deserialize_GetErrorHelp(bodyReader, deserContext, _state);
                return;
            case GetImageByBlock_OPCODE:
                _deserialize_GetImageByBlock(bodyReader, deserContext, _state);
                return;
            case GetImage_OPCODE:
                _deserialize_GetImage(bodyReader, deserContext, _state);
                return;
            case GetCategoryAttributes_OPCODE:
                _deserialize_GetCategoryAttributes(bodyReader, deserContext, _state);
                return;
            case Login_OPCODE:
                _deserialize_Login(bodyReader, deserContext, _state);
                return;
            case QueryArchive_OPCODE:
                _deserialize_QueryArchive(bodyReader, deserContext, _state);
                return;
            case Logout_OPCODE:
                _deserialize_Logout(bodyReader, deserContext, _state);
                return;
            case GetVersionInfo_OPCODE:
                _deserialize_GetVersionInfo(bodyReader, deserContext, _state);
                return;
            case GetCategoryList_OPCODE:
                _deserialize_GetCategoryList(bodyReader, deserContext, _state);
                return;
            case GetImageInformation_OPCODE:
                _deserialize_GetImageInformation(bodyReader, deserContext, _state);
                return;
            case GetPublicKey_OPCODE:
                _deserialize_GetPublicKey(bodyReader, deserContext, _state);
                return;
            // A code with no matching case raises SenderException, carrying the code as decimal
            // text for the message key.
            default:
                throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(opCode));
        }
    }
    
    /**
     * Reads the reply element with the GetErrorHelpResponse deserializer, expecting the
     * GetErrorHelpResponse element name. It then stores the decoded value as the response body
     * under that name, where getErrorHelp picks it up after _send. The stored value may be a
     * SOAPDeserializationState, which the caller resolves.
     */
    private void _deserialize_GetErrorHelp(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myGetErrorHelpResponse_LiteralSerializer).deserialize(ns1_GetErrorHelp_GetErrorHelpResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetErrorHelp_GetErrorHelpResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the GetImageByBlockResponse element and stores it as the response body for
     * getImageByBlock to unwrap.
     */
    private void _deserialize_GetImageByBlock(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myGetImageByBlockResponse_LiteralSerializer).deserialize(ns1_GetImageByBlock_GetImageByBlockResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetImageByBlock_GetImageByBlockResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the GetImageResponse element and stores it as the response body for getImage to
     * unwrap.
     */
    private void _deserialize_GetImage(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myGetImageResponse_LiteralSerializer).deserialize(ns1_GetImage_GetImageResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetImage_GetImageResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the GetCategoryAttributesResponse element and stores it as the response body for
     * getCategoryAttributes.
     */
    private void _deserialize_GetCategoryAttributes(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myGetCategoryAttributesResponse_LiteralSerializer).deserialize(ns1_GetCategoryAttributes_GetCategoryAttributesResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetCategoryAttributes_GetCategoryAttributesResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the LoginResponse element and stores it as the response body that login unwraps into
     * its result string.
     */
    private void _deserialize_Login(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myLoginResponse_LiteralSerializer).deserialize(ns1_Login_LoginResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_Login_LoginResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the QueryArchiveResponse element and stores it as the response body for queryArchive.
     */
    private void _deserialize_QueryArchive(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myQueryArchiveResponse_LiteralSerializer).deserialize(ns1_QueryArchive_QueryArchiveResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_QueryArchive_QueryArchiveResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the LogoutResponse element and stores it as the response body. logout returns this
     * bean whole.
     */
    private void _deserialize_Logout(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myLogoutResponse_LiteralSerializer).deserialize(ns1_Logout_LogoutResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_Logout_LogoutResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the GetVersionInfoResponse element and stores it as the response body for
     * getVersionInfo.
     */
    private void _deserialize_GetVersionInfo(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myGetVersionInfoResponse_LiteralSerializer).deserialize(ns1_GetVersionInfo_GetVersionInfoResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetVersionInfo_GetVersionInfoResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the GetCategoryListResponse element and stores it as the response body for
     * getCategoryList.
     */
    private void _deserialize_GetCategoryList(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myGetCategoryListResponse_LiteralSerializer).deserialize(ns1_GetCategoryList_GetCategoryListResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetCategoryList_GetCategoryListResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the GetImageInformationResponse element and stores it as the response body for
     * getImageInformation.
     */
    private void _deserialize_GetImageInformation(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myGetImageInformationResponse_LiteralSerializer).deserialize(ns1_GetImageInformation_GetImageInformationResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetImageInformation_GetImageInformationResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reads the GetPublicKeyResponse element and stores it as the response body for getPublicKey.
     */
    private void _deserialize_GetPublicKey(XMLReader bodyReader, SOAPDeserializationContext deserContext, StreamingSenderState _state) throws Exception {
        Object _response = ((JAXRPCDeserializer)myGetPublicKeyResponse_LiteralSerializer).deserialize(ns1_GetPublicKey_GetPublicKeyResponse_QNAME, bodyReader, deserContext);
        SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_GetPublicKey_GetPublicKeyResponse_QNAME);
        _bodyBlock.setValue(_response);
        _state.getResponse().setBody(_bodyBlock);
    }
    
    /**
     * Reports a fixed encoding style, the SOAP encoding namespace; _setEncodingStyle refuses any
     * change.
     */
    public String _getEncodingStyle() {
        return "http://schemas.xmlsoap.org/soap/encoding/";
    }
    
    /**
     * Always throws UnsupportedOperationException, so the reported encoding style can never be
     * changed on this stub.
     */
    public void _setEncodingStyle(String encodingStyle) {
        throw new UnsupportedOperationException("cannot set encoding style");
    }
    
    /**
     * Hands the runtime the shared prefix array, not a copy.
     */
    protected String[] _getNamespaceDeclarations() {
        return myNamespace_declarations;
    }
    
    /**
     * Returns the shared empty array, so no header is ever reported as understood.
     */
    public QName[] _getUnderstoodHeaders() {
        return understoodHeaderNames;
    }
    
    /**
     * Prepares the stub for sending. The base class is initialised first, then one serializer per
     * request and response type is looked up: 22 in all, each keyed by Java class and schema type
     * name, with an empty encoding-style argument. Every operation depends on these fields, so a
     * call made before this method has run would attach a null serializer. The order of the
     * lookups does not matter, because each assignment is independent.
     */
    public void _initialize(InternalTypeMappingRegistry registry) throws Exception {
        super._initialize(registry);
        // Each argument uses a lazy cache: while the static Class field is still null it is loaded
        // by name and stored, and later stubs reuse the stored Class. The loaded class and the
        // type name must belong to the same operation, or the registry returns a serializer for
        // the wrong bean.
        myGetErrorHelpResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetErrorHelpResponseClass == null) ? (GetErrorHelpResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetErrorHelpResponse")) : GetErrorHelpResponseClass), ns1_GetErrorHelpResponse_TYPE_QNAME);
        myLogin_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((LoginClass == null) ? (LoginClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.Login")) : LoginClass), ns1_Login_TYPE_QNAME);
        myGetErrorHelp_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetErrorHelpClass == null) ? (GetErrorHelpClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetErrorHelp")) : GetErrorHelpClass), ns1_GetErrorHelp_TYPE_QNAME);
        myGetImageInformation_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetImageInformationClass == null) ? (GetImageInformationClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetImageInformation")) : GetImageInformationClass), ns1_GetImageInformation_TYPE_QNAME);
        myGetImageByBlock_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetImageByBlockClass == null) ? (GetImageByBlockClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetImageByBlock")) : GetImageByBlockClass), ns1_GetImageByBlock_TYPE_QNAME);
        myGetVersionInfoResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetVersionInfoResponseClass == null) ? (GetVersionInfoResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetVersionInfoResponse")) : GetVersionInfoResponseClass), ns1_GetVersionInfoResponse_TYPE_QNAME);
        myGetVersionInfo_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetVersionInfoClass == null) ? (GetVersionInfoClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetVersionInfo")) : GetVersionInfoClass), ns1_GetVersionInfo_TYPE_QNAME);
        myGetCategoryAttributes_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetCategoryAttributesClass == null) ? (GetCategoryAttributesClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetCategoryAttributes")) : GetCategoryAttributesClass), ns1_GetCategoryAttributes_TYPE_QNAME);
        myLoginResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((LoginResponseClass == null) ? (LoginResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.LoginResponse")) : LoginResponseClass), ns1_LoginResponse_TYPE_QNAME);
        myGetImage_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetImageClass == null) ? (GetImageClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetImage")) : GetImageClass), ns1_GetImage_TYPE_QNAME);
        myGetImageByBlockResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetImageByBlockResponseClass == null) ? (GetImageByBlockResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetImageByBlockResponse")) : GetImageByBlockResponseClass), ns1_GetImageByBlockResponse_TYPE_QNAME);
        myGetImageResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetImageResponseClass == null) ? (GetImageResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetImageResponse")) : GetImageResponseClass), ns1_GetImageResponse_TYPE_QNAME);
        myQueryArchiveResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((QueryArchiveResponseClass == null) ? (QueryArchiveResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.QueryArchiveResponse")) : QueryArchiveResponseClass), ns1_QueryArchiveResponse_TYPE_QNAME);
        myQueryArchive_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((QueryArchiveClass == null) ? (QueryArchiveClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.QueryArchive")) : QueryArchiveClass), ns1_QueryArchive_TYPE_QNAME);
        myGetImageInformationResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetImageInformationResponseClass == null) ? (GetImageInformationResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetImageInformationResponse")) : GetImageInformationResponseClass), ns1_GetImageInformationResponse_TYPE_QNAME);
        myLogout_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((LogoutClass == null) ? (LogoutClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.Logout")) : LogoutClass), ns1_Logout_TYPE_QNAME);
        myGetCategoryList_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetCategoryListClass == null) ? (GetCategoryListClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetCategoryList")) : GetCategoryListClass), ns1_GetCategoryList_TYPE_QNAME);
        // GetPublicKey still needs a request serializer even though its bean carries no values,
        // because the empty element is written through it.
        myGetPublicKey_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetPublicKeyClass == null) ? (GetPublicKeyClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetPublicKey")) : GetPublicKeyClass), ns1_GetPublicKey_TYPE_QNAME);
        myGetCategoryListResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetCategoryListResponseClass == null) ? (GetCategoryListResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetCategoryListResponse")) : GetCategoryListResponseClass), ns1_GetCategoryListResponse_TYPE_QNAME);
        myLogoutResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((LogoutResponseClass == null) ? (LogoutResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.LogoutResponse")) : LogoutResponseClass), ns1_LogoutResponse_TYPE_QNAME);
        myGetCategoryAttributesResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetCategoryAttributesResponseClass == null) ? (GetCategoryAttributesResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetCategoryAttributesResponse")) : GetCategoryAttributesResponseClass), ns1_GetCategoryAttributesResponse_TYPE_QNAME);
        myGetPublicKeyResponse_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ((GetPublicKeyResponseClass == null) ? (GetPublicKeyResponseClass = OceArchiveApiServiceSoap_Stub.loadClass("com.syveno.library.archive_access.soap.GetPublicKeyResponse")) : GetPublicKeyResponseClass), ns1_GetPublicKeyResponse_TYPE_QNAME);
    }
    
    /**
     * Class caches filled by _initialize on first use. They are static, so every instance of this
     * stub shares them once loaded.
     */
    static Class GetErrorHelpResponseClass;
    static Class LoginClass;
    static Class GetErrorHelpClass;
    static Class GetImageInformationClass;
    static Class GetImageByBlockClass;
    static Class GetVersionInfoResponseClass;
    static Class GetVersionInfoClass;
    static Class GetCategoryAttributesClass;
    static Class LoginResponseClass;
    static Class GetImageClass;
    static Class GetImageByBlockResponseClass;
    static Class GetImageResponseClass;
    static Class QueryArchiveResponseClass;
    static Class QueryArchiveClass;
    static Class GetImageInformationResponseClass;
    static Class LogoutClass;
    static Class GetCategoryListClass;
    static Class GetPublicKeyClass;
    static Class GetCategoryListResponseClass;
    static Class LogoutResponseClass;
    static Class GetCategoryAttributesResponseClass;
    static Class GetPublicKeyResponseClass;
    
    /**
     * Loads a bean class by name and turns a missing class into NoClassDefFoundError. Because that
     * is an Error, it escapes catch blocks for Exception, including a caller's handling of the
     * Exception declared by _initialize.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
