package com.syveno.framework.storage.lu;

import com.syveno.framework.storage.IStorage;
import com.syveno.framework.storage.IStorageEntry;
import com.syveno.framework.storage.RestoreException;
import com.syveno.framework.storage.StorageEntryException;
import com.syveno.framework.storage.StorageException;
import com.syveno.framework.storage.StoreException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Implementation zip based container
 */

public class ZipStorageEntity extends AStorageEntity {
  /**
   * Zip file name
   */
  private String mZipFileName = null;
  /**
   * Zip file extension
   */
  private final static String ZIP_EXT = ".zip";
  
  /**
   * Constructor
   */
  protected ZipStorageEntity() {
    super(IStorage.ZIP_STORAGE);
  }
  
  /**
   * Create an object implementing the IStorageEntry interface and enable to
   * handle in the container the entry.
   * @param entry name
   * @return entry
   * @throws StorageEntryException
   */
  public final IStorageEntry createStorageEntry(String path) throws StorageEntryException {
    ZipStorageEntry entryZip = new ZipStorageEntry(path);
    if (entryZip == null)
      throw new StorageEntryException("storage.exc.entry_cannot_create");
    return entryZip;
  }
  
 
 /**
  * Remove an entry from the container by rewriting the zip file without it.
  * @param entry name
  * @throws StorageEntryException
  */
  public final void removeStorageEntry(String entryName) throws com.syveno.framework.storage.StorageEntryException {
    // The archive is rewritten in full: the current file is renamed to its tmp_ name, then every
    // entry except the named one is copied into a new file at the original path.
    FileOutputStream fos = null;
    ZipOutputStream zos = null;
    InputStream is = null;
    ZipFile zf = null;
    boolean error = false;
    
    //rename current zip file
    String tmpZipName = this.getFullTmpZipFileName();
    String zipName = this.getFullZipFileName();
    // The rename has to come before the FileOutputStream below, because opening that stream
    // creates or truncates the file at zipName. If no archive exists yet, the rename returns false
    // and this method throws.
    if (this.renameZipFile(zipName, tmpZipName) == false)
      throw new StorageEntryException("storage.exc.entry_not_writable");
    
    ZipStorageEntry zse = null;
    try {
      zse = (ZipStorageEntry)this.createEntry(entryName);
    } catch (StorageEntryException exc) {
      throw new StorageEntryException(exc.getMessage());
    }
    
    try {
      fos = new FileOutputStream(zipName);    
      zos = new ZipOutputStream(fos);
      zos.setMethod(ZipOutputStream.DEFLATED);
      
      zf = null;
      ZipEntry entryToCopy = null;
      ZipEntry newEntry = null;
      byte[] readBuffer = new byte[1024];
      int bytesIn = 0;
      
      //get all entries fromt the old zip and copy them into the new one
      zf = new ZipFile(tmpZipName);
      // Entries are copied in archive order, and copies of the source ZipEntry objects are passed
      // on, so their metadata is carried into the new archive.
      Enumeration e = zf.entries();
      while (e.hasMoreElements()) {
        entryToCopy = (ZipEntry)e.nextElement();
        //check if the current entry is not the one to remove
        if (zse.equals(entryToCopy) == false) {
          is = zf.getInputStream(entryToCopy);
          newEntry = new ZipEntry(entryToCopy);
          newEntry.setCompressedSize(-1);
          zos.putNextEntry(newEntry);
          
          //copy all the bytes
          while((bytesIn = is.read(readBuffer)) != -1) {
            zos.write(readBuffer, 0, bytesIn);
          }
        }
      }
    } catch (IOException exc) {
      // On success the tmp_ copy stays on disk. The next renameZipFile into that name deletes it
      // first.
      error = true;
    }
    
    //close files
    if (is != null) {
      try {
        is.close();
      } catch (IOException exc) { }
    }
    
    if (zf != null) {
      try {
        zf.close();
      } catch (IOException exc) { }
    }
    
    // Closing the ZipOutputStream writes the central directory and also closes fos. fos is closed
    // on its own only if the zip stream was never created.
    if (zos != null) {
      try {
        zos.close();
      } catch (IOException exc) { }
    } else {
      if (fos != null) {
        try {
          fos.close();      
        } catch (IOException exc) { }
      }
    }
      
    // The restore renames the tmp_ copy back over the partly written file. A failed restore is
    // swallowed, so the caller always gets entry_not_writable.
    if (error == true) {
      try {
        this.restoreAfterException(entryName);
      } catch (StorageException exc) { }
      
      //case of error
      throw new StorageEntryException("storage.exc.entry_not_writable");
    }
  }
  
  
  /**
   * Function which is able to open a session to store something in the container.
   * @param entry name
   * @return out stream
   * @throws StoreException
   */
  public final OutputStream openStorageSession(String entryPath) throws com.syveno.framework.storage.StoreException {
    // This is the same rewrite as removeStorageEntry, but the archive may not exist yet. An
    // existing entry with the same name is dropped and rewritten last. The returned stream is left
    // open inside the new entry. closeSession does nothing, so only closing this stream finishes
    // the archive.
    FileOutputStream fos = null;
    ZipOutputStream zos = null;
    InputStream is = null;
    ZipFile zf = null;
    boolean error = false;
    
    //rename current zip file
    String tmpZipName = this.getFullTmpZipFileName();
    String zipName = this.getFullZipFileName();
    
    //if the zip file does not exist, it can be created directly
    boolean oldZipExists = this.isZipFileExist(zipName);
    // The rename happens only when the archive exists, since renameZipFile returns false for a
    // missing file and that would abort.
    if (oldZipExists == true) {
      if (this.renameZipFile(zipName, tmpZipName) == false)
        throw new StoreException("storage.exc.tmp_preparation");
    }
    
    ZipStorageEntry zse = null;
    try {
      zse = (ZipStorageEntry)this.createEntry(entryPath);
    } catch (StorageEntryException exc) {
      throw new StoreException(exc.getMessage());
    }
    
    try {
      fos = new FileOutputStream(zipName);
      zos = new ZipOutputStream(fos);
      zos.setMethod(ZipOutputStream.DEFLATED);
      
      zf = null;
      ZipEntry entryToCopy = null;
      ZipEntry newEntry = null;
      byte[] readBuffer = new byte[1024];
      int bytesIn = 0;
      
      if (oldZipExists == true) {
        //get all entries fromt the old zip and copy them into the new one
        zf = new ZipFile(tmpZipName);
        Enumeration e = zf.entries();
        while (e.hasMoreElements()) {
          entryToCopy = (ZipEntry)e.nextElement();
          //check if the current entry is not the one to write
          if (zse.equals(entryToCopy) == false) {
            is = zf.getInputStream(entryToCopy);
            newEntry = new ZipEntry(entryToCopy);
            newEntry.setCompressedSize(-1);
            zos.putNextEntry(newEntry);
            
            //copy all the bytes
            while((bytesIn = is.read(readBuffer)) != -1) {
              zos.write(readBuffer, 0, bytesIn);
            }
          }
        }
      }
      
      // The source archive is closed here because the caller keeps only the ZipOutputStream.
      if (zf != null) {
        try {
          zf.close();
        } catch (IOException exc) { }
      }
      
      if (is != null) {
        try {
          is.close();
        } catch (IOException exc) { }
      }
      
      //open the current entry to enable write on it
      zos.putNextEntry(zse);
    } catch (IOException exc) {
      //close open file
      if (zf != null) {
        try {
          zf.close();
        } catch (IOException exc2) { }
      }
      
      if (is != null) {
        try {
          is.close();
        } catch (IOException exc2) { }
      }
      
      if (zos != null) {
        try {
          zos.close();
        } catch (IOException exc2) { }
      } else {
        if (fos != null) {
          try {
            fos.close();
          } catch (IOException exc2) { }
        }
      }
      error = true;
    }
    
    // If there was no old archive, there is no tmp_ file. renameZipFile then just deletes the
    // partial zip and returns false, and that failure is swallowed.
    if (error == true) {
      try {
        this.restoreAfterException(entryPath);
      } catch (StorageException exc) { }
      //case of error
      throw new StoreException("storage.exc.entry_not_writable");
    }
    return zos;
  }
  
