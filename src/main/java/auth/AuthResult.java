package auth;

/**
 * Whether the player is signed in, as app.tasks.TaskListener reports it.
 */
public enum AuthResult {
    AUTHENTICATED,
    UNAUTHENTICATED
}
