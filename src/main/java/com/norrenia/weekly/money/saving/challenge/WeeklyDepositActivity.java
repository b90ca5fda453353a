/*
 * Shows the deposit periods of one saving challenge, whose id arrives as the savingId extra. On
 * first open it writes one deposit_weeks row per period, taking amounts from the challenge's
 * saving mode and dates from its period type. It then lists the rows through a DepositAdapter
 * behind a leading null entry, and registers itself in DepositAdapter's static sharedHelper and
 * sharedStyler fields. toggleDepositStatus flips a row's status and refreshes the header.
 * showUpdateAmountDialog opens an amount editor capped by what is left of the target. The system
 * back key and the back icon both finish and open MainActivity.
 */
package com.norrenia.weekly.money.saving.challenge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.cyvorix.DepositAmountSaveListener;
import app.cyvorix.DepositScrollListener;
import app.cyvorix.DismissAlertListener;
import app.cyvorix.ProgressRingRenderer;
import app.cyvorix.SavingUtils;
import app.saving.challenge.adapter.DepositAdapter;
import app.data.dao.DepositWeekDao;
import app.data.dao.CyvoRixDao;
import app.data.dao.SavingDatabaseHelper;
import app.cyvorix.model.CyvoRix;
import app.cyvorix.prefs.AlarmPrefs;
import app.cyvorix.util.DbHelper;
import app.cyvorix.util.ViewHelper;

import java.util.ArrayList;

public class WeeklyDepositActivity extends AppCompatActivity implements DbHelper, View.OnClickListener, ViewHelper {
    public static final int UNSET = 0;


    public Activity activityContext;
    public SavingDatabaseHelper databaseHelper;
    public CyvoRixDao savingDao;
    public DepositWeekDao depositWeekDao;
    public TextView periodText,percentText;
    public RecyclerView weekGrid;
    public ImageView backButton;
    public DepositAdapter depositAdapter;
    public SavingUtils dateFormatter;
    /**
     * depositWeeks backs the adapter and starts with a null entry. savingList is queried again on
     * each use, and only its first element is read.
     */
    public ArrayList<CyvoRix> depositWeeks,savingList;
    public int savingId;
    public RelativeLayout percentageEndLayout;

    /**
     * Holds the challenge duration as text, so a 52-period weekly challenge gets the header "52
     * Weeks Deposits".
     */
    public String savingName;
    public String periodLabel;
    public AlarmPrefs currencyProvider;
    public ProgressRingRenderer chartRenderer;
    /**
     * Read only by showDepositTotals; false keeps the plain title.
     */
    public Boolean useChartMode = false;
    public ImageView chartImage;

    @Override
    public void toggleDepositStatus(String weekIndex, int position) {

        // Index 3 of the row array is the status text. Any value other than "true" (ignoring case)
        // flips to "true".
        String currentStatus = depositWeekDao.getDepositWeekById(weekIndex, databaseHelper.getWritableDatabase())[3];
        String newStatus = currentStatus.equalsIgnoreCase("true") ? "false" : "true";
        // weekIndex is a row id held as text and must parse as an int. position indexes
        // depositWeeks as it stands, leading null included, so the cached row is updated without a
        // reload.
        depositWeekDao.updateDepositWeek("saving_status", newStatus, Integer.parseInt(weekIndex), databaseHelper.getWritableDatabase());
        depositWeeks.get(position).status = newStatus;
        // notifyDataSetChanged redraws the whole list, and then the header is recomputed from the
        // database.
        depositAdapter.notifyDataSetChanged();
        showDepositTotals();
    }

