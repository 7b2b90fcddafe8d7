/*
 * Binds layout invest_idea_vote_detail_fmt: a RecyclerView of content and a collapsing app bar
 * header under a LinearLayout root. inflate produces the tree and bind finds both views, building
 * the binding only when both exist. A missing view ends in a NullPointerException naming its id.
 */
package inv.feature.infoservice.investidea.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code invest_idea_vote_detail_fmt}.
 */
public final class InvestIdeaVoteDetailFmtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final DesignProductCollapsingAppBarLayout header;

  /**
   * Only bind calls this, once both lookups have returned non-null views.
   */
  private InvestIdeaVoteDetailFmtBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView content, @NonNull DesignProductCollapsingAppBarLayout header) {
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
  public static InvestIdeaVoteDetailFmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestIdeaVoteDetailFmtBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, done only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.invest_idea_vote_detail_fmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestIdeaVoteDetailFmtBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // content is checked before header. If both are missing, the exception names content.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      DesignProductCollapsingAppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException before any binding
      // is returned.
      return new InvestIdeaVoteDetailFmtBinding((LinearLayout) rootView, content, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
