package inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments

import androidx.fragment.app.Fragment

/**
 * Back navigation of the legacy bond screens: hands the press to the activity's back dispatcher,
 * as the actual screens do.
 */
internal fun onBackPressed(fragment: Fragment) {
    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
}
