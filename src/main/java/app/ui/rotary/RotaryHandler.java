package app.ui.rotary;

import app.ui.node.BaseNode;

/**
 * Both methods return the handler's boolean; RotaryEventNode returns false when its handler is
 * null.
 */
public interface RotaryHandler extends BaseNode {
    boolean onRotaryEvent(RotaryScrollEvent rotaryScrollEvent);

    boolean onRotaryPreEvent(RotaryScrollEvent rotaryScrollEvent);
}
