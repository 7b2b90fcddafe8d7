/*
 * Holds an optional data file and meta file as one mutable pair.
 */
package app.filecache

import java.io.File

data class FilePair(public var dataFile: File? = null, public var metaFile: File? = null)
