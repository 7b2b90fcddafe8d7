package inv.feature.ipo.info.impl.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for the error block (id {@code error_container}) of layout
 * {@code ipo_cancel_order_fragment}: the block itself, its zero-content field and its retry button.
 */
public final class IpoCancelOrderErrorStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DesignZeroContentField zeroContent;

  @NonNull
  public final Button retryButton;

  private IpoCancelOrderErrorStateBinding(@NonNull ConstraintLayout rootView, @NonNull DesignZeroContentField zeroContent, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.container = rootView;
    this.zeroContent = zeroContent;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoCancelOrderErrorStateBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.ds_zero_content_field;
      DesignZeroContentField zeroContent = ViewBindings.findChildViewById(rootView, id);
      if (zeroContent == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new IpoCancelOrderErrorStateBinding((ConstraintLayout) rootView, zeroContent, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
