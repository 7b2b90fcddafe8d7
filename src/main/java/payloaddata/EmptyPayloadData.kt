package payloaddata

import inv.library.auth.api.domain.model.PayloadData

/**
 * The signed payload of an order whose type carries no fields of its own: it signs as an empty
 * object.
 */
class EmptyPayloadData : PayloadData
