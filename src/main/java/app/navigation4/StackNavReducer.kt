package app.navigation4

import app.navstate.NavAction
import inv.convey.action.Back
import inv.convey.action.BackTo
import inv.convey.action.BackToRoot
import inv.convey.action.Forward
import inv.convey.action.Replace
import inv.convey.action.ReplaceRoot
import inv.convey.state.StackNavState

/**
 * Reduces the chain of screens of one stack. An action that changes nothing returns the same
 * state, so a Back on the root screen leaves the state equal.
 */
class StackNavReducer : Reducer<StackNavState> {

    override fun reduce(state: StackNavState, navAction: NavAction): StackNavState {
        val chain = state.chain
        return when (navAction) {
            is Forward -> StackNavState(chain + navAction.screens)
            Back -> if (chain.size <= 1) state else StackNavState(chain.dropLast(1))
            is Replace -> StackNavState(chain.dropLast(1) + navAction.screens)
            BackToRoot -> if (chain.size <= 1) state else StackNavState(chain.take(1))
            is ReplaceRoot -> StackNavState(navAction.screens)
            is BackTo -> {
                val index = chain.indexOf(navAction.screen)
                if (index == -1) state else StackNavState(chain.take(if (navAction.inclusive) index else index + 1))
            }
            else -> state
        }
    }
}
