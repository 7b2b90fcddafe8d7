package store

import androidx.fragment.app.Fragment

/**
 * Shows the rate flow over a fragment; onDismiss runs when the flow is done.
 */
interface StoreManager {
    fun showSuggestRateDialog(fragment: Fragment, onDismiss: (() -> Unit)?)
}
