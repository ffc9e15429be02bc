/*
 * Fills placeholder text in an SVG banner template with job, user and document values, and lays
 * list-valued fields out as columns of lines; rows that run past the usable height spill onto
 * extra SVG pages appended to a shared document list. The caller supplies the page size, the
 * transform prefix and scale, the document list with the template at index 0, the root attributes
 * for new pages and the description fields, then passes each template text node to fillInFields.
 * Fields that grow downward add to the shared offsets mDeltaYColumn1, mDeltaYColumn2 and
 * mMaxDelta, so later column fields and the docinfo heading move below them. A few flags plus
 * mColumnCounter decide which overflow page a row lands on and whether a new page or column header
 * is needed. Page numbers are stamped last through createPageNumberPageTotals, which counts the
 * pages the list holds at that moment.
 */
package com.syveno.module.banner.svg;

import com.syveno.module.banner.BannerDescriptionFields;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.batik.dom.AbstractDocument;
import org.apache.batik.dom.GenericText;
import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.dom.svg.SVGOMRectElement;
import org.apache.batik.dom.svg.SVGOMTSpanElement;
import org.apache.batik.dom.svg.SVGOMTextElement;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Fills in the banner page fields and creates an additional SVG page for each page necessary.
 * Each element on an additional page will be translated to match the appropriate position on the page.
 */
 
public class BannerPageCreator {

    /**
     * Left x of the field being filled, set by the caller; it is the x of every column row and the
     * base that truncation limits are measured from.
     */
    private double mCurrentX = 0;
    /**
     * X where a value starts after its label, rewritten by every obtainTruncatedString call; it
     * starts at 0 because mCurrentX is still 0 when this initializer runs.
     */
    private double mValueStartPosition = new Double(mCurrentX).intValue();
    /**
     * Compared with BannerPageHelper.TSPAN_LEVEL and TEXT_LEVEL to decide where new tspans and the
     * page-0 page number are attached.
     */
    private int mCurrentLevel = 0;
    /**
     * Kept as strings because they go straight into font-size attributes; they are parsed to int
     * wherever text is measured, and the small size also sets line spacing (1.5 * 26 = 39).
     */
    private String mLargeFontSize = new String("36");
    /**
     * Index in mSVGDocumentList of the page that currently takes overflow rows; 0 is the template
     * page, and each column field resets it to 0.
     */
    private int mColumnCounter = 0;
    /**
     * Set once a column field has left more than one page, so later columns reuse the existing
     * pages and no longer clear mDocCreated when a column fills.
     */
    private boolean mAllDocsCreated = false;
    private String mFont = new String("Helvetica");
    private String mSmallFontSize = new String("26");
    /**
     * False means the page at mColumnCounter still needs a copy of the field label as its column
     * header.
     */
    private boolean mHeaderCreated = false;
    private boolean mDocCreated = false;
    
    /**
     * Prefix of every transform written here; callers append " x y)" so the default yields
     * "matrix(1 0 0 1 x y)", a pure translation.
     */
    private String mTransformStringWithoutTranslation = new String("matrix(1 0 0 1"); 	  
    private double mCurrentY = 0;
    /**
     * Scale applied to every measured text width; at its initial 0 every width measures 0, so
     * nothing is truncated until setCurrentTransform sets a real factor.
     */
    private double mCurrentTransform = 0;
    
    /**
     * Static, so every instance shares both margins; usable column height is mPageHeight minus
     * twice the bottom margin (3508 - 200 = 3308 by default).
     */
    private static int mBottomMargin = 100;
    private static int mTopMargin = 200;

    /**
     * Default page size in SVG user units; setPageWidth and setPageHeight replace it before
     * layout.
     */
    private int mPageWidth = 2480;
    private int mPageHeight = 3508;

    /**
     * Records which page-number placeholders the template had and where, so numbers can be stamped
     * after every overflow page exists.
     */
    private PageNumberPageTotals mPageNumberPageTotals = null;
    
    private BannerDescriptionFields mBannerDescriptionFields = null;
    /**
     * Root attributes copied onto each new page, so overflow pages match the template's root
     * element.
     */
    private NamedNodeMap mSVGDocumentAttributes = null;
    /**
     * The pages themselves: index 0 is the template being filled, and createNewPage appends
     * overflow pages to this same list.
     */
    private Vector mSVGDocumentList = null;
    /**
     * Running vertical offsets below each column's start: column 1 is set from its line count,
     * column 2 grows by 39 per line placed.
     */
    private double mDeltaYColumn1 = 0;
    private double mDeltaYColumn2 = 0;
    /**
     * Evaluates to 0 at construction; every later change to either column offset recomputes it, so
     * it always holds the larger of the two.
     */
    private double mMaxDelta = mDeltaYColumn1 > mDeltaYColumn2 ? mDeltaYColumn1 : mDeltaYColumn2; 

    /**
     * Holds the state of the %page#% and %#pages% placeholders between fillInFields and the final
     * stamping pass.
     */
    public class PageNumberPageTotals {
        public boolean mCurrentPageFieldVisible;
        public boolean mPageTotalsFieldVisible;
        public int mPageFieldLevel;
        public GenericText    mPageFieldElement;

        public PageNumberPageTotals(){
            mCurrentPageFieldVisible = false;
            mPageTotalsFieldVisible = false;
            mPageFieldLevel = 0;
            mPageFieldElement = null;
        }