    /**
     * The compact header's totals, percent and ring in chart mode, else the plain period title.
     */
    public void showDepositTotals() {
        if (useChartMode) {
            // Sums the challenge's saved amounts through the DAO with the "cat" argument; the same
            // call supplies the dialog's remaining amount.
            int total = depositWeekDao.sumSavedAmount(databaseHelper.getWritableDatabase(), String.valueOf(savingId), "cat");

            savingList = savingDao.queryCyvoRix(String.valueOf(savingId), databaseHelper.getWritableDatabase());
            periodText.setText("Deposit: " + dateFormatter.getCurrencySymbol(this, currencyProvider.getCurrency()) + total + " of " + dateFormatter.getCurrencySymbol(this, currencyProvider.getCurrency()) + savingList.get(0).targetAmount);
            // Example: 150 saved of a 600 target gives 25.0, shown as "25%", with a ring value of
            // (int) 67.5 = 67. A full target gives 270. The cast truncates, so 99.9 shows as
            // "99%".
            double percentPaid = total * 1.0 / (savingList.get(0).targetAmount * 1.0) * 100;
            percentText.setText((int) percentPaid + "%");
            chartImage.setImageBitmap(chartRenderer.createProgressBitmap(this, 30, (int) (percentPaid * 2.7)));
        } else
            periodText.setText(savingName + " " + periodLabel + "s Deposits");
    }

    @Override
    public void showUpdateAmountDialog(int savingId, int weekId, int weekPosition) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // Inflated without a parent because the dialog owns the view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_update_flexible_amount, null);
        alertBuilder.setView(dialogView);
        ImageView closeIcon = dialogView.findViewById(R.id.img_closeDialog);
        TextView weekLabel = dialogView.findViewById(R.id.txt_depositWeek);
        TextView remainingLabel = dialogView.findViewById(R.id.txt_remainingAmount);
        EditText amountInput = dialogView.findViewById(R.id.edit_updateAmount);
        TextView saveButton = dialogView.findViewById(R.id.btn_updateAmount);
        TextView maxLabel = dialogView.findViewById(R.id.txt_maxAmount);

        // Row array layout: [1] is the period number shown in the label, [2] is the amount
        // prefilled in the input, and [3] is the saved status.
        String[] weekDetails = depositWeekDao.getDepositWeekById(String.valueOf(weekId), databaseHelper.getWritableDatabase());
        savingList = savingDao.queryCyvoRix(String.valueOf(savingId), databaseHelper.getWritableDatabase());
        int totalSaved = depositWeekDao.sumSavedAmount(databaseHelper.getWritableDatabase(), String.valueOf(savingId), "cat");
        int remainingAmount = (savingList.get(0).targetAmount - totalSaved);

        weekLabel.setText(periodLabel + " " + weekDetails[1]);
        amountInput.setText(weekDetails[2]);

        // Example: a target of 1000 with 700 saved leaves 300 remaining. If this period's 100 is
        // already saved, the cap rises to 400, because that amount can be replaced.
        int maxPossibleAmount = remainingAmount;
        if (weekDetails[3].equalsIgnoreCase("true")) {
            // If already saved, max is remaining + current amount
            maxPossibleAmount += Integer.parseInt(weekDetails[2]);
        }
        // Html.fromHtml renders the <b> tags, so the amount shows in bold.
        maxLabel.setText(Html.fromHtml("Maximum amount u can deposit: <b>" + dateFormatter.getCurrencySymbol(this, currencyProvider.getCurrency()) + maxPossibleAmount + "</b>"));

        remainingLabel.setText(Html.fromHtml("Remaining amount: <b>" + dateFormatter.getCurrencySymbol(this, currencyProvider.getCurrency()) + remainingAmount + "</b>"));

