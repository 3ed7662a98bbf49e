package com.talvefen.sdk.bluetooth;

/**
 * BleScanner casts its filter array to this type, so its filters must be arrays of this class.
 */
public class DefaultScanFilter implements ScanFilter2 {
}
