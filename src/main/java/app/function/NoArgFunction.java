/*
 * Function type whose invoke takes no arguments and returns an Object.
 */
package app.function;

import runtime.FunctionType;

public interface NoArgFunction extends FunctionType {
    Object invoke();
}
