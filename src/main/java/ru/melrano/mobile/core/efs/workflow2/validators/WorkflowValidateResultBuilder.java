/*
 * Collects a validity flag, which is true unless cleared, and a list of results, then builds a
 * WorkflowValidateResult from them.
 */
package ru.melrano.mobile.core.efs.workflow2.validators;

import java.util.ArrayList;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;

import app.workflow2.WorkflowValidateResult;

import util.sorting.BinaryFunctionComparator;

@SuppressWarnings("ClassHasNoToStringMethod")
public final class WorkflowValidateResultBuilder {

    public boolean valid = true;

    @NonNull
    public final ArrayList results = new ArrayList<>();

    @NonNull
    public WorkflowValidateResult build() {
        final ArrayList results = this.results;
        // sortWith reorders the builder's own list in place, so after build this.results is also
        // sorted.
        CollectionsKt.sortWith(results, new BinaryFunctionComparator(1, WorkflowValidateResultBuilder$build$1.INSTANCE));
        return new WorkflowValidateResult(valid, results);
    }

}
