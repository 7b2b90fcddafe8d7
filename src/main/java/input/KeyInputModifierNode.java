/*
 * Node contract with two key-event callbacks, preview and regular, each returning whether the
 * event was consumed.
 */
package input;

import android.view.KeyEvent;

import androidx.compose.ui.node.DelegatableNode;

public interface KeyInputModifierNode extends DelegatableNode {
    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onPreviewKeyEvent(KeyEvent keyEvent);
}
