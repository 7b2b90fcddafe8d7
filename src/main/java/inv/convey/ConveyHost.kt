package inv.convey

import app.navigation4.Reducer
import inv.convey.state.RootNavState
import navstate.NavStateStore
import kotlin.reflect.KClass

/**
 * The navigation store that a [ConveyFragment] is: it starts with a reducer and an initial state,
 * and can be reset to start again.
 */
interface ConveyHost : NavStateStore {

    fun start(reducer: Reducer<RootNavState>, initial: RootNavState, providedValues: Map<KClass<*>, Any>)

    fun reset()
}
