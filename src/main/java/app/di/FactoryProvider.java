/*
 * Builds screen routers and view models by number. Kind 0 selects an activity-scope router built
 * over the activity's backstack, and any other kind selects a view model built through
 * ScreenModule. The owner field supplies the scope: it is cast to ActivityComponent for routers
 * and to ViewModelComponent for view models. The numbered providers of the ApplicationComponent
 * supply shared services such as preferences, logging, strings and analytics. Each get() builds a
 * new object, and every view model receives the shared state from provider19 before it is
 * returned.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.d1_2;

import app.ixvonia.ui.ScreenModule;
import app.calculator.dispatch.AgreementRouter;
import app.settings2.ConverterRouter;
import settings.separators.FeedbackRouter;
import app.home.HomeRouter;
import app.equation.ui.WidgetsRouter;

import app.activity.ActivityDefaults;
import app.activity.ContextActions;
import app.activity.ContextResources;
import app.analytics3.AnalyticsEvent;
import app.base.ComponentManagerMarker;
import app.billing.PurchaseDefaults;
import app.billing.PurchaseState;
import app.calcdata.CalculatorRepository;
import app.clipboard.ClipboardReader;
import app.conversation.ConversationRepository;
import app.events.EventLogger;
import app.formatting.ValueFormatter;
import app.guide.GuideRouter;
import app.injection.Injections;
import app.input.InputSource;
import app.intro.IntroRouter;
import app.messages.MessageStore;
import app.preferences.AppPreferences;
import app.provide.ObjectProvider;
import app.promo.RatingConfigSource;
import app.rating.RatingPrompt;
import app.rating.RatingTracker;
import app.promo.UserInteractionHolder;
import app.ratescreen.RateRouter;
import app.recognition.TextRecognizer;
import app.repository.ActivityRepository;
import app.resources.StringResources;
import app.runtime.NullChecks;
import app.sharescreen.ShareResultRouter;
import app.sharescreen.ShareRouter;
import app.sharing.ShareHelper;
import app.start.StartRouter;
import app.state.DeviceInfo;
import app.state.FeedbackSettings;
import app.state.HistoryStore;
import app.state.MemoryStore;
import app.state.SharedState;
import app.units.ConverterRepository;
import app.units.UnitStrings;
import app.upgrade.UpgradeResultRouter;
import app.upgrade.UpgradeRouter;
import app.upsell.UpsellController;
import app.base.BaseViewModel;

public final class FactoryProvider implements ObjectProvider {

    /**
     * 0 selects the router table and every other value selects the view model table; no other
     * check is made on the kind.
     */
    public final int kind;
    public final ApplicationComponent applicationComponent;
    public final AppComponent appComponent;
    /**
     * Must be an ActivityComponent when kind is 0 and a ViewModelComponent otherwise; a mismatch
     * fails with ClassCastException in get().
     */
    public final ComponentManagerMarker owner;
    /**
     * Index into the chosen table: 0 to 12 for routers, 0 to 13 for view models. Any other value
     * throws AssertionError.
     */
    public final int factoryId;

    public FactoryProvider(ApplicationComponent applicationComponent, AppComponent appComponent,
        ComponentManagerMarker owner, int factoryId, int kind) {
        this.kind = kind;
        this.applicationComponent = applicationComponent;
        this.appComponent = appComponent;
        this.owner = owner;
        this.factoryId = factoryId;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // Only the activity is used from this component, to reach its navigator backstack.
                ActivityComponent activityComponent = (ActivityComponent) owner;
                ApplicationComponent component = applicationComponent;
                // Every router case fetches the backstack again from
                // ScreenModule.provideNavigatorBackstack, so this provider keeps no backstack of
                // its own between calls.
                switch (factoryId) {
                    case 0: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new StartRouter(backstack);
                    }
                    case 1: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new IntroRouter(backstack);
                    }
                    case 2: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new ConverterRouter(backstack);
                    }
                    case 3: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new GuideRouter(backstack);
                    }
                    case 4: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new HomeRouter(backstack);
                    }
                    case 5: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        // The share router, like the upgrade and upgrade result routers in cases
                        // 11 and 12, also takes the analytics service from provider0.
                        AnalyticsEvent analytics = (AnalyticsEvent) component.provider0.get();
                        return new ShareRouter(backstack, analytics);
                    }
                    case 6: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new WidgetsRouter(backstack);
                    }
                    case 7: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new ShareResultRouter(backstack);
                    }
                    case 8: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new AgreementRouter(backstack);
                    }
                    case 9: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        AnalyticsEvent analytics = (AnalyticsEvent) component.provider0.get();
                        RatingConfigSource ratingConfig = (RatingConfigSource) component.provider1.get();
                        // Builds a new UserInteractionHolder for each router, wrapping provider1's
                        // rating config. It is not the instance cached by the
                        // ApplicationComponent's ratingControllerProvider.
                        UserInteractionHolder interactions = new UserInteractionHolder(ratingConfig);
                        // The repository comes from the AppComponent this provider was built with.
                        ActivityRepository repository = appComponent.createRepository();
                        return new RateRouter(backstack, analytics, interactions, repository);
                    }
                    case 10: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new FeedbackRouter(backstack);
                    }
                    case 11: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new UpgradeRouter(backstack, (AnalyticsEvent) component.provider0.get());
                    }
                    case 12: {
                        com.zhuinden.simplestack.a_2 backstack = ScreenModule.provideNavigatorBackstack(activityComponent.activity);
                        return new UpgradeResultRouter(backstack, (AnalyticsEvent) component.provider0.get());
                    }
                    // Ids outside 0 to 12 fail fast instead of returning null.
                    default: throw new AssertionError(factoryId);
                }
            }
            default: {
                ViewModelComponent viewModelComponent = (ViewModelComponent) owner;
                // Shared services come from this provider's applicationComponent. The shared
                // state, and in case 4 the purchase state and the context, come from the
                // ViewModelComponent's applicationComponent.
                ApplicationComponent component = applicationComponent;

                // Exactly one case assigns this. Each case breaks to the single return below, and
                // each calls attachSharedState before it does.
                BaseViewModel viewModel;

                switch (factoryId) {
                    case 0: {
                        // Every view model case passes the same base arguments, in this order
                        // after any leading context: the ViewModelComponent's handle, a new
                        // ActivityDefaults, preferences from provider18, the logger from provider2
                        // and strings from provider6. The startup view model adds the history,
                        // memory, calculator, feedback and purchase state.
                        viewModel = ScreenModule.provideStartupViewModel(viewModelComponent.handle, new ActivityDefaults(),
                            (AppPreferences) component.provider18.get(), (EventLogger) component.provider2.get(),
                            (StringResources) component.provider6.get(), (HistoryStore) component.provider20.get(),
                            (MemoryStore) component.provider21.get(), (CalculatorRepository) component.provider5.get(),
                            (FeedbackSettings) component.provider22.get(), (PurchaseState) component.provider10.get());
                        // The shared state is attached after construction rather than passed in,
                        // and every case does the same with provider19.
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 1: {
                        // The converter view model swaps the calculator repository for
                        // provider11's converter repository.
                        viewModel = ScreenModule.provideConverterViewModel(viewModelComponent.handle, new ActivityDefaults(),
                            (AppPreferences) component.provider18.get(), (EventLogger) component.provider2.get(),
                            (StringResources) component.provider6.get(), (HistoryStore) component.provider20.get(),
                            (MemoryStore) component.provider21.get(), (ConverterRepository) component.provider11.get());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 2: {
                        d1_2 handle = viewModelComponent.handle;
                        ActivityDefaults defaults = new ActivityDefaults();
                        AppPreferences preferences = (AppPreferences) component.provider18.get();
                        EventLogger logger = (EventLogger) component.provider2.get();
                        StringResources strings = (StringResources) component.provider6.get();
                        // The application context is read from the module field directly and
                        // checked before ShareHelper is built over it.
                        Context context = component.module.application;
                        NullChecks.checkProvided(context);
                        viewModel = ScreenModule.provideShareViewModel(handle, defaults, preferences, logger, strings, new ShareHelper(context));
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 3: {
                        d1_2 handle = viewModelComponent.handle;
                        ActivityDefaults defaults = new ActivityDefaults();
                        AppPreferences preferences = (AppPreferences) component.provider18.get();
                        EventLogger logger = (EventLogger) component.provider2.get();
                        StringResources strings = (StringResources) component.provider6.get();
                        Context context = component.module.application;
                        NullChecks.checkProvided(context);
                        // The input screen adds device info built over the context, the input
                        // source from provider23 and the text recognizer from provider24.
                        viewModel = ScreenModule.provideInputViewModel(handle, defaults, preferences, logger, strings, new DeviceInfo(context),
                            (InputSource) component.provider23.get(), (TextRecognizer) component.provider24.get());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 4: {
                        d1_2 handle = viewModelComponent.handle;
                        // This case mixes two graphs: owningComponent is the ViewModelComponent's
                        // applicationComponent, and component is this provider's.
                        ApplicationComponent owningComponent = viewModelComponent.applicationComponent;
                        ActivityDefaults defaults = new ActivityDefaults();
                        AppPreferences preferences = (AppPreferences) component.provider18.get();
                        EventLogger logger = (EventLogger) component.provider2.get();
                        StringResources strings = (StringResources) component.provider6.get();
                        CalculatorRepository calculator = (CalculatorRepository) component.provider5.get();
                        MessageStore messages = (MessageStore) component.provider8.get();
                        ActivityDefaults conversationDefaults = new ActivityDefaults();
                        // The conversation repository is built for each view model, over
                        // provider8's message store and its own ActivityDefaults, which is
                        // separate from the view model's.
                        ConversationRepository conversations = new ConversationRepository(messages, conversationDefaults);
                        Context context = owningComponent.module.application;
                        NullChecks.checkProvided(context);
                        PurchaseState purchases = (PurchaseState) owningComponent.provider10.get();
                        Context resourcesContext = owningComponent.module.application;
                        NullChecks.checkProvided(resourcesContext);
                        ContextResources resources = new ContextResources(resourcesContext);
                        // The upsell controller gets the owning graph's context and purchase
                        // state, plus a ContextResources over that same context. The clipboard
                        // reader below reads the context again, from this provider's graph.
                        UpsellController upsell = new UpsellController(context, purchases, resources);
                        Context clipboardContext = component.module.application;
                        NullChecks.checkProvided(clipboardContext);
                        // A new ClipboardReader and a new PurchaseDefaults are built for each view
                        // model; the feedback settings come from provider22.
                        viewModel = ScreenModule.provideChatViewModel(handle, defaults, preferences, logger, strings, calculator,
                            conversations, upsell, new ClipboardReader(clipboardContext), (FeedbackSettings) component.provider22.get(),
                            new PurchaseDefaults());
                        Injections.attachSharedState(viewModel, (SharedState) owningComponent.provider19.get());
                        break;
                    }
                    case 5: {
                        // The explanation view model, like the solution view model in case 11,
                        // receives a state holder from viewModelComponent.createStateHolder().
                        viewModel = ScreenModule.provideExplanationViewModel(viewModelComponent.handle, new ActivityDefaults(),
                            (AppPreferences) component.provider18.get(), (EventLogger) component.provider2.get(),
                            (StringResources) component.provider6.get(), viewModelComponent.createStateHolder());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 6: {
                        // The formatting view model takes a context from
                        // ScreenModule.provideFormattingContext as its first argument, ahead of
                        // the base arguments, plus a new ValueFormatter and the analytics service.
                        viewModel = ScreenModule.provideFormattingViewModel(ScreenModule.provideFormattingContext(component.module),
                            viewModelComponent.handle, new ActivityDefaults(), (AppPreferences) component.provider18.get(),
                            (EventLogger) component.provider2.get(), (StringResources) component.provider6.get(),
                            new ValueFormatter(), (AnalyticsEvent) component.provider0.get());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 7: {
                        // The purchase view model takes the base arguments plus provider10's
                        // purchase state.
                        viewModel = ScreenModule.providePurchaseViewModel(viewModelComponent.handle, new ActivityDefaults(),
                            (AppPreferences) component.provider18.get(), (EventLogger) component.provider2.get(),
                            (StringResources) component.provider6.get(), (PurchaseState) component.provider10.get());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 8: {
                        d1_2 handle = viewModelComponent.handle;
                        ActivityDefaults defaults = new ActivityDefaults();
                        AppPreferences preferences = (AppPreferences) component.provider18.get();
                        EventLogger logger = (EventLogger) component.provider2.get();
                        StringResources strings = (StringResources) component.provider6.get();
                        AnalyticsEvent analytics = (AnalyticsEvent) component.provider0.get();
                        // The activity view model combines analytics, the AppComponent's
                        // repository and ContextActions over the application context.
                        ActivityRepository repository = appComponent.createRepository();
                        Context context = component.module.application;
                        NullChecks.checkProvided(context);
                        viewModel = ScreenModule.provideActivityViewModel(handle, defaults, preferences, logger, strings, analytics,
                            repository, new ContextActions(context));
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 9: {
                        // The help view model, like the theme (12) and language (13) view models,
                        // takes only the base arguments.
                        viewModel = ScreenModule.provideHelpViewModel(viewModelComponent.handle, new ActivityDefaults(),
                            (AppPreferences) component.provider18.get(), (EventLogger) component.provider2.get(),
                            (StringResources) component.provider6.get());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 10: {
                        // The context is checked first because it is the rating view model's
                        // leading argument.
                        Context context = component.module.application;
                        NullChecks.checkProvided(context);
                        d1_2 handle = viewModelComponent.handle;
                        ActivityDefaults defaults = new ActivityDefaults();
                        AppPreferences preferences = (AppPreferences) component.provider18.get();
                        EventLogger logger = (EventLogger) component.provider2.get();
                        StringResources strings = (StringResources) component.provider6.get();
                        RatingConfigSource ratingConfig = (RatingConfigSource) component.provider1.get();
                        // As in router case 9, a new UserInteractionHolder wraps provider1's
                        // rating config.
                        UserInteractionHolder interactions = new UserInteractionHolder(ratingConfig);
                        RatingPrompt prompt = (RatingPrompt) component.provider25.get();
                        AnalyticsEvent analytics = (AnalyticsEvent) component.provider0.get();
                        // provider6 is read a second time here; this copy is wrapped in
                        // UnitStrings.
                        StringResources unitResources = (StringResources) component.provider6.get();
                        // The prompt comes from provider25 and the tracker from provider26.
                        viewModel = ScreenModule.provideRatingViewModel(context, handle, defaults, preferences, logger, strings,
                            interactions, prompt, analytics, new UnitStrings(unitResources), (RatingTracker) component.provider26.get());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 11: {
                        viewModel = ScreenModule.provideSolutionViewModel(viewModelComponent.handle, new ActivityDefaults(),
                            (AppPreferences) component.provider18.get(), (EventLogger) component.provider2.get(),
                            (StringResources) component.provider6.get(), viewModelComponent.createStateHolder());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 12: {
                        viewModel = ScreenModule.provideThemeViewModel(viewModelComponent.handle, new ActivityDefaults(),
                            (AppPreferences) component.provider18.get(), (EventLogger) component.provider2.get(),
                            (StringResources) component.provider6.get());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    case 13: {
                        viewModel = ScreenModule.provideLanguageViewModel(viewModelComponent.handle, new ActivityDefaults(),
                            (AppPreferences) component.provider18.get(), (EventLogger) component.provider2.get(),
                            (StringResources) component.provider6.get());
                        Injections.attachSharedState(viewModel, (SharedState) viewModelComponent.applicationComponent.provider19.get());
                        break;
                    }
                    // Ids outside 0 to 13 throw AssertionError.
                    default: throw new AssertionError(factoryId);
                }
                return viewModel;
            }
        }
    }

}
