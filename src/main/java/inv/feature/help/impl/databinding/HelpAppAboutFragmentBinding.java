/*
 * Binds the help_app_about_fragment layout to typed fields: a LinearLayout root with a badge and a
 * hint text, a list, a toolbar and an update button. Both inflate overloads end in bind, which
 * looks up the five children by id in a fixed order. The private constructor runs only when all
 * five are found, so every field of an instance is non-null.
 */
package inv.feature.help.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code help_app_about_fragment}.
 */
public final class HelpAppAboutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final TextView versionHint;

  private HelpAppAboutFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView badge, @NonNull RecyclerView list, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton updateButton, @NonNull TextView versionHint) {
    this.rootView = rootView;
    this.badge = badge;
    this.list = list;
    this.toolbar = toolbar;
    this.updateButton = updateButton;
    this.versionHint = versionHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpAppAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpAppAboutFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply the root's layout params while
    // still returning the layout's own root, which is the view bind needs. The attach is then done
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.help_app_about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpAppAboutFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break leaves id on the first missing view. If the toolbar is absent, the update button and
    // hint are never looked up and the message names the toolbar id.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_button;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.version_hint;
      TextView versionHint = ViewBindings.findChildViewById(rootView, id);
      if (versionHint == null) {
        break missingId;
      }

      return new HelpAppAboutFragmentBinding((LinearLayout) rootView, badge, list, toolbar, updateButton, versionHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
