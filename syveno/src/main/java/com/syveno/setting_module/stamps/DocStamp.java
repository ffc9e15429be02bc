package com.syveno.setting_module.stamps;

import com.syveno.device_module.ExtraprintDevice;
import com.syveno.setting_module.AListSettingItem;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.job_settings.JobStamp;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Setting item for a document stamp. Provides a duplicate method
 * that copies the stamp into a JobStamp.
 */
public class DocStamp extends AListSettingItem
{
	/**
	 * Reports the stamps family, the same family as all of its sub-settings.
	 */
	public ConstantString getFamily()
	{
		return IGroup.STAMPS;
	}


	/**
	 * Copies each DocStamp sub-setting into its JobStamp counterpart: the font with its size,
	 * style and color, the rotation with its angle, then the anchor, the X and Y offsets and the
	 * text, and finally the stamp's own value. Only the creation of the JobStamp is outside the
	 * try. Any Throwable after that stops the copy and is logged, and the partly filled JobStamp
	 * is still returned.
	 */
	public JobStamp duplicate()
	{
		final JobStamp newItem = (JobStamp) ExtraprintDevice.createJobStamp(null);
		try
		{
			// Each class is looked up by name on first use and cached in its static field, so
			// later calls reuse the cached Class object.
			final ISetting tgtFont          = newItem.getSubSetting(jobStampFontClass==null? jobStampFontClass=loadClass("com.syveno.setting_module.job_settings.JobStampFont"): jobStampFontClass);
			final ISetting tgtFontSize      = tgtFont.getSubSetting(jobStampFontSizeClass==null? jobStampFontSizeClass=loadClass("com.syveno.setting_module.job_settings.JobStampFontSize"): jobStampFontSizeClass);
			final ISetting tgtFontStyle     = tgtFont.getSubSetting(jobStampFontStyleClass==null? jobStampFontStyleClass=loadClass("com.syveno.setting_module.job_settings.JobStampFontStyle"): jobStampFontStyleClass);
			final ISetting tgtFontColor     = tgtFont.getSubSetting(jobStampFontColorClass==null? jobStampFontColorClass=loadClass("com.syveno.setting_module.job_settings.JobStampFontColor"): jobStampFontColorClass);
			final ISetting tgtRotation      = newItem.getSubSetting(jobStampRotationClass==null? jobStampRotationClass=loadClass("com.syveno.setting_module.job_settings.JobStampRotation") : jobStampRotationClass);
			final ISetting tgtRotationAngle = tgtRotation.getSubSetting(jobStampRotationAngleClass==null? jobStampRotationAngleClass=loadClass("com.syveno.setting_module.job_settings.JobStampRotationAngle") : jobStampRotationAngleClass);
			final ISetting tgtAnchor        = newItem.getSubSetting(jobStampAnchorClass==null? jobStampAnchorClass=loadClass("com.syveno.setting_module.job_settings.JobStampAnchor"): jobStampAnchorClass);
			final ISetting tgtOffsetX       = newItem.getSubSetting(jobStampOffsetXClass==null? jobStampOffsetXClass=loadClass("com.syveno.setting_module.job_settings.JobStampOffsetX"): jobStampOffsetXClass);
			final ISetting tgtOffsetY       = newItem.getSubSetting(jobStampOffsetYClass==null? jobStampOffsetYClass=loadClass("com.syveno.setting_module.job_settings.JobStampOffsetY"): jobStampOffsetYClass);
			final ISetting tgtText          = newItem.getSubSetting(jobStampTextClass==null? jobStampTextClass=loadClass("com.syveno.setting_module.job_settings.JobStampText"): jobStampTextClass);

			// Every target and source part is fetched before the first write below. If a lookup
			// fails, the copy stops and no target value has changed yet.
			final ISetting srcFont          = this.getSubSetting(docStampFontClass==null? docStampFontClass=loadClass("com.syveno.setting_module.stamps.DocStampFont"): docStampFontClass);
			final ISetting srcFontSize      = srcFont.getSubSetting(docStampFontSizeClass==null? docStampFontSizeClass=loadClass("com.syveno.setting_module.stamps.DocStampFontSize"): docStampFontSizeClass);
			final ISetting srcFontStyle     = srcFont.getSubSetting(docStampFontStyleClass==null? docStampFontStyleClass=loadClass("com.syveno.setting_module.stamps.DocStampFontStyle"): docStampFontStyleClass);
			final ISetting srcFontColor     = srcFont.getSubSetting(docStampFontColorClass==null? docStampFontColorClass=loadClass("com.syveno.setting_module.stamps.DocStampFontColor"): docStampFontColorClass);
			final ISetting srcRotation      = this.getSubSetting(docStampRotationClass==null? docStampRotationClass=loadClass("com.syveno.setting_module.stamps.DocStampRotation"): docStampRotationClass);
			final ISetting srcRotationAngle = srcRotation.getSubSetting(docStampRotationAngleClass==null? docStampRotationAngleClass=loadClass("com.syveno.setting_module.stamps.DocStampRotationAngle"): docStampRotationAngleClass);
			final ISetting srcAnchor        = this.getSubSetting(docStampAnchorClass==null? docStampAnchorClass=loadClass("com.syveno.setting_module.stamps.DocStampAnchor"): docStampAnchorClass);			
			final ISetting srcOffsetX       = this.getSubSetting(docStampOffsetXClass==null? docStampOffsetXClass=loadClass("com.syveno.setting_module.stamps.DocStampOffsetX"): docStampOffsetXClass);
			final ISetting srcOffsetY       = this.getSubSetting(docStampOffsetYClass==null? docStampOffsetYClass=loadClass("com.syveno.setting_module.stamps.DocStampOffsetY"): docStampOffsetYClass);
			final ISetting srcText          = this.getSubSetting(docStampTextClass==null? docStampTextClass=loadClass("com.syveno.setting_module.stamps.DocStampText"): docStampTextClass);
			
			tgtFont.setValue(srcFont.getValue());
			tgtFontSize.setValue(srcFontSize.getValue());
			tgtFontStyle.setValue(srcFontStyle.getValue());
			tgtFontColor.setValue(srcFontColor.getValue());
			tgtRotation.setValue(srcRotation.getValue());
			tgtRotationAngle.setValue(srcRotationAngle.getValue());
			// For the anchor, the source domain is installed before the value, so the value is set
			// under the same domain it was taken from.
			tgtAnchor.setValueDomain(srcAnchor.getValueDomain());
			tgtAnchor.setValue(srcAnchor.getValue());
			tgtOffsetX.setValue(srcOffsetX.getValue());
			// For the offsets, the order is reversed: the value is written first and the domain
			// after it.
			tgtOffsetX.setValueDomain(srcOffsetX.getValueDomain());
			tgtOffsetY.setValue(srcOffsetY.getValue());
			tgtOffsetY.setValueDomain(srcOffsetY.getValueDomain());
			tgtText.setValue(srcText.getValue());

			// This is written last, so if any copy above throws, the stamp's own value is not
			// carried over.
			newItem.setValue(this.getValue());
		}
		catch(final Throwable t)
		{
			Log.logError(this, "cannot transform a job stamp into a doc stamp : "+t.toString());
		}
		return newItem;
	}
	
	
	  /**
	   * Utility for loading class objects via reflection.
	   * The purpose of this method is to wrap the checked ClassNotFoundException with the unchecked NoClassDefFoundError.
	   * @param classname The Classname
	   * @return the Class object
	   */
	  static Class loadClass(String classname)
	  {
		  try
		  {
			  return Class.forName(classname);
		  }
          catch (final ClassNotFoundException cnfe)
          {
              // NoClassDefFoundError is unchecked, so callers need no throws clause. In duplicate
              // it is caught with everything else and only logged.
              throw new NoClassDefFoundError(cnfe.getMessage());
          }
	  }


