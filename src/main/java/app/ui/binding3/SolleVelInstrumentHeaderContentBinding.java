/*
 * Binds the expanded header layout under a LinearLayout root. Inflating goes through bind, which
 * looks up the subtitle, the title and the logo view in that order. The first one not found stops
 * the lookup and is named in a NullPointerException. On success, bind casts the root and passes
 * everything to the private constructor, so each instance holds three checked children.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code solle_vel_instrument_header_content}: the selection instrument's
 * expanded header, with the instrument's logo and badge, its name and the selection's subtitle.
 */
public final class SolleVelInstrumentHeaderContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleExpanded;

  @NonNull
  public final TextView titleExpanded;

  @NonNull
  public final DesignInstrumentLogoWithBadgeView toolbarImage;

  /**
   * Private; bind is its only caller, and it passes each view only after that view's null check.
   */
  private SolleVelInstrumentHeaderContentBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleExpanded, @NonNull TextView titleExpanded, @NonNull DesignInstrumentLogoWithBadgeView toolbarImage) {
    this.rootView = rootView;
    this.subtitleExpanded = subtitleExpanded;
    this.titleExpanded = titleExpanded;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolleVelInstrumentHeaderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolleVelInstrumentHeaderContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent by hand, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.solle_vel_instrument_header_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolleVelInstrumentHeaderContentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // break sends a failed lookup straight to the throw after the block. The return inside the
    // block is the only normal exit.
    missingId: {
      id = R.id.subtitle_expanded;
      TextView subtitleExpanded = ViewBindings.findChildViewById(rootView, id);
      if (subtitleExpanded == null) {
        break missingId;
      }

      id = R.id.title_expanded;
      TextView titleExpanded = ViewBindings.findChildViewById(rootView, id);
      if (titleExpanded == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      // The logo view is looked up last, so if several ids are missing, the subtitle's id is the
      // one reported.
      DesignInstrumentLogoWithBadgeView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      // Reached only with all three children found. The root must be a LinearLayout, or the cast
      // throws.
      return new SolleVelInstrumentHeaderContentBinding((LinearLayout) rootView, subtitleExpanded, titleExpanded, toolbarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
