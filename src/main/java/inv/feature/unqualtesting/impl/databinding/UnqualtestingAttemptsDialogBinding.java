/*
 * Wraps the attempts dialog layout so callers reach its views through typed fields. Either inflate
 * method builds the view tree and hands it to bind. bind looks up each required child by id, in a
 * fixed order, and casts the root to LinearLayout. The loading child is wrapped in its own
 * InstrumentLoadingBinding instead of being kept as a bare view. The fields are set once by the
 * private constructor, after every lookup has succeeded.
 */
package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.InstrumentLoadingBinding;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code unqualtesting_attempts_dialog}.
 */
public final class UnqualtestingAttemptsDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAltChoose;

  @NonNull
  public final Button bChoose;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ErrorWithRefreshView error;

  /**
   * A nested binding over the child with id loading, so its own views are reached through it.
   */
  @NonNull
  public final InstrumentLoadingBinding loading;

  @NonNull
  public final RecyclerView rvAttempts;

  @NonNull
  public final LinearLayout siContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field holds null.
   */
  private UnqualtestingAttemptsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button bAltChoose, @NonNull Button bChoose, @NonNull LinearLayout content, @NonNull ErrorWithRefreshView error, @NonNull InstrumentLoadingBinding loading, @NonNull RecyclerView rvAttempts, @NonNull LinearLayout siContainer, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAltChoose = bAltChoose;
    this.bChoose = bChoose;
    this.content = content;
    this.error = error;
    this.loading = loading;
    this.rvAttempts = rvAttempts;
    this.siContainer = siContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached to one.
   */
  @NonNull
  public static UnqualtestingAttemptsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static UnqualtestingAttemptsDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.unqualtesting_attempts_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnqualtestingAttemptsDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still set to the
    // view that was missing. A full match returns from inside the block, so the code after it runs
    // only on a miss. When several views are missing, only the first in lookup order is reported.
    missingId: {
      id = R.id.b_alt_choose;
      Button bAltChoose = ViewBindings.findChildViewById(rootView, id);
      if (bAltChoose == null) {
        break missingId;
      }

      id = R.id.b_choose;
      Button bChoose = ViewBindings.findChildViewById(rootView, id);
      if (bChoose == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorWithRefreshView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      // The included layout is found as a plain View and then bound by
      // InstrumentLoadingBinding.bind.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      InstrumentLoadingBinding loading = InstrumentLoadingBinding.bind(loadingView);

      id = R.id.rv_attempts;
      RecyclerView rvAttempts = ViewBindings.findChildViewById(rootView, id);
      if (rvAttempts == null) {
        break missingId;
      }

      id = R.id.si_container;
      LinearLayout siContainer = ViewBindings.findChildViewById(rootView, id);
      if (siContainer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, even when
      // every child was found.
      return new UnqualtestingAttemptsDialogBinding((LinearLayout) rootView, bAltChoose, bChoose, content, error, loading, rvAttempts, siContainer, tvSubtitle, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing title reads "Missing
    // required view with ID: <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
