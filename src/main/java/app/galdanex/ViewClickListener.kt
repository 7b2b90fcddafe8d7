package app.galdanex

import android.view.View
import app.amount.widget.DecimalFieldPresenter
import inv.feature.tutorials.library.impl.presentation.fragment.LibraryFragment
import inv.player.presentation.view.VideoPanelView
import unnamed.CommonUtils2
import app.cell.view.TextFieldCellPresenter
import app.workflow.widget.ActionWidgetPresenter
import inv.feature.tutorials.article.presentation.fragment.ArticleListFragment
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import supplementary.SupplementaryViewHolder
import inv.feature.qualeno.impl.presentation.fragment.QualeNoFragment
import inv.feature.melmero.impl.presentation.screens.OrderFragment
import ru.pellalor.nova.components.calendar.DesignHorizontalCalendarField

/**
 * One listener serves many screens. The action code decides which type target is cast to, so a
 * mismatched pair throws ClassCastException on click. The video panel's rotate button (7), the
 * library's back button (5), the month calendar's next page (8) and codes 3, 4, 10 (the text cell's tap), 11 (the decimal field's suggest cross), 12 and 14 are here; the other codes wait in wip ViewClickListenerOutlines until their screens are built.
 */
class ViewClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // case 3, moved unchanged from ViewClickListener
            3 -> {
                val fragment = target as ArticleListFragment
                CommonUtils2.goBack(CommonUtils2.getRouter(fragment))
            }

            // case 4, moved unchanged from ViewClickListener
            4 -> {
                (target as LessonFragment).reloadLesson()
            }

            7 -> {
                (target as VideoPanelView).rotateVideoClick?.invoke()
            }
            // case 5, moved back from wip ViewClickListenerOutlines
            5 -> {
                val libraryFragment = target as LibraryFragment
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(libraryFragment))
            }
            // case 8, moved unchanged from ViewClickListener
            8 -> {
                val calendar = target as DesignHorizontalCalendarField
                // Smoothly scrolls the month pager forward one page.
                calendar.monthPager.setCurrentItem(calendar.monthPager.currentItem + 1, true)
            }
            // case 10, moved unchanged from ViewClickListener
            10 -> {
                val textFieldPresenter = target as TextFieldCellPresenter
                val fieldData = textFieldPresenter.field

                // Only a non-null, non-empty value is stored as result data. The event below fires
                // either way.
                if (fieldData != null && fieldData.value != null && "" != textFieldPresenter.field.value) {
                    textFieldPresenter.addResultData(
                        textFieldPresenter.field.id,
                        textFieldPresenter.field.value
                    )
                }

                textFieldPresenter.eventSubject.update(textFieldPresenter.event)
                textFieldPresenter.doEvent(
                    textFieldPresenter.event,
                    EventWidgetPresenter.EventType.OLD_WAY
                )
            }

            // case 11, moved unchanged from ViewClickListener
            11 -> {
                (target as DecimalFieldPresenter).suggestPresenter.resetSearch()
            }
            // case 12, moved unchanged from ViewClickListener
            12 -> {
                val actionWidgetPresenter = target as ActionWidgetPresenter
                actionWidgetPresenter.eventValue.update(actionWidgetPresenter.event)
                // With a null event, eventValue is still updated but nothing is dispatched.
                actionWidgetPresenter.event?.let { event ->
                    actionWidgetPresenter.doEvent(event, EventWidgetPresenter.EventType.OLD_WAY)
                }
            }

            // case 14, moved unchanged from ViewClickListener
            14 -> {
                (target as SupplementaryViewHolder).clickAction?.invoke()
            }

        }
    }
}
