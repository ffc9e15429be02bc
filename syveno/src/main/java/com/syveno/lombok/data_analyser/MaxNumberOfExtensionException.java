package com.syveno.lombok.data_analyser;

/**
 * MaxNumberOfExtensionException.
 */
public class MaxNumberOfExtensionException extends FileRecognizerEntityException {
}
