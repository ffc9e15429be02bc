/*
 * Facade that forwards setDocumentList and rasterize unchanged to the ITIFFRasterizer given to
 * setBannerRasterizerImplementation. The implementation starts null and is never checked, so it
 * must be set before either call.
 */
package com.syveno.module.banner;

import java.util.Vector;

/**
 * Banner rasterizer facade: hands every call to the implementation set with
 * setBannerRasterizerImplementation.
 */
public class BannerRasterizer {
    private ITIFFRasterizer mImplementation = null;

    public void setBannerRasterizerImplementation(ITIFFRasterizer implementation) {
        mImplementation = implementation;
    }

    public boolean rasterize(String aFilename) throws RasterizerException {
        return mImplementation.rasterize(aFilename);
    }

    public void setDocumentList(Vector documentList) throws RasterizerException {
        mImplementation.setDocumentList(documentList);
    }
}
