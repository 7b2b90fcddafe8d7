/*
 * Parcelable destination for IboDetailsErrorFragment, carrying the title, subtitle, drawable
 * resource and bond identifier the error page shows; equal fields make instances compare equal.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.screens

import androidx.annotation.DrawableRes

import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsErrorFragment

import kotlinx.parcelize.Parcelize

@Parcelize
data class IboDetailsErrorScreen(
    val title: String,
    val subtitle: String,
    @DrawableRes val imageRes: Int,
    val bondId: String,
) : FragmentScreen(IboDetailsErrorFragment::class)
