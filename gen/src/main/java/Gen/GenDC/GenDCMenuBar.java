/*
 * Builds the File, View and Help menus and keeps their texts in the current label language. Menus
 * built by menu() and the two language items carry a bundle key as the client property "key".
 * loadLabels fetches the bundle for a locale, and relabel sets the text and mnemonic of each item
 * whose key that bundle has. Choosing a View item sets the current locale and sends a
 * GenDCLanguageEvent to every registered listener. Config events point the two View items at new
 * locales, and server events record the server used for the bundle check.
 */
package Gen.GenDC;

import Gen.GenDbg;

import java.awt.Component;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

//------------------------------------------------------------------------------
// Menu bar: File (Connect, Login, Options, Exit), View (display language 1
// and 2, sent as GenDCLanguageEvents) and Help (Contents, About).
//------------------------------------------------------------------------------
public class GenDCMenuBar extends JMenuBar implements GenDCServerListener, GenDCLanguageListener, GenDCConfigListener, GenDCLoginListener {
  public GenDCMenuItem optionsMenuItem  = new GenDCMenuItem ("options_title_k");
  public GenDCMenuItem exitMenuItem     = new GenDCMenuItem ("exit_k");
  public GenDCMenuItem contentsMenuItem = new GenDCMenuItem ("contents_k");
  public GenDCMenuItem aboutMenuItem    = new GenDCMenuItem ("about_k");
  protected GenDCMenuItem connectMenuItem = new GenDCMenuItem ("connect_k");
  protected GenDCMenuItem loginMenuItem   = new GenDCMenuItem ("login_k");
  protected JMenu fileMenu = menu ("file_k");
  protected JMenu viewMenu = menu ("view_k");
  protected JMenu helpMenu = menu ("help_k");
  /**
   * Starts selected; the ButtonGroup below keeps only one of the two items selected.
   */
  protected JRadioButtonMenuItem language1MenuItem = new JRadioButtonMenuItem ("", true);
  protected JRadioButtonMenuItem language2MenuItem = new JRadioButtonMenuItem();
  // current login type, 0 = guest
  protected int loginType;
  private Locale locale1;
  private Locale locale2;
  /**
   * Null until the first loadLabels; the language item setters relabel only after that.
   */
  private Locale labelLocale;
  private String server;
  private Vector languageListeners = new Vector();


  public GenDCMenuBar (Object frameWork, JFrame mainFrame) {
    final GenDCMain main = (GenDCMain) frameWork;
    connectMenuItem.addActionListener (main.connectAction);
    // Opens the login dialog, because doLogin(0, "") is the dialog case.
    loginMenuItem.addActionListener (e -> main.genDCLogin.doLogin (0, ""));
    // The lambdas read locale1 and locale2 at click time, so pointing an item at a new locale
    // through setLanguage1MenuItem needs no new listener.
    language1MenuItem.addActionListener (e -> fireLanguageChange (locale1));
    language2MenuItem.addActionListener (e -> fireLanguageChange (locale2));
    ButtonGroup group = new ButtonGroup();
    group.add (language1MenuItem);
    group.add (language2MenuItem);

    fileMenu.add (connectMenuItem);
    fileMenu.add (loginMenuItem);
    fileMenu.add (optionsMenuItem);
    fileMenu.add (new GenDCSeparator());
    fileMenu.add (exitMenuItem);
    viewMenu.add (language1MenuItem);
    viewMenu.add (language2MenuItem);
    helpMenu.add (contentsMenuItem);
    helpMenu.add (aboutMenuItem);
    add (fileMenu);
    add (viewMenu);
    add (helpMenu);
  } // constructor


  protected static JMenu menu (String key) {
    JMenu menu = new JMenu (key);
    // The key doubles as the first visible text until relabel replaces it.
    menu.putClientProperty ("key", key);
    return menu;
  } // menu


