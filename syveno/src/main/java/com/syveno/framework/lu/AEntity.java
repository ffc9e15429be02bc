/*
 * Entity base that adds a status value, initially STATUS_IDLE, to ALU. dispose first unregisters
 * the object from persistence, then clears its ID and distributor while holding the object's lock.
 */
package com.syveno.framework.lu;

import com.syveno.framework.IEntity;
import com.syveno.util.IConstant;

public class AEntity extends ALU implements IEntity {
	public AEntity() {
		super();
		mStatus = null;
		setStatus( STATUS_IDLE );
	}

	@Override
	public IConstant getStatus() {
		return mStatus;
	}

	@Override
	public void setStatus( IConstant status ) {
		mStatus = status;
	}

	@Override
	public void dispose() {
		setPersistent( false );
		synchronized( this ) {
			disposeObject();
		}
	}

	@Override
	protected void disposeObject() {
		super.disposeObject();
	}

	@Override
	public Object clone() {
		AEntity entity = (AEntity)super.clone();
		// The copy always starts idle, whatever status the source had.
		entity.mStatus = STATUS_IDLE;
		return entity;
	}

	@Override
	public void setPersistent( boolean isPersistent ) {
		super.setPersistent( isPersistent );
	}

	private IConstant mStatus;
}
