package app.status;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an operation status screen's error block: its close button, image, title,
 * description and the button that goes to the history, as OperationStatusBinding finds them.
 */
public final class CouponsCalendarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Button goToHistory;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  public CouponsCalendarBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView desc, @NonNull Button goToHistory, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.desc = desc;
    this.goToHistory = goToHistory;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
