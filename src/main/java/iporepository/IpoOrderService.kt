package iporepository

/** IpoOrderService under the name that the first commit's imports give it. */
typealias IpoOrderService = tradedomain.IpoOrderService
