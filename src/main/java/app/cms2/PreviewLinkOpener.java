/*
 * Opens the URL from a CalsaNor item's preview link in the given fragment.
 */
package app.cms2;

import androidx.fragment.app.Fragment;

import app.feedback4.CalsaNor;
import app.home.content.Link;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.sbercmsservice.api.domain.models.preview.Preview;

public final class PreviewLinkOpener implements CmsPlaceHandler {
    @Override
    public final void openPlace(CalsaNor calsaNor, Fragment fragment) {
        Preview preview = calsaNor.getPreviewItem().getPreview();
        // A null anywhere in the chain preview, link, url ends the method silently, so
        // openUrlSafely receives only a non-null URL.
        if (preview != null) {
            Link link = preview.link;
            if (link != null) {
                String url = link.getLink();
                if (url != null) {
                    FragmentExtenstionsKt.openUrlSafely(fragment, url);
                }
            }
        }
    }
}
