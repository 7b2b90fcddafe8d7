/*
 * Holds the views of the comment-details layout: a LinearLayout root with the content RecyclerView
 * and the header nav bar. The inflate overloads create the layout and pass its root to bind, which
 * finds both children by id and throws if either is missing.
 */
package inv.feature.infoservice.research.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_research_comment_details}.
 */
public final class FmtResearchCommentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final DesignCollapsingNavBarLayout header;

  private FmtResearchCommentDetailsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView content, @NonNull DesignCollapsingNavBarLayout header) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtResearchCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from a parent are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtResearchCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching is asked for, so the root view itself
    // comes back; it is added to the parent by hand below, and a true flag with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.fmt_research_comment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtResearchCommentDetailsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break leaves the labelled block with id still naming the missing view; content is checked
    // first, so when both are missing, content is the one reported.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      DesignCollapsingNavBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new FmtResearchCommentDetailsBinding((LinearLayout) rootView, content, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
