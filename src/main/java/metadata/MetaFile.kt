package metadata

import java.io.File

/**
 * The meta file of a store directory: inside it, named after it with the extension "meta".
 */
fun File.metaFile(): File = File(this, "$name.meta")
