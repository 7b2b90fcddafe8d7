/*
 * Binds the result renderer chain first, then runs a text constraint adjustment built from that
 * delegate on the same view and component.
 */
package quiz.renderers;

import android.view.View;

import mivaren.TextConstraintAdjuster;
import inv.feature.sbercmsservice.api.domain.models.component.Component;

public final class QuizHintRenderer extends DelegatingQuizRenderer {
    public QuizHintRenderer(QuizResultRenderer quizResultRenderer) {
        super(quizResultRenderer);
    }

    @Override
    public final void bind(View view, Component component) {
        super.bind(view, component);
        new TextConstraintAdjuster(delegate).bind(view, component);
    }
}
