package screens

import androidx.fragment.app.Fragment

/**
 * A screen that makes its fragment itself instead of having it made by class name.
 */
interface FragmentProvidingScreen {
    fun createFragment(): Fragment
}
