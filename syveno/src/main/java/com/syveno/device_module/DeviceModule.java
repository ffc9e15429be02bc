/*
 * Keeps a fixed, ordered registry of supported printer models and answers every model lookup from
 * it. The static initializer fills the registry once. Each entry pairs a model ID with the device
 * class to instantiate, three arrays of setting-group IDs (options, templates, documents) and an
 * array of preferred setting paths. createDevice, createExtraprintDevice, getDeviceClass,
 * getPreferredSettings and the three group getters all find their entry through the linear indexOf
 * scan, and they either throw or fall back when it returns -1. Other methods work on the model ID
 * alone: getDeviceFamily matches a name prefix, compareDeviceModels ranks two models of one family
 * by the number after the last underscore, and getSkipPJLPolicy turns that ranking into a policy
 * of 0, 1 or 2. Only the static initializer writes to the registry, so the order of its addElement
 * calls decides both lookup precedence and enumeration order.
 */
package com.syveno.device_module;

import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.jdk.VectorHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Le registre des modèles de devices supportés.
 */
public class DeviceModule implements IDeviceModels, IDeviceTicketVersion, IGroup
{
	//===================================
	//
	// Les attributs
	//
	//===================================
	private static final Vector sDevices = new Vector(); //Vector<DeviceDescription>

	/**
	 * Each Class field from here down holds the class loaded for one registry entry. The static
	 * initializer tests the field for null, calls classForName only in that case and stores the
	 * result back here, so the entry and the field refer to the same Class object. The fields are
	 * package-private and not final, so other classes in this package can read them.
	 */
	static Class tds800R1Class; 
	static Class tds800R1_1Class; 
	static Class tds800R1_3Class; 
	static Class tds800R1_3_2Class; 
	static Class tds800R1_3_4Class; 
	static Class tds800R2_0Class; 
	static Class tds800R3_0Class; 
	static Class tds800R2_0_1Class; 
	static Class tds800R2_1_9Class; 
	static Class tds800RxClass; 
	static Class tds800R1_2Class; 
	static Class tds860R1_0Class; 
	static Class tds860R1_0_8Class; 
	static Class tds860R1_0_9Class; 
	static Class tds860RxClass; 
	static Class tds600R3Class; 
	static Class tds600R3_1Class; 
	static Class tds600R3_1_0Class; 
	static Class tds600R3_2Class; 
	static Class tds600R3_2_2Class; 
	static Class tds600R3_2_4Class; 
	static Class tds600R4_0Class; 
	static Class tds600R4_0_1Class; 
	static Class tds600R4_1_0Class; 
	static Class tds600R4_1_8Class; 
	static Class tds600R4_1_9Class; 
	static Class tds600RxClass; 
	static Class tds400R1Class; 
	static Class tds400R1_2Class; 
	static Class tds400R1_3Class; 
	static Class tds400R1_4Class; 
	static Class tds400R1_4_2Class; 
	static Class tds400R1_4_4Class; 
	static Class tds400R2_0Class; 
	static Class tds400R3_0Class; 
	static Class tds400R2_0_1Class; 
	static Class tds400R2_1_9Class; 
	static Class tds400R3_0_0Class; 
	static Class tds400R3_1Class; 
	static Class tds400R3_3Class; 
	static Class tds400RxClass; 
	static Class tds300R1_0Class; 
	static Class tds300R2_0Class; 
	static Class tds300R1_1_9Class; 
	static Class tds300RxClass; 
	static Class tds320R1Class; 
	static Class tds320R1_0_8Class; 
	static Class tds320R1_0_9Class; 
	static Class tds320RxClass; 
	static Class tcs400R1Class; 
	static Class tcs400R2Class; 
	static Class tcs400R1_0_1Class; 
	static Class tcs400R1_0_2Class; 
	static Class tcs400R2_0_1Class; 
	static Class tcs400R3_0Class; 
	static Class tcs400R2_2_9Class; 
	static Class tcs400R2_1Class; 
	static Class tcs400RxClass; 
	static Class tcs500R1_0Class; 
	static Class tcs500R2_0Class; 
	static Class tcs500R1_3Class; 
	static Class tcs500R1_4Class; 
	static Class tcs500RxClass; 
	static Class dwc436R1_0Class; 
	static Class dwc436R1_1Class; 
	static Class dwc436Rx_xClass; 
	static Class tds700R1_0Class; 
	static Class tds700R1_1Class; 
	static Class tds700R1_2Class; 
	static Class tds700RxClass; 
	/**
	 * From here on, each field serves a model family whose entries in the static initializer end
	 * without a generic XX entry.
	 */
	static Class p9800Class; 
	static Class p9700Class; 
	static Class p9600R2Class; 
	static Class p9400IIClass; 
	static Class p9400R4Class; 
	static Class p9300R1Class; 
	static Class p5250Class; 
	static Class p5200Class; 
	static Class p5150Class; 
	static Class p5120Class; 
	static Class cs5090Class; 
	static Class cs5070Class; 
	static Class cs5050Class; 
	
	//===================================
	//
	// Le constructeur
	//
	//===================================
	protected DeviceModule()
	{
		//rien
	}
	
	//===================================
	//
	// Les méthodes
	//
	//===================================
	/**
	 * Créer l'imprimante en fonction du type.
	 * 
	 * @param   pModel Le modèle
	 * @return  L'imprimante
	 * @exception DeviceModuleException
	 */		
	public static ADevice createDevice(ConstantString pModel) throws DeviceModuleException
	{
		// Stays null unless both the registry lookup and the reflective construction succeed. The
		// null check after the try block then turns every kind of failure into the same exception.
		ADevice dev = null; // résultat
		
		try
		{
			// A model that is not in the registry gives -1 and skips construction, which leaves
			// dev null.
			int index = indexOf(pModel);
		
			if (index != -1)
			{
				// Class.newInstance calls the accessible no-argument constructor of the registered
				// class. Each class registered below therefore needs such a constructor and must
				// be an ADevice; otherwise this cast throws ClassCastException. A new instance is
				// built on every call and nothing is cached.
				dev = (ADevice)((DeviceDescription)sDevices.elementAt(index)).getDeviceClass().newInstance();
			}
		}
		catch(IllegalAccessException e)
		{
		}
		catch(InstantiationException e)
		{
		}
		
		// An unknown model, an inaccessible constructor and an abstract or interface class all end
		// here with the same message key. Callers cannot tell these cases apart from the
		// exception.
		if(dev == null)
		{
			throw new DeviceModuleException("device_module.exc.invalid_model"); //$NON-NLS-1$
		}
		
		return(dev);
	}

	/**
	 * Obtenir toutes les modèles de devices supportés.
	 * 
	 * @return  L'énumération des modèles supportés
	 */		
	public static Enumeration getAllDeviceModels()
	{
		// Wraps the Vector's own enumeration so that callers see model IDs rather than the private
		// DeviceDescription entries. The IDs come in registration order, and each call starts a
		// new pass from the first entry.
		return(new DeviceEnumeration(sDevices.elements()));
	}

	
	/**
	 * Obtenir les groupes de Setting des options de cette imprimante.
	 * 
	 * @param   pModel Le modèle.
	 * @return  Le tableau des ID des groups.
	 * @exception DeviceModuleException
	 */		
	public static final ConstantString[] getDeviceOptionsGroups(ConstantString pModel) throws DeviceModuleException
	{
		ConstantString[] groups = null;//résultat.
		// Resolved before the branch, so an unknown model fails with DeviceModuleException instead
		// of returning null.
		int index = indexOf(pModel); //L'index de pModel
		
		//
		// Récuperer le device description pour cet index.
		//
		if(index != -1)
		{
			// Returns the registry's own array, not a copy. Derived entries in the static
			// initializer share the arrays of their family's base entry, so writing into this
			// array changes the groups of every model built from the same base.
			groups = ((DeviceDescription)sDevices.elementAt(index)).getOptionGroups();
		}
		else
		{
			// Uses the same message key as createDevice for an unknown model.
			throw new DeviceModuleException("device_module.exc.invalid_model"); //$NON-NLS-1$
		}

		//
		// Fini !
		//	
		return(groups);
	}


