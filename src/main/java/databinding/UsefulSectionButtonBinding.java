/*
 * Binds useful_section_button: a LinearLayout root holding a view with id bind, a MaterialButton,
 * an icon and a title. inflate builds the tree and passes its root to bind. bind looks up the four
 * children in order and builds the object only when all of them exist.
 * UsefulSectionShortButtonsBinding calls bind on its included rows, so the same lookup and the
 * same failures apply there.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code useful_section_button}.
 */
public final class UsefulSectionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A field named bind sits beside the static method bind. Java keeps field and method names in
   * separate namespaces, so both compile, and uses are told apart by the parentheses.
   */
  @NonNull
  public final View bind;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Private: instances come only from bind.
   */
  private UsefulSectionButtonBinding(@NonNull LinearLayout rootView, @NonNull View bind, @NonNull MaterialButton button, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.bind = bind;
    this.button = button;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsefulSectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsefulSectionButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.useful_section_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a LinearLayout holding these four ids, including an included
   * row that a parent binding has found. Any other root fails with NullPointerException or
   * ClassCastException.
   */
  @NonNull
  public static UsefulSectionButtonBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.bind;
      View bind = ViewBindings.findChildViewById(rootView, id);
      if (bind == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Lookups run in the order bind, button, icon, title. If icon is missing, id holds R.id.icon
      // and the message names it, while title is never looked up.
      return new UsefulSectionButtonBinding((LinearLayout) rootView, bind, button, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
