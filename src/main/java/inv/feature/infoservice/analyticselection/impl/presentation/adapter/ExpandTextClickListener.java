/*
 * Expands a collapsed text item on click. It first runs the holder's read-full callback, then
 * shows the full spanned text in the secondary view with no line limit, and finally hides the
 * tertiary view.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.adapter;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.ui.binding3.MultiViewBinding;
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SolleVelAdapter;

public final class ExpandTextClickListener implements View.OnClickListener {
    public final SolleVelAdapter.TextViewHolder holder;
    public final Spanned text;

    public ExpandTextClickListener(SolleVelAdapter.TextViewHolder textViewHolder, Spanned spanned) {
        this.holder = textViewHolder;
        this.text = spanned;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onReadFull.invoke();
        MultiViewBinding multiViewBinding = this.holder.binding;
        ((TextView) multiViewBinding.secondaryView).setText(this.text);
        ((TextView) multiViewBinding.secondaryView).setMaxLines(Integer.MAX_VALUE);
        ((TextView) multiViewBinding.tertiaryView).setVisibility(8);
    }
}
