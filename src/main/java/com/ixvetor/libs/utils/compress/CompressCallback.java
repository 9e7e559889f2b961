/*
 * Callback for a batch compression run: start, failure message, or results.
 */
package com.ixvetor.libs.utils.compress;

import java.io.File;
import java.util.List;

public interface CompressCallback {
    void onStart();

    void onError(String message);

    void onSuccess(List<File> compressedFiles);
}