	/**
	 * Obtenir les groupes de Setting des templates de cette imprimante.
	 * 
	 * @param   pModel Le modèle.
	 * @return  Le tableau des ID des groups.
	 * @exception DeviceModuleException
	 */		
	public static final ConstantString[] getDestinationSettingsGroups(ConstantString pModel) throws DeviceModuleException
	{
		ConstantString[] groups = null;//résultat.
		int index = indexOf(pModel); //L'index de pModel
		
		//
		// Récuperer le device description pour cet index.
		//
		if(index != -1)
		{
			// Same lookup and the same uncopied, shared-array rule as getDeviceOptionsGroups. This
			// is the second group array of the entry.
			groups = ((DeviceDescription)sDevices.elementAt(index)).getTemplateGroups();
		}
		else
		{
			throw new DeviceModuleException("device_module.exc.invalid_model"); //$NON-NLS-1$
		}

		//
		// Fini !
		//	
		return(groups);
	}

	
	/**
	 * Obtenir les groupes de Setting du document pour cette imprimante.
	 * 
	 * @param   pModel Le modèle.
	 * @return  Le tableau des ID des groups.
	 * @exception DeviceModuleException
	 */		
	public static final ConstantString[] getDocumentSettingsGroups(ConstantString pModel) throws DeviceModuleException
	{
		ConstantString[] groups = null;//résultat.
		int index = indexOf(pModel); //L'index de pModel
		
		//
		// Récuperer le device description pour cet index.
		//
		if(index != -1)
		{
			// Third group array of the entry, also shared and uncopied. In every entry except the
			// CS5000 ones, it holds the template groups plus LANGUAGE.
			groups = ((DeviceDescription)sDevices.elementAt(index)).getDocumentGroups();
		}
		else
		{
			throw new DeviceModuleException("device_module.exc.invalid_model"); //$NON-NLS-1$
		}

		//
		// Fini !
		//	
		return(groups);
	}

	/**
	 * Le retour d'un tableau d'objets de type SettingPath correspondant aux paramètres conseillés.
	 * 
	 * @param pDev Le Device.
	 * @return Le tableau d'objets de type SettingPath.
	 */		
	public static final SettingPath[] getPreferredSettings(ADevice pDev)
	{
		SettingPath[] prefered; //les pre-settings.
		// pDev must not be null. getModel is called on it here, and getDocumentSettings is called
		// below even when the model is not registered.
		int index = indexOf(pDev.getModel());
		
		if (index != -1)
		{
			// Starts as the registry's own array. It is returned as is when fold applies, so a
			// caller writing into the result would change the registry entry and every entry
			// sharing it.
			prefered = ((DeviceDescription)sDevices.elementAt(index)).getPreferredSettings();
		}
		else
		{
			// An unregistered model is not treated as an error here. It is logged and the method
			// carries on with an empty array, so the fold check below still runs and the result is
			// an empty array, never null.
			Log.logWarning(DeviceModule.class, "device_module.exc.invalid_model: "+pDev.getModel()); //$NON-NLS-1$	

			prefered	= new SettingPath[0]; // Jamais null
		}
		
		//
		// retirer le pliage s'il n'est pas applicable sur ce device
		//
		boolean foldIsApplicable;
		try
		{
			// The fold setting is read from the device's document settings even when the fold path
			// is not in the list. For a TDS400 entry, whose four preferred paths include no fold,
			// a fold that does not apply still makes the filter below copy the same four paths
			// into a new array.
			foldIsApplicable = pDev.getDocumentSettings().getSetting(SettingPaths.SP_FINISHING_FOLD).isApplicable();
		}
		catch (SettingSetException e)
		{
			// A failed lookup is logged and treated like a fold that does not apply, so the fold
			// path is dropped rather than offered.
			Log.logError(DeviceModule.class, e.toString());
			foldIsApplicable = false;
		}
	
		if (!foldIsApplicable)
		{
			// Builds a filtered copy instead of editing prefered in place, which leaves the
			// registry array untouched. For a TDS800 entry with its five paths and a fold that
			// does not apply, this yields copies, zoom, media type and media size: four entries in
			// their original order.
			Vector list = new Vector();
			for (int i=0; i<prefered.length; i++)
			{
				// Matching uses SettingPath.equals, and the whole list is scanned, so every entry
				// equal to the fold path is removed, not just the first.
				if (!prefered[i].equals(SettingPaths.SP_FINISHING_FOLD))
				{
					list.addElement(prefered[i]);
				}
			}
			// The array is sized exactly to the kept entries before VectorHelper.toArray receives
			// both the list and the array.
			prefered = new SettingPath[list.size()];
			VectorHelper.toArray(list,prefered);
		}
		
		return(prefered);
	}
	

	/**
	 * L'index de l'élément.
	 * 
	 * @param   pModel Le model.
	 * @return  L'index de l'élément, -1 si aucun.
	 */		
	private static final int indexOf(ConstantString pModel)
	{
		// Linear search over the registry; -1 means no entry has this model ID.
		int index = -1; //la réponse
		
		// The loop condition ends the scan at the first match, so if a model ID were registered
		// twice, the earlier entry would always win. An empty registry returns -1 at once.
		for(int i=0, end=sDevices.size(); ((i<end) && (index==-1)); i++) 
		{		
			DeviceDescription desc = (DeviceDescription)sDevices.elementAt(i);
			
			// The stored ID is the receiver of equals, so the match follows ConstantString's
			// definition of equality. A miss writes -1 back, which keeps the loop condition true.
			index = desc.getDeviceModel().equals(pModel)? i: -1;
		}
		
		return(index);
	}


	/**
	 * Test unitaire : création et sérialisation d'un TDS800_NGC_40.
	 * 
	 * @param   pAgs -SansObjet-
	 */		
	public static void main(String[] pAgs)
	{
		// Manual round-trip check: it builds one device, writes it with Java serialization and
		// reads it back. writeObject throws NotSerializableException if the device or anything it
		// references is not Serializable.
		Log.logMessage(DeviceModule.class, "Unitary test"); //$NON-NLS-1$

		try
		{
			// Throws DeviceModuleException if TDS800_NGC_40 is not registered or its class cannot
			// be built.
			ADevice d = createDevice(IDeviceModels.TDS800_NGC_40);
			
			Log.logMessage(DeviceModule.class, "TDS800_NGC_40 created"); //$NON-NLS-1$
				
			// Writes t.tmp in the current working directory, replacing any file of that name, and
			// the file is left in place afterwards.
			FileOutputStream fos = new FileOutputStream("t.tmp");
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			
			oos.writeObject(d);
			oos.flush();
			fos.close();	
			
			Log.logMessage(DeviceModule.class, "TDS800_NGC_40 serialized : write"); //$NON-NLS-1$

			FileInputStream fis = new FileInputStream("t.tmp");
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			// Reaching the next log line means the object read back deserialized and cast to
			// ADevice.
			ADevice d2 = (ADevice)ois.readObject();
			fis.close();	
		
			Log.logMessage(DeviceModule.class, "TDS800_NGC_40 read"); //$NON-NLS-1$
		}
		catch(Throwable t)
		{
			// Catching Throwable keeps any exception or error from ending the run with a stack
			// trace. The details go to the debug log only.
			Log.logError(DeviceModule.class, "Unitary failed due to exception"); //$NON-NLS-1$
			Log.logDebug(DeviceModule.class, t);
		}
	}

