package inv.feature.auth.main.di;

import org.koin.core.instance.FactoryInstanceFactory;

import app.di2.AppModule;

import app.action2.SuspendAction;

import authflow.AuthFlowHandler;
import authflow.SessionFlowHandler;

import authstages.AmountFormatter;
import app.elrano.json.AnalystAdapter;
import authstages.AuthModuleConfig;
import app.auth.module.AuthModuleContract;
import authstages.AuthModuleState;
import authstages.CancelOrderDetailsMapper;
import authstages.ColorSpaces;
import app.auth.module.ConnectionChecker;
import authstages.InstrumentNameMapper;

import app.work.SuspendTask;

import app.deeplink3.DeeplinkHandler;

import definitionfactory.DefinitionFactory;

import definitionregistry.DefinitionRegistry;

import app.demo.mode.DemoModeToggle;

import dependencynetwork.FeatureDependencyNetwork;

import app.di21.FactoryModule;

import app.di.module.MutableModule;

import di.module.FeatureModule;

import inv.di.FeatureImpl;
import inv.feature.auth.main.presentation.error.AuthExceptionMatcher;
import inv.feature.auth.main.presentation.error.BiometricErrorMatcher;
import inv.feature.auth.main.presentation.error.ErrorAlertProvider;
import inv.feature.auth.main.presentation.navigation.LoginNavigator;
import inv.feature.auth.main.presentation.viewmodel.CreatePinViewModel;
import inv.feature.auth.main.presentation.viewmodel.DropPinViewModel;
import inv.feature.auth.main.presentation.viewmodel.EnterCardViewModel;
import inv.feature.auth.main.presentation.viewmodel.ForgotPinViewModel;
import inv.feature.auth.main.presentation.viewmodel.LoginViewModel;
import inv.feature.auth.main.presentation.viewmodel.NewFingerprintViewModel;
import inv.feature.auth.main.presentation.viewmodel.PinViewModel;
import inv.feature.auth.main.presentation.viewmodel.ProxyLoginViewModel;
import inv.feature.auth.main.presentation.viewmodel.SmsConfirmationViewModel;
import inv.library.push.api.di.PushLibraryApi;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import loadingstate.LoadingStateEvents;
import state.LoadingStateHolder;

import login.state.LoginStateStore;

import org.koin.dsl.ScopeDSL;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import app.di11.PortfolioModule;

import app.di.scoped2.ScopedModule;

import app.di.scoped.ScopedDefinitionsModule;

import org.koin.core.instance.ScopedInstanceFactory;

import serviceapi.ServiceApiModule;

import servicemodule.ServiceModule;

import app.di.session.SessionDefinitionsModule;

import sharedfeature.SharedFeatureModule;

import status.StatusReporter;

import storage.StorageModule;

import koin.definitions.WorkflowModule;

public final class AuthMainFeatureModule extends FeatureImpl {
   public static final AuthMainFeatureModule instance = new AuthMainFeatureModule();
   /**
    * Built once when the class loads, in the listed order. getDependencies hands out this same
    * list object on every call, so its contents are shared by all callers.
    */
   public static final List<MutableModule> dependencies = CollectionsKt.listOf(new MutableModule[]{FeatureModule.instance,
         FactoryModule.instance, ServiceModule.INSTANCE, ServiceApiModule.INSTANCE, WorkflowModule.INSTANCE,
         PortfolioModule.INSTANCE, ScopedDefinitionsModule.instance, ScopedModule.INSTANCE,
         FeatureDependencyNetwork.INSTANCE, SharedFeatureModule.INSTANCE, SessionDefinitionsModule.instance,
         AppModule.instance, StorageModule.instance, PushLibraryApi.INSTANCE});

   public AuthMainFeatureModule() {
      super(null, 1, null);
   }

