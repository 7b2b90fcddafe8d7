package unnamed

import androidx.fragment.app.Fragment
import navstate.NavStateStore

/**
 * The outermost convey router among the fragment's parents: the one that holds the whole app's
 * screens, not only the current flow's.
 */
val Fragment.rootRouter: NavStateStore
    get() = generateSequence(parentFragment) { it.parentFragment }
        .filterIsInstance<NavStateStore>()
        .lastOrNull()
        ?: throw IllegalStateException("Convey not found")
