/*
 * Firebase component factory that passes the container to a static AbtRegistrar method and returns
 * the result unchanged.
 */
package app.firebase2;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AbtComponentFactory implements ComponentFactory {
  @Override // com.google.firebase.components.ComponentFactory
  public final Object create(ComponentContainer componentContainer) {
    return AbtRegistrar.a(componentContainer);
  }
}
