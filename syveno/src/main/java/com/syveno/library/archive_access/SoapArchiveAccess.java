/*
 * Implements archive access by calling a SOAP service whose URL is given with every call, so the
 * object keeps no login state of its own and the authorization token is passed back in on each
 * request. Each public method gets a port for that URL, makes its calls, and maps the generated
 * beans onto module types: attributes through createAttributes, query hits through createDocument,
 * and image content through Base64 decoding. getError turns a SOAP fault from any call into an
 * IOException. A failing query status or an empty image answer is also raised as an IOException.
 */
package com.syveno.library.archive_access;

import com.syveno.job_module.IDocument;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.job_module.lu.Document;
import com.syveno.library.archive_access.soap.ArrayOfArchiveAttribute;
import com.syveno.library.archive_access.soap.ArrayOfDocumentImage;
import com.syveno.library.archive_access.soap.ArrayOfString;
import com.syveno.library.archive_access.soap.DocumentImage;
import com.syveno.library.archive_access.soap.EngExecAttribute;
import com.syveno.library.archive_access.soap.EngExecCategory;
import com.syveno.library.archive_access.soap.OceArchiveApiServiceSoap;
import com.syveno.library.archive_access.soap.OceArchiveApiService_Impl;
import com.syveno.library.archive_access.soap.QueryRequest;
import com.syveno.library.archive_access.soap.QueryResponse;
import com.syveno.library.archive_access.soap.VersionInfo;
import com.syveno.module.archive_access.ArchiveAttribute;
import com.syveno.module.archive_access.ArchiveFileStream;
import com.syveno.module.archive_access.Category;
import com.syveno.module.archive_access.IArchiveAccess;
import com.syveno.util.ConstantString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.xml.rpc.soap.SOAPFaultException;

/**
 * IArchiveAccess over the archive SOAP service. ArchiveAccess installs it. Every call goes to the
 * service at the URL the caller passes. A SOAP fault carries an error code; it is thrown as an
 * IOException with the code and the service's help text for it.
 */
public class SoapArchiveAccess implements IArchiveAccess {
	/**
	 * Bytes asked for in one GetImageByBlock call.
	 */
	private static final int BLOCK_SIZE = 65536;

	/**
	 * Shared by all calls; getPort asks it for a port bound to the URL of each call.
	 */
	private OceArchiveApiService_Impl mService = new OceArchiveApiService_Impl();

	public Category[] getCategories(URL pServerURL, String pAuthorizationToken) throws IOException {
		OceArchiveApiServiceSoap port = getPort(pServerURL);
		try {
			// An empty category type asks for the categories of every type.
			EngExecCategory[] categories = port.getCategoryList("", pAuthorizationToken).getCategory();
			// A null category array from the service gives an empty result instead of failing.
			Category[] result = new Category[categories == null ? 0 : categories.length];
			for (int i = 0; i < result.length; i++) {
				// Each category costs one more service call for its attributes. A fault there
				// already comes back from getCategoryAttributes as an IOException, so it passes
				// the catch below unchanged.
				result[i] = new Category(categories[i].getID(), categories[i].getName(), categories[i].getDescription(), getCategoryAttributes(pServerURL, categories[i].getID(), pAuthorizationToken));
			}
			return result;
		} catch (SOAPFaultException e) {
			throw getError(port, e);
		}
	}

