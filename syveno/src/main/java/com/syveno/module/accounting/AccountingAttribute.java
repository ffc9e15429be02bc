package com.syveno.module.accounting;

import com.syveno.util.jdk.OrderedHashtable;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An Internal accounting attribute structure to contain all the accounting
 * attribute needed for the Account Logic module. 
 */
public class AccountingAttribute
implements IAccountingAttribute, Serializable {

	/**
	 * Id of the attribute.
	 */
	private String				mId					= new String("");
	
	/**
	 * ID of the attribute on which this attribute depends on.
	 */
	private String				mDependsAttributeId;

	/**
	 * Type of the attribute (text, textarea, enum,...)
	 */
	private String				mType				= new String("");

	/**
	 * Domain of values that the attribute can have.
	 * It is a map of keys and names of value (values can be an array if it
	 * depends on another value. 
	 */
	private OrderedHashtable	mDomain				= new OrderedHashtable();

	/**
	 * Table of table of values containing all the table of values if needed
	 * for a dependent attribute.
	 */
	OrderedHashtable	mDependentDomains	= new OrderedHashtable();
	
	/**
	 * Caption of the attribute.
	 */
	private String				mCaption;

	/**
	 * Required mode.
	 */
	private String				mRequiredMode		= new String("");

	/**
	 * Clear flag.
	 */
	private String				mClearFlag			= new String("");
	
	/**
	 * The value constructor of this class.
	 * @param Id	the id of the attribute to create.
	 * @param Caption 	the caption of the attribute to create.
	 * 
	 */
	public AccountingAttribute(String Id, String Caption){
		mId = Id;
		mCaption =Caption;
	}

	/**
	 * Get the Id of the attribute.
	 * @return String containing the Id of the attribute.
	 */
	public String getId(){
		return mId;
	}

	/**
	 * Get the caption  of the attribute.
	 * @return String containing the caption of the attribute.
	 */
	public String getCaption(){
		return mCaption;
	}
	
	/**
	 * Get the Id of the dependent attribute.
	 * @return String containing the Id of the dependent attribute.
	 */
	public String getDependsAttributeId(){
		return mDependsAttributeId;
	}

	/**
	 * Return the domain of values of the attribute.
	 */
	public OrderedHashtable getValueDomain(){
		OrderedHashtable valueDomain = (OrderedHashtable)mDomain.clone();
		valueDomain.remove("Attribute_default_value");
		return valueDomain;
	}

	/**
	 * Return the domain of value of this attribute if the dependent attribute
	 * Id is specified.
	 * @param dependentAttributeId the dependent attribute id.
	 */
	public OrderedHashtable getDependentDomain(String dependentAttributeId){
		OrderedHashtable dependentDomain = (OrderedHashtable)mDependentDomains.get(dependentAttributeId.trim());
		if(dependentDomain==null){
			dependentDomain = new OrderedHashtable();
		}
		return dependentDomain;
	}

	/**
	 * Return the default value id of the given value domain.
	 * @return the id of the default value.
	 */
	public String getDefaultValueId()
	{
		return "";
	}

	/**
	 * Return the default value of the given value domain.
	 * @return the default value.
	 */
	public String getDefaultValue(){
		String defautValue = new String("");
		if(isDependent()){
			Object defaultAttributeId = mDependentDomains.get("Attribute_default_value");
			OrderedHashtable dependentDomain = (defaultAttributeId==null)?null:(OrderedHashtable)mDependentDomains.get(defaultAttributeId);
			Object defaultValueId = (dependentDomain==null)?null:dependentDomain.get("Attribute_default_value");
			Object defaultValue = (defaultValueId==null)?null:dependentDomain.get(defaultValueId);
			if(defaultValue!=null){
				defautValue = (String)defaultValue;
			}
		}
		else if(mDomain!=null){
			Object defaultValueId = mDomain.get("Attribute_default_value");
			if(defaultValueId!=null){
				Object defaultValue = mDomain.get(defaultValueId);
				if(defaultValue!=null){
					defautValue = (String)defaultValue;
				}
			}
		}
		return defautValue;
	}

	/**
	 * Tells if the attribute is dependent It returns true only if the
	 * dependent attribute ID is set and dependent domains is not empty. 
	 * @return boolean stating if the attribute is dependent or not.
	 */
	public boolean isDependent(){
		return((mDependsAttributeId!=null) && (mDependsAttributeId.length()>0) && (mDependentDomains!=null) && (!mDependentDomains.isEmpty()));
	}

	/**
	 * Tells if a given value is valid for the target accounting attribute.
	 * @param value the value to check
	 * @return true if valid, false otherwise.
	 * @throws Exception if the attribute is dependent.
	 */
	public boolean isValidValue(String value) throws Exception{
		if(isDependent()){
			throw new Exception("Miss depends ID value");
		}
		return(mDomain==null)?true:mDomain.containsKey(value);
	}

	/**
	 * Tells if a given value is valid for the target accounting attribute.
	 * @param value the value to check
	 * @return true if valid, false otherwise.
	 * @throws Exception if the attribute is not dependent.
	 */
	public boolean isValidValue(String value , String dependsAttributeValueID) throws Exception{
		if(!isDependent()){
			throw new Exception(mId+"is not a dependent accounting attribute");
		}
		Hashtable dependentDomain = getDependentDomain(dependsAttributeValueID);
		boolean isValid = false;
		if(dependentDomain!=null){
			isValid=dependentDomain.containsKey(value);
		}
		
		return isValid;
	}


	/**
	 * Set the Id of the attribute this attribute depends on.
	 * @param depends	the Id of the attribute.
	 */
	public void setDependsAttributeId(String depends){
		mDependsAttributeId = depends;
	}

	/**
	 * Set the domain of the accounting attribute.
	 * @param domain the domain to add to the accounting attribute.
	 */
	public void setDomain(OrderedHashtable domain){
		mDomain = domain;
	}

	/**
	 * Set the dependent domains to the accounting attribute .
	 * @param dependentDomains Hashtable of domains to add to the accounting attribute.
	 */
	public void setDependentDomains(OrderedHashtable dependentDomains){
		mDependentDomains = dependentDomains;
	}

	/**
	 * Set the type of the accounting attribute.
	 * @param type	the type of the attribute.
	 */
	public void setType(String type){
		mType = type;
	}

	/**
	 * Set the required mode of the accounting attribute.
	 * @param requiredMode	the required mode of the attribute.
	 */
	public void setRequiredMode(String requiredMode){
		mRequiredMode = requiredMode;
	}

	/**
	 * Set the clear flag of the accounting attribute.
	 * @param clearFlag the clear flag of the attribute.
	 */
	public void setClearFlag(String clearFlag){
		mClearFlag = clearFlag;
	}

	/**
	 * Get the type of the accounting attribute.
	 * @return String	type of the accounting attribute.
	 */
	public String getType(){
		return mType;
	}

	/**
	 * Get the required mode of the accounting attribute.
	 * @return String	required mode of the accounting attribute.
	 */
	public String getRequiredMode(){
		return mRequiredMode;
	}

	/**
	 * Get the clear flag of the accounting attribute.
	 * @return String the clear flag of the accounting attribute.
	 */
	public String getClearFlag(){
		return mClearFlag;
	}

	/**
	 * Get the value of the accounting attribute according to its associated value id. 
	 * @param aValueId the Id of the value associated to the mId.
	 * 
	 * @return String containing the caption of the value associated to the mId.
	 */
	public String getAssociatedDisplayedValue(String aValueId){
		String value = new String("");
		if(aValueId.length()==0)
			return value;

		if(mType.equals("Attribute_type_text") || mType.equals("Attribute_type_textarea") || 
				mType.equals("Attribute_type_text_and_list")|| mType.equals("Attribute_type_password")){
			value = aValueId;
		}
		else if(mType.equals("Attribute_type_enum")){
			// Takes into account the case where  we have a dependance on this value. 
			if(isDependent()){
				Enumeration iset = mDependentDomains.elements();
				while(iset.hasMoreElements()){
					Object map = iset.nextElement();
					if(map instanceof OrderedHashtable){
						OrderedHashtable hashtable = (OrderedHashtable)map;
						value = (String)hashtable.get(aValueId);
						if(value!=null){
							break;
						}
					}
				}
			}
			else{
				value = (String)mDomain.get(aValueId);
			}
		}
		return value;
	}
	
	/**
	 * Compares the specified object with this AccountingAttribute for  equality.
	 * Returns true if and only if the specified object is also a AccountingAttribute, and both 
	 * are of same Id, Depends, Type, Domain, DependentDomains, Caption, RequiredMode, ClearFlag.
	 * @return true if the specified object is equal to this AccountingAttribute otherwise false.
	 */ 
	public boolean equals(Object other)
	{
		boolean result;
		if (this == other)
			result = true;
		else if (other != null && this.getClass() == other.getClass())
		{
			AccountingAttribute element = (AccountingAttribute)other;
			result = (this.mId == element.mId
					|| this.mId != null && this.mId.equals(element.mId))
			&& (this.mDependsAttributeId == element.mDependsAttributeId
					|| this.mDependsAttributeId != null && this.mDependsAttributeId.equals(element.mDependsAttributeId))
			&& (this.mType == element.mType
					|| this.mType != null && this.mType.equals(element.mType))
			&& (this.mDomain == element.mDomain
					|| this.mDomain != null && this.mDomain.equals(element.mDomain))
			&& (this.mDependentDomains == element.mDependentDomains
					|| this.mDependentDomains != null && this.mDependentDomains.equals(element.mDependentDomains))
			&& (this.mCaption == element.mCaption
					|| this.mCaption != null && this.mCaption.equals(element.mCaption))			
			&& (this.mRequiredMode == element.mRequiredMode
					|| this.mRequiredMode != null && this.mRequiredMode.equals(element.mRequiredMode))
			&& (this.mClearFlag == element.mClearFlag
					|| this.mClearFlag != null && this.mClearFlag.equals(element.mClearFlag));
		}
		else
			result = false;

		return result;  
	} 

}
