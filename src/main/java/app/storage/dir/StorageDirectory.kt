/*
 * Wraps the directory File that a DirStore works in.
 */
package app.storage.dir

import java.io.File

data class StorageDirectory(val dir: File)