	/**
	 * Créer l'imprimante en fonction du type.
	 * 
	 * @param   pModel Le modèle
	 * @return  L'imprimante
	 * @exception DeviceModuleException
	 */		
	public static ExtraprintDevice createExtraprintDevice(ConstantString pModel) throws DeviceModuleException
	{
		// Same lookup and failure rules as createDevice. The only difference is that the freshly
		// built device is handed to a new ExtraprintDevice.
		ExtraprintDevice dev = null; // résultat
		
		try
		{
			int index = indexOf(pModel);
		
			if (index != -1)
			{
				// The registered class is instantiated first and must itself be an ADevice, or the
				// cast throws ClassCastException.
				ADevice baseDev = (ADevice)((DeviceDescription)sDevices.elementAt(index)).getDeviceClass().newInstance();
				
				// Each call wraps a newly built base device, so two results never share one.
				dev = new ExtraprintDevice(baseDev);
			}
		}
		catch(IllegalAccessException e)
		{
		}
		catch(InstantiationException e)
		{
		}
		
		if(dev == null)
		{
			// Covers an unknown model and a reflective construction failure alike, with the same
			// message key as createDevice.
			throw new DeviceModuleException("device_module.exc.invalid_model"); //$NON-NLS-1$
		}
		
		return(dev);
	}




	/**
	 * Est ce une version connue du modèle.
	 * 
	 * @param   pModel Le modèle
	 * @return  true si version connue, false si version générique de la famille.
	 */		
	public static boolean isDeviceModelKnownVersion(ConstantString pModel)
	{
		boolean ret;
		// Returns false only for the ten generic "XX" constants listed here. Every other value
		// gives true, including unknown, unsupported or unregistered models.
		if (IDeviceModels.TDS400_NGC_XX.equals(pModel)||
			IDeviceModels.TDS600_NGC_XX.equals(pModel)||
			IDeviceModels.TDS700_NGC_XX.equals(pModel)||
			IDeviceModels.TDS800_NGC_XX.equals(pModel)||
			IDeviceModels.TDS860_NGC_XX.equals(pModel)||
			IDeviceModels.TCS400_NGC_XX.equals(pModel)||
			IDeviceModels.TCS500_NGC_XX.equals(pModel)||
			IDeviceModels.TDS300_NGC_XX.equals(pModel)||
			IDeviceModels.TDS320_NGC_XX.equals(pModel)||
			IDeviceModels.DWC436_NGC_XX.equals(pModel)
			)
			
		{
			// In the static initializer, each of these ten XX constants is registered as the last
			// entry of its family's block.
			ret = false;
		}
		else
		{
			ret = true;
		}
		return(ret);
	}
	
	
	/**
	 * Compare deux version de Firmware
	 * 
	 * @param   pModel  première version
	 * @param   pModel1  seconde version
	 * @return  0 indique version identiques
	 * @return  1 indique pModel est plus récent que pModel1 
	 * @return -1 indique pModel1 est plus récent que pModel
	 * @return  2 indique pModel et pModel1 ne sont pas comparables 
	 */		
	public static final int compareDeviceModels(ConstantString pModel,ConstantString pModel1) 
	{
		// The result starts as 2, meaning not comparable, and keeps that value unless a branch
		// below proves an order.
		int compareNumber = 2; //<= non comparable
		boolean comparable = false;
		// A null pModel or pModel1 throws NullPointerException on these equals calls. Unknown and
		// unsupported models rank below every other model and equal to each other. pModel unknown
		// against a real model gives -1; both unknown or unsupported, in any mix, gives 0.
		if (pModel.equals(IDeviceModels.DEVICE_UNKNOWN) || pModel.equals(IDeviceModels.DEVICE_UNSUPPORTED))
		{
			if (!pModel1.equals(IDeviceModels.DEVICE_UNKNOWN) && !pModel1.equals(IDeviceModels.DEVICE_UNSUPPORTED))
			{
				compareNumber = -1;
			}
			else
			{
				compareNumber =0;
			}
		}
		else
		{
			// A real pModel against an unknown or unsupported pModel1 gives 1. Only two real
			// models go on to the family and version checks.
			if (!pModel1.equals(IDeviceModels.DEVICE_UNKNOWN) && !pModel1.equals(IDeviceModels.DEVICE_UNSUPPORTED))
			{
				comparable = true;
			}
			else
			{
				compareNumber = 1;
			}
		}
		
		// Seuls deux modèles d'une même famille connue sont comparables
		if (comparable)
		{
			// Families come from name prefixes alone, so two models with the same prefix are
			// compared even if neither is registered.
			ConstantString family = getDeviceFamily(pModel);
			ConstantString family1 = getDeviceFamily(pModel1);
			// A model that starts with none of the ten known prefixes is never ranked, even
			// against itself.
			if (family.equals(IDeviceFamilies.UNKNOWN_FAMILY)||family1.equals(IDeviceFamilies.UNKNOWN_FAMILY))
			{
				compareNumber = 2;// non comparable
				comparable = false;
			}
			else if (!family.equals(family1))
			{
				// Models of different families never compare; for example, a TDS400 model against
				// a TDS600 model returns 2.
				compareNumber = 2;// non comparable
				comparable = false;
			}
		}
		if (comparable)
		{
			// The version is the text after the last underscore of each model's string form. Once
			// the families match, the rest of the name plays no part.
			String sVersion = pModel.toString();
			String sVersion1 = pModel1.toString();
			int pos = sVersion.lastIndexOf("_");
			if (pos !=-1)
			{
				int pos1 = sVersion1.lastIndexOf("_");
				if (pos1 !=-1)
				{
					// A generic XX model ranks above every numbered model of its family and equal
					// to another XX model. For example, the TDS400 XX model against a TDS400 model
					// with suffix 1430 gives 1.
					if(sVersion.endsWith("XX") && sVersion1.endsWith("XX"))
					{
						compareNumber = 0;
					}
					else if (sVersion.endsWith("XX") && !sVersion1.endsWith("XX"))
					{
						compareNumber = 1;
					}
					else if (!sVersion.endsWith("XX") && sVersion1.endsWith("XX"))
					{
						compareNumber = -1;
					}
					else
					{	
						try
						{
							// A suffix that is neither XX nor a number, or a number too large for
							// an int, makes parseInt throw, and the catch below returns 2.
							int iVersion = Integer.parseInt(sVersion.substring(pos+1));
							int iVersion1 = Integer.parseInt(sVersion1.substring(pos1+1));
							// Suffixes below 100 are multiplied by ten so they line up with
							// four-digit ones. A suffix of 62 becomes 620 and sorts below 1060,
							// and 90 becomes 900 and sorts below 1090. Three-digit suffixes are
							// left as they are, so 80, scaled to 800, sorts just below 801.
							if (iVersion < 100)
							{
								iVersion =iVersion*10;
							}
							if (iVersion1 < 100)
							{
								iVersion1 =iVersion1*10;
							}
							// 1 means pModel is the newer of the two, and -1 means pModel1 is.
							if(iVersion > iVersion1)
							{
								compareNumber = 1;
							}
							else if (iVersion < iVersion1)
							{
								compareNumber = -1;
							}
							else	if (iVersion != iVersion1)
							{
								compareNumber = 2;
							}
							else
							{
								compareNumber = 0;
							}
						}
						catch (NumberFormatException ex)
						{
							// Reached for non-numeric suffixes other than XX and for numbers
							// beyond int range.
							compareNumber = 2;// non comparable
						}
					}
				}
				else
				{
					// Reached when pModel1's string has no underscore at all.
					compareNumber = 2;// non comparable
				}
			}
			else
			{
				// Reached when pModel's string has no underscore at all.
				compareNumber = 2;// non comparable
			}
			
		}
		return compareNumber;
	}



