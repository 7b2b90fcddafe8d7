/*
 * Binds the corp_action_info_dialog_view layout: a LinearLayout root with title and description
 * texts and two MaterialButtons, the action one and the secondary one. The constructor is private,
 * so the static methods are the only way to get a binding. Each of them reaches bind, which checks
 * all four children before one is built. A missing child throws NullPointerException naming its
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code corp_action_info_dialog_view}.
 */
public final class CorpActionInfoDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView titleTv;

  private CorpActionInfoDialogViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextView descriptionTv, @NonNull MaterialButton secondaryButton, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.descriptionTv = descriptionTv;
    this.secondaryButton = secondaryButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorpActionInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorpActionInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params to this inflation; the view joins the parent
    // below when attachToParent is true, and that flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.corp_action_info_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorpActionInfoDialogViewBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups follow field order: action_button, description_tv, secondary_button, title_tv. If
    // only title_tv is missing, the three earlier finds succeed, id ends as R.id.title_tv, and the
    // exception names title_tv.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only with all four views found; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new CorpActionInfoDialogViewBinding((LinearLayout) rootView, actionButton, descriptionTv, secondaryButton, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
