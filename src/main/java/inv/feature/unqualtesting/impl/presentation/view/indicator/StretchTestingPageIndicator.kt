/*
 * Builds indicator views whose background comes from buildBackground. The flag passed to it is
 * true for the pager's current page or for any position where additionFunc returns true.
 * createView starts from no background, while updateView passes in the view's existing one.
 */
package inv.feature.unqualtesting.impl.presentation.view.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator

internal class StretchTestingPageIndicator(
    context: Context,
    attrs: AttributeSet,
) : StretchPageIndicator(context, attrs, 0) {

    /**
     * The default returns null for every position, so only the current page gets the flag. The "==
     * true" check treats null and false alike.
     */
    var additionFunc: ((Int) -> Boolean?) = {
        null
    }

    override fun createView(position: Int): View {
        return View(context).also {
            it.background = buildBackground(
                null,
                position == pager.currentPage() || additionFunc.invoke(position) == true
            )
        }
    }

    override fun updateView(view: View, position: Int) {
        view.background = buildBackground(
            view.background,
            position == pager.currentPage() || additionFunc.invoke(position) == true
        )
    }
}