   @Override
   public final void definitions(ScopeDSL builder) {
      // Every definition below except the two stateful ones uses this kind. Koin builds a fresh
      // instance on each resolution, so none of these objects share state between the screens that
      // request them.
      Kind factoryKind = Kind.Factory;
      DefinitionRegistry firstRegistry = builder.getModule();
      // Each definition is scoped to builder.getScopeQualifier() and has a null qualifier, so each
      // class is bound once, without a name, in this scope. A second unnamed definition for the
      // same class here would clash with this one.
      firstRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(AuthModuleConfig.class), null,
            AuthMainFeatureImpl$stages$1.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      // The empty secondary-type list means the instance resolves only under its exact class, not
      // under any supertype or interface it implements.
      BeanDefinition analystDefinition = new BeanDefinition<>(builder.getScopeQualifier(),
            Reflection.getOrCreateKotlinClass(AnalystAdapter.class), null, AuthMainFeatureImpl$stages$2.INSTANCE,
            factoryKind, CollectionsKt.emptyList());
      // This definition is wrapped and registered directly, not through the helper used for its
      // neighbours. Keep it in the registry read just before it so it lands with the other stage
      // definitions.
      DefinitionFactory analystFactory = new DefinitionFactory<>(analystDefinition);
      // builder.getModule() is read again before each group. Each group goes to whatever registry the
      // builder holds at that point, not to one captured at the start.
      DefinitionRegistry stageRegistry = builder.getModule();
      stageRegistry.register(analystFactory);
      stageRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(AmountFormatter.class), null,
            AuthMainFeatureImpl$stages$3.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      stageRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(AuthModuleContract.class), null,
            AuthMainFeatureImpl$stages$4.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      stageRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ColorSpaces.class), null,
            AuthMainFeatureImpl$stages$5.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      stageRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(SuspendTask.class), null,
            AuthMainFeatureImpl$stages$6.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      stageRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(AuthModuleState.class), null,
            AuthMainFeatureImpl$stages$7.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      stageRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ConnectionChecker.class), null,
            AuthMainFeatureImpl$stages$8.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      stageRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(InstrumentNameMapper.class),
            null, AuthMainFeatureImpl$stages$9.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      stageRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(CancelOrderDetailsMapper.class),
            null, AuthMainFeatureImpl$stages$10.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      // Registered by hand like the analyst adapter. The definitions that follow go to the
      // registry read right after this one.
      BeanDefinition demoModeDefinition = new BeanDefinition<>(builder.getScopeQualifier(),
            Reflection.getOrCreateKotlinClass(DemoModeToggle.class), null,
            AuthMainFeatureImpl$statelessObjects$1.INSTANCE, factoryKind, CollectionsKt.emptyList());
      DefinitionFactory demoModeFactory = new DefinitionFactory<>(demoModeDefinition);
      DefinitionRegistry registry = builder.getModule();
      registry.register(demoModeFactory);
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(DeeplinkHandler.class), null,
            AuthMainFeatureImpl$statelessObjects$2.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ErrorAlertProvider.class), null,
            AuthMainFeatureImpl$statelessObjects$3.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(SuspendAction.class), null,
            AuthMainFeatureImpl$statelessObjects$4.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(AuthExceptionMatcher.class),
            null, AuthMainFeatureImpl$statelessObjects$5.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(BiometricErrorMatcher.class),
            null, AuthMainFeatureImpl$statelessObjects$6.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(LoadingStateHolder.class), null,
            AuthMainFeatureImpl$statelessObjects$7.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(LoadingStateEvents.class), null,
            AuthMainFeatureImpl$statelessObjects$8.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(StatusReporter.class), null,
            AuthMainFeatureImpl$statelessObjects$9.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      // Stateful objects live as long as their scope
      Kind scopedKind = Kind.Scoped;
      // LoginStateStore and LoginNavigator are the only Kind.Scoped bindings here. Every consumer
      // in the same scope gets one shared instance. Turning either into a factory would give each
      // screen its own copy, and login state would stop carrying across the flow.
      registry.indexPrimaryType(new org.koin.core.instance.ScopedInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(),
            Reflection.getOrCreateKotlinClass(LoginStateStore.class), null,
            AuthMainFeatureImpl$statefulObjects$1.INSTANCE, scopedKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new org.koin.core.instance.ScopedInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(),
            Reflection.getOrCreateKotlinClass(LoginNavigator.class), null,
            AuthMainFeatureImpl$statefulObjects$2.INSTANCE, scopedKind, CollectionsKt.emptyList())));
      // View models are factories, so each screen resolution gets a new instance. Any state that
      // must outlive one screen belongs in the scoped store above, not here.
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(LoginViewModel.class), null,
            AuthMainFeatureImpl$fragmentViewModels$1.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(PinViewModel.class), null,
            AuthMainFeatureImpl$fragmentViewModels$2.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ProxyLoginViewModel.class),
            null, AuthMainFeatureImpl$fragmentViewModels$3.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(CreatePinViewModel.class), null,
            AuthMainFeatureImpl$fragmentViewModels$4.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ForgotPinViewModel.class), null,
            AuthMainFeatureImpl$fragmentViewModels$5.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(DropPinViewModel.class), null,
            AuthMainFeatureImpl$fragmentViewModels$6.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(NewFingerprintViewModel.class),
            null, AuthMainFeatureImpl$fragmentViewModels$7.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(EnterCardViewModel.class), null,
            AuthMainFeatureImpl$fragmentViewModels$8.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(SmsConfirmationViewModel.class),
            null, AuthMainFeatureImpl$fragmentViewModels$9.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      // Delegate handlers follow the same factory rule as the view models. Each one is built
      // fresh, and shared flow state has to come through injected scoped objects.
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(AuthFlowHandler.class), null,
            AuthMainFeatureImpl$fragmentDelegateViewModels$1.INSTANCE, factoryKind, CollectionsKt.emptyList())));
      registry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition<>(builder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(SessionFlowHandler.class), null,
            AuthMainFeatureImpl$fragmentDelegateViewModels$2.INSTANCE, factoryKind, CollectionsKt.emptyList())));
   }

   @Override
   public final List<MutableModule> getDependencies() {
      // Returns the static list rather than a copy. Every caller sees the same fixed set of
      // modules that must be present for these definitions to resolve.
      return dependencies;
   }
}
