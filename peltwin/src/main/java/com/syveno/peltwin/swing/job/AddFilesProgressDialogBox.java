/*
 * Shows a progress dialog for an AddFilesSession and lets the user cancel it. When the window
 * opens it hooks up the Cancel button, starts the session and schedules an Updater on a
 * java.util.Timer every 100 ms. The Updater runs on the timer thread but does its work on the
 * event thread through invokeAndWait. There it reads the session status and either refreshes the
 * labels and bar or disposes the dialog. Cancel, from the button or the close box, only asks the
 * session to stop; the dialog goes away once the Updater sees the cancelled status, and
 * WINDOW_CLOSED then stops the timer.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.swing.AddFilesSession;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class AddFilesProgressDialogBox extends GuiDialog implements ActionListener, GeneralResourceDefinition {

  public class Updater extends TimerTask {
    public void run() {
      // Both checked exceptions of invokeAndWait are caught and ignored, so a failed or
      // interrupted poll does not stop the timer and the next tick tries again.
      try {
        // Polls the session state on the event thread and refreshes or closes the dialog
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            // STATUS_RUNNING refreshes the labels. STATUS_DONE and STATUS_CANCELLED close the
            // dialog. STATUS_MAX_DOCUMENTS_REACHED closes it and then reports too many documents.
            // Any other status leaves the dialog unchanged.
            switch (mAddFilesSession.getStatus()) {
              case AddFilesSession.STATUS_RUNNING:
                updateContents();
                break;

              case AddFilesSession.STATUS_DONE:
              case AddFilesSession.STATUS_CANCELLED:
                // Disposing the window raises WINDOW_CLOSED, which cancels the timer, so no
                // further polls run.
                dispose();
                break;

              case AddFilesSession.STATUS_MAX_DOCUMENTS_REACHED:
                dispose();
                // The error is shown only after the dialog is gone, parented to the frame that
                // owned it.
                JobMessages.showErrorTooManyDocuments(getOwner());
                break;
            }
          }
        });
      }
      catch (InvocationTargetException exc) {
      }
      catch (InterruptedException exc) {
      }
    }
  }

  /**
   * One resource factory is looked up from the framework workspace at class load and shared by all
   * instances.
   */
  private static final ResourceFactory sResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());

  private JButton mCancelButton;

  private JProgressBar mProgressBar;

  private JLabel mLoadingFileLabel;

  private JLabel mCountdownLabel;

  private AddFilesSession mAddFilesSession;

  private Updater mUpdater;

  private Timer mTimer;

  public AddFilesProgressDialogBox(Frame owner, AddFilesSession addFilesSession) {
    super(owner);

    mAddFilesSession = addFilesSession;

    mCancelButton = new JButton();
    mUpdater = new Updater();
    mTimer = new Timer();
    // The bar spans 0 to the file count and updateContents sets it to the zero-based index plus
    // one, so with 4 files, index 2 shows 3 of 4 and the last file fills the bar.
    mProgressBar = new JProgressBar(0, addFilesSession.getNumberOfFiles());
    mLoadingFileLabel = new JLabel();
    mCountdownLabel = new JLabel();

    mCancelButton.setText(sResourceFactory.getLabel("general.cancel"));
    addButton(mCancelButton);

    setClientPane(createContents());
    // The close box must not dispose directly; WINDOW_CLOSING is turned into a cancel request
    // instead, and the dialog closes through the Updater.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setTitle(sResourceFactory.getMessage(TITLE_LOADING_FILE_ID));
  }

  public void actionPerformed(ActionEvent e) {
    processCancelCommand();
  }

  protected void processWindowEvent(WindowEvent e) {
    switch (e.getID()) {
      case WindowEvent.WINDOW_OPENED:
        mCancelButton.addActionListener(this);
        // The session starts only once the window is visible; the first poll follows 100 ms later,
        // then every 100 ms.
        mAddFilesSession.start();
        mTimer.schedule(mUpdater, 100, 100);
        break;

      case WindowEvent.WINDOW_CLOSING:
        processCancelCommand();
        break;

      case WindowEvent.WINDOW_CLOSED:
        mCancelButton.removeActionListener(this);
        mTimer.cancel();
        break;
    }
  }

  private final JPanel createContents() {
    JLabel animation = new JLabel();
    // The animation is loaded from the classpath through the class loader.
    animation.setIcon(new ImageIcon(getClass().getClassLoader().getResource(ANIMATION_LOADING_FILE_ID)));

    // The empty second cell keeps the animation to the left half of the row.
    JPanel animationPanel = new JPanel(new GridLayout(1, 2, 0, 0));
    animationPanel.add(animation);
    animationPanel.add(new JPanel());
    animationPanel.setOpaque(false);

    // Zero rows means one column with as many rows as added, spaced 5 pixels apart.
    JPanel messagesPanel = new JPanel(new GridLayout(0, 1, 0, 5));
    messagesPanel.add(mLoadingFileLabel);
    messagesPanel.add(mProgressBar);
    messagesPanel.add(mCountdownLabel);
    messagesPanel.setOpaque(false);

    JPanel basePanel = new JPanel(new BorderLayout(0, 12));
    basePanel.add(animationPanel, BorderLayout.PAGE_START);
    basePanel.add(messagesPanel, BorderLayout.CENTER);
    basePanel.setOpaque(false);
    basePanel.setBorder(new EmptyBorder(0, 12, 0, 12));

    return (basePanel);
  }

  private final void processCancelCommand() {
    mAddFilesSession.cancel();
  }

  private final void updateContents() {
    String bodyMessage;
    String countdownMessage;

    // The index is zero-based, hence the plus one for the bar and the counter.
    int fileIndex = mAddFilesSession.getCurrentFileIndex();

    mProgressBar.setValue(fileIndex + 1);

    Object[] parameters = new Object[] {
        mAddFilesSession.getCurrentFile().getName()
    };

    bodyMessage = sResourceFactory.getFormattedMessage(BODY_LOADING_FILE_ID, parameters);

    mLoadingFileLabel.setText(bodyMessage);

    // The counter text gets the current 1-based position and the bar maximum, that is the total
    // file count.
    parameters = new Object[] {
        String.valueOf(fileIndex + 1),
        String.valueOf(mProgressBar.getMaximum())
    };

    countdownMessage = sResourceFactory.getFormattedMessage(COUNTDOWN_LOADING_FILE_ID, parameters);

    mCountdownLabel.setText(countdownMessage);
  }

  public static String TITLE_LOADING_FILE_ID = "general.title.loading.file";

  public static String BODY_LOADING_FILE_ID = "general.body.loading.file";

  public static String ANIMATION_LOADING_FILE_ID = "file_progress.gif";

  public static String COUNTDOWN_LOADING_FILE_ID = "general.countdown.loading.file";

}
