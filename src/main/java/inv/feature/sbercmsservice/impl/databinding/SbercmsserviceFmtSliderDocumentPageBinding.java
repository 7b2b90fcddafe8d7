/*
 * Binds the slider document page layout. inflate builds the view tree and passes its root to bind,
 * which requires one descendant, content_layout, and wraps it with the root. bind casts that root
 * to LinearLayout, so both inflate forms and direct bind calls need a layout whose root is one.
 */
package inv.feature.sbercmsservice.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code sbercmsservice_fmt_slider_document_page}.
 */
public final class SbercmsserviceFmtSliderDocumentPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private SbercmsserviceFmtSliderDocumentPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbercmsserviceFmtSliderDocumentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbercmsserviceFmtSliderDocumentPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params, but it is attached only by the
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sbercmsservice_fmt_slider_document_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbercmsserviceFmtSliderDocumentPageBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // With a single lookup, leaving the block means content_layout is absent, and the exception
    // names it.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new SbercmsserviceFmtSliderDocumentPageBinding((LinearLayout) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
