/*
 * Click handler that shares the app, using the context of the CyvoRixAdapter it was built with.
 */
package app.saving.challenge.adapter;

import android.view.View;

import app.cyvorix.ShareAction;

public final class ContextActionListener implements View.OnClickListener {
	public final CyvoRixAdapter parent;

	public ContextActionListener(CyvoRixAdapter adapter) {
		parent = adapter;
	}

	@Override
	public void onClick(View view) {
		ShareAction.shareApp(parent.context);
	}
}
