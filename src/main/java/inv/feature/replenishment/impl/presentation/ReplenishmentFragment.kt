/*
 * Hosts a replenishment workflow: on view creation it puts one default injector into the global
 * registry and starts a workflow with the agreement number from its arguments. The screen
 * argument, injector, engine and config are resolved lazily from the Koin scope on first use. The
 * workflow starter is launched into the child fragment manager, so the workflow's screens live
 * inside this fragment. Lazy values use mode NONE, so they are not synchronized and are read only
 * from the main thread here.
 */
package inv.feature.replenishment.impl.presentation

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.features2.FeatureComponent
import dependency.DependencyProvider
import injector.InjectorRegistry
import injector.DependencyProvider as WorkflowInjector
import inv.convey.screen.FragmentScreen
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.replenishment.api.presentation.navigation.EfsReplenishmentScreen
import inv.feature.replenishment.impl.di.ReplenishmentFeatureImpl
import org.koin.core.qualifier.StringQualifier
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest
import workflowapi.StarterBinderContract as WorkflowApi
import workflowapi.WorkflowApiContract

class ReplenishmentFragment : BaseScopeFragment(R.layout.replenishment_fragment),
    DependencyProvider {

    /**
     * Throws if the fragment has no arguments or no parcelable under "convey_screen", and is cast
     * back to EfsReplenishmentScreen when the request is built.
     */
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                EfsReplenishmentScreen::class.java
            )
        ) as FragmentScreen
    }

    // Регистрация зависимостей для Dependency Injection
    override val dependencies = listOf(ReplenishmentFeatureImpl.INSTANCE)

    // Injector по умолчанию для workflow
    private val defaultStrategy: WorkflowInjector by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved without a qualifier; this is the instance registered as "Default" in
        // onViewCreated.
        scope.get(WorkflowInjector::class, null, null)
    }

    // Движок обработки workflow
    private val workflowEngine: WorkflowApiContract by lazy(LazyThreadSafetyMode.NONE) {
        // The string qualifier selects one named binding among those of this type.
        scope.get(WorkflowApiContract::class, StringQualifier("WORKFLOW_ENGINE_CORE"), null)
    }

    // Конфигурация для workflow
    private val workflowConfig: FeatureComponent by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(FeatureComponent::class, null, null)
    }

    private val workflowApi: WorkflowApi by lazy(LazyThreadSafetyMode.NONE) {
        // First access here also resolves workflowEngine and workflowConfig, in that order.
        workflowEngine.create(workflowConfig)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The registry is global, so clearing it also drops injectors registered by any other
        // screen; clearing before the put leaves exactly one entry, "Default".
        val injectors = InjectorRegistry.injectors
        injectors.clear() // Очищаем все предыдущие injectors
        injectors["Default"] = defaultStrategy // Добавляем новый injector

        // The request map is empty when agreementNumber is null, otherwise it holds one entry,
        // e.g. {"agreementId" to "A-1"}.
        workflowApi.createStarter { starter: Starter ->
            starter.start(
                WorkflowRequest(
                    mutableMapOf<String, String>().apply {
                        (screenData as EfsReplenishmentScreen).agreementNumber?.let {
                            put(
                                "agreementId",
                                it
                            )
                        }
                    }
                )
            )
        }.launch(childFragmentManager)
    }
}
