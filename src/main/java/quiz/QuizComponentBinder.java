/*
 * Binds a CMS component through the wrapped binder first. Then, if the component is a
 * ComponentGroup with at least one child whose style id QuizStyleMatcher accepts, it passes the
 * group's id to the ActionHandler's openUrl.
 */
package quiz;

import android.annotation.SuppressLint;
import android.view.View;

import app.geometry.Style;
import app.render.DelegatingComponentBinder;
import cms.campaign.action.ActionHandler;
import app.render.ComponentBinder;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz.QuizStyleId;

import java.util.List;

public final class QuizComponentBinder extends DelegatingComponentBinder {
    public final ActionHandler config;

    public QuizComponentBinder(ComponentBinder binder, ActionHandler config) {
        super(binder);
        this.config = config;
    }

    @SuppressLint({"SuspiciousIndentation"})
    @Override
    public final void bind(View view, Component component) {
        // Delegation comes first and runs for every component, group or not, so the quiz check
        // only adds to the normal binding.
        super.bind(view, component);
        boolean z = component instanceof Component.ComponentGroup;
        Component.ComponentGroup componentGroup = z ? (Component.ComponentGroup) component : null;
        if (componentGroup == null) {
            return;
        }
        Component.ComponentGroup componentGroup2 = z ? (Component.ComponentGroup) component : null;
        // The config is notified only when one of the children carries a quiz style.
        boolean hasQuizStyle = false;
        if (componentGroup2 != null) {
            List componentsList = componentGroup2.components;
            if (componentsList != null && !componentsList.isEmpty()) {
                // Stops at the first matching child. A child without a style is tested with a null
                // style id.
                for (Object item : componentsList) {
                    Component component2 = (Component) item;
                    Style style = component2.getStyle();
                    if (QuizStyleId.QuizStyleMatcher.isQuizStyle(style != null ? style.styleId : null)) {
                        hasQuizStyle = true;
                        break;
                    }
                }
            }
        }
        if (!hasQuizStyle) {
            return;
        }
        // A null handler skips the call. The id passed is the group's, not the matching child's.
        ActionHandler quizConfig = this.config;
        if (quizConfig != null) {
            quizConfig.openUrl(component.getId());
        }
    }
}
