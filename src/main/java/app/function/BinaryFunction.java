/*
 * Function type whose invoke takes two Object arguments and returns an Object.
 */
package app.function;

import runtime.FunctionType;

public interface BinaryFunction extends FunctionType {
    Object invoke(Object v1, Object v2);

}
