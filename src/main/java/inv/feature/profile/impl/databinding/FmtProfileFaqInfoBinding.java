/*
 * Wraps fmt_profile_faq_info: a LinearLayout root with a chat suggestion block, a RecyclerView, a
 * title TextView and a toolbar. bind finds each child in a fixed order. The chat suggestion view
 * found by id is wrapped in a LinearBinding before the next lookup, while the other children are
 * stored as found. The result is either a complete binding or a NullPointerException naming the
 * first missing id.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import app.ui.binding6.LinearBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_profile_faq_info}.
 */
public final class FmtProfileFaqInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the LinearBinding built around the chat_suggest_block view, not the view itself.
   */
  @NonNull
  public final LinearBinding chatSuggestBlock;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtProfileFaqInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearBinding chatSuggestBlock, @NonNull RecyclerView recycler, @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chatSuggestBlock = chatSuggestBlock;
    this.recycler = recycler;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtProfileFaqInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtProfileFaqInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back; addView runs only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fmt_profile_faq_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtProfileFaqInfoBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.chat_suggest_block;
      // The view found here must be a LinearLayout, since it is passed to LinearBinding's
      // constructor.
      LinearLayout chatSuggestBlock = ViewBindings.findChildViewById(rootView, id);
      if (chatSuggestBlock == null) {
        break missingId;
      }
      // Built right after its lookup, so it already exists when a later lookup fails and the
      // method throws instead of returning it.
      LinearBinding chatSuggestBlockBinding = new LinearBinding(chatSuggestBlock);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The toolbar is checked last; the exception only ever names one id, the first that failed.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FmtProfileFaqInfoBinding((LinearLayout) rootView, chatSuggestBlockBinding, recycler, textTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
