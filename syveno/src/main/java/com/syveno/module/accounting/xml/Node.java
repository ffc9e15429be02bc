package com.syveno.module.accounting.xml;

import org.xml.sax.Attributes;

/*
 * This class creates a Node-object, containing a
 * element name String and the Attributes.
 */
public class Node implements IAccountingLogicConstants{
    protected String           mName;
    protected Attributes       mAttributes;

    /**
     * Keeps the Attributes reference as given. SAX only guarantees its contents during the
     * startElement call that supplied it.
     */
    public Node (String elementName, Attributes attributes) {
        mName = elementName;
        mAttributes = attributes;
    }

    String getName() { return mName; }
}
