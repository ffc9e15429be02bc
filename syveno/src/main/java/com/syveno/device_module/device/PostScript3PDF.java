/*
 * Folds PostscriptInfo licence and enable flags into one of four ConstantString values under
 * SOFTWARE_OPTIONS; the three boolean queries compare getValue against those constants.
 */
package com.syveno.device_module.device;

import com.syveno.module.communication.PostscriptInfo;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.SettingException;
import com.syveno.util.ConstantString;

public class PostScript3PDF extends ASetting {
	public static ConstantString POSTSCRIPT3_PDF_YES = new ConstantString("POSTSCRIPT3_PDF_YES");
	public static ConstantString POSTSCRIPT3_PDF_NO = new ConstantString("POSTSCRIPT3_PDF_NO");
	public static ConstantString POSTSCRIPT3_PDF_YES_PS = new ConstantString("POSTSCRIPT3_PDF_YES_PS");
	public static ConstantString POSTSCRIPT3_PDF_YES_PDF = new ConstantString("POSTSCRIPT3_PDF_YES_PDF");
	
	@Override
	public ConstantString getFamily() {
		return IGroup.SOFTWARE_OPTIONS;
	}

	/**
	 * The licence gates everything: unlicensed gives NO whatever the enable flags say; licensed
	 * with both enabled gives YES, with one gives YES_PS or YES_PDF, with neither stays NO.
	 */
	public void setValueFromFlags(PostscriptInfo info) throws SettingException {
		ConstantString postscriptValue = POSTSCRIPT3_PDF_NO;
		if (info.isPsLicensed()) {
			boolean psEnabled = info.isPsEnabled();
			boolean pdfEnabled = info.isPdfEnabled();
			if (psEnabled && pdfEnabled) {
				postscriptValue = POSTSCRIPT3_PDF_YES;
			} else if (psEnabled) {
				postscriptValue = POSTSCRIPT3_PDF_YES_PS;
			} else if (pdfEnabled) {
				postscriptValue = POSTSCRIPT3_PDF_YES_PDF;
			}
		}
		setValue(postscriptValue);
	}

	public boolean isPDFEnabled() {
		return POSTSCRIPT3_PDF_YES.equals(getValue()) || POSTSCRIPT3_PDF_YES_PDF.equals(getValue());
	}

	public boolean isPSEnabled() {
		return POSTSCRIPT3_PDF_YES.equals(getValue()) || POSTSCRIPT3_PDF_YES_PS.equals(getValue());
	}
	
	/**
	 * True for the three YES values; a licensed device with nothing enabled is stored as NO, so it
	 * also reads false here.
	 */
	public boolean isPSLicensed() {
		return !POSTSCRIPT3_PDF_NO.equals(getValue());
	}

}
