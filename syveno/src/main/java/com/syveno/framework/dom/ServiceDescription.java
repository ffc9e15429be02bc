package com.syveno.framework.dom;

import com.syveno.framework.lu.AEntity;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Service description.<p>
 *
 * This entity class is used to store/describe services availables
 * through the framework. It doesnt describe each service/objet
 * methods in details but this description is rather to be considered
 * as a general description which should rather be used to localize
 * a required server.
 */
public final class ServiceDescription
extends AEntity
implements Serializable {

	//=======================
	// Attributes
	//=======================

  /** Object attributes. */
  private Hashtable mAttributes = null;

	/** Service name. */
	private String mName = null;



	//=======================
	// Constants
	//=======================

	/** Service implementation name. */
	public static final String SERVICE_NAME="name";

  /** Service version. */
  public static final String SERVICE_VERSION="version";
  
	//=======================
	// Methods
	//=======================


  /**
   * During registration, the local DOM will attach object attributes.
   */
  public final void setAttributes(Hashtable inAttributes) {
      // Keeps the caller's table itself, with no copy. LocalDOM sets a table holding SERVICE_NAME
      // at registration.
      mAttributes = inAttributes;
  }

  /**
   * Returns the attributes enumeration.
   */
  public final Enumeration getAttributes() {
      // Returns null until attributes are set, so callers must check. Only values are enumerated,
      // without their keys.
      if (mAttributes != null) {
        return mAttributes.elements();
      }
      return null;
  }

  /**
   * Constructor.
   */
  public ServiceDescription(String inName) {
    // The name is the lookup key in the service list; LocalDOM passes a service class name.
    mName = inName;
  }

	/**
   * Return the service name.
	 */
	public final String getServiceName() {
		return this.mName;
	}

}
