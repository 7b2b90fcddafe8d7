/*
 * Holds views the caller has already found; there is no inflate or bind here and no null check, so
 * the public constructor keeps whatever views it is given.
 */
package layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

/**
 * Binding of letter_checkbox_cell: the order-letter checkbox, the post address under it and the no-address hint.
 */
public final class LetterCheckboxBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final DesignTextInputBaseField address;
    public final DesignCheckableField checkbox;
    public final DesignHintBannerField hint;

    public LetterCheckboxBinding(LinearLayout rootView, DesignTextInputBaseField address, DesignCheckableField checkbox, DesignHintBannerField hint) {
        this.rootView = rootView;
        this.address = address;
        this.checkbox = checkbox;
        this.hint = hint;
    }

    /**
     * Returns the root LinearLayout typed as View, which is all ViewBinding requires.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
