/*
 * One test starts the app's initializers in a Robolectric sandbox, takes the agreement view model
 * from a scope and lets the main looper run so the text arrives. It then accepts the agreement and
 * checks both the dismiss event and the stored flag.
 */
package inv.feature.beta.impl.presentation.model

import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import app.di.factory2.FactoryDefinitionsModule
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.melrano.sberinvestor.FakeAndroidKeyStore
import unnamed.CommonUtils2

/**
 * The beta-tester agreement (job A6): the screen's view model shows the bundled agreement text,
 * and accepting it is recorded in the user's preferences before the screen goes.
 */
@RunWith(RobolectricTestRunner::class)
class BetaAgreementViewModelTest {

    @Test
    fun showsTheBundledAgreementAndRecordsTheAcceptance() {
        // The provider is registered before startup runs, so any key store lookup made during
        // start finds one on the JVM.
        Security.addProvider(FakeAndroidKeyStore())
        val app = RuntimeEnvironment.getApplication()
        // This runs androidx.startup's initializers under the authority they are registered with,
        // before the scope is asked for.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val viewModel = CommonUtils2.getOrCreateScope(GlobalContext.get(), FactoryDefinitionsModule).scope.get<BetaAgreementViewModel>()
        // Idling runs the posted work, so agreementContent holds its text before the non-null
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.agreementContent.value!!.contains("бета-тестировании"))

        viewModel.betaAgreementAccept()

        assertEquals(Unit, viewModel.dismiss.value)
        // The flag is read from the "user" file with false as the default, so only a stored true
        // passes.
        assertTrue(app.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("accepted_beta_version", false))
    }
}
