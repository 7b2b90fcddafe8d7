/*
 * Binds the comment header layout: three text views for a comment's brand, publication line and
 * title inside a LinearLayout root. The inflate overloads create the layout and call bind, which
 * finds each text view by id below the root. It builds the binding only if all three are there;
 * otherwise it throws, naming the first one missing.
 */
package inv.feature.infoservice.research.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code header_research_comment_content}.
 */
public final class HeaderResearchCommentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentBrand;

  @NonNull
  public final TextView commentPublished;

  @NonNull
  public final TextView commentTitle;

  /**
   * Private, so that bind is the only place a binding is made and the three fields are never null.
   */
  private HeaderResearchCommentContentBinding(@NonNull LinearLayout rootView, @NonNull TextView commentBrand, @NonNull TextView commentPublished, @NonNull TextView commentTitle) {
    this.rootView = rootView;
    this.commentBrand = commentBrand;
    this.commentPublished = commentPublished;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderResearchCommentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderResearchCommentContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params alone. The root is added to it only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.header_research_comment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderResearchCommentContentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The order is brand, published, title; with brand present and both published and title
    // missing, the throw names comment_published.
    missingId: {
      id = R.id.comment_brand;
      TextView commentBrand = ViewBindings.findChildViewById(rootView, id);
      if (commentBrand == null) {
        break missingId;
      }

      id = R.id.comment_published;
      TextView commentPublished = ViewBindings.findChildViewById(rootView, id);
      if (commentPublished == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      return new HeaderResearchCommentContentBinding((LinearLayout) rootView, commentBrand, commentPublished, commentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
