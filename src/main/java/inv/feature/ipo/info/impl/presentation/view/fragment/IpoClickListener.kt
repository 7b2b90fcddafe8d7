package inv.feature.ipo.info.impl.presentation.view.fragment

/**
 * Keys of the cancel-order confirmation result: the request key that the cancel screen listens on
 * and the bundle key under which the confirmed order travels.
 */
internal object IpoClickListener {
    const val REQUEST_KEY = "order_cancel_request_key"
    const val ORDER_ID_KEY = "order_cancel_bundle_key"
}
