/*
 * Maps a document behavior response to a DocumentBehavior by copying its likeable, dislikeable,
 * shareable and soundless values in that order. convert casts its input and delegates to the
 * static convertDocument.
 */
package converters.behavior;

import app.scroll.state.DocumentBehavior;

import converter.Converter;

import inv.feature.sbercmsservice.impl.data.responses.behavior.DocumentBehaviorResponse;

public final class DocumentBehaviorConverter extends Converter {
    public static DocumentBehavior convertDocument(DocumentBehaviorResponse documentBehaviorResponse) {
        return new DocumentBehavior(documentBehaviorResponse.getLikeable(), documentBehaviorResponse.getDislikeable(), documentBehaviorResponse.getShareable(), documentBehaviorResponse.getSoundless());
    }

    @Override // converters.Converter
    public final Object convert(Object obj) {
        return convertDocument((DocumentBehaviorResponse) obj);
    }
}
