/*
 * Wraps fmt_profile_notifications: a LinearLayout root containing three included blocks for chat,
 * operation and price notifications, plus a toolbar. bind finds each block root by id and hands it
 * at once to that block's own binding class. The returned object therefore nests three child
 * bindings whose views sit inside this tree. A failure inside a nested bind surfaces from that
 * call before the later outer views are checked.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_profile_notifications}.
 */
public final class FmtProfileNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child binding over the block_chat subtree; the block's own views are reached through it.
   */
  @NonNull
  public final ProfileNotificationsBlockChatBinding blockChat;

  @NonNull
  public final ProfileNotificationsBlockOperationBinding blockOperation;

  @NonNull
  public final ProfileNotificationsBlockPriceBinding blockPrice;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtProfileNotificationsBinding(@NonNull LinearLayout rootView, @NonNull ProfileNotificationsBlockChatBinding blockChat, @NonNull ProfileNotificationsBlockOperationBinding blockOperation, @NonNull ProfileNotificationsBlockPriceBinding blockPrice, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.blockChat = blockChat;
    this.blockOperation = blockOperation;
    this.blockPrice = blockPrice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtProfileNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtProfileNotificationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_profile_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtProfileNotificationsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.block_chat;
      // Found as a plain View, because only the nested binding needs its concrete type.
      View blockChat = ViewBindings.findChildViewById(rootView, id);
      if (blockChat == null) {
        break missingId;
      }
      // Called before block_operation is looked up, so a fault inside the chat block is reported
      // ahead of a missing operation block.
      ProfileNotificationsBlockChatBinding blockChatBinding = ProfileNotificationsBlockChatBinding.bind(blockChat);

      id = R.id.block_operation;
      View blockOperation = ViewBindings.findChildViewById(rootView, id);
      if (blockOperation == null) {
        break missingId;
      }
      ProfileNotificationsBlockOperationBinding blockOperationBinding = ProfileNotificationsBlockOperationBinding.bind(blockOperation);

      id = R.id.block_price;
      View blockPrice = ViewBindings.findChildViewById(rootView, id);
      if (blockPrice == null) {
        break missingId;
      }
      // The third and last nested binding; the toolbar lookup that follows is a direct one.
      ProfileNotificationsBlockPriceBinding blockPriceBinding = ProfileNotificationsBlockPriceBinding.bind(blockPrice);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: chat, operation, price, then toolbar.
      return new FmtProfileNotificationsBinding((LinearLayout) rootView, blockChatBinding, blockOperationBinding, blockPriceBinding, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
