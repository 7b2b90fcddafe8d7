/*
 * Holds one mutable Ids reference, null until something assigns it.
 */
package app.draralia;

import inv.feature.peldeza.api.domain.model.Ids;

public final class BannerIdsHolder {
    public Ids ids;
}
