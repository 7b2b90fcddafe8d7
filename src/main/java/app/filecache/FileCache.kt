/*
 * Loads a cached object by key from a directory that holds a data file and a meta file for each
 * key. An expired entry has both files deleted and yields null; otherwise the data file is read
 * using the meta properties, the cipher and the converter.
 */
package app.filecache

import androidx.activity.s_2
import app.converter.ObjectSerializer
import file.store.FileStoreSpec
import clock.LifecycleScopes
import unnamed.CommonUtils2
import java.io.File
import app.clicks.DateParser

internal class FileCache(val cleanFactor: Float, val capacity: Int, val expiryPolicy: LifecycleScopes, val directory: File, val config: FileStoreSpec) {

  fun <T> load(key: String, clazz: Class<T>, converter: ObjectSerializer): T? {
    val dataFile = this.cacheFile(key)
    if (!dataFile.exists()) return null
    val config: FileStoreSpec = this.config
    val metaFile = File(this.directory, s_2.z(key, "meta", config.keyEncoder))
    val properties = CommonUtils2.loadProperties(metaFile, config.exceptionHandler)
    val metaValue = CommonUtils2.readLongProperty(properties)
    // an entry without a stored value never counts as expired
    return if (metaValue != null && expiryPolicy.isExpired(dataFile.lastModified(), metaValue, System.currentTimeMillis())) {
      dataFile.delete()
      metaFile.delete()
      return null
    } else {
      val errorMessage = "get failed for key = $key"
      try {
        return s_2.R(dataFile, properties, config.cipher, clazz, converter)
      } catch (e: Exception) {
        // With no exception handler configured the read failure is rethrown to the caller; with
        // one, it is reported and load returns null.
        val handler = config.exceptionHandler ?: throw e
        handler.onError("FileManager", errorMessage, e)
        return null;
      }
    }
  }

  /**
   * The data file name is built by the same call as the meta file name in load, with the "cache"
   * tag in place of "meta".
   */
  fun cacheFile(key: String): File {
    return File(this.directory, s_2.z(key, "cache", this.config.keyEncoder))
  }
}
