/*
 * Converts an EFS generic response DTO into a workflow response by passing it to the response
 * builder in a ResponseBuilderAction; input of any other type fails the cast.
 */
package inv.workflow.engine.impl.data;

import inv.library.efs.data.EfsGenericResponseDto;

import converter.Converter;

import ru.melrano.mobile.core.efs.workflow2.models.data.ResponseBuilderKt;

public final class EfsResponseConverter extends Converter {
    @Override // converters.Converter
    public final Object convert(Object obj) {
        EfsGenericResponseDto responseDto = (EfsGenericResponseDto) obj;
        return ResponseBuilderKt.response(new ResponseBuilderAction(responseDto));
    }
}
