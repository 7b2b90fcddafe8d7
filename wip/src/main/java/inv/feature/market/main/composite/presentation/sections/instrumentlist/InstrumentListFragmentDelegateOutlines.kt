package inv.feature.market.main.composite.presentation.sections.instrumentlist

/**
 * Moved unchanged out of InstrumentListFragmentDelegate (its init block): the rows' action
 * listener, written for an action framework (ActionListener, Actions, ActionData, CommandBuilder,
 * LoadMoreEvent) that the tree does not hold. The delegate now handles the rows' InvInstrumentsDir
 * events itself.
 */
internal fun InstrumentListFragmentDelegate.outlines() {
        adapter.setActionListener(object : ActionListener {
            override fun onAction(item: Item<*>, view: View?, payload: Actions, data: ActionData) {
                when (payload) {
                    // The cast assumes the action data for a pressed instrument carries a
                    // CommandBuilder. Any other type throws ClassCastException.
                    Actions.INSTRUMENT_PRESSED -> {
                        host.fragment.requireNavigator()
                            .applyTransaction(data.navCommandBuilderImpl as CommandBuilder)
                    }
                    // Reaching the end of the list dispatches LoadMoreEvent so that the next
                    // portion of instruments is requested.
                    Actions.BOTTOM_REACHED -> {
                        dispatchEvents(LoadMoreEvent())
                    }
                    else -> {}
                }
            }

        })
}
