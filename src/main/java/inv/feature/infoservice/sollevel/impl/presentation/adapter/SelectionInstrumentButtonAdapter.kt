/*
 * Shows SelectionInstrumentActionViewState items as buttons. Each button's label follows its
 * action type, and each throttled tap goes to onButtonClick. Only one delegate is registered in
 * init, and its type check admits only action states. No diff callback is passed to BaseAdapter,
 * unlike in SelectionInstrumentAdapter.
 */
package inv.feature.infoservice.sollevel.impl.presentation.adapter

import android.view.View
import android.widget.Button
import app.clicks2.ClickListeners
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import app.selection.disclaimer.SelectionInstrumentAction
import app.selection.disclaimer.SelectionInstrumentActionViewState
import app.ui.binding7.TypedRootBinding
import inv.coreui.adapter.BaseAdapter
import ru.melrano.investor.R
import unnamed.inflate

class SelectionInstrumentButtonAdapter(
    private val onButtonClick: (SelectionInstrumentActionViewState) -> Unit,
) : BaseAdapter<Any>() {

    init {
        register(
            FunctionalAdapterDelegate(
                { parent ->
                    ButtonViewHolder(
                        parent.inflate(R.layout.analytic_selection_detail_button_item, parent, false),
                        onButtonClick
                    )
                },
                { item -> item is SelectionInstrumentActionViewState }
            )
        )
    }

    /**
     * Holds the tap callback and a binding whose content is the inflated root Button.
     */
    class ButtonViewHolder(
        view: View,
        private val onClick: (SelectionInstrumentActionViewState) -> Unit
    ) : BaseViewHolder<Any>(view) {

        /** [onClick] under the name that the Java click dispatchers read. */
        @JvmField
        val onButtonClick: (SelectionInstrumentActionViewState) -> Unit = onClick

        // The item layout's root view is the button itself
        private val binding = TypedRootBinding(view as Button, view, 1)

        override fun bindItem(item: Any) {
            // Any item other than an action state would throw ClassCastException here.
            with(item as SelectionInstrumentActionViewState) {
                val button = binding.content as Button
                // The listener is set again on every bind, so it captures the item now shown.
                ClickListeners.setThrottledClickListener({ onClick(item) }, button)
                // The when has no else branch, so adding a SelectionInstrumentAction constant
                // breaks compilation until it has a label.
                button.text = when (actionType) {
                    SelectionInstrumentAction.BUY -> button.context.getText(R.string.buy)
                    SelectionInstrumentAction.TO_INSTRUMENT -> button.context.getText(R.string.analytic_selection_action_to_instument)
                }
            }

        }
    }
}
