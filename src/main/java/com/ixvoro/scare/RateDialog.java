/*
 * A themed dialog that inflates its layout in onCreate and routes both buttons' clicks to its own
 * onClick, so opening the market and closing share one handler.
 */
package com.ixvoro.scare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Asks the user to rate the app. Rate opens the app's market page and closes the prompt; Later only
 * closes it.
 */
public class RateDialog extends Dialog implements View.OnClickListener {

	public RateDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ratedialog);
		findViewById(R.id.rate).setOnClickListener(this);
		findViewById(R.id.later).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.rate) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.ixvoro.scare"));
			getContext().startActivity(intent);
		}
		// Runs for every click, so Later needs no branch of its own; after Rate, the prompt closes
		// once startActivity returns.
		dismiss();
	}
}
