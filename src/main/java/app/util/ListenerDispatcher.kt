package app.util

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.decimal.ValueChangeListener
import app.input3.ValueListener
import inv.feature.portfolio.main.presentation.PortfolioFragment
import query.QueryListener

/**
 * Общий обработчик колбэков: [kind] выбирает, какое действие выполняется над [target].
 * The portfolio settings result (kind 14) and the text value (onValueChanged, handed on to a
 * ValueListener target) are here; the other callbacks wait, unchanged, in
 * wip/src/main/java/app/util/ListenerDispatcherOutlines.kt.
 */
class ListenerDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
):
    ValueChangeListener,
    QueryListener,
    FragmentResultListener,
    input.ValuePresenter {

    override fun onValueChanged(text: String) {
        (target as ValueListener).onValueChanged2(text)
    }

    /**
     * The text field's mask hands on the value that it takes in (kind 28, through
     * ValueChangeForwarder) as the text value.
     */
    /**
     * Kind 20: the text typed into a decimal field (through its DecimalTextWatcher and
     * ActionDispatcher) becomes the presenter's amount, as a change from the UI: the presenter
     * checks it and tells its value listeners, and the view, which set the text, is not told back.
     */
    override fun updateValue(value: String) {
        val presenter = target as app.amount.widget.DecimalFieldPresenter
        presenter.amount.updateFromUI(amount.AmountFormatter.parse(value, false))
    }

    override fun onQueryChanged(query: String, isFinal: Boolean) {
        onValueChanged(query)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Kinds 8, 9 and 10 each pick a fragment, and any other kind is treated as
        // PortfolioFragment.
        when (kind) {
            else -> {
                (target as PortfolioFragment).run {
                    if (bundle.containsKey("changed")) {
                        // All three reload markers are cleared before refresh is requested, and
                        // only when the result bundle has the "changed" key.
                        lastState = null
                        assetDelegate.lastSectionKey = null
                        assetDelegate.sectionOrder = null

                        viewModel.startSubscription(true)
                    }
                }
            }
        }
    }

}
