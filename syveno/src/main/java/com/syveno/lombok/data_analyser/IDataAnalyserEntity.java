package com.syveno.lombok.data_analyser;

/**
 * Marker interface for data analyser engines.
 */
public interface IDataAnalyserEntity {
}
