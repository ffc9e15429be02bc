/*
 * Holds two fixed SettingOrder objects and hands them out by integer id through one lazily created
 * shared factory. The first order ranks device option classes. The second ranks document setting
 * classes by group: general, media, transform, layout, emulation, finishing and quality. Callers
 * obtain the factory with getSettingOrderFactory, pick an order with
 * getSettingOrder(ORDER_DEVICE_OPTIONS or ORDER_DOCUMENT_SETTINGS), and then use that order's
 * compare or sort. A class's index in its array is its rank. SettingOrder.compare sorts any
 * setting whose class is not listed before every listed one. Because the arrays are built once,
 * with the single factory instance, every caller shares the same two SettingOrder objects.
 */
package com.syveno.setting_module;

import com.syveno.device_module.device.AccountLogging;
import com.syveno.device_module.device.AdvancedQueueManagement;
import com.syveno.device_module.device.Belts;
import com.syveno.device_module.device.CDT;
import com.syveno.device_module.device.Folder;
import com.syveno.device_module.device.LowerOutput;
import com.syveno.device_module.device.PostScript;
import com.syveno.device_module.device.PostScript3PDF;
import com.syveno.device_module.device.PunchUnit;
import com.syveno.device_module.device.Reinforcement;
import com.syveno.device_module.device.Rolls;
import com.syveno.device_module.device.Trays;
import com.syveno.setting_module.delivery.DepositFolded;
import com.syveno.setting_module.delivery.DepositUnfolded;
import com.syveno.setting_module.emulation.Check;
import com.syveno.setting_module.emulation.DoubleSync;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.emulation.Eol;
import com.syveno.setting_module.emulation.Eom;
import com.syveno.setting_module.emulation.FontSize;
import com.syveno.setting_module.emulation.Line;
import com.syveno.setting_module.emulation.MarginBottom;
import com.syveno.setting_module.emulation.MarginLeft;
import com.syveno.setting_module.emulation.MarginRight;
import com.syveno.setting_module.emulation.MarginTop;
import com.syveno.setting_module.emulation.Merge_Calcomp;
import com.syveno.setting_module.emulation.Merge_HPGL;
import com.syveno.setting_module.emulation.Merge_HPGL2;
import com.syveno.setting_module.emulation.Origin_Calcomp;
import com.syveno.setting_module.emulation.Origin_HPGL;
import com.syveno.setting_module.emulation.Origin_HPGL2;
import com.syveno.setting_module.emulation.PageSize;
import com.syveno.setting_module.emulation.PlotterType;
import com.syveno.setting_module.emulation.Sp_eof_HPGL;
import com.syveno.setting_module.emulation.Sp_eof_HPGL2;
import com.syveno.setting_module.emulation.StepSize;
import com.syveno.setting_module.emulation.Sync;
import com.syveno.setting_module.finishing.BindingEdgeWidth;
import com.syveno.setting_module.finishing.CutMethod;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.finishing.FoldBindingEdge;
import com.syveno.setting_module.finishing.FoldLength;
import com.syveno.setting_module.finishing.FoldMethod;
import com.syveno.setting_module.finishing.FoldOrientation;
import com.syveno.setting_module.finishing.FoldWidth;
import com.syveno.setting_module.finishing.Punch;
import com.syveno.setting_module.finishing.Reinforce;
import com.syveno.setting_module.finishing.Staple;
import com.syveno.setting_module.general.Collate;
import com.syveno.setting_module.general.ContentType;
import com.syveno.setting_module.general.Copies;
import com.syveno.setting_module.general.LongPlot;
import com.syveno.setting_module.general.MediaSaver;
import com.syveno.setting_module.general.PrinterColorMode;
import com.syveno.setting_module.general.Quality;
import com.syveno.setting_module.general.Stamp;
import com.syveno.setting_module.layout.Alignment;
import com.syveno.setting_module.layout.HorizontalShift;
import com.syveno.setting_module.layout.LeadingStrip;
import com.syveno.setting_module.layout.TrailingStrip;
import com.syveno.setting_module.layout.VerticalShift;
import com.syveno.setting_module.media.MediaFeed;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.media.PaperFormat;
import com.syveno.setting_module.media.RollNumber;
import com.syveno.setting_module.media.TrayNumber;
import com.syveno.setting_module.quality.PrintMode;
import com.syveno.setting_module.transformations.Extra180;
import com.syveno.setting_module.transformations.Mirror;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.setting_module.transformations.ZoomX;
import com.syveno.setting_module.transformations.ZoomY;

/**
 * Creates the different orders which can be used for the settings
 */
