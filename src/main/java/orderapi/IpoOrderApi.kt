package orderapi

/** IpoOrderService under the name that the first commit's imports give it. */
typealias IpoOrderApi = ipo.order.api.IpoOrderService
