/*
 * View-binding holder that pairs a draggable cell, which is the root, with a text label view.
 */
package app.portfolio.binding;

import android.view.View;
import android.widget.TextView;

import ru.pellalor.nova.components.cell.draggable.DesignDraggableCell;
import androidx.viewbinding.ViewBinding;

public final class DraggableCellBinding implements ViewBinding {

    public final DesignDraggableCell cell;

    public final TextView label;

    /**
     * The cell argument comes first and becomes the root returned by getRoot.
     */
    public DraggableCellBinding(DesignDraggableCell designDraggableCell, TextView textView) {
        this.cell = designDraggableCell;
        this.label = textView;
    }

    @Override
    public View getRoot() {
        return this.cell;
    }
}
