/*
 * Binds the slider document layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds the close button, container, page indicator and pager by id
 * and wraps them with the root. Callers then reach these views through the public fields without
 * doing their own lookups.
 */
package inv.feature.sbercmsservice.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;

/**
 * View binding for layout {@code sbercmsservice_fmt_slider_document}.
 */
public final class SbercmsserviceFmtSliderDocumentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the view it receives to LinearLayout, so a
   * root of another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View buttonClose;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final StretchPageIndicator pagesIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private SbercmsserviceFmtSliderDocumentBinding(@NonNull LinearLayout rootView, @NonNull View buttonClose, @NonNull LinearLayout container, @NonNull StretchPageIndicator pagesIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.container = container;
    this.pagesIndicator = pagesIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbercmsserviceFmtSliderDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbercmsserviceFmtSliderDocumentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params from
    // parent without adding it; when attachToParent is true, parent must be non-null, since it is
    // dereferenced below.
    View root = inflater.inflate(R.layout.sbercmsservice_fmt_slider_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbercmsserviceFmtSliderDocumentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup stores its id before searching, so the first missing view breaks out with id
    // naming it; the block returns only when all four views are found.
    missingId: {
      id = R.id.button_close;
      View buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pages_indicator;
      StretchPageIndicator pagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagesIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SbercmsserviceFmtSliderDocumentBinding((LinearLayout) rootView, buttonClose, container, pagesIndicator, viewPager);
    }
    // If button_close is found but container is not, id still holds R.id.container here, and the
    // message ends with container's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
