package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearLayoutHolder implements z4.a_2 {
    public final LinearLayout layout;

    public LinearLayoutHolder(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override // z4.a_2
    public View getRoot() {
        // The single layout is both the held view and the root.
        return this.layout;
    }
}
