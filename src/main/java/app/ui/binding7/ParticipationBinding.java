package app.ui.binding7;

import android.view.View;
import android.widget.TextView;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

/**
 * The views of the bond placement's sum or quantity cell: the amount field, the line that fills in
 * all that may be taken, and the switcher, which shows what the typed amount comes to and turns the
 * field to the other unit. The amount field stands as inputField and, for the cell's input listener,
 * as input (one view).
 */
public final class ParticipationBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final DesignTextInputBaseField inputField;
    public final DesignTextInputBaseField input;
    public final TextView enterAll;
    public final TextView switcher;

    public ParticipationBinding(LinearLayout rootLayout, DesignTextInputBaseField inputField, TextView enterAll, TextView switcher) {
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.input = inputField;
        this.enterAll = enterAll;
        this.switcher = switcher;
    }

    /**
     * The root must be a LinearLayout holding the three views, or a NullPointerException names the
     * first id that was not found.
     */
    public static ParticipationBinding bind(View view) {
        int id = R.id.inputValue;
        DesignTextInputBaseField inputField = ViewBindings.findChildViewById(view, id);
        if (inputField != null) {
            id = R.id.subtitleEnterAll;
            TextView enterAll = ViewBindings.findChildViewById(view, id);
            if (enterAll != null) {
                id = R.id.switchMode;
                TextView switcher = ViewBindings.findChildViewById(view, id);
                if (switcher != null) {
                    return new ParticipationBinding((LinearLayout) view, inputField, enterAll, switcher);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