  //--------------------------------------------------------------------------
  // Label all menus and items whose key is in the bundle.
  //--------------------------------------------------------------------------
  protected void relabel (GenDCResourceBundle labels) {
    for (int i = 0; i < getMenuCount(); i++) {
      label (getMenu (i), labels);
      // Only the direct components of each menu are visited, and those that are not JMenuItems are
      // skipped.
      Component[] items = getMenu (i).getMenuComponents();
      for (int j = 0; j < items.length; j++)
        if (items[j] instanceof JMenuItem)
          label ((JMenuItem) items[j], labels);
    } // for
  } // relabel


  private void label (JMenuItem item, GenDCResourceBundle labels) {
    String key = (String) item.getClientProperty ("key");
    // Keys missing from the bundle and its parents leave the text as it was; for example, a key
    // fr_FR_k, found in neither table, stays unlabelled.
    if ((key != null) && labels.containsKey (key)) {
      item.setText (labels.getCleanString (key));
      item.setMnemonic (labels.getMnemonic (key));
    } // if
  } // label


  private void loadLabels (Locale locale) {
    labelLocale = locale;
    GenDCUtils.checkServerFile (server, "Gen/GenDC/GenDCLabelsBundle_" + locale + ".class");
    relabel ((GenDCResourceBundle) ResourceBundle.getBundle ("Gen.GenDC.GenDCLabelsBundle", locale));
  } // loadLabels


  public void setLocale (Locale locale) {
    super.setLocale (locale);
    loadLabels (locale);
  } // setLocale


  public void setLanguage1MenuItem (Locale locale) {
    locale1 = locale;
    // For example, Locale de_DE gives the key de_DE_k, shown as Deutsch under both English and
    // German labels, while en_US_k shows English or Englisch.
    language1MenuItem.putClientProperty ("key", locale + "_k");
    // Relabels in the current label language so the new item text appears at once; before any
    // labels are loaded, the key is only stored.
    if (labelLocale != null)
      loadLabels (labelLocale);
  } // setLanguage1MenuItem


  public void setLanguage2MenuItem (Locale locale) {
    locale2 = locale;
    language2MenuItem.putClientProperty ("key", locale + "_k");
    if (labelLocale != null)
      loadLabels (labelLocale);
  } // setLanguage2MenuItem


  public synchronized void addGenDCLanguageListener (GenDCLanguageListener listener) {
    languageListeners.addElement (listener);
  } // addGenDCLanguageListener


  protected void fireLanguageChange (Locale locale) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "fireLanguageChange(" + locale + ")");
    // The current locale is set before any listener is called.
    GenDCUtils.setCurrentLocale (locale);
    // Dispatches over a snapshot, so listeners added or removed during dispatch do not affect this
    // round; each listener gets its own event object.
    Vector listeners = (Vector) languageListeners.clone();
    for (int i = 0; i < listeners.size(); i++)
      ((GenDCLanguageListener) listeners.elementAt (i)).genDCLanguageChange (new GenDCLanguageEvent (this, locale));
  } // fireLanguageChange


  public void setServer (String server, Object information) {
    this.server = server;
  } // setServer


  public void doExit (boolean allModules) {
    // After this, View choices still set the current locale but reach no listener.
    languageListeners.removeAllElements();
  } // doExit


  public void genDCServerChange (GenDCServerEvent e) {
    setServer (e.getServer(), null);
  } // genDCServerChange


  public void genDCLanguageChange (GenDCLanguageEvent e) {
    loadLabels (e.getLocale());
  } // genDCLanguageChange


  public void genDCConfigChange (GenDCConfigEvent e) {
    // Each setter relabels once labels are loaded, so one config event relabels twice.
    setLanguage1MenuItem (e.getLocale1());
    setLanguage2MenuItem (e.getLocale2());
  } // genDCConfigChange


  public void genDCLoginChange (GenDCLoginEvent e) {
    loginType = e.getLoginType();
  } // genDCLoginChange
} // GenDCMenuBar
