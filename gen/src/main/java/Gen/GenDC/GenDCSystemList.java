/*
 * Holds the known system names in a Vector that is re-sorted by GenUtils.sortList after every add
 * or replace, plus a selected and a default system name stored apart from that list.
 * GenDCSystemSelect reads getSystems and getSelectedSystem to fill its combo box and preselect an
 * entry.
 */
package Gen.GenDC;

import Gen.GenDbg;
import Gen.GenUtils;

import java.util.Vector;

/**
 * This class provides a container for the system list
 */
public class GenDCSystemList 
{
    /**
     * Replaced rather than edited in place whenever the result of sortList is assigned back.
     */
    private Vector systemList       = new Vector();
    private String selectedSystem;
    private String defaultSystem;

//-----------------------------------------------------------------------------------------------------------

    public boolean addSystem(String system)
    {
	// The guard keeps the debug message from being built when debugging is off.
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, new StringBuffer("addSystem(").append(system).append(")").toString());

	// No duplicate or null check: the name is appended, the whole list re-sorted, and true is
	// always returned.
	systemList.addElement(system);
	systemList = GenUtils.sortList(systemList);
	return true;
    }

//-----------------------------------------------------------------------------------------------------------

    public Vector getSystems()
    {
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, "getSystems()");

	// Returns the internal Vector itself, so changes the caller makes show up here until the next
	// add or set replaces it.
	return systemList;
    }

//-----------------------------------------------------------------------------------------------------------

    public void setSystems(Vector systems)
    {
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, new StringBuffer("setSystems(").append(systems).append(")").toString());

	// Use a clone to force a "copy by value"
 	systemList = (Vector) systems.clone();
	// Sorting the clone leaves the caller's vector in its own order; the clone is shallow, so the
	// strings are shared, and a null argument throws at the clone.
	systemList = GenUtils.sortList(systemList);
    }

//-----------------------------------------------------------------------------------------------------------

    public boolean setSelectedSystem(String selectedSystem)
    {
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, new StringBuffer("setSelectedSystem(").append(selectedSystem).append(")").toString());

	// Not checked against the list, so a name absent from it or null can be stored.
	this.selectedSystem = selectedSystem;
	return true;
    }

//-----------------------------------------------------------------------------------------------------------

    public String getSelectedSystem()
    {
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, "getSelectedSystem()");

	return selectedSystem;
    }

//-----------------------------------------------------------------------------------------------------------

    public boolean setDefaultSystem(String defaultSystem)
    {
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, new StringBuffer("setDefaultSystem(").append(defaultSystem).append(")").toString());

	this.defaultSystem = defaultSystem;
	return true;
    }

//-----------------------------------------------------------------------------------------------------------

    public String getDefaultSystem()
    {
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, "getDefaultSystem()");

	return defaultSystem;
    }

//-----------------------------------------------------------------------------------------------------------

};
