package dir

import app.callbacks.ErrorListener
import app.storage.dir.DirStore
import app.storage.dir.StorageDirectory
import clock.LifecycleScopes
import provider.DataSourceSet
import store.ControlledStore
import java.io.File

/**
 * The cache directories under root (cacheDir or filesDir): three directory stores named primary,
 * secondary and tertiary, without limits. Failures go to exceptionHandler.
 */
class DirCacheLocation(
    val root: File,
    val exceptionHandler: ErrorListener? = null
) : DataSourceSet {

    private val primary = store("primary")
    private val secondary = store("secondary")
    private val tertiary = store("tertiary")

    private fun store(name: String): ControlledStore =
        DirStore(StorageDirectory(File(root, name)), LifecycleScopes(), -1, 0f, -1L, -1L, exceptionHandler)

    override fun getPrimary(): ControlledStore = primary

    override fun getSecondary(): ControlledStore = secondary

    override fun getTertiary(): ControlledStore = tertiary
}
