package marketbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

/**
 * View binding for layout {@code market_header_cell}: its root is the header field itself, so
 * headerTextView is that same view.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final DesignHeaderBasicField rootView;

  @NonNull
  public final DesignHeaderBasicField headerTextView;

  public HeaderBinding(@NonNull DesignHeaderBasicField rootView,
      @NonNull DesignHeaderBasicField headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public DesignHeaderBasicField getRoot() {
    return rootView;
  }
}
