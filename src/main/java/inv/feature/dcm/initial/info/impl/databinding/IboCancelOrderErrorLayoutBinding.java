/*
 * Binds a view tree of ibo_cancel_order_error_layout that has already been inflated; with no
 * inflate method here, the caller must inflate the layout and pass its root to bind. bind searches
 * icon_view, image_view, replace_link_group, title_text and toolbar in that order and throws a
 * NullPointerException naming the first one missing. The toolbar is held as an AppCompat Toolbar
 * rather than a Material one.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code ibo_cancel_order_error_layout}: the empty-list group, and the error
 * panel (imageView) with its toolbar, message (titleText) and buttons (iconView).
 */
public final class IboCancelOrderErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignButtonsField iconView;

  @NonNull
  public final LinearLayout imageView;

  @NonNull
  public final FrameLayout replaceLinkGroup;

  @NonNull
  public final DesignZeroContentField titleText;

  @NonNull
  public final Toolbar toolbar;

  private IboCancelOrderErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull DesignButtonsField iconView,
      @NonNull LinearLayout imageView, @NonNull FrameLayout replaceLinkGroup,
      @NonNull DesignZeroContentField titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.imageView = imageView;
    this.replaceLinkGroup = replaceLinkGroup;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout passed to bind; the caller places it in its own hierarchy.
    return rootView;
  }

  @NonNull
  public static IboCancelOrderErrorLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each step sets id before its search, so a break reports the first absent view and skips the
    // rest.
    missingId: {
      id = R.id.icon_view;
      DesignButtonsField iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.image_view;
      LinearLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.replace_link_group;
      FrameLayout replaceLinkGroup = ViewBindings.findChildViewById(rootView, id);
      if (replaceLinkGroup == null) {
        break missingId;
      }
      id = R.id.title_text;
      DesignZeroContentField titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // The unchecked cast means a toolbar of a class that is not an AppCompat Toolbar throws
      // ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast requires the root passed in to be a LinearLayout; any other view throws
      // ClassCastException.
      return new IboCancelOrderErrorLayoutBinding((LinearLayout) rootView, iconView, imageView, replaceLinkGroup,
          titleText, toolbar);
    }
    // The name has the package:type/entry form; for example, a missing message field gives one
    // ending in ":id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
