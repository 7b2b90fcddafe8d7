package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

/**
 * The help screen's offices map row: its root, the clickable container and the header field.
 */
public final class MapHolder implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final DesignSimpleTextField header;

    public MapHolder(FrameLayout root, FrameLayout container, DesignSimpleTextField header) {
        this.root = root;
        this.container = container;
        this.header = header;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
