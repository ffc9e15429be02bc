package com.syveno.module.accounting.xml;

import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.setting_module.job_settings.JobAccountingAttributes;
import com.syveno.util.Log;

import java.io.StringWriter;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 
 *         Converts a collection of attributes {JobAccountingAttributes} to a
 *         valid XML {String}.<br>
 */
public class AccountTicketElement {

	/**
	 * Maximum size of text areas.
	 */
	private static final int SIZE_MAX_TEXT_AREA = 127;

	/**
	 * Maximum size of the ticket.
	 */
	private static final int SIZE_MAX_ACCOUNT_TICKET = 1023;

	/**
	 * System line separator.
	 */
	private static String CRLF = System.getProperty("line.separator");

	/**
	 * Equivalent of the line separator to put as XML charaters.
	 */
	private static String XML_CRLF = "";

	/**
	 * Regex to translate carriage return/line feed.
	 */
	private static Pattern mNewLineTranslator;

	static {
		// The optional "&#13;" before a separator is matched as well, so it is replaced together
		// with the separator instead of being left in front of it.
		mNewLineTranslator = Pattern.compile("(&#13;)?(" + CRLF + ")");
		// For example, a "\r\n" separator gives XML_CRLF "&#13;&#10;", and "\n" gives "&#10;".
		for (int i = 0; i < CRLF.length(); ++i) {
			switch (CRLF.charAt(i)) {
			case '\r':
				XML_CRLF += "&#13;"; // &Carriage return;
				break;
			case '\n':
				XML_CRLF += "&#10;"; // &Newline;
				break;
			}
		}
	}

	public static String getALTicketElement(JobAccountingAttributes accountingAttributes, IAccountingDeviceInfo info) {
		// Truncation and output below work on this clone.
		JobAccountingAttributes jobAccountingAttributes = (JobAccountingAttributes) accountingAttributes.clone();

		// Truncates the size of the text area elements to limit the ticket
		// size.
		Enumeration keys = jobAccountingAttributes.getKeys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			// Each value is cut to at most 127 characters. A 200-character value keeps its first
			// 127.
			int len = Math.min(SIZE_MAX_TEXT_AREA, jobAccountingAttributes.getValue(key).length());
			jobAccountingAttributes.setValue(key, jobAccountingAttributes.getValue(key).substring(0, len));
		}

		// Generates the ticket.
		StringWriter writer = new StringWriter();
		DocumentBuilder parser = null;
		Document document = null;
		try {
			// The JDK's own DOM: the served xerces 2.5 DOM needs DOM classes that Java 17 hides.
			parser = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder();
			document = parser.newDocument();
			Node distantField;
			keys = jobAccountingAttributes.getKeys();

			// Generates <info><accountlogic>
			Node info_node = document.createElement("info");
			Node al_node = document.createElement("accountlogic");
			document.appendChild(info_node);
			info_node.appendChild(al_node);
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = jobAccountingAttributes.getValue(key);
				// Empty values produce no element at all. Keys become element names as they stand.
				if (!"".equals(value)) {
					distantField = document.createElement(key);
					distantField.appendChild(document.createTextNode(value));
					al_node.appendChild(distantField);
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
		} catch (Throwable t) {
			Log.logWarning(new String("AccountTicketElement"), "AccountTicketElement: " + t.toString());
		}
		// The cut below drops what the transformer writes before the root element, such as the XML
		// declaration.
		String s = writer.toString();

		// Extracts <info>
		int start = s.indexOf("<info");
		if (start >= 0) {
			s = s.substring(start);
		}

		// Replaces line separators by their XML characters equivalent.
		Matcher match = mNewLineTranslator.matcher(s);
		s = match.replaceAll(XML_CRLF);

		Log.logDebug("ALTicket = ", s);
		return s;
	}

}
