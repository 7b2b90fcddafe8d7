/*
 * Adds nothing of its own and inherits field-description building, typed to itself so chained
 * calls keep this type.
 */
package analytics.generic;

import app.forms.builder.FieldDescriptionBuilder;

public final class CardListMeta extends FieldDescriptionBuilder<CardListMeta> {
}