        /**
         * Adds one number line to each page, centred at half the page width and just below the
         * bottom margin; with defaults that is x 1240, y 3508 - 100 + 39 = 3447.
         */
        public void createPageNumberPageTotals(){
            Element textElement;
            // 1.5 times the small font size (39 by default), added to the bottom-margin line as
            // the baseline offset.
            double rectFontSize = 1.5 * new Integer(mSmallFontSize).intValue();
            String textString = new String(" ");

            // Nothing is stamped when neither placeholder appeared in the template.
            if (mCurrentPageFieldVisible || mPageTotalsFieldVisible){
                int numPages = mSVGDocumentList.size();
                for(int i=0;i<numPages;i++){
                    // For the second of three pages this gives "2" with only %page#%, "3" with
                    // only %#pages%, and "2 / 3" with both.
                    if ((mCurrentPageFieldVisible==true) && (mPageTotalsFieldVisible==false))
                    {
                        textString = new Integer(i+1).toString();
                    }else
                    if ((mCurrentPageFieldVisible==false) && (mPageTotalsFieldVisible==true))
                    {
                        textString = new Integer(numPages).toString();
                    }else
                    if ((mCurrentPageFieldVisible==true) && (mPageTotalsFieldVisible==true))
                    {
                        textString = new StringBuffer().append(
                                            new Integer(i+1).toString()).append(" / ").append(
                                            new Integer(numPages).toString()).toString();
                    }
    
                    // Each number is built inside the document of the page it belongs to, so it
                    // can be appended there.
                    textElement = createTextElement(textString,
                                                    (Document)mSVGDocumentList.elementAt(i),
                                                     mFont,
                                                     mSmallFontSize);
                    textElement.setAttribute("transform",
                                             new StringBuffer().append(mTransformStringWithoutTranslation).append(" ").append(
                                             new Double(mPageWidth/2).toString()).append(" ").append(
                                             new Double(mPageHeight-mBottomMargin+rectFontSize).toString()).append(")").toString());
                    // Overflow pages take the number at their root; the template page instead
                    // places it next to the recorded field, and at any other level the page-0
                    // number is built but not attached.
                    if (i > 0){
                        ((Document)mSVGDocumentList.elementAt(i)).getDocumentElement().appendChild(textElement);
                    } else
                    if (mPageFieldLevel == BannerPageHelper.TSPAN_LEVEL){
                        // Climbs three parents from the recorded text node at TSPAN_LEVEL, two at
                        // TEXT_LEVEL, so the number lands in the element holding the field's text
                        // element.
                        mPageFieldElement.getParentNode().getParentNode().getParentNode().appendChild(textElement);
                    } else
                    if (mPageFieldLevel == BannerPageHelper.TEXT_LEVEL){
                        mPageFieldElement.getParentNode().getParentNode().appendChild(textElement);
                    }
                }
            }
        }
    }

