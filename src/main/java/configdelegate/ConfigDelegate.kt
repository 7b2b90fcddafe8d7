package configdelegate

/**
 * The loading steps that ConfigInteractorImpl hands to its delegate: the start-up load of the
 * availability and static settings, and a reload of the availability alone.
 */
interface ConfigDelegate {

    suspend fun loadSettings()

    suspend fun reloadAppAvailability()
}
