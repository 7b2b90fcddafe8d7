/*
 * Inflates or wraps the ipo_detail_error layout: an image, a retry button and a zero-content field
 * under a LinearLayout root. Both inflate overloads delegate to bind, which checks image,
 * retry_button and zero_content in that order. bind throws a NullPointerException naming the first
 * absent view, so every binding it returns has all three views.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code ipo_detail_error}.
 */
public final class IpoDetailErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final DesignZeroContentField zeroContent;

  private IpoDetailErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull MaterialButton retryButton, @NonNull DesignZeroContentField zeroContent) {
    this.rootView = rootView;
    this.image = image;
    this.retryButton = retryButton;
    this.zeroContent = zeroContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoDetailErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoDetailErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned root equal to the layout root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ipo_detail_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoDetailErrorBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both image and retry_button reports image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.zero_content;
      DesignZeroContentField zeroContent = ViewBindings.findChildViewById(rootView, id);
      if (zeroContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new IpoDetailErrorBinding((LinearLayout) rootView, image, retryButton, zeroContent);
    }
    // Reached only through a break, with id at the lookup that failed, for example
    // R.id.zero_content when the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
