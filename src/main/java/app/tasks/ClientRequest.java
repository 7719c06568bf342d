package app.tasks;

/**
 * A request passed to ClientApi.fetch.
 */
public interface ClientRequest {
}
