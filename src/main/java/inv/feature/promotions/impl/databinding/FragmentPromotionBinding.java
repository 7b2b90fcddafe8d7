/*
 * Holds typed references to the views of the promotion screen layout, so callers reach each view
 * through a field instead of looking it up by id. The two inflate methods create the layout and
 * pass its root to bind, which is also the entry point when the layout already exists. bind
 * resolves every view before the constructor runs, so a built binding never holds a missing view.
 * Callers read the public fields and place getRoot() on screen.
 */
package inv.feature.promotions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_promotion}.
 */
public final class FragmentPromotionBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object bind was given, and every view in the public
   * fields was found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final ImageView close;

  /**
   * A ConstraintLayout Group shows or hides the views it references together rather than
   * containing them as children.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final MaterialButton disclaimerButton;

  @NonNull
  public final DesignErrorWithButtonView infoErrorView;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView promotionDescription;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after all thirteen views have been found.
   */
  private FragmentPromotionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton acceptButton, @NonNull View backgroundGradient, @NonNull ImageView close, @NonNull Group contentGroup, @NonNull TextView disclaimer, @NonNull MaterialButton disclaimerButton, @NonNull DesignErrorWithButtonView infoErrorView, @NonNull ImageView picture, @NonNull ProgressBar progressBar, @NonNull TextView promotionDescription, @NonNull TextView promotionTitle, @NonNull ShimmerFrameLayout shimmer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.backgroundGradient = backgroundGradient;
    this.close = close;
    this.contentGroup = contentGroup;
    this.disclaimer = disclaimer;
    this.disclaimerButton = disclaimerButton;
    this.infoErrorView = infoErrorView;
    this.picture = picture;
    this.progressBar = progressBar;
    this.promotionDescription = promotionDescription;
    this.promotionTitle = promotionTitle;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply the root's
    // layout parameters, while attaching is left to the check below; parent must be non-null
    // whenever attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view not found, and later missing views go unreported; for example, with close and
    // toolbar both absent the message names close.
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.background_gradient;
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimer_button;
      MaterialButton disclaimerButton = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerButton == null) {
        break missingId;
      }

      id = R.id.info_error_view;
      DesignErrorWithButtonView infoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (infoErrorView == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promotion_description;
      TextView promotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (promotionDescription == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the given root to be a
      // ConstraintLayout.
      return new FragmentPromotionBinding((ConstraintLayout) rootView, acceptButton, backgroundGradient, close, contentGroup, disclaimer, disclaimerButton, infoErrorView, picture, progressBar, promotionDescription, promotionTitle, shimmer, toolbar);
    }
    // getResourceName turns the int id into its full resource name for the message, and the
    // NullPointerException is how a layout lacking a required view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