    /**
     * Breaks a value into at most ten tspan lines on the template page, each cut to fit by
     * obtainTruncatedString with explicit line separators honoured, and grows the column offsets
     * so later fields sit below it. Column 1 lines are indented by the label width and stacked 39
     * apart; column 2 starts at x 0 and indents later lines by a run of spaces.
     */
    void createMultiLine(String value,
                         GenericText nextSibling,
                         String label,
                         boolean adjustPosition,
                         int columnNumber) {

        SVGOMTSpanElement tspanElement;
        String displayString = value;
        boolean finishLoop = false;
        int fontStyle = 0;
        // The platform line separator marks forced line breaks inside the value.
        String separator = System.getProperty("line.separator");
        double increaseY = 0;
        int counter = 0;
        int lineCount = 0;
        // Half the page width less two 100-unit margins, 1040 by default; truncation compares
        // against this right edge.
        int maxLineLength = mPageWidth/2 -100 - 100; //Absolute position
        // Line pitch: 1.5 times the small font size, 39 for the default 26.
        double yIncrement = 1.5 * new Double(mSmallFontSize);

        double deltaY;
        // With adjustPosition the starting offset ends up as mDeltaYColumn2 for column 2 and
        // mMaxDelta for any other column, since the second assignment replaces the first; without
        // it lines start at 0.
        if (adjustPosition){
            deltaY = columnNumber == 1 ? mDeltaYColumn1 : 0;
            deltaY = columnNumber == 2 ? mDeltaYColumn2 : mMaxDelta;
        }else
            deltaY = 0;

        // A missing font-weight attribute or a parent without one throws here; the exception is
        // swallowed and the plain style (0) is kept.
        try{
            String fontWeight = nextSibling.getParentNode().getAttributes().getNamedItem("font-weight").getFirstChild().getNodeValue().toLowerCase();
            if (fontWeight.equals("bold")){
                fontStyle = Font.BOLD;
            }else
            if (fontWeight.equals("italic")){
                fontStyle = Font.ITALIC;
            }
        }catch(Exception e){
        }

        
        // Metrics come from a Batik SVGGraphics2D over page 0, so the document list must already
        // hold the template.
        SVGGraphics2D graphics = new SVGGraphics2D((Document)mSVGDocumentList.elementAt(0));
        FontMetrics fontMetrics = graphics.getFontMetrics(new Font(mFont,fontStyle,(new Integer(mLargeFontSize)).intValue()));
        double advance = 0;

        // The counter caps output at ten lines even when a pass makes no progress, such as an
        // empty truncated line leaving the value unchanged.
        while((!finishLoop) && (counter<10)){
            counter++;
            // The label width plus one space, scaled by mCurrentTransform, becomes the x of
            // continuation lines; in column 2 it is measured before the label turns into spaces,
            // so only the first pass uses the caller's label.
            advance = SwingUtilities.computeStringWidth(fontMetrics,new StringBuffer().append(label).append(" ").toString())*new Double(mCurrentTransform).doubleValue();
            displayString = obtainTruncatedString(maxLineLength,
                                                  label,
                                                  new Integer(mLargeFontSize).intValue(),
                                                  value,
                                                  new Integer(mSmallFontSize).intValue(),
                                                  fontStyle);
            if (columnNumber==2){
                label = "       "; //to indent the following lines
            }
            
            // A line stops at the first separator, which stays in the line, so the next pass
            // starts right after the break.
            int index = displayString.indexOf(separator);
            if (index!=-1){
                displayString = displayString.substring(0,index+separator.length());
            }

            // The remaining text is what follows this line: with value "aaa bbb ccc" and line "aaa
            // bbb", the rest is " ccc", whose leading space is dropped on the next pass.
            if (displayString.length() < value.length()){
                value = value.substring(displayString.length(),value.length());
            }else{
                // Reaching here means the whole rest fits on this line, so the loop ends after
                // placing it.
                value = value.substring(0,value.length());
                finishLoop = true;
            }

            // An empty line makes charAt throw; the exception is ignored and the empty line is
            // still emitted.
            try{
                if (displayString.charAt(0)==' '){
                    displayString = displayString.substring(1);
                }
            }catch(Exception e){
            }
            // Column 1 lines sit at y 0, 39, 78 and so on when adjustPosition is false, otherwise
            // shifted down by the running offset.
            if (columnNumber ==1){
                tspanElement = (SVGOMTSpanElement) createTSpanElement(displayString,
                                                                      (Document)mSVGDocumentList.elementAt(0),
                                                                      mFont, 
                                                                      mSmallFontSize,
                                                                      (new Double(advance)).toString(),
                                                                      (new Double(adjustPosition?(yIncrement*lineCount)+deltaY:(yIncrement*lineCount))).toString());
            }else{
                // Column 2 puts each line one pitch below the running offset, which grows by 39
                // per line, so wrapped rows stack; the first line starts at x 0.
                tspanElement = (SVGOMTSpanElement) createTSpanElement(displayString,
                                                                      (Document)mSVGDocumentList.elementAt(0),
                                                                      mFont, 
                                                                      mSmallFontSize,
                                                                      counter==1?"0":(new Double(advance)).toString(),
                                                                      (new Double(yIncrement+(adjustPosition?deltaY:increaseY))).toString());
            }
            // Only at TSPAN_LEVEL is the line attached, into the element holding the field's text
            // node; at other levels it is built and dropped.
            if (mCurrentLevel == BannerPageHelper.TSPAN_LEVEL){
                nextSibling.getParentNode().appendChild(tspanElement);
            }else
            if (mCurrentLevel == BannerPageHelper.TEXT_LEVEL){
            }
            // Offsets are updated after every line so a following field or row starts below
            // everything placed so far.
            lineCount++;
            if (columnNumber == 1){
                // Column 1 sets its offset from its own line count, 39 * 3 = 117 after three
                // lines, rather than adding to an earlier value.
                mDeltaYColumn1 = 1.5*new Double(mSmallFontSize).intValue()*lineCount;
                deltaY = mDeltaYColumn1;
            }
            if (columnNumber == 2){
                // Column 2 accumulates across calls, so each wrapped row begins below the previous
                // one.
                mDeltaYColumn2 = mDeltaYColumn2 + yIncrement;
                deltaY = mDeltaYColumn2;
            }
            mMaxDelta = mDeltaYColumn1 > mDeltaYColumn2 ? mDeltaYColumn1 : mDeltaYColumn2; 
        }
    }

    /**
     * Builds a detached rect with the given geometry and fill; the caller appends it.
     */
    private Element createRectElement(Document document, int x, int y, int width, int height, String color)
    {
        SVGOMRectElement rectElement = new SVGOMRectElement(null, (AbstractDocument)document);

        rectElement.setAttribute("x", (new Integer(x)).toString());
        rectElement.setAttribute("y", (new Integer(y)).toString());
        rectElement.setAttribute("width", (new Integer(width)).toString());
        rectElement.setAttribute("height", (new Integer(height)).toString());
        rectElement.setAttribute("fill", color);
        
        return rectElement;
    }

