/*
 * Jackson TypeReference that keeps the full generic type InvWrapper<List<OrderPlaceError>> despite
 * erasure.
 */
package inv.network.api

import com.fasterxml.jackson.core.type.TypeReference
import inv.network.entity.InvWrapper
import inv.network.entity.portfolio.OrderPlaceError

class WebServiceExecutorSetOperationOrderPlaceTypeReference : TypeReference<InvWrapper<List<OrderPlaceError>>>()