	/**
	 * Obtenir la famille du modèle.
	 * @param   pModel Le modèle
	 * @return  La famille du modèle, UNKNOWN_FAMILY si aucune.
	 */		
	public final static ConstantString getDeviceFamily(ConstantString pModel)
	{
		// Match du préfixe du modèle
		String modelName = pModel.toString();
		
		// A null pModel has already failed with NullPointerException on toString above. Each test
		// is a prefix match, since indexOf returns 0 only when the name starts with the text. None
		// of these ten prefixes is a prefix of another, so the order of the tests does not change
		// the result.
		if (modelName.indexOf("TDS320") == 0)
		{
			return(IDeviceFamilies.TDS320);
		}
		
		if (modelName.indexOf("TDS300") == 0)
		{
			return(IDeviceFamilies.TDS300);
		}
		
		if (modelName.indexOf("TDS400") == 0)
		{
			return(IDeviceFamilies.TDS400);
		}
		
		if (modelName.indexOf("TDS600") == 0)
		{
			return(IDeviceFamilies.TDS600);
		}
		
		if (modelName.indexOf("TDS800") == 0)
		{
			return(IDeviceFamilies.TDS800);
		}
		
		if (modelName.indexOf("TCS400") == 0)
		{
			return(IDeviceFamilies.TCS400);
		}
		
		if (modelName.indexOf("TDS860") == 0)
		{
			return(IDeviceFamilies.TDS860);
		}
		
		if (modelName.indexOf("TCS500") == 0)
		{
			return(IDeviceFamilies.TCS500);
		}
		
		if (modelName.indexOf("TDS700") == 0)
		{
			return(IDeviceFamilies.TDS700);
		}
		
		if (modelName.indexOf("DWC436") == 0)
		{
			return(IDeviceFamilies.DWC436);
		}
		
		// Any other name gets UNKNOWN_FAMILY. compareDeviceModels then returns 2 for it, and
		// getSkipPJLPolicy keeps its default of 2.
		return(IDeviceFamilies.UNKNOWN_FAMILY);
		
	}	
	
	
	/**
	 * La politique PJL à appliquer selon la famille et la version du modèle.
	 * 
	 * @param   pModel Le modèle
	 * @return  La politique (0, 1 ou 2 par défaut).
	 */		
	public static int getSkipPJLPolicy(ConstantString pModel)
	{
		// 2 is kept only for unknown families and for TDS400, TDS600 and TDS800 models below their
		// first threshold. Every other known family sets 0 or 1 below.
		int ret = 2;


		ConstantString family = getDeviceFamily(pModel);
		if (family.equals(IDeviceFamilies.TDS320))
		{
			ret = 0;
			// isOlderThan is true when pModel ranks equal to or above the reference. A TDS320
			// model with suffix 1060 or higher, or the generic XX model, therefore gets 1. An
			// earlier or unparsable suffix keeps 0.
			if (isOlderThan(IDeviceModels.TDS320_NGC_1060,pModel))
			{
				ret = 1;
			}
		}
		else if (family.equals(IDeviceFamilies.TDS400))
		{
			// The two checks run in sequence, and the later one overwrites the earlier. A suffix
			// below 62 keeps 2, from 62 up to below 90 gives 0, and 90 or above, or XX, gives 1.
			// After the scaling in compareDeviceModels, 22 (220) keeps 2, 80 (800) and 801 land on
			// 0, and 1090 lands on 1.
			if (isOlderThan(IDeviceModels.TDS400_NGC_62,pModel))
			{
				ret = 0;
			}

			if (isOlderThan(IDeviceModels.TDS400_NGC_90,pModel))
			{
				ret = 1;
			}
		}
		else if (family.equals(IDeviceFamilies.TDS600))
		{
			// Same two-step rule as TDS400, against the TDS600 references for 62 and 90.
			if (isOlderThan(IDeviceModels.TDS600_NGC_62,pModel))
			{
				ret = 0;
			}

			if (isOlderThan(IDeviceModels.TDS600_NGC_90,pModel))
			{
				ret = 1;
			}
		}
		else if (family.equals(IDeviceFamilies.TDS800))
		{
			// Same two-step rule as TDS400, against the TDS800 references for 62 and 90.
			if (isOlderThan(IDeviceModels.TDS800_NGC_62,pModel))
			{
				ret = 0;
			}

			if (isOlderThan(IDeviceModels.TDS800_NGC_90,pModel))
			{
				ret = 1;
			}
		}
		else if (family.equals(IDeviceFamilies.TDS300))
		{
			ret = 0;
			// Starts at 0 and moves to 1 at the 90 reference. A suffix of 80 compares as 800
			// against 900 and stays 0; 1090 and XX give 1.
			if (isOlderThan(IDeviceModels.TDS300_NGC_90,pModel))
			{
				ret = 1;
			}
		}
		else if (family.equals(IDeviceFamilies.TCS400))
		{
			ret = 0;
			// Starts at 0 and moves to 1 at the 90 reference. Suffixes from 60 through 80 scale to
			// 600–800 and stay 0; 90, 1090 and XX give 1.
			if (isOlderThan(IDeviceModels.TCS400_NGC_90,pModel))
			{
				ret = 1;
			}
		}
		else if (family.equals(IDeviceFamilies.TDS860))
		{
			// TDS860, TCS500, DWC436 and TDS700 get 1 for every model, whatever its version.
			ret = 1;
		}
		else if (family.equals(IDeviceFamilies.TCS500))
		{
			ret = 1;
		}
		else if (family.equals(IDeviceFamilies.DWC436))
		{
			ret = 1;
		}

		else if (family.equals(IDeviceFamilies.TDS700))
		{
			ret = 1;
		}

		return ret;
	}

	
	/**
	 * Returns true when pModelToTest is the same version as pModelRef or newer.
	 * compareDeviceModels is called with the arguments swapped, and a result of 0 or 1 counts as
	 * true. Unknown families, different families and unparsable versions give 2, and an unknown or
	 * unsupported pModelToTest against a real reference gives -1; both therefore give false.
	 */
	private static boolean isOlderThan(ConstantString pModelRef, ConstantString pModelToTest)
	{
		int result = compareDeviceModels(pModelToTest,pModelRef);
		return(
			( 0==result)
			||
			( 1==result)
		);
	}
	
	/**
	 * renvoi la classe a instanciée pour réprésenter un Device
	 * @param   pModel Le modèle
	 * @return  la classe a instancier, null si modèle inconnu
	 */		
	public static Class getDeviceClass(ConstantString pModel)
	{
		int index = indexOf(pModel); // L'index pour ce modèle
		
		// Unlike createDevice, an unknown model gives null here rather than an exception. A found
		// entry returns the same Class object that is stored in the matching static field.
		return(0<=index? ((DeviceDescription)sDevices.get(index)).getDeviceClass(): null);
	}

	//===================================
	//
	// Les classes internes
	//
	//===================================
	private static final class DeviceDescription
	{
		// L'id du model.
		private ConstantString mDeviceModel;
	
		// La classe du device.
		private Class mDeviceClass;

		// L'id docs des groups pour l'option groups.
		private ConstantString[] mOptionGroups;		
		// L'id docs des groups pour les templates et le rangement de Settings.
		private ConstantString[] mTemplateGroups;
		// L'id docs des groups pour les document et le rangement de Settings.
		private ConstantString[] mDocumentGroups;
		// Les préférences
		private SettingPath[]	mPreferredSettings;
		
	/**
	 * Cr&eacute;e la description d'un mod&egrave;le.
	 *
	 * @param	pDeviceModel
	 * @param	pDeviceClass
	 * @param	pOptionGroups
	 * @param	pTemplateGroups
	 * @param	pDocumentGroups
	 * @param	pPreferredSettings
	 */	
		public DeviceDescription(ConstantString pDeviceModel, Class pDeviceClass,
								ConstantString[] pOptionGroups, ConstantString[] pTemplateGroups,
								ConstantString[] pDocumentGroups, SettingPath[] pPreferredSettings)
		{
			// Keeps the array references exactly as passed, without copying. The static
			// initializer passes one entry's arrays to several later entries, which then share the
			// same instances.
			mDeviceModel	= pDeviceModel;
			mDeviceClass 	= pDeviceClass;
			mOptionGroups	= pOptionGroups;
			mTemplateGroups		= pTemplateGroups;
			mDocumentGroups		= pDocumentGroups;
			mPreferredSettings	= pPreferredSettings;

		}

