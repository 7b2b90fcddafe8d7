/*
 * Binds the reaction card cell: a MaterialCardView root with an icon, a spacer view and a count
 * text. inflate creates the card layout and passes it to bind. bind's nested checks find the three
 * children in the order image, space, text. It either returns a full binding or throws with the
 * resource name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_composite_reaction_card_cell}: the card, the reaction icon,
 * the spacer before the count and the count.
 */
public final class ReactionCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View space;

  @NonNull
  public final TextView text;

  public ReactionCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image, @NonNull View space, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.space = space;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the card as the returned root. addView below requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feed_composite_reaction_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionCardBinding bind(@NonNull View rootView) {
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space != null) {
        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
          // The cast fails with ClassCastException when the root is not a MaterialCardView, after
          // all three lookups have passed.
          return new ReactionCardBinding((MaterialCardView) rootView, image, space, text);
        }
      }
    }
    // getResourceName gives the full package:type/entry name of the failing id. It throws
    // Resources.NotFoundException if that id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
