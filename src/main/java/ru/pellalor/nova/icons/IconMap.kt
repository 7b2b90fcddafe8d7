/*
 * Lazily merges both icon maps, which are empty here; a key present in both takes the second map's
 * value.
 */
package ru.pellalor.nova.icons

val iconMap = lazy { coloringIconMap.value + notColoringIconMap.value }

val coloringIconMap: Lazy<Map<String, Int>> = lazy { mapOf<String, Int>() }

val notColoringIconMap: Lazy<Map<String, Int>> = lazy { mapOf<String, Int>() }
