package inv.convey.screen

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.bundle.BundleCompat

/**
 * The screen that opened this fragment, put in its arguments under "convey_screen" when the
 * render made it. Read on first use, once the fragment has its arguments.
 */
inline fun <reified T : Parcelable> Fragment.screenData(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", T::class.java)) {
        "No convey_screen of type ${T::class.java.name} in the arguments"
    }
}

/**
 * The dialog that opened this dialog fragment, put in its arguments under "convey_dialog".
 */
inline fun <reified T : Parcelable> Fragment.dialogData(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", T::class.java)) {
        "No convey_dialog of type ${T::class.java.name} in the arguments"
    }
}
