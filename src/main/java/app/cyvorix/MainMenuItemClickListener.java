package app.cyvorix;

import android.view.MenuItem;
import android.widget.ListView;

import c.b.c.g;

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
            list.setAdapter(new CurrencyAdapter(a, a.currency));
            g.a builder = new g.a(a);
            builder.a.d = "Currency";
            builder.a.o = list;
            builder.a.k = true;
            builder.a.g = "OK";
            builder.a.h = (dialog, which) -> {
                a.prefs.preferences.edit().putInt("currency", a.currency).apply();
                a.currencyMenuItem.setTitle("Currency(" + a.helper.getCurrencyFormat(a, a.currency) + ")");
                a.adapter.notifyDataSetChanged();
                dialog.dismiss();
            };
            builder.a().show();
        } else if (item.getItemId() == R.id.menu_share) {
            d.b.b.b.a.y(a);
            a.drawerLayout.closeDrawers();
        }
        return true;
    }
}
