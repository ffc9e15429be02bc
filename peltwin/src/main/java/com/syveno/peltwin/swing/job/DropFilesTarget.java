/*
 * Lets files be dropped onto a component and added to a PeltJob. The DropTarget accepts only link
 * actions and is active only while a job is set. A drag or drop is accepted only when it carries a
 * file list, a job is set, and no window owned by the component's window is showing. On a drop,
 * directories are removed, the remaining files go to an AddFilesSession shown in a modal progress
 * dialog, and action listeners are notified after that dialog closes.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.swing.AddFilesSession;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

public class DropFilesTarget implements DropTargetListener {

    private DropTarget mDropTarget;
    private PeltJob mJob;
    private Component mComponent;
    private EventListenerList mListenerList;

    public DropFilesTarget(Component comp) {
        this(comp, null);
    }

    public DropFilesTarget(Component comp, PeltJob peltJob) {
        mComponent = comp;
        mJob = peltJob;
        mListenerList = new EventListenerList();

        // The target starts active only when a job is given.
        mDropTarget = new DropTarget(comp, DnDConstants.ACTION_LINK, this, peltJob != null);
    }

    public void setTarget(PeltJob peltJob) {
        // Set the new job as the target
        if (peltJob != null) {
            mJob = peltJob;

            // A null job goes to removeTarget, which clears the job and deactivates the drop
            // target.
            mDropTarget.setActive(true);
        }
        // No job to drop files on...
        else {
            removeTarget();
        }
    }

    public PeltJob getTarget() {
        return mJob;
    }

    public void removeTarget() {
        mJob = null;
        mDropTarget.setActive(false);
    }

    public boolean hasTarget() {
        return mJob != null;
    }

    public void addActionListener(ActionListener listener) {
        mListenerList.add(ActionListener.class, listener);
    }

    public void removeActionListener(ActionListener listener) {
        mListenerList.remove(ActionListener.class, listener);
    }

    public void dragEnter(DropTargetDragEvent e) {
        acceptOrRejectDrag(e);
    }

    public void dragExit(DropTargetEvent e) {
    }

    public void dragOver(DropTargetDragEvent e) {
        acceptOrRejectDrag(e);
    }

    public void drop(DropTargetDropEvent e) {
        if (acceptOrRejectDrop(e)) {
            // Convert the Transferable object to a List
            final Transferable t = e.getTransferable();

            try {
                List fileList = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
                // The files are copied into a LinkedList so that directories can be removed from a
                // list this code owns.
                List files = new LinkedList(fileList);

                // Remove any directories that may have been sent
                final Iterator iter = files.iterator();
                while (iter.hasNext()) {
                    final File file = (File) iter.next();

                    if (file.isDirectory()) {
                        iter.remove();
                    }
                }
                // A drop that held only directories still reaches addFiles, with an empty list.
                addFiles(files);
                e.dropComplete(true);
            } catch (UnsupportedFlavorException | IOException ex) {
                // When the data cannot be read, the drop is reported as failed and no files are
                // added.
                e.dropComplete(false);
            }
        }
    }

    public void dropActionChanged(DropTargetDragEvent e) {
        acceptOrRejectDrag(e);
    }

    protected void fireDropCompletedEvent() {
        // The event's source is the drop component, and it has no action command.
        ActionEvent event = new ActionEvent(mComponent, ActionEvent.ACTION_PERFORMED, null);
        final ActionListener[] listeners = mListenerList.getListeners(ActionListener.class);

        for (int i = 0; i < listeners.length; i++) {
            listeners[i].actionPerformed(event);
        }
    }

    private final boolean acceptOrRejectDrag(DropTargetDragEvent e) {
        // Accepting needs all three conditions: a file list, a current job, and no open window
        // owned by this component's window.
        boolean isDragAcceptable = (e.isDataFlavorSupported(DataFlavor.javaFileListFlavor) && hasTarget() && !isOwnedWindowShowing());

        if (isDragAcceptable) {
            e.acceptDrag(DnDConstants.ACTION_LINK);
        } else {
            e.rejectDrag();
        }
        return isDragAcceptable;
    }

    private final boolean acceptOrRejectDrop(DropTargetDropEvent e) {
        boolean isDropAcceptable = (e.isDataFlavorSupported(DataFlavor.javaFileListFlavor) && hasTarget() && !isOwnedWindowShowing());

        if (isDropAcceptable) {
            e.acceptDrop(DnDConstants.ACTION_LINK);
        } else {
            e.rejectDrop();
        }
        return isDropAcceptable;
    }

    private final void addFiles(List files) {
        // The component's window ancestor must be a Frame, or this cast throws.
        final Frame owner = (Frame) SwingUtilities.getWindowAncestor(mComponent);
        final AddFilesSession session = new AddFilesSession(files, mJob);
        final AddFilesProgressDialogBox dialog = new AddFilesProgressDialogBox(owner, session);

        dialog.setModal(true);
        dialog.setResizable(false);

        dialog.pack();
        dialog.centerInScreen();

        // The dialog opens later on the event thread, so drop() can return and call dropComplete
        // first. Because the dialog is modal, setVisible blocks until it closes, and only then are
        // the listeners notified.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.setVisible(true);
                fireDropCompletedEvent();
            }
        });
    }

    private final boolean isOwnedWindowShowing() {
        boolean windowShowing = false;
        // The component must be inside a window, since the ancestor is dereferenced directly.
        final Window[] owners = SwingUtilities.getWindowAncestor(mComponent).getOwnedWindows();

        for (int i = 0; i < owners.length && !windowShowing; i++) {
            windowShowing = owners[i].isShowing();
        }
        return windowShowing;
    }
}
