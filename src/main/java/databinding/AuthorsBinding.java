/*
 * Binds the authors layout: a LinearLayout root with a disclaimer, its container, a summary group,
 * and the authors and hint texts. The disclaimer, its container and the summary group are typed as
 * plain View, so only View members reach them without a cast. The constructor is private, leaving
 * the inflate methods and bind as the only way to get a binding. Every one of them goes through
 * bind, which checks all five children first.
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

import ru.melrano.investor.R;

/**
 * View binding for layout {@code authors}.
 */
public final class AuthorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View disclaimer;

  @NonNull
  public final View containerDisclaimer;

  @NonNull
  public final View summaryGroup;

  @NonNull
  public final TextView tvAuthors;

  @NonNull
  public final TextView tvHint;

  private AuthorsBinding(@NonNull LinearLayout rootView, @NonNull View disclaimer, @NonNull View containerDisclaimer, @NonNull View summaryGroup, @NonNull TextView tvAuthors, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.containerDisclaimer = containerDisclaimer;
    this.summaryGroup = summaryGroup;
    this.tvAuthors = tvAuthors;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params to this inflation; the view is added below when
    // attachToParent is true, and that flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.authors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Five lookups in field order: disclaimer, container_disclaimer, summary_group, tv_authors,
    // tv_hint. id is reassigned before each, so if summary_group is missing the break leaves id
    // there, the message names summary_group, and tv_authors and tv_hint are never searched.
    missingId: {
      id = R.id.disclaimer;
      View disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.container_disclaimer;
      View containerDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (containerDisclaimer == null) {
        break missingId;
      }

      id = R.id.summary_group;
      View summaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryGroup == null) {
        break missingId;
      }

      id = R.id.tv_authors;
      TextView tvAuthors = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthors == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only with all five views found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AuthorsBinding((LinearLayout) rootView, disclaimer, containerDisclaimer, summaryGroup, tvAuthors, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
