package runtime;

/**
 * Marker for the function interfaces in app.function (NoArgFunction ... SenaryFunction).
 */
public interface FunctionType {
}
