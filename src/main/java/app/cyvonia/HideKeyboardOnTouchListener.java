/*
 * Whenever the view it is attached to is touched, clears focus from the header search field and
 * from the fragment's searchView, then hides the soft keyboard for that view's window.
 */
package app.cyvonia;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment;


import ru.pellalor.nova.core.view.search.AppBarSearchView;

public final class HideKeyboardOnTouchListener implements View.OnTouchListener {

  public final CyvoNiaFragment fragment;

  public HideKeyboardOnTouchListener(CyvoNiaFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    this.fragment.getHeaderBinding().notificationsSearch.clearFocus();
    AppBarSearchView searchView = this.fragment.searchView;
    if (searchView == null) {
      searchView = null;
    }
    searchView.clearFocus();
    Context context = this.fragment.requireContext();
    ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    // Returning false leaves the touch unconsumed, so the view still handles it as usual.
    return false;
  }
}
