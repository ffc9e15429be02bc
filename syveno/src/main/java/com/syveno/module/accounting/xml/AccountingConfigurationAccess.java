package com.syveno.module.accounting.xml;

import com.syveno.module.accounting.AccountingAttribute;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingConstants;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Access to the xml accounting configuration file.<br>
 * <br>
 * This class handles only one xml file at a time.
 */
public class AccountingConfigurationAccess extends DefaultHandler implements
                                                                  IAccountingConfigurationAccess,
                                                                  IAccountingLogicConstants {

    /**
     * Node's stack to treat.
     */
    private Node mCurrentNode = null;

    /**
     * State of the SAX parser on the xml accounting configuration file.
     */
    private StateACParser mState = StateIdle.getInstance();

    /**
     * Stores all informations on the device about its accounting model.
     */
    private AccountingDeviceInfo mAccountingDeviceInfo = new AccountingDeviceInfo();

    /**
     * Flag value coming from xml accounting configuration file
     */
    private boolean mInSameJobMode = false;
    private boolean mSeparateJobMode = false;
    private boolean mAvoidLargeAccounting = true;

    public AccountingConfigurationAccess() {

    }
    
    /**
     * The flag is stored inverted. The no-argument constructor leaves large-accounting avoidance
     * on.
     */
    public AccountingConfigurationAccess(boolean handleLargeAccounting) {
        this.mAvoidLargeAccounting = !handleLargeAccounting;
    }
    

    /**
     * Notifies the beginning of the document from its first line.
     * 
     * @exception SAXException description of exception
     */
    public void startDocument() throws SAXException {
    }

    /**
     * Notifies the end of the document.
     */
    public void endDocument() {
    }

    /**
     * Notifies the start of a new element.
     * 
     * @param namespaceURI
     * @param localName
     * @param qName
     * @param list
     * @exception SAXException
     */
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes list) throws SAXException {
        String name = "";
        // Without a namespace, the qualified name is the only name guaranteed to be filled in.
        if ("".equals(namespaceURI))
            name = qName;
        else
            name = localName;
        // Each callback returns the next parser state.
        mState = mState.startElement(this,
                                     name,
                                     list);
        // Reapplied after every transition because the returned state may be a different object.
        mState.setEnumFieldsHandling(mAvoidLargeAccounting);
    }

    /**
     * Notifies the end of the current element.
     * 
     * @param namespaceURI
     * @param localName
     * @param qName
     */
    public void endElement(String namespaceURI, String localName, String qName) {
        String name = "";
        if ("".equals(namespaceURI))
            name = qName;
        else
            name = localName;
        mState = mState.endElement(this,
                                   name);
        mState.setEnumFieldsHandling(mAvoidLargeAccounting);
    }

    /**
     * Notifies new encountered characters.
     * 
     * @param ch
     * @param start
     * @param length
     */
    public void characters(char ch[], int start, int length) {
        // SAX may split one text node over several calls, so putText can receive it in pieces.
        mState.putText(new String(ch,
                                  start,
                                  length));
    }

    /**
     * Fatal error handler.
     * 
     * Prints the error and rethrows it to reject the input.
     * 
     * @param exception description of parameter
     * @exception SAXException description of exception
     */
    public void fatalError(SAXParseException exception) throws SAXException {
        System.out.println("############################################FATAL");
        exception.printStackTrace();
        // Rethrown so the parse stops. parse then returns an empty info instead of a partial one.
        throw exception;
    }

    /**
     * Accesses to the job accounting data read from the given stream.
     * 
     * @param inputStream description of parameter
     * @return handle to the accounting configuration file information
     */
    public IAccountingDeviceInfo getAccountingDeviceInfo(InputStream inputStream) {
        IAccountingDeviceInfo accountingDeviceInfo = null;

        accountingDeviceInfo = parse(inputStream);

        return accountingDeviceInfo;
    }


    /**
     * Accesses to the job accounting data read from the given file.
     * 
     * @param file description of parameter
     * @return handle to the accounting configuration file information
     */
    public IAccountingDeviceInfo getAccountingDeviceInfo(File file) {
        IAccountingDeviceInfo accountingDeviceInfo = null;
        InputStream inputStream = null;
        try {
            // A missing file gives an empty info, the same as a configuration that fails to parse.
            inputStream = new BufferedInputStream(new FileInputStream(file));
            accountingDeviceInfo = parse(inputStream);
        } catch (FileNotFoundException ex) {
            accountingDeviceInfo = new AccountingDeviceInfo();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    Log.logDebug(AccountingConfigurationAccess.class,
                                 ex.toString());
                }
            }
        }

        return accountingDeviceInfo;
    }


    /**
     * Parses an input stream containing the xml accounting configuration.
     * 
     * @param inputStream description of parameter
     * @return description of the returned value
     */
    public IAccountingDeviceInfo parse(InputStream inputStream) {
        try {
            // -- Initializes the internal objects
            mAccountingDeviceInfo = new AccountingDeviceInfo();
            InputSource inputSource = new InputSource(inputStream);

            // Parse the user data
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // No validation is done. Malformed structure has to be handled by the parser states.
            factory.setValidating(false);
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlreader = parser.getXMLReader();
            // No entities
            xmlreader.setEntityResolver(new EntityResolver());
            xmlreader.setContentHandler(this);
            xmlreader.setErrorHandler(this);
            // Parse the file
            xmlreader.parse(inputSource);
        } catch (Exception e) {
            Log.logDebug(AccountingConfigurationAccess.class,
                         e.toString());
            // On any failure the partly filled mAccountingDeviceInfo is dropped and a fresh empty
            // one is returned.
            return new AccountingDeviceInfo();
        }

        return mAccountingDeviceInfo;
    }

	/**
	 * Sets the accountingSettingName attribute of the AccountingConfigurationAccess object
	 * 
	 * @param accountingSettingName The new accountingSettingName value
	 */
	public void setAccountingSettingName(String accountingSettingName) {
		Log.logDebug(AccountingConfigurationAccess.class, "  []Encoding setting name = " + accountingSettingName);
		mAccountingDeviceInfo.setAccountingSettingName(accountingSettingName);
	}

	/**
	 * Sets the inSameJobMode attribute of the AccountingConfigurationAccess object
	 * 
	 * @param inSameJobMode The new inSameJobMode value
	 */
	public void setInSameJobMode(String inSameJobMode) {
		Log.logDebug(AccountingConfigurationAccess.class, "  []InSameJobMode = " + inSameJobMode);
		// Only the exact value "simple" switches this mode on. Anything else, including null,
		// turns it off.
		mAccountingDeviceInfo.setInSameJobMode("simple".equals(inSameJobMode));
	}

	/**
	 * Sets the separateJobMode attribute of the AccountingConfigurationAccess object
	 * 
	 * @param separateJobMode The new separateJobMode value
	 */
	public void setSeparateJobMode(String separateJobMode) {
		Log.logDebug(AccountingConfigurationAccess.class, "  []SeparateJobMode = " + separateJobMode);
		// Only the exact value "true" switches separate-job mode on.
		mAccountingDeviceInfo.setSeparateJobMode("true".equals(separateJobMode));
	}

	/**
	 * Sets the separatedGroupsPrefix attribute of the AccountingConfigurationAccess object
	 * 
	 * @param separatedGroupsPrefix The new separatedGroupsPrefix value
	 */
	public void setSeparateJobsPrefix(String separatedGroupsPrefix) {
		Log.logDebug(AccountingConfigurationAccess.class, "  []SeparateJobsPrefix = " + separatedGroupsPrefix);
		mAccountingDeviceInfo.setSeparateJobsPrefix(separatedGroupsPrefix);
	}

	/**
	 * Sets the jobNameMaxLenght attribute of the AccountingConfigurationAccess object
	 * 
	 * @param jobNameMaxLenght The new jobNameMaxLenght value
	 */
	public void setJobNameMaxLenght(String jobNameMaxLenght) {
		Log.logDebug(AccountingConfigurationAccess.class, "  []JobNameMaxLength = " + jobNameMaxLenght);
		// A non-numeric value throws NumberFormatException. That aborts the whole parse, and parse
		// returns an empty info.
		mAccountingDeviceInfo.setJobNameMaxLength(Integer.parseInt(jobNameMaxLenght));
	}

	/**
	 * Adds an accounting attribute built from the parsed node to the device info
	 * 
	 * @param nodeAttribute The parsed attribute node
	 */
	public void addAttribute(NodeAttribute nodeAttribute) {
		AccountingAttribute accountingAttribute = new AccountingAttribute(nodeAttribute.getId(), nodeAttribute.getCaption());
		accountingAttribute.setRequiredMode(nodeAttribute.getRequiredMode());
		accountingAttribute.setClearFlag(nodeAttribute.getClearFlag());
		accountingAttribute.setDependsAttributeId(nodeAttribute.getDependsAttributeId());
		accountingAttribute.setDependentDomains(nodeAttribute.getDependentDomains());
		accountingAttribute.setDomain(nodeAttribute.getDomain());
		String type = nodeAttribute.getType();
		// A text attribute that also has a value domain becomes text-and-list. Every other type is
		// copied as it is.
		if (type.equals(IAccountingConstants.ATTRIBUTE_TYPE_TEXT) && nodeAttribute.getDomain() != null)
			accountingAttribute.setType(IAccountingConstants.ATTRIBUTE_TYPE_TEXT_AND_LIST);
		else
			accountingAttribute.setType(type);
		mAccountingDeviceInfo.addAttribute(accountingAttribute);
	}

	// Resolves every external entity to empty content
	public class EntityResolver implements org.xml.sax.EntityResolver {
		/**
		 * Resolves an entity.
		 * 
		 * @param publicId description of parameter
		 * @param systemId description of parameter
		 * @return description of the returned value
		 */
		public InputSource resolveEntity(String publicId, String systemId) {
			// The empty reader gives each external entity empty content instead of its real data.
			return new InputSource(new StringReader(""));
		}
	}
}
