/*
 * Parcelable singleton screen that hands UnavailableFragment's class to the FragmentScreen base.
 */
package ru.melrano.sberinvestor.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize
import ru.melrano.sberinvestor.presentation.UnavailableFragment

@Parcelize
object UnavailableScreen : FragmentScreen(UnavailableFragment::class)
