package app.tutorial;

/**
 * A promo banner of the tutorials library: its texts, picture, colour, link, whether it can be
 * closed, and the vertical margin around it.
 */
public interface TutorialBannerItem {

    Integer getId();

    String getTitle();

    String getSubtitle();

    String getIconUrl();

    /** The banner's background colour, or null for the default one. */
    Integer getBackgroundColor();

    String getActionLink();

    boolean isClosable();

    /** A dimen resource id, used for the top and bottom margins. */
    int getVerticalMarginRes();
}
