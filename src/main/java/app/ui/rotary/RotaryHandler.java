/*
 * Delegatable Compose node receiving rotary scroll events in two boolean-returning callbacks.
 */
package app.ui.rotary;

import androidx.compose.ui.node.DelegatableNode;

public interface RotaryHandler extends DelegatableNode {
    boolean onRotaryEvent(RotaryScrollEvent rotaryScrollEvent);

    boolean onRotaryPreEvent(RotaryScrollEvent rotaryScrollEvent);
}
