package com.syveno.lombok.job_encoder.lu;

import com.syveno.framework.util.FileException;
import com.syveno.job_module.DLLErrorException;
import com.syveno.job_module.DLLWarningException;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.UnsupportedJobSettingException;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.job_handler.lu.JobEntity;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.job_settings.JobReverseOrder;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OJT_2_0_DATA_JobEncoderEntity extends AJobEncoderEntity {


  public OJT_2_0_DATA_JobEncoderEntity()  {
    
  }
  
  public void encode(IJobEntity jobEntity, OutputStream outputStream) throws EncodingException {
    InputStream inputStream = null;
    try {
      outputStream.write((new String("%!*OceJobBegin%!\n\n")).getBytes() );
      outputStream.flush();
      JobEntity entity = (JobEntity) jobEntity;
      try {
        JobModule.OJT_2_0_Data_EncodeNormalPrintJob((NormalPrintJob)  entity.getJob(), outputStream);
      } catch (UnsatisfiedLinkError e) {
        try {
          JobModule.loadJobModuleLibrary("cpp_job_module");
          JobModule.OJT_2_0_Data_EncodeNormalPrintJob((NormalPrintJob) entity.getJob(), outputStream);
        } catch (UnsatisfiedLinkError e2) {
          throw new EncodingException(EncodingException.DLL_ERROR);
        }
      }
      catch (DLLWarningException e3) {
        throw new EncodingException(EncodingException.DLL_WARNING);
      }
      catch (DLLErrorException e4) {
        throw new EncodingException(EncodingException.DLL_ERROR);
      }
      outputStream.flush();
      int docsInJob = jobEntity.getNumberOfDocuments();
      if (jobEntity instanceof INormalPrintJobEntity) {
        INormalPrintJobEntity normalPrintJobEntity = (INormalPrintJobEntity) jobEntity;
        boolean reverseOrder = false;
        try {
          if (normalPrintJobEntity.getJobEntitySetting(JobReverseOrder.class).getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_ON)) {
            reverseOrder = true;
          }
          if (reverseOrder) {
            for (int i = docsInJob-1; i >= 0; i--) {
              encodeDocument(normalPrintJobEntity, outputStream, i);
            }
          } else {
            for (int i = 0; i < docsInJob; i++) {
              encodeDocument(normalPrintJobEntity, outputStream, i);
            }
          }
        } catch (UnsupportedJobSettingException e) {
          // If reverse order is not supported don't encode the documents in reverse order.
          for (int i = 0; i < docsInJob; i++) {
            encodeDocument(normalPrintJobEntity, outputStream, i);
          }
        }

        outputStream.write((new String("\n%!*OceJobEnd%!\n")).getBytes());
        outputStream.flush();
      }
    } catch (FileException e) {
      throw new EncodingException(EncodingException.FILE_NOT_FOUND, e);
    } catch (IOException e) {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException ioe2) {
        Log.logDebug(this, "error when closing the file input stream " + ioe2.toString());
      }
      throw new EncodingException(EncodingException.STREAM_WRITE, e);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw new EncodingException(EncodingException.DLL_ERROR, re);
    } catch (EncodingException ee) {
      throw ee;
    } catch (Exception e2) {
      Log.logError(this, "GENERIC EXCEPTION");
      e2.printStackTrace();
      throw new EncodingException(EncodingException.UNKNOWN, e2);
    }
    try {
      outputStream.close();
    } catch (IOException e) {
      Log.logDebug(this, "error when closing the encoded Job stream " + e.toString());
    }
  }

  public void encodeDocument(INormalPrintJobEntity normalPrintJobEntity, OutputStream outputStream, int index) throws EncodingException, IOException, FileException {
    int readLength = 0;
    byte[] readByte = new byte[32*1024];
    outputStream.write((new String("\n%!*OceJobData%!\n")).getBytes());
    InputStream inputStream = (normalPrintJobEntity.getDocumentFileStream(index)).getFileInputStream();
    while (readLength != -1) {
      try {
        readLength = inputStream.read(readByte, 0, 32*1024);
      } catch (IOException e) {
        try {
          inputStream.close();
        } catch (IOException ioe2) {
          throw new EncodingException(EncodingException.STREAM_READ);
        }
        throw new EncodingException(EncodingException.STREAM_READ, e);
      }
      if (readLength != -1) {
        try {
          outputStream.write(readByte, 0, readLength);
        } catch (IOException e) {
          try {
            inputStream.close();
          } catch (IOException ioe2) {
            Log.logDebug(this, "error when closing the file input stream " + ioe2.toString());
          }
          throw e;
        }
      }
    }
    readByte = null;

    // ASCII emulation documents are terminated with an EOT character
    ConstantString emVal = (ConstantString) normalPrintJobEntity.getDocumentSetting(index, Emulation.class).getValue();
    if (emVal.equals(Emulation.ASCII)) {
      outputStream.write(new String("\u0004").getBytes());
    }

    try {
      inputStream.close();
    } catch (IOException e) {
      System.out.println("EXCEPTION CLOSING APPLICATION");
      throw new EncodingException(EncodingException.STREAM_READ, e);
    }
    outputStream.flush();
  }

  public int encodeTicket(IJobEntity jobEntity, OutputStream outputStream) throws EncodingException {
    int docsInJob = jobEntity.getNumberOfDocuments();
    ByteArrayOutputStream encodedTicket = new ByteArrayOutputStream( (2500 * docsInJob));
    try {
      encodedTicket.write((new String("%!*OceJobBegin%!\n\n")).getBytes());
      encodedTicket.flush();
      JobEntity entity = (JobEntity) jobEntity;
      try {
        JobModule.OJT_2_0_Data_EncodeNormalPrintJob((NormalPrintJob) entity.getJob(), encodedTicket);
      } catch (UnsatisfiedLinkError e) {
        try {
          JobModule.loadJobModuleLibrary("cpp_job_module");
          JobModule.OJT_2_0_Data_EncodeNormalPrintJob((NormalPrintJob) entity.getJob(), encodedTicket);
        } catch (UnsatisfiedLinkError e2) {
          throw new EncodingException(EncodingException.DLL_ERROR);
        }
      }
      catch (DLLWarningException e3) {
        throw new EncodingException(EncodingException.DLL_WARNING);
      }catch (DLLErrorException e4) {
        throw new EncodingException(EncodingException.DLL_ERROR);
      }
      encodedTicket.flush();
    } catch (EncodingException ee) {
      throw ee;
    } catch (Exception e2) {
      throw new EncodingException(EncodingException.UNKNOWN, e2);
    }
    try {
      outputStream.write(encodedTicket.toByteArray());
    } catch (IOException e) {
      Log.logDebug(this, "exception when writing the encoded ticket " + e.toString());
      throw new EncodingException(EncodingException.STREAM_WRITE, e);
    }
    return encodedTicket.toByteArray().length + "\n%!*OceJobData%!\n".toCharArray().length * docsInJob + "\n%!*OceJobEnd%!\n".toCharArray().length;
  }



  public void encodeDocumentsInJob(IJobEntity jobEntity, OutputStream outputStream) throws EncodingException {
    InputStream inputStream = null;
    try {
      int docsInJob = jobEntity.getNumberOfDocuments();
      if (jobEntity instanceof INormalPrintJobEntity) {
        INormalPrintJobEntity normalPrintJobEntity = (INormalPrintJobEntity) jobEntity;
        boolean reverseOrder = false;
        try {
          if (normalPrintJobEntity.getJobEntitySetting(JobReverseOrder.class).getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_ON)) {
            reverseOrder = true;
          }
          if (reverseOrder) {
            for (int i = docsInJob-1; i >= 0; i--) {
              encodeDocument(normalPrintJobEntity, outputStream, i);
            }
          } else {
            for (int i = 0; i < docsInJob; i++) {
              encodeDocument(normalPrintJobEntity, outputStream, i);
            }
          }
        } catch (UnsupportedJobSettingException e) {
          // If reverse order is not supported don't encode the documents in reverse order.
          for (int i = 0; i < docsInJob; i++) {
            encodeDocument(normalPrintJobEntity, outputStream, i);
          }
        }

        outputStream.write((new String("\n%!*OceJobEnd%!\n")).getBytes());
        outputStream.flush();
      }
    } catch (FileException e) {
      throw new EncodingException(EncodingException.FILE_NOT_FOUND, e);
    } catch (IOException e) {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException ioe2) {
        throw new EncodingException(EncodingException.STREAM_READ);
      }
      throw new EncodingException(EncodingException.STREAM_WRITE, e);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw new EncodingException(EncodingException.DLL_ERROR, re);
    } catch (EncodingException ee) {
      throw ee;
    } catch (Exception e2) {
      e2.printStackTrace();
      throw new EncodingException(EncodingException.UNKNOWN, e2);
    }
  }

}
