/*
 * Recycler view holder that shows one BondType as a Material Chip. bindItem sets the chip text
 * from BondTypeResolver's title resource, then attaches a throttled click listener tied to the
 * bound item; onTypeClick is stored for later dispatch.
 */
package bond.chip;

import com.google.android.material.chip.Chip;

import app.clicks2.ClickListeners;
import app.clicks2.DispatchClickListener;

import databinding.FilterTypeItemViewRedesignBinding;
import app.recycler.BaseViewHolder;

import app.bonds.BondTypeResolver;

import inv.network.entity.enums.BondType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BondTypeChipHolder extends BaseViewHolder<BondType> {
    public final FilterTypeItemViewRedesignBinding binding;
    public final Function1<BondType, Unit> onTypeClick;

    public BondTypeChipHolder(FilterTypeItemViewRedesignBinding binding, Function1<? super BondType, Unit> onTypeClick) {
        super((Chip) binding.getRoot());
        this.binding = binding;
        // The unchecked cast narrows the wildcard callback type so it fits the field.
        this.onTypeClick = (Function1<BondType, Unit>) onTypeClick;
    }

    @Override
    public void bindItem(BondType item) {
        BondType filterItem = (BondType) item;
        ((Chip) binding.getRoot()).setText(BondTypeResolver.INSTANCE.getTitleRes(filterItem));
        Chip chip = (Chip) binding.getRoot();
        // A new listener is built on every bind, capturing this holder and the item just bound, so
        // recycled chips carry the new item.
        ClickListeners.setThrottledClickListener(new DispatchClickListener(16, this, filterItem), chip);
    }
}
