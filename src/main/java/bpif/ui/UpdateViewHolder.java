/*
 * Holder for an empty-filter row whose update button runs the given callback through a throttled
 * click listener built with the code 6. The wiring happens once in the constructor, not on each
 * bind.
 */
package bpif.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.clicks2.ClickListeners;
import app.market.list.EmptyFilterItem;
import app.recycler.BaseViewHolder;
import ui.click.DefaultClickListener;

import ru.melrano.investor.R;

public final class UpdateViewHolder extends BaseViewHolder<EmptyFilterItem> {

    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    public UpdateViewHolder(View view, Function0<Unit> function0) {
        super(view);
        View updateButton = view.findViewById(R.id.b_update);
        ClickListeners.setThrottledClickListener(new DefaultClickListener(6, function0), updateButton);
    }
}
