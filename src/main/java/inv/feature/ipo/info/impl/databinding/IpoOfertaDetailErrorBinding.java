/*
 * Gives typed access to the offer detail error panel: a toolbar, a content field for the message
 * and an action button, all under a LinearLayout root. It has no inflate method. An instance comes
 * only from bind on a view that is already inflated, and IpoOfertaDetailFragmentBinding does this
 * for the view it finds under error_layout.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code ipo_oferta_detail_error}: toolbar, message and action button.
 */
public final class IpoOfertaDetailErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final DesignZeroContentField contentField;

  @NonNull
  public final Toolbar toolbar;

  private IpoOfertaDetailErrorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull DesignZeroContentField contentField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentField = contentField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the action button, content field and toolbar in that order and stops at the first one
   * not found. For example, with the button present but no content_field, the message names
   * content_field and the toolbar is never searched.
   */
  @NonNull
  public static IpoOfertaDetailErrorBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.content_field;
      DesignZeroContentField contentField = ViewBindings.findChildViewById(rootView, id);
      if (contentField == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all three views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new IpoOfertaDetailErrorBinding((LinearLayout) rootView, actionButton, contentField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
