/*
 * Asynchronous contract: downloads a URL into a folder and resumes with the File.
 */
package app.files;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface FileDownloader {
    Object download(String url, File destinationFolder, Continuation<? super File> c);
}
