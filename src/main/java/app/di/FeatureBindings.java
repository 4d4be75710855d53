package app.di;

import app.main.ComponentMarker;
import calculator.ui.CalculatorFragmentInjector;
import separators.SeparatorsInjector;
import tutorial.WidgetsTutorialInjector;
import widgets.WidgetsInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-scoped surface: one injector per screen plus the fragment entry point. ScreenComponent
 * extends it, so adding a screen means adding its injector here.
 */
public abstract class FeatureBindings
    implements CalculatorFragmentInjector, ComponentMarker,
        SeparatorsInjector, WidgetsInjector, WidgetsTutorialInjector,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {}
// Not in the tree yet: ScreenInjector, AgreementInjector, CalculatorInjector, ConverterInjector,
// PrivacyInjector, FeedbackInjector, ExplanationInjector, ChatInjector, ExpressionInjector,
// TutorialInjector, WidgetsInjector and LazyComponent.ForFragment, which it also implemented.
