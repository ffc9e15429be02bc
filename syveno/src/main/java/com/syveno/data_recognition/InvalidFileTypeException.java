package com.syveno.data_recognition;

/** Class to define the exception for the burst data type detection
 */
public class InvalidFileTypeException extends RuntimeException {
}
