package textwatcher

import android.text.TextWatcher
import app.portfolio.rename.AccountNameWatcher

/**
 * The name watchers of the account fields, one per account number, kept while the fields are
 * shown so that a recycled field drops the watcher of the account it showed before.
 */
interface TextWatcherStore {
    val watchers: MutableMap<String, TextWatcher>

    fun getTextWatcher2(accountNumber: String): TextWatcher?

    fun registerTextWatcher2(accountNumber: String, textWatcher: AccountNameWatcher)
}
