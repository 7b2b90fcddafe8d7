/*
 * Binds a component through the wrapped TimerTextBinder, then checks whether the component is a
 * group with at least one timer-styled child. If it is, the group's id goes to the action handler
 * through openUrl. The delegate always runs first, so the handler call comes after the view is
 * bound. Components that are not groups get only the delegate's binding.
 */
package app.meltavel;

import android.annotation.SuppressLint;
import android.view.View;

import app.geometry.Style;
import app.render.DelegatingComponentBinder;

import cms.campaign.action.ActionHandler;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer.TimerStyleId;

import java.util.Iterator;
import java.util.List;

public final class TimerComponentBinder extends DelegatingComponentBinder {
    /**
     * May be null; bind then skips the handler call but still does the delegate binding.
     */
    public final ActionHandler listener;

    public TimerComponentBinder(TimerTextBinder timerTextBinder, ActionHandler actionHandler) {
        super(timerTextBinder);
        this.listener = actionHandler;
    }

    @Override // app.render.DelegatingComponentBinder
    @SuppressLint("SuspiciousIndentation")
    public final void bind(View view, Component component) {
        // Runs before any checks, so every component, group or not, gets the delegate's binding.
        super.bind(view, component);
        Component.ComponentGroup componentGroup = component instanceof Component.ComponentGroup ? (Component.ComponentGroup) component : null;
        if (componentGroup == null) {
            return;
        }
        Component.ComponentGroup component2 = component instanceof Component.ComponentGroup ? (Component.ComponentGroup) component : null;
        boolean z = false;
        if (component2 != null) {
            List list = component2.components;
            if (list != null) {
                // Look for a child that uses a timer style
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Component component3 = (Component) it.next();
                            Style style = component3.getStyle();
                            // A child without a style yields a null id, which is passed as is to
                            // isTimerStyle.
                            String str = style != null ? style.styleId : null;
                            // Stops at the first timer-styled child, so the handler fires at most
                            // once per bind call however many timer children there are.
                            if (TimerStyleId.TimerStyleIds.isTimerStyle(str)) {
                                z = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (z) {
                    ActionHandler actionHandler = this.listener;
                    if (actionHandler != null) {
                        // Passes the group's own id, not the id of the matching child.
                        actionHandler.openUrl(component.getId());
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
