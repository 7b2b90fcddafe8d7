package inv.design.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The row container that swipe actions belong to; ActionSide names the edge an action shows at. */
public class SwipeMenuLayout extends FrameLayout {

    /** The edge a swipe action appears from. */
    public enum ActionSide {
        LEFT,
        RIGHT
    }

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
