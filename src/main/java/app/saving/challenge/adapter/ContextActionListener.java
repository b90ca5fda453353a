package app.saving.challenge.adapter;

import android.view.View;

public final class ContextActionListener implements View.OnClickListener {
	public final CyvoRixAdapter parent;

	public ContextActionListener(CyvoRixAdapter adapter) {
		parent = adapter;
	}

	@Override
	public void onClick(View view) {
		// Same call as ShowActionListener.
		d.b.b.b.a.y(parent.context);
	}
}