    /**
     * Returns value unchanged if it fits between the label's end and maxLineSize, the label alone
     * if the label already reaches the right edge, and otherwise the longest prefix that fits,
     * found by cutting at the last space or, when no space is left, one character at a time.
     * Widths are AWT metrics scaled by mCurrentTransform, and mValueStartPosition is left pointing
     * at the value's start.
     */
    private String obtainTruncatedString(int maxLineSize,
                                         String label,
                                         int labelFontSize,
                                         String value,
                                         int valueFontSize,
                                         int style){

        FontMetrics fontMetrics;
        String truncatedString;
        double advance = 0;
        
        // Measuring needs page 0 to exist; the label uses its own font size, and callers pass an
        // empty label with size 0 so the value starts at mCurrentX.
        SVGGraphics2D graphics = new SVGGraphics2D((Document)mSVGDocumentList.elementAt(0));
        fontMetrics = graphics.getFontMetrics(new Font(mFont,style,labelFontSize));
        advance = SwingUtilities.computeStringWidth(fontMetrics,label)*new Double(mCurrentTransform).doubleValue();
        mValueStartPosition = mCurrentX + advance;
        
        fontMetrics = graphics.getFontMetrics(new Font(mFont,style, valueFontSize));
        advance = SwingUtilities.computeStringWidth(fontMetrics,value)*new Double(mCurrentTransform).doubleValue();

        // The fit test uses maxLineSize, while the label test and the cut loop measure against
        // maxLineSize + mCurrentX.
        if ((mValueStartPosition + advance) >= maxLineSize)
        {
            if(mValueStartPosition >= maxLineSize+mCurrentX){
                truncatedString = label;
            }else{
                double endPosition = mValueStartPosition+advance;
                String newString = value;
                double tempAdvance = 0;
                // E.g. with limit 1040 and "north south east" too wide, the loop tries "north
                // south", then "north". An empty string measures 0 and the start was already
                // checked to be left of the limit, so the loop stops before the string runs out.
                while(endPosition >= maxLineSize+mCurrentX)
                {
                    int breakSpacePosition;
                    if ((breakSpacePosition=(newString.lastIndexOf(" ")))!=-1)
                    {
                        newString = new String(newString.substring(0,breakSpacePosition));
                    } else {
                        newString = new String(newString.substring(0,newString.length()-1));
                    }
                    tempAdvance = SwingUtilities.computeStringWidth(fontMetrics,newString)*new Double(mCurrentTransform).doubleValue();
                    endPosition = mValueStartPosition+tempAdvance;
                }
                truncatedString = newString;
            }
        } else {
            truncatedString = value;
        }

        return truncatedString;
    }

    /**
     * Builds a detached text element holding one tspan at 0,0 with the given font; callers
     * position the whole element through its transform attribute.
     */
    private Element createTextElement(String textString, Document document, String font, String fontSize)
    {
        Element textElement;
        SVGOMTSpanElement tspanElement;
        GenericText genericText;

        tspanElement = new SVGOMTSpanElement
            (null, (AbstractDocument)document);
        genericText = new GenericText
            (null, (AbstractDocument)document);
        genericText.setNodeValue(textString);
        tspanElement.appendChild(genericText);

        tspanElement.setAttribute("x", "0");
        tspanElement.setAttribute("y", "0");
        tspanElement.setAttribute("font-family", font);
        tspanElement.setAttribute("font-size", fontSize);

        textElement = document.createElementNS("http://www.w3.org/2000/svg",
                                               "text");
        textElement.appendChild(tspanElement);
        
        return textElement;
    }

