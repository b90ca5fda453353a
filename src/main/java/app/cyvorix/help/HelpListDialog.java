/*
 * Builds the help view entirely in code: a vertical LinearLayout, padded on every side, inside a
 * ScrollView. Items are added in list order. A non-null item becomes an icon-and-text row, and a
 * null item expands into one text line per heading.
 */
package app.cyvorix.help;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.cyvorix.model.Currency;

import java.util.ArrayList;

/**
 * Help dialog listing items (name = title, label = text, rank = icon). A null item is a header row
 * showing the headings in rows.
 */
public class HelpListDialog extends DialogFragment {
    public String[] rows;
    public ArrayList<Currency> items;

    public HelpListDialog(String[] rows, ArrayList<Currency> items) {
        this.rows = rows;
        this.items = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Context context = inflater.getContext();
        // Converts 12dp to pixels, for example 24 px at density 2.0. The same value pads the outer
        // edge, the gap below each row and the space between icon and text.
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (Currency item : items) {
            // A null item can sit anywhere in the list, and the headings appear at that point. Two
            // nulls would show the headings twice.
            if (item == null) {
                for (int i = 0; i < rows.length; i++) {
                    TextView heading = new TextView(context);
                    heading.setText(rows[i]);
                    heading.setTextSize(i == 0 ? 20 : 14);
                    heading.setTypeface(null, i == 0 ? Typeface.BOLD : Typeface.NORMAL);
                    heading.setPadding(0, 0, 0, pad);
                    list.addView(heading);
                }
                continue;
            }
            LinearLayout row = new LinearLayout(context);
            row.setPadding(0, 0, 0, pad);
            ImageView icon = new ImageView(context);
            // An icon of 0 means no icon. The view is still added but set to GONE, so the text
            // starts at the left edge with no gap.
            if (item.rank != 0) {
                icon.setImageResource(item.rank);
                icon.setPadding(0, 0, pad, 0);
            } else {
                icon.setVisibility(View.GONE);
            }
            row.addView(icon);
            TextView text = new TextView(context);
            // The title and its text share one TextView, split onto two lines.
            text.setText(item.name + "\n" + item.label);
            row.addView(text);
            list.addView(row);
        }
        // A ScrollView may hold only one child, so the whole LinearLayout is wrapped in it.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }
}
