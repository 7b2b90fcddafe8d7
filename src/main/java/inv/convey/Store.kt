package inv.convey

import app.navigation4.Reducer
import inv.convey.state.RootNavState
import navstate.NavStateStore
import kotlin.reflect.KClass

/**
 * Holds the root navigation state: set up with a reducer and a first state, it reduces each
 * dispatched action, and takes the shown dialog off the queue when that dialog closes itself.
 */
interface Store : NavStateStore {

    fun init(reducer: Reducer<RootNavState>, rootNavState: RootNavState, map: Map<KClass<*>, Any>)

    fun popDialog()

    fun reset()
}
