/*
 * Sends print data to a parallel port through javax.comm. Callers first store attributes with
 * setSessionInfo; the "Port" entry names the device. openSession then opens that port and keeps
 * its output stream. sendData writes buffers or whole streams to it, and closeSession or
 * abortSession closes the stream, then the port. The file-info and begin/end-of-file calls only
 * emit debug traces. Debug output is indented to follow nested calls.
 */
package com.syveno.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.ParallelPort;
import javax.comm.PortInUseException;

public class JCX implements IJCG {
	
	/**
	 * Assigned by openConnection and null until then, so sendData and both close methods need a
	 * successful openSession first.
	 */
	ParallelPort OutPort;
	OutputStream Out;
  
  /**
   * Values are cast to String when read, so a non-string value fails in getSessionInfo.
   */
  Hashtable SessionAttributes = new Hashtable();
  
  boolean Debug = false;
  
  int DbgIndent = 0;
  
  /**
   * A line starting with ">" prints, then adds two spaces of indent. A line starting with "<"
   * removes two first, so each matching pair prints at the same column.
   */
  private void debug(String s) {
    String spaces="                                                                                ";
    if (Debug) {
      if (s.startsWith("<"))
        DbgIndent=DbgIndent-2;
      System.out.println(spaces.substring(0,DbgIndent)+s);
      if (s.startsWith(">"))
        DbgIndent=DbgIndent+2;
    }
  }
  
  public void setDebug(boolean flag) {
    Debug = flag;
  }
  
  private void openConnection() throws NoSuchPortException,PortInUseException,IOException,MissingAttributeException {
    debug(">openConnection");
    // Waits up to 2000 ms for any other owner to release the port, and the cast assumes the named
    // port is parallel.
    OutPort=(ParallelPort)CommPortIdentifier.getPortIdentifier(getSessionInfo("Port")).open("JCX",2000);
    
    // If the stream can't be obtained, the port is closed before rethrowing, so a failed open does
    // not keep the port.
    try {
      Out=OutPort.getOutputStream();
    }
    catch (IOException e) {
      OutPort.close();
      throw e;
    }
    debug("<openConnection ");
  }

  public void setFileInfo(Hashtable info) {
    debug(">setFileInfo");
    debug("<setFileInfo");
  }
  
  public void setSessionInfo(Hashtable info) throws InvalidAttributeException {
    debug(">setSessionInfo");
    // Merges into the existing attributes: keys already present are overwritten and other keys are
    // kept.
    Enumeration keys = info.keys();
    
    // Populate Global Attributes HashTable 
    while (keys.hasMoreElements()) {
      String key = (String)keys.nextElement(); 
      SessionAttributes.put(key,info.get(key));
      debug("Setting "+key+" to "+info.get(key));
    }   
    debug("<setSessionInfo");
  }
  
  public String getSessionInfo(String attribute) throws MissingAttributeException {
    debug(">getSessionInfo");
    String res=null;
    
    if (SessionAttributes.containsKey(attribute)) {
      res = (String)SessionAttributes.get(attribute);
      debug("<getSessionInfo "+res);
      return res;
    }
    else {
      debug("<getSessionInfo");
      throw new MissingAttributeException(attribute);
    }
  }
  
  public String getFileInfo(String attribute){
    debug(">getFileInfo");
    debug("<getFileInfo");
    return "";
  }
  
  public void beginOfFile() {
    debug(">beginOfFile");
    debug("<beginOfFile");
  }
  
  public void sendData(byte[] buffer, int dim) throws IOException {
    debug(">sendDataBuffer");
    Out.write(buffer,0,dim);
    debug("<sendDataBuffer ");
  }
  
  public void sendData(InputStream in) throws IOException {
    byte[] buffer = new byte[1024];
    int ret=1024;
    debug(">sendDataBuffer (stream mode)");
    // Copies in 1024-byte chunks until read returns 0 or -1. The input stream is left open for the
    // caller.
    while ((ret=in.read(buffer,0,1024))>0) {
      Out.write(buffer,0,ret);
    }
    debug("<sendDataBuffer ");
  }
  
  public void endOfFile() {
    debug(">endOfFile");
    debug("<endOfFile ");
  }
  
  public void abortSession() {
    debug(">abortSession");
    // The inner finally closes the port even when closing the stream fails. The outer catch
    // swallows any exception, so abort never throws.
    try {
      try {
        Out.close();
      }
      finally {
        OutPort.close();
      }
    }
    catch (Exception e) {
      if (Debug)
        e.printStackTrace();
    }
    debug("<abortSession");
  }
  
  public void openSession() throws NoSuchPortException,PortInUseException,IOException,MissingAttributeException {
    debug(">openSession");
    openConnection();
    debug("<openSession ");
  }
  
  /**
   * Unlike abortSession, an error while closing the stream propagates, though the port is still
   * closed.
   */
  public void closeSession() throws IOException {
    debug(">closeSession");
    try {
      Out.close();
    }
    finally {
      OutPort.close();
    }
    debug("<closeSession ");
  }
  
  /**
   * Static, so it needs no session. The returned names are the ones getPortIdentifier accepts as
   * the "Port" attribute.
   */
  public static Enumeration enumeratePorts() {
    Enumeration e = CommPortIdentifier.getPortIdentifiers();
    Vector v = new Vector();
    
    while (e.hasMoreElements()) {
      CommPortIdentifier p=(CommPortIdentifier)e.nextElement();      
      if (p.getPortType()==CommPortIdentifier.PORT_PARALLEL)
        v.addElement(p.getName());			
    }
    return v.elements();
  }
}
