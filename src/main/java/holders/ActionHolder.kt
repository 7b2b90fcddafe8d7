package holders

/** ActionHolder under the name that the first commit's imports give it. */
typealias ActionHolder = app.notification.holder.ActionHolder
