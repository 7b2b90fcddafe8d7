/*
 * Wraps an already inflated error view and exposes its container, retry button and message field
 * as typed fields. It has no inflate method: IpoCancelFragmentBinding.bind builds it from the view
 * with id error_view, and a missing child makes bind throw before any object exists.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code ipo_cancel_error_view}: the empty state (emptyContontainer) with
 * its message (zeroContent) and retry button.
 */
public final class IpoCancelErrorViewBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; bind fills it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyContontainer;

  @NonNull
  public final MaterialButton tryAgainButton;

  @NonNull
  public final DesignZeroContentField zeroContent;

  private IpoCancelErrorViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyContontainer,
      @NonNull MaterialButton tryAgainButton, @NonNull DesignZeroContentField zeroContent) {
    this.rootView = rootView;
    this.emptyContontainer = emptyContontainer;
    this.tryAgainButton = tryAgainButton;
    this.zeroContent = zeroContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the three children in a fixed order and stops at the first one that is missing, so
   * the exception names only that id.
   */
  @NonNull
  public static IpoCancelErrorViewBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.empty_contontainer;
      LinearLayout emptyContontainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContontainer == null) {
        break missingId;
      }
      id = R.id.try_again_button;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }
      id = R.id.zero_content;
      DesignZeroContentField zeroContent = ViewBindings.findChildViewById(rootView, id);
      if (zeroContent == null) {
        break missingId;
      }
      // Reached only when all three lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new IpoCancelErrorViewBinding((LinearLayout) rootView, emptyContontainer, tryAgainButton, zeroContent);
    }
    // Reached only through break, so id still holds the lookup that failed. For example, a missing
    // try_again_button leaves id at R.id.try_again_button, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
