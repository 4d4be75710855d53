/*
 * Abstract base of the per-fragment ScreenComponent. It gathers the injector interfaces of the
 * fragment screens, such as the calculator, converter, separators, widgets, explanation, privacy,
 * agreement and feedback screens, together with Hilt's fragment entry point for view model
 * factories and the FragmentComponent marker. It declares no members itself.
 */
package app.di;

import app.ixvonia.ui.ScreenInjector;
import app.settings.CalculatorInjector;
import app.settings2.ConverterInjector;
import app.main.ComponentMarker;
import app.editor.TutorialInjector;
import calculator.ui.CalculatorFragmentInjector;
import separators.SeparatorsInjector;
import tutorial.WidgetsTutorialInjector;
import widgets.WidgetsInjector;
import app.history.ExplanationInjector;
import app.ui.settings.PrivacyInjector;
import app.calculator.dispatch.AgreementInjector;
import settings.separators.FeedbackInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FeatureBindings
    implements CalculatorFragmentInjector, CalculatorInjector, ConverterInjector, ComponentMarker, TutorialInjector,
        ScreenInjector, SeparatorsInjector, WidgetsInjector, WidgetsTutorialInjector, ExplanationInjector, PrivacyInjector,
        AgreementInjector, FeedbackInjector,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {}
// Not in the tree yet: ChatInjector, ExpressionInjector and LazyComponent.ForFragment, which it also
// implemented. MainScreenInjector is app.main.ComponentMarker (the tabs screen's injector).
