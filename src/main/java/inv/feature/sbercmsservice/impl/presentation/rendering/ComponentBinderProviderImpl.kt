/*
 * Picks a ComponentBinder for each kind of Component, building it from nested constructor calls
 * where each outer binder receives the next one as its argument. The button, text, timer, quiz and
 * image chains are built lazily once and then shared by every call to createBinder. Container
 * chains, and the chain for the timerEndText style, are built anew on each call. Text components
 * are further split by their style identifier, checked first against the timer styles and then
 * against the quiz styles.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering

import app.component.button.ButtonComponentBinder
import app.component.button.ConstraintEdgeAlignmentCell
import app.compositelayout.ComponentLayoutBinder
import app.compositelayout.ContainerInsetsRenderer
import app.compositelayout.GradientFillRenderer
import app.compositelayout.ImageFillRenderer
import app.compositelayout.PaddingRenderer
import app.render.ComponentBinder
import app.render.ComponentBinderFactory
import results.FragmentResults
import app.meltavel.TimerComponentBinder
import app.meltavel.TimerTextBinder
import app.meltavel.TimerVisibilityBinder
import timerbinding.TimerDigitsBinder
import cms.campaign.action.ActionHandler
import cms.campaign.action.TouchListener
import cms.style.BackgroundImageBinder
import cms.style.CornerRadiusBinder
import cms.style.MarginBinder
import cms.style.SizeBinder
import cms.style.TextStyleBinder
import cms.style.TextViewColorBinder
import cms.style.ViewColorBinder
import mivaren.HtmlAwareTextBinder
import mivaren.StringResourceTextBinder
import mivaren.TextComponentBinder
import mivaren.TextConstraintAdjuster
import mivaren.TextWidthAdjuster
import html.spans.StringSpanFactory
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz.QuizBackgroundBinder
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz.QuizStyleId
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz.QuizTextBinder
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz.QuizTextRenderer
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz.QuizTextStyleBinder
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer.TimerCountdownRenderer
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer.TimerDigitBackgroundRenderer
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer.TimerOutlineRenderer
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer.TimerStyleId
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer.TimerTextStyleRenderer
import quiz.QuizComponentBinder
import quiz.renderers.QuizExplanationRenderer
import quiz.renderers.QuizHintRenderer
import quiz.renderers.QuizResultRenderer
import layout.alignment.AlignmentLayoutApplier
import layout.alignment.ImageComponentBinder
import layout.alignment.SizeBinder as ImageSizeBinder
import layout.alignment.MarginAlignmentBinder

/**
 * The three constructor values are only read while building the binder chains below.
 */
