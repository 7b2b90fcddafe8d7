package inv.core.android.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.livedata.SingleEventObserver
import logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that keeps info about data is pending to dispatch or already dispatched
 * so that when it is observed with multiple observers only one gets notified on changes
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

  /** True while a set value has not been delivered yet; a delivery resets it to false. */
  val pending = AtomicBoolean(false)

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    if (hasActiveObservers()) {
      Logger2.root.warn("Multiple observers registered but only one will be notified of changes.")
    }

    super.observe(owner, SingleEventObserver(this, observer))
  }

  override fun observeForever(observer: Observer<in T>) {
    if (hasActiveObservers()) {
      Logger2.root.warn("Multiple observers registered but only one will be notified of changes.")
    }

    // Every observer shares the one pending flag, so the first to see a new value clears it and
    // the rest skip that value.
    val notifySingle: (T) -> Unit = { value ->
      // Deliver only a value that is still pending
      if (pending.compareAndSet(true, false)) {
        observer.onChanged(value)
      }
    }

    super.observeForever(Observer(notifySingle))
  }

  override fun setValue(value: T?) {
    // Mark the new value as pending delivery
    pending.set(true)
    // The flag must be set before super.setValue, which dispatches to active observers at once;
    // set after, they would find nothing pending.
    super.setValue(value)
  }
}
