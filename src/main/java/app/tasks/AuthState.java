/*
 * Four authentication states, covering not yet started, in progress, succeeded and failed.
 */
package app.tasks;

enum AuthState {
        UNINITIALIZED,
        AUTHENTICATING,
        AUTHENTICATED,
        AUTHENTICATION_FAILED
}
