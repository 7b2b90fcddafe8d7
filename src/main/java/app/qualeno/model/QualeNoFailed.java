/*
 * Represents the failed QualeNo state for one tech collection place, with equality based on that
 * place.
 */
package app.qualeno.model;

import inv.feature.techcollection.api.domain.model.TechCollectionPlace;

public final class QualeNoFailed extends QualeNoState {
    public final TechCollectionPlace collectionPlace;

    public QualeNoFailed(TechCollectionPlace collectionPlace) {
        this.collectionPlace = collectionPlace;
    }

    @Override // app.qualeno.model.QualeNoState
    public TechCollectionPlace getCollectionPlace() {
        return this.collectionPlace;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QualeNoFailed)) {
            return false;
        }
        QualeNoFailed qualeNoFailed = (QualeNoFailed) other;
        // Places compare by reference, so two failed states are equal only when they hold the same
        // place instance. hashCode uses the same place and throws if it is null.
        return getCollectionPlace() == qualeNoFailed.getCollectionPlace();
    }

    public int hashCode() {
        return getCollectionPlace().hashCode();
    }

    public String toString() {
        return "QualeNoFailed(collectionPlace=" + getCollectionPlace() + ")";
    }
}
