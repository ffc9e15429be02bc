/*
 * Image filter turning each pixel into a luminance gray, then moving it toward white or black by
 * percent while keeping alpha.
 */
package com.syveno.swing;

import java.awt.image.RGBImageFilter;

public class ConfigurableGrayFilter
  extends RGBImageFilter
{

  private boolean brighter;
  private int percent;

  public ConfigurableGrayFilter( boolean brighter, int percent )
  {
    this.brighter = brighter;
    this.percent = percent;
    canFilterIndexColorModel = true;
  }
  
  public int filterRGB( int x, int y, int rgb )
  {
    int gray = (int)(
				((0.3 * ((rgb >> 16) & 0xff)) +
				(0.59 * ((rgb >> 8) & 0xff)) +
				(0.11 * (rgb & 0xff))) );
    
    // For gray 100 and percent 50, brighter gives 255 - 155*50/100 = 178, darker gives 50.
    if( brighter ) gray = (255 - ((255 - gray) * (100 - percent) / 100));
    else gray = (gray * (100 - percent)) / 100;
    
    if( gray < 0 ) gray = 0;
    if( gray > 255 ) gray = 255;
    
    return (rgb & 0xff000000) | (gray << 16) | (gray << 8) | (gray << 0);
  }

}
