/*
 * Constant string labels for the kinds of user action events; the annotation has source retention,
 * so it leaves nothing in compiled classes.
 */
package ru.pellalor.platform.clickstream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Types of user actions. */
@Retention(RetentionPolicy.SOURCE)
public @interface UserActionEventType {

    String CLICK = "click";
    String FOCUS = "focus";
    String UNFOCUS = "unfocus";
    String SHOW = "show";
    String INPUT = "input";
    String START_DRAGGING = "start dragging";
    String STOP_DRAGGING = "stop dragging";
    String COPY = "copy";
    String PASTE = "paste";
    String DELETE = "delete";
    String UNKNOWN = "unknown";
}
