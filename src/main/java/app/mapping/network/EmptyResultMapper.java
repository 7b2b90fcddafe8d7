/*
 * Ignores its input and returns an unqualified UserInfo with an empty survey list, as a
 * placeholder result.
 */
package app.mapping.network;

import converter.Converter;

import kotlin.collections.CollectionsKt;

import questionnaire.result.model.UserInfo;

public final class EmptyResultMapper extends Converter {
    @Override
    public final Object convert(Object value) {
        return new UserInfo(false, CollectionsKt.emptyList());
    }
}
