package app.di;

import app.application.ApplicationInjector;
import app.base.ComponentManagerMarker;
import app.calcwidget.CalculatorWidgetInjector;
import app.component.SingletonAccess;
import app.convwidget.ConverterWidgetInjector;
import app.singleton.SingletonEntryPoint;

/**
 * Application-wide surface, including both home-screen widget injectors.
 */
public abstract class SessionBindings implements AppEntryPoint,
    CalculatorWidgetInjector, ConverterWidgetInjector,
    ApplicationInjector, SingletonEntryPoint, SingletonAccess, ComponentManagerMarker {}
