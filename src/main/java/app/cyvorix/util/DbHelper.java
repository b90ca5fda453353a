package app.cyvorix.util;

/**
 * Host that ticks or unticks a deposit row.
 */
public interface DbHelper {
    /**
     * depositId is passed as text; position is the row in the list.
     */
    void toggleDepositStatus(String depositId, int position);
}
