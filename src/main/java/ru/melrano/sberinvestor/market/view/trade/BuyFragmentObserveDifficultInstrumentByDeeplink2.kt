/*
 * When the buy screen was opened by a deeplink and the user is not qualified, shows a dialog once
 * p1 turns true.
 */
package ru.melrano.sberinvestor.market.view.trade

import inv.convey.screen.FragmentDialog
import inv.feature.unqualtesting.api.enums.ScreenType
import inv.feature.unqualtesting.api.presentation.navigation.DifficultInstrumentDialogScreen
import inv.feature.unqualtesting.api.presentation.navigation.QualifiedInstrumentDialogScreen
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import instrument.view.InstrumentItemFactory

internal class BuyFragmentObserveDifficultInstrumentByDeeplink2(
    private val fragment: BuyFragment
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.run {
            // All three conditions must hold, so a false p1 or a qualified user shows nothing.
            if (screen.byDeeplink && !viewModel.qualification.isQualified && p1) {
                // Decides whether the instrument counts as available to the user by qualification or survey results
                val instrument = viewModel.instrument
                // A null instrument counts as not qualified. When the instrument has no survey
                // code or there is no survey state, the result is instrument.isQualified, which is
                // false at that point.
                val isQualified = if (instrument != null) {
                    val survey = viewModel.surveyState
                    if (instrument.isQualified) {
                        true
                    } else if (instrument.surveyCode == null || survey == null) {
                        instrument.isQualified
                    } else {
                        val surveyCodes = survey.surveyDetails.completedOrNotCompletedSurveys
                        // With no survey codes listed, only codes in the excluded set count as
                        // available. Otherwise a code counts as available only if it is absent
                        // from the list: for code A and list [A] the result is false, so the
                        // difficult instrument dialog is shown.
                        if (surveyCodes.isEmpty()) {
                            InstrumentItemFactory.excludedSurveyCodes.contains(instrument.surveyCode)
                        } else {
                            !surveyCodes.contains(instrument.surveyCode)
                        }
                    }
                } else {
                    false
                }
                // The qualified dialog needs only the tutorial type. The difficult dialog also
                // carries the survey code and this screen, and marks the market screen type.
                val dialog: FragmentDialog = if (isQualified) {
                    QualifiedInstrumentDialogScreen(viewModel.tutorialType())
                } else {
                    DifficultInstrumentDialogScreen(
                        type = viewModel.tutorialType(),
                        code = viewModel.instrument?.surveyCode,
                        navScreen = screen,
                        screenType = ScreenType.MARKET
                    )
                }
                findConveyRouterInParents().showDialog(dialog)
            }
        }
    }
}
