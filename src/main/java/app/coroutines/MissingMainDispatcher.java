/*
 * Abstract main dispatcher type that MainDispatchers.isMissing looks for on a dispatcher's
 * immediate form.
 */
package app.coroutines;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

abstract class MissingMainDispatcher extends MainCoroutineDispatcher implements Delay {

}
