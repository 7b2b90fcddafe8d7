/*
 * A file-backed store rooted at one directory, which can open named child stores in its
 * subdirectories. ensureDirectory creates the directory and writes the store's settings to its
 * meta file. cleanUp later walks the whole tree, reads each directory's meta file and trims that
 * directory's data files by age, then by count, then by total size, and finally removes empty
 * directories. Child stores are cached by name through StoreBuilder.getOrCreate. When a logger is
 * set, errors are reported to it and the method returns its failure value; otherwise the exception
 * is rethrown.
 */
package app.storage.dir

import app.cache5.KeyLockCache
import app.callbacks.ErrorListener
import app.filecache.StoreMeta
import entry.EntryCollector
import expiry.Encoder
import metadata.metaFile
import unnamed.CommonUtils2
import store.ControlledStore
import java.io.File
import java.lang.ref.WeakReference
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

class DirStore(val directory: StorageDirectory,
               val encoder: Encoder,
               private val capacity: Int,
               private val cleanFactor: Float,
               val timeout: Long,
               val maxSize: Long,
               val logger: ErrorListener?) : ControlledStore {

    /**
     * Child stores of this instance, keyed by name. A collected reference is replaced on the next
     * getOrCreate, and entries are never removed.
     */
    private val stores = ConcurrentHashMap<String, WeakReference<DirStore>?>()


    override fun clear(): Boolean {
        val dir = directory.dir
        val errorMsg = "failed to clear storage: ${dir.absolutePath}"
        return try {
            // listDataFiles leaves out meta files and whole nested store directories, so this
            // keeps the settings, the directories and the child stores' files.
            listDataFiles(dir).forEach {
                it.delete()
            }
            true
        } catch (ex: Exception) {
            // With a logger, the error is reported and false is returned. Without one, the
            // exception propagates to the caller.
            logger?.onError("DirStoreImpl", errorMsg, ex) ?: throw ex
            false
        }
    }

    override fun cleanUp(): Boolean {
        val dir = directory.dir
        val errorMsg = "failed to clean up file storage: ${dir.absoluteFile}"
        return try {
            if (dir.exists()) {
                // The tree is collected once, so all three passes share the same mutable file
                // lists. Each pass removes the files it deletes, so later passes see only the
                // survivors.
                val dirs = collectMetaDirs(dir)
                dirs.forEach { (meta,files) ->
                    trimByTimeout(meta, files)
                }
                dirs.forEach { (meta,files) ->
                    if (meta.capacity > 0) trimByCount(meta, files)
                }
                dirs.forEach { (meta,files) ->
                    if (meta.maxSize> 0) trimBySize(meta, files)
                }
                deleteEmptyDirs(dir)
            }
            true
        } catch (ex: Exception) {
            logger?.onError("DirStoreImpl", errorMsg, ex) ?: throw ex
            false
        }
    }

    override fun delete(key: Any): Boolean {
        // A non-String key throws ClassCastException here, before the try block, so the logger
        // never sees it.
        val key = key as String
        val errorMsg = "failed to delete file: $key"
        try {
            // The key is resolved as a path relative to the store directory. Returns true whenever
            // the file existed.
            val file = File(directory.dir, key)
            if (file.exists()) {
                file.delete()
                return true
            }
        } catch (ex: Exception) {
            logger?.onError("DirStoreImpl", errorMsg, ex) ?: throw ex
        }
        return false
    }

    override fun clearAll(): Boolean {
        val errorMsg = "failed to clean up file storage: ${directory.dir.absolutePath}"
        return try {
            // Unlike clear, this removes the directory itself, its meta file and every child
            // store.
            directory.dir.deleteRecursively()
            true
        } catch (ex: Exception) {
            logger?.onError("DirStoreImpl", errorMsg, ex) ?: throw ex
            false
        }
    }

    override fun createEntryStore(): KeyLockCache<String> {
       return EntryCollector()
    }

    override fun getCleanFactor(): Float {
      return cleanFactor
    }

    override fun ensureDirectory(): File {
        val dir = directory.dir
        val errorMsg = "error creating directory: ${dir.name}"
        try {
            // If this fails and a logger is set, the directory is returned without writing its
            // meta file.
            dir.mkdirs()
        } catch (ex: Exception) {
            logger?.onError("DirStoreImpl", errorMsg, ex) ?: throw ex
            return dir
        }
        // Store the settings next to the data so that cleanUp can apply them later
        try {
            // The meta file is rewritten on every call. Its keys must match the ones read in
            // collectMetaDirs.
            val metaFile = dir.metaFile()
            metaFile.parentFile?.mkdirs()
            metaFile.createNewFile()
            val prop = Properties()
            prop["GGFBF6frhT78"] = capacity.toString()
            prop["ybz4nQm3PhT9"] = cleanFactor.toString()
            prop["wglUZrDyjmq6Q7D8"] = timeout.toString()
            prop["fghj6Tfc6Vjl"] = maxSize.toString()
            metaFile.outputStream().use {
                prop.store(it, null)
            }
        } catch (ex: Exception) {
            logger?.onError("MetaDirUtils", "put meta failed", ex)
                ?: throw ex
        }
        return dir
    }

    override fun getCapacity(): Int = capacity

    fun openStore(name: String): StoreBuilder {
        // The builder starts from this store's settings and logger, and it resolves names against
        // this store's directory.
        return StoreBuilder(name, capacity, cleanFactor,timeout, maxSize, logger)
    }

    private fun trimByTimeout(meta: StoreMeta, files: MutableList<File>) {
        // Iterates over a copy because files is shrunk inside the loop. Expiry is judged by
        // encoder from the file's last-modified time, the directory's timeout and the current
        // time.
        val filesCopy = ArrayList(files)
        filesCopy.forEach { file ->
            val lastModified = file.lastModified()
            if (encoder.isExpired(lastModified, meta.timeout, System.currentTimeMillis())) {
                file.delete()
                files.remove(file)
            }
        }
    }


    inner class StoreBuilder(val name: String,
                             val capacity: Int,
                             val cleanFactor: Float,
                             val timeout: Long,
                             val maxSize: Long,
                             var logger: ErrorListener?) {

        /**
         * Returns the live cached store for the name if its settings match, and otherwise throws
         * IllegalArgumentException. Nothing is written to disk here: the subdirectory and its meta
         * file appear only once ensureDirectory is called on the result.
         */
        fun getOrCreate(): DirStore {
            val name = this.name
            var store = stores[name]?.get()
            if (store != null) {
                val context = store
                if (context.capacity != capacity || context.cleanFactor != cleanFactor ||
                    context.timeout != timeout || context.maxSize != maxSize) {
                    throw IllegalArgumentException("Store with the same name is already exist " +
                                    "(capacity = ${context.capacity}, cleanFactor = ${context.cleanFactor}," +
                                    "timeout = ${context.timeout}, maxSize = ${context.maxSize}" +
                                    "). You must use the same builder settings to reuse the store")
                }
            }
            if (store == null) {
                val file = File(directory.dir, name)
               store = DirStore(StorageDirectory(file), encoder, capacity, cleanFactor,timeout, maxSize, logger)
                stores[name] = WeakReference(store)
            }
            return store!!
        }
    }

    companion object {

        private fun trimByCount(meta: StoreMeta, files: MutableList<File>) {
            val capacity = meta.capacity
            val catalogFilesCount = files.size
            if (capacity > catalogFilesCount) return
            // Despite its name, this value is the number of files to keep. The loop deletes
            // remainedFiles files, oldest first. For example, with capacity 10, cleanFactor 0.5
            // and 12 files, it keeps 5 and deletes the 7 oldest. A count equal to capacity also
            // triggers trimming.
            val numberOfElementsToRemove = (capacity * (1 - meta.cleanFactor)).toInt()
            var remainedFiles = catalogFilesCount - numberOfElementsToRemove
            if (remainedFiles <= 0) return
            val copyFiles = ArrayList(files)
            copyFiles.sortBy {
                it.lastModified()
            }
            for (file in copyFiles) {
                file.delete()
                files.remove(file)
                // The check comes after the deletion, so each pass deletes at least one file.
                if (--remainedFiles < 1) {
                    break
                }
            }
        }

        private fun trimBySize(meta: StoreMeta, files: MutableList<File>) {
            val maxSize = meta.maxSize
            val filesLength = files.map { it.length() }
            val filesLengthSum = filesLength.sum()
            var currentSize = filesLengthSum
            if (currentSize < maxSize) return
            // This is the byte total to keep, and currentSize becomes the number of bytes to free.
            // For example, with maxSize 1000, cleanFactor 0.5 and 1200 bytes, the oldest files are
            // deleted until at least 700 bytes are freed, which leaves at most 500.
            val numberOfElementsToRemove = (meta.maxSize * (1 - meta.cleanFactor)).toLong()
            currentSize = filesLengthSum - numberOfElementsToRemove
            val copyFiles = ArrayList(files)
            copyFiles.sortBy {
                it.lastModified()
            }
            var size = 0L
            for (file in copyFiles) {
                size += file.length()
                file.delete()
                files.remove(file)
                if (size >= currentSize) {
                    break
                }
            }
        }

        // Data files of the tree, without the meta files and with nested stores' meta directories skipped
        private fun listDataFiles(dir: File): MutableList<File> {
            if (!dir.exists() || !dir.isDirectory) return mutableListOf()
            val files = dir.listFiles()?.toMutableList() ?: return mutableListOf()
            // A file counts as meta when its extension is meta and its base name equals its parent
            // directory's name. A subdirectory with its own meta file is dropped whole, while
            // plain subdirectories are flattened in.
            val meta = files.filter {
                (it.isDirectory && it.metaFile().exists()) || (it.isFile && it.extension == "meta" && it.parentFile.name == it.nameWithoutExtension)
            }
            files.removeAll(meta)
            return files.flatMap {
                if (it.isDirectory) {
                    listDataFiles(it)
                } else {
                    listOf(it)
                }
            }.toMutableList()
        }

        private fun deleteEmptyDirs(dir: File) {
            // Runs children first, so a parent is judged only after its emptied subdirectories are
            // gone.
            val subDirs = dir.listFiles()?.filter { it.isDirectory }
            subDirs?.forEach {
                deleteEmptyDirs(it)
            }
            val contentSize = dir.listFiles()?.size ?: 0
            // A directory also counts as empty when it has a single entry and its meta file
            // exists. This can remove the root directory too.
            if (contentSize == 0 || contentSize == 1 && dir.isDirectory && dir.metaFile().exists()) {
                dir.deleteRecursively()
            }
        }
    }

    // Every directory of the tree that has valid meta info, with its data files
    private fun collectMetaDirs(dir: File): ArrayList<Pair<StoreMeta,MutableList<File>>> {
        // Parents are added before their subdirectories. Because each file list comes from
        // listDataFiles, a nested store's files appear only under that store's own entry and are
        // trimmed once.
        val arrayList = arrayListOf<Pair<StoreMeta,MutableList<File>>>()
        val prop = Properties()
        val meta = dir.metaFile()
        var storeMeta: StoreMeta? = null
        try {
            if (meta.exists()) {
                meta.inputStream().use {
                    prop.load(it)
                }
                val capacity = prop.getProperty("GGFBF6frhT78")?.toIntOrNull()
                val cleanFactor = prop.getProperty("ybz4nQm3PhT9")?.toFloatOrNull()
                val timeout = CommonUtils2.readLongProperty(prop)
                val maxSize = prop.getProperty("fghj6Tfc6Vjl")?.toLongOrNull()
                // All four settings must parse; otherwise the directory gets no entry but its
                // subdirectories are still searched. If loading fails and a logger is set, the
                // same thing happens.
                if (capacity != null && cleanFactor != null && timeout != null && maxSize != null) {
                    storeMeta = StoreMeta(cleanFactor, capacity,timeout, maxSize)
                }
            }
        } catch (ex: Exception) {
            logger?.onError("MetaDirUtils", "load meta info failed", ex) ?: throw ex
        }
        if (storeMeta != null) {
            arrayList.add(storeMeta to listDataFiles(dir))
        }
        val subDirs = dir.listFiles()?.filter { it.isDirectory }
        if (subDirs != null) {
            subDirs.forEach {
                arrayList += collectMetaDirs(it)
            }
        }
        return arrayList
    }
}
