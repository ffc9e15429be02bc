package com.syveno.peltwin.swing.pen;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.setting.FloatValueTextField;
import com.syveno.peltwin.swing.setting.IntegerValueTextField;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.PenCollectionException;
import com.syveno.setting_module.PenCollectionRange;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.Range;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.setting_module.pens.PenColor;
import com.syveno.setting_module.pens.PenPattern;
import com.syveno.setting_module.pens.PenStatus;
import com.syveno.setting_module.pens.PenWidth;
import com.syveno.setting_module.pens.Pens;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.GuiIntegerField;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * This is the dialog box shown to edit a pen settings.
 */
public class EditPenSettingsDialogBox extends GuiDialog implements PenResourceDefinition,
                                                           GeneralResourceDefinition {

    /** The resource factory. */
    private ResourceFactory mResourceFactory;

    /** The pen settings root. */
    private Pens mPens;

    /** The pen range. */
    private Range mPenRange;

    /** The edited pen settings. */
    private ISetting[] mEditedPenSettings;

    /** The edited pen width. */
    private ISetting mPenWidth;

    /** The edited pen pattern. */
    private ISetting mPenPattern;

    /** The pen status. */
    private ISetting mPenStatus;

    /** The edited pen color. */
    private ISetting mPenColor;

    /** The insert mode flag. */
    private boolean mIsInsertMode;

    /** The dialog mode. */
    private int mDialogMode;

    /** The flag indicating whether or not the modifications have been committed. */
    private boolean mModificationCommitted;

    /** The temporary color value. */
    private Color mColorValue;

    /** The from value text field. */
    private GuiIntegerField mFromTextField;

    /** The to value text field. */
    private GuiIntegerField mToTextField;

    /** The pen range label. */
    private JLabel mPenRangeLabel;

    /** The pen width text field. */
    private FloatValueTextField mWidthTextField;

    /** The pen width range label. */
    private JLabel mWidthRangeLabel;

    /** The pen pattern text field. */
    private IntegerValueTextField mPatternTextField;

    /** The pen pattern range label. */
    private JLabel mPatternRangeLabel;

    /** The active pen status button. */
    private JRadioButton mStatusActiveButton;

    /** The hidden pen status button. */
    private JRadioButton mStatusHiddenButton;

    /** The pen color value label. */
    private JLabel mColorValueLabel;

    /** The choose color button. */
    private JButton mChooseColorButton;

    /** the monochrome dialog mode. */
    public static final int DIALOG_MODE_MONOCHROME = 0;
    /** the monochrome with status pen settings dialog mode. */
    public static final int DIALOG_MODE_MONOCHROME_INKJET = 1;
    /** the color pen settings dialog mode. */
    public static final int DIALOG_MODE_COLOR_INKJET = 2;

    /**
     * Creates the dialog box with the specified pen settings.<br>
     * This dialog is created in insert mode.
     * @param pens the pen settings.
     */
    public EditPenSettingsDialogBox(final Pens pens) {
        // A null range means insert mode. The first free range of the collection is edited,
        // starting from default settings.
        this(pens, null);
    }

    /**
     * Creates the dialog box with the specified pen settings and with the specified range.<br>
     * If the range is null, the dialog is created in insert mode, otherwise it is created in edit
     * mode.
     * @param pens the pen settings.
     * @param range the pen range.
     */
    public EditPenSettingsDialogBox(final Pens pens, final Range range) {
        // This constructor has no owner and uses the superclass's no-argument constructor.
        initDialog(pens, range);
    }

    /**
     * Creates the dialog box.
     * @param owner the owner of the dialog box.
     * @param pens the pen settings.
     */
    public EditPenSettingsDialogBox(final Dialog owner, final Pens pens) {
        this(owner, pens, null);
    }

    /**
     * Creates the dialog box with the specified range.<br>
     * If the range is null, the dialog is created in insert mode, otherwise it is created in edit
     * mode.
     * @param owner the owner of the dialog box.
     * @param pens the pen settings.
     * @param range the pen range.
     */
    public EditPenSettingsDialogBox(final Dialog owner, final Pens pens, final Range range) {
        super(owner);
        initDialog(pens, range);
    }

    /**
     * Creates the dialog box.
     * @param owner the owner of the dialog box.
     * @param pens the pen settings.
     */
    public EditPenSettingsDialogBox(final Frame owner, final Pens pens) {
        this(owner, pens, null);
    }

    /**
     * Creates the dialog box with the specified range.<br>
     * If the range is null, the dialog is created in insert mode, otherwise it is created in edit
     * mode.
     * @param owner the owner of the dialog box.
     * @param pens the pen settings.
     * @param range the pen range.
     */
    public EditPenSettingsDialogBox(final Frame owner, final Pens pens, final Range range) {
        super(owner);
        initDialog(pens, range);
    }

    /**
     * Indicates whether or not the modification have been committed.
     * @return <code>true</code> if the user validated his modifications, and <code>false</code> if
     *         he decided to cancel them.
     */
    public boolean isModificationCommitted() {
        // This is false until OK has passed the width check and the values are committed. Cancel
        // or closing the window leaves it false.
        return mModificationCommitted;
    }


    /**
    * Processes window events occurring on this component.
    * @param e the window event.
    */
    protected void processWindowEvent(final WindowEvent e) {
        final int id = e.getID();
        /* identify opened event */
        if (id == WindowEvent.WINDOW_OPENED) {
            /* update all the contents */
            updateContents();
            // The fields are filled from the settings before the opened event reaches listeners,
            // so those listeners already see the initial values.
            super.processWindowEvent(e);
        } else if (id == WindowEvent.WINDOW_CLOSING) {
            super.processWindowEvent(e);
            // Because of DO_NOTHING_ON_CLOSE, the superclass does not hide the window. Closing is
            // routed to cancel, which clears the commit flag and disposes the dialog.
            processCancelCommand();
        } else if (id == WindowEvent.WINDOW_CLOSED) {
            super.processWindowEvent(e);
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     * Initializes the dialog.
     * @param pens the pen settings.
     * @param range the pen range.
     */
    private final void initDialog(final Pens pens,
                                  final Range range) {
        // The resource factory must be set before the buttons and labels are created, because they
        // read their texts from it.
        mResourceFactory = ResourceFactory
                               .getResourceFactory(Framework.getFramework().getWorkspace());
        mPens = pens;
        mPenRange = range;
        mModificationCommitted = false;
        // The mode depends only on the constructor argument. It is fixed before
        // fetchEditedPenSettings may replace mPenRange, so a range that is not found still leaves
        // the dialog in edit mode.
        mIsInsertMode = mPenRange == null;
        // This is only a start value. In color mode updateContents replaces it with the pen color
        // when the window opens.
        mColorValue = Color.black;


        /* create swing components */
        mFromTextField = new GuiIntegerField();
        mToTextField = new GuiIntegerField();
        mPenRangeLabel = new JLabel();
        mWidthTextField = new FloatValueTextField();
        mWidthRangeLabel = new JLabel();
        mPatternTextField = new IntegerValueTextField();
        mPatternRangeLabel = new JLabel();
        mStatusActiveButton = new JRadioButton();
        mStatusHiddenButton = new JRadioButton();
        mColorValueLabel = new JLabel();
        mChooseColorButton = new JButton();
        // The setting references start as null and are filled only by fetchEditedPenSettings, from
        // the entries it finds.
        mEditedPenSettings = null;
        mPenWidth = null;
        mPenPattern = null;
        mPenStatus = null;
        mPenColor = null;

        /* fetch edited pen settings */
        mDialogMode = fetchEditedPenSettings();

        /* create buttons */
        final JButton okButton = createOkButton();
        final JButton cancelButton = createCancelButton();

        /* set navigation order */
        mFromTextField.setNextFocusableComponent(mToTextField);
        mToTextField.setNextFocusableComponent(mWidthTextField);
        okButton.setNextFocusableComponent(cancelButton);
        cancelButton.setNextFocusableComponent(mFromTextField);
        final String dialogTitleKey;
        switch (mDialogMode) {
            case DIALOG_MODE_MONOCHROME:
                mWidthTextField.setNextFocusableComponent(mPatternTextField);
                mPatternTextField.setNextFocusableComponent(okButton);
                dialogTitleKey = (mIsInsertMode)
                                 ? "peltwin.pen.insert.monochrome.pens.title"
                                 : "peltwin.pen.edit.monochrome.pens.title";
                break;
            case DIALOG_MODE_MONOCHROME_INKJET:
                mWidthTextField.setNextFocusableComponent(mPatternTextField);
                mPatternTextField.setNextFocusableComponent(mStatusActiveButton);
                mStatusActiveButton.setNextFocusableComponent(mStatusHiddenButton);
                mStatusHiddenButton.setNextFocusableComponent(okButton);
                dialogTitleKey = (mIsInsertMode)
                                 ? "peltwin.pen.insert.monochrome.pens.title"
                                 : "peltwin.pen.edit.monochrome.pens.title";
                break;
            case DIALOG_MODE_COLOR_INKJET:
                mWidthTextField.setNextFocusableComponent(mChooseColorButton);
                mChooseColorButton.setNextFocusableComponent(okButton);
                dialogTitleKey = (mIsInsertMode)
                                 ? "peltwin.pen.insert.color.pens.title"
                                 : "peltwin.pen.edit.color.pens.title";
                break;
            default:
                // fetchEditedPenSettings returns only the three known modes, so this branch is not
                // reached by the code here.
                dialogTitleKey = "";
                break;
        }

        /* add buttons */
        addButton(okButton);
        addButton(cancelButton);

        /* add components */
        setClientPane(createContents());

        /* set title */
        setTitle(mResourceFactory.getMessage(dialogTitleKey));
        // Closing from the window frame goes through processWindowEvent and is treated as cancel.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    /**
     * Fetches the pen settings which will be edited.
     * @return the dialog box mode.
     */
    private final int fetchEditedPenSettings() {

        /* get pen collection */
        final PenCollection pens = (PenCollection)mPens.getValue();

        /* get pen collection range */
        final PenCollectionRange domain = (PenCollectionRange)mPens.getValueDomain();

        /* fetch edited pen settings */
        try {
            if (mPenRange == null) {

                /* insert mode */

                /* get pen range to edit */
                mPenRange = PenCollection.getFirstAvailableRange(pens, domain);
                // Insert mode starts from the collection's default settings for the first free
                // range.
                mEditedPenSettings = pens.getDefaultPenSettings();
            } else {
                int index = -1;
                final int count = pens.getNumberOfRanges();
                for (int i = 0; (i < count) && (index == -1); i++) {
                    // The collection is searched with equals(), and the first matching index wins.
                    index = (pens.getRangeAt(i).equals(mPenRange))
                            ? i
                            : -1;
                }
                if (index != -1) {
                    mEditedPenSettings = pens.getPenSettingAt(index);
                } else {
                    // A range that is no longer in the collection falls back to the first free
                    // range with default settings, as in insert mode.
                    mPenRange = PenCollection.getFirstAvailableRange(pens, domain);
                    mEditedPenSettings = pens.getDefaultPenSettings();
                }
            }
        } catch (PenCollectionException e) {
            Log.logError(this, e.toString());
            // A collection error escapes from the constructor as an unchecked exception, so the
            // dialog is never built.
            throw new IllegalStateException(e.toString());
        }

        /* copy edited pen setting */
        mEditedPenSettings = mEditedPenSettings.clone();
        for (int i = 0; i < mEditedPenSettings.length; i++) {
            mEditedPenSettings[i] = (ISetting)(mEditedPenSettings[i].clone());
            if (mEditedPenSettings[i] instanceof PenWidth) {
                mPenWidth = mEditedPenSettings[i];
            } else if (mEditedPenSettings[i] instanceof PenPattern) {
                mPenPattern = mEditedPenSettings[i];
            } else if (mEditedPenSettings[i] instanceof PenStatus) {
                mPenStatus = mEditedPenSettings[i];
            } else if (mEditedPenSettings[i] instanceof PenColor) {
                mPenColor = mEditedPenSettings[i];
            }
        }

        /* compute dialog box mode */
        int mode;
        if (mPens instanceof MonochromePens) {
            // For MonochromePens, the edited settings must contain a PenStatus entry, because
            // mPenStatus is dereferenced here. When the status is not applicable, the status row
            // is left out of the layout.
            mode = (mPenStatus.isApplicable())
                   ? DIALOG_MODE_MONOCHROME_INKJET
                   : DIALOG_MODE_MONOCHROME;
        } else {
            // Any other Pens type uses color mode, which needs a PenColor entry for updateContents
            // and commitValues.
            mode = DIALOG_MODE_COLOR_INKJET;
        }

        return mode;
    }

    /**
     * Creates the Ok button.
     * @return the button.
     */
    private final JButton createOkButton() {

        /* create action and configure it */
        final AbstractAction action = new AbstractAction() {

            /**
             * Performs the action.
             * @param e the event to be processed
             */
            public void actionPerformed(final ActionEvent e) {
                processOkCommand();
            }
        };
        mResourceFactory.configureActionProperties(action, "general.ok");

        /* create button */
        return new JButton(action);
    }

    /**
     * Creates the Cancel button.
     * @return the button.
     */
    private final JButton createCancelButton() {

        /* create action and configure it */
        final AbstractAction action = new AbstractAction() {

            /**
             * Performs the action.
             * @param e the event to be processed
             */
            public void actionPerformed(final ActionEvent e) {
                processCancelCommand();
            }
        };
        mResourceFactory.configureActionProperties(action, "general.cancel");

        /* create button */
        return new JButton(action);
    }

    /**
     * Creates the labels panel.
     * @return the panel.
     */
    private final JPanel createLabels() {

        /* create range label */
        final JLabel fromLabel = new JLabel(mResourceFactory.getLabel("peltwin.pen.edit.range.from"));
        fromLabel.setLabelFor(mFromTextField);

        /* create pen width label */
        final JLabel widthLabel = new JLabel(mResourceFactory.getLabel("peltwin.pen.edit.settings.width"));
        widthLabel.setLabelFor(mWidthTextField);

        /* create pen pattern label */
        final JLabel patternLabel = new JLabel(mResourceFactory.getLabel("peltwin.pen.edit.settings.pattern"));
        patternLabel.setLabelFor(mPatternTextField);

        /* create status label */
        final JLabel statusLabel = new JLabel(mResourceFactory.getLabel("peltwin.pen.edit.settings.status"));

        /* create color label */
        final JLabel colorLabel = new JLabel(mResourceFactory.getLabel("peltwin.pen.edit.settings.color"));

        /* add range label, pen width label and pen pattern label depending on the dialog box mode */
        final JPanel labelsPanel = new JPanel(new GridLayout(0, 1, 0, 11));
        labelsPanel.add(fromLabel);
        labelsPanel.add(widthLabel);
        switch (mDialogMode) {
            case DIALOG_MODE_MONOCHROME:
                labelsPanel.add(patternLabel);
                break;
            case DIALOG_MODE_MONOCHROME_INKJET:
                labelsPanel.add(patternLabel);
                labelsPanel.add(statusLabel);
                break;
            case DIALOG_MODE_COLOR_INKJET:
                labelsPanel.add(colorLabel);
                break;
        }
        labelsPanel.setOpaque(false);

        /* return panel */
        return labelsPanel;
    }

    /**
     * Creates the editors panel.
     * @return the panel.
     */
    private final JPanel createEditors() {

        /* create range from action and input verifier */
        final AbstractAction fromAction = new AbstractAction() {

            /**
             * Performs the action.
             * @param e the event to be processed
             */
            public void actionPerformed(final ActionEvent e) {
                // When From is raised above To, To follows it. For example, with 3 - 5, typing 7
                // in From gives 7 - 7.
                final int rangeFrom = mFromTextField.getValue();
                if (rangeFrom > mToTextField.getValue()) {
                    mToTextField.setValue(rangeFrom);
                }
            }
        };
        mFromTextField.setAction(fromAction);
        final InputVerifier fromInputVerifier = new InputVerifier() {

            /**
             * Verifies the input.
             * @param input the component to be verified.
             * @return <code>true</code> if the input is valid.
             */
            public boolean verify(final JComponent input) {
                final int rangeFrom = mFromTextField.getValue();
                if (rangeFrom > mToTextField.getValue()) {
                    mToTextField.setValue(rangeFrom);
                }
                // The verifier only adjusts the other field and always accepts, so focus is never
                // held in the range fields.
                return true;
            }
        };
        mFromTextField.setInputVerifier(fromInputVerifier);

        /* create range to action and input verifier */
        final AbstractAction toAction = new AbstractAction() {

           /**
             * Performs the action.
             * @param e the event to be processed
             */
            public void actionPerformed(final ActionEvent e) {
                // When To is lowered below From, From follows it. For example, with 4 - 6, typing
                // 2 in To gives 2 - 2.
                final int rangeFrom = mFromTextField.getValue();
                final int rangeTo = mToTextField.getValue();
                if (rangeFrom > rangeTo) {
                    mFromTextField.setValue(rangeTo);
                }
            }
        };
        mToTextField.setAction(toAction);
        final InputVerifier toInputVerifier = new InputVerifier() {

            /**
             * Verifies the input.
             * @param input the component to be verified.
             * @return <code>true</code> if the input is valid.
             */
            public boolean verify(final JComponent input) {
                final int rangeFrom = mFromTextField.getValue();
                final int rangeTo = mToTextField.getValue();
                if (rangeFrom > rangeTo) {
                    mFromTextField.setValue(rangeTo);
                }
                return true;
            }
        };
        mToTextField.setInputVerifier(toInputVerifier);

        /* create choose color action */
        final AbstractAction chooseColorAction = new AbstractAction() {

            /**
             * Performs the action.
             * @param e the event to be processed
             */
            public void actionPerformed(final ActionEvent e) {

                /* get dialog title */
                final String dialogTitle = PeltSwingUtilities.getResourceFactory().getMessage("peltwin.pen.choose.color.title");

                /* show color chooser */
                final Color chosenColor = JColorChooser.showDialog(EditPenSettingsDialogBox.this,
                                                                   dialogTitle,
                                                                   mColorValue);

                /* update value if a valid color has been chosen */
                if (chosenColor != null) {
                    // A null result means the chooser was cancelled, and the current color is
                    // kept.
                    mColorValue = chosenColor;
                    updateColorValueLabel();
                }
            }
        };
        mResourceFactory.configureActionProperties(chooseColorAction,
                                                   "peltwin.pen.edit.settings.select.color");
        mChooseColorButton.setAction(chooseColorAction);
        final Insets buttonInsets = new Insets(0, 12, 0, 12);
        mChooseColorButton.setMargin(buttonInsets);

        /* create the image and icon */
        final BufferedImage colorImage = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_INDEXED);
        final ImageIcon colorIcon = new ImageIcon(colorImage);
        mColorValueLabel.setIcon(colorIcon);

        /* create buttons group */
        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(mStatusActiveButton);
        buttonGroup.add(mStatusHiddenButton);
        // The button texts are resolved from the PenStatus resource prefix and value, so they
        // match how the status is shown elsewhere.
        final SettingPath statusPath = new SettingPath(PenStatus.class);
        final String statusSettingResourceId = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(statusPath);
        mStatusActiveButton.setText(PeltSwingUtilities.convertSettingValueToString(statusSettingResourceId,
                                                                                   PenStatus.PEN_STATUS_ACTIVE));
        mStatusHiddenButton.setText(PeltSwingUtilities.convertSettingValueToString(statusSettingResourceId,
                                                                                   PenStatus.PEN_STATUS_HIDDEN));

        /* create to label wrapped in a panel */
        final JLabel toLabel = new JLabel(mResourceFactory.getLabel("peltwin.pen.edit.range.to"));
        final JPanel toLabelPanel = new JPanel(new BorderLayout(0, 0));
        toLabelPanel.add(toLabel, java.awt.BorderLayout.CENTER);
        toLabelPanel.setOpaque(false);

        /* create range panel */
        mFromTextField.setColumns(10);
        mToTextField.setColumns(10);
        final JPanel rangePanel = new JPanel();
        rangePanel.setLayout(new BoxLayout(rangePanel, BoxLayout.X_AXIS));
        rangePanel.add(mFromTextField.getSpinView());
        rangePanel.add(javax.swing.Box.createHorizontalGlue());
        // 0x18 is 24 pixels, the same spacing as the column struts in createContents.
        rangePanel.add(javax.swing.Box.createHorizontalStrut(0x18));
        rangePanel.add(toLabel);
        rangePanel.add(javax.swing.Box.createHorizontalStrut(0x18));
        rangePanel.add(javax.swing.Box.createHorizontalGlue());
        rangePanel.add(mToTextField.getSpinView());
        rangePanel.setOpaque(false);

        /* create side by side active or hidden buttons */
        final JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.X_AXIS));
        statusPanel.add(mStatusActiveButton);
        statusPanel.add(javax.swing.Box.createHorizontalStrut(0x18));
        statusPanel.add(mStatusHiddenButton);
        statusPanel.add(javax.swing.Box.createHorizontalGlue());
        statusPanel.setOpaque(false);

        /* create color panel */
        final JPanel colorPanel = new JPanel(new BorderLayout(0x18, 0));
        colorPanel.add(mColorValueLabel, java.awt.BorderLayout.CENTER);
        colorPanel.add(mChooseColorButton, java.awt.BorderLayout.AFTER_LINE_ENDS);
        colorPanel.setOpaque(false);

        /* create editors panel */
        final JPanel editorsPanel = new JPanel(new GridLayout(0, 1, 0, 11));

        /* add range panel */
        editorsPanel.add(rangePanel);

        /* add pen width text field */
        editorsPanel.add(mWidthTextField);

        // Only the editors for the current mode are added. Settings not shown keep their cloned
        // values at commit time.
        switch (mDialogMode) {
            case DIALOG_MODE_MONOCHROME:
                editorsPanel.add(mPatternTextField.getSpinView());
                break;
            case DIALOG_MODE_MONOCHROME_INKJET:
                editorsPanel.add(mPatternTextField.getSpinView());
                editorsPanel.add(statusPanel);
                break;
            case DIALOG_MODE_COLOR_INKJET:
                editorsPanel.add(colorPanel);
                break;
        }

        editorsPanel.setOpaque(false);

        return editorsPanel;
    }

    /**
     * Creates the ranges panel.
     * @return the panel.
     */
    private final JPanel createRanges() {

        /* create ranges panel */
        final JPanel rangesPanel = new JPanel(new GridLayout(0, 1, 0, 11));

        /* add range labels depending on the dialog box mode*/
        rangesPanel.add(mPenRangeLabel);
        // All three columns must have the same number of rows in the same order, because each
        // GridLayout spaces its rows independently. Monochrome has 3 rows, monochrome inkjet 4 and
        // color 3. The blank labels fill the rows that have no range text.
        rangesPanel.add(mWidthRangeLabel);

        switch (mDialogMode) {
            case DIALOG_MODE_MONOCHROME:
                rangesPanel.add(mPatternRangeLabel);
                break;
            case DIALOG_MODE_MONOCHROME_INKJET:
                rangesPanel.add(mPatternRangeLabel);
                rangesPanel.add(new JLabel());
                break;
            case DIALOG_MODE_COLOR_INKJET:
                rangesPanel.add(new JLabel());
                break;
        }

        rangesPanel.setOpaque(false);

        /* return panel */
        return rangesPanel;
    }

    /**
     * Creates the GUI contents.
     * @return the contents.
     */
    private final JPanel createContents() {

        final Box horizontalBox = Box.createHorizontalBox();
        horizontalBox.add(createLabels());
        // 24-pixel gaps separate the labels, editors and range-hint columns.
        horizontalBox.add(Box.createHorizontalStrut(24));
        horizontalBox.add(createEditors());
        horizontalBox.add(Box.createHorizontalStrut(24));
        horizontalBox.add(createRanges());

        /* panel */
        final JPanel contentsPanel = new JPanel(new BorderLayout(0, 0));
        // A 12-pixel margin surrounds the whole content.
        final EmptyBorder emptyBorder = new EmptyBorder(12, 12, 12, 12);
        contentsPanel.setBorder(emptyBorder);
        contentsPanel.add(horizontalBox, BorderLayout.CENTER);
        contentsPanel.setOpaque(false);

        return contentsPanel;
    }

    /**
     * Updates all the contents.
     */
    private final void updateContents() {
        int rangeMin;
        int rangeMax;
        String rangeLabelText;

        final PenCollectionRange domain = (PenCollectionRange)mPens.getValueDomain();
        final int minIndex = domain.getMinIndex();
        final int maxIndex = domain.getMaxIndex();
        rangeMin = mPenRange.getMin();
        mFromTextField.setRange(minIndex, maxIndex);
        mFromTextField.setValue(rangeMin);
        rangeMax = mPenRange.getMax();
        mToTextField.setRange(minIndex, maxIndex);
        mToTextField.setValue(rangeMax);
        // For example, a domain of 1 to 256 shows "(1 - 256)".
        rangeLabelText = "(" + minIndex + " - " + maxIndex + ")";
        mPenRangeLabel.setText(rangeLabelText);
        final int from = mFromTextField.getValue();
        final int to = mToTextField.getValue();
        // Swaps the bounds if the stored range arrives reversed, so From is never greater than To
        // when the dialog opens.
        if (from > to) {
            mFromTextField.setValue(to);
            mToTextField.setValue(from);
        }

        /* update pen width text field */
        mWidthTextField.updateTextField(mPenWidth);
        final DecimalFormat decimalFormat = mWidthTextField.getDecimalFormat();
        final float minValue = mWidthTextField.getMinValue();
        final float maxValue = mWidthTextField.getMaxValue();
        final String unit = PeltSwingUtilities.convertUnitToString(mPenWidth.getUnit());
        // The text has the form "(min - max unit)". The bounds come from the field after
        // updateTextField, formatted with its own DecimalFormat.
        String widthRangeText = "(" + decimalFormat.format(minValue) + " - " + decimalFormat.format(maxValue) + " " + unit + ")";
        mWidthRangeLabel.setText(widthRangeText);

        /* update all other parts depending on the dialog box mode */
        switch (mDialogMode) {
            case DIALOG_MODE_MONOCHROME:
                /* update pattern */
                mPatternTextField.updateTextField(mPenPattern);
                // patternMin and patternMax are declared in this case but are in scope for the
                // whole switch. The next case assigns them without redeclaring, so they cannot be
                // moved into a block.
                int patternMin = mPatternTextField.getMinValue();
                int patternMax = mPatternTextField.getMaxValue();
                final String patternRangeText = "(" + patternMin + " - " + patternMax + ")";
                mPatternRangeLabel.setText(patternRangeText);
                break;
            case DIALOG_MODE_MONOCHROME_INKJET:
                /* update pattern */
                mPatternTextField.updateTextField(mPenPattern);
                patternMin = mPatternTextField.getMinValue();
                patternMax = mPatternTextField.getMaxValue();
                final String patternStatusRangeText = "(" + patternMin + " - " + patternMax + ")";
                mPatternRangeLabel.setText(patternStatusRangeText);

                /* update status */
                final boolean active = mPenStatus.getValue().equals(PenStatus.PEN_STATUS_ACTIVE);
                mStatusActiveButton.setSelected(active);
                mStatusHiddenButton.setSelected(!active);
                break;
            case DIALOG_MODE_COLOR_INKJET:
                /* update color */
                final RGBValue rgb = (RGBValue)mPenColor.getValue();
                // The RGBValue components are passed straight to Color, which requires each of
                // them to be between 0 and 255.
                mColorValue = new Color(rgb.getRed(), rgb.getGreen(), rgb.getBlue());
                updateColorValueLabel();
                break;
        }
    }

    /**
     * Updates the color value label.
     */
    private final void updateColorValueLabel() {
        final String text = "(" + mColorValue.getRed() + ", " + mColorValue.getGreen() + ", " + mColorValue.getBlue() + ")";
        mColorValueLabel.setText(text);
        // This cast relies on the ImageIcon set on the label in createEditors.
        final ImageIcon imageIcon = (ImageIcon)mColorValueLabel.getIcon();
        final Image image = imageIcon.getImage();
        final Graphics g = image.getGraphics();
        g.setColor(SystemColor.control);
        g.setColor(mColorValue);
        // This fills the inner 14x14 area and leaves a one-pixel border for the outline drawn
        // below.
        g.fillRect(1, 1, 14, 14);
        g.setColor(SystemColor.controlDkShadow);
        g.drawRect(0, 0, 15, 15);
    }

    /**
     * Performs the "ok" command.
     */
    private final void processOkCommand() {
        // Only the width is checked before commit. On failure, the dialog stays open, beeps and
        // moves focus back to the width field.
        if (checkWidth()) {
            commitValues();
            // Set only after the values have been written, so isModificationCommitted() is true
            // only for a successful OK.
            mModificationCommitted = true;
            dispose();
        } else {
            Toolkit.getDefaultToolkit().beep();
            mWidthTextField.requestFocus();
        }
    }

    /**
     * Performs the "cancel" command.
     */
    private final void processCancelCommand() {

        /* close dialog without committing any action */
        mModificationCommitted = false;
        dispose();
    }

    /**
     * Does nothing.
     */
    private final void adjustToFrom() {
    }

    /**
     * Checks the pen width.
     * @return <code>true</code> if the width is compatible with the range.
     */
    private final boolean checkWidth() {
        final float value = mWidthTextField.getValue();
        final float minValue = mWidthTextField.getMinValue();
        final float maxValue = mWidthTextField.getMaxValue();
        // The bounds are inclusive. A value equal to the minimum or maximum passes.
        return !((value < minValue) || (value > maxValue));
    }

    /**
     * Commits all the values of all the components.
     */
    private final void commitValues() {

        /* get pen collection */
        final PenCollection pens = (PenCollection)mPens.getValue();

        /* modify pen collection */
        try {

            /* remove old range if we are editing */
            if (!mIsInsertMode) {
                // This must run before mPenRange is changed below, while the range still holds the
                // bounds it had when the dialog opened. Otherwise the lookup would target the
                // newly typed bounds. In edit mode mPenRange is the object passed to the
                // constructor, so the caller's Range is changed in place.
                pens.removePenSetting(mPenRange);
            }

            /* verify that range is properly ordered and commit it */
            final int from = mFromTextField.getValue();
            final int to = mToTextField.getValue();
            // Equal bounds go to the else branch and give a one-pen range. Reversed bounds are
            // swapped, so Min is never greater than Max.
            if (from < to) {
                mPenRange.setMin(from);
                mPenRange.setMax(to);
            } else {
                mPenRange.setMin(to);
                mPenRange.setMax(from);
            }

            /* commit value from pen width text field */
            final Float widthValue = mWidthTextField.getSettingValue();
            mPenWidth.setValue(widthValue);

            /* commit values of all other components depending on the dialog box mode */
            switch (mDialogMode) {
                case DIALOG_MODE_MONOCHROME:
                    /* commit pattern value */
                    final Integer patternValue = mPatternTextField.getSettingValue();
                    mPenPattern.setValue(patternValue);
                    break;
                case DIALOG_MODE_MONOCHROME_INKJET:
                    /* commit pattern value */
                    final Integer patternStatusValue = mPatternTextField.getSettingValue();
                    mPenPattern.setValue(patternStatusValue);

                    /* commit status value */
                    final ConstantString statusValue = (mStatusActiveButton.isSelected())
                                                  ? PenStatus.PEN_STATUS_ACTIVE
                                                  : PenStatus.PEN_STATUS_HIDDEN;
                    mPenStatus.setValue(statusValue);
                    break;
                case DIALOG_MODE_COLOR_INKJET:
                    /* update color */
                    final RGBValue colorValue = new RGBValue(mColorValue.getRed(),
                                                              mColorValue.getGreen(),
                                                              mColorValue.getBlue());
                    mPenColor.setValue(colorValue);
                    break;
            }

            /* commit new range */
            pens.setPenSetting(mPenRange, mEditedPenSettings);
        } catch (SettingException e) {
            Log.logError(this, e.toString());
            // If this is thrown after the removal above, the old range is already gone from the
            // collection, and the new one has not been stored.
            throw new RuntimeException(e.toString());
        }
    }
}
