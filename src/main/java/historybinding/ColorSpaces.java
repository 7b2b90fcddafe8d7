/*
 * Binds the wf2_widgets_api_field_resource_title_item layout: a ConstraintLayout root with an
 * error message, icon, instrument name and ticker, reason comment, status, status comment and sum.
 * inflate() inflates unattached, adds the view to parent on request and passes it to bind().
 * bind() looks up each id in turn inside one labeled block. The first missing view breaks out of
 * the block, and the exception names that view's resource. The views with ids bottom and
 * header_block must exist but are not kept as fields.
 */
package historybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code wf2_widgets_api_field_resource_title_item}: the header of an
 * operation's details with its instrument, status, sum and comments.
 */
public final class ColorSpaces implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TextView instrumentTicker;

  @NonNull
  public final TextView reasonComment;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusComment;

  @NonNull
  public final TextView sum;

  public ColorSpaces(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage, @NonNull ImageView icon,
      @NonNull TextView instrumentName, @NonNull TextView instrumentTicker, @NonNull TextView reasonComment,
      @NonNull TextView status, @NonNull TextView statusComment, @NonNull TextView sum) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.icon = icon;
    this.instrumentName = instrumentName;
    this.instrumentTicker = instrumentTicker;
    this.reasonComment = reasonComment;
    this.status = status;
    this.statusComment = statusComment;
    this.sum = sum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSpaces inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSpaces inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the new view and not parent. parent, if
    // given, supplies only layout params.
    View root = inflater.inflate(R.layout.wf2_widgets_api_field_resource_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSpaces bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Any break jumps past the return to the throw below, and only a run through all ten lookups
    // reaches the return. For example, if bottom, error_message and header_block are found but
    // icon is not, id holds R.id.icon when the break happens, and the message names that id.
    missingId: {
      // bottom is checked for presence only. A layout without it fails to bind even though no
      // field keeps it.
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // header_block is likewise required but not stored.
      id = R.id.header_block;
      LinearLayout headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      TextView instrumentName = ViewBindings.findChildViewById(rootView, id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.instrument_ticker;
      TextView instrumentTicker = ViewBindings.findChildViewById(rootView, id);
      if (instrumentTicker == null) {
        break missingId;
      }

      id = R.id.reason_comment;
      TextView reasonComment = ViewBindings.findChildViewById(rootView, id);
      if (reasonComment == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_comment;
      TextView statusComment = ViewBindings.findChildViewById(rootView, id);
      if (statusComment == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws. The eight kept child views go in
      // the constructor's order.
      return new ColorSpaces((ConstraintLayout) rootView, errorMessage, icon, instrumentName, instrumentTicker,
          reasonComment, status, statusComment, sum);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
