/*
 * Binds by forwarding to a wrapped renderer.
 */
package quiz.renderers;

import android.view.View;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

public class DelegatingQuizRenderer extends BaseQuizRenderer {
    public final BaseQuizRenderer delegate;

    public DelegatingQuizRenderer(BaseQuizRenderer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bind(View view, Component component) {
        // The answer is copied first, so the delegate binds with this renderer's current answer
        // and not a stale one.
        delegate.userAnswer = userAnswer;
        delegate.bind(view, component);
    }
}
