package Gen.GenDC;

import Gen.GenDbg;
import Gen.GenEncrypt;
import Gen.GenIniFile;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * GenDC Options class.
 */
public class GenDCOptions extends ComponentAdapter implements ActionListener, KeyListener, GenDCLanguageListener, GenDCServerListener, GenDCModuleInterface,
                                                                GenDCUpdateListener
{
	/**
	 * Constructor for GenDCOptions class.
	 *
	 * @param frameWork			GenDC main window.
	 * @param mainFrame			GenDC frame.
	 * @param configurationFile	GenDC file name with all the settings.
	 */
	public GenDCOptions(Object frameWork, JFrame mainFrame, String configurationFile)
	{
		System.out.println("GenDCOptions started");
		this.frameWork = frameWork;
		this.mainFrame = mainFrame;
		this.configurationFile = configurationFile;

		// build vectors and tables
		languageListFS = new Vector(1, 1);
		loginIDTable = new Hashtable();

		gui = new GenDCOptionsRC(mainFrame);

		genDCSystemList = ((GenDCMain) this.frameWork).genDCSystemList;

		// load configuration
		loadConfiguration(this.configurationFile);

		setLocale(currentLocale);

		gui.okButton.addActionListener(this);
		gui.cancelButton.addActionListener(this);
		gui.editButton.addActionListener(this);
		gui.autoLoginEnabled.addActionListener(this);

		// add keylisteners so Enter and Escape work as OK and Cancel
		gui.systemComboBox.addKeyListener(this);
		gui.language1Choice.addKeyListener(this);
		gui.language2Choice.addKeyListener(this);
		gui.autoLoginEnabled.addKeyListener(this);
		gui.username.addKeyListener(this);
		gui.password.addKeyListener(this);

		previousWindowDim = this.mainFrame.getSize();

		gui.setVisible(false);
	}

	/**
	 * Make visible or invisible.
	 *
	 * @param visible	True to make visible.
	 */
	public void setVisible(boolean visible)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "setVisible("+visible+")");
		}

		if (visible)
		{
			refreshSystemList();

			try
			{
				gui.language1Choice.setSelectedItem(genDCLabelsBundle.getCleanString(locale1.toString()+"_k"));
				gui.language2Choice.setSelectedItem(genDCLabelsBundle.getCleanString(locale2.toString()+"_k"));
			}
			catch (MissingResourceException e)
			{
				GenDbg.error(this, "setVisible(). MissingResourceException, following key value not in LB file : "+e.getKey());
			}

			gui.autoLoginEnabled.setSelected(autoLoginEnabled);
			gui.username.setSelectedItem(genDCLabelsBundle.getString("login_"+autoLoginID));
			gui.password.setText(password);
			gui.username.setEnabled(autoLoginEnabled);
			gui.password.setEnabled(autoLoginEnabled);
		}
		gui.setVisible(visible);
	}

	/**
	 * Set server.
	 *
	 * @param server	Server name.
	 * @param clientID	GenDCServerTalk ID.
	 */
	public void setServer(String server, Object clientID)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "setServer("+server+", "+clientID+")");
		}
		this.server = server;
		this.clientID = clientID;

		gui.language1Choice.setEnabled(!((GenDCMain) this.frameWork).isLocalClient());
		gui.language2Choice.setEnabled(!((GenDCMain) this.frameWork).isLocalClient());
		gui.systemComboBox.setEnabled(!((GenDCMain) this.frameWork).isLocalClient());
		gui.editButton.setEnabled(!((GenDCMain) this.frameWork).isLocalClient());

		setLanguageData();
	}

	/**
	 * Set bundle language data.
	 */
	public void setLanguageData()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "setLanguageData()");
		}

		if (((GenDCMain) this.frameWork).genDCMainIF != null)
		{
			try
			{
				languageListFS = (Vector) ((GenDCMain) this.frameWork).genDCMainIF.getLanguageList().clone();
				setLanguageTexts();
			}
			catch (Exception e)
			{
				GenDbg.error(this, "setLanguageData(). Exception caught: "+e.getMessage());
				GenDbg.logTrace(e);
			}
		}
	}

	/**
	 * Set the language texts to the bundle text.
	 */
	public void setLanguageTexts()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "setLanguageTexts()");
		}
		String languageStr = "";
		String localeName = "";

		try
		{
			// first cleanup
			if (gui.language1Choice.getItemCount() > 0)
			{
				gui.language1Choice.removeAllItems();
			}
			if (gui.language2Choice.getItemCount() > 0)
			{
				gui.language2Choice.removeAllItems();
			}

			// loop through list
			Enumeration e = languageListFS.elements();

			while (e.hasMoreElements())
			{
				localeName = (String) e.nextElement();
				languageStr = genDCLabelsBundle.getCleanString(localeName+"_k");

				gui.language1Choice.addItem(languageStr);
				gui.language2Choice.addItem(languageStr);
			}

			// set items
			gui.language1Choice.setSelectedItem(genDCLabelsBundle.getCleanString(locale1.toString()+"_k"));
			gui.language2Choice.setSelectedItem(genDCLabelsBundle.getCleanString(locale2.toString()+"_k"));
		}
		catch (MissingResourceException e)
		{
			GenDbg.error(this, "setLanguageTexts(). MissingResourceException, following key value not in LB file : "+e.getKey());
		}
	}

	/**
	 * Set new locale
	 *
	 * @param newLocale	New locale.
	 */
	public void setLocale(Locale newLocale)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "setLocale("+newLocale+")");
		}
		currentLocale = newLocale;

		GenDCUtils.checkServerFile(server, "Gen/GenDC/GenDCLabelsBundle_"+currentLocale.toString()+".class");

		genDCLabelsBundle = (GenDCResourceBundle) ResourceBundle.getBundle("Gen.GenDC.GenDCLabelsBundle", currentLocale);

		try
		{
			gui.setTitle(genDCLabelsBundle.getCleanString("options_title_k"));
			gui.systemBorder.setTitle(" "+genDCLabelsBundle.getCleanString("systems_k")+" ");
			gui.languageBorder.setTitle(" "+genDCLabelsBundle.getCleanString("display_language_k")+" ");
			gui.loginBorder.setTitle(" "+genDCLabelsBundle.getCleanString("auto_login_k")+" ");
			gui.serverLabel.setText(genDCLabelsBundle.getCleanString("default_k"));
			gui.language1Label.setText(genDCLabelsBundle.getCleanString("lang1_k"));
			gui.language2Label.setText(genDCLabelsBundle.getCleanString("lang2_k"));
			gui.autoLoginEnabled.setText(genDCLabelsBundle.getCleanString("enable_auto_login_k"));
			gui.usernameLabel.setText(genDCLabelsBundle.getCleanString("username_k"));
			gui.passwordLabel.setText(genDCLabelsBundle.getCleanString("password_k"));
			gui.editButton.setText(genDCLabelsBundle.getCleanString("edit_systems_k"));
			gui.okButton.setText(genDCLabelsBundle.getCleanString("ok_k"));
			gui.cancelButton.setText(genDCLabelsBundle.getCleanString("cancel_k"));

			if (gui.username.getItemCount() > 0)
			{
				gui.username.removeAllItems();
			}
			gui.username.addItem(genDCLabelsBundle.getString("login_"+1));
			gui.username.addItem(genDCLabelsBundle.getString("login_"+2));
			gui.username.addItem(genDCLabelsBundle.getString("login_"+3));

			gui.username.setSelectedItem(genDCLabelsBundle.getString("login_"+autoLoginID));

			loginIDTable.clear();
			loginIDTable.put(genDCLabelsBundle.getString("login_"+1), String.valueOf(1));
			loginIDTable.put(genDCLabelsBundle.getString("login_"+2), String.valueOf(2));
			loginIDTable.put(genDCLabelsBundle.getString("login_"+3), String.valueOf(3));

		}
		catch (MissingResourceException e)
		{
			GenDbg.error(this, "setLocale(). MissingResourceException, following key value not in LB file: "+e.getKey());
		}
	}

	/**
	 * Set language changed.
	 *
	 * @param item			Select language 1 or 2.
	 * @param languageNumber	Item language number to set
	 */
	public void setLanguageSelected(int item, int languageNumber)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "setLanguageSelected("+item+", "+languageNumber+")");
		}

		try
		{

			switch (item)
			{
				case 1	:
						{
							String language1Str = genDCLabelsBundle.getCleanString(genDCLabelsBundle.getString("language_"+languageNumber)+"_k");
							gui.language1Choice.setSelectedItem(language1Str);
							locale1 = getLocaleFromItem(language1Str);
							break;
						}

				case 2	:
						{
							String language2Str = genDCLabelsBundle.getCleanString(genDCLabelsBundle.getString("language_"+languageNumber)+"_k");
							gui.language2Choice.setSelectedItem(language2Str);
							locale2 = getLocaleFromItem(language2Str);
							break;
						}

				default	:	GenDbg.error(this, "setLanguageSelected(). Unknown language number: "+item);
			}
		}
		catch (MissingResourceException e)
		{
			GenDbg.error(this, "setLanguageSelected(). MissingResourceException, following key value not in LB file: "+e.getKey());
		}
	}

	/**
	 * Get locale from bundle based on item string.
	 *
	 * @param item	String item.
	 */
	public Locale getLocaleFromItem(String item)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "getLocaleFromItem("+item+")");
		}
		boolean stop = false;
		String key = null;
		String itemToText = null;
		Locale locale = null;

		try
		{
			// search the key whose text matches the item
			Enumeration e = genDCLabelsBundle.getKeys();

			while (e.hasMoreElements() && !stop)
			{
				key = (String) e.nextElement();
				itemToText = genDCLabelsBundle.getCleanString(key);
				stop = item.equals(itemToText);
			}
		}
		catch (MissingResourceException e)
		{
			GenDbg.error(this, "getLocaleFromItem(): MissingResourceException : following key value not in LB file : "+e.getKey());
		}

		if (stop)
		{
			locale = new Locale(key.substring(0, 2), key.substring(3, 5));
		}
		else
		{
			GenDbg.error(this, "getLocaleFromItem(). Could not find the locale for language: "+item);
			locale = new Locale("en", "US");
		}

		return locale;
	}

	/**
	 * Check exit of this module.
	 *
	 * @return	Success.
	 */
	public boolean checkExit()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "checkExit()");
		}
		return (true);
	}

	/**
	 * Exit this module.
	 *
	 * @param forced	Forced exit.
	 *
	 * @return	Success.
	 */
	public boolean doExit(boolean forced)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "doExit("+forced+")");
		}
		saveConfiguration(configurationFile);
		setVisible(false);
		genDCConfigListeners.removeAllElements();

		if (gui != null)
		{
			gui.dispose();
			gui = null;
		}
		return (true);
	}

	/**
	 * Get Container object for this module.
	 *
	 * @return GUI
	 */
	public Container getGUI()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "getGUI()");
		}
		return (gui);
	}

	/**
	 * Set Container object for this module.
	 *
	 * @param	GUI
	 * @return	boolean	Success.
	 */
	public boolean setGUI(Container gui)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "setGUI("+gui+")");
		}
		return (false);
	}

	/**
	 * Load all configuration and settings for the Options class out
	 * of the configurationfile
	 *
	 * @param configurationFile	File name.
	 */
	public void loadConfiguration(String configurationFile)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "loadConfiguration("+configurationFile+")");
		}

		// Load configuration file
		GenIniFile iniFile = new GenIniFile(configurationFile);

		// Load general configuration
		String value;
		try
		{
			windowX = Integer.valueOf(iniFile.getValue("Gen", "WindowX")).intValue();
			windowY = Integer.valueOf(iniFile.getValue("Gen", "WindowY")).intValue();
			windowWidth = Integer.valueOf(iniFile.getValue("Gen", "WindowWidth")).intValue();
			windowHeight = Integer.valueOf(iniFile.getValue("Gen", "WindowHeight")).intValue();

			String language1 = iniFile.getValue("Gen", "Language1");
			String country1 = iniFile.getValue("Gen", "Country1");
			locale1 = new Locale(language1, country1);

			String language2 = iniFile.getValue("Gen", "Language2");
			String country2 = iniFile.getValue("Gen", "Country2");
			locale2 = new Locale(language2, country2);
		}
		catch (NumberFormatException e)
		{
			GenDbg.error(this, "loadConfiguration(). NumberFormatException caught: "+e.getMessage()+". Note: Default values loaded!!!");
		}

		try
		{
			windowStart = Integer.valueOf(iniFile.getValue("Gen", "WindowStart")).intValue();
		}
		catch (Exception e)
		{
			// old ini file, do nothing
		}

		// autologin on/off
		try
		{
			autoLoginEnabled = Boolean.valueOf(iniFile.getValue("Gen", "AutoLogin")).booleanValue();
			autoLoginID = Integer.valueOf(iniFile.getValue("Gen", "AutoLoginID")).intValue();
			password = iniFile.getValue("Gen", "Password");

			password = GenEncrypt.decrypt(password, keyRows);
			// remove buildCode
			password = password.substring(Math.min(keyString.length(), password.length()));

		}
		catch (Exception e)
		{
			// old ini file, do nothing
		}

		// Toolbar settings
		try
		{
			value = iniFile.getValue("Gen", "ToolBar");
			if (value != null && !value.equals(""))
			{
				toolBarEnabled = Boolean.valueOf(value).booleanValue();
			}

			value = iniFile.getValue("Gen", "ToolBarText");
			if (value != null && !value.equals(""))
			{
				toolBarTextEnabled = Boolean.valueOf(value).booleanValue();
			}
		}
		catch (Exception e)
		{
			// old ini file, do nothing
		}

		switch (windowStart)
		{
			case (1)	:
			case (2)	:
					{
						// do nothing
						break;
					}
			default		:
					{
						mainFrame.setBounds(windowX, windowY, windowWidth, windowHeight);
						break;
					}
		}

		// use as default locale
		currentLocale = locale1;
		GenDCUtils.setCurrentLocale(currentLocale);

		// get server
		serverCfg = iniFile.getValue("Gen", "Server");
		genDCSystemList.setDefaultSystem(serverCfg);

		// get serverlist as String
		String systemListStr = iniFile.getValue("Gen", "ServerList");

		// parse serverList
		StringTokenizer tokenizer = new StringTokenizer(systemListStr, ";");

		while (tokenizer.hasMoreTokens())
		{
			String system = tokenizer.nextToken();
			genDCSystemList.addSystem(system);
		}

		// Load debug modules configuration
		GenDbg.setDebugStatus(iniFile.getValue("Gen", "DebugModules"));
	}

	/**
	 * Method to save the configuration file.
	 * Function to communicate with INI-file und settings.
	 */
	public void saveConfiguration()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "saveConfiguration()");
		}
		// Save configuration file
		saveConfiguration(configurationFile);
	}

	/**
	 * Save all configuration and settings for the Options class into
	 * the configurationfile.
	 *
	 * @param configurationFile	File name.
	 */
	public void saveConfiguration(String configurationFile)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "saveConfiguration("+configurationFile+")");
		}

		// Save configuration file
		GenIniFile iniFile = new GenIniFile(configurationFile);

		// Putting window dimensions to the IniFile
		iniFile.setValue("Gen", "WindowX", String.valueOf(windowX));
		iniFile.setValue("Gen", "WindowY", String.valueOf(windowY));
		iniFile.setValue("Gen", "WindowWidth", String.valueOf(windowWidth));
		iniFile.setValue("Gen", "WindowHeight", String.valueOf(windowHeight));
		iniFile.setValue("Gen", "Language1", locale1.getLanguage());
		iniFile.setValue("Gen", "Country1", locale1.getCountry());
		iniFile.setValue("Gen", "Language2", locale2.getLanguage());
		iniFile.setValue("Gen", "Country2", locale2.getCountry());

		// get server
		iniFile.setValue("Gen", "Server", genDCSystemList.getDefaultSystem());
		refreshSystemList();

		// get serverlist
		Enumeration e = systemList.elements();
		String system;
		String systemListStr = "";

		while (e.hasMoreElements())
		{
			system = (String) e.nextElement();
			systemListStr += system+";";
		}
		if (systemListStr.length() > 0)
		{
			systemListStr = systemListStr.substring(0, systemListStr.length()-1);
		}
		GenDbg.pr(this, "systemListStr = "+systemListStr);
		iniFile.setValue("Gen", "ServerList", systemListStr);

		// autologin on/off
		iniFile.setValue("Gen", "AutoLogin", String.valueOf(autoLoginEnabled));
		iniFile.setValue("Gen", "AutoLoginID", String.valueOf(autoLoginID));
		String encryptedPassword = keyString+password;
		iniFile.setValue("Gen", "Password", GenEncrypt.encrypt(encryptedPassword, keyRows));

		// Toolbar on/off
		iniFile.setValue("Gen", "ToolBar", String.valueOf(toolBarEnabled));
		iniFile.setValue("Gen", "ToolBarText", String.valueOf(toolBarTextEnabled));

		// Save configuration
		iniFile.saveFile();
	}

	/**
	 * ActionPerformed action listener.
	 *
	 * @param	Action event.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "actionPerformed("+event+")");
		}
		Object source = event.getSource();

		if (source.equals(gui.okButton))
		{
			setVisible(false);

			// get select system and make it default
			String defaultSystem = (String) gui.systemComboBox.getSelectedItem();
			genDCSystemList.setDefaultSystem(defaultSystem);

			String selectedItem = (String) gui.language1Choice.getSelectedItem();
			if (selectedItem != null)
			{
				locale1 = getLocaleFromItem(selectedItem);
			}
			selectedItem = (String) gui.language2Choice.getSelectedItem();
			if (selectedItem != null)
			{
				locale2 = getLocaleFromItem(selectedItem);
			}

			autoLoginEnabled = gui.autoLoginEnabled.isSelected();

			selectedItem = (String) gui.username.getSelectedItem();
			autoLoginID = Integer.valueOf((String) loginIDTable.get(selectedItem)).intValue();

			password = new String(gui.password.getPassword());

			// Notify listener of the change
			updateGenDCConfigListeners();
			saveConfiguration(configurationFile);
		}

		if (source.equals(gui.cancelButton))
		{
			setVisible(false);
		}

		if (source.equals(gui.editButton))
		{
			new GenDCSystemEdit(frameWork, mainFrame, server, currentLocale);

			refreshSystemList();
			gui.refresh();
		}

		if (source.equals(gui.autoLoginEnabled))
		{
			gui.username.setEnabled(gui.autoLoginEnabled.isSelected());
			gui.password.setEnabled(gui.autoLoginEnabled.isSelected());
			if (!gui.autoLoginEnabled.isSelected())
			{
				gui.password.setText("");
			}
		}
	}

	/**
	 * Method to catch a key press.
	 *
	 * @param	Key event.
	 */
	public void keyTyped(KeyEvent event)
	{
	}

	/**
	 * Method to catch a key press.
	 *
	 * @param	Key event.
	 */
	public void keyPressed(KeyEvent event)
	{
	}

	/**
	 * Method to catch a key press.
	 *
	 * @param	Key event.
	 */
	public void keyReleased(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			gui.okButton.doClick();
		}
		if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			gui.cancelButton.doClick();
		}
	}

	/**
	 * Method to catch a window resize event.
	 *
	 * @param event ComponentEvent
	 */
	public void componentResized(ComponentEvent event)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "componentResized("+event+")");
		}

		Dimension dim = mainFrame.getSize();
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "componentResized(). GetSize(): "+mainFrame.getSize()+",  mainFrame.getMinimumSize()"+mainFrame.getMinimumSize());
		}

		if (previousWindowDim.width != dim.width || previousWindowDim.height != dim.height)
		{
			previousWindowDim = new Dimension(dim);

			windowWidth = dim.width;
			windowHeight = dim.height;
		}
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "componentResized(). To size: ("+windowWidth+", "+windowHeight+")");
		}
	}

	/**
	 * Method to catch a window move event.
	 *
	 * @param event ComponentEvent
	 */
	public void componentMoved(ComponentEvent event)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "componentMoved("+event+")");
		}

		Point point = mainFrame.getLocation();

		windowX = point.x;
		windowY = point.y;

		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "componentMoved(). To point: ("+windowX+", "+windowY+")");
		}
	}

	/**
	 * Method to catch a language change.
	 *
	 * @param languageEvent GenDCLanguageEvent
	 */
	public void genDCLanguageChange(GenDCLanguageEvent languageEvent)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "genDCLanguageChange("+languageEvent+")");
		}
		setLocale(languageEvent.getLocale());
	}

	/**
	 * Method to catch a server change.
	 *
	 * @param serverEvent GenDCServerEvent
	 */
	public void genDCServerChange(GenDCServerEvent serverEvent)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "genDCServerChange("+serverEvent+")");
		}

		if (serverEvent.getEventID() == 3)
		{
			setServer(serverEvent.getServer(), null);
		}
	}

	/**
	 * Updates to this object.
	 *
	 * @param event	GenDC Update event.
	 */
	public void genDCUpdateChange(GenDCUpdateEvent event)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "genDCUpdateChange("+event+")");
		}

		if (event.getEventID() == 7217 && ((GenDCMain) frameWork).isLocalClient())
		{
			setLanguageSelected(event.getArg(1), event.getArg(2));
			updateGenDCConfigListeners();
			saveConfiguration(configurationFile);
		}
	}

	/**
	 * Get locale1.
	 *
	 * @return Locale
	 */
	public Locale getLocale1()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "getLocale1(): "+locale1);
		}
		return locale1;
	}

	/**
	 * Get locale2.
	 *
	 * @return Locale
	 */
	public Locale getLocale2()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "getLocale2(): "+locale2);
		}
		return locale2;
	}

	/**
	 * Get server.
	 *
	 * @return	Server name.
	 */
	public String getServer()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "getServer()");
		}
		return (serverCfg);
	}

	/**
	 * Get autologinEnabled.
	 *
	 * @return	Boolean autoLoginEnabled.
	 */
	public boolean getAutoLoginEnabled()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "getAutoLoginEnabled()");
		}
		return (autoLoginEnabled);
	}

	/**
	 * Check if toolbar is enabled.
	 *
	 * @return	True if is enabled.
	 */
	public boolean isToolBarEnabled()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "isToolBarEnabled()");
		}
		return (toolBarEnabled);
	}

	/**
	 * Check if toolbar text is enabled.
	 *
	 * @return	True if is enabled.
	 */
	public boolean isToolBarTextEnabled()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "isToolBarTextEnabled()");
		}
		return (toolBarTextEnabled);
	}

	/**
	 * Get autologinID.
	 *
	 * @return	ID.
	 */
	public int getAutoLoginID()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "getAutoLoginID()");
		}
		return (autoLoginID);
	}

	/**
	 * Get autologinPassword.
	 *
	 * @return	Password.
	 */
	public String getAutoLoginPassword()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "getAutoLoginPassword()");
		}
		return (password);
	}

	/**
	 * enable/disable module
	 *
	 * @param enable	boolean
	 * @param cursor	Cursor
	 */
	public void setModuleEnabled(boolean enable, Cursor cursor)
	{
	}

	/**
	 * Add GenDCConfigListener to the vector genDCConfigListeners.
	 *
	 * @param gdcl	GenDCConfig Listener.
	 */
	synchronized public void addGenDCConfigListener(GenDCConfigListener gdcl)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "addGenDCConfigListener("+gdcl+")");
		}
		genDCConfigListeners.addElement(gdcl);
	}

	/**
	 * Remove GenDCConfigListener from the vector genDCConfigListeners.
	 *
	 * @param gdcl	GenDCConfig Listener.
	 */
	synchronized public void removeGenDCConfigListener(GenDCConfigListener gdcl)
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "removeGenDCConfigListener("+gdcl+")");
		}
		genDCConfigListeners.removeElement(gdcl);
	}

	/**
	 * Dispatches the configuration to all the Listeners
	 */
	public void updateGenDCConfigListeners()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "updateGenDCConfigListeners()");
		}
		GenDCConfigEvent gdce = new GenDCConfigEvent(this);

		gdce.setLocale1(locale1);
		gdce.setLocale2(locale2);

		Vector listeners;

		// copy the listeners, then notify outside the lock
		synchronized (this)
		{
			listeners = (Vector) genDCConfigListeners.clone();
		}

		for (int i = 0; i < listeners.size(); i++)
		{
			((GenDCConfigListener) listeners.elementAt(i)).genDCConfigChange(gdce);
		}
	}

	/**
	 * Initialize system list.
	 */
	private void refreshSystemList()
	{
		if (GenDbg.isDebugEnabled(this))
		{
			GenDbg.pr(this, "refreshSystemList()");
		}
		// first cleanup
		if (gui.systemComboBox.getItemCount() > 0)
		{
			gui.systemComboBox.removeAllItems();
		}

		// get all systems
		systemList = genDCSystemList.getSystems();

		// loop through all systems and add to model
		Enumeration e = systemList.elements();

		while (e.hasMoreElements())
		{
			String system = (String) e.nextElement();

			gui.systemComboBox.addItem(system);
		}

		String defaultSystem = genDCSystemList.getDefaultSystem();

		gui.systemComboBox.setSelectedItem(defaultSystem);
	}

	/**
	 * Private data members
	 */
	private static Vector genDCConfigListeners = new Vector();

	private GenDCOptionsRC gui;

	private Object clientID;
	private GenDCSystemList genDCSystemList;

	private int windowX = 50;
	private int windowY = 50;
	private int windowWidth = 400;
	private int windowHeight = 500;
	private Locale locale1 = new Locale("en", "US");
	private Locale locale2 = new Locale("en", "US");
	private boolean autoLoginEnabled = false;
	private boolean toolBarEnabled = true;
	private boolean toolBarTextEnabled = true;
	private int autoLoginID = 0;
	private String password = "";
	private int windowStart = 0;
	private Dimension previousWindowDim;

	private Hashtable loginIDTable;
	private Vector languageListFS;
	private String serverCfg;
	private Vector systemList;

	/**
	 * Protected data members
	 */

	protected String server;

	protected JFrame mainFrame;

	protected Object frameWork;

	protected String configurationFile;

	protected GenDCResourceBundle genDCLabelsBundle;

	protected Locale currentLocale = new Locale("en", "US");

	static final String keyString = "369BuildBy:KEY_PLACEHOLDER963";

	static final short keyRows = 6;

}
