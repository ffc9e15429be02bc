package com.syveno.swing;

import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class duplicates most of the behaviour
 * of a JToolBar button:
 *
 * <ul>
 * <li> The icon is shown gray unless the
 * mouse cursor is over the button
 * <li> The border is only painted while the
 * button is enabled and the mouse cursor
 * is over it
 * </ul>
 */
public class GuiToolBarButton
	extends JButton
	implements ChangeListener
{
	/**
	 * The filter used
	 * to generate "gray" images - see
	 * {@link ConfigurableGrayFilter}.
	 */
	private static final ConfigurableGrayFilter sFilter =
		new ConfigurableGrayFilter(false, 0);
	
	/**
	 * Creates a new button.
	 */
	public GuiToolBarButton()
	{
		super();
		// Rollover has to be on for the model to report isRollover, which both the rollover icon
		// and the border handling in stateChanged depend on.
		super.setRolloverEnabled(true);
		super.setBorderPainted(false);
		super.setFocusPainted(false);
		super.setMargin(new Insets(0, 2, 0, 2));
		// The button listens to its own change events, so every model change (rollover, enabled,
		// pressed) re-runs the border check below.
		super.addChangeListener(this);
	}
	
	/**
	 * Sets the icon for this button. The given
	 * icon is used as the rollover icon; if it
	 * is an <TT>ImageIcon</TT>, a gray version
	 * of it becomes the normal icon.
	 *
	 * @param pIcon The icon shown under the mouse.
	 */
	public void setIcon(Icon pIcon)
	{
		// Set the rollover icon
		super.setRolloverIcon(pIcon);
		
		// Check if the icon is an image-based icon. If it is, we can
		// set a gray version of it as the normal icon.
		if (pIcon instanceof ImageIcon)
		{
			ImageIcon lImageIcon = (ImageIcon)pIcon;
			ImageProducer lSource = lImageIcon.getImage().getSource();
			FilteredImageSource lFiltered = new FilteredImageSource(lSource, sFilter);
			// The gray image is built through the default toolkit from the filtered source. Icons
			// that are not ImageIcons only become the rollover icon, and the normal icon is left
			// as it was.
			lImageIcon = new ImageIcon(Toolkit.getDefaultToolkit().createImage(lFiltered));
			super.setIcon(lImageIcon);
		}
	}
	
	/**
	 * Called when the button's state changes. We
	 * use this to react to mouse movements over
	 * the component.
	 *
	 * @param pEvent The <TT>ChangeEvent</TT> describing
	 * the nature of the change.
	 */
	public void stateChanged(ChangeEvent pEvent)
	{
		ButtonModel lModel = getModel();
		
		// A disabled button under the cursor still gets no border.
		if (lModel.isRollover() && lModel.isEnabled())
			setBorderPainted(true);
		else
			setBorderPainted(false);
	}
}
