/*
 * Holds the views of an error state, a refresh button, an image, a title and a description, under
 * a LinearLayout root that getRoot returns.
 */
package dombinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code instrument_dom_error}; its cell looks the views up and builds it.
 */
public final class DomErrorBinding implements ViewBinding {
  /**
   * Private, so callers get it through getRoot as the ViewBinding interface asks.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button refresh;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * The arguments come in a different order from the fields: refresh comes first, the root third
   * and the title last, so a caller must pass the views in exactly this order.
   */
  public DomErrorBinding(@NonNull Button refresh, @NonNull ImageView image, @NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.image = image;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
