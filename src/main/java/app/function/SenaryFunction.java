/*
 * Function type whose invoke takes six Object arguments and returns an Object.
 */
package app.function;

import runtime.FunctionType;

public interface SenaryFunction extends FunctionType {
    Object invoke(Object v1, Object v2, Object v3, Object v4, Object v5, Object v6);

}
