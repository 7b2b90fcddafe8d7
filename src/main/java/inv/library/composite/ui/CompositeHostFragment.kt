package inv.library.composite.ui

import androidx.fragment.app.Fragment

/** The host's fragment, in the call form that the click handlers use. */
fun CompositeHost.fragment(): Fragment = getFragment()
