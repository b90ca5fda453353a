/*
 * Handles drawer menu clicks on MainActivity. The currency item opens a list dialog over a
 * CurrencyAdapter. On OK, it saves a.currency to preferences, shows that currency's symbol in the
 * menu title and redraws the challenge list. The share item hands off to ShareAction and closes
 * the drawer.
 */
package app.cyvorix;

import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.norrenia.weekly.money.saving.challenge.MainActivity;
import com.norrenia.weekly.money.saving.challenge.R;

import app.saving.challenge.adapter.CurrencyAdapter;

/**
 * Drawer menu: menu_currency picks the currency from a list dialog, menu_share shares the app.
 */
public final class MainMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainMenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MainActivity a = activity;
        if (item.getItemId() == R.id.menu_currency) {
            // CurrencySelectListener keeps the ticked row in a.currency; OK makes it the setting.
            ListView list = new ListView(a);
            // The adapter starts from the current a.currency, so the saved choice is the one shown
            // when the dialog opens.
            list.setAdapter(new CurrencyAdapter(a, a.currency));
            AlertDialog.Builder builder = new AlertDialog.Builder(a);
            builder.setTitle("Currency");
            builder.setView(list);
            builder.setCancelable(true);
            builder.setPositiveButton("OK", (dialog, which) -> {
                // Nothing is written until OK is pressed, so cancelling the dialog leaves the
                // stored preference as it was.
                a.prefs.preferences.edit().putInt("currency", a.currency).apply();
                a.currencyMenuItem.setTitle("Currency(" + a.helper.getCurrencySymbol(a, a.currency) + ")");
                a.adapter.notifyDataSetChanged();
                dialog.dismiss();
            });
            builder.create().show();
        } else if (item.getItemId() == R.id.menu_share) {
            ShareAction.shareApp(a);
            a.drawerLayout.closeDrawers();
        }
        // Returns true for every item, even one matching neither id, so the click always counts as
        // handled.
        return true;
    }
}
