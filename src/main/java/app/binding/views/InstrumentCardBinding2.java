/*
 * Holds references to the views of one inflated error layout, so callers reach them through fields
 * instead of repeated lookups. The constructor only stores the views it is given. Whatever builds
 * the binding must pass the matching views, and getRoot hands back the ConstraintLayout passed
 * first.
 */
package app.binding.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout {@code instrument_coreui_error}, inflated into the error view that is its root:
 * an illustration, a title and subtitle and two buttons in a content block.
 */
public final class InstrumentCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentBlock;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The constructor does no lookup or check of its own. The non-null annotations are the only
   * stated precondition, so passing the wrong view raises no error here.
   */
  public InstrumentCardBinding2(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentBlock,
      @NonNull ImageView illustration, @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentBlock = contentBlock;
    this.illustration = illustration;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
