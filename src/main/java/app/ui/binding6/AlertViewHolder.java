package app.ui.binding6;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code profile_accounts_alert_cell}: the frame, its buttons field and its
 * zero-content field, as AlertCell finds them.
 */
public final class AlertViewHolder implements ViewBinding {

    public final FrameLayout root;
    public final DesignButtonsField buttons;
    public final DesignZeroContentField zeroContent;

    public AlertViewHolder(FrameLayout root, DesignButtonsField buttons, DesignZeroContentField zeroContent) {
        this.root = root;
        this.buttons = buttons;
        this.zeroContent = zeroContent;
    }

    @Override
    public final FrameLayout getRoot() {
        return root;
    }
}
