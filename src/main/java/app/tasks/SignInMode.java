/*
 * Three sign-in modes: automatic, automatic pending explicit, and explicit.
 */
package app.tasks;

enum SignInMode {
    AUTOMATIC,
    AUTOMATIC_PENDING_EXPLICIT,
    EXPLICIT
}