  /**
   * Function which is able to open a session to retrieve something in the container.
   * @param entry name
   * @return in stream
   * @throws RestoreException
   */
  public final java.io.InputStream openRestorationSession(String entryPath) throws com.syveno.framework.storage.RestoreException {
    // The search reads the archive sequentially from the start, and the first entry whose name
    // matches wins. The returned stream reads only that entry's data and must be closed by the
    // caller.
    FileInputStream fis = null;
    ZipInputStream zis = null;
    ZipStorageEntry zse = null;
    
    try {
      zse = (ZipStorageEntry)this.createEntry(entryPath);
    } catch (StorageEntryException exc) {
      throw new RestoreException(exc.getMessage());
    }
    
    try {
      fis = new FileInputStream(this.getFullZipFileName());
      zis = new ZipInputStream(fis);
      
      //try to access to the good entry
      ZipEntry ce = null;
      do {
        ce = zis.getNextEntry();
        if (ce == null)
          break;
      } while (zse.equals(ce) == false);
      
      // This RestoreException is not an IOException, so it bypasses the catch below.
      if (ce == null) {
        //close files
        if (zis != null)
          zis.close();
        
        //no more entry
        throw new RestoreException("storage.exc.entry_not_found");
      }
    } catch (IOException exc) {
      //case of error
      if (zis != null) {
        try {
          zis.close();
        } catch (IOException exc2) { }
      } else {
        if (fis != null) {
          try {
            fis.close();
          } catch (IOException exc2) { }
        }
      }
      throw new RestoreException("storage.exc.entry_not_found");
    }
    return zis;
  }
  
