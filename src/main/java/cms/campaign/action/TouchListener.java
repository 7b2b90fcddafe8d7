/*
 * Single-method callback that receives a raw Android MotionEvent.
 */
package cms.campaign.action;

import android.view.MotionEvent;

public interface TouchListener {
  void onTouch(MotionEvent event);
}
