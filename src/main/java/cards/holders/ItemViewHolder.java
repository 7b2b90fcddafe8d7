/*
 * View holder with no binding and no bind logic, only the item view.
 */
package cards.holders;

import android.view.View;

import app.feature.singletons.EmptyFeatureTwo;
import app.recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder<EmptyFeatureTwo> {

    public ItemViewHolder(View view) { super(view); }
}