	/** The dynamically loaded class object for JobStampFont */
	static Class jobStampFontClass;
	/** The dynamically loaded class object for JobStampFontSize */
	static Class jobStampFontSizeClass;
	/** The dynamically loaded class object for JobStampFontStyle */
	static Class jobStampFontStyleClass;
	/** The dynamically loaded class object for JobStampFontColor */
	static Class jobStampFontColorClass;
	/** The dynamically loaded class object for JobStampRotation */
	static Class jobStampRotationClass;
	/** The dynamically loaded class object for JobStampRotationAngle */
	static Class jobStampRotationAngleClass;
	/** The dynamically loaded class object for JobStampAnchor */
	static Class jobStampAnchorClass;
	/** The dynamically loaded class object for JobStampOffsetX */
	static Class jobStampOffsetXClass;
	/** The dynamically loaded class object for JobStampOffsetY */
	static Class jobStampOffsetYClass;
	/** The dynamically loaded class object for JobStampText */
	static Class jobStampTextClass;

	/** The dynamically loaded class object for DocStampFont */
	static Class docStampFontClass;
	/** The dynamically loaded class object for DocStampFontSize */
	static Class docStampFontSizeClass;
	/** The dynamically loaded class object for DocStampFontStyle */
	static Class docStampFontStyleClass;
	/** The dynamically loaded class object for DocStampFontColor */
	static Class docStampFontColorClass;
	/** The dynamically loaded class object for DocStampRotation */
	static Class docStampRotationClass;
	/** The dynamically loaded class object for DocStampRotationAngle */
	static Class docStampRotationAngleClass;
	/** The dynamically loaded class object for DocStampAnchor */
	static Class docStampAnchorClass;
	/** The dynamically loaded class object for DocStampOffsetX */
	static Class docStampOffsetXClass;
	/** The dynamically loaded class object for DocStampOffsetY */
	static Class docStampOffsetYClass;
	/** The dynamically loaded class object for DocStampText */
	static Class docStampTextClass;
}
