package app.command

/**
 * One step of bringing a fragment back stack in line with a stack of screens: [Pop] or [Push].
 */
interface Command
