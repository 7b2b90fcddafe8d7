package inv.design.icons

/** ICONS_ATTRS_MAP as the Lazy that the profile cells read through value; built on first access like it. */
val iconAttrsMap: Lazy<Map<String, Int>> = lazy { ICONS_ATTRS_MAP }
