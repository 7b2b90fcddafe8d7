package storage

import android.content.Context
import app.security.tls.TlsOptions

/**
 * Keeps the update state in shared preferences: when the last check ended well, when settings
 * were last loaded, and how many updates have failed since. While pinning is on, a failed update
 * is also written to the log as an error.
 */
class CertificateStorageImpl(
    context: Context,
    private val options: TlsOptions,
) : CertificateStorage {

    private val preferences = context.getSharedPreferences("inv.netcore.TlsUpdateState", Context.MODE_PRIVATE)

    override fun onUpdateCompleted(updated: Boolean) {
        val now = System.currentTimeMillis()
        preferences.edit().apply {
            putLong(KEY_LAST_CHECK, now)
            if (updated) putLong(KEY_LAST_UPDATE, now)
            putInt(KEY_FAILURES, 0)
        }.apply()
    }

    override fun onUpdateFailed() {
        val failures = preferences.getInt(KEY_FAILURES, 0) + 1
        preferences.edit()
            .putInt(KEY_FAILURES, failures)
            .putLong(KEY_LAST_FAILURE, System.currentTimeMillis())
            .apply()
        if (options.isSslPinningEnabled) {
            logging.Logger2.root.setTag(CertificateStorageImpl::class.java.simpleName)
            logging.Logger2.root.error("TLS settings update failed %d time(s) in a row", failures)
        }
    }

    private companion object {
        const val KEY_LAST_CHECK = "LAST_CHECK"
        const val KEY_LAST_UPDATE = "LAST_UPDATE"
        const val KEY_LAST_FAILURE = "LAST_FAILURE"
        const val KEY_FAILURES = "FAILURES"
    }
}
