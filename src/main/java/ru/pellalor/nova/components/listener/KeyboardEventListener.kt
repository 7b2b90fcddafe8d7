package ru.pellalor.nova.components.listener

import androidx.lifecycle.q_2

/**
 * Declares no members, so everything it does comes from the supertype.
 */
class KeyboardEventListener : q_2
