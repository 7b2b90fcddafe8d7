/*
 * Applies each banner state to the delegate's cells. Idle clears the pair head and the list. Any
 * other value shows the banner with a spacer under it.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial

import portfolio.tutorial.model.TutorialBannerData
import app.cells.BindableItem
import inv.coreui.cell.SpaceCell
import inv.feature.tutorials.api.presentation.cell.TutorialBannerCell
import kotlinx.coroutines.flow.FlowCollector
import common.result2.Result2

internal class TutorialStateCollector(
    private val delegate: TutorialSectionFragmentDelegate,
    private val margin: Int,
) : FlowCollector<Result2<TutorialBannerData>> {

    override suspend fun emit(value: Result2<TutorialBannerData>) {
        // Only Idle is told apart; every other wrapped value is cast to TutorialBannerData.
        when (val data = value.data) {
            is Result2.Idle -> {
                delegate.run {
                    // Safe calls make this a no-op for containers that are not pair groups.
                    pairGroup?.clearHead()
                    sectionList.clear()
                }
            }
            else -> {
                delegate.run {
                    // The head is set only when both the pair group and its second cell exist.
                    tutorialCell?.let { pairGroup?.setHead(it) }
                    // Replaces the list with exactly two items, the banner and then a SpaceCell
                    // sized by the margin from onAttachDelegate.
                    sectionList.setItems(
                        listOf<BindableItem<*>>(
                            TutorialBannerCell(data as TutorialBannerData),
                            SpaceCell(margin, 1),
                        ),
                        true,
                    )
                }
            }
        }
    }
}
