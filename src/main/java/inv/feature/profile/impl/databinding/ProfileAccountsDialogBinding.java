/*
 * Binds the accounts dialog layout. inflate turns the layout into views, and bind finds six child
 * views by id and stores them in public final fields, along with the LinearLayout root returned by
 * getRoot. Each field is set once in the constructor and is non-null, because bind throws before
 * construction if any lookup fails.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.readonly.DesignZeroContentField;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code profile_accounts_dialog}.
 */
public final class ProfileAccountsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as a plain View, so any view class with the id change_tariff satisfies the lookup.
   */
  @NonNull
  public final View changeTariff;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView subtitleText;

  private ProfileAccountsDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout, @NonNull View changeTariff, @NonNull DesignZeroContentField error, @NonNull TextView header, @NonNull RecyclerView recycler, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.changeTariff = changeTariff;
    this.error = error;
    this.header = header;
    this.recycler = recycler;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAccountsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAccountsDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. The view is attached by the explicit
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_accounts_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAccountsDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id before it searches, then breaks out of the labelled block on a null
    // result, so the code after the block knows which view was missing. Lookups stop at the first
    // miss: if header is absent, id holds R.id.header, and recycler and subtitle_text are never
    // searched.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.change_tariff;
      View changeTariff = ViewBindings.findChildViewById(rootView, id);
      if (changeTariff == null) {
        break missingId;
      }

      id = R.id.error;
      DesignZeroContentField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ProfileAccountsDialogBinding((LinearLayout) rootView, bottomLayout, changeTariff, error, header, recycler, subtitleText);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
