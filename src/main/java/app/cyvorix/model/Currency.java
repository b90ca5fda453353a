package app.cyvorix.model;

/** Currency Class With Two String
 */
public class Currency {

    /**
     * Public fields with no validation; callers fill them directly.
     */
    public String name;
    public String label;
    public int rank;

}
