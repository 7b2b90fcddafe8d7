/*
 * ViewModel subclass that declares no fields or methods of its own.
 */
package depth.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MarketDepthViewModel2 extends ViewModel {
}
