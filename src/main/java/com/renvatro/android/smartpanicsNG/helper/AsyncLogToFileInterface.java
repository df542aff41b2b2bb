package com.renvatro.android.smartpanicsNG.helper;

import java.io.File;

/**
 * Result of an AsyncLogToFileTask, on the main thread.
 */
public interface AsyncLogToFileInterface {
    /**
     * file is the text file holding the log, named "<IMEI>_<yyyyMMddHHmmss>.txt".
     */
    void onFileReady(File file);

    /**
     * error is 1 when the log had nothing to write, 2 when the file could not be written.
     */
    void onError(int error);
}
