/*
 * Declares a compression operation and, separately, a listener that gets the TImage list on
 * success, or the list and a message on failure.
 */
package com.dratelix.rudez.npmarket.util.compress;

import java.util.ArrayList;

public interface CompressImage {
    void compress();

    interface CompressListener {
        void onCompressSuccess(ArrayList<TImage> images);

        void onCompressFailed(ArrayList<TImage> images, String msg);
    }
}
