/*
 * Binds the fmt_unqualtesting_start_test layout to fifteen child views under a LinearLayout root:
 * three buttons, five LinearLayout containers, an error view, a loading view, a toolbar and four
 * text views. Either inflate overload inflates the layout and passes the root to bind. Bind looks
 * the views up by id in the order the fields are declared and constructs the binding only when
 * every lookup succeeds. A missing view ends binding with a NullPointerException that names its
 * id, so a binding, once made, holds a non-null reference for every field.
 */
package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_unqualtesting_start_test}.
 */
public final class FmtUnqualtestingStartTestBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bContinue;

  @NonNull
  public final Button bOptional;

  @NonNull
  public final Button btnOpenAccount;

  /**
   * Found among the root's descendants, so it is never the same view as rootView, which lookups
   * skip.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ErrorWithRefreshView error;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llOptional;

  @NonNull
  public final LinearLayout llTutorial;

  /**
   * Typed View, so the loading id may name any view class in the layout.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final LinearLayout openAccountContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvOptionalTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTutorialTitle;

  /**
   * Private; each argument comes from a lookup in bind that has already passed its null check.
   */
  private FmtUnqualtestingStartTestBinding(@NonNull LinearLayout rootView, @NonNull Button bContinue, @NonNull Button bOptional, @NonNull Button btnOpenAccount, @NonNull LinearLayout content, @NonNull ErrorWithRefreshView error, @NonNull LinearLayout llHistory, @NonNull LinearLayout llOptional, @NonNull LinearLayout llTutorial, @NonNull View loading, @NonNull LinearLayout openAccountContainer, @NonNull MaterialToolbar toolbar, @NonNull TextView tvOptionalTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTutorialTitle) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.bOptional = bOptional;
    this.btnOpenAccount = btnOpenAccount;
    this.content = content;
    this.error = error;
    this.llHistory = llHistory;
    this.llOptional = llOptional;
    this.llTutorial = llTutorial;
    this.loading = loading;
    this.openAccountContainer = openAccountContainer;
    this.toolbar = toolbar;
    this.tvOptionalTitle = tvOptionalTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTutorialTitle = tvTutorialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtUnqualtestingStartTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtUnqualtestingStartTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without
    // attaching. Attaching is then done at most once, below.
    View root = inflater.inflate(R.layout.fmt_unqualtesting_start_test, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtUnqualtestingStartTestBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Example: a layout lacking both ll_tutorial and tv_title stops at ll_tutorial, the earlier
    // lookup, and later ids are never checked.
    missingId: {
      id = R.id.b_continue;
      Button bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.b_optional;
      Button bOptional = ViewBindings.findChildViewById(rootView, id);
      if (bOptional == null) {
        break missingId;
      }

      id = R.id.btn_open_account;
      Button btnOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAccount == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      // The result is cast to ErrorWithRefreshView at this assignment. A view of another class
      // under the error id throws ClassCastException instead of the missing-view exception.
      ErrorWithRefreshView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_optional;
      LinearLayout llOptional = ViewBindings.findChildViewById(rootView, id);
      if (llOptional == null) {
        break missingId;
      }

      id = R.id.ll_tutorial;
      LinearLayout llTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llTutorial == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.open_account_container;
      // Needs open_account_container to be a LinearLayout; another class throws ClassCastException
      // here.
      LinearLayout openAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (openAccountContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_optional_title;
      TextView tvOptionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // tv_title is checked after tv_subtitle, so if both are missing the exception names
      // tv_subtitle.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title;
      TextView tvTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new FmtUnqualtestingStartTestBinding((LinearLayout) rootView, bContinue, bOptional, btnOpenAccount, content, error, llHistory, llOptional, llTutorial, loading, openAccountContainer, toolbar, tvOptionalTitle, tvSubtitle, tvTitle, tvTutorialTitle);
    }
    // Only a break reaches here, and each break follows a null lookup, so id is the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
