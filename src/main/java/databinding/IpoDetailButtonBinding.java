/*
 * Binds the ipo_detail_button layout: a LinearLayout root holding a DesignHintBannerField and a
 * DesignAgreementButtonField. The constructor is private, so a binding comes only from inflate or
 * bind. bind looks up the banner and then the button by id and builds the binding only when both
 * are found; otherwise it throws, naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * View binding for layout {@code ipo_detail_button}.
 */
public final class IpoDetailButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignHintBannerField hintStatusBanner;

  @NonNull
  public final DesignAgreementButtonField participateButton;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private IpoDetailButtonBinding(@NonNull LinearLayout rootView, @NonNull DesignHintBannerField hintStatusBanner, @NonNull DesignAgreementButtonField participateButton) {
    this.rootView = rootView;
    this.hintStatusBanner = hintStatusBanner;
    this.participateButton = participateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoDetailButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_detail_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoDetailButtonBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // The banner is looked up first, so if both views are missing the exception names
      // hint_status_banner.
      id = R.id.hint_status_banner;
      DesignHintBannerField hintStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (hintStatusBanner == null) {
        break missingId;
      }

      id = R.id.participate_button;
      DesignAgreementButtonField participateButton = ViewBindings.findChildViewById(rootView, id);
      if (participateButton == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout, and any other root type throws
      // ClassCastException.
      return new IpoDetailButtonBinding((LinearLayout) rootView, hintStatusBanner, participateButton);
    }
    // Turns the remembered id into its resource name so the message is readable; for example, it
    // names participate_button when only the banner was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