class ComponentBinderProviderImpl(
    val context: ActionHandler,
    val formatter: TouchListener,
    val styleResolver: StringSpanFactory,
) : ComponentBinderFactory {

    /**
     * The button chain is built on first use and reused afterwards; LazyThreadSafetyMode.NONE
     * skips locking, so a first access that races across threads may build the chain more than
     * once.
     */
    private val buttonBinder by lazy(LazyThreadSafetyMode.NONE) {
        ViewColorBinder(
            TextStyleBinder(
                CornerRadiusBinder(
                    ConstraintEdgeAlignmentCell(
                        MarginBinder(
                            SizeBinder(
                                ButtonComponentBinder(context)
                            )
                        )
                    )
                )
            )
        )
    }

    private val textBinder by lazy(LazyThreadSafetyMode.NONE) {
        // HtmlAwareTextBinder receives three binders at once: a plain text binder, a style binder
        // and a string resource binder, the last two each over their own new FragmentResults.
        TextWidthAdjuster(
            TextConstraintAdjuster(
                MarginBinder(
                    TextViewColorBinder(
                        CornerRadiusBinder(
                            HtmlAwareTextBinder(
                                TextComponentBinder(),
                                TextStyleBinder(FragmentResults()),
                                StringResourceTextBinder(FragmentResults(), styleResolver),
                            )
                        )
                    )
                )
            )
        )
    }

    private val timerBinder by lazy(LazyThreadSafetyMode.NONE) {
        // Shares the TextConstraintAdjuster and MarginBinder wrappers with the text chain but
        // places timer renderers beneath them instead of the text binding stack.
        TimerDigitsBinder(
            TextConstraintAdjuster(
                MarginBinder(
                    TimerDigitBackgroundRenderer(
                        TimerOutlineRenderer(
                            TimerTextStyleRenderer(
                                TimerCountdownRenderer()
                            )
                        )
                    )
                )
            )
        )
    }

    private val quizBinder by lazy(LazyThreadSafetyMode.NONE) {
        // Made only of quiz classes; the innermost QuizTextBinder is the one part of this chain
        // that receives context.
        QuizExplanationRenderer(
            QuizHintRenderer(
                QuizResultRenderer(
                    QuizTextRenderer(
                        QuizBackgroundBinder(
                            QuizTextStyleBinder(
                                QuizTextBinder(context)
                            )
                        )
                    )
                )
            )
        )
    }

    private val imageBinder by lazy(LazyThreadSafetyMode.NONE) {
        // Uses the layout.alignment size binder, imported as ImageSizeBinder so that it does not
        // clash with the cms.style SizeBinder in the button chain.
        CornerRadiusBinder(
            AlignmentLayoutApplier(
                MarginAlignmentBinder(
                    ImageSizeBinder(
                        ImageComponentBinder()
                    )
                )
            )
        )
    }


    /**
     * The when covers every Component subtype and returns a binder for each; withInsets matters
     * only for ComponentGroup.
     */
    override fun createBinder(component: Component, withInsets: Boolean): ComponentBinder {
        return when (component) {
            is Component.ImageComponent -> imageBinder

            is Component.Button -> buttonBinder

            is Component.Text -> {
                // For example, a styleId of "timeDay" that TimerStyleId accepts yields the shared
                // timerBinder, one accepted only by QuizStyleId yields quizBinder, and anything
                // else yields textBinder.
                if (TimerStyleId.isTimerStyle(component.style?.styleId)) {
                    // "timerEndText" wraps the shared text chain in a fresh TimerDigitsBinder on
                    // every call, and any timer style not listed here falls back to textBinder.
                    when (component.style?.styleId) {
                        "timeDayHour" -> timerBinder
                        "timeDay" -> timerBinder
                        "timerEndText" -> TimerDigitsBinder(textBinder)
                        else -> textBinder
                    }
                } else if (QuizStyleId.isQuizStyle(component.style?.styleId))
                    quizBinder
                else
                    textBinder
            }

            is Component.ComponentGroup -> BackgroundImageBinder(
                GradientFillRenderer(
                    ImageFillRenderer(
                        CornerRadiusBinder(
                            if (withInsets) {
                                // With withInsets true, a ContainerInsetsRenderer is placed
                                // between CornerRadiusBinder and the constraint layout; each call
                                // builds a new container chain, so two groups never share one.
                                ContainerInsetsRenderer(
                                    createConstraintLayout()
                                )
                            } else {
                                createConstraintLayout()
                            }
                        )
                    )
                )
            )
        }
    }

    /**
     * context is handed separately to both TimerComponentBinder and QuizComponentBinder, while
     * formatter reaches only the innermost ComponentLayoutBinder.
     */
    private fun createConstraintLayout(): ConstraintEdgeAlignmentCell {
        return ConstraintEdgeAlignmentCell(
            MarginBinder(
                PaddingRenderer(
                    QuizComponentBinder(
                        TimerComponentBinder(
                            TimerTextBinder(
                                TimerVisibilityBinder(
                                    ComponentLayoutBinder(formatter)
                                )
                            ),
                            context
                        ),
                        context
                    )
                )
            )
        )
    }
}
