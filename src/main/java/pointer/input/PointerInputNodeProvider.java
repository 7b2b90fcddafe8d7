/*
 * Gives access to a PointerInputHandlerNode through the b_3 interface it extends.
 */
package pointer.input;

public interface PointerInputNodeProvider extends androidx.compose.ui.b_2.b_3 {
    PointerInputHandlerNode getPointerInputNode();
}
