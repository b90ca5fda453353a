package app.cyvorix.model;

import java.util.ArrayList;

/**
 * A saving's alarm entry: the saving id and the request codes of its alarms.
 */
public class DepositPlan {

    public int savingId;
    public ArrayList<Integer> alarmRequestCodes;
}
