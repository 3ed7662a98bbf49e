package com.talvefen.sdk.bluetooth;

/**
 * A filter that a scanner is given for the devices it reports.
 */
public interface ScanFilter {
}
