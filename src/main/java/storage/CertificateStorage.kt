package storage

/**
 * Keeps the state of the TLS settings updates.
 */
interface CertificateStorage {
    /**
     * A check ended well; [updated] tells whether new settings were loaded.
     */
    fun onUpdateCompleted(updated: Boolean)

    fun onUpdateFailed()
}
