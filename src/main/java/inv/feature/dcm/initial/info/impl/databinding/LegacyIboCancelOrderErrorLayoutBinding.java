/*
 * Binds an already inflated error block to typed fields. This binding has no inflate method, so
 * its only entry is bind, called on a view found inside a parent layout such as the one
 * LegacyIboCancelOrderFragmentBinding binds. bind looks up three children in a fixed order and
 * stops at the first one missing, throwing with its resource name; otherwise it builds the
 * binding.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for the error block (id {@code error_layout}) of layout
 * {@code legacy_ibo_cancel_order_fragment}: its buttons, the block itself, its zero-content field
 * and its toolbar.
 */
public final class LegacyIboCancelOrderErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DesignButtonsField primaryView;

  /**
   * This view is not looked up: the constructor stores the root block itself here, so
   * secondaryView and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout secondaryView;

  @NonNull
  public final DesignZeroContentField tertiaryView;

  @NonNull
  public final Toolbar toolbar;

  private LegacyIboCancelOrderErrorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull DesignButtonsField primaryView, @NonNull DesignZeroContentField tertiaryView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.primaryView = primaryView;
    this.secondaryView = rootView;
    this.tertiaryView = tertiaryView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyIboCancelOrderErrorLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in the order below, so if both error_view and toolbar are missing, the exception
    // names only error_view.
    missingId: {
      id = R.id.error_buttons;
      DesignButtonsField primaryView = ViewBindings.findChildViewById(rootView, id);
      if (primaryView == null) {
        break missingId;
      }

      id = R.id.error_view;
      DesignZeroContentField tertiaryView = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryView == null) {
        break missingId;
      }

      id = R.id.toolbar_list;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The view passed in must itself be a ConstraintLayout. findChildViewById searches only
      // below it, so the root's own id is never matched by these lookups.
      return new LegacyIboCancelOrderErrorLayoutBinding((ConstraintLayout) rootView, primaryView, tertiaryView, toolbar);
    }
    // Reached only through break missingId, with id still holding the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
