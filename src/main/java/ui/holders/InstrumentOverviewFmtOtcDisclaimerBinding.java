/*
 * Binds the over-the-counter disclaimer page. inflate creates the layout and passes its root to
 * bind, which finds the four child views in a fixed order. bind then either builds the binding or
 * throws an exception naming the first view that is missing.
 */
package ui.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.feature.instrument.core.ui.InstrumentErrorView;

import ru.melrano.investor.R;

/**
 * The over-the-counter disclaimer page's views: toolbar, error view, and the block with the
 * disclaimer text.
 */
public final class InstrumentOverviewFmtOtcDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final InstrumentErrorView errorView;

  @NonNull
  public final View descriptionBlock;

  @NonNull
  public final TextView disclaimer;

  private InstrumentOverviewFmtOtcDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull InstrumentErrorView errorView, @NonNull View descriptionBlock, @NonNull TextView disclaimer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.errorView = errorView;
    this.descriptionBlock = descriptionBlock;
    this.disclaimer = disclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentOverviewFmtOtcDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null. The root is inflated unattached so that
   * bind receives it rather than the parent.
   */
  @NonNull
  public static InstrumentOverviewFmtOtcDisclaimerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instrument_overview_fmt_otc_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id and leaves the labelled block with break on a null
   * result, so the code after the block knows which view was absent. For example, if the toolbar
   * is found but error_view is absent, id holds R.id.error_view when the block is left, and the
   * message names that id.
   */
  @NonNull
  public static InstrumentOverviewFmtOtcDisclaimerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.error_view;
      InstrumentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.description_block;
      View descriptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBlock == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // This is reached only when all four views were found. The cast requires the layout's root
      // to be a LinearLayout and throws ClassCastException otherwise.
      return new InstrumentOverviewFmtOtcDisclaimerBinding((LinearLayout) rootView, toolbar, errorView, descriptionBlock, disclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
