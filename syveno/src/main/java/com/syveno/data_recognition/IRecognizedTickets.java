package com.syveno.data_recognition;

import com.syveno.util.ConstantString;

/**interface definition for the recognized tickets
 */
public interface IRecognizedTickets {
	/**Output job start ticket*/
	ConstantString	OJS  = ConstantString.fromString("OJS");
	/**Output job transmission ticket*/
	ConstantString	OJT  = ConstantString.fromString("OJT");
	/**Open Channel Frame, data associated to a channel can follow*/
	ConstantString	RCF  = ConstantString.fromString("RCF");	
	/**OIL (Oce Interface Language) Ticket ( PJL Data )*/
	ConstantString	PJL  = ConstantString.fromString("PJL");	
	/**OIL (Oce Interface Language) Ticket ( PS Data )*/
	ConstantString	CCRF = ConstantString.fromString("CCRF");	
	/**Close Channel Frame ,data associated to a channel can no longer follow*/
	ConstantString	CDCL = ConstantString.fromString("CDCL");	
	
}
