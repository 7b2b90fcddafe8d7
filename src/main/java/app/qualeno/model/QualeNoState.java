/*
 * Base for QualeNo states; every subclass must report its collection place.
 */
package app.qualeno.model;

import inv.feature.techcollection.api.domain.model.TechCollectionPlace;

public abstract class QualeNoState {
    public abstract TechCollectionPlace getCollectionPlace();
}
