package app.clicks;

import android.view.View;

import card.holder.DualCardViewHolder;

/**
 * Runs one of several unrelated click handlers, chosen by action. The target's runtime type must
 * match what that action casts it to, or the click throws ClassCastException. The actions other than
 * 18 and the default branch wait, unchanged, in wip/src/main/java/app/clicks/ClickActionListenerOutlines.java.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        // Used as a 0/1 flag by action 15 only.
        int hasDetails = 0;
        switch (action) {
            case 18:
                ((DualCardViewHolder) target).onLeftClick.invoke();
                return;
        }
    }
}