public class SettingOrderFactory {
	/**
	 * volatile is what makes the double-checked locking in getSettingOrderFactory work. A thread
	 * that reads a non-null sInstance without the lock is then guaranteed to see the factory's
	 * mSettingOrders fully built, not a partly constructed object.
	 */
	private static volatile SettingOrderFactory sInstance = null;

	/**
	 * Each id equals the index of its order in mSettingOrders, and getSettingOrder maps the id to
	 * that index. Adding an order needs a new array entry, a new constant and a new case, kept in
	 * step.
	 */
	public static final int ORDER_DEVICE_OPTIONS = 0;
	public static final int ORDER_DOCUMENT_SETTINGS = 1;

	/**
	 * The list of order definitions.
	 */
	private SettingOrder[] mSettingOrders = new SettingOrder[] {
		// Order for device options
		new SettingOrder(new Class[] {
			AdvancedQueueManagement.class,
			AccountLogging.class,
			PostScript.class,
			PostScript3PDF.class,
			Rolls.class,
			Trays.class,
			Folder.class,
			CDT.class,
			LowerOutput.class,
			Reinforcement.class,
			PunchUnit.class,
			Belts.class
		}),
			
		// Order for settings
		new SettingOrder(new Class[] {
			// general group
			Copies.class,
			Collate.class,
			ContentType.class,
			Quality.class,
			PrinterColorMode.class,
			Stamp.class, 
			LongPlot.class, 
			MediaSaver.class, 
			// Media Group
			MediaSource.class,
			MediaFeed.class,
			RollNumber.class,
			TrayNumber.class,
			MediaType.class,
			MediaWeight.class,
			MediaSize.class,
			PaperFormat.class, 
			// transform group
			Zoom.class,
			ZoomX.class,
			ZoomY.class,						
			Rotate.class,
			Extra180.class,
			Mirror.class, 
			// Layout group
			Alignment.class,
			HorizontalShift.class,
			VerticalShift.class,
			LeadingStrip.class,
			TrailingStrip.class,
			// emulation
			Emulation.class,
			Origin_HPGL2.class,
			Merge_HPGL2.class,
			Sp_eof_HPGL2.class,
			PlotterType.class, 
			Origin_HPGL.class,
			Merge_HPGL.class,
			Sp_eof_HPGL.class,
			Origin_Calcomp.class,
			Merge_Calcomp.class,
			// emulation Lineprinter
			Check.class,
			DoubleSync.class,
			StepSize.class,
			Eom.class,
			Sync.class,
			MarginLeft.class,
			MarginRight.class,
			MarginTop.class,
			MarginBottom.class,
			Line.class,
			Eol.class,
			FontSize.class,
			PageSize.class,
			// finishing group
			CutMethod.class,
			Fold.class,
			FoldMethod.class,
			FoldOrientation.class,
			FoldWidth.class,
			FoldLength.class,
			Reinforce.class,
			Punch.class,
			FoldBindingEdge.class,
			BindingEdgeWidth.class,
			Staple.class,
			DepositFolded.class,
			DepositUnfolded.class,
			// quality group
			PrintMode.class
		})
	};

	/**
	 * Use getSettingOrderFactory() to obtain the shared instance.
	 */
	protected SettingOrderFactory() {}

	/**
	 * Returns the SettingOrderFactory object
	 * @return SettingOrderFactory
	 */
	public final static SettingOrderFactory getSettingOrderFactory() {
		// The first check skips the lock on every call after the instance exists, so the common
		// path costs only one volatile read.
		if (sInstance==null) {
			synchronized(SettingOrderFactory.class) {
				// The second check runs under the class lock. Two threads that both saw null above
				// therefore create only one factory; the second thread finds the first thread's
				// instance and keeps it.
				if (sInstance==null) {
					sInstance = new SettingOrderFactory();
				}
			}
		}
		
		// Every caller gets this same instance, and so the same SettingOrder objects.
		return sInstance;
	}
	/**
	 * Returns the order by indicator
	 *
	 * @param id the order indicator
	 */
	public final SettingOrder getSettingOrder(int id) {
		SettingOrder settingOrder;

		// For example, id 1 selects the document settings order, in which Copies ranks 0 and
		// PrintMode ranks last. Id 0 selects the device order, led by AdvancedQueueManagement.
		switch (id) {
			case ORDER_DEVICE_OPTIONS:
				settingOrder = mSettingOrders[0];
				break;
			case ORDER_DOCUMENT_SETTINGS:
				settingOrder = mSettingOrders[1];
				break;
			default:
				// Any other id, such as 2 or -1, fails here with IllegalArgumentException rather
				// than reaching the array index.
				throw new IllegalArgumentException("bad setting order");
		}

		// The element itself is returned, so repeated calls with the same id return the identical
		// SettingOrder object.
		return settingOrder;
	}
}
