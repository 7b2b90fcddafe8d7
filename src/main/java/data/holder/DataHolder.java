/*
 * Holds an icon provider and an illustration provider and hands them out through
 * DependencyProvider, crossed over: getPrimary returns the illustration provider kept in second,
 * and getSecondary returns the icon provider kept in first.
 */
package data.holder;

import injector.DependencyProvider;

import style.field.IconProvider;
import style.field.IllustrationProvider;

public final class DataHolder implements DependencyProvider {

    public final IconProvider first;

    public final IllustrationProvider second;

    public DataHolder(IconProvider iconProvider, IllustrationProvider illustrationProvider) {
        this.first = iconProvider;
        this.second = illustrationProvider;
    }

    @Override
    public IllustrationProvider getPrimary() {
        return this.second;
    }

    @Override
    public IconProvider getSecondary() {
        return this.first;
    }
}
