/*
 * Holds typed references to the PDF viewer screen's eight child views and its root LinearLayout.
 * inflate builds the layout and passes its root to bind. bind looks each child up by id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names that
 * id's resource. Callers reach the views through the public final fields and the root through
 * getRoot.
 */
package inv.pdf.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.pdfview.PDFView;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code pdf_viewer_fragment}.
 */
public final class PdfViewerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final MaterialButton loadButton;

  @NonNull
  public final LinearLayout loadButtonContainer;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final LinearLayout pdfViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton returnButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has found its view.
   */
  private PdfViewerFragmentBinding(@NonNull LinearLayout rootView, @NonNull DesignErrorWithButtonView errorView, @NonNull MaterialButton loadButton, @NonNull LinearLayout loadButtonContainer, @NonNull PDFView pdfView, @NonNull LinearLayout pdfViewContainer, @NonNull ProgressBar progressBar, @NonNull MaterialButton returnButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadButton = loadButton;
    this.loadButtonContainer = loadButtonContainer;
    this.pdfView = pdfView;
    this.pdfViewContainer = pdfViewContainer;
    this.progressBar = progressBar;
    this.returnButton = returnButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root
    // rather than the parent, and bind receives the view it can cast.
    View root = inflater.inflate(R.layout.pdf_viewer_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each step sets id before searching, so a break leaves id on the first view not found; for
    // example, with error_view present and load_button absent, the message names load_button.
    missingId: {
      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.load_button;
      MaterialButton loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.load_button_container;
      LinearLayout loadButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadButtonContainer == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.pdf_view_container;
      LinearLayout pdfViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.return_button;
      MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PdfViewerFragmentBinding((LinearLayout) rootView, errorView, loadButton, loadButtonContainer, pdfView, pdfViewContainer, progressBar, returnButton, toolbar);
    }
    // getResourceName turns the integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
