/*
 * Builds the list of saving-challenge cards, with a share row and a banner ad row mixed in
 * wherever the list holds null entries. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills each challenge card. To fill a card it
 * reads saved totals and deposit periods from the database through the DAO and draws the progress
 * ring and segmented bar as bitmaps. The card also shows a reminder dot, which is green when the
 * current period is paid and blinking red otherwise. Clicks are handed to listener objects that
 * keep a reference to this adapter and the row position.
 */
package app.saving.challenge.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrenia.weekly.money.saving.challenge.R;

import app.data.dao.DepositWeekDao;
import app.data.dao.SavingDatabaseHelper;
import app.cyvorix.ProgressRingRenderer;
import app.cyvorix.SavingUtils;
import app.cyvorix.model.CyvoRix;
import app.cyvorix.util.ChallengeSelectListener;
import app.cyvorix.util.MainActivityHandle;
import app.cyvorix.prefs.AlarmPrefs;
import app.cyvorix.helper.BarBitmapFactory;
import app.cyvorix.helper.BitmapMerger;
import app.cyvorix.helper.BlinkHolder;
import app.cyvorix.helper.BlinkTimer;

import java.util.ArrayList;

public class CyvoRixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static MainActivityHandle challengeStore;
    public static ChallengeSelectListener dbStore;
    public Context context;
    public SavingDatabaseHelper databaseHelper;
    public ArrayList<CyvoRix> challenges;
    public SavingUtils dateUtils;
    public DepositWeekDao savingCalculator;
    public ProgressRingRenderer chartHelper;
    public BarBitmapFactory bitmapCreator;
    public BitmapMerger bitmapMerger;
    /**
     * Holds layout sizes from the caller; only totals[0] is read, as the total width split across
     * the segmented progress bar.
     */
    public int[] totals;
    public AlarmPrefs preferences;

    public CyvoRixAdapter(Context context, ArrayList<CyvoRix> challenges, int[] totals) {
        this.context = context;
        this.challenges = challenges;
        this.totals = totals;
        databaseHelper = new SavingDatabaseHelper(context);
        dateUtils = new SavingUtils();
        savingCalculator = new DepositWeekDao();
        chartHelper = new ProgressRingRenderer();
        bitmapCreator = new BarBitmapFactory();
        bitmapMerger = new BitmapMerger();
        preferences = new AlarmPrefs(context);
        BitmapFactory.decodeResource(context.getResources() ,R.drawable.navbgimg);

    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (challenges.get(position)==null){
            if (position==1){
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type from getItemViewType maps to one holder class, and anything other than 0
        // or 1 is treated as the ad row.
        if (viewType==0){
            View challengeLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.data_adapter_saving_challenge, parent, false);
            return new ChallengeViewHolder(challengeLayout);
        }else if (viewType==1){
            View shareApp = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_share_app,parent,false);
            return new ShareViewHolder(shareApp);
        }else{
            View adMob = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner_ad,parent,false);
            return new AdViewHolder(adMob);
        }

    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Only challenge and share rows need binding; the ad holder loads its ad when it is
        // constructed.
        if (holder instanceof ChallengeViewHolder){
            ChallengeViewHolder viewHolder = (ChallengeViewHolder)holder;
            // Both database queries key on the challenge id as a string, so paid totals and week
            // counts are per challenge.
            int id = challenges.get(position).savingId;
            int totalSaved = savingCalculator.sumSavedAmount(databaseHelper.getWritableDatabase(), String.valueOf(id),"cat");
            int weekSaved = savingCalculator.countPaidWeeks(databaseHelper.getWritableDatabase(), String.valueOf(id));
            int duration = challenges.get(position).duration;
            String savingMode = "";
            String periodName = "";
            int daysOfPeriod = 0;
            // Codes 1 to 3 have their own labels, and any other code, including 0, falls back to
            // the fixed mode label.
            switch (challenges.get(position).savingMode){
                case 1: savingMode = "Target Saving mode";
                    break;
                case 2: savingMode = "Progressive Saving mode";
                    break;
                case 3: savingMode = "Flexible Saving mode";
                    break;
                default:
                    savingMode = "Fixed Saving mode";
            }
            // periodType 0 is daily and 1 is weekly, and any other value is treated as a 30-day
            // monthly period.
            if (challenges.get(position).periodType==0){
                daysOfPeriod = 1;
                periodName = "Day";
            }else if (challenges.get(position).periodType==1){
                daysOfPeriod = 7;
                periodName = "Week";
            }else{
                daysOfPeriod = 30;
                periodName = "Month";
            }
            ArrayList<CyvoRix> depositWeeks = new ArrayList<>(savingCalculator.getDepositWeeks(databaseHelper.getWritableDatabase(),String.valueOf(id)));
            // Today's date is turned back into millis through the same parser as the deposit
            // dates, so both sides of the range test use one format and time of day.
            long startMills = dateUtils.parseDateMillis(dateUtils.getCurrentDate());
            // The reminder stays on unless the period containing today is marked as paid
            Boolean remainderShow = true;
            // The loop stops at the first period whose range contains today. If no period contains
            // today, remainderShow keeps its initial true and the red blinking dot is shown.
            for(int i=0; i<depositWeeks.size(); i++){
                long weekStartMills = dateUtils.parseDateMillis(depositWeeks.get(i).depositDate);
                // Day and week periods run from the deposit date for daysOfPeriod days and end just
                // before the next period's midnight, so a new period's first day is not taken as
                // the previous one. For example, 7 days is 604,800,000 ms. The int product stays in
                // range for 1 and 7 days; 30 days (2,592,000,000) would overflow, but the monthly
                // case replaces it below.
                long weekEndMills = weekStartMills + (86400 * daysOfPeriod * 1000) - 1;
                // For monthly periods the range is rebuilt from the first to the last day of the
                // deposit's month. For example, a deposit on 14-2-2024 gives 01-2-2024 to
                // 29-2-2024.
                if (daysOfPeriod==30){
                    int[] currentDate = dateUtils.parseDayMonthYear(depositWeeks.get(i).depositDate);
                    weekStartMills = dateUtils.parseDateMillis("01-"+currentDate[1]+"-"+currentDate[2]);
                    weekEndMills = dateUtils.parseDateMillis(dateUtils.daysInMonth(currentDate[2],currentDate[1])+"-"+currentDate[1]+"-"+currentDate[2]);
                    Log.d("WeekStartDate: ","01-"+currentDate[1]+"-"+currentDate[2]+"//"+dateUtils.daysInMonth(currentDate[2],currentDate[1])+"-"+currentDate[1]+"-"+currentDate[2]);
                }
                Log.d("WeekDateOthers: ",weekStartMills+"//"+weekEndMills);
                if (startMills>=weekStartMills && startMills<=weekEndMills){
                    // The status is stored as text, and only a case-insensitive "true" counts as
                    // paid.
                    if (depositWeeks.get(i).status.equalsIgnoreCase("true")){
                        remainderShow = false;
                        break;
                    }
                    remainderShow = true;
                    break;
                }
            }
            if (remainderShow){
              viewHolder.savedStatusImage.setImageResource(R.drawable.ic_baseline_circle_red_24);
                // A new BlinkTimer is made and started on every bind of a red row, and the started
                // timer is stored in a fresh BlinkHolder.
                BlinkHolder holder1 = new BlinkHolder();
                ImageView image = viewHolder.savedStatusImage;
                Context context = this.context;
                Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                Animation endAnimation = AnimationUtils.loadAnimation(context ,R.anim.fade_out);

                holder1.timer= new BlinkTimer(holder1,2000,1000,image,startAnimation, endAnimation).start();
            }else{
                viewHolder.savedStatusImage.setImageResource(R.drawable.ic_baseline_circle_green_24);
            }
            viewHolder.challengeTitleText.setText(duration+" "+periodName+"s Saving Challenge ("+savingMode+")");
            viewHolder.goalText.setText("Challenge: "+challenges.get(position).goal);
            // The saved total and the target are both shown through the same currency symbol and
            // formatter, using the currency from AlarmPrefs.
            viewHolder.savingAmountText.setText("Deposit: "+dateUtils.getCurrencySymbol(context, preferences.getCurrency())+""+dateUtils.formatByCurrency(context,String.valueOf(totalSaved))+" of "+dateUtils.getCurrencySymbol(context, preferences.getCurrency())+""+dateUtils.formatByCurrency(context,String.valueOf(challenges.get(position).targetAmount)));
            // Start dates are stored as yyyy-MM-dd but addDays works on dd-MM-yyyy, so the date is
            // converted before the duration is added and converted again for display.
            String convertStartDate = dateUtils.convertDateFormat(challenges.get(position).startDate,"yyyy-MM-dd","dd-MM-yyyy");
            // The end date is the start date plus duration periods of daysOfPeriod days each.
            // For example, 52 weeks gives 364 days.
            String endDate = dateUtils.addDays(convertStartDate,challenges.get(position).duration * daysOfPeriod);
            viewHolder.endDateText.setText("Ends: "+dateUtils.convertDateFormat(endDate,"dd-MM-yyyy","MMM dd,yyyy"));
            viewHolder.savedWeeksText.setText("Saved "+periodName+"s: "+weekSaved+" of "+challenges.get(position).duration);
            // If targetAmount is 0, the result is Infinity or NaN, and the ring and label will show
            // that.
            double percent = (1d * totalSaved / (1d * challenges.get(position).targetAmount)) * 100;
            viewHolder.percentText.setText(Math.round(percent)+"%");
            if (challenges.get(position).notificationStatus==0){
                viewHolder.notificationIcon.setImageResource(R.drawable.ic_baseline_notifications_off_24);
            }else{
                viewHolder.notificationIcon.setImageResource(R.drawable.ic_baseline_notifications_active_24);
            }
            // The percentage is scaled by 2.7 before it goes to the ring renderer, so 100% passes
            // 270 and 50% passes 135.
            Bitmap itemProgressImage = chartHelper.createProgressBitmap(context,35, (int) (percent * 2.7));
            viewHolder.savingChartImage.setImageBitmap(itemProgressImage);
            // Each period gets an equal share of the available width, using integer division. For
            // example, 1040 over 52 weeks gives 20 px per segment, and a duration of 0 would throw
            // ArithmeticException.
            int width = totals[0] / duration;
            Bitmap bar = bitmapCreator.createBar(width,20, Color.parseColor("#c0c0c0"));
            // The light background bar is 10 px wider and 4 px taller than the segments.
            // Overlaying a segment on it leaves a border around each piece.
            Bitmap leftBar = bitmapCreator.createBar(width+10,24,Color.parseColor("#f9f9f9"));
            Bitmap rightBar = bitmapCreator.createBar(width,20,context.getResources().getColor(R.color.colorPrimary));
            Bitmap bar1 = bitmapMerger.overlayBitmaps(new Bitmap[]{leftBar,bar});
            Bitmap bar2 = bitmapMerger.overlayBitmaps(new Bitmap[]{leftBar,rightBar});
            // The grey and primary-coloured segments are joined into one strip, using the duration
            // and the number of paid periods.
            Bitmap bar_1 = bitmapMerger.joinSegments(new Bitmap[]{bar1,bar2},duration,weekSaved);
            viewHolder.savingPercentageImage.setImageBitmap(bar_1);
            // New listeners are created on each bind with the current position, so a recycled
            // holder always points at the challenge it now shows.
            viewHolder.menuButton.setOnClickListener(new OptionsMenuClickListener(this, viewHolder, position));
            viewHolder.savingLayout.setOnClickListener(new DepositClickListener(this, position));
            viewHolder.notificationIcon.setOnClickListener(new CyvoRixClickListener(this, position));
        }else if(holder instanceof ShareViewHolder){
            ShareViewHolder shareViewHolder = (ShareViewHolder)holder;
            shareViewHolder.helpFriendText.setOnClickListener(new ContextActionListener(this));
            shareViewHolder.shareAppText.setOnClickListener(new ShowActionListener(this));
        }
    }
    /**
     * Looks up every view of a challenge card once, so binding only sets values and listeners.
     */
    public class ChallengeViewHolder extends RecyclerView.ViewHolder{
       public ImageView menuButton, savingPercentageImage, notificationIcon, savingChartImage, savedStatusImage;
       public TextView challengeTitleText, goalText, savingAmountText, percentText, endDateText, savedWeeksText;
       public LinearLayout savingLayout;
       public ChallengeViewHolder(View view){
           super(view);
           challengeTitleText = view.findViewById(R.id.txt_challengeTitle);
           goalText = view.findViewById(R.id.goal);
           savingAmountText = view.findViewById(R.id.txt_savingAmount);
           endDateText = view.findViewById(R.id.txt_endDate);
           savedWeeksText = view.findViewById(R.id.txt_savedWeeks);
           percentText = view.findViewById(R.id.percentText);
           menuButton = view.findViewById(R.id.img_menu);
           notificationIcon = view.findViewById(R.id.img_notification);
           savingPercentageImage = view.findViewById(R.id.img_savingPercentage);
           savingLayout = view.findViewById(R.id.ln_saving);
           savingChartImage = view.findViewById(R.id.img_savingChart);
           savedStatusImage = view.findViewById(R.id.img_savedStatus);
       }
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder{
        public TextView helpFriendText, shareAppText;
        public ShareViewHolder(View share){
            super(share);
            helpFriendText = share.findViewById(R.id.txt_helpFriend);
            shareAppText = share.findViewById(R.id.txt_shareApp);
        }
    }

    /**
     * The ad request is built and loaded in the constructor, so each created ad holder requests an
     * ad once and recycling does not reload it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder{
        public AdView adView;
        public AdViewHolder(View adMob){
            super(adMob);
            adView = adMob.findViewById(R.id.adView);
            AdRequest AdRequest = new AdRequest.Builder().build();
            adView.loadAd(AdRequest);
        }
    }
}
