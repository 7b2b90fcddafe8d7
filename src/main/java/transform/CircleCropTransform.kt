package transform

/** CircleCropTransformation under the name that the first commit's imports give it. */
typealias CircleCropTransform = coil.transform.CircleCropTransformation
