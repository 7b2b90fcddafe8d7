/*
 * Gives the lifecycle owner contract another name and adds no members.
 */
package app.lifecycle4;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleBridge extends LifecycleOwner {
}
