/*
 * Binds the header content layout, whose root is a LinearLayout, to its description text, logo
 * image and title text. The inflate overloads build the view from the layout and pass it to bind.
 * bind looks up each child by id and either returns a binding holding all three views or throws,
 * naming the first view it could not find.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code legacy_ibo_participation_header_content_layout}.
 */
public final class LegacyIboParticipationHeaderContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  private LegacyIboParticipationHeaderContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyIboParticipationHeaderContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a parent, and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyIboParticipationHeaderContentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attaching off, so that the root of the layout is returned rather
    // than the parent, and addView attaches it below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.legacy_ibo_participation_header_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyIboParticipationHeaderContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to one error path, with id still holding
    // the id that was not found. Lookups run in the order description, logo, title, so only the
    // first absent view is named.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast holds only while the root of the layout is a LinearLayout; any other root throws
      // ClassCastException here.
      return new LegacyIboParticipationHeaderContentLayoutBinding((LinearLayout) rootView, description, logo, title);
    }
    // getResourceName turns the numeric id into its full name (package:type/entry), so the message
    // names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
