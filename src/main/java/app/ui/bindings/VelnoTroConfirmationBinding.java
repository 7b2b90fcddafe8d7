/*
 * Binds the confirmation screen. inflate builds it from its layout and hands the root to bind,
 * which finds the action button, the buttons container, the error field, the progress bar, the
 * list and the toolbar. The progress bar is not stored directly but wrapped in a ProgressBinding
 * built in bind, so callers reach it through that binding. Every view is checked before the
 * private constructor runs.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.notification.binding.ProgressBinding;
import com.google.android.material.appbar.MaterialToolbar;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code corp_actions_confirmation}.
 */
public final class VelnoTroConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only source of instances.
   */
  private VelnoTroConfirmationBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton, @NonNull LinearLayout buttonsContainer, @NonNull DesignZeroContentField error, @NonNull ProgressBinding progress, @NonNull RecyclerView rvItems, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonsContainer = buttonsContainer;
    this.error = error;
    this.progress = progress;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelnoTroConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelnoTroConfirmationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added, so it keeps the parent's layout params while
    // bind still gets the layout's own root. parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.corp_actions_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelnoTroConfirmationBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id first, and any null breaks out with that id. If rv_items is missing, the
    // message names rv_items even though the progress wrapper was already built.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }
      id = R.id.error;
      DesignZeroContentField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The wrapper is made only after the ProgressBar was found, so it never gets a null view.
      ProgressBinding progress = new ProgressBinding(progressView);
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VelnoTroConfirmationBinding((LinearLayout) rootView, actionButton, buttonsContainer, error, progress, rvItems, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
