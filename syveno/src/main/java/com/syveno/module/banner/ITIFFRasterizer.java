package com.syveno.module.banner;

import java.util.Vector;

/**
 * A banner rasterizer: writes a list of processed banner pages into one TIFF file.
 */
public interface ITIFFRasterizer {
    public boolean rasterize(String aFilename) throws RasterizerException;
    public void setDocumentList(Vector documentList) throws RasterizerException;
}