	/**
	 * Queries each category of pCategoryIDsList, or every category when it is null, and returns
	 * the documents found in all of them. pExportSearchDateFlag has no counterpart in the service's
	 * request and is not sent; pComplementarySQLClause is added to the query with AND.
	 */
	public IDocument[] queryArchive(URL pArchiveLocation, String[] pCategoryIDsList, String pAuthorizationToken, String pQueryType, String pQueryString, int pMaxNbHits, boolean pExportSearchDateFlag, String pDocumentStatusFilter, String pComplementarySQLClause) throws IOException {
		OceArchiveApiServiceSoap port = getPort(pArchiveLocation);
		String condition = pQueryString;
		// Example: query "A=1" and clause "B=2" give "(A=1) AND (B=2)". An empty or null query
		// gives "B=2" alone, and an empty or null clause leaves the query as passed, null
		// included.
		if (pComplementarySQLClause != null && pComplementarySQLClause.length() > 0) {
			condition = (condition == null || condition.length() == 0) ? pComplementarySQLClause : "(" + condition + ") AND (" + pComplementarySQLClause + ")";
		}
		try {
			String[] categoryIDs = pCategoryIDsList;
			// Without a category list, every category the service reports is queried, at the cost
			// of one extra call.
			if (categoryIDs == null) {
				EngExecCategory[] categories = port.getCategoryList("", pAuthorizationToken).getCategory();
				categoryIDs = new String[categories == null ? 0 : categories.length];
				for (int i = 0; i < categoryIDs.length; i++) {
					categoryIDs[i] = categories[i].getID();
				}
			}
			Vector documents = new Vector();
			for (int i = 0; i < categoryIDs.length; i++) {
				// The hit limit goes with each category's request, so three categories with a
				// limit of 10 can return up to 30 documents in all.
				QueryResponse response = port.queryArchive(new QueryRequest(null, categoryIDs[i], condition, pQueryType, pMaxNbHits, false, pDocumentStatusFilter), pAuthorizationToken);
				// A non-zero status for one category ends the whole query, and documents already
				// gathered from earlier categories are dropped.
				if (response.getStatus() != 0) {
					throw new IOException("Query of category " + categoryIDs[i] + " failed (status " + response.getStatus() + "): " + response.getStatusText());
				}
				// A missing document list, or a missing array inside it, means no hits for this
				// category.
				com.syveno.library.archive_access.soap.Document[] found = response.getArchiveDocuments() == null ? null : response.getArchiveDocuments().getDocument();
				for (int j = 0; found != null && j < found.length; j++) {
					documents.add(createDocument(pArchiveLocation, categoryIDs[i], found[j], pAuthorizationToken));
				}
			}
			return (IDocument[]) documents.toArray(new IDocument[documents.size()]);
		} catch (SOAPFaultException e) {
			throw getError(port, e);
		}
	}

	public ArchiveAttribute[] getCategoryAttributes(URL pArchiveLocation, String pCategoryID, String pAuthorizationToken) throws IOException {
		OceArchiveApiServiceSoap port = getPort(pArchiveLocation);
		try {
			// Null attribute data from the service yields an empty array.
			return createAttributes(port.getCategoryAttributes(pCategoryID, pAuthorizationToken));
		} catch (SOAPFaultException e) {
			throw getError(port, e);
		}
	}

