package com.syveno.peltwin;

import com.syveno.framework.IFramework;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.module.communication.CxSubmissionPort;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.module.communication.SubmissionPort;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/**
 * Base port class used by <code>Printer</code> classes
 * 
 */

public abstract class PrinterPort implements PortTypes {
    ///////////////////////////////////////////////////////////////
    //  Constants
    //
	/** Framework handle for the system */
	private static final IFramework sFramework= Framework.getFramework();
	/** Handle through which all of the ports are managed */
	protected static final IPortManager sPortManager;

    /**
     * Type strings for port types (defined in the <code>PortTypes</code>
     * interface): Centronics, Line Printer and Power Logic
     */
    private static final ConstantString[] sConnectionTypes;
    
    ///////////////////////////////////////////////////////////////
    //  Variables
    //
	/** Platform API port entity */
    private IPortEntity mPort;
  
	///////////////////////////////////////////////////////////////
	//  Class Initializer
	//
	static {
	    // A failed lookup throws from the static initializer, so PrinterPort and its subclasses
	    // cannot be initialized.
	    try {
	        sPortManager= (IPortManager)
	                sFramework.lookupService(ILombokServiceDefinition.PORT_MANAGER);
	    	// The order is Centronics, Line Printer, Power Logic. getConnectionTypes hands out
	    	// this same array, so changing an element changes it for every caller.
	    	sConnectionTypes=
	    	        new ConstantString[] {PORT_CENTRONICS,
	    	                              PORT_LINE_PRINTER,
	    	                              PORT_POWER_LOGIC};
	    } catch (InvalidServiceException ise) {
            // This is a programmer error. Flag a programmer error
    	    Log.logError(Printer.class, ise.toString());
            throw new RuntimeException(ise.toString());
	    }
	}
	
	//-----------------------------------------------------------//    
    //  Class Methods
    //
	/**
	 * Returns an array of Power Logic port objects.
	 * 
	 * @return the array of Power Logic port objects.
	 */
	public static final PowerLogicPort[] getPowerLogicPorts() {
		List portList= new LinkedList();

		// An LPRSubmissionPort whose queue name is exactly "PlcSpecialQueueName" becomes a
		// PowerLogicPort. createPrinterPort and getLinePrinterPorts use the same test and must
		// stay consistent with it.
		for (Enumeration ports= sPortManager.getPortEntities();
				ports.hasMoreElements();) {
		    IPortEntity portEntity= (IPortEntity) ports.nextElement();
		    SubmissionPort curOciPort= portEntity.getSubmissionPort();
		    
			/* This port can be a Power Logic port only if it is an
			 * OCI LPR port. If it is added as a Power Logic port,
			 * it must have the internal specific queue name.
			 */
			if (   curOciPort instanceof LPRSubmissionPort
				&& ((LPRSubmissionPort) curOciPort).getQueueName().equals(
				        "PlcSpecialQueueName")) {
				portList.add(new PowerLogicPort(portEntity));
			}
		}

		PowerLogicPort[] portArray= new PowerLogicPort[portList.size()];
		portList.toArray(portArray);
		
		return portArray;
	}
	
	/**
	 * Determines whether the specified Power Logic port name has been
	 * used.
	 * 
	 * @param name   the Power Logic port name
	 * @return <code>true</code> if the given name has been used;
	 * <code>false</code> otherwise.
	 */
	public static final boolean isPowerLogicPortNameUsed(String name) {
		boolean used= false;

		PowerLogicPort[] powerLogicPorts= PrinterPort.getPowerLogicPorts();
		// Names are compared exactly, and the loop stops at the first port using the name.
		for (int i= 0; i < powerLogicPorts.length && !used; i++) {
			used= powerLogicPorts[i].getName().equals(name);
		}

		return used;
	}

	/**
	 * Determines if the specified Power Logic server name is valid.
	 * 
	 * @param name   the Power Logic server name
	 * @return <code>true</code> if the given name is valid.
	 */
	public static final boolean isPowerLogicPortNameValid(String name) {
	    // A temporary LPRSubmissionPort with an empty queue is built only to run its server check.
	    // Nothing is registered.
	    return new LPRSubmissionPort(name, "").isServerValid();
	}
	
