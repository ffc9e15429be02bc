package com.syveno.lombok.job_encoder.lu;

import com.syveno.device_module.IDeviceModels;
import com.syveno.framework.util.FileException;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.lu.Document;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.job_handler.lu.JobEntity;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.general.Copies;
import com.syveno.setting_module.job_settings.JobCollate;
import com.syveno.setting_module.job_settings.JobCopies;
import com.syveno.setting_module.job_settings.JobReverseOrder;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;

public class RCF_2_5_JobEncoderEntity extends AJobEncoderEntity {
  /**
  * Flag to define if we are setting a job or just sending it
  *
  */
  public boolean  mSetJob      = false;
  public ByteArrayOutputStream mDataOut = null;

  public void encode(IJobEntity jobEntity, OutputStream out) throws EncodingException {
    Log.logDebug(this, "Starting RCF Encoding");

    String ticketVersion = "2.5";
    ConstantString model = jobEntity.getAssociatedDestination().getDeviceEntity().getDevice().getModel();
    if (model.equals(IDeviceModels.P5120) ||
        model.equals(IDeviceModels.P5150) ||
        model.equals(IDeviceModels.P5200) ||
        model.equals(IDeviceModels.P5250)) {
      ticketVersion = "2.3";
    }

    int positionPlot = 1;
    String plotID = null;
    String ticketID = null;
    int startApplData = 1; //the first appldata of the document

    //flag to reverse the order of documents in the print job
    boolean reverseDocumentOrder = false;

    NormalPrintJob job = (NormalPrintJob)((JobEntity)jobEntity).getJob();

    //check if the order of printing is reversed (last page printed first)
    if(((JobReverseOrder)job.getJobSetting(JobReverseOrder.class)).getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_ON)) {
      reverseDocumentOrder = true;
    }

    //get the number of the documents (START/END MF)
    int numberOfMF = job.getNumberOfDocuments();
    int oldNumberOfMF = numberOfMF;

    //get the engine setting
    ASetting jobCopies = (JobCopies)job.getJobSetting(JobCopies.class);
    ASetting jobCollate = (JobCollate)job.getJobSetting(JobCollate.class);

    int copies = ((Integer)jobCopies.getValue()).intValue();
    if(copies == 1) {
      Log.logDebug(this, "JobCopies=1");
    } else if(((jobCollate.getValue().equals(JobCollate.COLLATE_ON)) && (numberOfMF == 1)) ||
      (jobCollate.getValue().equals(JobCollate.COLLATE_OFF))) {
      Log.logDebug(this, "Set JobCollate = OFF, JobCopies=" + copies);
      //get Max Copies per docuement
      int maxCopiesDocument = 99;
      int localNumberofMF = numberOfMF;
      try {
        Copies localCopies = (Copies)job.getDocumentSettingSet(0).getSetting(new SettingPath(Copies.class));
        IntegerValueRange localRange = (IntegerValueRange) localCopies.getValueDomain();
        maxCopiesDocument = localRange.getMax();
      } catch (SettingSetException sse) {
        Log.logWarning(this, "Copies Setting not present for the document !");
      }
      NormalPrintJob newJob = new NormalPrintJob();
      newJob.setJobAttribute(IJobAttributes.JOB_USER_NAME, job.getJobAttribute(IJobAttributes.JOB_USER_NAME));
      newJob.setJobAttribute(IJobAttributes.JOB_ACCOUNT_NAME, job.getJobAttribute(IJobAttributes.JOB_ACCOUNT_NAME));
      newJob.setJobAttribute(IJobAttributes.JOB_CLASS, job.getJobAttribute(IJobAttributes.JOB_CLASS));
      newJob.setJobAttribute(IJobAttributes.JOB_CREATION_DATE, job.getJobAttribute(IJobAttributes.JOB_CREATION_DATE));
      newJob.setJobAttribute(IJobAttributes.JOB_ENABLE_ACCOUNTING, job.getJobAttribute(IJobAttributes.JOB_ENABLE_ACCOUNTING));
      newJob.setJobAttribute(IJobAttributes.JOB_NAME, job.getJobAttribute(IJobAttributes.JOB_NAME));

      newJob.setDefaultSettingSet((SettingSet)job.getDefaultSettingSet().clone());
      newJob.setJobSettingSet((SettingSet)job.getJobSettingSet().clone());

      numberOfMF = 0;

      SettingSet sSet = null;
      SettingSet sSetFixed = null;
      ASetting docCopies = null;
      int docNumbCopies = 0;
      int nbCopies=0;
      int nbCopies2=0;
      for(int i=0; i<localNumberofMF; i++) {
        try {
          sSet = (SettingSet)job.getDocumentSettingSet(i).clone();
          docCopies = (Copies)sSet.getSetting(new SettingPath(Copies.class));
          docNumbCopies = ((Integer)docCopies.getValue()).intValue(); //num of copies for the doc
          nbCopies = docNumbCopies*copies; //total num of copies for the doc
          while(nbCopies > 0) {
            ASetting docClonedCopies = (Copies)docCopies.clone();
            SettingSet currentSet = (SettingSet)sSet.clone();
            int newDocID =  newJob.addDocument((Document)job.getDocument(i).clone());
            if(nbCopies > maxCopiesDocument) {
              docClonedCopies.setValue(new Integer(maxCopiesDocument));
              nbCopies = nbCopies - maxCopiesDocument;
            } else {
              docClonedCopies.setValue(new Integer(nbCopies));
              nbCopies = 0;
            }
            currentSet.setSetting(docClonedCopies);
            newJob.setDocumentSettingSet(newDocID, currentSet);
            numberOfMF++;
          }
        } catch (SettingSetException e) {
          Log.logWarning(this, "Copies Setting not present for the document !");
        } catch (SettingException e) {
          Log.logDebug(this, "Out of range value when Setting Copies for the document !");
        }
      } //for
      job = newJob;
    }

