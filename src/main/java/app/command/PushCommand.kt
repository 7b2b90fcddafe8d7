/*
 * Command listing the screens to push, in order, bottom first.
 */
package app.command

import inv.convey.screen.Screen

data class Push(val screens: List<Screen>) : Command
