package app.cyvorix.util;

/**
 * Marker type under which the adapters and dialogs keep their host screen.
 */
public interface MainActivityHandle {
}
