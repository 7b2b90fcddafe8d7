/*
 * Base for quiz component binders that carry the user's current answer.
 */
package quiz.renderers;

import app.render.ComponentBinder;
import inv.feature.sbercmsservice.api.domain.models.quiz.UserAnswer;

public abstract class BaseQuizRenderer implements ComponentBinder {
    public UserAnswer userAnswer;
}
