/*
 * Shows the saving challenges stored in the SQLite database and routes the user onward from that
 * list. onCreate finds the views, checks the row count to choose between an empty state with a
 * banner ad and the RecyclerView list, and may show a rating dialog. It then calls removeAlarms
 * for every saving id kept in AlarmPrefs and starts loading an interstitial ad. The adapter
 * reports row actions through onItemAction, which opens WeeklyDepositActivity for the chosen id,
 * shows the interstitial instead when one is loaded, or asks before deleting. The add, menu and
 * help icons all go through onClick.
 */
package com.norrenia.weekly.money.saving.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import app.alarm.schedule.AlarmScheduler;
import app.data.dao.DepositWeekDao;
import app.data.dao.CyvoRixDao;
import app.data.dao.SavingDatabaseHelper;
import app.cyvorix.prefs.AlarmPrefs;
import app.cyvorix.CancelDialogListener;
import app.cyvorix.DeleteSavingListener;
import app.cyvorix.FeedbackThanksListener;
import app.cyvorix.LaterDialogListener;
import app.cyvorix.MainMenuItemClickListener;
import app.cyvorix.RateAppListener;
import app.cyvorix.SavingUtils;
import app.cyvorix.ShareDialogListener;
import app.cyvorix.AdLoadListener;
import app.cyvorix.dialog.SavingModeDialog;
import app.cyvorix.help.HelpData;
import app.cyvorix.help.HelpListDialog;
import app.cyvorix.model.Currency;
import app.cyvorix.model.CyvoRix;
import app.saving.challenge.adapter.CurrencyAdapter;
import app.saving.challenge.adapter.CyvoRixAdapter;
import app.cyvorix.util.ChallengeDeleteListener;
import app.cyvorix.util.ChallengeSelectListener;
import app.cyvorix.util.MainActivityHandle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen listing the saved challenges. It is also the static select/delete listener for
 * CyvoRixAdapter and the static activity for CurrencyAdapter, so each new instance takes
 * over those callbacks from the previous one.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ChallengeSelectListener ,ChallengeDeleteListener, MainActivityHandle {
    public FloatingActionButton addButton;
    public ImageView helpButton;
    public RecyclerView recyclerView;
    public CyvoRixDao dao;
    public DepositWeekDao repository;
    public SavingDatabaseHelper dbHelper;
    public SavingUtils helper;
    public Activity activity;
    public TextView getStartedText;
    public LinearLayout noGoalLayout;
    public ImageView menuButton;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public CyvoRixAdapter adapter;
    public ArrayList<CyvoRix> savingChallenges;
    public Menu menu;
    public MenuItem currencyMenuItem,shareMenuItem;
    public int currency;
    public AlarmPrefs prefs;
    public static final int ZERO = 0;
    public AlarmScheduler reminderScheduler;
    /**
     * Checked for null in onItemAction; while it is null, a tap on a row opens the deposit screen
     * directly.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Counts back presses for the exit prompt and is never reset, so two presses at any time apart
     * close the app.
     */
    public int backPressCount = ZERO;
    /**
     * Holds the id of the last row acted on, because when the interstitial is shown this class
     * starts no activity itself.
     */
    public String selectedSavingId;
    /**
     * An action equal to "intent", ignoring case and surrounding spaces, opens the challenge; any
     * other action asks to delete it. goalId must parse as an int, or Integer.parseInt throws
     * NumberFormatException.
     */
    public void onItemAction(String goalId,String action,int index){
        selectedSavingId=goalId;
        if(action.trim().equalsIgnoreCase("intent")){
            // When an ad is loaded, only the ad is shown here and no Intent is started in this
            // branch.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }else{
                Intent summaryIntent=new Intent(this.activity,WeeklyDepositActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("savingId",Integer.parseInt(goalId));
                summaryIntent.putExtras(bundle);
                startActivity(summaryIntent);
            }
        }else{
            // The id is parsed before the dialog is built, so a non-numeric id fails before
            // anything is shown.
            int id=Integer.parseInt(goalId);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete Saving Challenge");
            builder.setMessage("Do you want to delete this Saving Challenge Record?.");
            builder.setCancelable(true);
            // The listener receives both the database id and the adapter position, so it can
            // delete the record and the matching list row.
            builder.setPositiveButton("Delete", new DeleteSavingListener(this,id,index));
            builder.setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
    @Override
    public void onClick(View view) {
        // The add case ends with break and the other cases with return; both leave the method with
        // nothing more to do.
        switch (view.getId()){
            case R.id.add:
                SavingModeDialog savingModeDialog=new SavingModeDialog();
                savingModeDialog.show(getSupportFragmentManager(),"saving mode");
                break;
            case R.id.img_menu:
                drawerLayout.openDrawer(Gravity.START, true);
                return;
            case R.id.txt_saving_help:
                // Only the first two headings are used, although HelpData.HEADINGS may hold more.
                String[] headings = new String[]{HelpData.HEADINGS[ZERO], HelpData.HEADINGS[1]};
                int[] helpIconIds = HelpData.ICONS;
                String[][] columns = new String[][]{HelpData.TITLES,HelpData.TEXTS};
                ArrayList<Currency>helpItems=new ArrayList<>();
                // HelpData.TITLES, TEXTS and ICONS are read at the same index, so TEXTS and ICONS
                // must be at least as long as TITLES, or this throws ArrayIndexOutOfBoundsException.
                for(int i=0;i<columns[ZERO].length;i++){
                    // Currency objects are reused as help rows: name holds the title, label the
                    // text and rank the icon resource id.
                    Currency currency = new Currency();
                    currency.name = columns[ZERO][i];
                    currency.label = columns[1][i];
                    currency.rank = helpIconIds[i];
                    // A null is placed before the first item, so three titles give [null, t0, t1,
                    // t2] and the dialog gets one more entry than there are titles.
                    if(i==ZERO)helpItems.add(null);
                    helpItems.add(currency);
                }
                HelpListDialog helpDialog=new HelpListDialog(headings,helpItems);
                helpDialog.show(getSupportFragmentManager(), "saving");
                return;
            default:return;
        }
    }
    /**
     * Runs the whole screen setup in order: views, data helpers, currency label, empty or list
     * state, rating dialog, adapter, listeners, static registrations, alarm removal, then
     * interstitial loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addButton = findViewById(R.id.add);
        getStartedText = findViewById(R.id.txt_getStarted);
        recyclerView = findViewById(R.id.recycler_cyvoRix);
        noGoalLayout = findViewById(R.id.noGoal);
        helpButton=findViewById(R.id.txt_saving_help);
        menuButton=findViewById(R.id.img_menu);
        this.drawerLayout = findViewById(R.id.drawerLayout);
        navigationView=findViewById(R.id.navigation_view);
        activity=this;
        this.dbHelper = new SavingDatabaseHelper(activity);
        this.dao = new CyvoRixDao();
        this.repository = new DepositWeekDao();
        this.helper = new SavingUtils();
        this.savingChallenges = new ArrayList<>();
        this.prefs = new AlarmPrefs(activity);
        menu = navigationView.getMenu();
        currencyMenuItem = menu.findItem(R.id.menu_currency);
        shareMenuItem = menu.findItem(R.id.menu_share);
        // The drawer item shows the saved currency, e.g. "Currency($)" when getCurrencySymbol
        // returns "$".
        currency=prefs.getCurrency();
        currencyMenuItem.setTitle("Currency("+helper.getCurrencySymbol(activity,currency)+")");
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // A count of zero shows the empty-state layout and hides the list; only in this case is
        // the banner AdView looked up and loaded, so adView stays null when challenges exist.
        if(dao.count(database)==0){
            noGoalLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            getStartedText.setVisibility(View.VISIBLE);
            this.adView=findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }else{
            noGoalLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // A rating flag of 1 is set by SummarySavingActivity after the first successful save, so
        // this dialog appears on each launch while the flag stays at 1.
        if(prefs.preferences.getInt("rating",ZERO)==1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.dialog_rating, null);
            builder.setView(view);
            ImageView notnow = view.findViewById(R.id.notNow);
            Button bad = view.findViewById(R.id.bad);
            Button best = view.findViewById(R.id.best);
            Button shareWithFriends = view.findViewById(R.id.shareWithFriends);
            AlertDialog dialog = builder.create();
            // The window background is made transparent so only the inflated dialog_rating layout
            // is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            shareWithFriends.setOnClickListener(new ShareDialogListener(this,dialog));
            notnow.setOnClickListener(new LaterDialogListener(this,dialog));
            bad.setOnClickListener(new FeedbackThanksListener(this,dialog));
            best.setOnClickListener(new RateAppListener(this,dialog));
            dialog.show();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The rows are copied into a new list so the null markers added below do not change the
        // list returned by the DAO.
        ArrayList<CyvoRix> challengeList=dao.readAll(dbHelper.getWritableDatabase());
        savingChallenges= new ArrayList<>(challengeList);
        // With rows present, null markers go in at position 1 and at the end: [A, B, C] becomes
        // [A, null, B, C, null]. For a single row [A] this gives [A, null, null]. An empty list
        // stays empty, so the adapter must accept null entries.
        if(savingChallenges.size()>ZERO) {
            savingChallenges.add(1, null);
            savingChallenges.add(null);
        }
        adapter = new CyvoRixAdapter(this, savingChallenges,helper.getScreenSize(activity));
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        CyvoRixAdapter.dbStore=this;
        CurrencyAdapter.activity=this;
        currencyMenuItem.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
        shareMenuItem.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
        CyvoRixAdapter.challengeStore = this;
        // Any exception from alarm handling is caught and printed, so a bad stored value cannot
        // stop onCreate from finishing.
        try {
            scheduleReminders(activity);
        }catch(Exception exception){exception.printStackTrace();}
        // The ad unit id comes from a string resource, and AdLoadListener receives this activity
        // so it can handle the load result.
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(activity, getString(R.string.interstitialHome), request, new AdLoadListener(this));
    }
    /**
     * Despite its name, this only removes alarms: for each entry in the stored JSON list it builds
     * an AlarmScheduler for that id and calls removeAlarms.
     */
    public final void scheduleReminders(Context context){
        String json=prefs.getRequestCodeList();
        if(json==null) return;
        try {
            JSONArray array = new JSONArray(json);
            // A null or empty stored list means there are no alarms to remove.
            if (array.length() == 0) return;
            JSONObject jsonObject;
            for (int i = ZERO; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);
                // Each entry must have an integer "savingId". A bad entry throws JSONException,
                // which is caught below and also skips all later entries. For
                // [{"savingId":3},{"savingId":7}], removeAlarms(3) runs, then removeAlarms(7).
                int goal_id = jsonObject.getInt("savingId");
                reminderScheduler = new AlarmScheduler(context,String.valueOf(goal_id));
                reminderScheduler.removeAlarms(goal_id);
            }
        }catch (JSONException exception){exception.printStackTrace();}
    }
    /**
     * The first press only shows a toast. The second calls finishAffinity, which finishes this
     * activity and the activities below it in the task that share its affinity.
     */
    @Override
    public void onBackPressed(){
        if (++backPressCount < 2) {
            Toast.makeText(this.activity, "Press back key again to exit app", Toast.LENGTH_LONG).show();
        }else{
            this.finishAffinity();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.toolbar_menu_saving,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

        }
        return super.onOptionsItemSelected(item);
    }
}
