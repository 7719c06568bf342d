/*
 * Function type whose apply method takes four Object arguments and returns an Object.
 */
package app.function;

import runtime.FunctionType;

public interface QuaternaryFunction extends FunctionType {
    Object apply(Object v1, Object v2, Object v3, Object v4);

}
