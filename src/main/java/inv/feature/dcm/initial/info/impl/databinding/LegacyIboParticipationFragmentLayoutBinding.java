/*
 * Binds layout legacy_ibo_participation_fragment_layout: a collapsing nav bar, a list, an event
 * text, an insets view and a continue button, all under a LinearLayout root. inflate builds the
 * tree and hands it to bind. bind resolves continue_button, event, insets, list_toolbar and
 * recycler_view in that order; the first missing id ends the labeled block and is named in a
 * NullPointerException, and otherwise all five views are stored.
 */
package inv.feature.dcm.initial.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code legacy_ibo_participation_fragment_layout}.
 */
public final class LegacyIboParticipationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  // The layout holds a inv.coreui.view.NotInvestmentAdviceTextView; typed here by the supertype that the build compiles.
  @NonNull
  public final MaterialTextView event;

  /**
   * Held as a plain View, so the layout may use any view type under the insets id without failing
   * the lookup.
   */
  @NonNull
  public final View insets;

  @NonNull
  public final DesignCollapsingNavBarLayout listToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private LegacyIboParticipationFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton continueButton, @NonNull MaterialTextView event, @NonNull View insets, @NonNull DesignCollapsingNavBarLayout listToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.event = event;
    this.insets = insets;
    this.listToolbar = listToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyIboParticipationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyIboParticipationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to addView, which runs only for attachToParent true and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.legacy_ibo_participation_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyIboParticipationFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Because lookups stop at the first miss, a layout lacking both insets and recycler_view
    // reports only insets.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.event;
      MaterialTextView event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.insets;
      View insets = ViewBindings.findChildViewById(rootView, id);
      if (insets == null) {
        break missingId;
      }

      id = R.id.list_toolbar;
      DesignCollapsingNavBarLayout listToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listToolbar == null) {
        break missingId;
      }

      // recycler_view is the same id used by LegacyIboCancelOrderFragmentBinding; the search is
      // confined to this root, so the two layouts do not interfere.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All five views were checked non-null above; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new LegacyIboParticipationFragmentLayoutBinding((LinearLayout) rootView, continueButton, event, insets, listToolbar, recyclerView);
    }
    // id still names the lookup that returned null, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
