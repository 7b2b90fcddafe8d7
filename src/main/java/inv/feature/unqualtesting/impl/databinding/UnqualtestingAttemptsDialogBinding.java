package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code unqualtesting_attempts_dialog}.
 */
public final class UnqualtestingAttemptsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bAltChoose;

  @NonNull
  public final View bChoose;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View error;

  // The layout holds a inv.feature.infoservice.research.api.view.InvestMoodCardView; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout loadResult;

  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView rvAttempts;

  @NonNull
  public final LinearLayout siContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private UnqualtestingAttemptsDialogBinding(@NonNull LinearLayout rootView, @NonNull View bAltChoose, @NonNull View bChoose, @NonNull LinearLayout content, @NonNull View error, @NonNull ConstraintLayout loadResult, @NonNull View loading, @NonNull RecyclerView rvAttempts, @NonNull LinearLayout siContainer, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAltChoose = bAltChoose;
    this.bChoose = bChoose;
    this.content = content;
    this.error = error;
    this.loadResult = loadResult;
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

  @NonNull
  public static UnqualtestingAttemptsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnqualtestingAttemptsDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.b_alt_choose;
      View bAltChoose = ViewBindings.findChildViewById(rootView, id);
      if (bAltChoose == null) {
        break missingId;
      }

      id = R.id.b_choose;
      View bChoose = ViewBindings.findChildViewById(rootView, id);
      if (bChoose == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.load_result;
      ConstraintLayout loadResult = ViewBindings.findChildViewById(rootView, id);
      if (loadResult == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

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

      return new UnqualtestingAttemptsDialogBinding((LinearLayout) rootView, bAltChoose, bChoose, content, error, loadResult, loading, rvAttempts, siContainer, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