  /**
   * Both int arguments are ignored, and the whole entry is returned.
   */
  public InputStream openRestorationSession(String entryName, int arg0, int arg1) throws RestoreException {
    //do not support exact mode
    return this.openRestorationSession(entryName);
  }
  
  /**
   * Function which is able to close a session to read or write something to an entry. This
   * function has to be called after that a call on the two previous ones was done.
   * @param name stream
   * @throws StorageException
   */
  public final void closeSession(String entryName) throws StorageException {
    //nothing to close here
  }
  
  /**
   * Method enabling to set the container name
   */
  public final void setZipFileName(String zipFileName) {
    // ".zip" is always appended: "archive" gives "archive.zip", while "archive.zip" gives
    // "archive.zip.zip".
    this.mZipFileName = new StringBuffer().append(zipFileName).append(ZipStorageEntity.ZIP_EXT).toString();
  }
  
  /**
   * Method enabling to initialize the zip container
   * @param args
   */
  
  public final void init(Object[] args) {
    // Anything other than exactly one String argument leaves the file name unchanged.
    if ((args.length == 1) &&
        (args[0] instanceof String))
      this.setZipFileName((String)args[0]);
  }
  /**
   * Return the full zip file name
   * @return full zip file name
   */
  private final String getFullZipFileName() {
    // Example: default path "/data" with "archive.zip" gives "/data/archive.zip" when the
    // separator is "/".
    return new StringBuffer().append(this.getDefaultPath()).append(java.io.File.separator).append(this.mZipFileName).toString();
  }
  
  /**
   * Return the full tmp zip file name
   * @return full tmp zip file name
   */
  private final String getFullTmpZipFileName() {
    // Example: "/data/tmp_archive.zip". This keeps the temporary file in the same directory as the
    // archive.
    return new StringBuffer().append(this.getDefaultPath()).append(java.io.File.separator).append("tmp_").append(this.mZipFileName).toString();
  }
  
  /**
   * Internal function able to rename a zip file name
   * @param oldName
   * @param newName
   * @return true if the operation was a success
   */
  private final boolean renameZipFile(String oldName, String newName) {
    // An existing target is deleted first, because File.renameTo may fail when the target exists.
    // The method returns false if the source is missing, the rename fails or a SecurityException
    // occurs.
    boolean ret = false;
    File oldFile = new File(oldName);
    File newFile = new File(newName);
    
    if ((oldFile != null) && (newFile != null)) {
      try {
        //delete the tmp file if it exists
        if (newFile.exists() == true)
          newFile.delete();
      } catch (SecurityException exc) { }
      
      try {
        //rename the current zip file
        if (oldFile.exists() == true)
          ret = oldFile.renameTo(newFile);
      } catch (SecurityException exc) { }
    }
    return ret;
  }
  
  /**
   * Restore the situation before an exception occurred
   * @param entry name
   * @throws StorageException
   */
  public final void restoreAfterException(String entryPath) throws com.syveno.framework.storage.StorageException {
    // renameZipFile deletes the main file before renaming. If the tmp_ file is absent, the main
    // file is still removed and this throws.
    if (this.renameZipFile(this.getFullTmpZipFileName(), this.getFullZipFileName()) == false)
      throw new StorageException("storage.exc.restore_old_situation");
  }
  
  /**
   * Internal function able to check if a file exist or not
   * @param file name
   * @return true if the file exists
   */
  private final boolean isZipFileExist(String zipName) {
    // A SecurityException is treated as the file being absent.
    File zipFile = new File(zipName);
    if (zipFile == null)
      return false;
    
    try {
      if (zipFile.exists() == true)
        return true;
    } catch (SecurityException exc) { }
    return false;
  }
  
	@Override
	public long getEntrySize(String path) {
		throw new RuntimeException();
	}
	@Override
	public boolean isEntryExist(String path) {
		throw new RuntimeException();
	}
	@Override
	protected IStorageEntry getEntry(String path) throws StorageEntryException {
		throw new RuntimeException();
	}
	@Override
	protected final Hashtable getEntriesAsMap(String path) {
		throw new RuntimeException();
	}

	@Override
	protected final boolean renameStorageEntry(String path, String newPath) {
		throw new RuntimeException();
	}

	@Override
	public void removePath(String path) throws StorageException {
		throw new RuntimeException();

	}
	
	@Override
	public void renamePath(String path, String newPath) throws StorageException {
		throw new RuntimeException();

	}
}
