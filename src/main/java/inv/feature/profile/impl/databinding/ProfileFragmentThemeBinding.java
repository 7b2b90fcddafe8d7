/*
 * Binds the theme settings layout: a CheckableFieldGroup and a MaterialToolbar under a
 * LinearLayout root. inflate builds the views, and bind locates checkable_group and then toolbar
 * by id. bind either constructs the binding with both or throws, naming the first id not found.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import ru.pellalor.nova.components.editable.CheckableFieldGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code profile_fragment_theme}.
 */
public final class ProfileFragmentThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableFieldGroup checkableGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  private ProfileFragmentThemeBinding(@NonNull LinearLayout rootView, @NonNull CheckableFieldGroup checkableGroup, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.checkableGroup = checkableGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentThemeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout parameters. The actual attach is the addView
    // call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_fragment_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentThemeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.checkable_group;
      CheckableFieldGroup checkableGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkableGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new ProfileFragmentThemeBinding((LinearLayout) rootView, checkableGroup, toolbar);
    }
    // Reached only through a break, with id set to the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
