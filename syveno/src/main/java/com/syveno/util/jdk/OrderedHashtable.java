package com.syveno.util.jdk;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* HASHTABLE with Ordered Keys !!!!
*/

public class OrderedHashtable extends Hashtable
{
	// ***************************************
	// *         Constructors                *
	// ***************************************


	/**
	* Hashtable constructor
	*/

	public OrderedHashtable ()
	{
		/**
		* Call super constructor (inherited default Hashtable implementation)
		*/
		super();

		/**
		* Initialize Vector object
		*/

		mKeys = new Vector();
	}

	/**
	* Hashtable constructor
	*/

	public OrderedHashtable (int initialCapacity, float loadFactor)
	{
		/**
		* Call super constructor (inherited default Hashtable implementation)
		*/
		super(initialCapacity,loadFactor);

		/**
		* Initialize Vector object
		*/

		mKeys = new Vector(initialCapacity);
	}

	/**
	* Hashtable constructor
	*/

	public OrderedHashtable (int initialCapacity)
	{
		/**
		* Call super constructor (inherited default Hashtable implementation)
		*/
		super(initialCapacity);

		/**
		* Initialize Vector object
		*/

		mKeys = new Vector(initialCapacity);
	}

	// ***************************************
	// *         Object used                 *
	// ***************************************


	/**
	* Vector object used to save the current ordered hashtable keys
	*
	* invariantes :
	*
	* 1. mKeys != null
	* 2. mKeys.elementAt(i) != null ......... (i = 0...size()-1)
	* 3. mKeys.elementAt(i) != mKeys.elementAt(j) (i<>j)
	* 4. get(mKeys.elementAt(i)) != null .... (i=0...size()-1)
	* 5. containsKey(mKeys.elementAt(i))
	* 6. containsValue(get(mKeys.elementAt(i)))
	* 7. Hashtable.size() == OrderedHashtable.size()
	*
	*/

	private Vector mKeys = null;


	// ***************************************
	// *         Public Methods              *
	// ***************************************

	/**
	* Maps the specified <code>key</code> to the specified
	* <code>value</code> in this hashtable. Neither the key nor the
	* value can be <code>null</code>. <p>
	*
	* The value can be retrieved by calling the <code>get</code> method
	* with a key that is equal to the original key.
	*
	* @param      key     the hashtable key.
	* @param      value   the value.
	* @return     the previous value of the specified key in this hashtable,
	*             or <code>null</code> if it did not have one.
	* @exception  NullPointerException  if the key or value is
	*               <code>null</code>.
	* @see     Object#equals(Object)
	* @see     Hashtable#get(Object)
	*/

	public synchronized Object put (Object key, Object value)
	{
		/**
		* Redirect put call to super method...
		*/

		Object obj = super.put (key,value);

		/**
		* If such method won't throw an exception, we put the
		* new key in the internal vector object. A key that was
		* already present (non null previous value) keeps its position.
		*/

		if (mKeys != null && obj == null)
		{
			/**
			* If we were previously able to instantiate the internal
			* Vector object, we put the key into the object.
			*/

			mKeys.addElement(key);
		}

		/**
		* Return value returned by put super method (this is the contract
		* defined with the "put" method)
		*/

		return obj;

	}

	/**
	* Removes the key (and its corresponding value) from this
	* hashtable. This method does nothing if the key is not in the hashtable.
	*
	* @param   key   the key that needs to be removed.
	* @return  the value to which the key had been mapped in this hashtable,
	*          or <code>null</code> if the key did not have a mapping.
	* @see     Object#equals(Object)
	* @see     Hashtable#put(Object, Object)
	* @see     Vector#removeElement(Object)
	*/

	public synchronized Object remove (Object key)
	{
		/**
		* Redirect remove call to super method...
		*/

		Object obj = super.remove(key);

		/**
		* Remove the specified key from the internal vector of keys
		*/

		mKeys.removeElement(key);

		/**
		* Return the value returned by super method
		*/

		return obj;
	}

	/**
	* Copies all of the mappings from the specified map to this hashtable,
	* in the iteration order of the map.
	*
	* @param      map     mappings to be stored in this hashtable.
	* @exception  NullPointerException  if a key or value is
	*               <code>null</code>.
	*/

	public synchronized void putAll (Map map)
	{
		// Each entry goes through put, so new keys are appended in the source map's iteration
		// order. A key already present keeps its position but takes the new value. A null key or
		// value stops the loop, with earlier entries kept.
		for (Iterator i = map.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry)i.next();

			/**
			* Redirect to put so that the keys are recorded
			*/

			put(e.getKey(), e.getValue());
		}
	}

	/**
	* Creates a shallow copy of this hashtable. The keys and values themselves are not
	* cloned. This is a relatively expensive operation.
	*
	* @return  a shallow copy of this hashtable.
	* @see     java.lang.Cloneable
	*/

	public synchronized Object clone ()
	{
		/**
		* Call super clone method. Each hashtable entry is not cloned,
		* only the hashtable (super Hashtable invariant maintained).
		* This new cloned hashtable is built with all the same references
		*/

		OrderedHashtable ht = (OrderedHashtable)super.clone();

		/**
		* The cloned object shares this object's vector of keys,
		* so we rebuild a separate vector of keys for it
		*/

		int i;
		// super.clone copies fields, so without this the clone would share mKeys and changes to
		// either table would alter the other's order.
		int size = mKeys.size();

		// Sized to the key count so the copy needs no growth.
		Vector v = new Vector(size);

		// Same key references in a new vector; the keys themselves are not copied.
		for (i=0;(i<size);i++) v.add(mKeys.get(i));

		/**
		* Assign the internal vector object to the hashtable "this" created
		*/

		ht.mKeys = v;

		/**
		* Now the invariant is restored (all invariant references the extra created
		* ht object, no other referenced objects)
		*/

		return (Object)ht;
	}


	/**
	 * Enumerates keys in insertion order from mKeys. Only keys() is overridden here, so the other
	 * views come from Hashtable in its own order.
	 */
	private class Enumerator implements Enumeration
	{

		/**
		 * Constructor of OrderedHashtable Enumerator
		 */

		public Enumerator ()
		{

		}

		public boolean hasMoreElements ()
		{
			// Compared with the live size on each call, so changes made during enumeration show
			// up.
			return (mCurrent<mKeys.size());
		}

		public Object nextElement ()
		{
			if (mCurrent<mKeys.size())
			{
				// Returns the key at mCurrent, then advances.
				return mKeys.elementAt(mCurrent++);
			}

			/**
			* Exception thrown if we reached the end of the enumeration
			*/

			throw new NoSuchElementException("OrderedHashtable Enumerator");
		}

		/**
		 * Index in mKeys of the next key to return.
		 */
		private int mCurrent = 0;
	}

	// ***************************************
	// *         REDIRECTED METHODS          *
	// ***************************************

	public synchronized Enumeration keys ()
	{
		/**
		* Return redirected Enumerator
		*/

		return new Enumerator();
	}

	public synchronized void clear ()
	{
		/**
		* Redirect clear call to super method, then empty the keys
		*/

		super.clear();
		mKeys.removeAllElements();
	}

}
