/*
 * Binds the chat notifications block: a push type section, a checkable field, a data container, an
 * error view with refresh, a shimmer placeholder and a text view, all under a LinearLayout root.
 * bind looks them up by id in field order. The shimmer is the only view stored wrapped in a
 * further binding object rather than directly. Any missing view aborts with an exception naming
 * its resource; otherwise the constructor stores each reference once.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding6.ShimmerBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code profile_notifications_block_chat}.
 */
public final class ProfileNotificationsBlockChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockTypeChatPush;

  @NonNull
  public final DesignCheckableField chatCheck;

  @NonNull
  public final LinearLayout chatData;

  @NonNull
  public final ErrorWithRefreshView chatError;

  /**
   * Not a view itself but a ShimmerBinding built around the ShimmerFrameLayout with the id
   * chat_progress.
   */
  @NonNull
  public final ShimmerBinding chatProgress;

  @NonNull
  public final TextView typePush;

  private ProfileNotificationsBlockChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blockTypeChatPush, @NonNull DesignCheckableField chatCheck, @NonNull LinearLayout chatData, @NonNull ErrorWithRefreshView chatError, @NonNull ShimmerBinding chatProgress, @NonNull TextView typePush) {
    this.rootView = rootView;
    this.blockTypeChatPush = blockTypeChatPush;
    this.chatCheck = chatCheck;
    this.chatData = chatData;
    this.chatError = chatError;
    this.chatProgress = chatProgress;
    this.typePush = typePush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNotificationsBlockChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNotificationsBlockChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_notifications_block_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNotificationsBlockChatBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.block_type_chat_push;
      LinearLayout blockTypeChatPush = ViewBindings.findChildViewById(rootView, id);
      if (blockTypeChatPush == null) {
        break missingId;
      }

      id = R.id.chat_check;
      DesignCheckableField chatCheck = ViewBindings.findChildViewById(rootView, id);
      if (chatCheck == null) {
        break missingId;
      }

      id = R.id.chat_data;
      LinearLayout chatData = ViewBindings.findChildViewById(rootView, id);
      if (chatData == null) {
        break missingId;
      }

      id = R.id.chat_error;
      ErrorWithRefreshView chatError = ViewBindings.findChildViewById(rootView, id);
      if (chatError == null) {
        break missingId;
      }

      id = R.id.chat_progress;
      // The lookup is typed as ShimmerFrameLayout because that is what the ShimmerBinding
      // constructor receives below. The wrapper is created only after the null check, so it is
      // never given null.
      ShimmerFrameLayout chatProgressView = ViewBindings.findChildViewById(rootView, id);
      if (chatProgressView == null) {
        break missingId;
      }
      ShimmerBinding chatProgress = new ShimmerBinding(chatProgressView);

      // Checked after the shimmer has been wrapped, so a missing type_push still discards that
      // wrapper and throws.
      id = R.id.type_push;
      TextView typePush = ViewBindings.findChildViewById(rootView, id);
      if (typePush == null) {
        break missingId;
      }

      // Every argument is non-null here, since each lookup above breaks out on null.
      return new ProfileNotificationsBlockChatBinding((LinearLayout) rootView, blockTypeChatPush, chatCheck, chatData, chatError, chatProgress, typePush);
    }
    // Reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
