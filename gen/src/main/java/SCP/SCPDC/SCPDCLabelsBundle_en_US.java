package SCP.SCPDC;

/**
 * SCP Document Controller labels, English (US): the base texts.
 **/

public class SCPDCLabelsBundle_en_US extends SCPDCLabelsBundle {
}