	/**
	 * The password is encrypted with the service's public key (RSA) before it is sent.
	 */
	public String login(URL pArchiveLocation, String pUser, String pPassword, String pLicense, String pDomain) throws IOException {
		OceArchiveApiServiceSoap port = getPort(pArchiveLocation);
		try {
			String encryptedPassword;
			try {
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				// The key text is decoded with the MIME decoder, which skips line breaks in it,
				// and the key is fetched anew on every login.
				cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(port.getPublicKey()))));
				// The UTF-8 bytes of the password are encrypted and sent as Base64 text.
				encryptedPassword = Base64.getEncoder().encodeToString(cipher.doFinal(pPassword.getBytes("UTF-8")));
			} catch (java.security.GeneralSecurityException e) {
				// Any key or cipher failure becomes an IOException, so callers handle it like a
				// service error.
				throw new IOException("Cannot encrypt the password with the archive's public key: " + e.getMessage(), e);
			}
			return port.login(pUser, encryptedPassword, pLicense, pDomain);
		} catch (SOAPFaultException e) {
			throw getError(port, e);
		}
	}

	public void logout(URL pArchiveLocation, String pAuthorizationToken) throws IOException {
		OceArchiveApiServiceSoap port = getPort(pArchiveLocation);
		try {
			port.logout(pAuthorizationToken);
		} catch (SOAPFaultException e) {
			throw getError(port, e);
		}
	}

	/**
	 * Returns Major.Minor, followed by .Build and .Revision when the service gives them.
	 */
	public String getVersionInfo(URL pArchiveLocation, String pAuthorizationToken) throws IOException {
		OceArchiveApiServiceSoap port = getPort(pArchiveLocation);
		try {
			VersionInfo info = port.getVersionInfo(pAuthorizationToken);
			return info.getMajor() + "." + info.getMinor() + (info.getBuild() == null ? "" : "." + info.getBuild()) + (info.getRevision() == null ? "" : "." + info.getRevision());
		} catch (SOAPFaultException e) {
			throw getError(port, e);
		}
	}

	public byte[] getDocumentImage(URL pArchiveLocation, String pDocumentID, String pAuthorizationToken) throws IOException {
		OceArchiveApiServiceSoap port = getPort(pArchiveLocation);
		try {
			// Only the first image of the answer is used, and its Base64 text is decoded into the
			// whole document in memory.
			return Base64.getMimeDecoder().decode(getImage(port.getImage(createIDArray(pDocumentID), pAuthorizationToken), pDocumentID).getImage());
		} catch (SOAPFaultException e) {
			throw getError(port, e);
		}
	}

	/**
	 * Reads the range block by block with GetImageByBlock and returns it from memory.
	 */
	public InputStream getDocumentInputStream(URL pArchiveLocation, String pDocumentID, long pBeginOffset, long pEndOffset, String pAuthorizationToken) throws IOException {
		OceArchiveApiServiceSoap port = getPort(pArchiveLocation);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A negative start is read from 0, and a negative end reads until the service signals the
		// end of the file.
		long offset = pBeginOffset < 0 ? 0 : pBeginOffset;
		try {
			boolean endOfFile = false;
			while (!endOfFile && (pEndOffset < 0 || offset < pEndOffset)) {
				// Example: from 0 to 100000 the calls ask for 65536 bytes and then 34464, so no
				// block runs past the end.
				int size = pEndOffset < 0 ? BLOCK_SIZE : (int) Math.min(BLOCK_SIZE, pEndOffset - offset);
				DocumentImage block = port.getImageByBlock(pDocumentID, (int) offset, size, pAuthorizationToken);
				byte[] data = block.getImage() == null ? new byte[0] : Base64.getMimeDecoder().decode(block.getImage());
				bytes.write(data);
				// The offset moves by the bytes actually decoded, so a short block is followed by
				// a request from where it stopped.
				offset += data.length;
				// An empty block also ends the loop, which would otherwise keep asking for the
				// same offset.
				endOfFile = block.isEndOfFile() || data.length == 0;
			}
		} catch (SOAPFaultException e) {
			throw getError(port, e);
		}
		return new ByteArrayInputStream(bytes.toByteArray());
	}

	/**
	 * The original reference is the document's original file name.
	 */
	public String getDocumentOrigRef(URL pArchiveLocation, String pDocumentID, String pAuthorizationToken) throws IOException {
		OceArchiveApiServiceSoap port = getPort(pArchiveLocation);
		try {
			// Only the image information is requested, not the image data, and the file name of
			// its first entry is returned.
			return getImage(port.getImageInformation(createIDArray(pDocumentID), pAuthorizationToken), pDocumentID).getOriginalFilename();
		} catch (SOAPFaultException e) {
			throw getError(port, e);
		}
	}

	private OceArchiveApiServiceSoap getPort(URL pArchiveLocation) {
		// The URL is passed as text, so each call reaches the endpoint it was given.
		return mService.getOceArchiveApiServiceSoap(pArchiveLocation.toString());
	}

	/**
	 * The fault string is the service's error code; its help text is asked for and added.
	 */
	private IOException getError(OceArchiveApiServiceSoap pPort, SOAPFaultException pFault) {
		String help = null;
		try {
			// Asking for help is a second call. Any failure there, including another fault, is
			// swallowed so that the original code is still reported.
			help = pPort.getErrorHelp(pFault.getFaultString());
		} catch (Exception e) {
			// The code alone is reported.
		}
		// Example: the code "E42" with the help "Bad token" gives the message "E42: Bad token".
		// The fault stays attached as the cause.
		return new IOException(pFault.getFaultString() + (help == null ? "" : ": " + help), pFault);
	}

	private ArrayOfString createIDArray(String pDocumentID) {
		ArrayOfString ids = new ArrayOfString();
		// The service takes lists of IDs, and single-document calls send a list of one.
		ids.setString(new String[] { pDocumentID });
		return ids;
	}

	private DocumentImage getImage(ArrayOfDocumentImage pImages, String pDocumentID) throws IOException {
		// A null wrapper, a null array and an empty array all mean no image was found, and each is
		// reported as an IOException rather than returned as null.
		if (pImages == null || pImages.getDocumentImage() == null || pImages.getDocumentImage().length == 0) {
			throw new IOException("The archive returned no image for document " + pDocumentID);
		}
		return pImages.getDocumentImage()[0];
	}

	private ArchiveAttribute[] createAttributes(ArrayOfArchiveAttribute pAttributes) {
		// A null wrapper or a null array gives an empty result.
		EngExecAttribute[] attributes = pAttributes == null ? null : pAttributes.getArchiveAttribute();
		ArchiveAttribute[] result = new ArchiveAttribute[attributes == null ? 0 : attributes.length];
		for (int i = 0; i < result.length; i++) {
			int type = getType(attributes[i].getType());
			// The key is the fixed prefix followed by the attribute name, and createDocument
			// stores the value under this key.
			result[i] = new ArchiveAttribute(attributes[i].getID(), ConstantString.fromString(ARCHIVE_ATTRIBUTE_PREFIX + attributes[i].getName()), attributes[i].getName(), attributes[i].getDisplayName(), type, attributes[i].isIsIndexed(), attributes[i].getSize(), getValue(attributes[i], type));
		}
		return result;
	}

	private int getType(String pType) {
		// Type names match without regard to case; any other name, null included, is treated as a
		// string.
		if ("Integer".equalsIgnoreCase(pType)) {
			return ArchiveAttribute.ATTR_TYPE_INTEGER;
		} else if ("Double".equalsIgnoreCase(pType)) {
			return ArchiveAttribute.ATTR_TYPE_DOUBLE;
		} else if ("Date".equalsIgnoreCase(pType)) {
			return ArchiveAttribute.ATTR_TYPE_DATE;
		}
		return ArchiveAttribute.ATTR_TYPE_STRING;
	}

	/**
	 * The typed value for numbers; dates and strings stay text (ValueString, else Value).
	 */
	private Object getValue(EngExecAttribute pAttribute, int pType) {
		// The type chosen by getType decides which of the attribute's value fields is read.
		if (pType == ArchiveAttribute.ATTR_TYPE_INTEGER) {
			return new Integer(pAttribute.getValueInteger());
		} else if (pType == ArchiveAttribute.ATTR_TYPE_DOUBLE) {
			return new Double(pAttribute.getValueDouble());
		} else if (pType == ArchiveAttribute.ATTR_TYPE_DATE) {
			return pAttribute.getValueDate();
		}
		return pAttribute.getValueString() != null ? pAttribute.getValueString() : pAttribute.getValue();
	}

	/**
	 * A job document for an archived one: its AA_* attributes (server, ID, name, number, revision,
	 * sheets, category as type, one AA_<name> per returned attribute) and a stream that reads it
	 * from the archive.
	 */
	private IDocument createDocument(URL pArchiveLocation, String pCategoryID, com.syveno.library.archive_access.soap.Document pFound, String pAuthorizationToken) {
		Document document = new Document();
		// The name is stored twice, under the general document name key and under the archive name
		// key.
		document.setAttribute(IDocumentAttributes.DOC_NAME, pFound.getName());
		document.setAttribute(ATTRIBUTE_ARCHIVE_SERVER, pArchiveLocation.toString());
		document.setAttribute(ATTRIBUTE_ARCHIVE_SERVER_DOCUMENT_ID, pFound.getID());
		document.setAttribute(ATTRIBUTE_DOCUMENT_NAME, pFound.getName());
		// The category the hit came from is stored as the document type.
		document.setAttribute(ATTRIBUTE_DOCUMENT_TYPE, pCategoryID);
		// Number and revision are set only when the service gives them, so an absent value leaves
		// no key.
		if (pFound.getNumber() != null) {
			document.setAttribute(ATTRIBUTE_DOCUMENT_NUMBER, pFound.getNumber());
		}
		if (pFound.getRevision() != null) {
			document.setAttribute(ATTRIBUTE_DOCUMENT_REVISION, pFound.getRevision());
		}
		// The sheet number is always set.
		document.setAttribute(ATTRIBUTE_SHEET_NUM, new Integer(pFound.getSheetNumber()));
		ArchiveAttribute[] attributes = createAttributes(pFound.getResultAttributes());
		for (int i = 0; i < attributes.length; i++) {
			// Attributes with a null value are skipped. An attribute named exactly "Description"
			// is also copied to the description key.
			if (attributes[i].getValue() != null) {
				document.setAttribute(attributes[i].getKey(), attributes[i].getValue());
				if ("Description".equals(attributes[i].getName())) {
					document.setAttribute(ATTRIBUTE_DOCUMENT_DESCRIPTION, attributes[i].getValue());
				}
			}
		}
		document.setFileStream(new ArchiveFileStream(pArchiveLocation, pFound.getID(), null, null, null, null, pAuthorizationToken));
		return document;
	}
}
