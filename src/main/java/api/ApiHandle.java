package api;

/**
 * The handle of the service API a TaskRequest issues its call against (app.tasks).
 */
public interface ApiHandle {
}
