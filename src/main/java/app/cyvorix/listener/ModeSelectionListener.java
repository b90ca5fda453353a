package app.cyvorix.listener;

/**
 * Marker type under which the adapters keep their host screen.
 */
public interface ModeSelectionListener {
}
