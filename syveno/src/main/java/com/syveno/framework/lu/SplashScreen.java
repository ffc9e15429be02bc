/*
 * Shows a borderless window holding an image centered on the screen, with a blue status line drawn
 * over the image. The helper's constructor does all the setup: it loads the image, sizes the
 * window to it, centers it, adds the status label and makes the window visible. The helper
 * thread's run only hides the window after a delay, and only when that delay is positive. Status
 * text goes through setProgressStatus to the helper's setStatus.
 */
package com.syveno.framework.lu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/** 
 * The SplashScreen class implements the screen which is displayed while the framework
 * boot procedure.
 */
public class SplashScreen extends JWindow
{
	
	private SplashScreenHelper mSplashScreenHelper = null;
	
	/**
	 * With no time given the delay is zero, so the helper thread ends at once and the window stays
	 * shown until another caller hides it.
	 */
	public SplashScreen(String imagePath)
	{
		mSplashScreenHelper= new SplashScreenHelper(this, imagePath);
		mSplashScreenHelper.start();
	}
	
	public SplashScreen(String imagePath, int time)
	{
		mSplashScreenHelper= new SplashScreenHelper(this, imagePath, time);
		mSplashScreenHelper.start();
	}	

	public void setProgressStatus(String status) {
		mSplashScreenHelper.setStatus(status);
	}
     
    public static class SplashScreenHelper extends Thread
    {
		private String mFilePath = null;
		private final SplashScreen mScreen;
		private ImageIcon mIcon = null;
		private JLabel mLabel = null;
		private int mTime = 0;		
		private JLabel mStatusLabel = null;

		public SplashScreenHelper(SplashScreen screen, String imagePath)
		{
			this(screen, imagePath, 0);
		}
		
		public SplashScreenHelper(SplashScreen screen, String imagePath, int time)
		{
			mScreen = screen;
			mFilePath = imagePath;
			mTime = time;
			mIcon = new ImageIcon(imagePath);
			mLabel = new JLabel();
			mLabel.setIcon(mIcon);
			mLabel.setLayout(new BorderLayout());
			int windowWidth = mIcon.getIconWidth();
			int windowHeight = mIcon.getIconHeight();
	        screen.setSize(windowWidth, windowHeight);
	        // For example, a 400x300 image on a 1920x1080 screen lands at (760, 390).
	        screen.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - windowWidth)/2, (Toolkit.getDefaultToolkit().getScreenSize().height - windowHeight)/2);
	        screen.getContentPane().add(mLabel);
			
			mStatusLabel = new JLabel();
			mStatusLabel.setForeground(Color.blue);
			mLabel.add(mStatusLabel, BorderLayout.CENTER);

	        screen.setVisible(true);
		}
		
		public void run()
		{
			if (mTime > 0)
			{
				try 
				{
					// mTime is in milliseconds, so 3000 keeps the window for three seconds. An
					// interrupt ends the wait early, and the window is still hidden.
					Thread.sleep(mTime); 
				} 
				catch (InterruptedException ex)
				{
				}
				synchronized(this)
				{
					mScreen.setVisible(false);
				}
							
			}	
		}
		
		public void setStatus(String status) {
			synchronized(this)
			{
				// The leading spaces move the text away from the image's left edge.
				mStatusLabel.setText("   " + status );
			}

		}
		
    }

}
