package com.dratelix.rudez.npmarket.util.compress;

/**
 * An image to compress: the original path and, once compressed, the path of the smaller copy.
 */
public class TImage {
    public enum FromType {OTHER}

    String originalPath;
    String compressPath;
    FromType fromType;

    public TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
