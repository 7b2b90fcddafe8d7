/*
 * Feature module base that reads its library flag from the parent once, in the constructor, and
 * reports that value afterwards.
 */
package app.di.module;

import inv.di.FeatureImpl;

public abstract class FeatureModule extends FeatureImpl {

    private final boolean isLibrary;

    public FeatureModule(LibraryModule parent) {
        super(parent);
        isLibrary = parent.isLibrary();
    }

    @Override
    public boolean isLibrary() {
        return isLibrary;
    }
}
