/*
 * Sets the text of a quiz answer option and attaches a throttled click handler that reports
 * whether this option is the right answer. It returns early, leaving the view untouched, when the
 * component is not text, has no text or style, or has a style id that fromId cannot resolve, and
 * also when the view is not a TextView.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz;

import android.view.View;
import android.widget.TextView;

import cms.campaign.action.ActionHandler;
import app.clicks2.ClickListeners;
import app.geometry.Style;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import quiz.renderers.BaseQuizRenderer;
import quiz.renderers.QuizTextClickListener;

public final class QuizTextBinder extends BaseQuizRenderer {
    public final ActionHandler actionHandler;

    public QuizTextBinder(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public final void bind(View itemView, Component component) {
        Component.Text textComponent = (component instanceof Component.Text) ? (Component.Text) component : null;
        if (textComponent == null) return;

        if (textComponent.text == null) return;

        Style style = component.getStyle();
        if (style == null) return;

        String styleId = style.styleId;
        if (styleId == null) return;

        QuizStyleId.matcher.getClass();
        // A null result for an unresolvable style id ends binding here.
        QuizStyleId quizStyle = QuizStyleId.QuizStyleMatcher.fromId(styleId);
        if (quizStyle == null) return;

        TextView textView = itemView instanceof TextView ? (TextView) itemView : null;
        if (textView == null) return;

        textView.setText(textComponent.text);

        // Only the QUIZ_TRUE style marks the right answer; every other quiz style counts as wrong.
        boolean isRightAnswer = quizStyle == QuizStyleId.QUIZ_TRUE;
        // Without an action handler the text is still shown, but no click listener is set.
        if (actionHandler != null) {
            ClickListeners.setThrottledClickListener(new QuizTextClickListener(actionHandler, isRightAnswer, textComponent), textView);
        }
    }
}
