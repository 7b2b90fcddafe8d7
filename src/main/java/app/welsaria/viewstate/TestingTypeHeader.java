/*
 * Header entry that labels a group of testing view states by its TestingType; two headers are
 * equal exactly when they hold the same type.
 */
package app.welsaria.viewstate;

import inv.feature.unqualtesting.impl.enums.TestingType;

import org.jetbrains.annotations.Nullable;

public final class TestingTypeHeader implements TestingViewState {
    public final TestingType testingType;

    public TestingTypeHeader(TestingType testingType) {
        this.testingType = testingType;
    }

    @Override
    public int hashCode() {
        // Throws when testingType is null, because the constructor stores it without a check.
        return this.testingType.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestingTypeHeader)) {
            return false;
        }
        return this.testingType == ((TestingTypeHeader) obj).testingType;
    }

    @Override
    public String toString() {
        return "WelsaRiaViewStateHeader(testingType=" + this.testingType + ")";
    }
}
