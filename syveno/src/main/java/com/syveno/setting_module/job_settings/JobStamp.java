/*
 * Turns a job stamp's settings into a document stamp. duplicate asks the device for a new document
 * stamp, then finds the matching font, size, style, color, rotation, angle, anchor, offset and
 * text sub-settings in both trees. It copies each value across, ending with the stamp's own value.
 * A failure at any step stops the copy and is logged, and the document stamp is returned with
 * whatever was set up to that point.
 */
package com.syveno.setting_module.job_settings;

import com.syveno.device_module.ExtraprintDevice;
import com.syveno.setting_module.AListSettingItem;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.stamps.DocStamp;
import com.syveno.setting_module.stamps.DocStampAnchor;
import com.syveno.setting_module.stamps.DocStampFont;
import com.syveno.setting_module.stamps.DocStampFontColor;
import com.syveno.setting_module.stamps.DocStampFontSize;
import com.syveno.setting_module.stamps.DocStampFontStyle;
import com.syveno.setting_module.stamps.DocStampOffsetX;
import com.syveno.setting_module.stamps.DocStampOffsetY;
import com.syveno.setting_module.stamps.DocStampRotation;
import com.syveno.setting_module.stamps.DocStampRotationAngle;
import com.syveno.setting_module.stamps.DocStampText;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * A stamp of a job, which can be turned into a <code>DocStamp</code>.
 */
public class JobStamp extends AListSettingItem implements IJobSetting {
    /**
     * Files job stamps under the job stamps group instead of the job settings group used by most
     * other job settings.
     */
    public ConstantString getFamily() {
        return IGroup.JOB_STAMPS;
    }

    /** Create a doc stamp carrying the values of this job stamp */
    public DocStamp duplicate() {
	// The document stamp is created outside the try block, so a reference is returned even when a
	// lookup or a copy below fails.
	DocStamp result = (DocStamp) ExtraprintDevice.createDocumentStamp(null);
	try {
	    // Size, style and color hang under the font, and the angle under the rotation, so each is
	    // looked up from that parent on both sides.
	    ISetting dsFont = result.getSubSetting(DocStampFont.class);
	    ISetting dsFontSize = dsFont.getSubSetting(DocStampFontSize.class);
	    ISetting dsFontStyle = dsFont.getSubSetting(DocStampFontStyle.class);
	    ISetting dsFontColor = dsFont.getSubSetting(DocStampFontColor.class);
	    ISetting dsRotation = result.getSubSetting(DocStampRotation.class);
	    ISetting dsRotAngle = dsRotation.getSubSetting(DocStampRotationAngle.class);
	    ISetting dsAnchor = result.getSubSetting(DocStampAnchor.class);
	    ISetting dsOffsetX = result.getSubSetting(DocStampOffsetX.class);
	    ISetting dsOffsetY = result.getSubSetting(DocStampOffsetY.class);
	    ISetting dsText = result.getSubSetting(DocStampText.class);
	    ISetting font = getSubSetting(JobStampFont.class);
	    ISetting fontSize = font.getSubSetting(JobStampFontSize.class);
	    ISetting fontStyle = font.getSubSetting(JobStampFontStyle.class);
	    ISetting fontColor = font.getSubSetting(JobStampFontColor.class);
	    ISetting rotation = getSubSetting(JobStampRotation.class);
	    ISetting rotAngle = rotation.getSubSetting(JobStampRotationAngle.class);
	    ISetting anchor = getSubSetting(JobStampAnchor.class);
	    ISetting offsetX = getSubSetting(JobStampOffsetX.class);
	    ISetting offsetY = getSubSetting(JobStampOffsetY.class);
	    ISetting text = getSubSetting(JobStampText.class);

	    // Each value is handed across as getValue returns it, with no conversion here, so each
	    // document stamp setting must accept the job stamp's value type.
	    dsFont.setValue(font.getValue());
	    dsFontSize.setValue(fontSize.getValue());
	    dsFontStyle.setValue(fontStyle.getValue());
	    dsFontColor.setValue(fontColor.getValue());
	    dsRotation.setValue(rotation.getValue());
	    dsRotAngle.setValue(rotAngle.getValue());
	    // the anchor takes over the job stamp's value domain before its value
	    dsAnchor.setValueDomain(anchor.getValueDomain());
	    dsAnchor.setValue(anchor.getValue());
	    dsOffsetX.setValue(offsetX.getValue());
	    dsOffsetY.setValue(offsetY.getValue());
	    dsText.setValue(text.getValue());
	    // The stamp's own value goes last, so a failure here still leaves all sub-setting values
	    // copied.
	    result.setValue(getValue());
	} catch (Throwable th) {
	    // Values copied before the failing step stay in the result, and the later ones keep what
	    // createDocumentStamp gave them.
	    Log.logError(this, "cannot transform a job stamp into a doc stamp : " + th.toString());
	}
	return result;
    }
}
