/*
 * Holds the views of a loading layout under a LinearLayout root: three cards, two images, text
 * views and a linear progress indicator with its own title. getRoot returns the root as a plain
 * View.
 */
package ui.binding.loading;

import androidx.viewbinding.ViewBinding;

public final class LoadingCardBinding implements ViewBinding {
    /**
     * There is no bind method; every view comes from the caller and none is checked for null.
     * The titles, the subtitle and the progress title are all TextView, so swapped arguments
     * still compile.
     */
    public LoadingCardBinding(android.widget.LinearLayout rootView, androidx.cardview.widget.CardView firstCard, android.widget.ImageView imageFirst, android.widget.ImageView imageSecond, com.google.android.material.progressindicator.LinearProgressIndicator progressLine, android.widget.TextView progressTitle, androidx.cardview.widget.CardView secondCard, android.widget.TextView subtitleFirst, androidx.cardview.widget.CardView thirdCard, android.widget.TextView titleFirst, android.widget.TextView titleSecond, android.widget.TextView titleThird) {
        super();
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.progressLine = progressLine;
        this.progressTitle = progressTitle;
        this.secondCard = secondCard;
        this.subtitleFirst = subtitleFirst;
        this.thirdCard = thirdCard;
        this.titleFirst = titleFirst;
        this.titleSecond = titleSecond;
        this.titleThird = titleThird;
    }

    public final android.widget.LinearLayout rootView;

    /**
     * Three cards are held, but only two image fields and a single subtitle, the one for the first
     * card.
     */
    public final androidx.cardview.widget.CardView firstCard;

    public final android.widget.ImageView imageFirst;

    public final android.widget.ImageView imageSecond;

    /**
     * Typed as the Material LinearProgressIndicator, so callers get its progress methods directly
     * without a cast.
     */
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressLine;

    public final android.widget.TextView progressTitle;

    public final androidx.cardview.widget.CardView secondCard;

    public final android.widget.TextView subtitleFirst;

    public final androidx.cardview.widget.CardView thirdCard;

    /**
     * titleFirst, titleSecond and titleThird pair by name with firstCard, secondCard and
     * thirdCard; nothing in the class links them.
     */
    public final android.widget.TextView titleFirst;

    public final android.widget.TextView titleSecond;

    public final android.widget.TextView titleThird;

    @java.lang.Override
    public android.view.View getRoot() {
        // Returns the LinearLayout root as a plain View, as ViewBinding requires.
        return this.rootView;
    }
}
