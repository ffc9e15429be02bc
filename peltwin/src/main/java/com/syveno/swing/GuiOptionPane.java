package com.syveno.swing;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 *   A customized JOptionPane.
 *
 *   This specifically treats the word as the fundamental break unit, and
 *   automatically wrapping lines at a maximum character length.
 */
public class GuiOptionPane extends JOptionPane {

    /**
     * The look and feel breaks String messages longer than this at spaces into several lines. A
     * 150-character sentence becomes about three lines.
     */
    private static final int MAX_CHARACTERS_PER_LINE_COUNT = 60;

    /**

     *   Construct a new instance.
     */
    public GuiOptionPane() {
        super();
    }

    /**

     *   Construct a new instance.
     *
     *   @param  message passed to JOptionPane constructor
     */
    public GuiOptionPane(final Object message) {
        super(message);
    }

    /**

     *   Construct a new instance.
     *
     *   @param  message passed to JOptionPane constructor
     *   @param  messageType passed to JOptionPane constructor
     */
    public GuiOptionPane(final Object message, final int messageType) {
        super(message, messageType);
    }

    /**

     *   Construct a new instance.
     *
     *   @param  message passed to JOptionPane constructor
     *   @param  messageType passed to JOptionPane constructor
     *   @param  optionType passed to JOptionPane constructor
     */
    public GuiOptionPane(final Object message, final int messageType, final int optionType) {
        super(message, messageType, optionType);
    }

    /**

     *   Construct a new instance.
     *
     *   @param  message passed to JOptionPane constructor
     *   @param  messageType passed to JOptionPane constructor
     *   @param  optionType passed to JOptionPane constructor
     *   @param  icon passed to JOptionPane constructor
     */
    public GuiOptionPane(final Object message, final int messageType, final int optionType, final Icon icon) {
        super(message, messageType, optionType, icon);
    }

    /**

     *   Construct a new instance.
     *
     *   @param  message passed to JOptionPane constructor
     *   @param  messageType passed to JOptionPane constructor
     *   @param  optionType passed to JOptionPane constructor
     *   @param  icon passed to JOptionPane constructor
     *   @param  options passed to JOptionPane constructor
     */
    public GuiOptionPane(final Object message, final int messageType, final int optionType, final Icon icon,
            final Object[] options) {
        super(message, messageType, optionType, icon, options);
    }

    /**

     *   Construct a new instance.
     *
     *   @param  message passed to JOptionPane constructor
     *   @param  messageType passed to JOptionPane constructor
     *   @param  optionType passed to JOptionPane constructor
     *   @param  icon passed to JOptionPane constructor
     *   @param  options passed to JOptionPane constructor
     *   @param  initialValue passed to JOptionPane constructor
     */
    public GuiOptionPane(final Object message, final int messageType, final int optionType, final Icon icon,
            final Object[] options, final Object initialValue) {
        super(message, messageType, optionType, icon, options, initialValue);
    }

    /**

     *   Get the maximum characters per line.
     *
     *   @return the maximum characters per line.
     */
    @Override
    public int getMaxCharactersPerLineCount() {
        return MAX_CHARACTERS_PER_LINE_COUNT;
    }
}
