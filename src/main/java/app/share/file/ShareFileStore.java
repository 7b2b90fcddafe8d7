/*
 * Suspend-style file operations: exportFile resumes with a Uri, while saveFile's raw Continuation
 * fixes no result type.
 */
package app.share.file;

import android.net.Uri;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface ShareFileStore {
    Object exportFile(String name, File file, String mimeType, Continuation<? super Uri> continuation);

    Object saveFile(String name, File file, Continuation continuation);
}
