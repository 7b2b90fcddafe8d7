/*
 * Keeps cached values as files in one directory, storing each key as a cache data file plus a meta
 * properties file that records expiration, compression, cipher label and optional cipher bytes.
 * Writes go through writeEntry and are then followed by evict, which pairs files by base name and
 * trims the directory once it holds more complete pairs than the capacity. Reads go to a FileCache
 * built from the same constructor arguments, while getAll and evict scan the directory listing
 * directly. Child stores live in subdirectories made by getOrCreate and are tracked through weak
 * references, so a matching live instance is returned instead of a second one.
 */
package app.filestore

import androidx.activity.s_2
import app.cipher.util.ByteUtils
import app.converter.ObjectSerializer
import app.entries.EntryCollector
import app.filecache.FileAgeComparator
import app.filecache.FileCache
import app.filecache.FileModifiedComparator
import app.filecache.FilePair
import app.cache5.KeyLockCache
import app.lifecycle.LifecycleScopes
import app.store.CacheInstance
import file.store.FileStoreSpec
import ru.melrano.mobile.core.cache.cipher.CipherResult
import unnamed.CommonUtils2
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPOutputStream
import app.clicks.DateParser

/**
 * A simple file-based implementation of a cache store.
 *
 * To reuse the store you must use the store instance that have already created.
 * Note that you must use the same builder settings.
 */