        // Listeners are attached after create, so both refer to the same dialog instance that show
        // displays.
        final AlertDialog alertDialog = alertBuilder.create();
        closeIcon.setOnClickListener(new DismissAlertListener(alertDialog));
        // The save listener receives the cap, the row id, the adapter position and the dialog
        // itself.
        saveButton.setOnClickListener(new DepositAmountSaveListener(this, amountInput, maxPossibleAmount, weekId, weekPosition, alertDialog));
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weekly_deposit);
        periodText = findViewById(R.id.period);
        chartImage = findViewById(R.id.img_savingChart);
        percentText = findViewById(R.id.percentText);
        weekGrid = findViewById(R.id.recycler_weeklyChallengeGrid);
        backButton = findViewById(R.id.img_back);
        percentageEndLayout =findViewById(R.id.relative_percentageEnd);
        activityContext = this;
        databaseHelper = new SavingDatabaseHelper(activityContext);
        savingDao = new CyvoRixDao();
        depositWeekDao = new DepositWeekDao();
        dateFormatter = new SavingUtils();

        depositWeeks = new ArrayList<>();
        currencyProvider = new AlarmPrefs(this);
        chartRenderer = new ProgressRingRenderer();

        // The launching intent must carry savingId, and a challenge row with that id must exist,
        // because get(0) is read without a check.
        Bundle bundle = getIntent().getExtras();
        savingId = bundle.getInt("savingId");
        savingList = savingDao.queryCyvoRix(String.valueOf(savingId), databaseHelper.getWritableDatabase());
        savingName = String.valueOf(savingList.get(0).duration);
         int dayInterval = 0;

        // 0-daily,1 weekly,2monthly
        if (savingList.get(0).periodType==0){
            periodLabel ="Day";
            dayInterval =1;
        }else if (savingList.get(0).periodType==1){
            periodLabel ="Week";
            dayInterval = 7;
        } else {
            periodLabel ="Month";
            dayInterval = 30;
        }
        // This is the same text showDepositTotals sets outside chart mode.
        periodText.setText(savingName + " " + periodLabel + "s Deposits");



        // Rows are generated only when the challenge has none, so later visits reuse the stored
        // rows and their saved status.
        if (depositWeekDao.countAllWeeks(databaseHelper.getWritableDatabase(), String.valueOf(savingId)) == 0) {
            if (String.valueOf(savingList.get(0).duration).isEmpty()) {

                Toast.makeText(this, "Not available", Toast.LENGTH_SHORT).show();
                // finish runs before MainActivity starts, and return skips the list setup because
                // there is nothing to show.
                finish();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return;
            } else {
                int endWeek = Integer.parseInt(String.valueOf(savingList.get(0).duration));
                // Start dates are stored as yyyy-MM-dd, but addDays and getFirstOfMonthOffset are
                // given the dd-MM-yyyy form.
                String formattedStartDate = dateFormatter.convertDateFormat(savingList.get(0).startDate, "yyyy-MM-dd", "dd-MM-yyyy");
                String weekDateLabel;

                if (savingList.get(0).savingMode == 0 || savingList.get(0).savingMode == 1) {
                    int weekIndex = 0;
                    while (weekIndex < endWeek) {
                        // Modes 0 and 1 split the target evenly with integer division. For
                        // example, 1000 over 52 periods gives 19 each, 988 in all, and the
                        // remainder is left out.
                        int weekAmount = savingList.get(0).targetAmount / endWeek;
                        weekDateLabel = dateFormatter.addDays(formattedStartDate, weekIndex * dayInterval);
                        if (savingList.get(0).periodType == 2)
                            weekDateLabel = dateFormatter.getFirstOfMonthOffset(weekIndex, formattedStartDate);
                        // Each row opens its own handle and closes it in finally. A failed insert
                        // is only logged, so the loop continues and that period gets no row.
                        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                        try {
                            ContentValues values = new ContentValues();
                            values.put("saving_id", savingId);
                            values.put("saving_week", weekIndex + 1);
                            values.put("wksaving_amount", weekAmount);
                            values.put("saving_status", "false");
                            values.put("week_date", weekDateLabel);
                            writableDatabase.insert("deposit_weeks", null, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            writableDatabase.close();
                        }
                        weekIndex += 1;
                    }
                } else if (savingList.get(0).savingMode == 2) {
                    int weekIndex = 0;
                    while (weekIndex < endWeek) {
                        // Type 2 grows linearly: period n saves firstWeekSaving times n, e.g. firstWeekSaving
                        // 5 gives 5, 10, 15 and so on.
                        int weekAmount = savingList.get(0).firstWeekSaving * (weekIndex + 1);
                        weekDateLabel = dateFormatter.addDays(formattedStartDate, weekIndex * dayInterval);
                        if (savingList.get(0).periodType == 2)
                            weekDateLabel = dateFormatter.getFirstOfMonthOffset(weekIndex, formattedStartDate);
                        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                        try {
                            ContentValues values = new ContentValues();
                            values.put("saving_id", savingId);
                            values.put("saving_week", weekIndex + 1);
                            values.put("wksaving_amount", weekAmount);
                            values.put("saving_status", "false");
                            values.put("week_date", weekDateLabel);
                            writableDatabase.insert("deposit_weeks", null, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            writableDatabase.close();
                        }
                        weekIndex += 1;
                    }
                } else if (savingList.get(0).savingMode == 3) {
                    int weekIndex = 0;
                    while (weekIndex < endWeek) {
                        // Mode 3 starts every period at zero, with dates built the same way as in
                        // the other modes.
                        int weekAmount = 0;
                        weekDateLabel = dateFormatter.addDays(formattedStartDate, weekIndex * dayInterval);
                        if (savingList.get(0).periodType == 2)
                            weekDateLabel = dateFormatter.getFirstOfMonthOffset(weekIndex, formattedStartDate);
                        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                        try {
                            ContentValues values = new ContentValues();
                            values.put("saving_id", savingId);
                            values.put("saving_week", weekIndex + 1);
                            values.put("wksaving_amount", weekAmount);
                            values.put("saving_status", "false");
                            values.put("week_date", weekDateLabel);
                            writableDatabase.insert("deposit_weeks", null, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            writableDatabase.close();
                        }
                        weekIndex += 1;
                    }
                }
            }
        }
        String savingIdStr = String.valueOf(savingId);

        // Leading null entry ahead of the deposit weeks
        depositWeeks.add(null);

        // Copied into its own list so the size check below counts only stored rows, not the
        // leading null.
        ArrayList<CyvoRix> weekList = new ArrayList<>(depositWeekDao.getDepositWeeks(databaseHelper.getWritableDatabase(), savingIdStr));

        depositWeeks.addAll(weekList);

        // A challenge without rows (no periods, or an unknown type) has nothing to show, so the
        // screen goes back home as above.
        if (weekList.size() == 0) {
            Toast.makeText(this, "Not available", Toast.LENGTH_SHORT).show();
            finish();
            startActivity(new Intent(this, MainActivity.class));
            return;
        }


        // Besides the list, the adapter receives the challenge id as text and the screen size from
        // SavingUtils.
        weekGrid.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        depositAdapter = new DepositAdapter(this, depositWeeks,
                savingIdStr, dateFormatter.getScreenSize(this));

        weekGrid.setAdapter(depositAdapter);
        weekGrid.addOnScrollListener(new DepositScrollListener(this));
        // These static references keep this activity reachable from DepositAdapter until onDestroy
        // clears them.
        DepositAdapter.sharedHelper = this;
        backButton.setOnClickListener(this);
        DepositAdapter.sharedStyler = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer screen may already hold the fields; only this one's own references are cleared.
        if (DepositAdapter.sharedHelper == this) DepositAdapter.sharedHelper = null;
        if (DepositAdapter.sharedStyler == this) DepositAdapter.sharedStyler = null;
    }

    @Override
    public void onBackPressed() {
        // Finishing and then starting MainActivity explicitly leads to MainActivity rather than to
        // whatever screen lies below in the task.
        finish();
        Intent intent = new Intent(activityContext, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener here, so any other id falls through with no
        // action.
        if (v.getId() == R.id.img_back) {
            finish();
            Intent intent = new Intent(activityContext, MainActivity.class);
            startActivity(intent);
        }

    }

}
