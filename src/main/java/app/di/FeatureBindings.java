package app.di;

import app.ixvonia.ui.ScreenInjector;
import app.calculator.dispatch.AgreementInjector;
import app.settings.CalculatorInjector;
import app.settings2.ConverterInjector;
import app.ui.settings.PrivacyInjector;
import settings.separators.FeedbackInjector;
import app.history.ExplanationInjector;
import app.tutorial.ChatInjector;
import widgets.tutorial.ExpressionInjector;
import app.main.MainScreenInjector;
import app.editor.TutorialInjector;
import calculator.ui.CalculatorFragmentInjector;
import app.equation.ui.WidgetsInjector;

import app.base.ComponentManagerMarker;
import app.component.LazyComponent;
import app.entry.FragmentEntryPoint;

/**
 * Fragment-scoped surface: one injector per screen plus the fragment entry point. ScreenComponent
 * extends it, so adding a screen means adding its injector here.
 */
public abstract class FeatureBindings
    implements CalculatorFragmentInjector, CalculatorInjector, ConverterInjector, ExplanationInjector, MainScreenInjector, TutorialInjector,
        WidgetsInjector, ScreenInjector, AgreementInjector, PrivacyInjector, FeedbackInjector,
        ChatInjector, ExpressionInjector,
        FragmentEntryPoint, LazyComponent.ForFragment, ComponentManagerMarker {}
