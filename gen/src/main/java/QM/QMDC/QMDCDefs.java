package QM.QMDC;

/**
 * Definitions for QM.
 **/

public class QMDCDefs {
  
  /** Minimum width for QM application.
  */
  
  public final static int MIN_QM_WIDTH = 400;
  /** Minimum height for QM application.
  */
  
  public final static int MIN_QM_HEIGHT = 167;
  /** Column numbers for columns in QM joblist view.
  */
  
  public final static int SCHEDULE_COLUMN = 0;
  /** Column numbers for columns in QM joblist view.
  */
  
  public final static int STATUS_COLUMN   = 1;
  /** Column numbers for columns in QM joblist view.
  */
  
  public final static int NAME_COLUMN     = 2;
  /** Column numbers for columns in QM joblist view.
  */
  
  public final static int TYPE_COLUMN     = 3;
  /** Column numbers for columns in QM joblist view.
  */
  
  public final static int OWNER_COLUMN    = 4;
  /** Column numbers for columns in QM joblist view.
  */
  
  public final static int SETS_COLUMN     = 5;
  /** Column numbers for columns in QM joblist view.
  */
  
  public final static int PAGES_COLUMN    = 6;
  /** Column numbers for columns in QM joblist view.
  */
  
  public final static int REMARK_COLUMN   = 7;
  
}
