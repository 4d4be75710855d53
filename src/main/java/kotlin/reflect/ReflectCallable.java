/*
 * Declares a callable backed by reflection. call invokes it with an argument array, and the other
 * methods expose its parameters, its member and its return type.
 */
package kotlin.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface ReflectCallable {
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    List getParameters();

    Member getMember();

    Type getReturnType();
}
