/*
 * Closes the challenge-creation flow by reading the values the earlier steps saved in AlarmPrefs
 * and showing them as a summary. The summary gives mode, frequency, goal, duration, start and
 * computed end date, and total amount. The user picks a reminder day from a spinner and a time.
 * Save inserts one row through CyvoRixDao, marks the rating prompt as due and returns to
 * MainActivity. onCreate registers this activity as TimePickerFragment.summaryHost so the picker
 * opened from the time label can report to it.
 */
package com.norrenia.weekly.money.saving.challenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.cyvorix.prefs.AlarmPrefs;
import app.data.dao.CyvoRixDao;
import app.data.dao.SavingDatabaseHelper;
import app.cyvorix.SavingUtils;
import app.cyvorix.dialog.TimePickerFragment;
import app.cyvorix.util.NavigationListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SummarySavingActivity extends AppCompatActivity implements View.OnClickListener, NavigationListener {
    public CyvoRixDao dao;
    public Activity activity;
    public SavingDatabaseHelper dbHelper;
    public TextView savingFrequencyText,goalText,periodText,startDateText,endDateText,amountText,summaryText,challengeModeText,timeOfDayText,reminderLabel;
    public AlarmPrefs prefs;
    public SavingUtils helper;
    public Button saveButton;
    public ImageView backButton;
    public Spinner dayOfWeekSpinner;
    /**
     * Starts as the current time in 24-hour "HH:mm" form, e.g. "14:05". Save stores whatever value
     * it holds at that moment.
     */
    public String selectedTimeOfDay;
    /**
     * The activity finishes whenever it stops, so after Save opens MainActivity, or the user
     * leaves the app, it is not kept on the back stack.
     */
    @Override
    public void onStop(){
        super.onStop();
        finish();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Save:
                // The spinner position is stored as the reminder day. It is an index into
                // R.array.daysOfWeek for weekly plans, 0 to 29 for monthly plans (day 1 to day
                // 30), and the hidden spinner's position for daily plans. The start date is
                // converted from "MMM dd, yyyy" to "yyyy-MM-dd" before storing, and a non-numeric
                // saving period makes parseInt throw.
                boolean row = this.dao.insert(Integer.parseInt(prefs.getSavingPeriod()), prefs.preferences.getString("savingGoal", (String) null), prefs.preferences.getInt("savingTotal", 0), helper.convertDateFormat(prefs.getStartDate(), "MMM dd, yyyy", "yyyy-MM-dd"), prefs.getSavingMode(), prefs.preferences.getInt("savingWeekAmount", 0), dayOfWeekSpinner.getSelectedItemPosition(), selectedTimeOfDay, prefs.getSavingFrequency(), this.dbHelper.getWritableDatabase());
                if (row) {
                    // The flag moves only from 0 to 1, which makes MainActivity show the rating
                    // dialog. Any other value is left alone.
                    if(prefs.preferences.getInt("rating",0)==0) {
                        prefs.setRating(1);
                    }
                    Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                }
                // MainActivity is opened whether or not the insert succeeded; only the toast
                // depends on the result.
                Intent summaryIntent=new Intent(activity,MainActivity.class);
                startActivity(summaryIntent);
            break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_timeOfDay:
                TimePickerFragment timePickerFragment=new TimePickerFragment();
                timePickerFragment.show(getSupportFragmentManager(), "time picker");
                break;
                default:return;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_saving);
        this.savingFrequencyText = findViewById(R.id.savingFrequency);
        this.goalText = findViewById(R.id.goal);
        this.periodText = findViewById(R.id.period);
        this.startDateText = findViewById(R.id.startDate);
        this.endDateText = findViewById(R.id.endDate);
        this.amountText = findViewById(R.id.amount);
        this.saveButton = findViewById(R.id.Save);
        this.summaryText = findViewById(R.id.txt_saving_summary);
        this.backButton = findViewById(R.id.img_back);
        this.challengeModeText = findViewById(R.id.txt_challengeMode);
        this.dayOfWeekSpinner = findViewById(R.id.spinner_dayOfWeek);
        this.timeOfDayText = findViewById(R.id.txt_timeOfDay);
        this.reminderLabel=findViewById(R.id.txt_notificationReminderLabel);
        this.activity = this;
        this.dbHelper = new SavingDatabaseHelper(activity);
        this.dao = new CyvoRixDao();
        this.helper = new SavingUtils();
        this.prefs = new AlarmPrefs(this);
        // Modes 1, 2 and 3 map to Target, Progressive and Flexible; any other value, including 0,
        // shows Fixed.
        int savingmode = prefs.getSavingMode();
        String savingModeStr = "";
        switch (savingmode) {
            case 1:
                savingModeStr="Target";
                break;
            case 2:
                savingModeStr="Progressive";
                break;
            case 3:
                savingModeStr="Flexible";
                break;
            default:
                savingModeStr="Fixed";
                break;
        }
        String maturity="",period="";
        String endDate = "";
        // Frequency 0 is daily: the end date is start plus period days, and the day spinner is
        // hidden.
        if(prefs.getSavingFrequency()==0) {
            endDate = helper.addDays(helper.convertDateFormat(prefs.getStartDate(), "MMM dd, yyyy", "dd-MM-yyyy"), Integer.parseInt(prefs.getSavingPeriod()));
            reminderLabel.setText("You will be reminded of deposits every day ...");
            this.dayOfWeekSpinner.setVisibility(View.GONE);
            period="Day";maturity="Daily";
        }
        else if(prefs.getSavingFrequency()==1) {
            // Frequency 1 is weekly: the period is multiplied by 7, so a 4-week plan adds 28 days.
            endDate = helper.addDays(helper.convertDateFormat(prefs.getStartDate(), "MMM dd, yyyy", "dd-MM-yyyy"), Integer.parseInt(prefs.getSavingPeriod())*7);
            String[] daysOfWeek = getResources().getStringArray(R.array.daysOfWeek);
            ArrayAdapter<String> dayOfWeekAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, daysOfWeek);
            this.dayOfWeekSpinner.setAdapter(dayOfWeekAdapter);
            int index=0;
            try{
                for (int i = 0; i < daysOfWeek.length; i++) {
                    String d=daysOfWeek[i];
                    // weekday name of the start date
                    String day;
                    // The start date is parsed again on every pass and gives the same weekday name
                    // each time. The spinner is set to the entry containing that name, and if
                    // several entries contain it, the last one wins.
                    SimpleDateFormat startFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                    try {
                        Date date = startFormat.parse(prefs.getStartDate());
                        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                        day = date != null ? dayFormat.format(date) : null;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        day = null;
                    }
                    // If parsing failed, day is null, and contains(null) throws
                    // NullPointerException. The outer catch handles it, leaving index at its value
                    // so far, 0 if no earlier match.
                    if(d.contains(day)) index=i;
                }
            }catch(Exception ex){ex.printStackTrace();}
            dayOfWeekSpinner.setSelection(index);
            period="Week";maturity="Weekly";
        }
        else {
            // Any other frequency is treated as monthly, using 30 days per month rather than
            // calendar months: a 3-month plan adds 90 days.
            endDate = helper.addDays(helper.convertDateFormat(prefs.getStartDate(), "MMM dd, yyyy", "dd-MM-yyyy"), Integer.parseInt(prefs.getSavingPeriod())*30);
            reminderLabel.setText("You will be reminded of deposits every month ...");
            String[] days=new String[30];
            for (int i = 0; i < 30; i++) {
                days[i]="day "+(i+1);
            }
            ArrayAdapter<String> dayOfMonthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, days);
            this.dayOfWeekSpinner.setAdapter(dayOfMonthAdapter);
            dayOfWeekSpinner.setSelection(0);
            period="Month";maturity="Monthly";
        }
        // A period of "12" with weekly frequency reads "12 Weeks Saving Challenge".
        summaryText.setText(prefs.getSavingPeriod()+" "+period+"s"+" Saving Challenge");
        this.challengeModeText.setText("Challenge Mode: "+savingModeStr);
        this.savingFrequencyText.setText(Html.fromHtml("Saving Frequency: "+"<b>"+maturity+"</b>"));
        this.goalText.setText(Html.fromHtml("Your saving goal: "+"<b><u>" + this.prefs.preferences.getString("savingGoal", (String) null) + "</u></b>"));
        this.periodText.setText(Html.fromHtml("Challenge duration: "+"<b>" + prefs.getSavingPeriod() + " "+period + "s</b>"));
        this.startDateText.setText(Html.fromHtml("Challenge starting date: "+"<b>" + this.prefs.getStartDate() + "</b>"));
        // The end date is built in "dd-MM-yyyy" and converted back to the start date's "MMM dd,
        // yyyy" display form.
        this.endDateText.setText(Html.fromHtml("Challenge ending date: "+"<b>" + helper.convertDateFormat(endDate, "dd-MM-yyyy", "MMM dd, yyyy") + "</b>"));
        // The total is read as an int, formatted as a string through formatByCurrency, and shown
        // after the saved currency's symbol.
        this.amountText.setText(helper.getCurrencySymbol(activity,this.prefs.getCurrency()) + " " + helper.formatByCurrency(activity,String.valueOf(this.prefs.preferences.getInt("savingTotal", 0))));
        Date d=Calendar.getInstance().getTime();
        System.out.println("Current time => " + d);
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat day1 = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String[] daysofweek=new String[]{day1.format(d),df.format(d)};
        selectedTimeOfDay=daysofweek[1];
        this.timeOfDayText.setText(selectedTimeOfDay);
        this.saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        timeOfDayText.setOnClickListener(this);
        // The picker is given this activity through a static field, so the most recently created
        // summary screen is the one it reports to.
        TimePickerFragment.summaryHost=this;
    }
}
