/*
 * Function type whose invoke takes one Object argument and returns an Object.
 */
package app.function;

import runtime.FunctionType;

public interface UnaryFunction extends FunctionType {
    Object invoke(Object v1);

}
