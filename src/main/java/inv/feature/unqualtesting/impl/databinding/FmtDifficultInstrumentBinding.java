/*
 * Binds the fmt_difficult_instrument layout to four child views found by id under a LinearLayout
 * root. The inflate overloads inflate the layout and delegate to bind. Bind checks the views in
 * field order and returns a binding only if none is missing; otherwise it throws, naming the first
 * absent id.
 */
package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_difficult_instrument}.
 */
public final class FmtDifficultInstrumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnStartTesting;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView tvDifficultInstrumentDescription;

  @NonNull
  public final TextView tvReadAboutClickable;

  /**
   * Reached only from bind, so no argument here is null.
   */
  private FmtDifficultInstrumentBinding(@NonNull LinearLayout rootView, @NonNull View btnStartTesting, @NonNull TextView link, @NonNull TextView tvDifficultInstrumentDescription, @NonNull TextView tvReadAboutClickable) {
    this.rootView = rootView;
    this.btnStartTesting = btnStartTesting;
    this.link = link;
    this.tvDifficultInstrumentDescription = tvDifficultInstrumentDescription;
    this.tvReadAboutClickable = tvReadAboutClickable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtDifficultInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout_ attributes on the layout's root, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtDifficultInstrumentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_difficult_instrument, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null here. The view was inflated unattached, so
      // it is added exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtDifficultInstrumentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups use ViewBindings.findChildViewById, which searches the root's descendants but not
    // the root itself.
    missingId: {
      id = R.id.btn_start_testing;
      View btnStartTesting = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTesting == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.tv_difficult_instrument_description;
      TextView tvDifficultInstrumentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficultInstrumentDescription == null) {
        break missingId;
      }

      id = R.id.tv_read_about_clickable;
      // tvReadAboutClickable is checked last, so it is named in the exception only when the first
      // three views are all present.
      TextView tvReadAboutClickable = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAboutClickable == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FmtDifficultInstrumentBinding((LinearLayout) rootView, btnStartTesting, link, tvDifficultInstrumentDescription, tvReadAboutClickable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
