package com.syveno.module.banner.svg;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.batik.ext.awt.image.codec.tiff.TIFFEncodeParam;
import org.apache.batik.ext.awt.image.codec.tiff.TIFFImageEncoder;

/**
 * batik's TIFF encoder with the file header and the per-page encoding opened up, so that pages
 * can be written one by one into a single multi-page TIFF: the first page writes the header,
 * each page returns the offset where the next page's directory goes.
 */
public class TIFFImageEncoderCompression extends TIFFImageEncoder {

    public TIFFImageEncoderCompression(OutputStream output, TIFFEncodeParam param) {
        super(output, param);
    }

    /**
     * Writes the 8-byte TIFF header; the first directory follows it at offset 8.
     */
    public void writeFileHeader() throws IOException {
        call("writeFileHeader", new Class[0], new Object[0]);
    }

    /**
     * Writes one page whose directory starts at ifdOffset; isLast ends the directory chain.
     * Returns the offset of the next page's directory.
     */
    public int encode(RenderedImage im, TIFFEncodeParam encodeParam, int ifdOffset, boolean isLast)
            throws IOException {
        Class[] types = new Class[] {RenderedImage.class, TIFFEncodeParam.class, int.class, boolean.class};
        Object[] args = new Object[] {im, encodeParam, Integer.valueOf(ifdOffset), Boolean.valueOf(isLast)};
        return ((Integer) call("encode", types, args)).intValue();
    }

    private Object call(String name, Class[] types, Object[] args) throws IOException {
        try {
            Method method = TIFFImageEncoder.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(this, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IOException(e.toString());
        }
    }
}
