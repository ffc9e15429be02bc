package QM.QMDC.QMDCJobQueue;

/**
 * Job queue labels, English (US): the base texts.
 **/

public class QMDCJobQueueLB_en_US extends QMDCJobQueueLB {
}
