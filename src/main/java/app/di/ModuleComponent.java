/*
 * Holds a reference to the application-wide graph and inherits the service injector contract from
 * ModuleBindings.
 */
package app.di;

public final class ModuleComponent extends ModuleBindings {

    public final ApplicationComponent applicationComponent;

    public ModuleComponent(ApplicationComponent applicationComponent) {
        super();
        this.applicationComponent = applicationComponent;
    }
}
