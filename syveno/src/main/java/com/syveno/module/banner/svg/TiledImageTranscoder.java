/*
 * Runs Batik's SVG transcoding to build the graphics tree, then renders the tree's root into an
 * image that is returned directly to the caller.
 */
package com.syveno.module.banner.svg;

import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.awt.image.renderable.RenderableImage;

import org.apache.batik.transcoder.SVGAbstractTranscoder;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderOutput;
import org.w3c.dom.Document;

public class TiledImageTranscoder extends SVGAbstractTranscoder {

    protected TiledImageTranscoder() {
    }

    protected RenderedImage transcodeToRenderedImage(Document document,
                                                     String base,
                                                     TranscoderOutput output)
                                                throws TranscoderException {
        super.transcode( document, base, output);
        RenderableImage rable = super.root.getGraphicsNodeRable( true );

        // Replacing the transform that transcode computed with the identity renders the tree in
        // its own coordinates, without extra scaling.
        super.curTxf = new AffineTransform();
        RenderContext rc = new RenderContext(super.curTxf, null, null);
        return rable.createRendering(rc);
    }
}