	/**
	 * Returns an array of Line Printer port objects.
	 * 
	 * @return the array of Line Printer port objects.
	 */
	public static final LinePrinterPort[] getLinePrinterPorts() {
		List portList= new LinkedList();

		for (Enumeration ports= sPortManager.getPortEntities();
				ports.hasMoreElements();) {
		    IPortEntity portEntity= (IPortEntity) ports.nextElement();
		    SubmissionPort curOciPort= portEntity.getSubmissionPort();
		    
			/* This port can be a Line Printer port only if it is an
			 * OCI LPR port that does not have the internal specific
			 * Power Logic queue name.
			 */
			if (   curOciPort instanceof LPRSubmissionPort
				&& !((LPRSubmissionPort) curOciPort).getQueueName().equals(
				        "PlcSpecialQueueName")) {
				// Any LPR port without the special queue name counts as a Line Printer port, so
				// the two lists never overlap.
				portList.add(new LinePrinterPort(portEntity));
			}
		}
		

		LinePrinterPort[] portArray= new LinePrinterPort[portList.size()];
		portList.toArray(portArray);
		
		return portArray;
	}
	
	/**
	 * Determines if the specified Line Printer host/queue name combination
	 * is currently being used.
	 * 
	 * @param hostName   the Line Printer host name
	 * @param queueName  the Line Printer queue name
	 * @return <code>true</code> if the given combination of host and queue
	 * name is currently used; <code>false</code> otherwise.
	 */
	public static final boolean isLinePrinterPortUsed(String hostName,
			String queueName) {
		boolean used= false;

		LinePrinterPort[] linePrinterPorts= getLinePrinterPorts();
		for (int i= 0; i < linePrinterPorts.length && !used; i++) {
			// Host and queue must both match exactly. The same host with a different queue counts
			// as unused.
			used= (  linePrinterPorts[i].getHostName().equals(hostName)
				&&   linePrinterPorts[i].getQueueName().equals(queueName) );
		}
		
		return used;
	}
	
	/**
	 * Determines if the specified Line Printer host name is valid.
	 * 
	 * @param name   the Line Printer host name
	 * @return <code>true</code> if the given name is valid.
	 */
	public static final boolean isLinePrinterHostNameValid(String name) {
	    return new LPRSubmissionPort(name, "").isServerValid();
	}

	/**
	 * Returns an array of Centronics port objects.
	 * 
	 * @return the array of Centronics port objects.
	 */
	public static final CentronicsPort[] getCentronicsPorts() {
		List portList= new LinkedList();

		for (Enumeration ports= sPortManager.getPortEntities();
				ports.hasMoreElements();) {
		    IPortEntity portEntity= (IPortEntity) ports.nextElement();
		    SubmissionPort curOciPort= portEntity.getSubmissionPort();
		    
			if (curOciPort instanceof CxSubmissionPort) {
				portList.add(new CentronicsPort(portEntity));
			}
		}

		CentronicsPort[] portArray= new CentronicsPort[portList.size()];
		portList.toArray(portArray);
		
		return portArray;
	}
	
	/**
	 * Returns the Centronics port for the specified name.
	 * 
	 * @param name   the name of the Centronics port
	 * @return the Centronics port for the given name.
	 */
	public static final CentronicsPort getCentronicsPort(String name) {
		CentronicsPort port= null;

		CentronicsPort[] centronicsPorts= getCentronicsPorts();
		for (int i= 0; i < centronicsPorts.length && port == null; i++) {
			// The first port with an equal name is returned. If none matches, the result is null.
			port= centronicsPorts[i].getName().equals(name) ? centronicsPorts[i]
					: null;
		}
		
		return port;
	}

	/**
	 * Returns an array of Centronics port names.
	 * 
	 * @return the array of Centronics port names.
	 */
	public static final String[] getCentronicsPortNames() {
		CentronicsPort[] cPs= PrinterPort.getCentronicsPorts();
		String[] portNames= new String[cPs.length];
		for (int i= 0; i < portNames.length; i++)
			portNames[i]= cPs[i].getName();

		// Names are sorted in String natural order, which is case-sensitive.
		Arrays.sort(portNames);
		return portNames;
	}

