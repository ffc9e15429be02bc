/*
 * Builds the pages of a wizard that creates a print template for one printer, plus the code that
 * turns the page inputs back into that template. The constructor makes a Template from the
 * printer, copies its job settings and builds every page, and each inner page class reads its
 * starting values from that shared template. Pages link to one another through getNextPage and
 * getBackPage. The pen page is left out of the path when the pen-mode setting is not visible.
 * getTemplate then collects the job settings, the pen descriptions and the name from the pages,
 * writes them into the same template and returns it.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.device_module.DeviceSettingPaths;
import com.syveno.device_module.device.AccountLogging;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.job.JobAccountingPanel;
import com.syveno.peltwin.swing.job.JobBasicSettingsPanel;
import com.syveno.peltwin.swing.job.JobInboxPanel;
import com.syveno.peltwin.swing.pen.CustomPensPanel;
import com.syveno.peltwin.swing.pen.PenModePanel;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingBrowser;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.StringValueRange;
import com.syveno.setting_module.job_settings.JobAccountId;
import com.syveno.setting_module.job_settings.JobAccounting;
import com.syveno.setting_module.job_settings.JobCollate;
import com.syveno.setting_module.job_settings.JobHold;
import com.syveno.setting_module.job_settings.JobReverseOrder;
import com.syveno.setting_module.job_settings.JobUserId;
import com.syveno.setting_module.pens.ColorPens;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.GuiWizardInnerPage;
import com.syveno.swing.GuiWizardPage;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Owns one Template and the wizard pages built around it; the inner page classes reach the
 * template and each other only through the outer fields.
 */
public class TemplateWizardPages   implements TemplateWizardResourceDefinition
{
	
	/**
	 * Page instances used as navigation targets; each inner page's getNextPage and getBackPage
	 * return these fields, so the visiting order comes from those links and not from the order of
	 * mGuiWizardPages.
	 */
	private WelcomePage                 mWelcomePage;
	private JobSettingsPage             mJobSettingsPage;
	private EmulationsPage 				mEmulationsPage;
	private DocumentSettingsPage        mDocumentSettingsPage;
	private PenSettingsPage				mPenSettingsPage;
	private TemplateNamePage            mTemplateNamePage;
	private FinishPage                  mFinishPage;
	private EventListenerList           mListenerList;
	
	/**
	 * Loaded once per class as a classpath resource; shown full height on the welcome and finish
	 * pages, and its height sets the size of every page.
	 */
	private static ImageIcon WIZARD_IMAGE =
		new ImageIcon(
        com.syveno.peltwin.swing.template.TemplateWizardPages.class.getClassLoader().getResource("wizard.gif"));
	/**
	 * Smaller image placed on each inner page through setImage.
	 */
	private static ImageIcon WIZARD_PAGE_IMAGE =
		new ImageIcon(
		com.syveno.peltwin.swing.template.TemplateWizardPages.class.getClassLoader().getResource("wizard_help.gif"));
		
	/**
	 * Array returned by getPages, in the order welcome, job, document, pens, name, finish.
	 */
	private GuiWizardPage[]             mGuiWizardPages;
	/**
	 * Copy of the template's job settings taken in the constructor; the job page reads its default
	 * values from it, while ranges and sub-settings come from the template's setting set.
	 */
	private SettingDescription[]        mJobSettings;
	private SettingDescription[]        mHpgl2Settings;
	private SettingDescription[]        mHpglSettings;
	private SettingDescription[]        mAsciiSettings;
	private SettingDescription[]        mCalcompSettings;
	private SettingDescription[]        mDefaultDocumentsSettings;
	private SettingDescription[]        mPenSettings;
			
	/**
	 * Created from the printer in the constructor and shared by every page; getTemplate writes the
	 * collected values into this same object and returns it.
	 */
	private Template                    mTemplate;
	
	//-------------------------------------------------------------
	/**
	 * Constructor for TemplateWizardPages.
	 */
	public TemplateWizardPages(Printer p)
	{	
		// The template and mJobSettings must be set before any page is built, because the page
		// constructors read defaults from them; building JobSettingsPage first would make it
		// search a null array.
		mTemplate = new Template(p);
		
		mJobSettings = mTemplate.getJobSettings();
		
		// Build order only matters for values read at construction time; links between pages are
		// resolved when getNextPage or getBackPage runs, so a page can point to one built after
		// it.
		mWelcomePage = new WelcomePage();
		mJobSettingsPage = new JobSettingsPage();
		mDocumentSettingsPage = new DocumentSettingsPage();
		mPenSettingsPage = new PenSettingsPage();
		mTemplateNamePage = new TemplateNamePage();
		mFinishPage = new FinishPage();
				
		mGuiWizardPages =
			new GuiWizardPage[] {
				mWelcomePage,
				mJobSettingsPage,
				mDocumentSettingsPage,
				mPenSettingsPage,
				mTemplateNamePage,
				mFinishPage
			};
			
		// Example: a 300-pixel-high image gives 480 x 300 pages (300 * 1.6 = 480, truncated by the
		// int cast); setting minimum, preferred and maximum to one size gives every page the same
		// dimensions.
		int h = WIZARD_IMAGE.getIconHeight();
		Dimension size = new Dimension((int)(h*1.6f),h);
		for (int i=0; i<mGuiWizardPages.length;i++)
			{
			mGuiWizardPages[i].setMinimumSize(size);
			mGuiWizardPages[i].setPreferredSize(size);
			mGuiWizardPages[i].setMaximumSize(size);	
			}
	}
	
