package app.cyvorix.model;

/**
 * One row of saving_challenge, of deposit_weeks, or of the currency list; each use fills only its
 * own fields.
 */
public class CyvoRix {

    public int savingId;
    public String goal;
    public int duration;
    public int targetAmount;
    public String startDate;
    public int savingMode;
    public int firstWeekSaving;
    public int notificationStatus;
    public int notificationDay;
    public String notificationTime;
    public int periodType;
    public int depositId;
    public int savingWeek;
    public int amount;
    /**
     * Kept as text; the deposit code writes the string "true" for a deposited period.
     */
    public String status;
    public String depositDate;
    public String currencyInfo;
}
