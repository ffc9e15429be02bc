package com.syveno.job_module.lu;

import com.syveno.job_module.IBannerDocument;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.stream.IFileStream;

import java.io.File;
import java.util.Hashtable;

/**
 * This class specifies a BannerDocument
 */
public class BannerDocument extends Document implements IBannerDocument {

    /**
     * Clones the <code>BannerDocument</code> object, including its attributes,
     * file stream and settings.
     *
     * @return Object the clone
     */
    public Object clone() {
        // The cast result comes from Document.clone. Each field below then gets its own copy, so
        // the original and the clone share no hashtable, stream or settings.
        Document clone = (Document) super.clone();
        clone.mAttributesList = (Hashtable) mAttributesList.clone();
        if (mFileStream != null) {
            clone.mFileStream = (IFileStream) mFileStream.clone();
        } else {
            clone.mFileStream = null;
        }
        clone.mDelta = (SettingSet) mDelta.clone();
        return clone;
    }

    /**
     * Disposes the file stream, but only if its source file still exists.
     */
    public void dispose() {
        if (mFileStream != null) {
            // The stream is disposed only while the file named by getOrigRef still exists;
            // otherwise it is left untouched.
            if (new File(mFileStream.getOrigRef()).exists()) {
                mFileStream.dispose();
            }
        }
    }
}