	/**
	 * Returns the field itself, so callers get the same array and page objects the wizard uses.
	 */
	public GuiWizardPage[] getPages()
	{
		return mGuiWizardPages;
	}
	
	public void addChangeListener(ChangeListener listener)
	{
	}
	
	public void removeChangeListener(ChangeListener listener)
	{
	}
	
	protected void fireChangeEvent()
	{
	}
	
	/**
	 * Delegates to the name page; FinishPage.enter calls this to show the entered name.
	 */
	protected String getTemplateName()
	{
		return mTemplateNamePage.getTemplateName();
	}
	
	protected boolean isDefaultTemplate()
	{
		return mTemplateNamePage.isDefaultTemplate();
	}
	
	/**
	 * Linear search by path equality that returns the first match, or null when nothing matches;
	 * sds and each entry's setting path must be non-null.
	 */
	protected static final SettingDescription getSettingDescription(SettingDescription[] sds, SettingPath sp)
	{
		for (int i = 0; i < sds.length; i++)
		{
			if (sds[i].getSettingPath().equals(sp)) return sds[i];
		}
		return null;
	}
	
	/**
	 * Returns the value domain of the setting at path, or null when the lookup throws
	 * SettingSetException or finds no setting; callers cast the result to the range type they
	 * expect, such as IntegerValueRange for the copy count.
	 */
	static final IValueDomain getSettingRange(SettingSet emulsSettSet, SettingPath path)
	{
		ISetting setting = null;
		try
			{
				setting = emulsSettSet.getSetting(path);
			}
		catch(SettingSetException e)
			{
			}
	return (setting == null) ? null : setting.getValueDomain();
	}
	
	/**
	 * Labels and messages are separate lookups by key through the shared resource factory.
	 */
	String getResourceLabel(String key)
	{
		return (PeltSwingUtilities.getResourceFactory().getLabel(key));
	}
	
	String getResourceMessage(String key)
	{
		return (PeltSwingUtilities.getResourceFactory().getMessage(key));
	}

	
	// pen settings page -------------------
	public class PenSettingsPage extends GuiWizardInnerPage
	{
		/**
		 * The pen-mode panel supplies the description returned by getPenColorMode; the custom pens
		 * panel supplies the pen-mode, monochrome and color pen descriptions.
		 */
		private PenModePanel mPenModePanel;
		private CustomPensPanel mCustomPensPanel;
		
		// pen settings page
		public PenSettingsPage()
		{
			ResourceFactory rf = PeltSwingUtilities.getResourceFactory();
			
			JPanel inputPanel = new JPanel();
			inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
			mPenModePanel = new PenModePanel();
			// Each panel gets a SettingBrowser over the template's document settings, so its
			// starting values come from the template.
			mPenModePanel.setPenMode (getSP_PenMode());
			ImageIcon icon = rf.getImageIcon("peltwin.template.wizard.pen.mode.group", GuiConstants.ICON_SIZE_32x32);
			String title = rf.getLabel("peltwin.template.wizard.pen.mode.group");
			GuiTitledGroup penModeGroup =
				new GuiTitledGroup(title, icon, mPenModePanel);
			
			// Starts with only the monochrome pen set; it is switched to both sets below when
			// color mode is allowed.
			mCustomPensPanel = new CustomPensPanel(CustomPensPanel.PEN_SET_MONOCHROME, CustomPensPanel.BUTTONS_ORIENTATION_VERTICAL);	
			mCustomPensPanel.setColorMode(getSP_PenColorMode());
			mCustomPensPanel.setMonochromePens(getSP_MonochromePens());
			
			
			// The pens are made editable only when the pen-mode setting applies to the document
			// settings; otherwise setEditable is not called here.
			if (new SettingSetBrowser(
				mTemplate.settingSetOfDocumentSettings()).
				getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE).isApplicable())
			{
				mCustomPensPanel.setEditable(true);
			}
				
			// Color pens and PEN_SET_BOTH are set only when color mode is allowed, matching what
			// getTemplate writes back.
			if (isPenColorSupported())
			{
				mCustomPensPanel.setColorPens(getSP_ColorPens());
				mCustomPensPanel.setPenSet(CustomPensPanel.PEN_SET_BOTH);
			}
			
			icon = rf.getImageIcon("peltwin.template.wizard.custom.pens.group", GuiConstants.ICON_SIZE_32x32);		
			title = rf.getLabel("peltwin.template.wizard.custom.pens.group");		
			GuiTitledGroup customPensGroup = new GuiTitledGroup(title, icon,mCustomPensPanel);
			
