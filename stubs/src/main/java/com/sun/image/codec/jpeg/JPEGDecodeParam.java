/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGDecodeParam (the old JDK JPEG codec API, gone since
 * JDK 7). batik 1.6's TIFF encoder names this type in its JPEG-compression branch, and the class
 * verifier must find it to load the encoder. The project never asks for JPEG compression, so no
 * member is called.
 */
package com.sun.image.codec.jpeg;

public interface JPEGDecodeParam
{
}
