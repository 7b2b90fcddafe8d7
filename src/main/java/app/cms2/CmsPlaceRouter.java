/*
 * Implements CmsPlaceHandler by dispatching on the ordinal of the item's place between two other
 * handlers. It keeps no state beyond those two handlers.
 */
package app.cms2;

import androidx.fragment.app.Fragment;

import app.feedback4.CalsaNor;

public final class CmsPlaceRouter implements CmsPlaceHandler {
    public final PreviewLinkOpener previewOpener;
    public final PreviewActionHandler placeRouter;

    public CmsPlaceRouter(PreviewLinkOpener previewOpener, PreviewActionHandler placeRouter) {
        super();
        this.previewOpener = previewOpener;
        this.placeRouter = placeRouter;
    }

    @Override
    public final void openPlace(CalsaNor calsaNor, Fragment fragment) {
        // Places with ordinals 10 and 11 go to the action handler, all others open the preview link
        int ordinal = calsaNor.getPlace().ordinal();
        // ordinal() follows the declaration order of the place enum, so reordering its constants
        // changes which handler receives a place.
        switch (ordinal) {
            case 10:
                this.placeRouter.openPlace(calsaNor, fragment);
                break;
            case 11:
                this.placeRouter.openPlace(calsaNor, fragment);
                break;
            default:
                this.previewOpener.openPlace(calsaNor, fragment);
                break;
        }
    }
}
