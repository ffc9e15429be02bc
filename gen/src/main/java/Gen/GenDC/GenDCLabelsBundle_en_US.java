package Gen.GenDC;

//------------------------------------------------------------------------------
// GenDC labels, English (US): the base texts.
//------------------------------------------------------------------------------
public class GenDCLabelsBundle_en_US extends GenDCLabelsBundle {
} // GenDCLabelsBundle_en_US
