package com.syveno.framework.storage.lu;

import com.syveno.framework.storage.IStorageEntry;

import java.io.File;

/**
 * The file storage entry: a file of the storage area. Its key is the file's own name.
 */
public class FileStorageEntry extends File implements IStorageEntry {
  /**
   * Constructor
   * @param path path of the entry file
   */
  public FileStorageEntry(String path) {
    super(path);
  }

  public String getKey() {
    return this.getName();
  }
}
