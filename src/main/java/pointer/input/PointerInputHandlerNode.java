/*
 * Base for nodes that receive pointer events pass by pass and can be cancelled; getHandlerId
 * returns the size of the attached coordinates, or 0 when none are attached.
 */
package pointer.input;

import androidx.compose.ui.input.pointer.PointerEventPass;

import layout.LayoutCoordinates;

public abstract class PointerInputHandlerNode {

    public LayoutCoordinates pointerInputHandler;

    public final long getHandlerId() {
        LayoutCoordinates handler = this.pointerInputHandler;
        return handler != null ? handler.getSize() : 0L;
    }

    public abstract void onPointerEvent(
            InternalPointerEvent pointerEvent,
            PointerEventPass pass,
            long bounds
    );

    public abstract void onCancel();
}
