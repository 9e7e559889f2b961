/*
 * Compresses a list of image files one after another with the Luban library, starting each file's
 * compression from the previous file's success. currentIndex picks the next source path and
 * compressedFiles gathers the outputs in source order. The caller's onStart fires for the first
 * file, onSuccess fires with every output after the last file, and any failure clears the outputs
 * and passes on only the exception message.
 */
package com.ixvetor.libs.utils.compress;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressor {
    private List<File> compressedFiles = new ArrayList<>();
    private List<String> sourcePaths;
    private CompressCallback callback;
    private Context context;
    private int currentIndex;
    private CompressOptions options;

    public ImageCompressor(List<String> sourcePaths, CompressCallback callback, Context context, CompressOptions options) {
        this.sourcePaths = sourcePaths;
        this.callback = callback;
        this.context = context;
        // Null options fall back to a 5 * 1024 * 1024 = 5,242,880 byte limit and an 800 by 800
        // size.
        if (options == null) {
            this.options = new CompressOptions.Builder()
                    .maxSize(5 * 1024 * 1024)
                    .width(800)
                    .height(800)
                    .build();
        } else {
            this.options = options;
        }
    }

    public void compress() {
        top.zibin.luban.Luban.get(context)
                .load(new File(sourcePaths.get(currentIndex)))
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        // onStart can fire for every launched file, so only index 0 clears earlier
                        // results and notifies the caller.
                        if (currentIndex == 0) {
                            compressedFiles.clear();
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        compressedFiles.add(file);
                        // The index is advanced before the check: with three paths, the third
                        // success raises it to 3, which ends the chain.
                        currentIndex++;
                        if (currentIndex < sourcePaths.size()) {
                            compress();
                        } else {
                            callback.onSuccess(compressedFiles);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        compressedFiles.clear();
                        callback.onError(e.getMessage());
                    }
                }).launch();
    }
}