open class SimpleFileStore(
    @JvmField protected val directory: File,
    private val capacity: Int,
    private val cleanFactor: Float,
    @JvmField protected val converter: LifecycleScopes,
    private val settings: FileStoreSpec
) : CacheInstance {

    /**
     * Resolves cache file paths and loads values; evict and delete2 also read its directory,
     * config, capacity and cleanFactor.
     */
    private val fileManager = FileCache(cleanFactor, capacity, converter, directory, settings)
    /**
     * Child stores by name, held weakly so a store that is no longer referenced elsewhere can be
     * collected; findExisting then sees null and a new instance is built.
     */
    @JvmField val references = ConcurrentHashMap<String, WeakReference<SimpleFileStore>>()

    /**
     * Deletes only regular files directly in this directory, so child store subdirectories
     * survive. File.delete reports failure by returning false, which is ignored here, so the
     * result is true unless an exception is thrown.
     */
    override fun invalidateAll(): Boolean {
        val exceptionHandler = settings.exceptionHandler
        return try {
            (directory.listFiles { item -> item.isFile } ?: arrayOf()).forEach { it.delete() }
            true
        } catch (e: Exception) {
            if (exceptionHandler != null) {
                exceptionHandler.onError(TAG, "failed to invalidate all values", e)
                false
            } else {
                throw e
            }
        }
    }

    /**
     * Removes the directory itself together with all child store subdirectories. The boolean from
     * deleteRecursively is ignored, so only an exception turns the result into false or a rethrow.
     */
    override fun cleanUp(): Boolean {
        val dir = directory
        val exceptionMsg = "failed to clean up the file cache: ${dir.absolutePath}"
        val exceptionHandler = settings.exceptionHandler
        return try {
            dir.deleteRecursively()
            true
        } catch (e: Exception) {
            if (exceptionHandler != null) {
                exceptionHandler.onError(TAG, exceptionMsg, e)
                false
            } else {
                throw e
            }
        }
    }

    final override fun getSettings(): FileStoreSpec {
        return settings
    }

    final override fun getCapacity() = capacity

    final override fun getCleanFactor() = cleanFactor

    override fun createKeyEncoder(): KeyLockCache<String> = EntryCollector()

    /**
     * The subdirectory name comes from this store's key encoder, not from the one in the passed
     * settings. A live store with the same name but different settings makes findExisting throw
     * instead of creating a new one.
     */
    override fun getOrCreate(
        name: String,
        capacity: Int,
        cleanFactor: Float,
        settings: FileStoreSpec
    ) = findExisting(
        name = name,
        capacity = capacity,
        cleanFactor = cleanFactor,
        settings = settings
    ) ?: SimpleFileStore(
        directory = File(directory, this.settings.keyEncoder.getFlagValue(name)),
        capacity = capacity,
        cleanFactor = cleanFactor,
        converter = converter,
        settings = settings
    ).also {
        references[name] = WeakReference(it)
    }

    override fun <V> get2(
        key: String,
        type: Class<V>,
        serializer: ObjectSerializer
    ): V? {
        return fileManager.load(key, type, serializer)
    }

    /**
     * Eviction runs even when the write failed, and the key is passed so the new entry itself is
     * not evicted. The result reflects only the write.
     */
    final override fun <T> putValue(
        key: String,
        value: T?,
        expirationDate: Long,
        serializer: ObjectSerializer
    ): Boolean {
        val result = writeEntry(key, value, expirationDate, serializer)
        evict(key)
        return result
    }

    /**
     * Returns only complete entries, keyed by file base name as found on disk. For example, with
     * a.cache, a.meta and b.cache present, only a is loaded.
     */
    override fun <V> getAll(type: Class<V>, serializer: ObjectSerializer): Map<String, V> {
        // Marks for every key whether its cache file and its meta file are present
        val entries = HashMap<String, Pair<Boolean, Boolean>>()
        val files = fileManager.directory.listFiles()
        if (files != null) {
            for (file in files.filter { it.isFile }) {
                val name = file.nameWithoutExtension
                val extension = file.extension
                val entry = entries[name] ?: Pair(false, false)
                if (extension == "cache") {
                    entries[name] = entry.copy(first = true)
                } else if (extension == "meta") {
                    entries[name] = entry.copy(second = true)
                }
            }
        }
        val complete = entries.filter { it.value.first && it.value.second }
        return loadAll(complete.keys, type, serializer)
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException where the
     * result is used.
     */
    final override fun <T : CacheInstance> asStore(): T {
        @Suppress("UNCHECKED_CAST") return this as T
    }

    /**
     * The meta file is deleted first. Because && short-circuits, a failed meta delete leaves the
     * cache file in place, while a failed cache delete after a successful meta delete leaves an
     * orphan data file. Both cases return false.
     */
    override fun delete2(key: String): Boolean {
        val exceptionMsg = "failed to invalidate key = $key"
        val config = fileManager.config
        val exceptionHandler = config.exceptionHandler
        try {
            val metaName = s_2.z(key, "meta", config.keyEncoder)
            if (File(fileManager.directory, metaName).delete() && fileManager.cacheFile(key).delete()) {
                return true
            }
        } catch (e: Exception) {
            if (exceptionHandler != null) {
                exceptionHandler.onError("FileManager", exceptionMsg, e)
            } else {
                throw e
            }
        }
        return false
    }

    /**
     * Returns null when no entry exists or its referent has been collected. Cipher, key encoder
     * and exception handler are compared by class only, so two different instances of the same
     * class count as equal.
     */
    protected fun findExisting(
        name: String,
        capacity: Int,
        cleanFactor: Float,
        settings: FileStoreSpec
    ): SimpleFileStore? {
        val existingStore = references[name]?.get()
        if (existingStore != null) {
            val isValid =
                (existingStore.capacity == capacity && existingStore.cleanFactor == cleanFactor &&
                    existingStore.settings.zip == settings.zip &&
                    existingStore.settings.cipherErrorStrategy == settings.cipherErrorStrategy &&
                    existingStore.settings.useDataEncrypt == settings.useDataEncrypt &&
                    existingStore.settings.cipher?.javaClass == settings.cipher?.javaClass &&
                    existingStore.settings.keyEncoder.javaClass == settings.keyEncoder.javaClass &&
                    existingStore.settings.exceptionHandler?.javaClass == settings.exceptionHandler?.javaClass)
            if (!isValid) {
                throw IllegalArgumentException(
                    "Store with the same name is already exist " +
                        "(capacity = ${existingStore.capacity}, " +
                        "cleanFactor = ${existingStore.cleanFactor}, " +
                        "settings = ${existingStore.settings}). " +
                        "You must use the same builder settings to reuse the store"
                )
            }
        }
        return existingStore
    }

    /**
     * Creates the data file, writes the serialized value into it and, only on success, writes the
     * meta properties. On failure it deletes the data file so no cache file is left without its
     * meta.
     */
    protected open fun <T> writeEntry(
        key: String,
        value: T?,
        expirationDate: Long,
        serializer: ObjectSerializer
    ): Boolean {
        val cacheFile = fileManager
        val config = cacheFile.config
        val useDataEncrypt = config.useDataEncrypt
        val exceptionHandler = config.exceptionHandler
        val zip = config.zip
        var base64ByteArray: ByteArray? = null
        val cypher = config.cipher
        // This check throws whether or not an exception handler is set, before any file is
        // touched.
        if (useDataEncrypt && cypher == null) {
            throw IllegalStateException("The store must use data encrypt, but SecureCipher is not set")
        }
        var success = false
        var cipherLabel = CipherResult.WITHOUT_CIPHER
        val exceptionMsg = "put failed for key = $key"

        // Creates parent directories and an empty cache file. On failure with a handler it yields
        // null, so nothing is written and the method returns false.
        fun valueToDataFile(key: String): File? {
            return try {
                cacheFile.cacheFile(key).apply {
                    parentFile?.mkdirs()
                    createNewFile()
                }
            } catch (e: Exception) {
                if (exceptionHandler != null) {
                    exceptionHandler.onError("FileManager", exceptionMsg, e)
                    null
                } else {
                    throw e
                }
            }
        }

        val dataFile = valueToDataFile(key)
        if (dataFile != null) {
            try {
                if (useDataEncrypt) {
                    // With encryption on and a null value, nothing is written and success still
                    // becomes true. The empty data file then gets meta with the WITHOUT_CIPHER
                    // label and no cipher bytes.
                    value?.let {
                        val outputStream = ByteArrayOutputStream()
                        serializer.write(
                            if (zip) GZIPOutputStream(outputStream) else outputStream,
                            value
                        )
                        // The cipher works on the whole serialized buffer and returns both the
                        // encrypted data and extra meta bytes, which are later stored in the meta
                        // file.
                        val buffer = outputStream.toByteArray()
                        val encryptedBytes =
                            cypher!!.encrypt(buffer, config.cipherErrorStrategy)
                        base64ByteArray = encryptedBytes.metaBytes
                        dataFile.writeBytes(encryptedBytes.data)
                        cipherLabel = encryptedBytes.cipherResult
                    }
                } else {
                    // Without encryption, the value is serialized straight into the data file,
                    // through GZIP when zip is set.
                    serializer.write(
                        if (zip) GZIPOutputStream(dataFile.outputStream()) else dataFile.outputStream(),
                        value
                    )
                }
                success = true
            } catch (e: Exception) {
                if (exceptionHandler != null) {
                    exceptionHandler.onError("FileManager", exceptionMsg, e)
                } else {
                    throw e
                }
            }
        }

        // If writing the meta fails, the error is reported but success stays true. The data file
        // then has no meta, so getAll and evict do not treat it as a complete pair.
        if (success) {
            try {
                val file = File(cacheFile.directory, s_2.z(key, "meta", config.keyEncoder))
                file.parentFile?.mkdirs()
                file.createNewFile()
                val properties = Properties()
                // The fixed property keys are read back elsewhere, so changing them makes entries
                // that already exist unreadable.
                properties["wglUZrDyjmq6Q7D8"] = expirationDate.toString()
                properties["S7ihTcCEbtjYvFdv"] = zip.toString()
                properties["xVybz4nQm3PhT9Nx"] = cipherLabel.label
                base64ByteArray?.let {
                    properties["FcDXE0LWA8VjlI9A"] = String(
                        ByteUtils.encode(it)
                    )
                }
                file.outputStream().use { properties.store(it, null) }
            } catch (e: Exception) {
                if (exceptionHandler != null) {
                    exceptionHandler.onError("MetaUtils", "put meta failed", e)
                } else {
                    throw e
                }
            }
        } else {
            dataFile?.delete()
        }

        return success
    }

    /**
     * A capacity of -1 turns eviction off. Otherwise, once complete pairs exceed the capacity,
     * expired entries go first, then entries with an expiration ordered by FileAgeComparator, then
     * never-expiring ones ordered by FileModifiedComparator.
     */
    protected open fun evict(key: String?) {
        if (capacity == -1) {
            return
        }
        // Collects cache and meta files that belong to the same key
        val entries = LinkedHashMap<String, FilePair>()
        val pairs = ArrayList<Pair<File, File>>()
        val files = fileManager.directory.listFiles { item -> item.isFile } ?: arrayOf()
        for (file in files) {
            // The greedy first group splits the name at its last dot, so x.y.cache gives name x.y.
            // Files without a dot are skipped.
            val match = Regex("(.+)\\.(.+)").matchEntire(file.name) ?: continue
            val (name, extension) = match.destructured
            val entry = entries.getOrPut(name) { FilePair() }
            if (extension == "cache") {
                entry.dataFile = file
            } else if (extension == "meta") {
                entry.metaFile = file
            }
            val dataFile = entry.dataFile
            val metaFile = entry.metaFile
            if (dataFile != null && metaFile != null) {
                pairs.add(Pair(dataFile, metaFile))
                entries.remove(name)
            }
        }
        // Entries still here have only one of the two files and take no part in eviction.
        entries.clear()
        val maxSize = fileManager.capacity
        if (pairs.size > maxSize) {
            // Trims down to (1 - cleanFactor) of the capacity, truncated. For example, capacity
            // 100, cleanFactor 0.25 and 101 pairs give 101 - 75 = 26 files to remove.
            var leftOver = pairs.size - ((1 - fileManager.cleanFactor) * maxSize).toInt()
            val part1 = ArrayList<Triple<File, File, Long>>()
            val part2 = ArrayList<Triple<File, File, Long>>()
            val config = fileManager.config
            for ((dataFile, metaFile) in pairs) {
                val properties = CommonUtils2.loadProperties(metaFile, config.exceptionHandler)
                // A missing expiration reads as 0 here, so such an entry lands among the expiring
                // ones rather than the never-expiring ones.
                val expirationDate = CommonUtils2.readLongProperty(properties) ?: 0L
                // -1 marks an entry that never expires
                if (expirationDate == -1L) {
                    part2.add(Triple(dataFile, metaFile, expirationDate))
                    continue
                }
                val expiration = CommonUtils2.readLongProperty(properties)
                val expired = if (expiration == null) {
                    false
                } else {
                    converter.isExpired(dataFile.lastModified(), expiration, System.currentTimeMillis())
                }
                if (expired) {
                    dataFile.delete()
                    metaFile.delete()
                    // Each expired pair counts toward the quota, so fewer pairs are removed by age
                    // later.
                    leftOver--
                    continue
                }
                part1.add(Triple(dataFile, metaFile, expirationDate))
            }
            pairs.clear()
            if (leftOver > 0) {
                if (part1.size > 1) {
                    part1.sortWith(FileAgeComparator())
                }
                if (part2.size > 1) {
                    part2.sortWith(FileModifiedComparator())
                }
                val ordered = ArrayList<Triple<File, File, Long>>(part1.size + part2.size)
                // Expiring entries come before never-expiring ones, so the latter are removed only
                // when the former are not enough.
                ordered.addAll(part1)
                ordered.addAll(part2)
                // The entry that has just been written is never removed
                val flag = key?.let { s_2.z(it, "cache", config.keyEncoder) }
                var removed = 0
                for ((dataFile, metaFile, _) in ordered) {
                    if (dataFile.name != flag) {
                        dataFile.delete()
                        metaFile.delete()
                        removed++
                    }
                    // The counter grows only for pairs actually removed, so skipping the protected
                    // entry does not use up the quota.
                    if (removed >= leftOver) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Keys whose load returns null are left out. The order of the result follows the iteration
     * order of the given set.
     */
    protected open fun <V> loadAll(
        keys: Set<String>,
        type: Class<V>,
        serializer: ObjectSerializer
    ): LinkedHashMap<String, V> {
        val result = LinkedHashMap<String, V>()
        keys.forEach { key ->
            val value = fileManager.load(key, type, serializer) ?: return@forEach
            result[key] = value
        }
        return result
    }

    /**
     * A missing data file means false without reading the meta file.
     */
    override fun contains(key: String): Boolean {
        val dataFile = fileManager.cacheFile(key)
        if (!dataFile.exists()) return false
        val metaFile = File(directory, s_2.z(key, "meta", settings.keyEncoder))
        val timeout = CommonUtils2.readLongProperty(CommonUtils2.loadProperties(metaFile, settings.exceptionHandler))
        // Like a read: an entry without a stored timeout never counts as expired.
        return timeout == null || !converter.isExpired(dataFile.lastModified(), timeout, System.currentTimeMillis())
    }

    companion object {
        /**
         * Tag for errors from invalidateAll and cleanUp; the other paths report under
         * "FileManager" or "MetaUtils".
         */
        private const val TAG = "SimpleFileStore"
    }
}
