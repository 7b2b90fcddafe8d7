/*
 * Declares a lifecycle observer with no overrides, so each callback keeps
 * DefaultLifecycleObserver's empty default.
 */
package ru.pellalor.nova.components.listener

import androidx.lifecycle.DefaultLifecycleObserver

class KeyboardEventListener : DefaultLifecycleObserver
