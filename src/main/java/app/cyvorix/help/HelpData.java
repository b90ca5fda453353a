/*
 * Holds the help content as parallel arrays: entry i is TITLES[i], TEXTS[i] and ICONS[i], so the
 * three arrays must keep the same length and order. HEADINGS gives the header lines shown above
 * the entries.
 */
package app.cyvorix.help;

import com.norrenia.weekly.money.saving.challenge.R;

/**
 * Text of the help dialog: the headings, then per entry a title, text and icon (0 = none).
 */
public class HelpData {
    /**
     * HelpListDialog draws index 0 at 20sp in bold and every later heading at 14sp in normal
     * weight.
     */
    public static final String[] HEADINGS = {"Help", "What the icons and the saving modes mean"};

    /**
     * There are eleven titles, one per entry, and their order must match TEXTS and ICONS. Adding
     * an entry means adding to all three arrays at the same position.
     */
    public static final String[] TITLES = {
            "Deposit made",
            "Deposit due",
            "Reminder on",
            "Reminder off",
            "Deposited",
            "Not deposited",
            "Edit amount",
            "Fixed saving",
            "Target saving",
            "Progressive saving",
            "Flexible saving"};

    public static final String[] TEXTS = {
            "The deposit for the current period has been made.",
            "The deposit for the current period is not made yet; the dot blinks until it is.",
            "You are reminded to deposit at the chosen day and time. Tap the bell to turn it off.",
            "No reminders for this challenge. Tap the bell to turn them on.",
            "This period's deposit is made. Tap it to undo.",
            "This period's deposit is not made yet. Tap it once you have saved.",
            "Flexible mode: tap the amount of a period to enter what you saved.",
            "Save the same amount each period, e.g. week one $10, week two $10, week three $10 and so on.",
            "Set a target for the whole challenge and the amount per period is worked out, e.g. $2000 over 10 weeks is $200 per week.",
            "Save a growing amount each period, e.g. week one $10, week two $20, week three $30 and so on.",
            "Set a target and save a different amount each period. You can also withdraw in this mode."};

    /**
     * Seven icons are followed by four zeros for the four saving-mode entries. HelpListDialog
     * hides the icon view when the value is 0.
     */
    public static final int[] ICONS = {
            R.drawable.ic_baseline_circle_green_24,
            R.drawable.ic_baseline_circle_red_24,
            R.drawable.ic_baseline_notifications_active_24,
            R.drawable.ic_baseline_notifications_off_24,
            R.drawable.deposit_true,
            R.drawable.deposit_false,
            R.drawable.ic_baseline_edit_24,
            0, 0, 0, 0};
}
