/*
 * Function type whose invoke takes three Object arguments and returns an Object.
 */
package app.function;

import runtime.FunctionType;

public interface TernaryFunction extends FunctionType {
    Object invoke(Object v1, Object v2, Object v3);

}
