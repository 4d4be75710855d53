/*
 * Per-activity injection graph: it holds the activity together with the app-wide
 * ApplicationComponent and the retained AppComponent it was built under, and it hands out builders
 * for the graphs below it. Fragment components get this object itself, so their navigators read
 * this activity's backstack. View components see only the application-level graph. View models are
 * created through a ViewModelComponent builder that gets the application and retained components
 * but not the activity. MainActivity's members come straight from application-wide singletons.
 */
package app.di;

import android.app.Activity;

import app.consent.ConsentController;
import app.inapp.InAppController;
import com.zenrolio.aicalc.feature.main.MainActivity;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import com.google.common.collect.ImmutableMap;

public final class ActivityComponent extends BaseBindings {

    /**
     * Passed to child builders as their parent graph; it is the same object as this.
     */
    public final ActivityComponent self = this;
    public final AppComponent appComponent;
    public final ApplicationComponent applicationComponent;
    public final Activity activity;

    public ActivityComponent(ApplicationComponent applicationComponent, AppComponent appComponent, Activity activity) {
        this.applicationComponent = applicationComponent;
        this.appComponent = appComponent;
        this.activity = activity;
    }

    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The 14 keys are view model class names, matching the expected size given to the builder.
        // The factory is built anew on each call, and its ViewModelComponent builder is tied to
        // the application and retained graphs, not to this activity.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(14)
                .put("app.ixvonia.ui.StartupViewModel", true)
                .put("app.ui.settings.SettingsViewModel", true)
                .put("app.settings.ConverterViewModel", true)
                .put("app.history.HistoryViewModel", true)
                .put("app.main.MainViewModel", true)
                .put("app.equation.ui.EquationViewModel", true)
                .put("calculator.ui.CalculatorViewModel", true)
                .put("app.tutorial.WidgetsViewModel", true)
                .put("app.editor.IxvoNiaViewModel", true)
                .put("widgets.tutorial.WidgetTutorialViewModel", true)
                .put("app.home.HomeViewModel", true)
                .put("app.settings2.CurrencyListViewModel", true)
                .put("app.calculator.dispatch.SolutionViewModel", true)
                .put("settings.separators.SeparatorsViewModel", true)
                .build()), new ViewModelComponent.Builder(applicationComponent, appComponent));
    }

    /** Builds the graph of each fragment of this activity (FragmentComponentManager). */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new ScreenComponent.Builder(applicationComponent, appComponent, self);
    }

    /** Builds the graph of a view of this activity (ViewComponentManager, HistoryView). */
    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentImpl.Builder(applicationComponent);
    }

    /**
     * Hilt's members injection of MainActivity (ContextAvailableListener -> inject()).
     */
    @Override
    public final void injectMainActivity(MainActivity activity) {
        // Both providers cache their first instance, so every activity gets the same in-app and
        // consent controllers.
        activity.inAppController = (InAppController) applicationComponent.inAppControllerProvider.get();
        activity.consentController = (ConsentController) applicationComponent.consentControllerProvider.get();
    }
}