    /**
     * Places each string of ac on its own line, 39 apart below y plus the running offset. Rows
     * that fit the usable height go onto the template page, as tspans or, with wrap, through
     * createMultiLine. Rows past it become positioned text elements on overflow pages, with pages
     * and column headers created as needed.
     */
    private void createColumn(GenericText nextSibling,
                              String font,
                              String fontSize,
                              double x,
                              double y,
                              Vector ac,
                              boolean adjustPosition,
                              int maxLineSize,
                              boolean wrap,
                              int columnNumber){
         
        Element textElement;
        SVGOMTSpanElement tspanElement;
        double yIncrement;
        int counter = 0;
        // Rows are only read from ac; an empty vector places nothing and leaves the counters as
        // they were.
        Enumeration accountingParameters = ac.elements();
        String valueString;
        yIncrement = 1.5 * new Double(mSmallFontSize);
        double columnHeight = 0;
        double deltaY;
        // Same choice as in createMultiLine: column 2 starts below mDeltaYColumn2, any other
        // column below mMaxDelta, and the offset stays fixed for the whole call.
        if (adjustPosition){
            deltaY = columnNumber == 1 ? mDeltaYColumn1 : 0;
            deltaY = columnNumber == 2 ? mDeltaYColumn2 : mMaxDelta;
        } else deltaY = 0;
        
        // Usable height is the page less two bottom margins, 3308 by default; any row whose y
        // passes it overflows.
        double actualHeight = mPageHeight-2*mBottomMargin;
        double deltaPos =  actualHeight;
        double newYInitial;

        // Stays 1 until a column fills during this call; after that, rows are routed to the
        // overflow page rather than the template.
        int val1 = 1;
        while(accountingParameters.hasMoreElements()){

            valueString = (String) accountingParameters.nextElement();

            // With y 0 and offset 0, counter 83 gives 3276 and still fits, while counter 84 gives
            // 39 * 85 = 3315 and overflows.
            newYInitial = y + (yIncrement*(counter+1))+deltaY;
            if (newYInitial > actualHeight){
                // columnHeight is 0 until the first overflow of this call, so that overflow always
                // counts as a full column; afterwards the threshold rises by 3208 per page already
                // used.
                if (newYInitial > actualHeight + (mColumnCounter*columnHeight)){ // if a column is full
                    // Once an earlier field has produced extra pages, mAllDocsCreated stops new
                    // documents from being made while existing pages remain. Later columns then
                    // write into the existing pages by index mColumnCounter.
                    if (mAllDocsCreated==false){                                  // if a document is not full
                        mDocCreated = false;                                      // turn on the flag to create a doc
                    }
                    mHeaderCreated = false;                                       // turn on the flag to create another header
                    val1 = 0;
                }

                // A page is made when this column still needs one and extra pages are allowed, or
                // when a header is due and no page exists past mColumnCounter; e.g. counter 0 with
                // only the template in the list gives 0 + 1 >= 1.
                if (((mDocCreated == false) && (mAllDocsCreated == false))
                        || ((mHeaderCreated == false) && (mColumnCounter+1 >= mSVGDocumentList.size()))){        // if a document is not full and has not been created - create one
                    createNewPage(font,x);
                    mDocCreated = true;
                }

                // Advancing mColumnCounter before drawing the header puts the header on the page
                // that will take this column's rows.
                if (mHeaderCreated == false){                                      // if a header has not been created - create it
                    mColumnCounter++;
                    createNewColumnHeader(nextSibling,font,x);
                    mHeaderCreated = true;
                }
  
                // Maps the overflowing y onto the current page below the top margin: 3315 - 3308 +
                // 200 = 207 on page 1.
                newYInitial = newYInitial-(mColumnCounter*actualHeight)+(mColumnCounter*mTopMargin);
                columnHeight = this.mPageHeight-mTopMargin-mBottomMargin;
                deltaPos = mColumnCounter*actualHeight;

                // Rows are truncated and placed as separate text elements on the overflow page:
                // unwrapped ones to maxLineSize, wrapped ones (column 2) to one line that ends at
                // maxLineSize and still adds its height to the column, as createMultiLine does.
                textElement = createTextElement(
                                                obtainTruncatedString(wrap ? maxLineSize-new Double(x).intValue() : maxLineSize,
                                                                      "",
                                                                      0,
                                                                      valueString,
                                                                      new Integer(mSmallFontSize).intValue(),
                                                                      0),
                                                (Document)mSVGDocumentList.elementAt(mColumnCounter),
                                                 font,
                                                 fontSize);
                textElement.setAttribute("transform",
                                      new StringBuffer().append(mTransformStringWithoutTranslation).append(" ").append(
                                      new Double(x).toString()).append(" ").append(
                                      new Double(newYInitial).toString()).append(")").toString());
                ((Document)mSVGDocumentList.elementAt(mColumnCounter)).getDocumentElement().appendChild(textElement);
                // Wrapped rows placed on overflow pages still add their line to mDeltaYColumn2,
                // keeping the offset equal to createMultiLine's.
                if (wrap){
                    mDeltaYColumn2 = mDeltaYColumn2 + yIncrement;
                    mMaxDelta = mDeltaYColumn1 > mDeltaYColumn2 ? mDeltaYColumn1 : mDeltaYColumn2;
                }
            } else {
                if (val1 == 1){
                    // Unwrapped rows become a single truncated tspan at x 0, measured from the
                    // field's own origin.
                    if (!wrap){
                        tspanElement = (SVGOMTSpanElement) createTSpanElement(obtainTruncatedString(maxLineSize,
                                                                                                    "",
                                                                                                    0,
                                                                                                    valueString,
                                                                                                    new Integer(mSmallFontSize).intValue(),
                                                                                                    0),
                                                                              (Document)mSVGDocumentList.elementAt(0),
                                                                              font, 
                                                                              fontSize,
                                                                              "0",
                                                                              Double.toString((yIncrement*(counter+1))+deltaY));
                        // As in createMultiLine, the tspan is attached only at TSPAN_LEVEL.
                        if (mCurrentLevel == BannerPageHelper.TSPAN_LEVEL){
                            nextSibling.getParentNode().appendChild(tspanElement);
                        }else
                        if (mCurrentLevel == BannerPageHelper.TEXT_LEVEL){
                        }
                    }else{
                       // Wrapped rows use column 2 with an empty label, so each row can take
                       // several lines and pushes mDeltaYColumn2 down.
                       createMultiLine(valueString, nextSibling, "", adjustPosition, 2);
                    }
                }
                else {
                    // Shifts the row by deltaPos, the height of all pages before the current one,
                    // then adds the top margin.
                    newYInitial = newYInitial-deltaPos+mTopMargin;
                    textElement = createTextElement(obtainTruncatedString(maxLineSize,
                                                                              "",
                                                                              0,
                                                                              valueString,
                                                                              new Integer(mSmallFontSize).intValue(),
                                                                              0),
                                                        (Document)mSVGDocumentList.elementAt(mColumnCounter),
                                                         font,
                                                         fontSize);
                    textElement.setAttribute("transform",
                                             new StringBuffer().append(mTransformStringWithoutTranslation).append(" ").append(
                                             new Double(x).toString()).append(" ").append(
                                             new Double(newYInitial).toString()).append(")").toString());
                    ((Document)mSVGDocumentList.elementAt(mColumnCounter)).getDocumentElement().appendChild(textElement);
                }
            } 

            counter++;
        }
    }


/**
 * Each field within the template documents will fill with a field from the banner description fields.
 * @param stringValue text of the template field
 * @param nextElement text node holding the template field
 */			

