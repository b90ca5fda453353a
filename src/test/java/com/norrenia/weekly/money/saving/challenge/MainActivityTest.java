/*
 * seed writes two challenges and fourteen deposit rows straight through the DAOs and SQLite. start
 * builds the activity with setup(), and row lays recyclerView out at a fixed size so any position
 * can be read. Dialogs, the popup menu, toasts and started intents are reached through Robolectric
 * shadows. NATIVE graphics mode draws real bitmaps, so the pixel colours of the progress bar and
 * the ring can be checked. holdFrames pauses the choreographer before each test.
 */
package com.norrenia.weekly.money.saving.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.cyvorix.help.HelpData;
import app.data.dao.CyvoRixDao;
import app.data.dao.DepositWeekDao;
import app.data.dao.SavingDatabaseHelper;
import app.saving.challenge.adapter.CurrencyAdapter;
import app.saving.challenge.adapter.CyvoRixAdapter;

/**
 * The home screen: list rows, delete, currency, share, rating, help, back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Shared by the DAO, preference and drawable helpers, so all of them use the application the
     * activity runs in.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // Frames must not advance the clock, or a red dot's endless blink keeps the looper busy
    // forever; idle() below advances it a little instead.
    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    // Two challenges give rows [card, ad, card, share] with texts, ring, bar, dot and bell.
    @Test
    public void homeListShowsChallengesAndFillerRows() {
        seed();
        MainActivity a = start();
        assertEquals(View.GONE, a.noGoalLayout.getVisibility());
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        // Two challenges give four items: an ad row at position 1 between the cards and a share
        // row at the end.
        assertEquals(4, a.adapter.getItemCount());
        View bike = row(a, 0), books = row(a, 2);
        assertTrue(a.recyclerView.findViewHolderForAdapterPosition(1) instanceof CyvoRixAdapter.AdViewHolder);
        assertEquals("Share this app", text(row(a, 3), R.id.txt_shareApp));
        assertEquals("4 Weeks Saving Challenge (Fixed Saving mode)", text(bike, R.id.txt_challengeTitle));
        assertEquals("Challenge: Bike", text(bike, R.id.goal));
        // Bike has weeks 1 and 2 of 25 paid: 50 of 100, 2 of 4 weeks, 50%.
        assertEquals("Deposit: $50.00 of $100.00", text(bike, R.id.txt_savingAmount));
        assertEquals("Saved Weeks: 2 of 4", text(bike, R.id.txt_savedWeeks));
        assertEquals("50%", text(bike, R.id.percentText));
        // Four weekly periods from today end 28 days later; this date pattern has no space after
        // the comma.
        assertEquals("Ends: " + day(28, "MMM dd,yyyy"), text(bike, R.id.txt_endDate));
        // Period type 0 gives a title in Days, and mode 1 shows as Target Saving.
        assertEquals("10 Days Saving Challenge (Target Saving mode)", text(books, R.id.txt_challengeTitle));
        assertEquals("Deposit: $5.00 of $50.00", text(books, R.id.txt_savingAmount));
        // Only day 1, worth 5, is paid: 5 of 50, 1 of 10 days, 10%.
        assertEquals("Saved Days: 1 of 10", text(books, R.id.txt_savedWeeks));
        assertEquals("10%", text(books, R.id.percentText));
        // Bike's row dated today is paid and Books' row dated today is not, and the dots differ to
        // match.
        assertTrue(shows(bike, R.id.img_savedStatus, R.drawable.ic_baseline_circle_green_24));
        assertTrue(shows(books, R.id.img_savedStatus, R.drawable.ic_baseline_circle_red_24));
        // The seed sets notification_status only on Bike.
        assertTrue(shows(bike, R.id.img_notification, R.drawable.ic_baseline_notifications_active_24));
        assertTrue(shows(books, R.id.img_notification, R.drawable.ic_baseline_notifications_off_24));
        int primary = app.getColor(R.color.colorPrimary);
        Bitmap bar = bitmap(bike, R.id.img_savingPercentage);
        // The bar has one equal segment per week. The middle of segment 2 (week 2, paid) is the
        // primary colour, and the middle of segment 3 (week 3, unpaid) is grey.
        int seg = bar.getWidth() / 4, y = bar.getHeight() / 2;
        assertEquals(primary, bar.getPixel(seg + seg / 2, y));
        assertEquals(Color.parseColor("#c0c0c0"), bar.getPixel(2 * seg + seg / 2, y));
        Bitmap ring50 = bitmap(bike, R.id.img_savingChart), ring10 = bitmap(books, R.id.img_savingChart);
        // This samples a point near the left edge at mid height: the 50% ring reaches it, and the
        // 10% ring does not.
        int x = ring50.getWidth() / 16, mid = ring50.getHeight() / 2;
        assertEquals(primary, ring50.getPixel(x, mid));
        assertNotEquals(primary, ring10.getPixel(x, mid));
    }

    // Without challenges the empty state shows and the list gets no filler rows.
    @Test
    public void homeWithoutChallengesShowsEmptyState() {
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.noGoalLayout.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        // With no challenges there are no ad or share rows either.
        assertEquals(0, a.adapter.getItemCount());
    }

    // Options > Delete > Cancel keeps it; Delete removes challenge, deposits and row; last one empties.
    @Test
    public void deleteRemovesChallengeDepositsAndRow() {
        seed();
        MainActivity a = start();
        // Asks to delete Bike, the card at position 0.
        AlertDialog d = askDelete(a, 0);
        assertEquals("Do you want to delete this Saving Challenge Record?.",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        click(d, AlertDialog.BUTTON_NEGATIVE);
        // Cancel keeps both challenges.
        assertEquals(2, new CyvoRixDao().count(db()));
        click(askDelete(a, 0), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, new CyvoRixDao().count(db()));
        // Deleting Bike also removes its four deposit rows and leaves Books' ten.
        assertEquals(0, new DepositWeekDao().countAllWeeks(db(), "1"));
        assertEquals(10, new DepositWeekDao().countAllWeeks(db(), "2"));
        // Books, the ad and the share row remain, and the list puts Books at position 1.
        assertEquals(3, a.adapter.getItemCount());
        assertEquals("Challenge: Books", text(row(a, 1), R.id.goal));
        click(askDelete(a, 1), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, new CyvoRixDao().count(db()));
        // Deleting the last challenge brings back the empty state.
        assertEquals(View.VISIBLE, a.noGoalLayout.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
    }

    // Drawer Currency > tick a row > OK stores it, retitles the item, redraws rows; headings not selectable.
    @Test
    public void currencyChoiceIsStoredAndShown() {
        seed();
        MainActivity a = start();
        // With no currency stored, the dollar is used.
        assertEquals("Currency($)", a.currencyMenuItem.getTitle().toString());
        // Runs the drawer item's action without opening the drawer.
        a.navigationView.getMenu().performIdentifierAction(R.id.menu_currency, 0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        CurrencyAdapter currencies = (CurrencyAdapter) list.getAdapter();
        // These adapter positions are section headings: the heading is shown and the selectable
        // part is hidden.
        for (int i : new int[]{0, 11, 146, 160}) {
            // getView is called directly, so rows are inflated even if the list has not laid them
            // out.
            View heading = currencies.getView(i, null, list);
            assertEquals(View.VISIBLE, heading.findViewById(R.id.heading).getVisibility());
            assertEquals(View.GONE, heading.findViewById(R.id.ln_menu).getVisibility());
        }
        assertEquals("Crypto Currency", text(currencies.getView(146, null, list), R.id.heading));
        RadioButton dollar = currencies.getView(1, null, list).findViewById(R.id.currencyCountry);
        assertTrue(dollar.isChecked());
        View euro = currencies.getView(2, null, list);
        assertEquals(View.VISIBLE, euro.findViewById(R.id.ln_menu).getVisibility());
        assertEquals("€", text(euro, R.id.CurrencyAbbr));
        euro.findViewById(R.id.currencyCountry).performClick();
        // Ticking alone stores nothing; only OK writes the choice.
        assertFalse(prefs().contains("currency"));
        click(d, AlertDialog.BUTTON_POSITIVE);
        // The stored value equals the position of the ticked euro row.
        assertEquals(2, prefs().getInt("currency", 0));
        assertEquals("Currency(€)", a.currencyMenuItem.getTitle().toString());
        // The rows are redrawn with the new symbol.
        assertEquals("Deposit: €50.00 of €100.00", text(row(a, 0), R.id.txt_savingAmount));
    }

    // Both texts of the share row and drawer Share start an ACTION_SEND chooser with the store link.
    @Test
    public void shareRowAndDrawerShareTheStoreLink() {
        seed();
        MainActivity a = start();
        View share = row(a, 3);
        // Each click must start its own chooser. Reading the next started activity consumes it, so
        // each check sees a fresh one.
        share.findViewById(R.id.txt_shareApp).performClick();
        assertShared(a, shadowOf(a).getNextStartedActivity());
        share.findViewById(R.id.txt_helpFriend).performClick();
        assertShared(a, shadowOf(a).getNextStartedActivity());
        a.navigationView.getMenu().performIdentifierAction(R.id.menu_share, 0);
        assertShared(a, shadowOf(a).getNextStartedActivity());
    }

    // Rating 1 shows the dialog on start; "not now" only dismisses, so it shows again.
    @Test
    public void ratingLaterShowsDialogAgain() {
        // Rating 1 is the value a first save leaves.
        prefs().edit().putInt("rating", 1).commit();
        start();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.notNow).performClick();
        assertFalse(d.isShowing());
        // Not now leaves rating at 1, so a second start shows the dialog again.
        assertEquals(1, prefs().getInt("rating", 0));
        start();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // Bad, best and share each set rating 2 so no dialog follows; best opens the store page.
    @Test
    public void ratingAnswersStopTheDialog() {
        for (int button : new int[]{R.id.bad, R.id.best, R.id.shareWithFriends}) {
            // Reset before each answer so every pass starts with the dialog showing.
            prefs().edit().putInt("rating", 1).commit();
            MainActivity a = start();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(button).performClick();
            assertFalse(d.isShowing());
            // Each answer moves rating to 2.
            assertEquals(2, prefs().getInt("rating", 0));
            Intent next = shadowOf(a).getNextStartedActivity();
            if (button == R.id.bad) {
                assertNull(next);
                assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
            } else if (button == R.id.best) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals("market://details?id=" + a.getPackageName(), next.getDataString());
            } else {
                assertShared(a, next);
            }
        }
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        // With rating 2, the next start shows no new dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    // The help icon opens HelpListDialog showing the headings and every entry's title.
    @Test
    public void helpListsHeadingsAndEntries() {
        MainActivity a = start();
        a.helpButton.performClick();
        idle();
        // HelpListDialog is a DialogFragment added under the tag "saving"; the idle above commits
        // it.
        Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("saving")).getDialog();
        assertTrue(d.isShowing());
        StringBuilder all = new StringBuilder();
        texts(d.getWindow().getDecorView(), all);
        // The string is the failure message and names the text that was not found.
        for (String s : HelpData.HEADINGS) assertTrue(s, all.toString().contains(s));
        for (String s : HelpData.TITLES) assertTrue(s, all.toString().contains(s));
    }

    // The first back only shows the toast; the second finishes the task.
    @Test
    public void backTwiceExits() {
        MainActivity a = start();
        a.onBackPressed();
        assertEquals("Press back key again to exit app", ShadowToast.getTextOfLatestToast());
        // The first back only warns, and the activity stays.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Bike: 4 weeks of 25, weeks 1-2 paid (today's too), bell on. Books: 10 days of 5 from yesterday, only yesterday paid. */
    private void seed() {
        CyvoRixDao dao = new CyvoRixDao();
        // Arguments as used here: period count, goal, total, start date, saving mode, first-week
        // saving, then 1, reminder time and period type. Bike gets id 1 and Books id 2 on the
        // fresh database.
        assertTrue(dao.insert(4, "Bike", 100, day(0, "yyyy-MM-dd"), 0, 25, 1, "08:00", 1, db()));
        assertTrue(dao.insert(10, "Books", 50, day(0, "yyyy-MM-dd"), 1, 5, 1, "08:00", 0, db()));
        SQLiteDatabase db = db();
        // Fourteen rows. Values of i from 0 to 3 are Bike's weeks 1-4, dated today and then every
        // 7 days. Values from 4 to 13 are Books' days 1-10, dated from yesterday. Inserted in
        // order, they get deposit ids 1-4 for Bike and 5-14 for Books.
        for (int i = 0; i < 14; i++) {
            boolean bike = i < 4;
            ContentValues v = new ContentValues();
            v.put("saving_id", bike ? 1 : 2);
            v.put("saving_week", bike ? i + 1 : i - 3);
            v.put("wksaving_amount", bike ? 25 : 5);
            v.put("saving_status", "false");
            v.put("week_date", day(bike ? 7 * i : i - 5, "dd-MM-yyyy"));
            db.insert("deposit_weeks", null, v);
        }
        ContentValues on = new ContentValues();
        on.put("notification_status", 1);
        // Only Bike gets the bell on.
        db.update("saving_challenge", on, "saving_id = ?", new String[]{"1"});
        // Closed before the helper calls below, each of which opens the database anew.
        db.close();
        for (int id : new int[]{1, 2, 5}) {
            // Marks deposit ids 1 and 2 (Bike weeks 1-2) and 5 (Books day 1, yesterday) as paid.
            new DepositWeekDao().updateDepositWeek("saving_status", "true", id, db());
        }
    }

    private SQLiteDatabase db() {
        // A new helper per call, for the same database file.
        return new SavingDatabaseHelper(app).getWritableDatabase();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Today plus offset days, with English month names whatever the default locale.
     */
    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(c.getTime());
    }

    private static MainActivity start() {
        // setup() takes the activity to resumed and visible; no intent is passed.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View row(MainActivity a, int i) {
        RecyclerView rv = a.recyclerView;
        // 480 wide and 4000 tall lets every seeded row bind so it can be read.
        rv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static AlertDialog askDelete(MainActivity a, int i) {
        row(a, i).findViewById(R.id.img_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the delete item instead of clicking through a shown
        // menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.item_deleteCyvoRix));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Lets the dialog's click handling and any posted work run.
        idle();
    }

    private static void idle() {
        // Runs the tasks due within the next 100 ms of the paused clock.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void assertShared(Activity a, Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain the store page address built from this package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + a.getPackageName()));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Bitmap bitmap(View v, int id) {
        return ((BitmapDrawable) ((ImageView) v.findViewById(id)).getDrawable()).getBitmap();
    }

    private boolean shows(View v, int id, int drawable) {
        // Drawables from the same resource share a constant state, so this tells which resource
        // the ImageView shows.
        return ((ImageView) v.findViewById(id)).getDrawable().getConstantState()
                == app.getDrawable(drawable).getConstantState();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that returns the first view of the given type, or null.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View v, StringBuilder out) {
        // Skips hidden subtrees so only the texts on screen are collected.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
