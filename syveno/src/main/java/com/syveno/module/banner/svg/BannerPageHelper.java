/*
 * Rewrites the first SVG document of a banner template to a fixed page size, then walks its
 * element tree and passes each transform, text nesting level and text node it meets to the shared
 * BannerPageCreator. A caller must first set the metric mode and the document list, then call
 * searchAndReplaceElements and then createPageNumberPageTotals, and finally read the result back
 * through getSVGDocumentList. The page size chosen on the root svg element travels down the
 * recursion as arguments. Transform, level and text data go to the creator in document order as
 * they are found.
 */
package com.syveno.module.banner.svg;

import com.syveno.framework.lu.Framework;
import com.syveno.module.banner.BannerDescriptionFields;

import java.util.Vector;

import javax.swing.ImageIcon;

import org.apache.batik.dom.GenericText;
import org.apache.batik.dom.svg.SVGOMImageElement;
import org.apache.batik.dom.svg.SVGOMRectElement;
import org.apache.batik.dom.svg.SVGOMSVGElement;
import org.apache.batik.dom.svg.SVGOMTSpanElement;
import org.apache.batik.dom.svg.SVGOMTextElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BannerPageHelper {
    
    /**
     * Set by setSVGDocumentList and also handed to the creator; only element 0 is read here, so an
     * empty list, or a call made before the setter, throws.
     */
    private Vector mSVGDocumentList = null;
    /**
     * Only the exact value METRIC_MODE_INCH picks the inch page sizes; the default and any other
     * string give the mm sizes.
     */
    private String mUnit = "METRIC_MODE_MM";
    public static int TEXT_LEVEL = 1;
    public static int TSPAN_LEVEL = 2;
    private BannerPageCreator mBannerPageCreator = null;
    
    public BannerPageHelper() {
        mBannerPageCreator = new BannerPageCreator();
    }
    public void searchAndReplaceElements() {
        // pageWidth holds the page height value, pageHeight the page width value
        int pageWidth = 3508;
        int pageHeight = 2480;
        NamedNodeMap nnm = null;
        
        Document document =(Document) mSVGDocumentList.elementAt(0);
        NodeList firstLevelNodes = document.getChildNodes(); 

        for (int i = 0; i < firstLevelNodes.getLength(); i++) {
            Node node = firstLevelNodes.item(i);
            if (node instanceof org.w3c.dom.Element) {
                Element element = (org.w3c.dom.Element)node; 
                if (element != null) {
                    String elementName = element.getNodeName();
                    if (elementName.equals("svg")) {
                        SVGOMSVGElement svg = (SVGOMSVGElement) node;
                        nnm = svg.getAttributes();
                        if (nnm != null) {
                            // Width and height must be plain integer strings: a missing attribute,
                            // or a value such as 210mm or 297.5, throws here before anything has
                            // been changed.
                            int print_height = new Integer(nnm.getNamedItem("height").getNodeValue()).intValue();
                            int print_width = new Integer(nnm.getNamedItem("width").getNodeValue()).intValue();
                            mBannerPageCreator.setDocumentAttributes(nnm);
                            // Orientation follows the template. In mm mode a template 800 wide by
                            // 600 high gets pageWidth 2480 and pageHeight 3508, so the creator
                            // gets height 2480 and width 3508; a 600 by 800 template gets height
                            // 3508 and width 2480 instead.
                            if (print_height < print_width) {
                                if (mUnit.equals("METRIC_MODE_INCH")) {
                                    pageWidth = 2550;
                                    mBannerPageCreator.setPageHeight(pageWidth);
                                    pageHeight = 3300;
                                    mBannerPageCreator.setPageWidth(pageHeight);
                                }
                                else {
                                    pageWidth = 2480;
                                    mBannerPageCreator.setPageHeight(pageWidth);
                                    pageHeight = 3508;
                                    mBannerPageCreator.setPageWidth(pageHeight);
                                }
                            }
                            else {
                                if (mUnit.equals("METRIC_MODE_INCH")) {
                                    pageWidth = 3300;
                                    mBannerPageCreator.setPageHeight(pageWidth);
                                    pageHeight = 2550;
                                    mBannerPageCreator.setPageWidth(pageHeight);
                                }
                                else {
                                    pageWidth = 3508;
                                    mBannerPageCreator.setPageHeight(pageWidth);
                                    pageHeight = 2480;
                                    mBannerPageCreator.setPageWidth(pageHeight);
                                }
                            }
                        }
                        // The landscape example above becomes width 3508, height 2480, viewBox 0 0
                        // 3508 2480, with the same pair used for enable-background.
                        svg.setAttribute("width", new Integer(pageHeight).toString());
                        svg.setAttribute("height", new Integer(pageWidth).toString());
                        svg.setAttribute("viewBox", new String("0 0 ")+new Integer(pageHeight).toString()+" "+new Integer(pageWidth).toString());
                        svg.setAttribute("enable-background", new String("new 0 0 ")+new Integer(pageHeight).toString()+" "+new Integer(pageWidth).toString());

                        // The arguments are passed in swapped order, so inside findTextElements
                        // the parameter pageWidth holds the real page width again, 3508 in the
                        // landscape example.
                        findTextElements(svg.getChildNodes(), pageHeight, pageWidth);
                    }
                }
            }
        }
    }
    /**
     * Depth-first walk: each element is handled before its children, so a nested element's
     * transform or level overwrites its parent's in the creator, and each text node is filled
     * using whatever was set last before it.
     */
    private void findTextElements(NodeList nodes, int pageWidth, int pageHeight) {

        for (int j = 0; j < nodes.getLength(); j++) {
            Node node = nodes.item(j);
            if (node instanceof org.w3c.dom.Element) {
                Element element = (org.w3c.dom.Element)node; 
                if (element != null) {
                    // The transform must be six numbers separated by single spaces inside
                    // brackets; with fewer than five spaces an index stays -1 and a substring call
                    // throws. Example: matrix(1 0 0 1 120.5 300) has spaces at 8, 10, 12, 14 and
                    // 20, giving the prefix matrix(1 0 0 1, a first value of 1.0, X 120.5 and Y
                    // 300.
                    if (element.hasAttribute("transform")) {
                        String transform = element.getAttribute("transform");
                        if (transform != null) {
                            int idx1 = -1;
                            int idx2 = 0;
                            int idx3 = 0;
                            int idx4 = 0;
                            for (int k = 0; k < 5; k++) {
                                idx1 = transform.indexOf(" ", idx1 + 1);
                                if (k == 0) {
                                    idx2 = idx1;
                                }                          
                                if (k == 3) {
                                    idx3 = idx1;
                                    mBannerPageCreator.setTransformStringWithoutTranslation(transform.substring(0, idx3));
                                }
                                if (k == 4) {
                                    idx4 = idx1;
                                }
                            }
                            int idx5 = transform.indexOf("(");
                            mBannerPageCreator.setCurrentTransform(new Double(transform.substring(idx5+1, idx2)));
                            // The X and Y substrings keep a leading space, which the Double
                            // conversion ignores; Y stops one character short of the end to drop
                            // the closing bracket.
                            mBannerPageCreator.setCurrentX(new Double(transform.substring(idx3, idx4)));
                            mBannerPageCreator.setCurrentY(new Double(transform.substring(idx4, transform.length() - 1)));
                        }
                    }
                    // The level stays set until the next text or tspan element is visited, so text
                    // that follows a tspan inside the same text element is still reported at
                    // TSPAN_LEVEL.
                    if (element instanceof SVGOMTextElement) {
                        mBannerPageCreator.setCurrentLevel(TEXT_LEVEL);
                    }
                    if (element instanceof SVGOMTSpanElement) {
                        mBannerPageCreator.setCurrentLevel(TSPAN_LEVEL);
                    }
                    // Every rect at any depth is stretched to the full page, for example 3508 by
                    // 2480 in landscape mm mode; its x and y stay as they are.
                    if (element instanceof SVGOMRectElement) {                        
                        element.setAttribute("width", new Integer(pageWidth).toString());
                        element.setAttribute("height", new Integer(pageHeight).toString());
                    }
                    if (element instanceof SVGOMImageElement) {                        
                        String imgPath = new String(Framework.getFramework().getString("FLAGSHEET_DIR") + "logo.gif");
                        ImageIcon imgIcon = new ImageIcon(imgPath);
                        int width = imgIcon.getIconWidth();
                        int height = imgIcon.getIconHeight();
                        // The logo size is applied only when the file loaded, since ImageIcon
                        // reports -1 otherwise, and only when it is under 250 each way: a 120 by
                        // 60 logo sets 120 and 60, while a 300 by 80 logo keeps the template's
                        // size.
                        if ( width > -1 &&  height > -1 &&  width < 250  &&  height < 250 ) {
                            element.setAttribute("width", new Integer(width).toString());
                            element.setAttribute("height", new Integer(height).toString());
                        }
                    }

                    findTextElements(element.getChildNodes(), pageWidth, pageHeight);
                }
            }
            else {
                // Text content goes to the creator together with its own node, using the transform
                // and level collected so far.
                if (node instanceof org.apache.batik.dom.GenericText) {
                    GenericText text = (GenericText)node;
                    if (text != null) {
                        String data = text.getNodeValue();
                        if (data != null) {
                            mBannerPageCreator.fillInFields(data, text);
                        }
                    }
                }
            }
        }
    }
    /**
     * A null mode keeps the current unit; the mode only affects later searchAndReplaceElements
     * calls.
     */
    public void setMetricMode(String mode) {
        if (mode != null) {
            mUnit = mode;
        }
    }

    public void createPageNumberPageTotals() {
        mBannerPageCreator.createPageNumberPageTotals();
    }

    public void setBannerDescriptionFields(BannerDescriptionFields aBannerDescriptionFields) {
        mBannerPageCreator.setBannerDescriptionFields(aBannerDescriptionFields);
    }

    public void setSVGDocumentList(Vector SVGDocumentList) {
        mSVGDocumentList = SVGDocumentList;
        // The same Vector reference is shared with the creator, so both work on the same document
        // objects.
        mBannerPageCreator.setSVGDocumentList(SVGDocumentList);
    }

    public Vector getSVGDocumentList() {
        // The result comes from the creator, so it reflects what the creator holds after
        // createPageNumberPageTotals.
        return  mBannerPageCreator.getSVGDocumentList();
    }
}