    public void fillInFields(String stringValue, GenericText nextElement){

        // Lowercased id of the element holding the text node; column fields are found by id rather
        // than by placeholder text.
        String currentId = "";                        // value of id attribute of this element

        /**
        arguments: nextElement      TEXT CDATA SECTION as a child of TSPAN node
        */

        stringValue = stringValue.toLowerCase();
        // The parent of the text node is the tspan or text element carrying the id.
        Node node = nextElement.getParentNode();
        if(node instanceof Element){
            // check if this element has id attribute
            Element element = (Element)node;
            String id = element.getAttribute("id");
            if( id != null) currentId = id.toLowerCase(); // yes when there is an ID attribute
        }
        String nameString, valueString;

        // A single space stays as the label for fields that set no label of their own.
        nameString = new String(" ");

        // Checks run in order and the first match wins, so a text holding several placeholders
        // fills only one; matching happens after lowercasing, so placeholder case does not matter.
        if (stringValue.indexOf("job information") != -1){
            nameString = mBannerDescriptionFields.mJobInformationLabel;
            nextElement.setNodeValue(nameString);

        }else if (stringValue.indexOf("%job name%") != -1){
            nameString = mBannerDescriptionFields.mJobNameLabel;
            valueString = mBannerDescriptionFields.mJobName;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").append(valueString)).toString());

        }else if (stringValue.indexOf("%account%") != -1){
            nameString = mBannerDescriptionFields.mAccountIDLabel;
            valueString = mBannerDescriptionFields.mAccountID;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").append(valueString)).toString());

        }else if (stringValue.indexOf("%notes%") != -1){
            // The label alone is kept in the template node; createMultiLine adds the value as
            // further lines, indented by the label's width.
            valueString = mBannerDescriptionFields.mNotes;
            nextElement.setNodeValue((new StringBuffer().append(mBannerDescriptionFields.mNotesLabel).append(" ").toString()));
            createMultiLine(valueString,nextElement, nextElement.getNodeValue(), false, 1);  // adding notes

        }else if (stringValue.indexOf("%user name%") != -1){
            nameString = mBannerDescriptionFields.mUserNameLabel;
            valueString = mBannerDescriptionFields.mUserName;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").append(valueString)).toString());

        }else if (stringValue.indexOf("%userid%") != -1){
            nameString = mBannerDescriptionFields.mUserIDLabel;
            valueString = mBannerDescriptionFields.mUserID;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").append(valueString)).toString());

        }else if (stringValue.indexOf("%job copies%") != -1){
            nameString = mBannerDescriptionFields.mJobCopiesLabel;
            valueString = mBannerDescriptionFields.mJobCopies;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").append(valueString)).toString());

        }else if (stringValue.indexOf("%printing date%") != -1){
            nameString = mBannerDescriptionFields.mPrintingDateLabel;
            valueString = mBannerDescriptionFields.mDate;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").append(valueString)).toString());

        }else if (stringValue.indexOf("%printing time%") != -1){
            // No label is set here, so the node becomes two spaces followed by the value.
            valueString = mBannerDescriptionFields.mTime;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").append(valueString)).toString());

        }else if (stringValue.indexOf("%printer name%") != -1){
            valueString = mBannerDescriptionFields.mPrinterName;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").append(valueString)).toString());

        }else if (stringValue.indexOf("%company name%") != -1){
            // Limited to the page width less 100; the two-space label is measured in the large
            // font, so the value starts just past it.
            valueString = obtainTruncatedString(this.mPageWidth-(2*50),
                                                new StringBuffer().append(nameString).append(" ").toString(),
                                                new Integer(mLargeFontSize).intValue(),
                                                mBannerDescriptionFields.mCompanyName,
                                                new Integer(mLargeFontSize).intValue(),
                                                0);
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").append(valueString)).toString());

        }else if (stringValue.indexOf("%page#%") != -1){
            // The field's text is cleared now and replaced later by the number lines; both
            // placeholders share one level and element, so the last one filled decides where page
            // 0's number goes.
            mPageNumberPageTotals.mCurrentPageFieldVisible = true;
            mPageNumberPageTotals.mPageFieldLevel = mCurrentLevel;
            mPageNumberPageTotals.mPageFieldElement = nextElement;
            if(nextElement.getData().length() != 0)
                nextElement.deleteData(0,nextElement.getData().length());

        }else if (stringValue.indexOf("%#pages%") != -1){
            mPageNumberPageTotals.mPageTotalsFieldVisible = true;
            mPageNumberPageTotals.mPageFieldLevel = mCurrentLevel;
            mPageNumberPageTotals.mPageFieldElement = nextElement;
            if(nextElement.getData().length() != 0)
                nextElement.deleteData(0,nextElement.getData().length());

        }else if (currentId.equals("docname")){

            // do document name field
            nameString = mBannerDescriptionFields.mDocumentNameLabel;
            nextElement.setNodeValue(new StringBuffer().append(nameString).append(" ").toString());
            // The numbers passed here become createColumn's maxLineSize, so names are cut at 1200
            // units and the other columns at 100.
            createColumnField(stringValue, nextElement,mBannerDescriptionFields.mDocumentNames,1200);
            
        }else if (currentId.equals("doccopies")){
            nameString = mBannerDescriptionFields.mCopiesLabel;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").toString()));
            createColumnField(stringValue, nextElement,mBannerDescriptionFields.mDocumentCopies,100);

        }else if (currentId.equals("docsheets")){
            // These columns set no label, so the template node keeps its own text.
            createColumnField(stringValue, nextElement,mBannerDescriptionFields.mDocumentNumberOfSheets,100);

        }else if (currentId.equals("doctype")){
            createColumnField(stringValue, nextElement,mBannerDescriptionFields.mDocumentTypes,100);

        }else if (currentId.equals("docdescription")){
            createColumnField(stringValue, nextElement,mBannerDescriptionFields.mDocumentDescriptions,100);

        }else if (currentId.equals("docnumber")){
            createColumnField(stringValue, nextElement,mBannerDescriptionFields.mDocumentNumbers,100);

        }else if (currentId.equals("docrevision")){
            createColumnField(stringValue, nextElement,mBannerDescriptionFields.mDocumentRevisions,100);

        }else if (currentId.equals("userinfo")){
            nameString = mBannerDescriptionFields.mUserInformationLabel;
            nextElement.setNodeValue(nameString);

            // Every following sibling's first child must be a GenericText, since the cast below
            // fails otherwise; their text is emptied so only the label remains.
            if(nextElement.getNextSibling() != null){
                Node nextSibling = nextElement.getNextSibling();
                while(nextSibling != null){
                    GenericText genericText = (GenericText)nextSibling.getFirstChild();
                    if(genericText.getData().length() != 0)
                        genericText.deleteData(0,genericText.getData().length());
                    nextSibling = nextSibling.getNextSibling();
                }
            }

            // Each column starts on the template page and makes its own header on its first
            // overflow.
            mHeaderCreated = false;
            mColumnCounter = 0;

            // Accounting parameters wrap (wrap true, column 2) within the page width less 100,
            // 2380 by default, starting at the current x and y.
            createColumn(nextElement,mFont,mSmallFontSize,mCurrentX,mCurrentY,mBannerDescriptionFields.mAccountingParameters,true,new Double(mPageWidth).intValue()-100,true,2);
            // Once extra pages exist, later columns reuse them and add more only when they run out.
            if (mSVGDocumentList.size() > 1){
                mAllDocsCreated = true;
            }
            
        }else if (currentId.equals("docinfo")){
            nameString = mBannerDescriptionFields.mDocumentsLabel;
            nextElement.setNodeValue((new StringBuffer().append(nameString).append(" ").toString()));
            // Templates whose text still holds a % placeholder are left untouched.
            if (stringValue.indexOf("%") == -1){
                // The heading moves down by mMaxDelta: a text parent gets a full translation, a
                // tspan parent only a new y.
                if ((nextElement.getParentNode()) instanceof SVGOMTextElement){
                    ((SVGOMTextElement)nextElement.getParentNode()).setAttribute("transform",
                                 new StringBuffer().append(mTransformStringWithoutTranslation).append(" ").append(
                                 new Double(mCurrentX).toString()).append(" ").append(
                                 new Double(mCurrentY+mMaxDelta).toString()).append(")").toString());
                }else
                if ((nextElement.getParentNode()) instanceof SVGOMTSpanElement){
                    ((SVGOMTSpanElement)nextElement.getParentNode()).setAttribute("y",
                         new Double(mMaxDelta).toString());
                }
            }
        }
    }

