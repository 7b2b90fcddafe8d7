package profile.accessibility;

import request.ImageRequest;
import app.result.ErrorResult;
import request.SuccessResult;

import app.ui.binding6.ProfileGiftBinding;
import ui.common.ThemeAttrs;

import inv.feature.profile.impl.presentation.cell.ProfileGiftCell;

import ru.melrano.investor.R;

/**
 * Image listener for a gift cell that reacts only to failure; start, cancel and success do
 * nothing.
 */
public final class GiftCellColorListener implements ImageRequest.ImageRequestListener {
    public final ProfileGiftBinding binding;
    public final ProfileGiftCell cell;

    public GiftCellColorListener(ProfileGiftBinding profileGiftBinding, ProfileGiftCell profileGiftCell) {
        this.binding = profileGiftBinding;
        this.cell = profileGiftCell;
    }

    @Override // request.ImageRequest.ImageRequestListener
    public final void onCancel(ImageRequest imageRequest) {
    }

    @Override // request.ImageRequest.ImageRequestListener
    public final void onError(ImageRequest imageRequest, ErrorResult errorResult) {
        ProfileGiftBinding binding = this.binding;
        // On a failed load the icon is tinted with the brand icon color, resolved against the
        // cell's themed context so it follows the current theme.
        binding.icon.setColorFilter(ThemeAttrs.resolveColor(R.attr.ds_iconBrand, this.cell.getThemedContext()));
    }

    @Override // request.ImageRequest.ImageRequestListener
    public final void onStart(ImageRequest imageRequest) {
    }

    @Override // request.ImageRequest.ImageRequestListener
    public final void onSuccess(ImageRequest imageRequest, SuccessResult successResult) {
    }
}
