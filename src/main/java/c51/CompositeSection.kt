package c51

/** AwaitableDelegate under the name that the first commit's imports give it. */
typealias CompositeSection = app.composite.awaiting.AwaitableDelegate
