/*
 * Binds the account_card layout's LinearLayout root and its twelve id-named children to typed
 * fields. inflate creates the tree and passes it to bind. bind resolves the children in field
 * order, stopping at the first missing id and throwing with its resource name, so a returned
 * binding always has every field set. Fields typed View accept whatever view class the layout puts
 * under that id, while the TextView and EditText fields need a view of that class.
 */
package inv.feature.margintrade.detail.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code account_card}.
 */
public final class AccountCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView context;

  /**
   * Typed View, so no cast narrower than View is applied when it is looked up.
   */
  @NonNull
  public final View findViewById;

  @NonNull
  public final View resources;

  @NonNull
  public final EditText setContentDescription;

  @NonNull
  public final EditText setDescription;

  @NonNull
  public final EditText setDescriptionIsVisible;

  @NonNull
  public final EditText setLeftTitle;

  @NonNull
  public final EditText setOnPlusButtonClickListener;

  @NonNull
  public final EditText setPlusButtonIsVisible;

  @NonNull
  public final EditText setSubtitle;

  @NonNull
  public final EditText setSubtitleIsVisible;

  @NonNull
  public final View style;

  /**
   * Private, so instances come only from bind, after all twelve lookups succeed; the argument
   * order matches the field order used there.
   */
  private AccountCardBinding(@NonNull LinearLayout rootView, @NonNull TextView context, @NonNull View findViewById, @NonNull View resources, @NonNull EditText setContentDescription, @NonNull EditText setDescription, @NonNull EditText setDescriptionIsVisible, @NonNull EditText setLeftTitle, @NonNull EditText setOnPlusButtonClickListener, @NonNull EditText setPlusButtonIsVisible, @NonNull EditText setSubtitle, @NonNull EditText setSubtitleIsVisible, @NonNull View style) {
    this.rootView = rootView;
    this.context = context;
    this.findViewById = findViewById;
    this.resources = resources;
    this.setContentDescription = setContentDescription;
    this.setDescription = setDescription;
    this.setDescriptionIsVisible = setDescriptionIsVisible;
    this.setLeftTitle = setLeftTitle;
    this.setOnPlusButtonClickListener = setOnPlusButtonClickListener;
    this.setPlusButtonIsVisible = setPlusButtonIsVisible;
    this.setSubtitle = setSubtitle;
    this.setSubtitleIsVisible = setSubtitleIsVisible;
    this.style = style;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static AccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params but returns the
    // root itself. The root is then attached by hand, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCardBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was absent.
    // For example, if set_subtitle is missing, the first nine lookups succeed and the exception
    // names set_subtitle.
    missingId: {
      id = R.id.context;
      // findChildViewById returns an inferred type; assigning it to a TextView throws
      // ClassCastException if the view under this id is of another class.
      TextView context = ViewBindings.findChildViewById(rootView, id);
      if (context == null) {
        break missingId;
      }

      id = R.id.find_view_by_id;
      View findViewById = ViewBindings.findChildViewById(rootView, id);
      if (findViewById == null) {
        break missingId;
      }

      id = R.id.resources;
      View resources = ViewBindings.findChildViewById(rootView, id);
      if (resources == null) {
        break missingId;
      }

      id = R.id.set_content_description;
      // The EditText fields from here on carry the same class requirement.
      EditText setContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (setContentDescription == null) {
        break missingId;
      }

      id = R.id.set_description;
      EditText setDescription = ViewBindings.findChildViewById(rootView, id);
      if (setDescription == null) {
        break missingId;
      }

      id = R.id.set_description_is_visible;
      EditText setDescriptionIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (setDescriptionIsVisible == null) {
        break missingId;
      }

      id = R.id.set_left_title;
      EditText setLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (setLeftTitle == null) {
        break missingId;
      }

      id = R.id.set_on_plus_button_click_listener;
      EditText setOnPlusButtonClickListener = ViewBindings.findChildViewById(rootView, id);
      if (setOnPlusButtonClickListener == null) {
        break missingId;
      }

      id = R.id.set_plus_button_is_visible;
      EditText setPlusButtonIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (setPlusButtonIsVisible == null) {
        break missingId;
      }

      id = R.id.set_subtitle;
      EditText setSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (setSubtitle == null) {
        break missingId;
      }

      id = R.id.set_subtitle_is_visible;
      EditText setSubtitleIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (setSubtitleIsVisible == null) {
        break missingId;
      }

      id = R.id.style;
      View style = ViewBindings.findChildViewById(rootView, id);
      if (style == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed in is a LinearLayout.
      return new AccountCardBinding((LinearLayout) rootView, context, findViewById, resources, setContentDescription, setDescription, setDescriptionIsVisible, setLeftTitle, setOnPlusButtonClickListener, setPlusButtonIsVisible, setSubtitle, setSubtitleIsVisible, style);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
