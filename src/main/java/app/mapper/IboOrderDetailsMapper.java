/*
 * Converts an IBO order details response into the portfolio's cancel model. It copies the body and
 * the error independently, so either, both or neither may be null in the result.
 */
package app.mapper;

import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsBody;
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsError;
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsResponse;

import app.portfolio.model2.IboOrderCancelModel;
import app.portfolio.model2.IboOrderCancelModelBody;
import app.portfolio.model2.IboOrderCancelModelError;

public final class IboOrderDetailsMapper {
    public static IboOrderCancelModel toDomain(IboOrderDetailsResponse iboOrderDetailsResponse) {
        IboOrderCancelModelError iboOrderCancelModelError;
        IboOrderDetailsBody iboOrderDetailsBody = iboOrderDetailsResponse.getBody();
        // Only the bond's order status is kept from the body; a body whose getBond() returns null
        // throws NullPointerException here.
        IboOrderCancelModelBody iboOrderCancelModelBody = iboOrderDetailsBody != null ? new IboOrderCancelModelBody(iboOrderDetailsBody.getBond().getOrderStatus()) : null;
        IboOrderDetailsError iboOrderDetailsError = iboOrderDetailsResponse.getError();
        if (iboOrderDetailsError != null) {
            // The code, title and message are copied as they are.
            iboOrderCancelModelError = new IboOrderCancelModelError(iboOrderDetailsError.getCode(), iboOrderDetailsError.getTitle(), iboOrderDetailsError.getMessage());
        } else {
            iboOrderCancelModelError = null;
        }
        return new IboOrderCancelModel(iboOrderCancelModelBody, iboOrderCancelModelError);
    }
}
