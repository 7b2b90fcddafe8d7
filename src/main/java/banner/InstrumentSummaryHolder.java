/*
 * RecyclerView holder for an instrument summary card. The constructor looks up four child views,
 * wraps them with the card in a BindingRoot and puts a throttled click listener on the card.
 * bindItem then fills the logo, title, price and date from a MelteNorItemViewState.
 */
package banner;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.chart.ui.ActionClickListener;
import app.clicks2.ClickListeners;
import meltenor.item.state.MelteNorItemViewState;
import app.recycler.BaseViewHolder;
import app.ui.binding.BindingRoot;
import app.ui.scroll.TextBinder;

import com.google.android.material.card.MaterialCardView;

import inv.design.view.InstrumentLogoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

public final class InstrumentSummaryHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final BindingRoot binding;

    public InstrumentSummaryHolder(View view, Function1<? super MelteNorItemViewState, Unit> function1) {
        super(view);
        // i holds the ID of the view being looked up, so the first lookup that returns null leaves
        // its ID for the exception message. The lookup order is date, logo, price, title.
        int i = R.id.date_description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.date_description);
        if (textView != null) {
            int i2 = R.id.logo;
            InstrumentLogoView instrumentLogoView = (InstrumentLogoView) ViewBindings.findChildViewById(view, R.id.logo);
            if (instrumentLogoView != null) {
                int i3 = R.id.price_description;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.price_description);
                if (textView2 != null) {
                    int i4 = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView3 != null) {
                        // The root view itself must be a MaterialCardView, otherwise this cast
                        // throws ClassCastException.
                        MaterialCardView materialCardView = (MaterialCardView) view;
                        this.binding = new BindingRoot(materialCardView, textView, instrumentLogoView, textView2, textView3, 1);
                        // The whole card is the click target, and the listener carries both this
                        // holder and the callback function1.
                        ClickListeners.setThrottledClickListener(new ActionClickListener(5, this, function1), materialCardView);
                        return;
                    }
                    i = i4;
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // app.recycler.BaseViewHolder
    public final void bindItem(Object obj) {
        // Any item that is not a MelteNorItemViewState makes this cast throw ClassCastException.
        MelteNorItemViewState item = (MelteNorItemViewState) obj;
        BindingRoot bindingRoot = this.binding;
        ((InstrumentLogoView) bindingRoot.secondView).loadImage(item.getLogoUrl(), item.getLogoName());
        ((TextView) bindingRoot.fourthView).setText(item.getTitle());
        // Price and date descriptions go through TextBinder.bindText, while the title is set
        // directly with setText.
        TextBinder.bindText((TextView) bindingRoot.thirdView, item.getPriceDescription());
        TextBinder.bindText((TextView) bindingRoot.firstView, item.getDateDescription());
    }
}
