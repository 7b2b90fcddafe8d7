/*
 * Coil image request listener for a profile gift cell. Only onError acts: it tints the binding's
 * iconView with the color from the theme attribute ds_iconBrand. onStart, onSuccess and onCancel
 * leave the icon untouched.
 */
package profile.accessibility;

import coil.request.ImageRequest;
import coil.request.ErrorResult;
import coil.request.SuccessResult;

import databinding.ProfileGiftCellBinding;
import ui.common.ThemeAttrs;

import inv.feature.profile.impl.presentation.cell.ProfileGiftCell;

import ru.melrano.investor.R;

public final class GiftCellColorListener implements ImageRequest.Listener {
    /**
     * The binding supplies the icon to tint, and the cell supplies the context used to resolve the
     * theme color.
     */
    public final ProfileGiftCellBinding binding;
    public final ProfileGiftCell cell;

    public GiftCellColorListener(ProfileGiftCellBinding profileGiftBinding, ProfileGiftCell profileGiftCell) {
        this.binding = profileGiftBinding;
        this.cell = profileGiftCell;
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onCancel(ImageRequest imageRequest) {
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onError(ImageRequest imageRequest, ErrorResult errorResult) {
        ProfileGiftCellBinding binding = this.binding;
        // The color is resolved at error time from the theme attribute through the cell's
        // getContext2, not fixed when the listener is built.
        binding.iconView.setColorFilter(ThemeAttrs.resolveColor(R.attr.ds_iconBrand, this.cell.getContext2()));
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onStart(ImageRequest imageRequest) {
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onSuccess(ImageRequest imageRequest, SuccessResult successResult) {
    }
}
