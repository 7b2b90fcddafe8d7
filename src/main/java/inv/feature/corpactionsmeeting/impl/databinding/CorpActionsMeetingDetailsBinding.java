/*
 * Connects the corp_actions_meeting_details layout to typed view references. inflate builds the
 * view tree and passes its root to bind, which looks up the app bar, action button, buttons
 * container, error field and item list under that root and keeps them in final fields. A binding
 * object exists only when all five views were found, so callers can use each field without null
 * checks. getRoot hands back the CoordinatorLayout at the top of the layout, which is the view a
 * screen shows or attaches.
 */
package inv.feature.corpactionsmeeting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code corp_actions_meeting_details}.
 */
public final class CorpActionsMeetingDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private CorpActionsMeetingDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull TextView btnAction, @NonNull LinearLayout buttonsContainer, @NonNull DesignZeroContentField error, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAction = btnAction;
    this.buttonsContainer = buttonsContainer;
    this.error = error;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorpActionsMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorpActionsMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; the inflater never
    // attaches it, and with attachToParent true it is added here instead, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.corp_actions_meeting_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorpActionsMeetingDetailsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found; later views are never searched. The lookups run app_bar, btn_action,
    // buttons_container, error, rv_items.
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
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

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a CoordinatorLayout; any other type throws
      // ClassCastException here rather than later in a screen.
      return new CorpActionsMeetingDetailsBinding((CoordinatorLayout) rootView, appBar, btnAction, buttonsContainer, error, rvItems);
    }
    // getResourceName gives the full package:type/entry name, so a missing btn_action ends the
    // message with id/btn_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
