package inv.design.view.button

/** Maps the style names to the indices used when inflating custom 'button types'. */
val DESIGN_BUTTONS_STYLE_MAP by
  lazy {
    // Only index 2 changes the DesignLoadingButton layout; other indices use the brand layout.
    mapOf(
      "STYLE_BRAND" to 0,
      "STYLE_WARNING" to 1,
      "STYLE_INVERSE" to 2,
      "STYLE_INVERSE_WARNING" to 3,
      "STYLE_BORDERLESS_BRAND" to 4,
      "STYLE_BORDERLESS_WARNING" to 5,
      "STYLE_BORDERLESS_INVERSE" to 6
    )
  }
