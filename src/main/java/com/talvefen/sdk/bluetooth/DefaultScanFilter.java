package com.talvefen.sdk.bluetooth;

/**
 * The plain filter that the scan client hands to BleScanner.
 */
public class DefaultScanFilter implements ScanFilter {
}