    //remove copies & collate from jobSettingSet and defaultSettingSet
    SettingSet jobSS = job.getJobSettingSet();
    SettingSet defaultSS = job.getDefaultSettingSet();
    try {
      if(jobSS.isSettingInSet(JobCopies.class)) jobSS.removeSetting(jobCopies);
      if(jobSS.isSettingInSet(JobCollate.class)) jobSS.removeSetting(jobCollate);
      if(defaultSS.isSettingInSet(JobCopies.class)) defaultSS.removeSetting(jobCopies);
      if(defaultSS.isSettingInSet(JobCollate.class)) defaultSS.removeSetting(jobCollate);
    } catch (SettingSetException e) {
      Log.logWarning(this, "Trying to remove a Job Setting not present in the Job SettingSet");
    }

    ConstantString emulation = null;
    InputStream fileIn = null;
    try {
      Log.logDebug(this, "Initialysing DLL call");
      job.removeNonVisibleSettings();

      //get the encoded stream from the native library, with an initial buffer size of 2500 bytes per MF
      ByteArrayOutputStream temDataOut = new ByteArrayOutputStream(numberOfMF * 2500);

      try {
        JobModule.RCF_2_5_EncodeNormalPrintJob(job, temDataOut, mSetJob);
      } catch (java.lang.UnsatisfiedLinkError err) {
        try {
          JobModule.loadJobModuleLibrary("cpp_job_module");
          JobModule.RCF_2_5_EncodeNormalPrintJob(job, temDataOut, mSetJob);
        } catch (java.lang.UnsatisfiedLinkError jniErr) {
          throw new EncodingException("exc.job_encoder.UnsatifiedLinkError");
        }
      }
      temDataOut.flush();

      Log.logDebug(this, "DLL has returned the stream");

      //temp value by MF to count the right number of MF
      int tempMF = 0;
      int firstID = 1; //id of the first MF
      int lastID = 1; //id of the last MF

      if(job instanceof NormalPrintJob) {
        if(jobCollate.getValue().equals(JobCollate.COLLATE_ON)) {
          if(oldNumberOfMF != 1) {// if there is only one document different of 1  get the real number of document
            lastID = copies;
            firstID = 1;//sum the copies with the collate on  to get always the message  "BEGMF..."
          }
        }

        for(int i=firstID; i<=lastID; i++) {
            BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(temDataOut.toByteArray())));
            String lineOfGenericData = null;
            //closing line of a metafile
            lineOfGenericData = new String("ENDMF;");
            String token = null;
            //encoding the genericDatas if only exist another document
            if(numberOfMF > 1) {
              while(((token = br.readLine()) != null) && (token.indexOf("ENDMF;") == -1)) {
                //write again the same information restant
                if(mSetJob && i > 1) {
                  out.write(((new StringBuffer(token)).append("\n")).toString().getBytes());
                }
              }//end of while
              //write the remember line of ENDMF
              if(mSetJob && i > 1) {
                out.write(lineOfGenericData.getBytes());
              }
            }//end of if(numberOfMF > 1)
            /*************************** end of  encoding the generic data of the document while is sent like a stream ********************************/
            token = (((new StringBuffer()).append(br.readLine()).append("\n")).toString());
            job.getDefaultSettingSet();
            //encoding the plot documents (only commands RCF)
            int start = 0;
            int end = -1;
            int s = 1;
            //get the first document ID
            if(!reverseDocumentOrder) {
              start = 0;
              end = numberOfMF;
              s = 1;
            } else {
              start = numberOfMF - 1;
              end = -1;
              s = -1;
            }
            for(int idMF = start; idMF != end; idMF = idMF + s) {
              plotID = (String)job.getDocumentAttribute(idMF, IDocumentAttributes.DOC_FILE_REF);
              String docID = new String(((new StringBuffer("BEGMF ")).append('\"').append(plotID).append("\";\n")).toString());
              //looking the token
              //firstly looking the begMf
              if(new String(docID).equals(token))
              {
                Log.logDebug(this, "Writing RCH number" + idMF);

                String appld002 = new String("APPLDATA 002 \"");
                String appld014 = new String("APPLDATA 014 \"");
                String appld020 = new String("APPLDATA 020 \"");

                String byAppend = new String("");

                boolean newAppld014 = false;
                boolean newAppld020 = false;
                boolean byAppendFlag = false;
                //get several value by the settings
                //stamp
                String stampValue = job.getDocumentSettingValue(idMF, "general.Stamp");
                if(stampValue.equals("STAMP_OFF")) {
                  appld020 = (new StringBuffer(appld020)).append("SS=0\";\n").toString();
                  newAppld020 = true;
                }
                //quality
                String qualityValue = job.getDocumentSettingValue(idMF, "quality.PrintMode");
                if(!qualityValue.equals("NOT_VISIBLE") && !qualityValue.equals("NULL")) {
                  newAppld014 = true;
                  if(qualityValue.equals("DRAFT")) {
                    appld014 = (new StringBuffer(appld014)).append("QU=0\";\n").toString();
                  } else if(qualityValue.equals("HIGH")) {
                    appld014 = (new StringBuffer(appld014)).append("QU=2\";\n").toString();
                  } else if(qualityValue.equals("STANDARD")) {
                    appld014 = (new StringBuffer(appld014)).append("QU=1\";\n").toString();
                  } else if(qualityValue.equals("POSTER")) {
                    appld014 = (new StringBuffer(appld014)).append("PM=1\";\n").toString();
                  } else {
                    newAppld014 = false;
                  }
                }

                //media source
                String byValue = job.getDocumentSettingValue(idMF, "media.MediaSource");
                if(!byValue.equals("NOT_VISIBLE") && !byValue.equals("NULL")) {
                  byAppendFlag = true;
                  if(byValue.equals("AUTO")) {
                    byAppend = (new StringBuffer(byAppend)).append("BY=0").toString();
                  } else {
                    byAppendFlag = false;
                  }
                }

                int index = 0; // used to check if a ',' is required before system name or not
                boolean stampWrite = false;
                boolean quaInf = false;
                boolean hasPF = false; // flag to add PF information in APPLDAT021 if it is not present

                // the current line is processed while the next one is already read
                String nextLine;
                while(((nextLine = br.readLine()) != null) && (token.indexOf("ENDMF;") == -1)) {
                  if(!token.startsWith("APPLDATA 002")) {
                    if(token.indexOf("Version=2.5") > -1) {
                      out.write(((new StringBuffer(token.substring(0, token.indexOf("2.5")))).append(ticketVersion).append(token.substring(token.indexOf("2.5") + 3, token.length()))).toString().getBytes());
                    } //end search 2.5

                    /************** APPLDATA014 ***********************/
                    else if(token.startsWith("APPLDATA 014")) {
                      if(newAppld014) {
                        out.write(appld014.getBytes());
                      } else {
                        out.write(token.getBytes());
                      }
                      quaInf = true;
                    } else if(token.startsWith("APPLDATA 020")) {
                      if(newAppld020) {
                        out.write(appld020.getBytes());
                      } else {
                        out.write(token.getBytes());
                      }
                      stampWrite = true;
                    } else if(token.startsWith("APPLDATA 021")) {
                      int pFIndex = token.indexOf("AF="); // for adding AF in APPLDATA 021
                      int indexPF = token.indexOf("PF="); // for adding AF in APPLDATA 021

                      if(indexPF >= 0 && pFIndex < 0) {
                        token = (new StringBuffer(token.substring(0, indexPF))).append("AF=0, ").append(token.substring(indexPF, token.length())).toString();
                      }
                      int rsIndex = token.indexOf("RS=1, ");
                      int rsIndexNew = token.indexOf("RS=1");
                      if(rsIndexNew > 0) {
                        if(rsIndex > 0) {
                          token = (new StringBuffer(token.substring(0, rsIndex))).append(token.substring(rsIndex + 6, token.length())).toString();
                        } else {
                          token = (new StringBuffer(token.substring(0, rsIndexNew))).append(token.substring(rsIndexNew + 4, token.length())).toString();
                        }
                      }
                      // Append the media source, if BY is not already present
                      if((token.indexOf("BY") < 0) && byAppendFlag) {
                        if(token.indexOf("=") >= 0) {
                          token = (new StringBuffer(token.substring(0, token.length() - 3))).append(", ").append(byAppend).append(token.substring(token.length() - 3, token.length())).toString();
                        } else {
                          token = (new StringBuffer(token.substring(0, token.length() - 3))).append(byAppend).append(token.substring(token.length() - 3, token.length())).toString();
                        }
                      }
                      if(token.indexOf("=") >= 0) {
                        out.write(token.getBytes());
                        hasPF = true;
                      }
                      /************** APPLDATA001 ***********************/
                    } else if(token.startsWith("APPLDATA 001")) {
                      if(token.indexOf("PC=<") > -1) {
                        int cutFirst = token.indexOf("<");
                        int cutLast = token.indexOf(">");
                        int poz1 = token.substring(cutFirst, cutLast).indexOf(" ");
                        int poz2 = token.substring(cutFirst, cutLast).lastIndexOf(" ");
                        //write the format
                        out.write(token.substring(0, cutFirst + poz1).getBytes());
                        //write the values
                        out.write(token.substring(cutFirst + poz1 + 1, cutFirst + poz2).getBytes());
                        //write the next format
                        out.write(token.substring(cutFirst + poz2 + 1, token.length()).getBytes());
                      } else {
                        out.write(token.getBytes());
                      }
                      stampWrite = true;
                    } else  //if the tocken does't match with a GenData, list and stamp
                    {
                      out.write(token.getBytes());
                    }
                  }//end of else if != APPLDATA 002
                  else {
                    String tempHdr = null;
                    tempHdr = token.substring(token.indexOf("\"") + 1, token.lastIndexOf("\""));
                    if(tempHdr.indexOf("JB=") != -1 && tempHdr.indexOf("\"") <= 0) {
                      StringTokenizer st = new StringTokenizer(tempHdr, "= ", true);
                      String item = null;
                      while(st.hasMoreTokens()) {
                        // First token holds the JB key
                        if("JB".equals(st.nextToken())) {
                          // Next token contatins the Equal to sign
                          st.nextToken();
                          // Next token is skipped
                          st.nextToken();
                          // Next token contains the value
                          if(st.hasMoreTokens()) {
                            item = st.nextToken();
                            if(" ".equals(item)) {
                              if(st.hasMoreTokens()) {
                                item = st.nextToken();
                              } else {
                                item = null;
                              }
                            }
                          }
                        }
                        // There may be more than one ' JB ', Append all
                        // of them in APPLDAT002
                        if(item != null) {
                          if(appld002.indexOf(item) == -1) {
                            appld002 = (new StringBuffer(appld002)).append(item).toString();
                          }
                        }
                      } // end of while
                    } else {
                      if(index == 1) {
                        appld002 = (new StringBuffer(appld002)).append(", ").toString();
                      }
                      appld002 = (new StringBuffer(appld002)).append(tempHdr).toString();
                      index = 1;
                    }
                  } //end of else starts with APPLDATA 002
                  token = (((new StringBuffer(nextLine)).append("\n")).toString());
                } //end of while
                // Checking if APPLDAT002 has UI, if it is not there, need to check JobAccounting setting
                if(appld002.indexOf("UI=") == -1) {
                  String strTempHdr = job.getJobSetting("job_settings.JobAccounting*job_settings.JobUserId");

                  if((!strTempHdr.equals("NOT_VISIBLE")) && (!strTempHdr.equals("NULL"))) {
                    appld002 = (new StringBuffer(appld002)).append(", UI=").append(strTempHdr).toString();
                  }
                }
                // Checking if APPLDAT002 has AI, if it is not there, need to check JobAccounting setting
                if(appld002.indexOf("AI=") == -1) {
                  String strTempHdr = job.getJobSetting("job_settings.JobAccounting*job_settings.JobAccountId");

                  if((!strTempHdr.equals("NOT_VISIBLE")) && (!strTempHdr.equals("NULL"))) {
                    appld002 = (new StringBuffer(appld002)).append(", AI=").append(strTempHdr).toString();
                  }
                }
                out.write(((new StringBuffer(appld002)).append("\";\n")).toString().getBytes());
                //write the quality data if no APPLDATA 014 line was found
                if(newAppld014 && !quaInf) {
                  out.write(appld014.getBytes());
                }

                //write the stamp data if no APPLDATA 020 / 001 line was found
                if(newAppld020 && !stampWrite) {
                  out.write(appld020.getBytes());
                }

                //write the ENDMF line
                out.write(lineOfGenericData.getBytes());
                Log.logDebug(this, "Writing plot number" + idMF);

                //getting the file
                fileIn = job.getDocumentFileStream(idMF).getFileInputStream();

                int bytesRead = 0;
                byte[] data = new byte[32768];
                while(bytesRead != -1) {
                  try {
                    bytesRead = fileIn.read(data, 0, 32768);
                  } catch (IOException ioe) {
                    try {
                      fileIn.close();
                    } catch (IOException exception1) {
                    }
                    throw new EncodingException(EncodingException.STREAM_READ, ioe);

                  }
                  if(bytesRead != -1) {
                    out.write(data, 0, bytesRead);
                  }
                } //while

                //get the emulation from the document setting
                emulation = (ConstantString) job.getDocumentSetting(idMF, Emulation.class).getValue();

                //ASCII and PostScript documents are followed by an EOT character
                if(emulation.equals(Emulation.ASCII) ||
                   emulation.equals(Emulation.POSTSCRIPT)) {
                  out.write(new String("\u0004").getBytes());
                }

                emulation = null;
                fileIn.close();
                out.flush();

                String line;
                if((line = br.readLine()) != null) {
                  token = (((new StringBuffer(line)).append("\n")).toString());
                }
              }
              else {
                String line;
                if((line = br.readLine()) != null) {
                  token = (((new StringBuffer(line)).append("\n")).toString());
                  idMF = idMF - s;
                }
              }
            } //end of for by foc
        } // end fot i (for collate + copies > 1)

      }

      // close the stream
      out.close();

      Log.logDebug(this, "End of RCF 2.5 encoding");
    } catch (FileException fe) {
      throw new EncodingException(EncodingException.STREAM_READ, fe);
    } catch (IOException ioe) {
      try {
        if (fileIn != null) {
          fileIn.close();
        }
      } catch (IOException exception) {
      }
      throw new EncodingException(EncodingException.STREAM_WRITE, ioe);

    } catch (RuntimeException re) {
      re.printStackTrace();
      throw new EncodingException(EncodingException.UNKNOWN, re);
    } catch (EncodingException ee) {
      throw ee;
    } catch (Exception e) {
      System.out.println("GENERIC EXCEPTION");
      e.printStackTrace();
      throw new EncodingException(EncodingException.UNKNOWN, e);
    }
    try {
      out.close();
    } catch (Exception e) {
    }
  }

  /**
  * Method setJobEncode.
  *
  * Encoding for a "SET command".
  * @param jobEntity
  * @param out
  * @throws EncodingException
  */
  public void setJobEncode(IJobEntity jobEntity, OutputStream out) throws EncodingException {
    mSetJob = true;
    try {
      encode(jobEntity, out);
    } catch (EncodingException ee) {
      mSetJob = false;
      throw ee;
    }
    mSetJob = false;
  }

  public void encodeDocument(INormalPrintJobEntity jobEntityNormal, OutputStream out, int docIndex) throws EncodingException {
    // intentionally empty
  }

  /**
  * Encodes the job ticket into mDataOut and returns its length in bytes.
  */
  public int encodeTicket(IJobEntity jobEntity, OutputStream out) throws EncodingException {

    Log.logDebug(this, "Starting RCF Encoding");

    // calculate the ticket version based on the target device
    String ticketVersion = "2.5";
    ConstantString model = jobEntity.getAssociatedDestination().getDeviceEntity().getDevice().getModel();
    if (model.equals(IDeviceModels.P5120) ||
        model.equals(IDeviceModels.P5150) ||
        model.equals(IDeviceModels.P5200) ||
        model.equals(IDeviceModels.P5250)) {
      ticketVersion = "2.3";
    }
    ticketVersion = "2.0";

    int positionPlot = 1;
    String plotID = null;
    String ticketID = null;
    int startApplData = 1; //the first appldata of the document

    //flag to reverse the order of docuemnts in the print job
    boolean reverseDocumentOrder = false;

    NormalPrintJob job = (NormalPrintJob)((JobEntity)jobEntity).getJob();

    //check if the order of printing is reversed (last page printed first)
    if(((JobReverseOrder)job.getJobSetting(JobReverseOrder.class)).getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_ON)) {
      reverseDocumentOrder = true;
    }

    //get the number of the documents (START/END MF)
    int numberOfMF = job.getNumberOfDocuments();
    mDataOut = new ByteArrayOutputStream(numberOfMF * 2500);
    int oldNumberOfMF = numberOfMF;

    //get the engine setting
    ASetting jobCopies = (JobCopies) job.getJobSetting(JobCopies.class);
    ASetting jobCollate = (JobCollate) job.getJobSetting(JobCollate.class);

    int copies = ((Integer)jobCopies.getValue()).intValue();
    if (copies == 1) {
      Log.logDebug(this, "JobCopies=1");
    }
    else if (((jobCollate.getValue().equals(JobCollate.COLLATE_ON)) && (numberOfMF == 1)) ||
            (jobCollate.getValue().equals(JobCollate.COLLATE_OFF))) {
      Log.logDebug(this, "Set JobCollate = OFF, JobCopies=" + copies);
      //get Max Copies per docuement
      int maxCopiesDocument = 99;
      int localNumberofMF = numberOfMF;
      try {
        Copies localCopies = (Copies) job.getDocumentSettingSet(0).getSetting(new SettingPath(Copies.class));
        IntegerValueRange localRange = (IntegerValueRange) localCopies.getValueDomain();
        maxCopiesDocument = localRange.getMax();
      } catch(SettingSetException sse) {
        Log.logWarning(this, "Copies Setting not present for the document !");
      }
      NormalPrintJob newJob = new NormalPrintJob();
      newJob.setJobAttribute(IJobAttributes.JOB_USER_NAME, job.getJobAttribute(IJobAttributes.JOB_USER_NAME));
      newJob.setJobAttribute(IJobAttributes.JOB_ACCOUNT_NAME, job.getJobAttribute(IJobAttributes.JOB_ACCOUNT_NAME));
      newJob.setJobAttribute(IJobAttributes.JOB_CLASS, job.getJobAttribute(IJobAttributes.JOB_CLASS));
      newJob.setJobAttribute(IJobAttributes.JOB_CREATION_DATE, job.getJobAttribute(IJobAttributes.JOB_CREATION_DATE));
      newJob.setJobAttribute(IJobAttributes.JOB_ENABLE_ACCOUNTING, job.getJobAttribute(IJobAttributes.JOB_ENABLE_ACCOUNTING));
      newJob.setJobAttribute(IJobAttributes.JOB_NAME, job.getJobAttribute(IJobAttributes.JOB_NAME));

      newJob.setDefaultSettingSet((SettingSet) job.getDefaultSettingSet().clone());
      newJob.setJobSettingSet((SettingSet) job.getJobSettingSet().clone());

      numberOfMF = 0;
      SettingSet sSet = null;
      SettingSet sSetFixed = null;
      ASetting docCopies = null;
      int docNumbCopies = 0;
      int nbCopies=0;
      int nbCopies2=0;
      for (int i=0; i<localNumberofMF; i++) {
        try {
          sSet = ((SettingSet) job.getDocumentSettingSet(i).clone());
          docCopies = (Copies)sSet.getSetting(new SettingPath(Copies.class));
          docNumbCopies = ((Integer)docCopies.getValue()).intValue(); //num of copies for the doc
          nbCopies = docNumbCopies*copies; //total num of copies for the doc
          while (nbCopies > 0) {
            ASetting docClonedCopies = (Copies) docCopies.clone();
            SettingSet currentSet = (SettingSet) sSet.clone();
            int newDocID =  newJob.addDocument((Document)job.getDocument(i).clone());
            if (nbCopies > maxCopiesDocument) {
              docClonedCopies.setValue(new Integer(maxCopiesDocument));
              nbCopies = nbCopies - maxCopiesDocument;
            } else {
              docClonedCopies.setValue(new Integer(nbCopies));
              nbCopies = 0;
            }
            currentSet.setSetting(docClonedCopies);
            newJob.setDocumentSettingSet(newDocID,currentSet);
            numberOfMF++;
          }
        } catch (SettingSetException e) {
          Log.logWarning(this, "Copies Setting not present for the document !");
        } catch (SettingException e) {
          Log.logDebug(this, "Out of range value when Setting Copies for the document !");
        }
      } //for
      job = newJob;
    }

    //remove copies & collate from jobSettingSet and defaultSettingSet
    SettingSet jobSS = job.getJobSettingSet();
    SettingSet defaultSS = job.getDefaultSettingSet();
    try {
      if (jobSS.isSettingInSet(JobCopies.class)) jobSS.removeSetting(jobCopies);
      if (jobSS.isSettingInSet(JobCollate.class)) jobSS.removeSetting(jobCollate);
      if (defaultSS.isSettingInSet(JobCopies.class)) defaultSS.removeSetting(jobCopies);
      if (defaultSS.isSettingInSet(JobCollate.class)) defaultSS.removeSetting(jobCollate);
    } catch (SettingSetException e) {
      Log.logWarning(this, "Trying to remove a Job Setting not present in the Job SettingSet");
    }

    ConstantString emulation = null;
    InputStream fileIn = null;
    try {
      Log.logDebug(this, "Initialysing DLL call");
      job.removeNonVisibleSettings();

      //get the encoded stream from the native library into mDataOut
      try {
        JobModule.RCF_2_5_EncodeNormalPrintJob(job, mDataOut, mSetJob);
      } catch (java.lang.UnsatisfiedLinkError err) {
        try {
          JobModule.loadJobModuleLibrary("cpp_job_module");
          JobModule.RCF_2_5_EncodeNormalPrintJob(job, mDataOut, mSetJob);
        } catch (java.lang.UnsatisfiedLinkError jniErr) {
          throw new EncodingException("exc.job_encoder.UnsatifiedLinkError");
        }
      }

      mDataOut.flush();

      Log.logDebug(this, "DLL has returned the stream");
      Log.logDebug(this, "the stream returned by the dll\t" + mDataOut.toString());
    } catch (EncodingException ee) {
      throw ee;
    } catch (Exception e) {
      throw new EncodingException(EncodingException.UNKNOWN, e);
    }
    // The encoding is ready to be send back to the calling class, the encoded stream resides in a member variable mDataOut
    String outString = new String(mDataOut.toString());
    return mDataOut.toByteArray().length;
  }

  /**
  * Method: encodeDocumentsInJob
  * Encoding method for Files (Documents) only.
  * @param jobEntity
  * @param out
  * @throws EncodingException
  */
  public void encodeDocumentsInJob(IJobEntity jobEntity, OutputStream out) throws EncodingException {
    ByteArrayOutputStream docTicketStream = new ByteArrayOutputStream();
    InputStream fileIn = null;
    String infDocTemp = null;

    NormalPrintJob job = (NormalPrintJob)((JobEntity)jobEntity).getJob();
    byte[] data = null;

    int positionPlot = 1;
    String plotID = null;
    String ticketID = null;
    int startApplData = 1; //the first appldata of the document
    boolean firstStampMessageToWrite = true;


    //flag to reverse the order of docuemnts in the print job
    boolean reverseDocumentOrder = false;

    //check if the order of printing is reversed (last page printed first)
    if(((JobReverseOrder)job.getJobSetting(JobReverseOrder.class)).getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_ON)) {
      reverseDocumentOrder = true;
    }

    //get the engine setting
    ASetting jobCopies = (JobCopies) job.getJobSetting(JobCopies.class);
    int copies = ((Integer)jobCopies.getValue()).intValue();

    //get the number of the documents (START/END MF)
    int numberOfMF = job.getNumberOfDocuments();

    int oldNumberOfMF = numberOfMF;

    /****************************** RCF 2.5 / 2.3 / 2.0 related **************************/
    String ticketVersion = "2.5";
    ConstantString model = jobEntity.getAssociatedDestination().getDeviceEntity().getDevice().getModel();
    if (model.equals(IDeviceModels.P5120) ||
        model.equals(IDeviceModels.P5150) ||
        model.equals(IDeviceModels.P5200) ||
        model.equals(IDeviceModels.P5250)) {
      ticketVersion = "2.3";
    }
    ticketVersion = "2.0";

    try {
      ASetting jobCollate = (JobCollate)job.getJobSetting(JobCollate.class);

      if(job instanceof NormalPrintJob) {
        int firstID = 1;
        //TODO: review that piece of code
        int lastID = 1;
        if(jobCollate.getValue().equals(JobCollate.COLLATE_ON)) {
          if(oldNumberOfMF != 1) {// if there is only one document different of 1  get the real number of document
            lastID = copies;
            firstID = 1;//sum the copies with the collate on  to get always the message  "BEGMF..."
          }
        }

        for(int i=firstID; i<=lastID; i++) {
          BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(mDataOut.toByteArray())));
          String apData = null;
          /*****************************  encoding the generic datas (stamp and list of the document printed) ********************************/
          String lineOfGenericData = null;
          //closing line of a metafile
          lineOfGenericData = new String("ENDMF;");
          String token = null;

          //encoding the genericDatas if only exist another document
          if(numberOfMF > 1) {
            while (((token = br.readLine()) != null) && (token.indexOf("ENDMF;") == -1)) {
              //write again the same information restant
              if(mSetJob && i>1) {
                docTicketStream.write(((new StringBuffer(token)).append("\n")).toString().getBytes());
              }
            }//end of while
            //write the remember line of ENDMF
            if(mSetJob && i>1) {
              docTicketStream.write(lineOfGenericData.getBytes());
            }
          }//end of if(numberOfMF > 1)

          /************************ end of the encoding of the generic datas **************************/

          //encoding the plot documents (only commands RCF)
          int start=0;
          int end=-1;
          int s=1;
          token = (((new StringBuffer()).append(br.readLine()).append("\n")).toString());
          job.getDefaultSettingSet();

          //get the first document ID
          if(!reverseDocumentOrder) {
            start=0;
            end=numberOfMF;
            s=1;
          } else {
            start=numberOfMF-1;
            end=-1;
            s=-1;
          }
          for(int idMF=start; idMF!=end; idMF=idMF+s) {
            plotID = (String)job.getDocumentAttribute(idMF, IDocumentAttributes.DOC_FILE_REF);
            String docID = new String(((new StringBuffer("BEGMF ")).append('\"').append(plotID).append("\";\n")).toString());

            Log.logDebug(this, "DocID\t" + docID);
            Log.logDebug(this, "token\t" + token);

            if (token.startsWith("BEGMF")) {
              Log.logDebug(this, "Writing RCH number" + idMF);

              String appld002 = new String("APPLDATA 002 \"");
              String appld014 = new String("APPLDATA 014 \"");
              String appld020 = new String("APPLDATA 020 \"");

              String byAppend = new String("");

              boolean newAppld014 = false;
              boolean newAppld020 = false;
              boolean byAppendFlag = false;
              //get several value by the settings
              //stamp
              String stampValue = job.getDocumentSettingValue(idMF, "general.Stamp");
              if(stampValue.equals("STAMP_OFF")) {
                appld020 = (new StringBuffer(appld020)).append("SS=0\";\n").toString();
                newAppld020 = true;
              }
              //quality
              String qualityValue = job.getDocumentSettingValue(idMF, "general.Quality");
              String contentTypeValue = job.getDocumentSettingValue(idMF, "general.ContentType");
              if(!qualityValue.equals("NOT_VISIBLE") && !qualityValue.equals("NULL")) {
                newAppld014 = true;
                if(qualityValue.equals("DRAFT")) {
                  appld014 = (new StringBuffer(appld014)).append("QU=0\";\n").toString();
                } else if(qualityValue.equals("HIGH")) {
                  appld014 = (new StringBuffer(appld014)).append("QU=2\";\n").toString();
                } else if(qualityValue.equals("STANDARD")) {
                  appld014 = (new StringBuffer(appld014)).append("QU=1\";\n").toString();
                } else if(qualityValue.equals("POSTER")) {
                  appld014 = (new StringBuffer(appld014)).append("PM=1\";\n").toString();
                } else {
                  newAppld014 = false;
                }
              } else if(!contentTypeValue.equals("NOT_VISIBLE") && !contentTypeValue.equals("NULL")) {
                newAppld014 = true;
                if(contentTypeValue.equals("POSTER")) {
                  appld014 = (new StringBuffer(appld014)).append("PM=1\";\n").toString();
                } else {
                  appld014 = (new StringBuffer(appld014)).append("PM=0\";\n").toString();
                }
              }

              //media source
              String byValue = job.getDocumentSettingValue(idMF, "media.MediaSource");
              if(!byValue.equals("NOT_VISIBLE") && !byValue.equals("NULL")) {
                byAppendFlag = true;
                if(byValue.equals("AUTO")) {
                  byAppend = (new StringBuffer(byAppend)).append("BY=0").toString();
                }else{
                  byAppendFlag = false;
                }
              }

              int index = 0; // used to check if a ',' is required before system name or not
              boolean stampWrite = false;
              boolean quaInf = false;
              boolean hasPF = false; // flag to add PF information in APPLDAT021 if it is not present

              // the current line is processed while the next one is already read
              String nextLine;
              while (((nextLine = br.readLine()) != null) && (token.indexOf("ENDMF;") == -1)) {
                if(!token.startsWith("APPLDATA 002")) {

                  if (token.indexOf("Version=2.5") > -1){
                    docTicketStream.write(((new StringBuffer(token.substring(0, token.indexOf("2.5"))))
                                           .append(ticketVersion)
                                           .append(token.substring(token.indexOf("2.5")+3, token.length()))).toString().getBytes());
                  }

                  /************** APPLDATA014 ***********************/
                  else if (token.startsWith("APPLDATA 014")) {
                    if(newAppld014) {
                      docTicketStream.write(appld014.getBytes());
                    } else {
                      docTicketStream.write(token.getBytes());
                    }
                    quaInf = true;
                  } else if (token.startsWith("APPLDATA 020")) {
                    if(newAppld020) {
                      docTicketStream.write(appld020.getBytes());
                    } else {
                      docTicketStream.write(token.getBytes());
                    }
                    stampWrite = true;
                  } else if (token.startsWith("APPLDATA 021")) {
                    int pFIndex = token.indexOf("AF="); // for adding AF in APPLDATA 021
                    int indexPF = token.indexOf("PF="); // for adding AF in APPLDATA 021

                    if(indexPF >= 0 && pFIndex < 0) {
                      token = (new StringBuffer(token.substring(0, indexPF))).append("AF=0, ").append(token.substring(indexPF, token.length())).toString();
                    }

                    // the RN/RS positions are taken after AF is added
                    int rnIndex = token.indexOf("RN=");
                    int rsIndex = token.indexOf("RS=");
                    int rsIndexNew = token.indexOf("RS=1");

                    if ( model.equals(IDeviceModels.P9400II) && rsIndex >=0 && rsIndexNew < 0 ){
                      token = (new StringBuffer(token.substring(0, rsIndex))).append("RS=0").append(token.substring(rsIndex + 4, token.length())).toString();

                      if ( rnIndex < 0 ){
                        token = (new StringBuffer(token.substring(0, rsIndex + 6))).append("RN=1").append(token.substring(rsIndex + 7, token.length())).toString();
                      }
                    }

                    int rsIndex1 = token.indexOf("RS=1, ");
                    int rsIndexNew1 = token.indexOf("RS=1");

                    if(rsIndexNew1 > 0) {
                      if(rsIndex1 > 0) {
                        token = (new StringBuffer(token.substring(0, rsIndex1))).append(token.substring(rsIndex1 + 6, token.length())).toString();
                      }else{
                        token = (new StringBuffer(token.substring(0, rsIndexNew1))).append(token.substring(rsIndexNew1 + 4, token.length())).toString();
                      }
                    }

                    // Append the media source, if BY is not already present
                    if((token.indexOf("BY") < 0) && byAppendFlag) {
                      if(token.indexOf("=") >= 0) {
                        token = (new StringBuffer(token.substring(0, token.length() - 3))).append(", ").append(byAppend).append(token.substring(token.length() - 3, token.length())).toString();
                      }else {
                        token = (new StringBuffer(token.substring(0, token.length() - 3))).append(byAppend).append(token.substring(token.length() - 3, token.length())).toString();
                      }
                    }

                    if (token.indexOf("=") >= 0) {
                      docTicketStream.write(token.getBytes());
                      hasPF = true;
                    }

                  /************** APPLDATA001 ***********************/
                  } else if(token.startsWith("APPLDATA 001")) {
                    if(token.indexOf("PC=<") > -1) {
                      int cutFirst = token.indexOf("<");
                      int cutLast = token.indexOf(">");
                      int poz1 = token.substring(cutFirst, cutLast).indexOf(" ");
                      int poz2 = token.substring(cutFirst, cutLast).lastIndexOf(" ");
                      docTicketStream.write(token.getBytes());
                    }
                    else {
                      docTicketStream.write(token.getBytes());
                    }
                    stampWrite = true;
                  } else {  //if the tocken does't match with a GenData, list and stamp
                    docTicketStream.write(token.getBytes());
                  }
                }//end of else if != APPLDATA 002
                else {
                  String tempHdr = null;
                  tempHdr = token.substring(token.indexOf("\"")+1,token.lastIndexOf("\""));
                  if((tempHdr.indexOf("JB=")!=-1) &&
                     (tempHdr.indexOf("\"") <= 0)) {
                    StringTokenizer st = new StringTokenizer(tempHdr, "= ", true);
                    String item = null;
                    while (st.hasMoreTokens()) {
                      // First token holds the JB key
                      if ("JB".equals(st.nextToken())){
                        // Next token contatins the Equal to sign
                        st.nextToken();
                        // Next token is skipped
                        st.nextToken();
                        // Next token contains the value
                        if (st.hasMoreTokens()) {
                          item = st.nextToken();
                          if (" ".equals(item)) {
                            if (st.hasMoreTokens())
                              item = st.nextToken();
                              else
                              item = null;
                          }
                        }
                      }
                      // There may be more than one ' JB ', Append all
                      // of them in APPLDAT002
                      if (item != null) {
                        if (appld002.indexOf(item)== -1)
                          appld002 = (new StringBuffer(appld002)).append(item).toString();
                      }
                    } // end of while
                  }else{
                    if(index == 1) {
                      appld002 = (new StringBuffer(appld002)).append(", ").toString();
                    }
                    appld002 = (new StringBuffer(appld002)).append(tempHdr).toString();
                    index = 1;
                  }
                } //end of else starts with APPLDATA 002
                token = (((new StringBuffer(nextLine)).append("\n")).toString());
              } //end of while

              // Checking if APPLDAT002 has UI, if it is not there, need to check JobAccounting setting
              if(appld002.indexOf("UI=") == -1){
                  String strTempHdr = job.getJobSetting("job_settings.JobAccounting*job_settings.JobUserId");

                  if((!strTempHdr.equals("NOT_VISIBLE")) && (!strTempHdr.equals("NULL"))){
                    appld002 = (new StringBuffer(appld002)).append(", UI=").append(strTempHdr).toString();
                  }
              }

              // Checking if APPLDAT002 has AI, if it is not there, need to check JobAccounting setting
              if(appld002.indexOf("AI=") == -1){
                  String strTempHdr = job.getJobSetting("job_settings.JobAccounting*job_settings.JobAccountId");

                  if((!strTempHdr.equals("NOT_VISIBLE")) && (!strTempHdr.equals("NULL"))){
                    appld002 = (new StringBuffer(appld002)).append(", AI=").append(strTempHdr).toString();
                  }
              }

              docTicketStream.write(((new StringBuffer(appld002)).append("\";\n")).toString().getBytes());

              //write the quality data if no APPLDATA 014 line was found
              if(newAppld014 && !quaInf) {
                docTicketStream.write(appld014.getBytes());
              }

              //write the stamp data if no APPLDATA 020 / 001 line was found
              if(newAppld020 && !stampWrite) {
                docTicketStream.write(appld020.getBytes());
              }

              //write the ENDMF line
              docTicketStream.write(lineOfGenericData.getBytes());
              Log.logDebug(this, "Writing plot number" + idMF );
               docTicketStream.flush();
               out.write(docTicketStream.toByteArray());

               //getting the file
               fileIn = job.getDocumentFileStream(idMF).getFileInputStream();

              int bytesRead = 0;
              data = new byte[32768];
              while (bytesRead != -1) {
                try {
                  bytesRead = fileIn.read(data, 0, 32768);
                } catch (IOException ex) {
                  try {
                    fileIn.close();
                  } catch (IOException ex1) {
                    throw new EncodingException(EncodingException.STREAM_READ);
                  }
                  throw new EncodingException(EncodingException.STREAM_READ, ex);
                }
                if (bytesRead != -1)
                  out.write(data, 0, bytesRead);
              }//while

              //get the emulation from the document setting
              ConstantString emulation = (ConstantString) job.getDocumentSetting(idMF, Emulation.class).getValue();

              //ASCII and PostScript documents are followed by an EOT character
              if (emulation.equals(Emulation.ASCII) ||
                  emulation.equals(Emulation.POSTSCRIPT)) {
                ByteArrayOutputStream memoBuf = new ByteArrayOutputStream();
                memoBuf.write(new String("\u0004").getBytes());
                memoBuf.flush();
                out.write(memoBuf.toByteArray());
              }

              emulation = null;
              fileIn.close();
              out.flush();
              docTicketStream = new ByteArrayOutputStream();

              String line;
              if((line= br.readLine())!=null) {
                token=(((new StringBuffer(line)).append("\n")).toString());
              }
            }
            else {
              String line;
              if((line= br.readLine())!=null) {
                token=(((new StringBuffer(line)).append("\n")).toString());
                idMF = idMF - s;
              }
            }
          } //end of for by foc
        } // end fot i (for collate + copies > 1)
      }
      //close the stream
      docTicketStream.close();
      out.close();
      
        Log.logDebug(this, "End of RCF 2.5 encoding");
      } catch (FileException fe) {
        throw new EncodingException(EncodingException.FILE_NOT_FOUND, fe);
      } catch (IOException ioe) {
        try {
          if (fileIn != null) fileIn.close();
        } catch (IOException ex) {
          throw new EncodingException(EncodingException.STREAM_READ);
        }
        throw new EncodingException(EncodingException.STREAM_WRITE, ioe);
      } catch (RuntimeException re) {
        re.printStackTrace();
        throw new EncodingException(EncodingException.DLL_ERROR, re);
      } catch (EncodingException ee) {
        throw ee;
      } catch (Exception e) {
        e.printStackTrace();
        throw new EncodingException(EncodingException.UNKNOWN, e);
      }
      try {
        out.close();
      } catch (Exception e) {
        throw new EncodingException(EncodingException.STREAM_WRITE);
      }
    }

}