		//
		// Les getters
		//
		public ConstantString getDeviceModel() { return(mDeviceModel); }
		/**
		 * The class is already loaded and initialized when the entry exists, because classForName
		 * ran while the entry was being built.
		 */
		public Class getDeviceClass() { return(mDeviceClass); }		
		public ConstantString[] getOptionGroups() { return(mOptionGroups); }
		public ConstantString[] getTemplateGroups() { return(mTemplateGroups); }
		public ConstantString[] getDocumentGroups() { return(mDocumentGroups); }

		public SettingPath[] getPreferredSettings() { return(mPreferredSettings); }		
		
	}

	//==============================================
	// L'énumération pour les modèle..
	//==============================================
	private static final class DeviceEnumeration implements Enumeration
	{
		// L'énumération réele.
		private Enumeration mEnumeration;
	
		/**
		 * L'énumération pour les modèle..
		 * 
		 * @param   pEnumeration L'énumération réele.
		 */		
		public DeviceEnumeration(Enumeration pEnumeration)
		{
			// Holds the Vector's enumeration of DeviceDescription objects, and only this adapter
			// reads it.
			mEnumeration=pEnumeration;
		}
		
		//==============================================
		// Implémentation Enumeration
		//==============================================
		public boolean hasMoreElements()
		{
			// Delegates directly with no filtering, so every registered entry is eventually
			// returned.
			return(mEnumeration.hasMoreElements());
		}

