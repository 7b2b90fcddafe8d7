package inv.convey

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.navigation4.Reducer
import inv.convey.state.RootNavState
import kotlin.reflect.KClass

/**
 * Starts a [ConveyFragment] with its reducer and initial state. The fragment can start only once
 * it is created, so a fragment that is not created yet is started when it is.
 */
internal object ConveyBinder {

    fun bind(
        fragment: ConveyFragment,
        reducer: Reducer<RootNavState>,
        initial: RootNavState,
        providedValues: Map<KClass<*>, Any> = emptyMap(),
    ) {
        val lifecycle = fragment.lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            fragment.start(reducer, initial, providedValues)
        } else {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    lifecycle.removeObserver(this)
                    fragment.start(reducer, initial, providedValues)
                }
            })
        }
    }
}
