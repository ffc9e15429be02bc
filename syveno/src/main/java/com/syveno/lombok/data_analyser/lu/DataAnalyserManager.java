/*
 * Works out the page-description language of a print stream by combining two recognizers, a
 * file-extension entity and a burster entity. startService creates both. stopService disposes the
 * burster and drops every reference. All analysis methods must therefore run between those two
 * calls, because the entity fields are null before start and after stop. The two-argument analyse
 * accepts the extension's answer when it says ASCII; otherwise it asks the burster and falls back
 * to the extension. analyseTicket turns a detected ticket into a language taken from the file name
 * alone. The three-argument analyse gives the burster a copy of the ticket list and the skip-PJL
 * policy set through setSkipPJL.
 */
package com.syveno.lombok.data_analyser.lu;

import com.syveno.data_recognition.FileExtension;
import com.syveno.data_recognition.IRecognizedTickets;
import com.syveno.framework.StartServiceException;
import com.syveno.framework.lu.AService;
import com.syveno.library.burster.BursterOutputInfo;
import com.syveno.lombok.data_analyser.DataAnalysisResult;
import com.syveno.lombok.data_analyser.FileRecognizerEntityException;
import com.syveno.lombok.data_analyser.IDataAnalyserManager;
import com.syveno.lombok.data_analyser.IFileRecognizerEntity;
import com.syveno.lombok.data_analyser.data_recognition_entity.BursterEntity;
import com.syveno.lombok.data_analyser.data_recognition_entity.FileExtensionEntity;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.util.ConstantString;

import java.io.InputStream;
import java.util.Vector;

public class DataAnalyserManager
    extends AService
    implements IDataAnalyserManager
{

    public DataAnalyserManager()
    {
        mFileRecognizerList = null;
        mFileExtensionEntity = null;
        mBursterEntity = null;
        // Default skip-PJL policy, kept until setSkipPJL changes it; only the three-argument
        // analyse passes it to the burster.
        mSkipPJLPolicy = 1;
    }

    private void addFileRecognizerEntity(IFileRecognizerEntity entity)
    {
    }

// Implementation of Life cycle.
    public void startService()
        throws StartServiceException
    {
        mFileRecognizerList = new Vector();
        try {
            mBursterEntity = new BursterEntity();
        } catch (FileRecognizerEntityException ex) {
            // A burster that cannot be built aborts the service start, leaving the list created
            // but empty and both entity fields null.
            throw new StartServiceException("data_analyser_manager.exc.burster_creation");
        }
        mFileExtensionEntity = new FileExtensionEntity();
        // The list holds the burster first, then the extension entity.
        mFileRecognizerList.addElement(mBursterEntity);
        mFileRecognizerList.addElement(mFileExtensionEntity);
    }

    public void stopService()
    {
        // Dereferences the burster, so a completed startService must come first.
        mBursterEntity.dispose();
        mFileRecognizerList.removeAllElements();
        mFileRecognizerList = null;
        mBursterEntity = null;
        mFileExtensionEntity = null;
    }

    // Implementation of IDataAnalyserManager interface
    public ConstantString analyse(InputStream stream, String fileName)
    {
        ConstantString language = Emulation.UNKNOWN;
        // The extension is asked first. Example: if it gives ASCII, ASCII is returned and the
        // burster never reads the stream; for any other value the burster's answer replaces it.
        language = mFileExtensionEntity.analyse(stream, fileName);
        if (!language.equals(Emulation.ASCII))
        {
            language = mBursterEntity.analyse(stream, fileName);
            if (language.equals(IRecognizedTickets.OJT) ||
                language.equals(IRecognizedTickets.OJS))
            {
                // UNKNOWN is a special result signaling an unrecognized language.
                language = Emulation.UNKNOWN;
            }
            else if (language.equals(Emulation.UNKNOWN))
            {
                // The burster recognised nothing, so the extension's guess is used after all.
                language = mFileExtensionEntity.analyse(stream, fileName);
            }
        }
        return language;
    }

    public Object[][] getDefaultEmulations()
    {
        return mFileExtensionEntity.getDefaultEmulations();
    }

    public String[][] getUserEmulations()
    {
        return mFileExtensionEntity.getUserEmulations();
    }


    public boolean isTicket(ConstantString ticket) {
      // True for exactly six ticket constants: CDCL, CCRF, PJL, RCF, OJS and OJT.
      if (ticket.equals(IRecognizedTickets.CDCL) ||
          ticket.equals(IRecognizedTickets.CCRF) ||
          ticket.equals(IRecognizedTickets.PJL) ||
          ticket.equals(IRecognizedTickets.RCF)||
          ticket.equals(IRecognizedTickets.OJS)||
          ticket.equals(IRecognizedTickets.OJT))
        return true;
      return false;
    }


    public ConstantString analyseTicket(ConstantString ticket,
                                        InputStream stream, String fileName) {
      if (ticket.equals(IRecognizedTickets.OJT)||
          ticket.equals(IRecognizedTickets.OJS))
      {
        // OJT and OJS never yield a language.
        return Emulation.UNKNOWN;
      }
      ConstantString language = Emulation.UNKNOWN;
      // A non-ticket argument skips this block and returns UNKNOWN.
      if (isTicket(ticket))
      {
        // language is still UNKNOWN at this point, so for every ticket the file extension decides.
        if (language.equals(Emulation.UNKNOWN) || isTicket(language))
        {
          // let the file extension define the default language recognition.
          language = mFileExtensionEntity.analyse(null, fileName);
          // The extension entity gets a null stream, so only fileName counts; a ticket answer
          // becomes UNKNOWN, so a ticket is never returned as a language.
          if (isTicket(language))
            language = Emulation.UNKNOWN;
        }
      }
      return language;
    }

    public DataAnalysisResult analyse(InputStream stream, String fileName, Vector ticketList) {
      ConstantString language = Emulation.UNKNOWN;
        ConstantString fileExt = new FileExtension().analyse(fileName);
        // The policy is pushed to the burster on every call, so a setSkipPJL change applies from
        // the next call.
        mBursterEntity.setSkipPJL(mSkipPJLPolicy);
        // The burster gets a shallow clone of ticketList, so adding or removing elements there
        // leaves the caller's Vector unchanged.
        @SuppressWarnings("rawtypes")
		DataAnalysisResult result = mBursterEntity.analyse(stream, fileName, (Vector)ticketList.clone());
		// the burster gives no result for a stream too short to decode: nothing recognised
		if (result == null)
		  result = new DataAnalysisResult(new BursterOutputInfo());

      // test for the XML file (fileName is the extension, without the dot)
      if (fileName.compareToIgnoreCase("xml") == 0)
      {
        // A fileName of xml, in any letter case, makes the result UNSUPPORTED whatever the burster
        // found.
        result.setRecognizedLanguage(Emulation.UNSUPPORTED);
      }
      else
      {
        if (fileExt.equals(Emulation.ASCII))
        {
          // An ASCII extension overrides the burster's language and resets the plot start offset
          // to 0.
          result.setRecognizedLanguage(fileExt);
          result.setPlotStartOffset(0L);
        }
        else
        {
          result.getLanguage(fileExt);
        }
      }
      return result;
    }

    private int mSkipPJLPolicy;

    /**
     * Read only by the three-argument analyse, at call time.
     */
    public void setSkipPJL(int policy) {
      mSkipPJLPolicy = policy;
    }

    private Vector mFileRecognizerList;
    private FileExtensionEntity mFileExtensionEntity;
    private BursterEntity mBursterEntity;
}
