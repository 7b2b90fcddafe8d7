package image

/** ImageViewLoader under the name that the first commit's imports give it. */
typealias ImageViewLoader = inv.coreui.view.Image.ImageViewLoader
