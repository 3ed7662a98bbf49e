package com.talvefen.sdk.bluetooth;

/**
 * Lets through the devices whose advertised name starts with the prefix and ends with the suffix;
 * a null prefix or suffix lets any name through.
 */
public class NameScanFilter extends DefaultScanFilter {

    private final String prefix;
    private final String suffix;

    public NameScanFilter(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public boolean matches(String name) {
        return (prefix == null || name != null && name.startsWith(prefix))
                && (suffix == null || name != null && name.endsWith(suffix));
    }
}
