package r11

import android.content.res.Resources

/**
 * Gives the tutorials library module the app's [resources]; the module binds it as a factory. No
 * caller in the module reads a member of it.
 */
class ResourceMapper(private val resources: Resources)
