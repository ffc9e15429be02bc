/*
 * Turns a list of SVG documents into one multi-page TIFF file. Each document is rendered by
 * TiledImageTranscoder and converted to grey, then encodeImage appends it as a page; encodeImage
 * writes the file header only for the first page and returns the byte offset where the next page
 * starts. setDocumentList must be called before rasterize, and rasterize empties that list whether
 * it succeeds or fails with an IOException. mFirstImage carries the current page from rasterize to
 * encodeImage, and the list size decides both the pixel format and the compression.
 */
package com.syveno.module.banner.svg;

import com.syveno.module.banner.ITIFFRasterizer;
import com.syveno.module.banner.RasterizerException;
import com.syveno.util.Log;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import org.apache.batik.ext.awt.image.GraphicsUtil;
import org.apache.batik.ext.awt.image.codec.tiff.TIFFEncodeParam;
import org.apache.batik.ext.awt.image.codec.tiff.TIFFField;
import org.apache.batik.ext.awt.image.rendered.FormatRed;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.w3c.dom.Document;

public class BannerRasterizerSVG implements ITIFFRasterizer {

    /**
     * Replaced by setDocumentList; rasterize clears this Vector in place, which also empties the
     * caller's Vector when the caller passed its own.
     */
    private Vector mSVGDocumentList = new Vector();
    /**
     * Holds the image of the page now being encoded and is replaced on every loop pass;
     * encodeImage reads it from here.
     */
    private RenderedImage mFirstImage = null;
    
    /**
     * Errors are logged or printed; the result is false if the file could not be written completely.
     */
    public boolean rasterize( String aFilename ) 
            throws RasterizerException {
        
        int offset = 8; // 8 bytes data in header
        OutputStream out = null;
        TranscoderInput input = null;
       
        TiledImageTranscoder transcoder = new TiledImageTranscoder();
            
        try {
            out = new FileOutputStream( aFilename );
            // An empty list writes no pages, but the file is still created or truncated and the
            // method returns true.
            for (int i = 0 ; i < mSVGDocumentList.size(); i++) {
                input = new TranscoderInput(
                               (Document)mSVGDocumentList.elementAt(i));
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    TranscoderOutput supp = new TranscoderOutput(baos);
                    RenderedImage   im = toGray(
                          transcoder.transcodeToRenderedImage(
                               (Document)mSVGDocumentList.elementAt(i), aFilename, supp));

                    // With more than one page, each page is reduced to 1 bit through the colour
                    // model of a 1x1 TYPE_BYTE_BINARY image; a single page stays 8-bit grey.
                    if ( mSVGDocumentList.size() > 1 ) {                     
                        BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY );   
                        mFirstImage = new FormatRed(GraphicsUtil.wrap(im), 
                                                                bi.getColorModel());     
                    } 
                    else {
                        mFirstImage = im; 
                    }                                                                                                
                    boolean hasMorePages = false;
                    boolean isFirstPage = false;
    
                    // Flags for three documents: page 0 is first with more to come, page 1 is
                    // neither first nor last, and page 2 is last; a single document is both first
                    // and last.
                    if (i < mSVGDocumentList.size() - 1) {
                        if (i == 0) {                                                                                                              
                            hasMorePages = true;
                            isFirstPage = true;
                        }
                        else {
                            isFirstPage = false;
                            hasMorePages = true;                                                
                        } 
                    }
                    else {                           
                        if (i == 0) {
                            hasMorePages = false;    
                            isFirstPage = true;
                        }
                        else { 
                            isFirstPage = false;                   
                            hasMorePages = false;                      
                        }
                    }                           
                    // The returned offset becomes the start for the next page, and -1 marks an
                    // encoder failure, which is turned into an IOException below.
                    offset = encodeImage(out, hasMorePages, isFirstPage, offset); 
                    
                    if (offset < 0) {
                        throw new IOException("encoding of page " + i + " failed");
                    }
                    // Don't forget to flush all the internal buffers
                    supp = null;                    
                    input = null;
                        
                    baos.flush();
                    baos.close();
                           
                    baos = null;
                } 
                catch(TranscoderException e) {
                    System.out.println("Transcode to TIFF not successful"); 
                    // The TranscoderException is rethrown as IOException so that the outer handler
                    // logs it, clears the list and returns false.
                    throw new IOException("Transcode to TIFF not successful: " + e);
                }
                catch(IOException e) {
                    System.out.println("Transcode to TIFF not successful");                
                    throw e;
                }     
                out.flush();  
            } 
            // The list is emptied only after all pages are written; the error path below empties
            // it as well.
            mSVGDocumentList.removeAllElements();
            out.close();                
            out = null; 
        }
        catch ( IOException e ) {
            Log.logError(this, "exception when rasterizing the banner" + e);
            mSVGDocumentList.removeAllElements();
            return false;
        }
        finally {
            // The stream is non-null here only after an exception, because the success path closes
            // it and sets it to null first.
            if ( out != null ) {
                try {
                    out.close();
                }
                catch ( IOException e ) {
                    Log.logError(this, "exception when closing the banner file" + e);
                }
            }
        }
        
	return true;
    }
    
    public void setDocumentList(Vector documentList) 
                                                    throws RasterizerException {
        if ( documentList != null ) {
            mSVGDocumentList = documentList;
        }
    }
    
    /**
     * Returns the offset for the next page. On IOException it returns -1.
     */
    private int encodeImage(OutputStream out, boolean hasMorePages, 
                                            boolean isFirstPage, int offset) {
        try {
            TIFFEncodeParam params = new TIFFEncodeParam();
            // PackBits compression is requested only for a single 8-bit grey page; multi-page
            // 1-bit output gets no compression setting.
            if ( mSVGDocumentList.size() == 1 ) {
                params.setCompression(TIFFEncodeParam.COMPRESSION_PACKBITS);
            }
            // Tiles span the full page width and 32 rows, so a page 3508 pixels wide is written as
            // 3508 by 32 pieces.
            params.setTileSize(mFirstImage.getWidth(), 32);

            TIFFField[] extras = new TIFFField[2];
            // Write the resolution 300ppi
            extras[0] = new TIFFField(282 , /* TIFFField.TIFF_RATIONAL*/ 5 , 1, new long[][]{{300L, 1}, {0, 0}});
            // 282 and 283 are the XResolution and YResolution tags of the TIFF standard, and each
            // is set to the rational 300/1.
            extras[1] = new TIFFField(283 , /* TIFFField.TIFF_RATIONAL*/ 5 , 1, new long[][]{{300L, 1}, {0, 0}});
            params.setExtraFields(extras);
    
            // Create the encoder
            TIFFImageEncoderCompression encoder = new TIFFImageEncoderCompression(out, params);
            // Only the first page writes the file header; later pages continue at the offset
            // passed in.
            if (isFirstPage) {
                encoder.writeFileHeader();                
            }
            
            // The last argument is true only for the final page, that is, when hasMorePages is
            // false.
            offset = encoder.encode(mFirstImage, params, offset, (hasMorePages ? false : true));
        }
        catch(IOException e) {  
            offset = -1;
        }        
        return offset;  
    }   
    /**
     * Force Gray: the page is rasterized as 8-bit grey, which the TIFF encoder writes as it is.
     */
    private static RenderedImage toGray(RenderedImage image) {
        // The grey copy has the same size as the input, and drawing it with an identity transform
        // lets Java2D convert the colours to grey; pixels the drawing does not cover keep the
        // buffer's initial value of zero.
        BufferedImage gray = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = gray.createGraphics();
        g.drawRenderedImage(image, new AffineTransform());
        g.dispose();
        return gray;
    }
}
