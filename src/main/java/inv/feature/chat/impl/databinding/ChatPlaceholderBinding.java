/*
 * Holds the views of the chat_placeholder layout: a LinearLayout root with a title TextView and a
 * message TextView. The inflate overloads inflate the layout detached, attach it to the parent
 * only on request and pass the root to bind. bind finds both text views and fails with a
 * NullPointerException naming the first id not found. FmtNewChatBinding builds one of these from
 * its included placeholder.
 */
package inv.feature.chat.impl.databinding;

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
 * View binding for layout {@code chat_placeholder}.
 */
public final class ChatPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatPlaceholderMessage;

  @NonNull
  public final TextView chatPlaceholderTitle;

  private ChatPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull TextView chatPlaceholderMessage, @NonNull TextView chatPlaceholderTitle) {
    this.rootView = rootView;
    this.chatPlaceholderMessage = chatPlaceholderMessage;
    this.chatPlaceholderTitle = chatPlaceholderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPlaceholderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.chat_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_placeholder_message;
      TextView chatPlaceholderMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatPlaceholderMessage == null) {
        break missingId;
      }

      id = R.id.chat_placeholder_title;
      TextView chatPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatPlaceholderTitle == null) {
        break missingId;
      }

      // The cast expects the root of chat_placeholder to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ChatPlaceholderBinding((LinearLayout) rootView, chatPlaceholderMessage, chatPlaceholderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
