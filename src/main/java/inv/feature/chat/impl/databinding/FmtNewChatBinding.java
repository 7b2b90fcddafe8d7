/*
 * Holds the views of the fmt_new_chat screen: the toolbar, the message list, the questions header
 * and list, and the input group with its edit text, send button and symbol counter. It also holds
 * the scroll-down button, the included placeholder and a plain View named repository. inflate
 * inflates the layout detached, adds it to the parent only when asked and hands the root to bind.
 * bind looks the children up in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with that resource name. The placeholder is bound in turn by
 * ChatPlaceholderBinding.bind.
 */
package inv.feature.chat.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_new_chat}.
 */
public final class FmtNewChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnChatScrollDown;

  @NonNull
  public final ImageButton btnChatSend;

  @NonNull
  public final LinearLayout chatInputGroup;

  /**
   * This is a nested binding rather than a view. The placeholder's title and message are reached
   * through it, and its root through getRoot().
   */
  @NonNull
  public final ChatPlaceholderBinding chatPlaceholder;

  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final DesignHeaderBasicField questionsHeader;

  @NonNull
  public final RecyclerView questionsRecycler;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View repository;

  @NonNull
  public final RecyclerView rvChatMessagesList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvChatSymbolCounter;

  private FmtNewChatBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton btnChatScrollDown, @NonNull ImageButton btnChatSend, @NonNull LinearLayout chatInputGroup, @NonNull ChatPlaceholderBinding chatPlaceholder, @NonNull EditText etChatInput, @NonNull DesignHeaderBasicField questionsHeader, @NonNull RecyclerView questionsRecycler, @NonNull View repository, @NonNull RecyclerView rvChatMessagesList, @NonNull MaterialToolbar toolbar, @NonNull TextView tvChatSymbolCounter) {
    this.rootView = rootView;
    this.btnChatScrollDown = btnChatScrollDown;
    this.btnChatSend = btnChatSend;
    this.chatInputGroup = chatInputGroup;
    this.chatPlaceholder = chatPlaceholder;
    this.etChatInput = etChatInput;
    this.questionsHeader = questionsHeader;
    this.questionsRecycler = questionsRecycler;
    this.repository = repository;
    this.rvChatMessagesList = rvChatMessagesList;
    this.toolbar = toolbar;
    this.tvChatSymbolCounter = tvChatSymbolCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent; the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtNewChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns this layout's root, not the parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fmt_new_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtNewChatBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the single throw below instead
    // of repeating it per view.
    missingId: {
      id = R.id.btn_chat_scroll_down;
      FloatingActionButton btnChatScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (btnChatScrollDown == null) {
        break missingId;
      }

      id = R.id.btn_chat_send;
      ImageButton btnChatSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSend == null) {
        break missingId;
      }

      id = R.id.chat_input_group;
      LinearLayout chatInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatInputGroup == null) {
        break missingId;
      }

      // The included layout is found by its include id first, so a missing include breaks out here
      // with chat_placeholder as the named id.
      id = R.id.chat_placeholder;
      View chatPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chatPlaceholder == null) {
        break missingId;
      }
      // If the placeholder lacks its title or message, ChatPlaceholderBinding.bind throws its own
      // exception naming that inner id, and the lookups below never run.
      ChatPlaceholderBinding binding_chatPlaceholder = ChatPlaceholderBinding.bind(chatPlaceholder);

      id = R.id.et_chat_input;
      EditText etChatInput = ViewBindings.findChildViewById(rootView, id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.questions_header;
      DesignHeaderBasicField questionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionsHeader == null) {
        break missingId;
      }

      id = R.id.questions_recycler;
      RecyclerView questionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (questionsRecycler == null) {
        break missingId;
      }

      id = R.id.repository;
      View repository = ViewBindings.findChildViewById(rootView, id);
      if (repository == null) {
        break missingId;
      }

      id = R.id.rv_chat_messages_list;
      RecyclerView rvChatMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMessagesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_chat_symbol_counter;
      TextView tvChatSymbolCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSymbolCounter == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching getRoot; any other root type throws
      // ClassCastException.
      return new FmtNewChatBinding((LinearLayout) rootView, btnChatScrollDown, btnChatSend, chatInputGroup, binding_chatPlaceholder, etChatInput, questionsHeader, questionsRecycler, repository, rvChatMessagesList, toolbar, tvChatSymbolCounter);
    }
    // getResourceName gives the full resource name, so a missing toolbar yields a message ending
    // in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
