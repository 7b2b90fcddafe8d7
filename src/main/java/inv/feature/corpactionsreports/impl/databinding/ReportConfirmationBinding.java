/*
 * Binds the report_confirmation layout: a toolbar, an item list, a loading button inside a buttons
 * container, and an included progress block that gets its own nested ReportProgressBinding.
 * inflate creates the view tree and passes its root to bind, which finds each required child by id
 * in a fixed order. The nested binding is built from the view with id progress, so this binding
 * and its progress field share the same views. Any missing view stops bind with a
 * NullPointerException naming its id; no partial binding is returned.
 */
package inv.feature.corpactionsreports.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import inv.design.view.button.DesignLoadingButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code report_confirmation}.
 */
public final class ReportConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A DesignLoadingButton, so the lookup result must be that type for the assignment in bind to
   * hold.
   */
  @NonNull
  public final DesignLoadingButton btnAction;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * Wraps the included progress layout; its container field is the same view that bind found under
   * R.id.progress.
   */
  @NonNull
  public final ReportProgressBinding progress;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  private ReportConfirmationBinding(@NonNull LinearLayout rootView, @NonNull DesignLoadingButton btnAction, @NonNull LinearLayout buttonsContainer, @NonNull ReportProgressBinding progress, @NonNull RecyclerView rvItems, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.buttonsContainer = buttonsContainer;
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
  public static ReportConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportConfirmationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only lends its layout parameters, and the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.report_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportConfirmationBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // id is updated before each search, so after a break it names the first view not found. Order:
    // btn_action, buttons_container, progress, rv_items, toolbar.
    missingId: {
      id = R.id.btn_action;
      DesignLoadingButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because it is the root of an included layout, not a typed field
      // of this one.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // ReportProgressBinding.bind casts this view to FrameLayout, so the included view must be
      // one or a ClassCastException is thrown here.
      ReportProgressBinding progress = ReportProgressBinding.bind(progressView);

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

      // The root must be a LinearLayout for this cast; the nested progress binding is passed in
      // already built.
      return new ReportConfirmationBinding((LinearLayout) rootView, btnAction, buttonsContainer, progress, rvItems, toolbar);
    }
    // Gives the id as package:id/name, so a missing progress block ends the message in
    // id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
