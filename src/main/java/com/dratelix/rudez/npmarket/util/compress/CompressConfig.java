package com.dratelix.rudez.npmarket.util.compress;

/**
 * Compression limits: the longer side at most maxPixel px, the file at most maxSize bytes.
 */
public class CompressConfig {
    int maxPixel = 1200;
    int maxSize = 100 * 1024;

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }
}
