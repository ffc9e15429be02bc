package com.syveno.lombok.job_encoder.lu;

import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_encoder.IJobEncoderEntity;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.lu.NormalPrintJobEntity;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.general.Flagsheet;
import com.syveno.setting_module.job_settings.FlagsheetRepeat;
import com.syveno.setting_module.job_settings.JobCollate;
import com.syveno.setting_module.job_settings.JobFlagsheet;
import com.syveno.util.Log;

import java.io.OutputStream;

/**
 * This entity coordinates the encoding process of a job. Instead of including
 * the printer specific encoding features here, it delegates to the concrete
 * job encoder entity that the JobEncoderManager sets on it.
 */
public class Extraprint_JobEncoderEntity	extends AJobEncoderEntity	{
	
	// The concrete encoder entity
	private IJobEncoderEntity mJobEncoderEntity = null;
	
	// Enable us to call some specific operations...	
	private JobEncoderHelper	mJobEncoderHelper = null;

	
	public Extraprint_JobEncoderEntity()
	{
		super();
		mJobEncoderHelper = new JobEncoderHelper();
	}
	
	
	/**
	 * encode a job.
	 * @param jobEntity - IJobEntity
	 * @param os - OutputStream
	 */
	public void encode(IJobEntity jobEntity, OutputStream os) {
		
		// Exceptions from the delegate are printed and not rethrown, so callers of encode never
		// see an encoding failure. The delegate must have been set through setJobEncoderEntity
		// first.
		try {
			
			mJobEncoderEntity.encode(jobEntity, os);
		
		} catch (EncodingException e) {
			e.printStackTrace();
		}
	}
	
	public int encodeTicket(IJobEntity jobEntity, OutputStream os) throws EncodingException {
		
		//The EncodingException is passed on to the caller
		int ticketEncoderSize = mJobEncoderEntity.encodeTicket(jobEntity, os);
		
		return ticketEncoderSize;
		
	}

	public void encodeDocumentsInJob(IJobEntity jobEntity, OutputStream os) throws EncodingException {
		
		mJobEncoderEntity.encodeDocumentsInJob(jobEntity, os);
		
	}

	/**
	 * One instance is shared by every job the manager handles, so the delegate is whatever format
	 * was set last.
	 */
	public void setJobEncoderEntity(IJobEncoderEntity jobEncoderEntity) {
			
			mJobEncoderEntity = jobEncoderEntity;
		
	}

	

	/**
	 * A non-"adevice" entity is cast to NormalPrintJobEntity, so only that type may reach this
	 * method for other destinations.
	 */
	public IJobEntity transformJobEntity(IJobEntity jobEntity)
	{
		//Entities for an "adevice" destination are returned unchanged.	
		if(!jobEntity.getAssociatedDestination().getDevice().getType().equals("adevice"))
		{
				NormalPrintJobEntity normalPrintJobEntity = (NormalPrintJobEntity)jobEntity;	
			
				//Transform the Job Entity only if the collate or flagsheet are active....
				try {
					
					//Not only the job flagsheet should be taken into account, but also the default setting set!
					if(jobEntity.getJobEntitySetting(JobFlagsheet.class).getValue().equals(JobFlagsheet.ON)  
							||
							jobEntity.getDefaultSettingSet().getClonedSetting(JobFlagsheet.class).getValue().equals(JobFlagsheet.ON)  
							)
					{	
						//Only if the flagsheet Repeat condition is on
						if(jobEntity.getJobEntitySetting(JobFlagsheet.class).getSubSetting(FlagsheetRepeat.class).getValue().equals(FlagsheetRepeat.ON)
								|| jobEntity.getDefaultSettingSet().getClonedSetting(JobFlagsheet.class).getSubSetting(FlagsheetRepeat.class).getValue().equals(FlagsheetRepeat.ON))
						{
							// Either the job setting or the default set can switch the job
							// flagsheet and its repeat on. Repeat on always selects the
							// job-flagsheet transform.
							int updatedCopiesNumber = mJobEncoderHelper.updateCopies(jobEntity);
							
							return mJobEncoderHelper.transformWithJobFlagsheet(jobEntity,updatedCopiesNumber);
							
						}
						//if not we just have to transform the entity if the Job Collate is on...
						else
						{
							// With the job flagsheet on but repeat off and collate not on, control
							// falls through to the document flagsheet test.
							if(jobEntity.getJobEntitySetting(JobCollate.class).getValue().equals(JobCollate.COLLATE_ON))
							{	
								int updatedCopiesNumber = mJobEncoderHelper.updateCopies(jobEntity);
								return mJobEncoderHelper.transformWithJobFlagsheet(jobEntity, updatedCopiesNumber);
							}
						}
						//otherwise we just do nothing....					
					}
					//otherwise we test the document flagsheet
					if(normalPrintJobEntity.getDocumentSettingSet(0).getClonedSetting(Flagsheet.class).getValue().equals(Flagsheet.ON)
							|| normalPrintJobEntity.getDefaultSettingSet().getClonedSetting(Flagsheet.class).getValue().equals(Flagsheet.ON) 
							)
					{	//Only if the Repeat condition is on repeat.
						// Only document 0's settings are read, so the first document decides the
						// transform for the whole job.
						if(normalPrintJobEntity.getDocumentSettingSet(0).getClonedSetting(Flagsheet.class).getSubSetting(FlagsheetRepeat.class).getValue().equals(FlagsheetRepeat.ON)
						|| normalPrintJobEntity.getDefaultSettingSet().getClonedSetting(Flagsheet.class).getSubSetting(FlagsheetRepeat.class).getValue().equals(FlagsheetRepeat.ON)
						)
						{
							int updatedCopiesNumber = mJobEncoderHelper.updateCopies(jobEntity);
							return mJobEncoderHelper.transformWithFlagsheet(jobEntity, updatedCopiesNumber);
	
						}
						//if not we just have to transform the entity if the Job Collate is off...
						else
						{
							// This test is the opposite of the job-flagsheet branch. Here collate
							// off, not on, triggers the transform when repeat is off.
							if(jobEntity.getJobEntitySetting(JobCollate.class).getValue().equals(JobCollate.COLLATE_OFF))
							{	
								int updatedCopiesNumber = mJobEncoderHelper.updateCopies(jobEntity);
								return mJobEncoderHelper.transformWithFlagsheet(jobEntity, updatedCopiesNumber);
							}
						}
						return jobEntity;
					}
					else
						return jobEntity;
				} catch (SettingException exp) {
					// Setting lookup failures leave the job untransformed instead of failing
					// preparation.
					Log.logDebug(this, "A SettingException has occured in transformJobEntity()" + exp);
					return jobEntity;
				}catch (SettingSetException exp) {
					Log.logDebug(this, "A SettingSetException has occured in transformJobEntity()" + exp);
					return jobEntity;
				}
		} 
		else 		
			return jobEntity;
	}
}
