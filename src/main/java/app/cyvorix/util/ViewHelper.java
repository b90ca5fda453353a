package app.cyvorix.util;

/**
 * Host that shows the flexible-amount dialog for a deposit row.
 */
public interface ViewHelper {
    /**
     * Takes both ids and the row position of the deposit to edit.
     */
    void showUpdateAmountDialog(int savingId, int depositId, int position);
}
