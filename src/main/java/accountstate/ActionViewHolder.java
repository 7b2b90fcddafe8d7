/*
 * Binds a list row made of an action button and a description text. The constructor looks up both
 * child views, wraps them in a ShimmerBinding and wires the button to the supplied callback.
 * bindItem later fills the description from a FinalPlaceholderViewState. A missing child view
 * fails construction at once, with the resource name in the message.
 */
package accountstate;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.views.ShimmerBinding;
import androidx.viewbinding.ViewBindings;
import app.recycler.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;

import ui.click.HelpClickListener;

public final class ActionViewHolder extends BaseViewHolder {
    public static final int ITEM_TYPE = 0;
    public final ShimmerBinding binding;

    public ActionViewHolder(View view, Function0<Unit> onActionClick) {
        super(view);
        // Kept so that the failure message at the bottom can name the missing button id.
        int i = R.id.action;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.action);
        if (button != null) {
            int i2 = R.id.desc;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
            if (textView != null) {
                this.binding = new ShimmerBinding((LinearLayout) view, button, textView, 0);
                button.setOnClickListener(new HelpClickListener(4, onActionClick));
                return;
            }
            // Reached only when the button exists but the description does not, so the message
            // names the description id.
            String strResourceName = view.getResources().getResourceName(i2);
            throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
        }
        String strResourceName2 = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName2));
    }

    @Override
    public void bindItem(Object o) {
        // Any item that is not a FinalPlaceholderViewState fails here with a ClassCastException;
        // the description goes into extraView, the text view passed into the binding.
        FinalPlaceholderViewState item = (FinalPlaceholderViewState) o;
        ((TextView) this.binding.extraView).setText(item.getDesc());
    }
}
