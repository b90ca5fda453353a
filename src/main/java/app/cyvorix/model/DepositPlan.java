package app.cyvorix.model;

import java.util.ArrayList;

/**
 * weekCount is expected to match the size of weeks.
 */
public class DepositPlan {

    public int weekCount;
    public ArrayList<Integer> weeks;
}