    /**
     * Resets all layout flags and counters; a fresh instance is needed per banner, since the
     * column offsets are never reset.
     */
    public BannerPageCreator(){
        mPageNumberPageTotals = new PageNumberPageTotals();
        mPageNumberPageTotals.mCurrentPageFieldVisible = false;
        mPageNumberPageTotals.mPageTotalsFieldVisible = false;
        mDocCreated = false;
        mHeaderCreated = false;
        mAllDocsCreated = false;
        mColumnCounter = 0;
        mCurrentX = 0;
        mCurrentY = 0;
        mCurrentLevel = 0;
    }

    public void setBannerDescriptionFields(BannerDescriptionFields bannerDescriptionFields){
        mBannerDescriptionFields = bannerDescriptionFields;
    }

    public void createPageNumberPageTotals(){
        mPageNumberPageTotals.createPageNumberPageTotals();
    }

    public void setCurrentLevel(int level){
        mCurrentLevel = level;
    }

    public void setCurrentX(double x){
        mCurrentX = x;
    }

    public void setCurrentY(double y){
        mCurrentY = y;
    }

    public void setPageWidth(int width){
        mPageWidth = width;
    }
    public void setPageHeight(int height){
        mPageHeight = height;
    }

    /**
     * The attribute map is read by createNewPage, so it must be set before any column can
     * overflow.
     */
    public void setDocumentAttributes(NamedNodeMap documentList){
        mSVGDocumentAttributes = documentList;
    }

    public void setTransformStringWithoutTranslation(String initialTransformWithoutTranslationString){
        mTransformStringWithoutTranslation = initialTransformWithoutTranslationString;
    }

    /**
     * Every measured width is multiplied by this, converting AWT font units to the template's
     * coordinate scale.
     */
    public void setCurrentTransform(double initialTransform){
        mCurrentTransform = initialTransform;
    }

    /**
     * Keeps the given list itself, and overflow pages are added to it; getSVGDocumentList returns
     * the same object.
     */
    public void setSVGDocumentList(Vector svgDocumentList){
        mSVGDocumentList = svgDocumentList;
    }