		public Object nextElement()
		{
			// Maps each entry to its model ID. Past the end, the underlying Vector enumeration
			// throws NoSuchElementException.
			return(((DeviceDescription)mEnumeration.nextElement()).getDeviceModel());
		}
	}

	
	//====== ======================================
	// L'initialisation des devices. 
	//==============================================
	static
	{
		//--------- 	 DID           | DeviceClass | OptionGroups| TemplateGroups|  DocumentGroups | preferred---------------------
		//======== TDS800 Family =======
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_30,
			tds800R1Class != null ? tds800R1Class : (tds800R1Class = classForName("com.syveno.device_module.TDS_800_R1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		// Like the entry above, each entry lists the model ID, its class loaded through
		// classForName, then the option, template and document group arrays, and finally the
		// preferred paths. The unqualified group names such as GENERAL and LAYOUT resolve through
		// the interfaces this class implements. indexOf returns the first match, and
		// getAllDeviceModels follows this order.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_40,
			tds800R1_1Class != null ? tds800R1_1Class : (tds800R1_1Class = classForName("com.syveno.device_module.TDS_800_R1_1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE, SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_50,
			tds800R1_2Class != null ? tds800R1_2Class : (tds800R1_2Class = classForName("com.syveno.device_module.TDS_800_R1_2")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE, SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_60,
			tds800R1_3Class != null ? tds800R1_3Class : (tds800R1_3Class = classForName("com.syveno.device_module.TDS_800_R1_3")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE, SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_61,
			tds800R1_3_2Class != null ? tds800R1_3_2Class : (tds800R1_3_2Class = classForName("com.syveno.device_module.TDS_800_R1_3_2")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE, SettingPaths.SP_FINISHING_FOLD}
		));

		// The model registered here is the 62 reference at which getSkipPJLPolicy moves the TDS800
		// family from 2 to 0.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_62,
			tds800R1_3_4Class != null ? tds800R1_3_4Class : (tds800R1_3_4Class = classForName("com.syveno.device_module.TDS_800_R1_3_4")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE, SettingPaths.SP_FINISHING_FOLD}
		));

		// tds800desc keeps this entry so that the following TDS800 entries reuse its four arrays.
		// The entries from here to the TDS800 XX entry therefore share one set of array instances,
		// while the entries above each build their own.
		DeviceDescription tds800desc;
		sDevices.addElement(tds800desc = new DeviceDescription(
			IDeviceModels.TDS800_NGC_80,
			tds800R2_0Class != null ? tds800R2_0Class : (tds800R2_0Class = classForName("com.syveno.device_module.TDS_800_R2_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE, SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_801,
			tds800R2_0_1Class != null ? tds800R2_0_1Class : (tds800R2_0_1Class = classForName("com.syveno.device_module.TDS_800_R2_0_1")),
			tds800desc.getOptionGroups(), tds800desc.getTemplateGroups(),
			tds800desc.getDocumentGroups(), tds800desc.getPreferredSettings()
		));

		// The model registered here is the 90 reference at which getSkipPJLPolicy moves the TDS800
		// family to 1.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_90, 
			tds800R3_0Class != null ? tds800R3_0Class : (tds800R3_0Class = classForName("com.syveno.device_module.TDS_800_R3_0")),
			tds800desc.getOptionGroups(), tds800desc.getTemplateGroups(),
			tds800desc.getDocumentGroups(), tds800desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_1090,
			tds800R2_1_9Class != null ? tds800R2_1_9Class : (tds800R2_1_9Class = classForName("com.syveno.device_module.TDS_800_R2_1_9")),
			tds800desc.getOptionGroups(), tds800desc.getTemplateGroups(),
			tds800desc.getDocumentGroups(), tds800desc.getPreferredSettings()
		));

		// Generic XX entry for TDS800. isDeviceModelKnownVersion returns false for it, and
		// compareDeviceModels ranks it above every numbered TDS800 model.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS800_NGC_XX,
			tds800RxClass != null ? tds800RxClass : (tds800RxClass = classForName("com.syveno.device_module.TDS_800_Rx")),
			tds800desc.getOptionGroups(), tds800desc.getTemplateGroups(),
			tds800desc.getDocumentGroups(), tds800desc.getPreferredSettings()
		));

		DeviceDescription tds860desc;
		// TDS860 starts a new base entry with its own arrays, which the next three entries share.
		// getSkipPJLPolicy gives this family 1 regardless of version.
		sDevices.addElement(tds860desc =	new DeviceDescription(
			IDeviceModels.TDS860_NGC_90,
			tds860R1_0Class != null ? tds860R1_0Class : (tds860R1_0Class = classForName("com.syveno.device_module.TDS_860_R1_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS860_NGC_1080,
			tds860R1_0_8Class != null ? tds860R1_0_8Class : (tds860R1_0_8Class = classForName("com.syveno.device_module.TDS_860_R1_0_8")),
			tds860desc.getOptionGroups(), tds860desc.getTemplateGroups(),
			tds860desc.getDocumentGroups(), tds860desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS860_NGC_1090,
			tds860R1_0_9Class != null ? tds860R1_0_9Class : (tds860R1_0_9Class = classForName("com.syveno.device_module.TDS_860_R1_0_9")),
			tds860desc.getOptionGroups(), tds860desc.getTemplateGroups(),
			tds860desc.getDocumentGroups(), tds860desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS860_NGC_XX,
			tds860RxClass != null ? tds860RxClass : (tds860RxClass = classForName("com.syveno.device_module.TDS_860_Rx")),
			tds860desc.getOptionGroups(), tds860desc.getTemplateGroups(),
			tds860desc.getDocumentGroups(), tds860desc.getPreferredSettings()
		));

		//=========== TDS600 Family =========
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_30,
			tds600R3Class != null ? tds600R3Class : (tds600R3Class = classForName("com.syveno.device_module.TDS_600_R3")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		// Each TDS600 entry before the shared base entry below builds its own arrays, with the
		// same contents as that base.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_40,
			tds600R3_1Class != null ? tds600R3_1Class : (tds600R3_1Class = classForName("com.syveno.device_module.TDS_600_R3_1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_50,
			tds600R3_1_0Class != null ? tds600R3_1_0Class : (tds600R3_1_0Class = classForName("com.syveno.device_module.TDS_600_R3_1_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_60,
			tds600R3_2Class != null ? tds600R3_2Class : (tds600R3_2Class = classForName("com.syveno.device_module.TDS_600_R3_2")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_61,
			tds600R3_2_2Class != null ? tds600R3_2_2Class : (tds600R3_2_2Class = classForName("com.syveno.device_module.TDS_600_R3_2_2")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		// The model registered here is the TDS600 reference for 62 in getSkipPJLPolicy.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_62,
			tds600R3_2_4Class != null ? tds600R3_2_4Class : (tds600R3_2_4Class = classForName("com.syveno.device_module.TDS_600_R3_2_4")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		DeviceDescription tds600desc;
		// Base entry whose arrays the later TDS600 entries, through the XX entry, reuse.
		sDevices.addElement(tds600desc = new DeviceDescription(
			IDeviceModels.TDS600_NGC_80,
			tds600R4_0Class != null ? tds600R4_0Class : (tds600R4_0Class = classForName("com.syveno.device_module.TDS_600_R4_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_801,
			tds600R4_0_1Class != null ? tds600R4_0_1Class : (tds600R4_0_1Class = classForName("com.syveno.device_module.TDS_600_R4_0_1")),
			tds600desc.getOptionGroups(), tds600desc.getTemplateGroups(),
			tds600desc.getDocumentGroups(), tds600desc.getPreferredSettings()
		));

		// The model registered here is the TDS600 reference for 90 in getSkipPJLPolicy.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_90, 
			tds600R4_1_0Class != null ? tds600R4_1_0Class : (tds600R4_1_0Class = classForName("com.syveno.device_module.TDS_600_R4_1_0")),
			tds600desc.getOptionGroups(), tds600desc.getTemplateGroups(),
			tds600desc.getDocumentGroups(), tds600desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_1080,
			tds600R4_1_8Class != null ? tds600R4_1_8Class : (tds600R4_1_8Class = classForName("com.syveno.device_module.TDS_600_R4_1_8")),
			tds600desc.getOptionGroups(), tds600desc.getTemplateGroups(),
			tds600desc.getDocumentGroups(), tds600desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_1090,
			tds600R4_1_9Class != null ? tds600R4_1_9Class : (tds600R4_1_9Class = classForName("com.syveno.device_module.TDS_600_R4_1_9")),
			tds600desc.getOptionGroups(), tds600desc.getTemplateGroups(),
			tds600desc.getDocumentGroups(), tds600desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS600_NGC_XX,
			tds600RxClass != null ? tds600RxClass : (tds600RxClass = classForName("com.syveno.device_module.TDS_600_Rx")),
			tds600desc.getOptionGroups(), tds600desc.getTemplateGroups(),
			tds600desc.getDocumentGroups(), tds600desc.getPreferredSettings()
		));

		//========== TDS400 Family ==========
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_22,
			tds400R1Class != null ? tds400R1Class : (tds400R1Class = classForName("com.syveno.device_module.TDS_400_R1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
		));

		// TDS400 entries have no DELIVERY option group and no fold among their preferred paths.
		// getPreferredSettings therefore has nothing to remove for them.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_40,
			tds400R1_2Class != null ? tds400R1_2Class : (tds400R1_2Class = classForName("com.syveno.device_module.TDS_400_R1_2")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_50,
			tds400R1_3Class != null ? tds400R1_3Class : (tds400R1_3Class = classForName("com.syveno.device_module.TDS_400_R1_3")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_60,
			tds400R1_4Class != null ? tds400R1_4Class : (tds400R1_4Class = classForName("com.syveno.device_module.TDS_400_R1_4")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_61,
			tds400R1_4_2Class != null ? tds400R1_4_2Class : (tds400R1_4_2Class = classForName("com.syveno.device_module.TDS_400_R1_4_2")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
		));

		// The model registered here is the TDS400 reference for 62 in getSkipPJLPolicy.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_62,
			tds400R1_4_4Class != null ? tds400R1_4_4Class : (tds400R1_4_4Class = classForName("com.syveno.device_module.TDS_400_R1_4_4")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
		));

		DeviceDescription tds400desc;
		// Base entry whose arrays the later TDS400 entries, through the XX entry, reuse.
		sDevices.addElement(tds400desc = new DeviceDescription(
			IDeviceModels.TDS400_NGC_80,
			tds400R2_0Class != null ? tds400R2_0Class : (tds400R2_0Class = classForName("com.syveno.device_module.TDS_400_R2_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_801,
			tds400R2_0_1Class != null ? tds400R2_0_1Class : (tds400R2_0_1Class = classForName("com.syveno.device_module.TDS_400_R2_0_1")),
			tds400desc.getOptionGroups(), tds400desc.getTemplateGroups(),
			tds400desc.getDocumentGroups(), tds400desc.getPreferredSettings()
		));

		// The model registered here is the TDS400 reference for 90 in getSkipPJLPolicy.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_90,
			tds400R3_0Class != null ? tds400R3_0Class : (tds400R3_0Class = classForName("com.syveno.device_module.TDS_400_R3_0")),
			tds400desc.getOptionGroups(), tds400desc.getTemplateGroups(),
			tds400desc.getDocumentGroups(), tds400desc.getPreferredSettings()
		));

		// Registration order does not follow version order here: 801, then 90, then 1090.
		// compareDeviceModels ranks by the number, not by this position.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_1090,
			tds400R2_1_9Class != null ? tds400R2_1_9Class : (tds400R2_1_9Class = classForName("com.syveno.device_module.TDS_400_R2_1_9")),
			tds400desc.getOptionGroups(), tds400desc.getTemplateGroups(),
			tds400desc.getDocumentGroups(), tds400desc .getPreferredSettings()
		));

		// Four-digit suffixes such as 1100, 1200 and 1430 are compared without scaling.
		// compareDeviceModels ranks them in that order, above 1090.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_1100,
			tds400R3_0_0Class != null ? tds400R3_0_0Class : (tds400R3_0_0Class = classForName("com.syveno.device_module.TDS_400_R3_0_0")),
			tds400desc.getOptionGroups(), tds400desc.getTemplateGroups(),
			tds400desc.getDocumentGroups(), tds400desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_1200,
			tds400R3_1Class != null ? tds400R3_1Class : (tds400R3_1Class = classForName("com.syveno.device_module.TDS_400_R3_1")),
			tds400desc.getOptionGroups(), tds400desc.getTemplateGroups(),
			tds400desc.getDocumentGroups(), tds400desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_1430, 
			tds400R3_3Class != null ? tds400R3_3Class : (tds400R3_3Class = classForName("com.syveno.device_module.TDS_400_R3_3")),
			tds400desc.getOptionGroups(), tds400desc.getTemplateGroups(),
			tds400desc.getDocumentGroups(), tds400desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS400_NGC_XX,
			tds400RxClass != null ? tds400RxClass : (tds400RxClass = classForName("com.syveno.device_module.TDS_400_Rx")),
			tds400desc.getOptionGroups(), tds400desc.getTemplateGroups(),
			tds400desc.getDocumentGroups(), tds400desc.getPreferredSettings()
		));

		//========== TDS300 Family ==========
		DeviceDescription tds300desc;
		// TDS300's first entry is its base, and the next three entries share its arrays.
		sDevices.addElement(tds300desc = new DeviceDescription(
			IDeviceModels.TDS300_NGC_80,
			tds300R1_0Class != null ? tds300R1_0Class : (tds300R1_0Class = classForName("com.syveno.device_module.TDS_300_R1_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS300_NGC_1090,
			tds300R1_1_9Class != null ? tds300R1_1_9Class : (tds300R1_1_9Class = classForName("com.syveno.device_module.TDS_300_R1_1_9")),
			tds300desc.getOptionGroups(), tds300desc.getTemplateGroups(),
			tds300desc.getDocumentGroups(), tds300desc.getPreferredSettings()
		));

		// The model registered here is the TDS300 reference for 90 in getSkipPJLPolicy. It comes
		// after the 1090 entry in the registry, but it ranks below it.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS300_NGC_90,
			tds300R2_0Class != null ? tds300R2_0Class : (tds300R2_0Class = classForName("com.syveno.device_module.TDS_300_R2_0")),
			tds300desc.getOptionGroups(), tds300desc.getTemplateGroups(),
			tds300desc.getDocumentGroups(), tds300desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS300_NGC_XX,
			tds300RxClass != null ? tds300RxClass : (tds300RxClass = classForName("com.syveno.device_module.TDS_300_Rx")),
			tds300desc.getOptionGroups(), tds300desc.getTemplateGroups(),
			tds300desc.getDocumentGroups(), tds300desc.getPreferredSettings()
		));

		//========== TDS320 Family ==========
		DeviceDescription tds320desc;
		// TDS320's first entry is its base. Its model is also the 1060 reference at which
		// getSkipPJLPolicy switches this family to 1.
		sDevices.addElement(tds320desc =	new DeviceDescription(
			IDeviceModels.TDS320_NGC_1060,
			tds320R1Class != null ? tds320R1Class : (tds320R1Class = classForName("com.syveno.device_module.TDS_320_R1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS320_NGC_1080,
			tds320R1_0_8Class != null ? tds320R1_0_8Class : (tds320R1_0_8Class = classForName("com.syveno.device_module.TDS_320_R1_0_8")),
			tds320desc.getOptionGroups(), tds320desc.getTemplateGroups(),
			tds320desc.getDocumentGroups(), tds320desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS320_NGC_1090,
			tds320R1_0_9Class != null ? tds320R1_0_9Class : (tds320R1_0_9Class = classForName("com.syveno.device_module.TDS_320_R1_0_9")),
			tds320desc.getOptionGroups(), tds320desc.getTemplateGroups(),
			tds320desc.getDocumentGroups(), tds320desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS320_NGC_XX,
			tds320RxClass != null ? tds320RxClass : (tds320RxClass = classForName("com.syveno.device_module.TDS_320_Rx")),
			tds320desc.getOptionGroups(), tds320desc.getTemplateGroups(),
			tds320desc.getDocumentGroups(), tds320desc.getPreferredSettings()
		));

		//==========	TCS400 Family
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TCS400_NGC_60,
			tcs400R1Class != null ? tcs400R1Class : (tcs400R1Class = classForName("com.syveno.device_module.TCS400_R1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
			));

		// Every TCS400 entry from the first through the 1090 one builds its own arrays, all with
		// equal contents. Only the XX entry reuses arrays, taking those of the 1090 entry.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TCS400_NGC_61,
			tcs400R1_0_1Class != null ? tcs400R1_0_1Class : (tcs400R1_0_1Class = classForName("com.syveno.device_module.TCS_400_R1_0_1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
			));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TCS400_NGC_62,
			tcs400R1_0_2Class != null ? tcs400R1_0_2Class : (tcs400R1_0_2Class = classForName("com.syveno.device_module.TCS_400_R1_0_2")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
			));
		
		DeviceDescription tcs400r2;
		sDevices.addElement(tcs400r2 = new DeviceDescription(
			IDeviceModels.TCS400_NGC_70,
			tcs400R2Class != null ? tcs400R2Class : (tcs400R2Class = classForName("com.syveno.device_module.TCS_400_R2")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
			));

		DeviceDescription tcs400r2_0_1;
		sDevices.addElement(tcs400r2_0_1 = new DeviceDescription(
			IDeviceModels.TCS400_NGC_71,
			tcs400R2_0_1Class != null ? tcs400R2_0_1Class : (tcs400R2_0_1Class = classForName("com.syveno.device_module.TCS_400_R2_0_1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
			));

		DeviceDescription tcs400r2_1;
		sDevices.addElement(tcs400r2_1 = new DeviceDescription(
			IDeviceModels.TCS400_NGC_80,
			tcs400R2_1Class != null ? tcs400R2_1Class : (tcs400R2_1Class = classForName("com.syveno.device_module.TCS_400_R2_1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
			));

		DeviceDescription tcs400R3;
		// The model registered here is the TCS400 reference for 90, at which getSkipPJLPolicy
		// switches from 0 to 1.
		sDevices.addElement(tcs400R3 = new DeviceDescription(
			IDeviceModels.TCS400_NGC_90,
			tcs400R3_0Class != null ? tcs400R3_0Class : (tcs400R3_0Class = classForName("com.syveno.device_module.TCS_400_R3_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
			));

		DeviceDescription tcs400R2_2_9;
		sDevices.addElement(tcs400R2_2_9 = new DeviceDescription(
			IDeviceModels.TCS400_NGC_1090,
			tcs400R2_2_9Class != null ? tcs400R2_2_9Class : (tcs400R2_2_9Class = classForName("com.syveno.device_module.TCS_400_R2_2_9")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE}
			));

		// Generic XX entry for TCS400, sharing the array instances of the 1090 entry registered
		// just above.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TCS400_NGC_XX,
			tcs400RxClass != null ? tcs400RxClass : (tcs400RxClass = classForName("com.syveno.device_module.TCS_400_Rx")),
			tcs400R2_2_9.getOptionGroups(), tcs400R2_2_9.getTemplateGroups(),
			tcs400R2_2_9.getDocumentGroups(), tcs400R2_2_9.getPreferredSettings()
		));
		//=========== TCS500 ==========
		DeviceDescription tcs500desc;
		// TCS500 base entry. Unlike TCS400, it has a DELIVERY option group and fold among its
		// preferred paths.
		sDevices.addElement(tcs500desc = new DeviceDescription(
			IDeviceModels.TCS500_NGC_90,
			tcs500R1_0Class != null ? tcs500R1_0Class : (tcs500R1_0Class = classForName("com.syveno.device_module.TCS_500_R1_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		DeviceDescription tcs500r2;
		// Start of a reuse chain: 1200 takes the base's arrays, 1201 takes 1200's, and 1430 and XX
		// take 1201's. All five TCS500 entries therefore share one set of array instances.
		sDevices.addElement(tcs500r2 = new DeviceDescription(
			IDeviceModels.TCS500_NGC_1200,
			tcs500R2_0Class != null ? tcs500R2_0Class : (tcs500R2_0Class = classForName("com.syveno.device_module.TCS_500_R2_0")),
			tcs500desc.getOptionGroups(), tcs500desc.getTemplateGroups(),
			tcs500desc.getDocumentGroups(), tcs500desc.getPreferredSettings()
		));

		DeviceDescription tcs500r1_3;
		sDevices.addElement(tcs500r1_3 = new DeviceDescription(
			IDeviceModels.TCS500_NGC_1201,
			tcs500R1_3Class != null ? tcs500R1_3Class : (tcs500R1_3Class = classForName("com.syveno.device_module.TCS_500_R1_3")),
			tcs500r2.getOptionGroups(), tcs500r2.getTemplateGroups(),
			tcs500r2.getDocumentGroups(), tcs500r2.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TCS500_NGC_1430,
			tcs500R1_4Class != null ? tcs500R1_4Class : (tcs500R1_4Class = classForName("com.syveno.device_module.TCS_500_R1_4")),
			tcs500r1_3.getOptionGroups(), tcs500r1_3.getTemplateGroups(),
			tcs500r1_3.getDocumentGroups(), tcs500r1_3.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TCS500_NGC_XX,
			tcs500RxClass != null ? tcs500RxClass : (tcs500RxClass = classForName("com.syveno.device_module.TCS_500_Rx")),
			tcs500r1_3.getOptionGroups(), tcs500r1_3.getTemplateGroups(),
			tcs500r1_3.getDocumentGroups(), tcs500r1_3.getPreferredSettings()
		));


		//=========== DWC436 ==========

		DeviceDescription dwc436desc, dwc436r1_1;
		// DWC436 base entry. The 1430 entry reuses its arrays, and the XX entry reuses the 1430
		// entry's, so all three share them.
		sDevices.addElement(dwc436desc = new DeviceDescription(
			IDeviceModels.DWC436_NGC_1400,
			dwc436R1_0Class != null ? dwc436R1_0Class : (dwc436R1_0Class = classForName("com.syveno.device_module.DWC436_R1_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(dwc436r1_1 = new DeviceDescription(
			IDeviceModels.DWC436_NGC_1430,
			dwc436R1_1Class != null ? dwc436R1_1Class : (dwc436R1_1Class = classForName("com.syveno.device_module.DWC436_R1_1")),
			dwc436desc.getOptionGroups(), dwc436desc.getTemplateGroups(),
			dwc436desc.getDocumentGroups(), dwc436desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.DWC436_NGC_XX,
			dwc436Rx_xClass != null ? dwc436Rx_xClass : (dwc436Rx_xClass = classForName("com.syveno.device_module.DWC436_Rx_x")),
			dwc436r1_1.getOptionGroups(), dwc436r1_1.getTemplateGroups(),
			dwc436r1_1.getDocumentGroups(), dwc436r1_1.getPreferredSettings()
		));

		//=========== TDS700 ==========

		DeviceDescription tds700desc;
		// TDS700 base entry, whose arrays the next three entries reuse.
		sDevices.addElement(tds700desc = new DeviceDescription(
			IDeviceModels.TDS700_NGC_1200,
			tds700R1_0Class != null ? tds700R1_0Class : (tds700R1_0Class = classForName("com.syveno.device_module.TDS_700_R1_0")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS700_NGC_1350,
			tds700R1_1Class != null ? tds700R1_1Class : (tds700R1_1Class = classForName("com.syveno.device_module.TDS_700_R1_1")),
			tds700desc.getOptionGroups(), tds700desc.getTemplateGroups(),
			tds700desc.getDocumentGroups(), tds700desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS700_NGC_1430,
			tds700R1_2Class != null ? tds700R1_2Class : (tds700R1_2Class = classForName("com.syveno.device_module.TDS_700_R1_2")),
			tds700desc.getOptionGroups(), tds700desc.getTemplateGroups(),
			tds700desc.getDocumentGroups(), tds700desc.getPreferredSettings()
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.TDS700_NGC_XX,
			tds700RxClass != null ? tds700RxClass : (tds700RxClass = classForName("com.syveno.device_module.TDS_700_Rx")),
			tds700desc.getOptionGroups(), tds700desc.getTemplateGroups(),
			tds700desc.getDocumentGroups(), tds700desc.getPreferredSettings()
		));

		//=========== P9000 family ==========
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.P9800,
			p9800Class != null ? p9800Class : (p9800Class = classForName("com.syveno.device_module.P_9800")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE , SettingPaths.SP_FINISHING_FOLD}
		));

		// The P9000 entries have no generic XX entry, and each one builds its own arrays.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.P9700,
			p9700Class != null ? p9700Class : (p9700Class = classForName("com.syveno.device_module.P_9700")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE, SettingPaths.SP_FINISHING_FOLD}
		));

		sDevices.addElement(new DeviceDescription(IDeviceModels.P9600_NGC_21, 
			p9600R2Class != null ? p9600R2Class : (p9600R2Class = classForName("com.syveno.device_module.P_9600_R2")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.DELIVERY, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,SettingPaths.SP_MEDIA_MEDIA_TYPE, SettingPaths.SP_MEDIA_MEDIA_SIZE, SettingPaths.SP_FINISHING_FOLD}
		));

		// P9400II, P9400R4 and P9300R1 have no DELIVERY option group and prefer only copies and
		// zoom. getPreferredSettings therefore has no fold to remove for them.
		sDevices.addElement(new DeviceDescription(IDeviceModels.P9400II,
			p9400IIClass != null ? p9400IIClass : (p9400IIClass = classForName("com.syveno.device_module.P_9400_II")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.P9400R4,
			p9400R4Class != null ? p9400R4Class : (p9400R4Class = classForName("com.syveno.device_module.P_9400_R4")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.P9300R1,
			p9300R1Class != null ? p9300R1Class : (p9300R1Class = classForName("com.syveno.device_module.P_9300_R1")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new ConstantString[]{GENERAL, LANGUAGE, MEDIA, TRANSFORMATIONS, LAYOUT, FINISHING},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM}
		));
		//=========== P5000 family ==========
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.P5250,
			p5250Class != null ? p5250Class : (p5250Class = classForName("com.syveno.device_module.P_5250")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, TRANSFORMATIONS},
			new ConstantString[]{GENERAL, LANGUAGE, TRANSFORMATIONS},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_GENERAL_QUALITY}
		));

		// P5000 entries have no MEDIA, LAYOUT or FINISHING groups and add SP_GENERAL_QUALITY to
		// their preferred paths. P5250 and P5200 keep SOFTWARE_OPTIONS among their option groups.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.P5200,
			p5200Class != null ? p5200Class : (p5200Class = classForName("com.syveno.device_module.P_5200")),
			new ConstantString[]{IGroup.MEDIA_SOURCE, IGroup.SOFTWARE_OPTIONS},
			new ConstantString[]{GENERAL, TRANSFORMATIONS},
			new ConstantString[]{GENERAL, LANGUAGE, TRANSFORMATIONS},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_GENERAL_QUALITY}
		));

		// P5150 and P5120 offer MEDIA_SOURCE as their only option group.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.P5150,
			p5150Class != null ? p5150Class : (p5150Class = classForName("com.syveno.device_module.P_5150")),
			new ConstantString[]{IGroup.MEDIA_SOURCE},
			new ConstantString[]{GENERAL, TRANSFORMATIONS},
			new ConstantString[]{GENERAL, LANGUAGE, TRANSFORMATIONS},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_GENERAL_QUALITY}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.P5120,
			p5120Class != null ? p5120Class : (p5120Class = classForName("com.syveno.device_module.P_5120")),
			new ConstantString[]{IGroup.MEDIA_SOURCE},
			new ConstantString[]{GENERAL, TRANSFORMATIONS},
			new ConstantString[]{GENERAL, LANGUAGE, TRANSFORMATIONS},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES, SettingPaths.SP_TRANSFORMATIONS_ZOOM,
							SettingPaths.SP_GENERAL_QUALITY}
		));

		//========= CS5000 family =========
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.CS5090,
			cs5090Class != null ? cs5090Class : (cs5090Class = classForName("com.syveno.device_module.CS_5090")),
			new ConstantString[]{IGroup.MEDIA_SOURCE},
			new ConstantString[]{GENERAL},
			new ConstantString[]{GENERAL},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES}
		));

		// CS5000 entries use GENERAL alone for both templates and documents, without LANGUAGE, and
		// prefer only copies.
		sDevices.addElement(new DeviceDescription(
			IDeviceModels.CS5070,
			cs5070Class != null ? cs5070Class : (cs5070Class = classForName("com.syveno.device_module.CS_5070")),
			new ConstantString[]{IGroup.MEDIA_SOURCE},
			new ConstantString[]{GENERAL},
			new ConstantString[]{GENERAL},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES}
		));

		sDevices.addElement(new DeviceDescription(
			IDeviceModels.CS5050,
			cs5050Class != null ? cs5050Class : (cs5050Class = classForName("com.syveno.device_module.CS_5050")),
			new ConstantString[]{IGroup.MEDIA_SOURCE},
			new ConstantString[]{GENERAL},
			new ConstantString[]{GENERAL},
			new SettingPath[]{SettingPaths.SP_GENERAL_COPIES}
		));
	}

	/**
	 * Loads and initializes a class by its fully qualified name for the static initializer.
	 * ClassNotFoundException is checked and cannot leave a static initializer, so it is rethrown
	 * as NoClassDefFoundError. Because that is an Error, it leaves the initializer unchanged,
	 * DeviceModule then fails to initialize, and every later use of DeviceModule fails as well.
	 */
	static Class classForName(String name)
	{
		try {
			// The one-argument Class.forName uses the class loader of DeviceModule.
			return Class.forName(name);
		}catch (ClassNotFoundException e) {
			// Only the message of the original exception is carried over; it is not attached as a
			// cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
