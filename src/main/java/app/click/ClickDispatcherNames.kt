package app.click

import androidx.fragment.app.Fragment
import app.currency3.UiHelpers
import navigation.FragmentNavigation
import share.app.navigation.TutorialsScreen

// The member forms that ClickDispatcher's cases call, pointing at the real members.

/** Opens a tutorials screen over [fragment]'s one, as FragmentNavigation.openScreen does. */
internal fun UiHelpers.Companion.openScreen(fragment: Fragment, screen: TutorialsScreen) = FragmentNavigation.openScreen(fragment, screen)
