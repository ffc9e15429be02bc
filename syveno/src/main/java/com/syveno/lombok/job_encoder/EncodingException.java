package com.syveno.lombok.job_encoder;

public class EncodingException extends JobEncoderException {
    /**
     * These keys are passed as the exception message. encode uses STREAM_READ for input failures,
     * STREAM_WRITE for output failures and UNKNOWN for anything else.
     */
    public static String STREAM_WRITE = "job_encoder.exc.stream_write_error";
    public static String STREAM_READ = "job_encoder.exc.stream_read_error";
    public static String UNKNOWN = "job_encoder.exc.unknown";
    public static String FILE_NOT_FOUND = "job_encoder.exc.file_not_found";
    public static String DLL_WARNING = "job_encoder.exc.dll_warning";
    public static String DLL_ERROR = "job_encoder.exc.dll_error";

    /**
     * Constructor
     * @param message Error message
     */
    public EncodingException(String message) {
        super(message);
    }

    /**
     * Constructor, with internal original cause
     * @param message Error message
     * @param cause Original cause
     */
    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
