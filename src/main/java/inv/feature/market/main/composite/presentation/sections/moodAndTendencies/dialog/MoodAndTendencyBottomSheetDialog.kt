/*
 * Shows a bottom sheet dialog whose title and description come from the
 * MoodAndTendencyBottomSheetScreenDialog data passed to this screen. The text is written into the
 * views once they are created.
 */
package inv.feature.market.main.composite.presentation.sections.moodAndTendencies.dialog

import android.os.Bundle
import android.view.View
import ie0.CouponsCalendarBinding
import inv.convey.screen.dialogData
import viewtools.viewBinding
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.market.main.composite.di.MarketMainCompositeFeatureImpl
import inv.feature.market.main.composite.presentation.navigation.MoodAndTendencyBottomSheetScreenDialog
import ru.melrano.investor.R

internal class MoodAndTendencyBottomSheetDialog : BaseBottomSheetDialogScopeFragment(R.layout.mood_and_tendencies_bottomsheet_dialog) {

    override val dependencies: List<MarketMainCompositeFeatureImpl> = listOf(MarketMainCompositeFeatureImpl)
    private val binding by viewBinding(CouponsCalendarBinding::bind)

    /**
     * Delegated read of the screen's dialog arguments, resolved on first access in onViewCreated.
     */
    private val dialogData by dialogData<MoodAndTendencyBottomSheetScreenDialog>()

    /**
     * Both text fields are filled each time the view is created, so a recreated view shows the
     * same dialog data again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            title.text = dialogData.title
            description.text = dialogData.description
        }
    }
}
