package com.syveno.lombok.job_encoder;

import com.syveno.util.ConstantString;

/**
 * Logical names of the available ticket formats.
 */
public interface ITicketFormats {
   /**
    * Callers select a format by passing one of these names to IJobEncoderManager. Because
    * IJobEncoderManager extends this interface, every manager implementation also exposes these
    * constants, so renaming one affects all of them.
    */
   public static final ConstantString  RCF_2_5     = ConstantString.fromString("RCF_2_5");
   //when a job is printed using this ticket it will not dispose
   //untill a change setting message and start job message are sent to the mImp.
   //the normal ticket format will dispose.
   public static final ConstantString  RCF_SETJOB_2_5     = ConstantString.fromString("RCF_SETJOB_2_5");

   public static final ConstantString  NO_TICKET   = ConstantString.fromString("NO_TICKET");

   public static final ConstantString  OJT_2_0_DATA= ConstantString.fromString("OJT_2_0_DATA");
   public static final ConstantString  OJT_2_0_REF = ConstantString.fromString("OJT_2_0_REF");

   public static final ConstantString  OJT_2_1_DATA= ConstantString.fromString("OJT_2_1_DATA");
   public static final ConstantString  OJT_UNICODE_2_1_DATA = ConstantString.fromString("OJT_UNICODE_2_1_DATA");
   public static final ConstantString  OJT_UNICODE_2_2_DATA = ConstantString.fromString("OJT_UNICODE_2_2_DATA");
   public static final ConstantString  OJT_UNICODE_2_4_DATA = ConstantString.fromString("OJT_UNICODE_2_4_DATA");
   public static final ConstantString  CS_50XX     = ConstantString.fromString("CS_50XX");
   public static final ConstantString  EXTRAPRINT  = ConstantString.fromString("EXTRAPRINT");

}