			// Both groups are left-aligned so the Y-axis BoxLayout lines them up on one edge;
			// mixed alignments would shift them sideways against each other.
			penModeGroup.setAlignmentX(Component.LEFT_ALIGNMENT);
			customPensGroup.setAlignmentX(Component.LEFT_ALIGNMENT);

			inputPanel.add(penModeGroup);
			// 24-pixel gap between the groups; the trailing glue takes any spare height so the
			// groups stay at the top.
			inputPanel.add(Box.createVerticalStrut(24));
			inputPanel.add(customPensGroup);
			inputPanel.add(Box.createVerticalGlue());
			
			super.setTitle(getResourceMessage("peltwin.template.wizard.pen.settings.title"));
			super.setDescription(getResourceMessage("peltwin.template.wizard.pen.settings.description"));
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(inputPanel);
		}
		
		public boolean isNextPageEnabled()
		{
			return true;
		}
		
		public void enter()
		{
		}
		
		public void exit()
		{
		}
		
		/**
		 * Reached only from the document page when pens are visible; it always continues to the
		 * name page.
		 */
		public GuiWizardPage getNextPage()
		{
			return mTemplateNamePage;
		}
		
		public GuiWizardPage getBackPage()
		{
			return mDocumentSettingsPage;
		}
		
		/**
		 * Each getter builds a new browser over the current document setting set; the sub-setting
		 * getters reach a child of the pen-mode setting by joining its path with the child's
		 * class.
		 */
		SettingBrowser getSP_PenMode()
		{	
			return (
			new SettingSetBrowser(
				mTemplate.settingSetOfDocumentSettings())).
				getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE);
		}
				
		SettingBrowser getSP_PenColorMode()
		{			
			return (new SettingSetBrowser(
				mTemplate.settingSetOfDocumentSettings())).
				getSettingBrowser(
					new SettingPath(
					SettingPaths.SP_PENS_PEN_MODE, PenColorMode.class));
		}
		
		SettingBrowser getSP_MonochromePens()
		{
			return (new SettingSetBrowser(
				mTemplate.settingSetOfDocumentSettings())).
				getSettingBrowser(
					new SettingPath(
					SettingPaths.SP_PENS_PEN_MODE, MonochromePens.class));
		}
		
		SettingBrowser getSP_ColorPens()
		{
			return (new SettingSetBrowser(
				mTemplate.settingSetOfDocumentSettings())).
				getSettingBrowser(
					new SettingPath(
					SettingPaths.SP_PENS_PEN_MODE, ColorPens.class));
		}
		/**
		 * getPenMode returns the custom pens panel's color mode description, and getPenColorMode
		 * returns the pen-mode panel's description; getTemplate writes both, so these methods
		 * decide which panel supplies which stored value.
		 */
		public SettingDescription getPenMode()
		{
			return 
				mCustomPensPanel.
					getPenColorModeDescription();
		}
		
		public SettingDescription getColorPens()
		{
			return 
				mCustomPensPanel.
					getColorPensDescription();
		}
		
		public SettingDescription getMonochromePens()
		{
			return 
				mCustomPensPanel.
					getMonochromePensDescription();
		}
		
		public SettingDescription getPenColorMode()
		{
			return 
				mPenModePanel.
					getPenModeDescription();
		}
	}
	
	// document settings page
	public class DocumentSettingsPage extends GuiWizardInnerPage
	{
		/**
		 * The panel is given the shared template; getTemplate reads nothing back from this page.
		 */
		private DefaultDocumentSettingsPanel mDefaultDocumentSettingsPanel;
		
		public DocumentSettingsPage()
		{
			// default document settings page
			mDefaultDocumentSettingsPanel =
				new DefaultDocumentSettingsPanel(
					mTemplate
					);
					
			super.setTitle(getResourceMessage("peltwin.template.wizard.document.settings.title"));
			super.setDescription(getResourceMessage("peltwin.template.wizard.document.settings.description"));
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(mDefaultDocumentSettingsPanel);
		}
		
		public boolean isNextPageEnabled()
		{
			return true;
		}
		
		public void enter()
		{
			// Moves focus into the panel each time the page is entered.
			mDefaultDocumentSettingsPanel.requestFocus();
		}
		
		public void exit()
		{
		}
		
		/**
		 * Skips the pen page when the pen-mode setting is not visible;
		 * TemplateNamePage.getBackPage makes the same check, so the back path matches the forward
		 * path.
		 */
		public GuiWizardPage getNextPage()
		{
			if (isPensVisible())
			{
				return mPenSettingsPage;		
			}
			
			return mTemplateNamePage;
		}
		
		public GuiWizardPage getBackPage()
		{
			return mJobSettingsPage;
		}
	}
	
	public class EmulationsPage extends GuiWizardInnerPage
	{
		/**
		 * Panel built over the shared template; the page links back to the job page and forward to
		 * the document page.
		 */
		private EmulationsPanel mEmulationsPanel;
	
		public EmulationsPage()
		{
			mEmulationsPanel =
				new EmulationsPanel(mTemplate);
		
			super.setTitle(getResourceMessage("peltwin.template.wizard.emulations.title"));
			super.setDescription(getResourceMessage("peltwin.template.wizard.emulations.description"));
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(mEmulationsPanel);
		}
		
		public boolean isNextPageEnabled()
		{
			return true;
		}
		
		public void enter()
		{
			mEmulationsPanel.requestFocus();
		}
		
		public void exit()
		{
		}
		
		public GuiWizardPage getNextPage()
		{
			return mDocumentSettingsPage;
		}
		
		public GuiWizardPage getBackPage()
		{
			return mJobSettingsPage;
		}
		
		/**
		 * Returns a new empty array on every call.
		 */
		public SettingDescription[] getEmulations()
		{
			return new SettingDescription[] {};
		}
	}
	
	public class JobSettingsPage extends GuiWizardInnerPage
	{
		/**
		 * Three panels stacked top to bottom: basic copy options, accounting, and inbox (job
		 * hold).
		 */
		private JobBasicSettingsPanel mJobBasicSettingsPanel;
		private JobAccountingPanel mJobAccountingPanel;
		private JobInboxPanel mJobInboxPanel;
		
		public JobSettingsPage(SettingDescription[] jobSettingsArray)
		{
		}
		
		public JobSettingsPage()
		{
			// Panels are filled from template defaults in order: copy count and range, reverse
			// order, collate, then accounting, then inbox.
			JPanel inputPanel = new JPanel();
			inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
			
			mJobBasicSettingsPanel =
				new JobBasicSettingsPanel();
			
			mJobBasicSettingsPanel.
				setNumberOfCopies(
					getJS_DefaultNumberofJobCopies());
			
			mJobBasicSettingsPanel.
				setRangeOfCopies(
					getJS_MinNumberOfJobCopies(),
					getJS_MaxNumberOfJobCopies());
			
			mJobBasicSettingsPanel.
				setReverseDocumentOrder(
					getJS_DefaultReverseDocumentOrder());
			
			mJobBasicSettingsPanel.
				setCollateCopies(
					getJS_DefaultCollateCopies());
			
			// The two boolean arguments in the middle are the numeric flags for account and user
			// ids, read from the type of each id's value domain.
			mJobAccountingPanel =
				new JobAccountingPanel(
				true,
				getJS_IsAccountNumber(),
				getJS_IsUserNumber(),
				null);
				
			// Accounting values are loaded only when the printer's committed options report
			// account logging; otherwise the panel is marked unsupported and the id getters, which
			// throw on failure, are not called.
			boolean accEnabled = getJS_DefaultAccountingSupported();

			mJobAccountingPanel.
				setAccountingSupported(accEnabled);
		
			if (accEnabled)
				{
				mJobAccountingPanel.
					setAccountingEnabled(
						getJS_DefaultAccountingEnabled());
		
				mJobAccountingPanel.
					setAccountId(
						getJS_DefaultAccountId());					
				
				mJobAccountingPanel.
					setAccountIdDigits(
						getJS_AccountDigits());				
						
				mJobAccountingPanel.
					setUserId(
						getJS_DefaultUserId());					
				
				mJobAccountingPanel.
					setUserIdDigits(
						getJS_UserDigits());				
				}
		
			mJobInboxPanel =
				new JobInboxPanel();
				
			// accEnabled is reused here to hold whether job hold applies.
			accEnabled = getJS_DefaultInboxSupported();

			mJobInboxPanel.
				setInboxSupported(accEnabled);
			
			// The inbox-enabled default is read only when job hold is applicable.
			if (accEnabled)
				{
				mJobInboxPanel.
					setInboxEnabled(getJS_DefaultInboxEnabled());
				}
			
			mJobBasicSettingsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);			
			mJobAccountingPanel.setAlignmentX(Component.LEFT_ALIGNMENT);			
			mJobInboxPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
				
			inputPanel.add(mJobBasicSettingsPanel);
			inputPanel.add(mJobAccountingPanel);
			inputPanel.add(mJobInboxPanel);
			inputPanel.add(Box.createVerticalGlue());
			
			super.setTitle(getResourceMessage("peltwin.template.wizard.job.settings.title"));
			super.setDescription(getResourceMessage("peltwin.template.wizard.job.settings.description"));
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(inputPanel);
		}		
		
		public boolean isNextPageEnabled()
		{
			return true;
		}
		
		public void enter()
		{
		}
		
		public void exit()
		{
		}
		
		/**
		 * Builds seven descriptions from the panels' current state: collate on or off, copies
		 * boxed as Integer, reverse order, accounting (enabled gives USER_DEFINED, otherwise
		 * PRINTER_DEFINED), account id, user id and job hold; both ids are included even when
		 * accounting is unsupported.
		 */
		public SettingDescription[] getJobSettings()
		{
			boolean cpnBool = mJobBasicSettingsPanel.getCollateCopies();
			int copies = mJobBasicSettingsPanel.getNumberOfCopies();
			boolean jro = 
				mJobBasicSettingsPanel.
					getReverseDocumentOrder();
			boolean accEnabled = 
				mJobAccountingPanel.
					getAccountingEnabled();
			String userId = 
				mJobAccountingPanel.
					getUserId();
			String accId = 
				mJobAccountingPanel.
					getAccountId();
					
			boolean inpEnabled = 
				mJobInboxPanel.
					getInboxEnabled();
					
			return new SettingDescription[]
				{
				new SettingDescription(
					SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE, 
					(cpnBool)? JobCollate.COLLATE_ON :
						JobCollate.COLLATE_OFF),
				new SettingDescription(
					SettingPaths.SP_JOB_SETTINGS_JOB_COPIES, 
					new Integer(copies)),
				new SettingDescription(
					SettingPaths.SP_JOB_SETTINGS_JOB_REVERSE_ORDER, 
					(jro)? JobReverseOrder.JOB_REVERSE_ORDER_ON : 
						JobReverseOrder.JOB_REVERSE_ORDER_OFF),				
				new SettingDescription(
					SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, 
					(accEnabled)? JobAccounting.JOB_ACCOUNTING_USER_DEFINED : 
						JobAccounting.JOB_ACCOUNTING_PRINTER_DEFINED),
				new SettingDescription(
					new SettingPath(
						SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING,
						JobAccountId.class), accId),
				new SettingDescription(
					new SettingPath(
						SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING,
						JobUserId.class), userId),
				new SettingDescription(
					SettingPaths.SP_JOB_SETTINGS_JOB_HOLD, 
					(inpEnabled)? JobHold.JOB_HOLD_ON : JobHold.JOB_HOLD_OFF)
				};
		}
		
		public GuiWizardPage getNextPage()
		{
			return mDocumentSettingsPage;
		}
		
		public GuiWizardPage getBackPage()
		{
			return mWelcomePage;
		}
		
		// Copies
		int getJS_DefaultNumberofJobCopies()
		{
			// A null value gives 0 copies; the copies entry must be present in mJobSettings,
			// because a missing entry makes getSettingDescription return null.
			Object obj = getSettingDescription(
				mJobSettings, SettingPaths.SP_JOB_SETTINGS_JOB_COPIES).
				getSettingValue();
			return (obj == null) ? 0 : ((Integer)obj).intValue();
		}
		
		int getJS_MinNumberOfJobCopies()
		{
			// Minimum and maximum both come from the copies setting's integer range; when the
			// domain cannot be read, each returns 0, which gives a 0..0 range.
			IntegerValueRange ivr =
			(IntegerValueRange)getSettingRange(
				mTemplate.settingSetOfJobSettings(),
				SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
			return (ivr == null) ? 0 : ivr.getMin() ;
		}
		
		int getJS_MaxNumberOfJobCopies()
		{
			IntegerValueRange ivr =
				(IntegerValueRange)getSettingRange(
					mTemplate.settingSetOfJobSettings(),
					SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
			return (ivr == null) ? 0 : ivr.getMax();
		}
		
		boolean getJS_DefaultCollateCopies()
		{
			// Only COLLATE_ON gives true; COLLATE_OFF or any other value gives false.
			ConstantString
			constantSettingValue =
			(ConstantString)getSettingDescription(
				mJobSettings, SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE).getSettingValue();
			return constantSettingValue.equals(JobCollate.COLLATE_ON);
		}
		
		boolean getJS_DefaultReverseDocumentOrder()
		{ 
			ConstantString
			constantSettingValue =
			(ConstantString)getSettingDescription(
				 mJobSettings, SettingPaths.SP_JOB_SETTINGS_JOB_REVERSE_ORDER).
					getSettingValue();
			return constantSettingValue.equals(JobReverseOrder.JOB_REVERSE_ORDER_ON);
		}
	
		/**
		 * Reads the targeted printer's committed options, not the template's job settings; true
		 * only when account logging equals ACCOUNT_LOGGING_YES.
		 */
		boolean getJS_DefaultAccountingSupported()
		{
			return 
				getSettingDescription(
					mTemplate.getTargetedPrinter().getCommittedPrinterOptions(), 
					DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING).
					getSettingValue().equals(AccountLogging.ACCOUNT_LOGGING_YES);
		}
		
		boolean getJS_DefaultAccountingEnabled()
		{
			// Returns false without reading the job settings when accounting is not supported.
			if (getJS_DefaultAccountingSupported())
			{
				return 
					getSettingDescription(
						mJobSettings,
						SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING).
						getSettingValue().
						equals(JobAccounting.JOB_ACCOUNTING_USER_DEFINED);
			}
			
			return false;
		}
		
		String getJS_DefaultUserId()
		{
			// Reads the JobUserId sub-setting of the accounting setting; any failure is rethrown
			// as a RuntimeException whose message is the original exception's toString().
			SettingSet set =
				mTemplate.settingSetOfJobSettings();
			ISetting setting = null;
			
			try
			{
				setting = 
					set.getSetting(
						SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
						
				return (String)
				setting.getSubSetting(JobUserId.class).
					getValue();
			}
			catch(Exception ex)
			{
				throw new RuntimeException(ex.toString());
			}
		}
		
		String getJS_DefaultAccountId()
		{
			
			// Same lookup as getJS_DefaultUserId, but for the JobAccountId sub-setting.
			SettingSet set =
				mTemplate.settingSetOfJobSettings();
			ISetting setting = null;

			try
			{
				setting = 
					set.getSetting(
						SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
						
				return (String)
				setting.getSubSetting(JobAccountId.class).
					getValue();
			}
			catch(Exception ex)
			{
				throw new RuntimeException(ex.toString());
			}
			
		}
		
		boolean getJS_DefaultInboxEnabled()
		{
			// Returns false when the hold entry is missing or its value is null; otherwise true
			// only for JOB_HOLD_ON.
			boolean ret = false;
			SettingDescription
			settingDescription =
				getSettingDescription(
					mJobSettings, SettingPaths.SP_JOB_SETTINGS_JOB_HOLD);
			
			if (settingDescription != null)
			{
				ConstantString
				constantSettingValue =
				(ConstantString)settingDescription.getSettingValue();
				ret  = 
				(constantSettingValue == null) ? 
					false : constantSettingValue.equals(JobHold.JOB_HOLD_ON);
			}
			return ret;
		}
		
		boolean getJS_DefaultInboxSupported()
		{
			// Uses a browser over the template's job setting set; a null browser counts as
			// unsupported.
			SettingBrowser
			settingBrowser =
			new SettingSetBrowser(
				mTemplate.settingSetOfJobSettings()).
			getSettingBrowser(
				SettingPaths.SP_JOB_SETTINGS_JOB_HOLD);
			
			return (settingBrowser == null) ? false : settingBrowser.isApplicable();
		}
		
		int getJS_AccountDigits()
		{
			// Digit count from the StringValueRange of the account id sub-setting, passed to the
			// panel through setAccountIdDigits.
			SettingSet set =
				mTemplate.settingSetOfJobSettings();
			StringValueRange svr = null;
			try
			{
				svr = 
				(StringValueRange)
				set.
				getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING).
				getSubSetting(JobAccountId.class).
				getValueDomain();
			}
			catch(Exception ex)
			{
				throw new RuntimeException(ex.toString());
			}

			return svr.getNumberOfDigits();
		}
		
		boolean getJS_IsAccountNumber()
		{
			// Compares the account id range's type with "Numerical" to produce the panel's numeric
			// flag for account ids.
			boolean ret = false;
			
			SettingSet set =
				mTemplate.settingSetOfJobSettings();
			StringValueRange svr = null;
			try
			{
				svr = 
				(StringValueRange)
				set.
				getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING).
				getSubSetting(JobAccountId.class).
				getValueDomain();
			}
			catch(Exception ex)
			{
				throw new RuntimeException(ex.toString());
			}
			
		
			if (svr.getType() == "Numerical")
			{
				ret = true;
			}
			return ret;
		}
		
		int getJS_UserDigits()
		{
			// Same as getJS_AccountDigits, but for the user id sub-setting.
			SettingSet set =
				mTemplate.settingSetOfJobSettings();
			StringValueRange svr = null;
			try
			{
				svr = 
				(StringValueRange)
				set.
				getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING).
				getSubSetting(JobUserId.class).
				getValueDomain();
			}
			catch(Exception ex)
			{
				throw new RuntimeException(ex.toString());
			}

			return svr.getNumberOfDigits();
		}
		
		boolean getJS_IsUserNumber()
		{
			// Same check as getJS_IsAccountNumber, applied to the user id range.
			boolean ret = false;
			
			SettingSet set =
				mTemplate.settingSetOfJobSettings();
			StringValueRange svr = null;
			try
			{
				svr = 
				(StringValueRange)
				set.
				getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING).
				getSubSetting(JobUserId.class).
				getValueDomain();
			}
			catch(Exception ex)
			{
				throw new RuntimeException(ex.toString());
			}

			if (svr.getType() == "Numerical")
			{
				ret = true;
			}
			return ret;
		}
	}
	
	/**
	 * Also acts as a listener on its information panel, so typing in the name can change whether
	 * Next is enabled.
	 */
	public class TemplateNamePage extends GuiWizardInnerPage implements ChangeListener
	{
		private TemplateInformationPanel mTemplateInformationPanel;
	
		public TemplateNamePage()
		{
			JPanel inputPanel = new JPanel();
			inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
			mTemplateInformationPanel = 
				new TemplateInformationPanel(
					TemplateInformationPanel.DISPLAY_MODE_EDIT);
			// Starts with an empty name, so Next stays disabled until something is typed.
			mTemplateInformationPanel.setTemplateName(new String(""));
			mTemplateInformationPanel.setTemplateAsDefault(false);
			mTemplateInformationPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			inputPanel.add(mTemplateInformationPanel);
			
			super.setTitle(getResourceMessage("peltwin.template.wizard.template.name.title"));
			super.setDescription(getResourceMessage("peltwin.template.wizard.template.name.description"));
			super.setImage(WIZARD_PAGE_IMAGE);
			super.setContents(inputPanel);
		}
		
		public boolean isNextPageEnabled()
		{
			// Example: an empty name gives false and Next is disabled; any non-empty text, checked
			// as typed, enables it.
			return getTemplateName().length() != 0;
		}
		
		public void enter()
		{
			mTemplateInformationPanel.getTemplateName().trim();
			
			// The listener is added on enter and removed on exit, so edits fire change events only
			// while this page is shown; without the removal, each visit would add another
			// registration.
			mTemplateInformationPanel.requestFocus();
			mTemplateInformationPanel.addChangeListener(this);
		}
		
		public void exit()
		{
			
			mTemplateInformationPanel.removeChangeListener(this);
		}
		
		/**
		 * Looks up existing templates with this name for the same printer; a match shows an error,
		 * refocuses the panel and returns this page so the wizard stays put; no match moves to the
		 * finish page.
		 */
		public GuiWizardPage getNextPage()
		{
			String tName =
				mTemplateInformationPanel.getTemplateName();
				
			GuiWizardPage gwp = null;
			
			if (TemplateHome.getTemplateHome().getTemplatesWithName(
				tName, mTemplate.getTargetedPrinter()).length != 0)
			{
				TemplateMessages.showErrorDuplicateName(this);
				mTemplateInformationPanel.requestFocus();
				gwp = this;
			}
			else
			{
				gwp = mFinishPage;
			}
		return gwp;	
		}
		
		public void stateChanged(ChangeEvent ce)
		{
			// Passes each change from the information panel on as this page's own change event.
			super.fireChangeEvent();
		}
		
		public GuiWizardPage getBackPage()
		{
			// Mirrors DocumentSettingsPage.getNextPage, so going back skips the pen page exactly
			// when going forward did.
			if (isPensVisible())
			{
				return mPenSettingsPage;		
			}
			return mDocumentSettingsPage;
		}
		
		public String getTemplateName()
		{
			return mTemplateInformationPanel.getTemplateName();
		}
		
		public boolean isDefaultTemplate()
		{
			return mTemplateInformationPanel.isDefaultTemplate();
		}
	}
	
	public class FinishPage extends GuiWizardPage
	{
		/**
		 * Read-only summary panel, refreshed from the name page on every entry.
		 */
		private TemplateInformationPanel mTemplateInformationPanel;
		
		public FinishPage()
		{
			JPanel finishPanel = new JPanel(new BorderLayout(0,24));
			finishPanel.setLayout(new BorderLayout(0,0));
			
			 
			// Read mode with title and icon hidden; made non-opaque so the window background set
			// below shows through.
			mTemplateInformationPanel = 
			new TemplateInformationPanel(TemplateInformationPanel.DISPLAY_MODE_READ);
			mTemplateInformationPanel.setTitleVisible(false);
			mTemplateInformationPanel.setIconVisible(false);
			mTemplateInformationPanel.setOpaque(false);
			
			GuiMessage titleMessage =
				new GuiMessage(getResourceMessage("peltwin.template.wizard.finish.title"));
			Font tf = titleMessage.getFont();			

			// Example: a 12-point default font gives a 19-point bold title.
			titleMessage.setFont(
				tf.deriveFont(
					Font.BOLD,
					tf.getSize()+7));
			titleMessage.setForeground(SystemColor.windowText);
				
			GuiMessage descriptionMessage =
				new GuiMessage(getResourceMessage("peltwin.template.wizard.finish.description"));
			descriptionMessage.setForeground(SystemColor.windowText);
			
			JPanel tdPanel = new JPanel(new BorderLayout(0,12));
			tdPanel.add(titleMessage, BorderLayout.PAGE_START);
			tdPanel.add(descriptionMessage, BorderLayout.CENTER);
			tdPanel.setOpaque(false);
			
			GuiMessage startInstallation =
				new GuiMessage(getResourceMessage("peltwin.template.wizard.finish.close"));
			startInstallation.setForeground(SystemColor.windowText);
			
			// Title and description at the top, the summary in the center and the closing message
			// at the bottom, inside a 12-pixel empty border.
			finishPanel.add(tdPanel, BorderLayout.PAGE_START);
			finishPanel.add(mTemplateInformationPanel, BorderLayout.CENTER);
			finishPanel.add(startInstallation, BorderLayout.PAGE_END);
			finishPanel.setBorder(new EmptyBorder(12,12,12,12));
			finishPanel.setOpaque(false);
					
			// The page shows the wizard image at its leading edge and the content beside it, on
			// the system window colour.
			super.setLayout(new BorderLayout(0,0));
			super.setBackground(SystemColor.window);
			super.add(new JLabel(WIZARD_IMAGE),BorderLayout.LINE_START);
			super.add(finishPanel, BorderLayout.CENTER);
		}
		
		public boolean isNextPageEnabled()
		{
			return false;
		}
		
		public void enter()
		{
			// Reads the name and default flag again on every entry, so a name changed after going
			// back is shown when the user returns.
			mTemplateInformationPanel.setTemplateName(getTemplateName());
			mTemplateInformationPanel.setTemplateAsDefault(isDefaultTemplate());
		}
		
		public void exit()
		{
		
		}
		
		public boolean isFirstPage()
		{
			return false;
		}
		
		public boolean isLastPage()
		{
			return true;
		}
		
		public GuiWizardPage getNextPage()
		{
			// Returns itself; with isNextPageEnabled false and isLastPage true, this is the end of
			// the path.
			return this;
		}
		
		public GuiWizardPage getBackPage()
		{
			return mTemplateNamePage;
		}
	}
	
	/**
	 * First page of the path; getBackPage returns itself and Next leads to the job page.
	 */
	private class WelcomePage extends GuiWizardPage
	{
		public WelcomePage()
		{
			JPanel welcomePanel = new JPanel(new BorderLayout(0,24));
			welcomePanel.setBorder(new EmptyBorder(12,12,12,12));
			
			 
			JLabel imageLabel =
			new JLabel(WIZARD_IMAGE);
			GuiMessage titleMessage =
				new GuiMessage(getResourceMessage("peltwin.template.wizard.welcome.title"));
			// Title made bold and 7 points larger, the same as on the finish page.
			Font tf = titleMessage.getFont();
			
			
			titleMessage.setFont(
				tf.deriveFont(
					Font.BOLD,
					tf.getSize()+7));
			titleMessage.setForeground(SystemColor.windowText);
				
			GuiMessage descriptionMessage =
				new GuiMessage(getResourceMessage("peltwin.template.wizard.welcome.description"));
			descriptionMessage.setForeground(SystemColor.windowText);
			
			
			// The title and description are stacked in a vertical Box with a 12-pixel strut
			// between them.
			Box tdPanel = Box.createVerticalBox();
			tdPanel.add(titleMessage);
			tdPanel.add(Box.createVerticalStrut(12));
			tdPanel.add(descriptionMessage);
			
			GuiMessage startInstallation =
				new GuiMessage(getResourceMessage("peltwin.template.wizard.welcome.start.install"));
			// Left alignment keeps the start message on the same edge as the text above it.
			startInstallation.setAlignmentX(Component.LEFT_ALIGNMENT);
			
			welcomePanel.add(tdPanel, BorderLayout.PAGE_START);
			welcomePanel.add(startInstallation, BorderLayout.PAGE_END);
			welcomePanel.setOpaque(false);
					
			super.setLayout(new BorderLayout(0,0));
			super.setBackground(SystemColor.window);
			super.add(imageLabel,BorderLayout.LINE_START);
			super.add(welcomePanel, BorderLayout.CENTER);
		}
		
		public void enter()
		{
		}
		
		public void exit()
		{
		}
		
		public boolean isFirstPage()
		{
			return true;
		}
		
		public boolean isLastPage()
		{
			return false;
		}
		
		public boolean isNextPageEnabled()
		{
			return true;
		}
		
		public GuiWizardPage getNextPage()
		{
			return mJobSettingsPage;
		}
		
		public GuiWizardPage getBackPage()
		{
			return this;
		}
	}
	
	/**
	 * The pen-mode setting's visibility decides whether the pen page is in the path; both
	 * DocumentSettingsPage.getNextPage and TemplateNamePage.getBackPage use it.
	 */
	private boolean isPensVisible()
	{
		return (new SettingSetBrowser(
			mTemplate.settingSetOfDocumentSettings()).
			getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE).
				isVisible());
	}
	
	public Template getTemplate()
	{
		// Job settings go in first, then the pen descriptions, then the name; the pen descriptions
		// are written whether or not the pen page was in the path.
		mTemplate.putJobSettings(mJobSettingsPage.getJobSettings());
		
		mTemplate.putDocumentSetting(mPenSettingsPage.getPenMode());
		mTemplate.putDocumentSetting(mPenSettingsPage.getPenColorMode());
		mTemplate.putDocumentSetting(mPenSettingsPage.getMonochromePens());
		
		// Same condition the pen page uses when it loads color pens, so color pens are written
		// only when the panel was given them.
		if (isPenColorSupported())
			mTemplate.putDocumentSetting(mPenSettingsPage.getColorPens());
			
		mTemplate.setName(mTemplateNamePage.getTemplateName());
		
		return mTemplate;
	}
	
	boolean isPenColorSupported()
	{
		// True only when the pen-mode setting is applicable and its PenColorMode sub-setting's
		// enumerated domain allows COLOR_MODE; when it is not applicable, the cast to
		// EnumeratedValueRange is never reached.
		boolean ret = false;
		SettingSetBrowser ssb =
			new SettingSetBrowser(
				mTemplate.settingSetOfDocumentSettings());
	
		if (ssb.getSettingBrowser(SettingPaths.SP_PENS_PEN_MODE).isApplicable())
		{
			if (((EnumeratedValueRange)(ssb.getSettingBrowser(
				new SettingPath(SettingPaths.SP_PENS_PEN_MODE, PenColorMode.class)).
					getValueDomain())).
						isValueAllowed(PenColorMode.COLOR_MODE))
			{
				ret = true;
			}
		}

		return ret;
	}
}
