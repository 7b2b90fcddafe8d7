package inv.design.view.button

/** DESIGN_BUTTONS_STYLE_MAP as the Lazy that the profile cells read through value; built on first access like it. */
val designButtonsStyleMap: Lazy<Map<String, Int>> = lazy { DESIGN_BUTTONS_STYLE_MAP }
