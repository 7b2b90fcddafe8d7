/*
 * Innermost wrapper of the quiz chain: it binds the quiz text renderer, then applies a margin
 * binder built from it. Each outer wrapper adds its own step after this one.
 */
package quiz.renderers;

import android.view.View;

import cms.style.MarginBinder;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz.QuizTextRenderer;

public final class QuizResultRenderer extends DelegatingQuizRenderer {
    public QuizResultRenderer(QuizTextRenderer quizTextRenderer) {
        super(quizTextRenderer);
    }

    @Override
    public final void bind(View view, Component component) {
        super.bind(view, component);
        new MarginBinder(delegate).bind(view, component);
    }
}
