/*
 * Stand-in for the document archive SOAP service that the archive client
 * (com.syveno.library.archive_access.soap) talks to: a SOAP 1.1 document/literal server on this
 * machine answering its 11 operations from a folder of documents and a small description of users,
 * categories, attributes and documents (archive.xml in that folder; the files lie in its documents/
 * sub-folder).
 *
 * Errors are SOAP faults whose fault string is an error code (GetErrorHelp explains it); a query of
 * an unknown category or with a condition it cannot read answers Status 1 and a StatusText.
 * Passwords arrive RSA-encrypted with the key of GetPublicKey. The licence key of Login is not
 * looked at. Conditions: Attribute = 'value' or Attribute LIKE 'pattern%' joined by AND, on Name,
 * Number, Revision and the category's attributes; LatestRevision is not looked at.
 *
 * Start: java stub.archive.ArchiveServer [port (8089)] [data folder (stubs/archive)]
 */
package stub.archive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ArchiveServer implements HttpHandler
{
  static final String NS = "http://www.GTOhio.com/API";

  private static final Map<String, String> sErrorHelp = new HashMap<String, String>();

  static
  {
    sErrorHelp.put("ERROR_LOGIN_FAILED", "Unknown user or wrong password");
    sErrorHelp.put("ERROR_NOT_LOGGED", "The authorization token is unknown or logged out");
    sErrorHelp.put("ERROR_UNKNOWN_CATEGORY", "No category has this ID");
    sErrorHelp.put("ERROR_UNKNOWN_DOCUMENT", "No document has this ID");
  }

  private static final Pattern sCondition = Pattern.compile("\\s*(\\w+)\\s*(=|(?i:LIKE))\\s*'([^']*)'\\s*");

  private final File mDataDir;
  private final Element mArchive;
  private final KeyPair mKeys;
  private final Set<String> mTokens = Collections.synchronizedSet(new HashSet<String>());
  private HttpServer mServer;

  public ArchiveServer(File pDataDir) throws Exception
  {
    mDataDir = pDataDir;
    mArchive = parse(new File(pDataDir, "archive.xml")).getDocumentElement();
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    mKeys = generator.generateKeyPair();
  }

  /**
   * Listens on this machine only; port 0 takes a free port. Returns the port.
   */
  public int start(int pPort) throws Exception
  {
    mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
    mServer.createContext("/", this);
    mServer.start();
    return mServer.getAddress().getPort();
  }

  public void stop()
  {
    mServer.stop(0);
  }

  public static void main(String[] args) throws Exception
  {
    File dataDir = new File(args.length > 1 ? args[1] : "stubs/archive");
    int port = new ArchiveServer(dataDir).start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    System.out.println("Archive stand-in at http://localhost:" + port + "/aa/ArchiveAPI.asmx (data " + dataDir + ")");
  }

  public void handle(HttpExchange pExchange)
  {
    int status = 200;
    String body;
    try
    {
      Element request = firstChild(firstChild(parse(pExchange.getRequestBody()).getDocumentElement(), "Body"), null);
      String operation = request.getLocalName();
      body = "<" + operation + "Response xmlns=\"" + NS + "\">" + answer(operation, request) + "</" + operation + "Response>";
    }
    catch (Exception e)
    {
      status = 500;
      body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + xml(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
    }
    try
    {
      byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
          + body + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
      pExchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
      pExchange.sendResponseHeaders(status, bytes.length);
      OutputStream out = pExchange.getResponseBody();
      out.write(bytes);
      out.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private String answer(String pOperation, Element pRequest) throws Exception
  {
    if (pOperation.equals("GetPublicKey"))
    {
      return tag("GetPublicKeyResult", Base64.getEncoder().encodeToString(mKeys.getPublic().getEncoded()));
    }
    if (pOperation.equals("GetErrorHelp"))
    {
      String help = sErrorHelp.get(arg(pRequest, "errorCode"));
      return tag("GetErrorHelpResult", help != null ? help : "Unknown error code " + arg(pRequest, "errorCode"));
    }
    if (pOperation.equals("Login"))
    {
      String password = null;
      try
      {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, mKeys.getPrivate());
        password = new String(cipher.doFinal(Base64.getMimeDecoder().decode(arg(pRequest, "encryptedPassword"))), "UTF-8");
      }
      catch (Exception e)
      {
        // An undecipherable password is a wrong one.
      }
      for (Element user : children(mArchive, "user"))
      {
        if (user.getAttribute("name").equals(arg(pRequest, "username")) && user.getAttribute("password").equals(password))
        {
          String token = UUID.randomUUID().toString();
          mTokens.add(token);
          return tag("LoginResult", token);
        }
      }
      throw new IllegalArgumentException("ERROR_LOGIN_FAILED");
    }
    String token = arg(pRequest, "authorizationToken");
    if (token == null || !mTokens.contains(token))
    {
      throw new IllegalArgumentException("ERROR_NOT_LOGGED");
    }
    if (pOperation.equals("Logout"))
    {
      mTokens.remove(token);
      return "";
    }
    if (pOperation.equals("GetVersionInfo"))
    {
      return el("GetVersionInfoResult", tag("Major", "1") + tag("Minor", "0") + tag("Build", "0") + tag("Revision", "0"));
    }
    if (pOperation.equals("GetCategoryList"))
    {
      String type = arg(pRequest, "categoryType");
      StringBuilder result = new StringBuilder();
      for (Element category : children(mArchive, "category"))
      {
        if (type == null || type.length() == 0 || type.equals(category.getAttribute("type")))
        {
          result.append(el("Category", tag("ID", category.getAttribute("id")) + tag("Name", category.getAttribute("name"))
              + tag("Description", category.getAttribute("description")) + tag("Type", category.getAttribute("type"))
              + tag("DuplicateCheckingEnabled", "false") + tag("AttributesDefinedCount", "" + children(category, "attribute").length)));
        }
      }
      return el("GetCategoryListResult", result.toString());
    }
    if (pOperation.equals("GetCategoryAttributes"))
    {
      Element category = category(arg(pRequest, "categoryID"));
      if (category == null)
      {
        throw new IllegalArgumentException("ERROR_UNKNOWN_CATEGORY");
      }
      return el("GetCategoryAttributesResult", attributes(category, null));
    }
    if (pOperation.equals("QueryArchive"))
    {
      return el("QueryArchiveResult", query(pRequest));
    }
    if (pOperation.equals("GetImage") || pOperation.equals("GetImageInformation"))
    {
      StringBuilder result = new StringBuilder();
      for (Element id : descendants(pRequest, "string"))
      {
        File file = file(id.getTextContent());
        result.append(el("DocumentImage", image(file, pOperation.equals("GetImage") ? Files.readAllBytes(file.toPath()) : null, 0)));
      }
      return el(pOperation.equals("GetImage") ? "DocumentImages" : "GetImageInformationResult", result.toString());
    }
    if (pOperation.equals("GetImageByBlock"))
    {
      File file = file(arg(pRequest, "docID"));
      byte[] bytes = Files.readAllBytes(file.toPath());
      int offset = Math.min(Integer.parseInt(arg(pRequest, "offset")), bytes.length);
      int end = Math.min(bytes.length, offset + Math.max(0, Integer.parseInt(arg(pRequest, "numberOfBytes"))));
      return el("GetImageByBlockResult", image(file, Arrays.copyOfRange(bytes, offset, end), offset));
    }
    throw new IllegalArgumentException("Unknown operation " + pOperation);
  }

  /**
   * The QueryResponse children for one QueryRequest.
   */
  private String query(Element pRequest)
  {
    String categoryID = arg(pRequest, "CategoryID");
    Element category = category(categoryID);
    if (category == null)
    {
      return tag("ArchiveDocuments", "") + tag("Status", "1") + tag("StatusText", "Unknown category " + categoryID);
    }
    String condition = arg(pRequest, "SearchCondition");
    String[] terms = condition == null || condition.trim().length() == 0 ? new String[0] : condition.trim().split("(?i)\\s+AND\\s+");
    for (int i = 0; i < terms.length; i++)
    {
      if (!sCondition.matcher(terms[i].replaceAll("^[\\s(]+|[\\s)]+$", "")).matches())
      {
        return tag("ArchiveDocuments", "") + tag("Status", "1") + tag("StatusText", "Cannot read the condition " + terms[i]);
      }
    }
    String filter = arg(pRequest, "DocumentStatusFilter");
    int max = Integer.parseInt(arg(pRequest, "MaxRecords"));
    StringBuilder result = new StringBuilder();
    int found = 0;
    for (Element document : children(category, "document"))
    {
      boolean matches = filter == null || filter.length() == 0 || filter.equals("StatusAll") || filter.equals("Status" + document.getAttribute("status"));
      for (int i = 0; matches && i < terms.length; i++)
      {
        Matcher term = sCondition.matcher(terms[i].replaceAll("^[\\s(]+|[\\s)]+$", ""));
        term.matches();
        String value = value(document, term.group(1));
        matches = value != null && (term.group(2).equals("=") ? value.equalsIgnoreCase(term.group(3))
            : value.toLowerCase().matches(Pattern.quote(term.group(3).toLowerCase()).replace("%", "\\E.*\\Q")));
      }
      if (matches && (max <= 0 || found < max))
      {
        found++;
        result.append(el("Document", tag("ID", document.getAttribute("id")) + tag("Name", document.getAttribute("name"))
            + tag("Number", document.getAttribute("number")) + tag("Revision", document.getAttribute("revision"))
            + tag("SheetNumber", document.getAttribute("sheets")) + tag("HasImage", "true")
            + el("ResultAttributes", attributes(category, document))));
      }
    }
    return el("ArchiveDocuments", result.toString()) + tag("Status", "0") + tag("StatusText", found + " documents found");
  }

  /**
   * ArchiveAttribute elements of a category, with the values of pDocument when it is given.
   */
  private String attributes(Element pCategory, Element pDocument)
  {
    StringBuilder result = new StringBuilder();
    Element[] attributes = children(pCategory, "attribute");
    for (int i = 0; i < attributes.length; i++)
    {
      String name = attributes[i].getAttribute("name");
      String type = attributes[i].getAttribute("type");
      String value = pDocument == null ? null : value(pDocument, name);
      String typed = value == null ? "" : type.equals("Integer") ? tag("ValueInteger", value)
          : type.equals("Double") ? tag("ValueDouble", value) : type.equals("Date") ? tag("ValueDate", value) : tag("ValueString", value);
      result.append(el("ArchiveAttribute", tag("ID", attributes[i].getAttribute("id")) + tag("Name", name)
          + tag("DisplayName", attributes[i].getAttribute("displayName")) + tag("Type", type) + tag("Size", attributes[i].getAttribute("size"))
          + tag("IsIndexed", "" + attributes[i].getAttribute("indexed").equals("true")) + (value == null ? "" : tag("Value", value))
          + tag("DisplayOrder", "" + (i + 1)) + tag("ClassID", pCategory.getAttribute("id")) + typed));
    }
    return result.toString();
  }

  /**
   * The children of a DocumentImage; pBytes null gives the information without the image.
   */
  private String image(File pFile, byte[] pBytes, int pOffset)
  {
    long total = pFile.length();
    int returned = pBytes == null ? 0 : pBytes.length;
    return (pBytes == null ? "" : tag("Image", Base64.getEncoder().encodeToString(pBytes))) + tag("ImageTotalSize", "" + total)
        + tag("OriginalFilename", pFile.getName()) + tag("BytesReturned", "" + returned)
        + tag("EndOfFile", "" + (pBytes != null && pOffset + returned >= total)) + tag("Offset", "" + pOffset);
  }

  private String value(Element pDocument, String pName)
  {
    if (pName.equals("Name") || pName.equals("Number") || pName.equals("Revision"))
    {
      return pDocument.getAttribute(pName.toLowerCase());
    }
    for (Element value : children(pDocument, "value"))
    {
      if (value.getAttribute("name").equals(pName))
      {
        return value.getTextContent();
      }
    }
    return null;
  }

  private Element category(String pID)
  {
    for (Element category : children(mArchive, "category"))
    {
      if (category.getAttribute("id").equals(pID))
      {
        return category;
      }
    }
    return null;
  }

  private File file(String pDocumentID)
  {
    for (Element category : children(mArchive, "category"))
    {
      for (Element document : children(category, "document"))
      {
        if (document.getAttribute("id").equals(pDocumentID))
        {
          return new File(new File(mDataDir, "documents"), document.getAttribute("file"));
        }
      }
    }
    throw new IllegalArgumentException("ERROR_UNKNOWN_DOCUMENT");
  }

  private static org.w3c.dom.Document parse(Object pSource) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
    factory.setNamespaceAware(true);
    return pSource instanceof File ? factory.newDocumentBuilder().parse((File) pSource)
        : factory.newDocumentBuilder().parse((java.io.InputStream) pSource);
  }

  /**
   * Text of the first element of that local name below pParent; null when there is none.
   */
  private static String arg(Element pParent, String pName)
  {
    Element[] found = descendants(pParent, pName);
    return found.length == 0 ? null : found[0].getTextContent();
  }

  private static Element[] descendants(Element pParent, String pName)
  {
    NodeList nodes = pParent.getElementsByTagNameNS("*", pName);
    Element[] result = new Element[nodes.getLength()];
    for (int i = 0; i < result.length; i++)
    {
      result[i] = (Element) nodes.item(i);
    }
    return result;
  }

  private static Element[] children(Element pParent, String pName)
  {
    java.util.List<Element> result = new java.util.ArrayList<Element>();
    for (Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling())
    {
      if (node instanceof Element && (pName == null || pName.equals(node.getLocalName() != null ? node.getLocalName() : node.getNodeName())))
      {
        result.add((Element) node);
      }
    }
    return result.toArray(new Element[result.size()]);
  }

  private static Element firstChild(Element pParent, String pName)
  {
    return children(pParent, pName)[0];
  }

  private static String tag(String pName, String pText)
  {
    return el(pName, xml(pText));
  }

  private static String el(String pName, String pXml)
  {
    return "<" + pName + ">" + pXml + "</" + pName + ">";
  }

  private static String xml(String pText)
  {
    return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
