package holders

/** TaggedValue under the name that the first commit's imports give it. */
typealias TaggedValue = holder.TaggedValue
