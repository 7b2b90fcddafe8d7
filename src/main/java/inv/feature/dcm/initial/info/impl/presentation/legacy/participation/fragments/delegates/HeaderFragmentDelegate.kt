/*
 * Sets up the toolbar of the participation screen. The back button logs an analytics event with
 * the bond's ISIN and then navigates back through the router found among the fragment's parents.
 * The toolbar content shows the issuer's short name, the bond series and the logo. All header data
 * is read from fragment.screenData once in onViewCreated, so the displayed text and logo are not
 * updated afterwards.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.delegates

import android.view.View
import ui.avatar2.LetterAvatarDrawable
import coil.load
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboParticipationHeaderContentLayoutBinding
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.IboParticipationFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels.IboParticipationViewModel
import inv.library.analytics.api.domain.logEventPairs
import ibo.details.mapping.IssuerDetailsMapper
import unnamed.CommonUtils2
import ru.melrano.investor.R

internal class HeaderFragmentDelegate(
    fragment: IboParticipationFragment,
) : FragmentDelegate<IboParticipationFragment>(fragment) {

    private val viewModel: IboParticipationViewModel by viewModel()

    override fun onViewCreated(view: View) {
        with(fragment.binding.listToolbar) {
            setNavigationOnClickListener {
                val tracker = viewModel.analyticsTracker
                val isin = fragment.screenData.details.isin
                // The ISIN is read at click time, and the event is logged before goBack runs.
                tracker.tracker.logEventPairs(
                    "BondsPublicOffering  Calculator Return Button Click",
                    "ISIN" to isin,
                )
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment))
            }
            shouldKeepToolbar = true
            toolbar.setTitle(fragment.getString(R.string.legacy_ibo_participation_toolbar_text))
        }

        val mapper = IssuerDetailsMapper()
        val screenData = fragment.screenData
        val details = screenData.details

        val iboDetails = details.issuerDetails
        val orderTitle = iboDetails.shortName
        fragment.binding.listToolbar.bindContent(LegacyIboParticipationHeaderContentLayoutBinding::bind).run {
            title.text = orderTitle
            // The series string resource is a format string filled with details.bondSeries.
            description.text = fragment.getString(R.string.legacy_ibo_order_series,details.bondSeries)
            // The letter avatar built from the short name serves as both placeholder and error
            // image, so a slow or failing logoUrl still leaves an image in place.
            val avatarDrawable = LetterAvatarDrawable(fragment.requireContext(), orderTitle)
            logo.load(iboDetails.logoUrl) {
                error(avatarDrawable)
                placeholder(avatarDrawable)
            }
        }
    }


}
