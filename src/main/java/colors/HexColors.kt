package colors

import unnamed.CommonUtils2

/** This "#RRGGBB" or "#AARRGGBB" colour as an int; null or an unparsable value gives null. */
fun String?.hexToIntColor(): Int? = CommonUtils2.parseHexColor(this)
