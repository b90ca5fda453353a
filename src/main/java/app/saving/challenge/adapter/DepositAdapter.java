/*
 * Feeds a RecyclerView for one saving challenge: position 0 is a summary header and every later
 * position is a deposit row from the deposits list. The constructor opens the database helper and
 * loads the challenge rows for challengeId once. All binding reads period type, saving mode, goal,
 * dates and notification settings from challenges.get(0). Header binding runs count and sum
 * queries on every bind and draws a progress ring and a segmented bar. Row binding formats the
 * period's date range and attaches click listeners that receive this adapter and the row position.
 */
package app.saving.challenge.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.weekly.money.saving.challenge.R;

import app.data.dao.DepositWeekDao;
import app.data.dao.CyvoRixDao;
import app.data.dao.SavingDatabaseHelper;
import app.cyvorix.ProgressRingRenderer;
import app.cyvorix.SavingUtils;
import app.cyvorix.prefs.AlarmPrefs;
import app.cyvorix.helper.BarBitmapFactory;
import app.cyvorix.helper.BitmapMerger;
import app.cyvorix.model.CyvoRix;
import app.cyvorix.util.DbHelper;
import app.cyvorix.util.ViewHelper;

import java.util.ArrayList;

public class DepositAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Indexed by adapter position; index 0 lines up with the header and is never bound as a row.
     */
    public ArrayList<CyvoRix> deposits;
    public ArrayList<CyvoRix> challenges;
    public Context context;
    public String challengeId;
    /**
     * Only element 0 is read, divided by the challenge duration to size each bar segment.
     */
    public int[] periodTotals;
    public static DbHelper sharedHelper;
    public static ViewHelper sharedStyler;

    public SavingDatabaseHelper dbOpenHelper;
    public DepositWeekDao depositRepository;
    public CyvoRixDao challengeRepository;
    public SavingUtils dateUtils;
    public BarBitmapFactory barBitmapFactory;
    public BitmapMerger bitmapMerger;
    public AlarmPrefs currencyHelper;
    public ProgressRingRenderer percentBitmapFactory;

    public DepositAdapter(Context context, ArrayList<CyvoRix> deposits, String challengeId,int[] periodTotals) {
        this.context = context;
        this.deposits = deposits;
        this.challengeId = challengeId;
        this.periodTotals = periodTotals;
        this.dbOpenHelper = new SavingDatabaseHelper(context);
        this.depositRepository = new DepositWeekDao();
        this.challengeRepository = new CyvoRixDao();
        this.dateUtils = new SavingUtils();
        this.barBitmapFactory = new BarBitmapFactory();
        this.bitmapMerger = new BitmapMerger();
        this.currencyHelper = new AlarmPrefs(context);
        this.percentBitmapFactory = new ProgressRingRenderer();
        // Loaded once here; every bind uses the first element, so the query must return at least
        // one row or binding throws IndexOutOfBoundsException.
        this.challenges = this.challengeRepository.queryCyvoRix(challengeId,this.dbOpenHelper.getWritableDatabase());
    }

    @Override
    public int getItemCount() {
        // The header takes position 0 within this count, so there are size() - 1 deposit rows.
        return deposits.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 selects the header layout and 1 a deposit row; onCreateViewHolder only checks for 1,
        // so any other value also gets a header.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType != 1) {
                View header = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.data_adapter_weekly_deposit_header, parent, false);
                holder = new HeaderHolder(header);
        } else {
                View deposit = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.data_adapter_weekly_deposit, parent, false);
                holder = new DepositHolder(deposit);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        if (holder instanceof DepositHolder) {
            DepositHolder depositHolder = (DepositHolder) holder;
            // periodType codes: 0 daily, 1 weekly, anything else monthly.
            int savingFrequency = this.challenges.get(0).periodType; // get saving frequency e.g in weeks, months or days
            String depositPeriod;
            String depositPeriodDatePrefix;
            String startDate;
            String endDate;
                if(savingFrequency==0){ // ================ daily =====================
                    depositPeriod = "Day";
                    depositPeriodDatePrefix = "Daily";
                    // format day starts and ends date
                    startDate = this.dateUtils.convertDateFormat(this.deposits.get(p).depositDate,"dd-MM-yyyy","MMM dd, yyyy");
                    // The daily end date is computed but never shown, because the daily branch
                    // below prints only the start.
                    endDate = this.dateUtils.convertDateFormat(this.dateUtils.addDays(this.deposits.get(p).depositDate,1),"dd-MM-yyyy","MMM dd, yyyy");
                }else if(savingFrequency==1){ // ================ weekly ======================
                    depositPeriod = "Week";
                    depositPeriodDatePrefix = "Weekly";
                    // format week starts and ends date
                    startDate = this.dateUtils.convertDateFormat(this.deposits.get(p).depositDate,"dd-MM-yyyy","MMM dd, yyyy");
                    // Adding 6 days makes an inclusive seven-day span: a week starting on day 01
                    // ends on day 07 of that month.
                    endDate = this.dateUtils.convertDateFormat(this.dateUtils.addDays(this.deposits.get(p).depositDate,6),"dd-MM-yyyy","MMM dd, yyyy");
                }else { // ================ monthly ====================
                    depositPeriod = "Month";
                    depositPeriodDatePrefix = "Monthly";
                    // format preferred saving day in a specific period e.g every start of the month and end of the month
                    int[] monthsDate = this.dateUtils.parseDayMonthYear(this.deposits.get(p).depositDate);
                    int daysInmonth = this.dateUtils.daysInMonth(monthsDate[2],monthsDate[1]);
                    // Monthly rows cover the deposit's whole calendar month, from day 01 to the
                    // day count daysInMonth returns for that year and month.
                    startDate = this.dateUtils.convertDateFormat("01-"+monthsDate[1]+"-"+monthsDate[2],"dd-MM-yyyy","MMM dd, yyyy");
                    endDate = this.dateUtils.convertDateFormat(daysInmonth+"-"+monthsDate[1]+"-"+monthsDate[2],"dd-MM-yyyy","MMM dd, yyyy");
                }
                // The label uses the stored savingWeek number, not the position, e.g. "Month 3".
                depositHolder.weekLabel.setText(depositPeriod + " "+this.deposits.get(p).savingWeek);
                depositHolder.monthlyDepositText.setText(depositPeriodDatePrefix+" deposit:"); // monthly deposit text introduction
                // for daily saving frequency date should not display range as above e.g from = Dec 01, 2019 to =  Dec 01, 2019 (today)
                if(savingFrequency==0){
                    depositHolder.depositDateText.setText(startDate);
                }else{
                    depositHolder.depositDateText.setText("From "+startDate+" to "+endDate);
                }
                // on load display current state of paid and unpaid deposit
                if(this.deposits.get(p).status.equalsIgnoreCase("true")){
                    depositHolder.saveButton.setImageResource(R.drawable.deposit_true);
                } else {
                    depositHolder.saveButton.setImageResource(R.drawable.deposit_false);
                }
                // set amount and default saving mode updateListener
                if (this.challenges.get(0).savingMode == 3) { // ====================== flexible =============================
                    depositHolder.amountText.setText(Html.fromHtml("<u>" + this.dateUtils.getCurrencySymbol(context, this.currencyHelper.getCurrency()) +" "+
                            this.dateUtils.formatByCurrency(context, String.valueOf(this.deposits.get(p).amount)) + "</u>"));
                    depositHolder.amountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_edit_24, 0);
                    depositHolder.amountText.setCompoundDrawablePadding(5);
                    depositHolder.amountText.setOnClickListener(new WeeklyPayListener(this, p));
                    depositHolder.saveButton.setOnClickListener(new WeeklyDepositClickListener(this, p));
                } else {
                    depositHolder.amountText.setText((this.dateUtils.getCurrencySymbol(context, this.currencyHelper.getCurrency())) + "  " +
                            (this.dateUtils.formatByCurrency(context, String.valueOf(this.deposits.get(p).amount))));
                    depositHolder.saveButton.setOnClickListener(new WeeklyEditListener(this, p));
                }
        } else {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // update notification date and time note on the page header below the div line
            int savingFrequency = this.challenges.get(0).periodType; // get saving frequency e.g in weeks, months or days
            String depositPeriod;
            int frequencyMultiple;
            // frequencyMultiple is the number of days per period used for the end date; a month
            // counts as 30 days.
            if(savingFrequency==0){ // ================ daily =====================
                depositPeriod = "Day";
                frequencyMultiple = 1;
                headerHolder.notificationNote.setText(Html.fromHtml("notify every day:  @<i>"+this.challenges.get(0).notificationTime+"</i>"));
            }else if(savingFrequency==1){ // ================ weekly ======================
                depositPeriod = "Week";
                frequencyMultiple = 7;
                String[] daysOfWeek = context.getResources().getStringArray(R.array.daysOfWeek);
                // notificationDay indexes the daysOfWeek string array, so it must lie within that
                // array's bounds.
                headerHolder.notificationNote.setText(Html.fromHtml("notify every week on: <b>"+daysOfWeek[this.challenges.get(0).notificationDay]+"</b> @<i>"+this.challenges.get(0).notificationTime+"</i>"));
            } else { // ================ monthly ====================
                depositPeriod = "Month";
                frequencyMultiple = 30;
                // The monthly notificationDay is stored 0-based and shown 1-based, so 0 displays
                // as day 1.
                headerHolder.notificationNote.setText(Html.fromHtml("notify every month: <b>day "+(this.challenges.get(0).notificationDay+1)+"</b> @<i>"+this.challenges.get(0).notificationTime+"</i>"));
            }
            headerHolder.goalText.setText("Goal: " + this.challenges.get(0).goal);
            String savingMode;
            switch (this.challenges.get(0).savingMode) {
                case 0:
                    savingMode = "Fixed";
                    break;
                case 1:
                    savingMode = "Target";
                    break;
                case 2:
                    savingMode = "Progressive";
                    break;
                case 3:
                    savingMode = "Flexible";
                    break;
                default:
                    // Unknown mode codes show the literal text null.
                    savingMode = "null";
            }
            headerHolder.savingModeText.setText("Saving Mode: " + savingMode);
            double savingPercentage;
            int totalPeriod = Integer.parseInt(String.valueOf(this.challenges.get(0).duration));
            // The saved-period count and the saved amount below both come from fresh database
            // queries on every header bind.
            int totalSaved = this.depositRepository.countPaidWeeks(dbOpenHelper.getWritableDatabase(), String.valueOf(challengeId));
            // start and end date for a challenge mind the start date are fetched as comes from the create saving plan date
            String endDate = this.dateUtils.convertDateFormat(this.dateUtils.addDays(this.dateUtils.convertDateFormat(this.challenges.get(0).startDate, "yyyy-MM-dd", "dd-MM-yyyy"), (this.challenges.get(0).duration * frequencyMultiple)),"dd-MM-yyyy","MMM dd, yyyy");// end date for saving plan dynamic create
            // update saved amount
            headerHolder.savedWeeksText.setText("Saved "+depositPeriod+"s: " + totalSaved + " of " + totalPeriod);
            // The start date is stored as yyyy-MM-dd and converted to dd-MM-yyyy before duration
            // times frequencyMultiple days are added; a weekly challenge of 52 periods ends 364
            // days after its start.
            headerHolder.endDateText.setText("Ends: "+ endDate);
            // on selected saving mode display saving satus accordingly
            int amount = this.challenges.get(0).targetAmount;
            int totalAmountSaved = this.depositRepository.sumSavedAmount(dbOpenHelper.getWritableDatabase(), String.valueOf(challengeId),"cat");
            // Computed in double: 500 saved of a 2000 target gives 25.0. A target of 0 yields
            // Infinity or NaN rather than an exception.
            savingPercentage = (((totalAmountSaved * 1.0) / (amount * 1.0)) * 100);
            // The second value scales the percentage by 2.7 and truncates it, so 25% gives 67 and
            // 100% gives 270.
            Bitmap savingchart_percent = this.percentBitmapFactory.createProgressBitmap(context, 50, (int) (2.7 * savingPercentage));
            headerHolder.savingChartImage.setImageBitmap(savingchart_percent);
            headerHolder.savingAmountText.setText("Deposit: " + (this.dateUtils.getCurrencySymbol(context, this.currencyHelper.getCurrency())) + totalAmountSaved + " of " + (this.dateUtils.getCurrencySymbol(context, this.currencyHelper.getCurrency())) + amount);
            // Math.round on the double, so 33.4 shows as 33%.
            headerHolder.percentText.setText(Math.round(savingPercentage) + "%");
            // Goes negative once the saved amount exceeds the target.
            headerHolder.remAmountText.setText("Rem: " + (this.dateUtils.getCurrencySymbol(context, this.currencyHelper.getCurrency())) + (amount - totalAmountSaved));
            // Segment size is periodTotals[0] / totalPeriod in integer division, e.g. 520 over 52
            // periods gives 10; a totalPeriod of 0 throws ArithmeticException. The unit_active bar
            // is 10 larger in its first value and uses 24 instead of 20.
            Bitmap unit = barBitmapFactory.createBar(periodTotals[0]/totalPeriod, 20, Color.parseColor("#c0c0c0"));
            Bitmap unit_active = barBitmapFactory.createBar((periodTotals[0]/totalPeriod)+10, 24, Color.parseColor("#f9f9f9"));
            Bitmap unit_track_48 = barBitmapFactory.createBar(periodTotals[0]/totalPeriod, 20, context.getResources().getColor(R.color.colorPrimary));
            // unit_active is overlaid with the #c0c0c0 bar and, in the next line, with the
            // primary-colour bar. joinSegments then receives both tracks along with totalPeriod
            // and totalSaved.
            Bitmap unit_track1 = bitmapMerger.overlayBitmaps(new Bitmap[]{unit_active, unit});
            Bitmap unit_track2 = bitmapMerger.overlayBitmaps(new Bitmap[]{unit_active, unit_track_48});
            Bitmap progressbar = this.bitmapMerger.joinSegments(new Bitmap[]{unit_track1,unit_track2},totalPeriod,totalSaved);
            headerHolder.savingPercentageImage.setImageBitmap(progressbar);
        }
    }

    /**
     * Deposit row views, looked up once per holder and reused by onBindViewHolder.
     */
    public class DepositHolder extends RecyclerView.ViewHolder {
        public TextView weekLabel;
        public TextView amountText;
        public ImageButton saveButton;
        public TextView depositDateText;
        public TextView monthlyDepositText;
        public DepositHolder(View parent) {
            super(parent);
            this.weekLabel = parent.findViewById(R.id.challengeWeek);
            this.amountText = parent.findViewById(R.id.weekChallengeAmount);
            this.depositDateText = parent.findViewById(R.id.depositDate);
            this.saveButton = parent.findViewById(R.id.save);
            this.monthlyDepositText = parent.findViewById(R.id.txt_monthly_deposit);

        }
    }

    /**
     * Header views for the challenge summary, looked up once when the header holder is created.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView goalText;
        public TextView savingModeText;
        public TextView savedWeeksText;
        public TextView savingAmountText;
        public TextView notificationNote;
        public TextView percentText, endDateText, remAmountText;
        public ImageView savingChartImage;
        public ImageView savingPercentageImage;
        public HeaderHolder(View parent) {
            super(parent);
           this.notificationNote = parent.findViewById(R.id.txt_notificationNote);
           this.goalText = parent.findViewById(R.id.goal);
           this.savingModeText = parent.findViewById(R.id.txt_savingMode);
           this.savingAmountText = parent.findViewById(R.id.txt_savingAmount);
           this.remAmountText = parent.findViewById(R.id.txt_remAmount);
           this.savingPercentageImage = parent.findViewById(R.id.img_savingPercentage);
           this.savingChartImage = parent.findViewById(R.id.img_savingChart);
           this.savedWeeksText = parent.findViewById(R.id.txt_savedWeeks);
           this.percentText = parent.findViewById(R.id.percentText);
           this.endDateText = parent.findViewById(R.id.txt_endDate);
        }
    }

}
