/*
 * Full-screen story view that inflates full_story_view into itself, then finds the action button,
 * background image, text and title and wraps them with the root in a MultiViewBinding. Any missing
 * ID throws a NullPointerException naming the resource. The platform navigation bar height is read
 * once, at construction.
 */
package story.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import ui.binding.MultiViewBinding;

/**
 * Полноэкранная вью истории с фоном, заголовком, текстом и кнопкой действия.
 */
public final class FullStoryView extends FrameLayout {

    public final MultiViewBinding binding;
    public final int navigationBarHeight;

    public FullStoryView(Context context) {
        super(context, null, 0);
        Resources resources = getResources();
        // getIdentifier finds the platform's navigation_bar_height dimension; if it is absent the
        // id is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        navigationBarHeight = resources.getDimensionPixelSize(
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        );

        // Inflating with this view as parent attaches the layout's children to this FrameLayout,
        // so the lookups below must come after this call.
        LayoutInflater.from(context).inflate(R.layout.full_story_view, this);

        // During construction the view has no parent yet, so getRootView returns this view, and
        // the lookups search the children just inflated.
        View outerView = getRootView();

        Button action = (Button) ViewBindings.findChildViewById(outerView, R.id.action);
        if (action == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(outerView.getResources().getResourceName(R.id.action)));
        }

        ImageView storyBackground = (ImageView) ViewBindings.findChildViewById(outerView, R.id.storyBackground);
        if (storyBackground == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(outerView.getResources().getResourceName(R.id.storyBackground)));
        }

        TextView text = (TextView) ViewBindings.findChildViewById(outerView, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(outerView.getResources().getResourceName(R.id.text)));
        }

        TextView title = (TextView) ViewBindings.findChildViewById(outerView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(outerView.getResources().getResourceName(R.id.title)));
        }

        binding = new MultiViewBinding(
            outerView,
            action,
            storyBackground,
            text,
            title,
            1
        );
    }

    public static final int DEFAULT_OFFSET = 0;

}
