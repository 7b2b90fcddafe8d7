package androidx.activity

/** AppUtils under the name that the first commit's imports give it. */
typealias AppUtils = apollo.json.helper.AppUtils
