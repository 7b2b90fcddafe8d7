package store

import app.cache5.KeyLockCache
import java.io.File

/**
 * A directory of cache files with its trimming settings (capacity, cleanFactor, timeout, maxSize)
 * in a meta file. clear deletes its data files, clearAll the whole directory, cleanUp trims it and
 * its nested stores; ensureDirectory makes the directory and gives it.
 */
interface ControlledStore {
    fun clear(): Boolean

    fun cleanUp(): Boolean

    fun delete(key: Any): Boolean

    fun clearAll(): Boolean

    fun createEntryStore(): KeyLockCache<String>

    fun getCleanFactor(): Float

    fun ensureDirectory(): File

    fun getCapacity(): Int
}
