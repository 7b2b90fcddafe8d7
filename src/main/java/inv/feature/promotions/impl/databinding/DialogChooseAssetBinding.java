/*
 * Binds the dialog_choose_asset layout. inflate inflates it and passes the root to bind, which
 * looks up the choiceList RecyclerView and keeps it with the FrameLayout root.
 */
package inv.feature.promotions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_choose_asset}.
 */
public final class DialogChooseAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView choiceList;

  private DialogChooseAssetBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView choiceList) {
    this.rootView = rootView;
    this.choiceList = choiceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAssetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAssetBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root from Java callers fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id = R.id.choiceList;
    RecyclerView choiceList = ViewBindings.findChildViewById(rootView, id);
    if (choiceList == null) {
      // The exception names the id by its full resource name, not its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new DialogChooseAssetBinding((FrameLayout) rootView, choiceList);
  }
}
