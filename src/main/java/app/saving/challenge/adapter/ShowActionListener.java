package app.saving.challenge.adapter;

import android.view.View;

public final class ShowActionListener implements View.OnClickListener {
	public final CyvoRixAdapter parent;

	public ShowActionListener(CyvoRixAdapter adapter) {
		parent = adapter;
	}

	@Override
	public void onClick(View view) {
		// Delegates to d.b.b.b.a.y with the adapter's context.
		d.b.b.b.a.y(parent.context);
	}
}
