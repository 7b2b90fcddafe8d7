/*
 * Holds the views of the stop-loss hint dialog: the title, the body text and the acknowledge
 * button, under a LinearLayout root. There is no inflate here, so bind takes a tree that has
 * already been built. bind looks up the three children in order and builds the binding only when
 * all are found. Otherwise it throws, naming the missing id. The constructor is private, so bind
 * is the only entry point.
 */
package app.view.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * Views of fmt_stoploss_hint_dialog: the hint's title and text and the button that closes it.
 */
public final class StoplossHintDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView text;
    @NonNull
    public final Button understood;

    private StoplossHintDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView text, @NonNull Button understood) {
        this.rootView = rootView;
        this.title = title;
        this.text = text;
        this.understood = understood;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoplossHintDialogBinding bind(View rootView) {
        // The id of the view looked up last, named in the exception when it is missing.
        int id;
        // Each failed lookup leaves the block with id still set to the view that was not found;
        // for example, if title and text are present but understood is not, the exception names
        // R.id.understood.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.understood;
            Button understood = ViewBindings.findChildViewById(rootView, id);
            if (understood == null) {
                break missingId;
            }

            // The dialog layout's root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new StoplossHintDialogBinding((LinearLayout) rootView, title, text, understood);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
