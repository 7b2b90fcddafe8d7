/*
 * Binds the hint renderer chain first, then runs a text width adjustment built from that delegate
 * over the same view and component.
 */
package quiz.renderers;

import android.view.View;

import mivaren.TextWidthAdjuster;
import inv.feature.sbercmsservice.api.domain.models.component.Component;

public final class QuizExplanationRenderer extends DelegatingQuizRenderer {
    public QuizExplanationRenderer(QuizHintRenderer quizHintRenderer) {
        super(quizHintRenderer);
    }

    @Override
    public final void bind(View view, Component component) {
        super.bind(view, component);
        new TextWidthAdjuster(delegate).bind(view, component);
    }
}
