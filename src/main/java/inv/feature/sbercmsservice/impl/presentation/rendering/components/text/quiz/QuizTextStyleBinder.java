/*
 * Recolors a quiz option's text according to whether it is the correct answer. This runs after
 * super.bind has passed the view to the text binder given as next renderer. Non-text components,
 * non-quiz style ids and a missing text style skip the recoloring.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz;

import android.view.View;
import android.widget.TextView;

import app.geometry.Style;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.peldeza.api.domain.model.TextStyle;
import quiz.renderers.DelegatingQuizRenderer;
import ixlavik.TextStyleBinder;

public final class QuizTextStyleBinder extends DelegatingQuizRenderer {

    public QuizTextStyleBinder(QuizTextBinder nextRenderer) {
        super(nextRenderer);
    }

    @Override
    public final void bind(View itemView, Component component) {
        super.bind(itemView, component);

        if (!(component instanceof Component.Text)) {
            return;
        }
        TextStyle textStyle = ((Component.Text) component).textStyle;

        Style componentStyle = component.getStyle();
        String styleId = componentStyle != null ? componentStyle.styleId : null;
        QuizStyleId.matcher.getClass();
        boolean isQuizAnswerOption = QuizStyleId.QuizStyleMatcher.isQuizStyle(styleId);
        if (!isQuizAnswerOption || textStyle == null) {
            return;
        }

        // A correct answer keeps the configured text color; any other case uses fixed opaque
        // white. Font size and weight are copied unchanged into a new TextStyle, so the original
        // is not modified.
        boolean isCorrectAnswer = QuizAnswerChecker.isCorrectAnswer(component, userAnswer);

        String colorToSet = isCorrectAnswer ? textStyle.getTextColor() : "#ffffffff";
        TextStyle styleToApply = new TextStyle(textStyle.getFontSize(), textStyle.getFontWeight(), colorToSet);

        // The new style is applied only when the item view is a TextView; otherwise the call ends
        // without effect.
        TextView textView = itemView instanceof TextView ? (TextView) itemView : null;
        if (textView != null) {
            TextStyleBinder.applyStyle(textView, styleToApply);
        }
    }
}
