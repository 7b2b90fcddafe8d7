package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * View binding for layout {@code layout_selectable_settings_item}: a chip group with a chip for
 * the account pages and one for the all-accounts page.
 */
public final class SelectableBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final Chip accountScreenButton;

  @NonNull
  public final Chip allAccountsScreenButton;

  public SelectableBinding(@NonNull ChipGroup rootView, @NonNull Chip accountScreenButton, @NonNull Chip allAccountsScreenButton) {
    this.rootView = rootView;
    this.accountScreenButton = accountScreenButton;
    this.allAccountsScreenButton = allAccountsScreenButton;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }
}
