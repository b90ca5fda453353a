/*
 * Click handler bound to a CyvoRixAdapter that hands the adapter's context to
 * ShareAction.shareApp.
 */
package app.saving.challenge.adapter;

import android.view.View;

import app.cyvorix.ShareAction;

public final class ShowActionListener implements View.OnClickListener {
	public final CyvoRixAdapter parent;

	public ShowActionListener(CyvoRixAdapter adapter) {
		parent = adapter;
	}

	@Override
	public void onClick(View view) {
		// Shares the app with the adapter's context.
		ShareAction.shareApp(parent.context);
	}
}