    /**
     * Repeats the field's current text, its label, in the large font at y 150 on page
     * mColumnCounter, so that page must already exist.
     */
    private void createNewColumnHeader(GenericText nextElement, String font, double x){

        Element textElement;

        String textNodeValue = nextElement.getNodeValue();
        textElement = createTextElement(textNodeValue,
                                        (Document)mSVGDocumentList.elementAt(mColumnCounter),
                                         font,
                                         mLargeFontSize);
        textElement.setAttribute("transform",
                                 new StringBuffer().append(mTransformStringWithoutTranslation).append(" ").append(
                                 new Double(x).toString()).append(" ").append(
                                 new Double(150).toString()).append(")").toString());

        ((Document)mSVGDocumentList.elementAt(mColumnCounter)).getDocumentElement().appendChild(textElement);

    }

    /**
     * Creates an empty SVG document, copies the template's root attributes onto it, appends it to
     * the list and adds a white rect covering the whole page. When a job name is set, it is
     * written in the large font at y 80, above the column header at 150.
     */
    private void createNewPage(String font, double x){

        Element textElement;
        Element rectElement;

        Document document;
        DOMImplementation domImpl =
                        SVGDOMImplementation.getDOMImplementation();
        document = domImpl.createDocument("http://www.w3.org/2000/svg", "svg", null);

        // Attributes are imported into the new document because nodes from the template cannot be
        // attached directly.
        for(int i=0;i<mSVGDocumentAttributes.getLength();i++){
            document.getDocumentElement().setAttributeNode((Attr)document.importNode(mSVGDocumentAttributes.item(i), true));
        }
        mSVGDocumentList.addElement(document);

        rectElement = createRectElement
            ((Document)mSVGDocumentList.elementAt(mSVGDocumentList.size()-1), 0, 0, mPageWidth, mPageHeight, "#ffffff");
        ((Document)mSVGDocumentList.elementAt(mSVGDocumentList.size()-1)).getDocumentElement().appendChild(rectElement);

        if (mBannerDescriptionFields.mJobName != null){
            textElement = createTextElement(mBannerDescriptionFields.mJobName,
                                            (Document)mSVGDocumentList.elementAt(mSVGDocumentList.size()-1),
                                             font,
                                             mLargeFontSize);
            textElement.setAttribute("transform",
                                     new StringBuffer().append(mTransformStringWithoutTranslation).append(" ").append(
                                     new Double(x).toString()).append(" ").append(
                                     new Double(80).toString()).append(")").toString());

           ((Document)mSVGDocumentList.elementAt(mSVGDocumentList.size()-1)).getDocumentElement().appendChild(textElement);
        }
    }

    public Vector getSVGDocumentList(){
        return mSVGDocumentList;
    }


    /**
     * Like createTextElement, but returns a detached tspan at the given x and y strings instead of
     * a positioned text element.
     */
    private Element createTSpanElement(String valueString, Document document, String font, String fontSize, String x, String y)
    {
        SVGOMTSpanElement tspanElement;
        GenericText genericText;

        tspanElement = new SVGOMTSpanElement
            (null, (AbstractDocument)document);
        genericText = new GenericText
            (null, (AbstractDocument)document);
        genericText.setNodeValue(valueString);
        tspanElement.appendChild(genericText);

        tspanElement.setAttribute("x", x);
        tspanElement.setAttribute("y", y);
        tspanElement.setAttribute("font-family", font);
        tspanElement.setAttribute("font-size", fontSize);
        return tspanElement;
    }

    /**
     * Fills one document column: clears the field's sibling text, moves the field below mMaxDelta,
     * and lays out documentFields as truncated rows, with xOffset used as the maximum line width.
     */
    void createColumnField(String stringValue, GenericText nextElement, Vector documentFields, int xOffset){

            // Only templates without a % placeholder are laid out.
            if (stringValue.indexOf("%") == -1){
                if (nextElement.getNextSibling() != null){
                    Node nextSibling = nextElement.getNextSibling();
                    while(nextSibling != null){
                        GenericText genericText = (GenericText)nextSibling.getFirstChild();
                        if(genericText.getData().length() != 0)
                            genericText.deleteData(0,genericText.getData().length());
                        nextSibling = nextSibling.getNextSibling();
                    }
                }

                // Moving the field down by mMaxDelta puts the column below whatever multi-line
                // fields have grown so far.
                if((nextElement.getParentNode()) instanceof SVGOMTextElement){

                    ((SVGOMTextElement)nextElement.getParentNode()).setAttribute("transform",
                                 new StringBuffer().append(mTransformStringWithoutTranslation).append(" ").append(
                                 new Double(mCurrentX).toString()).append(" ").append(
                                 new Double(mCurrentY+mMaxDelta).toString()).append(")").toString());
                }else if((nextElement.getParentNode()) instanceof SVGOMTSpanElement){
                    ((SVGOMTSpanElement)nextElement.getParentNode()).setAttribute("y",
                         new Double(mMaxDelta).toString());
                }

                mHeaderCreated = false;
                mColumnCounter = 0;
                
                // Column 0 makes createColumn start below mMaxDelta, with no wrapping.
                createColumn(nextElement,mFont,mSmallFontSize,mCurrentX,mCurrentY,documentFields,true,xOffset,false,0);
                
                // Once this column has created overflow pages, later columns reuse them instead of
                // making their own.
                if (mSVGDocumentList.size() > 1){
                    mAllDocsCreated = true;
                }
            } 
    }
 }
