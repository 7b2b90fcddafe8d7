/*
 * Wraps the fragment_disclaimer layout, which holds a description text and a toolbar. inflate
 * creates the views and passes the root to bind, which finds both children by id in order and
 * builds the binding only if both exist. bind can also be used on a view inflated elsewhere.
 */
package inv.feature.techcollection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_disclaimer}.
 */
public final class FragmentDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialToolbar disclaimerToolbar;

  private FragmentDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull MaterialToolbar disclaimerToolbar) {
    this.rootView = rootView;
    this.description = description;
    this.disclaimerToolbar = disclaimerToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no LayoutParams to fill.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisclaimerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisclaimerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The labelled block is left by break as soon as a lookup returns null, and id still holds
    // that lookup's id, so the message below names the missing view; description is named before
    // disclaimer_toolbar when both are gone.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disclaimer_toolbar;
      MaterialToolbar disclaimerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerToolbar == null) {
        break missingId;
      }

      return new FragmentDisclaimerBinding((LinearLayout) rootView, description, disclaimerToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
