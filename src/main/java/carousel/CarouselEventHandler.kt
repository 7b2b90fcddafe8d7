package carousel

/** CarouselEventHandler under the name that the first commit's imports give it. */
typealias CarouselEventHandler = app.carousel.CarouselEventHandler