    /**
     * Returns an array of Printer port objects.
     * 
     * @return the array of Printer port objects.
     */
    public static final PrinterPort[] getPrinterPorts() {
        /* Fetch the printer ports from the platform services */
        List portList= new LinkedList();
        for (Enumeration ports= sPortManager.getPortEntities();
                ports.hasMoreElements();) {

            // A port entity that is neither LPR nor Cx makes the whole call throw.
            portList.add(createPrinterPort((IPortEntity) ports.nextElement()));
        }
        
        PrinterPort[] portArray= new PrinterPort[portList.size()];
        portList.toArray(portArray);
        
        return portArray;
    }
    
	/**
	 * Returns an array of port connection type strings.
	 * 
	 * @return the array of port connection type strings.
	 */
	public static final ConstantString[] getConnectionTypes() {
		return sConnectionTypes;
	}

    //=============================================================//
    //  Abstract Instances Methods
    //
    /**
     * Returns the connection type of this port.
     * 
     * @return the connection type of this port.
     */
    public abstract ConstantString getConnectionType();

    /**
     * Returns the name of this port.
     * 
     * @return the name of this port.
     */
    public abstract String getName();
    //
    //-----------------------------------------------------------//

    //=============================================================//
    //  Instances Methods
    //
	/**
	 * Compares this printer port to the specified object.
	 * 
	 * @param obj   the object to be compared.
	 * @return <code>true</code> if this object is the same as the obj
	 * argument; <code>false</code> otherwise.
	 */
	public boolean equals(Object obj) {
		boolean same= obj instanceof PrinterPort;

		if (same) {
			// Equality follows the underlying port entity, so two wrappers around the same entity
			// are equal. hashCode uses the same entity.
			same= ((PrinterPort) obj).getPortEntity().equals(getPortEntity());
		}

		return same;
	}

	/**
	 * 
	 * @return this printer port's hash code.
	 */
	public int hashCode() {
		return getPortEntity().hashCode();
	}
    //
    //-----------------------------------------------------------//

    //=============================================================//
    //  Protected Instances Methods
    //
	/**
	 * Returns the port manager.
	 * 
	 * @return the port manager.
	 */
	protected final static IPortManager getPortManager() {
		return sPortManager;
	}

	/**
	 * Returns the printer port for the specified platform port.
	 * 
	 * @param port   the underlying platform port.
	 * @return the printer port for the given platform port.
	 */
	protected final static PrinterPort getPrinterPort(IPortEntity port) {		
		// A new wrapper is created on each call. Use equals, not ==, to compare results.
		return createPrinterPort(port);
	}

	/**
	 * Returns the port entity of this printer port.
	 * 
	 * @return the port entity of this printer port.
	 */
	protected IPortEntity getPortEntity() {
		return mPort;
	}

    //=============================================================//
    //  Constructors
    //
	/**
	 * Creates the <code>PrinterPort</code> from the specified platform port.
	 * 
	 * @param port   the platform port.
	 */
	protected PrinterPort(IPortEntity port) {
		mPort= port;
	}
    //
    //-----------------------------------------------------------//

    //=============================================================//
    //  Instances Methods private
    //
    /** No longer used */
    private final static void fetchPrinterPorts() {}
    //
    //-----------------------------------------------------------//

    //=============================================================//
    //  Class Methods private
    //
    private final static PrinterPort createPrinterPort(
            IPortEntity portEntity) {
        PrinterPort printerPort;

        SubmissionPort curOciPort= portEntity.getSubmissionPort();
        // The LPR test runs first, and the queue name decides between PowerLogicPort and
        // LinePrinterPort.
        if (curOciPort instanceof LPRSubmissionPort) {
            if (   ((LPRSubmissionPort) curOciPort).getQueueName().
                    equals("PlcSpecialQueueName")) {
                printerPort= new PowerLogicPort(portEntity);
            } else {
                printerPort= new LinePrinterPort(portEntity);
            }
        } else if (curOciPort instanceof CxSubmissionPort) {
            printerPort= new CentronicsPort(portEntity);
        } else {
	    	/* This is a programmer error, throw an exception */
		    String errorString=
            	"Unknown port type: " + curOciPort.getClass().getName();
		    Log.logError(PrinterPort.class, errorString);
			// Any other submission port type is rejected with an unchecked exception.
			throw new RuntimeException(errorString);
        }
        
        return printerPort;
    }
    //
    //-----------------------------------------------------------//
}
