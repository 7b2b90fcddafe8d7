/*
 * Inflates the layout for a component without attaching it to the parent, choosing by style id:
 * timer styles first, then quiz styles, otherwise the default text layout. Each returned view gets
 * a freshly generated id and carries the component's id as its tag.
 */
package mivaren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz.QuizStyleId
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer.TimerStyleId
import app.render.ComponentViewCreator
import ru.melrano.investor.R

class TextViewFactory : ComponentViewCreator {
  override fun createView(inflater: LayoutInflater, parent: ViewGroup, component: Component): View {
    val styleId = component.style?.styleId
    val view = when {
      // Timer styles are checked before quiz styles, so a style id that passes both checks gets a
      // timer layout.
      TimerStyleId.isTimerStyle(styleId) -> when (styleId) {
        "timeDayHour" -> inflater.inflate(
          R.layout.sbercmsservice_time_day_hour_text, parent, false
        )

        "timeDay" -> inflater.inflate(
          R.layout.sbercmsservice_time_day_text, parent, false
        )

        "timerEndText" -> inflater.inflate(
          R.layout.sbercmsservice_timer_end_text, parent, false
        )

        else -> inflater.inflate(R.layout.sbercmsservice_text, parent, false)
      }

      QuizStyleId.isQuizStyle(styleId) -> inflater.inflate(R.layout.sbercmsservice_quiz_text, parent, false)
      else -> inflater.inflate(R.layout.sbercmsservice_text, parent, false)
    }

    // A generated id keeps several views inflated from the same layout from sharing one id.
    view.id = View.generateViewId()
    view.tag = component.id
    return view
  }
}
