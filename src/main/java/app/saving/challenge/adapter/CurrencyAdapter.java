/*
 * Backs a list of currency choices built from the currency string-array resource, one CyvoRix per
 * entry with the raw text in currencyInfo. Rows at fixed positions appear as section headings, and
 * every other row appears as a radio button with a name and an abbreviation. The checked radio
 * follows selectedIndex, which CurrencySelectListener updates on click.
 */
package app.saving.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norrenia.weekly.money.saving.challenge.R;

import java.util.ArrayList;

import app.cyvorix.util.ChallengeDeleteListener;
import app.cyvorix.model.CyvoRix;

public class CurrencyAdapter extends BaseAdapter {

	/**
	 * Position of the checked currency; it starts as the id passed to the constructor.
	 */
	public int selectedIndex;
	/**
	 * Static and shared by every instance; CurrencySelectListener casts it to MainActivity, so it
	 * must be set before a radio is tapped.
	 */
	public static ChallengeDeleteListener activity;
	public Context context;
	public ArrayList<CyvoRix> currencies;

	public CurrencyAdapter(Context context, int currencyId) {
		this.context = context;
		currencies = new ArrayList<CyvoRix>();
		String[] currency = context.getResources().getStringArray(R.array.currency);
		selectedIndex = currencyId;
		for (int i = 0; i < currency.length; i++) {
			CyvoRix entryCurrency = new CyvoRix();
			entryCurrency.currencyInfo = currency[i];
			currencies.add(entryCurrency);
		}
	}

	@Override
	public int getCount() {
		return currencies.size();
	}

	@Override
	public Object getItem(int position) {
		return currencies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		LayoutInflater layoutInflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.data_adapter_currency, viewGroup, false);
		RadioButton radioButton = view.findViewById(R.id.currencyCountry);
		TextView abbrView = view.findViewById(R.id.CurrencyAbbr);
		TextView headingView = view.findViewById(R.id.heading);
		LinearLayout linearLayout = view.findViewById(R.id.ln_menu);
		// Positions 0, 11, 146 and 160 show a heading and hide the ln_menu layout; the title text
		// is chosen below.
		if (i == 0 || i == 11 || i == 146 || i == 160) {
			headingView.setVisibility(View.VISIBLE);
			linearLayout.setVisibility(View.GONE);
			if (i == 0) {
				headingView.setText("Common Currency");
			} else if (i == 11) {
				headingView.setText("Other Currency");
			} else if (i == 146) {
				headingView.setText("Crypto Currency");
			} else if (i == 160) {
				headingView.setText("Precious metals");
			}
		} else {
			headingView.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);

		}
		// Each entry needs a comma: the text before the first comma is the name and the next part
		// is the abbreviation.
		String[] currency = currencies.get(i).currencyInfo.split(",");
		radioButton.setText(currency[0]);
		abbrView.setText(currency[1]);
		radioButton.setChecked(i == selectedIndex ? true:false);
		// The tag carries the position so the shared listener type can tell which radio was
		// tapped.
		radioButton.setTag(i);
		radioButton.setOnClickListener(new CurrencySelectListener(this));
		return view;
	}
}
