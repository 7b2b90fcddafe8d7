/*
 * Turns SMS Retriever broadcasts into calls of the consentCallback given at construction. It
 * passes the consent intent only for a retrieved-message broadcast whose status reports success.
 */
package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver(
    val consentCallback: (Intent) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            // A missing status, or an extra of another type, ends handling here, because the as?
            // cast yields null instead of throwing.
            val statusCode = status?.statusCode ?: return
            when (statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent = intent.getParcelableExtra<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    // When the consent intent is absent, the callback is skipped.
                    if (null != consentIntent) {
                        consentCallback.invoke(consentIntent)
                    }
                }
            }
        }
    }
}
