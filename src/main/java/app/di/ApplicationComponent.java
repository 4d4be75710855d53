package app.di;

import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget;
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget;

import app.analytics3.AnalyticsEvent;
import app.binding.CalculatorWidgetBinder;
import app.calcdata.CalculatorRepository;
import app.config.ConfigFormatter;
import app.injection.Injections;
import app.module.ContextModule;
import app.preferences.AppPreferences;
import app.provide.ObjectProvider;
import app.runtime.SharedScope;
import app.state.SharedState;
import app.units.ConverterRepository;

/**
 * Root graph; its providers are shared by all child graphs and by the widgets.
 */
public final class ApplicationComponent extends SessionBindings {

    public final ApplicationComponent self = this;
    public final ContextModule module;
    public final ObjectProvider provider1;
    public final ObjectProvider provider0;
    public final ObjectProvider provider3;
    public final ObjectProvider provider2;
    public final ObjectProvider provider4;
    public final ObjectProvider provider7;
    public final ObjectProvider provider6;
    public final ObjectProvider provider9;
    public final ObjectProvider provider8;
    public final ObjectProvider provider10;
    public final ObjectProvider provider5;
    public final ObjectProvider provider12;
    public final ObjectProvider provider16;
    public final ObjectProvider provider17;
    public final ObjectProvider provider15;
    public final ObjectProvider provider14;
    public final ObjectProvider provider13;
    public final ObjectProvider provider11;
    public final ObjectProvider provider18;
    public final ObjectProvider provider19;
    public final ObjectProvider provider20;
    public final ObjectProvider provider21;
    public final ObjectProvider provider22;
    public final ObjectProvider provider23;
    public final ObjectProvider provider24;
    public final ObjectProvider provider25;
    public final ObjectProvider provider26;

    /**
     * Providers are created by number from this component; field names follow those numbers, and
     * the creation order differs from numeric order.
     */
    public ApplicationComponent(ContextModule module) {
        super();
        this.module = module;
        provider1 = ConfigFormatter.createProvider(this, 1);
        provider0 = ConfigFormatter.createProvider(this, 0);
        provider3 = ConfigFormatter.createProvider(this, 3);
        provider2 = ConfigFormatter.createProvider(this, 2);
        provider4 = ConfigFormatter.createProvider(this, 4);
        provider7 = ConfigFormatter.createProvider(this, 7);
        provider6 = ConfigFormatter.createProvider(this, 6);
        provider9 = ConfigFormatter.createProvider(this, 9);
        provider8 = ConfigFormatter.createProvider(this, 8);
        provider10 = ConfigFormatter.createProvider(this, 10);
        provider5 = ConfigFormatter.createProvider(this, 5);
        provider12 = ConfigFormatter.createProvider(this, 12);
        provider16 = ConfigFormatter.createProvider(this, 16);
        provider17 = ConfigFormatter.createProvider(this, 17);
        provider15 = ConfigFormatter.createProvider(this, 15);
        provider14 = ConfigFormatter.createProvider(this, 14);
        provider13 = ConfigFormatter.createProvider(this, 13);
        provider11 = ConfigFormatter.createProvider(this, 11);
        provider18 = ConfigFormatter.createProvider(this, 18);
        provider19 = ConfigFormatter.createProvider(this, 19);
        provider20 = ConfigFormatter.createProvider(this, 20);
        provider21 = ConfigFormatter.createProvider(this, 21);
        provider22 = ConfigFormatter.createProvider(this, 22);
        provider23 = ConfigFormatter.createProvider(this, 23);
        provider24 = ConfigFormatter.createProvider(this, 24);
        provider25 = ConfigFormatter.createProvider(this, 25);
        provider26 = ConfigFormatter.createProvider(this, 26);
    }

    /**
     * The analytics provider is fetched although the value is not passed on, which can create it
     * as a side effect.
     */
    public final void injectCalculatorWidget(CalculatorAppWidget widget) {
        AnalyticsEvent analytics = (AnalyticsEvent) provider0.get();
        CalculatorWidgetBinder.bindWidget(widget);
        CalculatorWidgetBinder.setCalculatorRepository(widget, (CalculatorRepository) provider5.get());
        CalculatorWidgetBinder.setPreferences(widget, (AppPreferences) provider18.get());
        // Shared state from the same provider as the view models, so the widget and screens share
        // it.
        CalculatorWidgetBinder.setSharedState(widget, (SharedState) provider19.get());
    }

    /**
     * Like the calculator widget, but also receives the shared scope from provider 4.
     */
    public final void injectConverterWidget(ConverterAppWidget widget) {
        AnalyticsEvent analytics = (AnalyticsEvent) provider0.get();
        Injections.bindConverterWidget(widget);
        Injections.setConverterRepository(widget, (ConverterRepository) provider11.get());
        Injections.setConverterPreferences(widget, (AppPreferences) provider18.get());
        Injections.setConverterSharedState(widget, (SharedState) provider19.get());
        Injections.setConverterScope(widget, (SharedScope) provider4.get());
    }

}
