/*
 * Opens the store details page for the package named in the "AdvPackage" extra when a network is
 * connected; otherwise it shows a dialog offering cancel, Wi-Fi settings or retry. Retry starts a
 * fresh instance of this activity with the same extra, which checks the network again in onCreate.
 * Cancel, retry and any other dismissal of the dialog all finish the activity.
 */
package net.mivira.android.homeadv;

import net.mivira.android.fishing.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

public class CheckInternetActivity extends Activity implements View.OnClickListener, DialogInterface.OnDismissListener {
	/**
	 * The launching intent is kept so that onClick can pass its AdvPackage extra to the retry
	 * instance.
	 */
	private Intent intent;
	/**
	 * The dialog is set only on the offline path, which is the only path where onClick can be
	 * reached.
	 */
	private Dialog dialog;
	private boolean isNetworkAvailable() {
		final ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = conman.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network.
		if (activeNetwork == null)
			return false;
		return activeNetwork.isConnected();
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		switch(id) {
		case R.id.download_button:
			// This local intent hides the field; this.intent below is still the launching intent
			// that supplies the extra.
			final Intent intent = new Intent(this, CheckInternetActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("AdvPackage", this.intent.getStringExtra("AdvPackage"));
			this.startActivity(intent);
			dialog.dismiss();
			this.finish();
			break;
		case R.id.cancel_btn:
			this.dialog.dismiss();
			this.finish();
			break;
		case R.id.wifi_setings_btn:
			// The Wi-Fi button neither dismisses nor finishes, so the dialog is still there when
			// the user returns from settings and can press retry.
			this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_inetnet_activity_layout);
		intent = getIntent();
		if(isNetworkAvailable()) {
			try {
				// The market URI needs an app that handles it; if none does, startActivity throws
				// ActivityNotFoundException and the http page is opened instead.
				this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getStringExtra("AdvPackage"))));
			} catch(ActivityNotFoundException e) {
				this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + intent.getStringExtra("AdvPackage"))));
			}
			// On the online path the activity finishes right after launching the store page, so it
			// never shows its own layout for long.
			this.finish();
		} else {
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.no_internet_dialog_layout);
			dialog.setTitle("");
			dialog.show();
			dialog.setOnDismissListener(this);
			Button cancel = dialog.findViewById(R.id.cancel_btn);
			Button wifiSetings = dialog.findViewById(R.id.wifi_setings_btn);
			Button downloadButton = dialog.findViewById(R.id.download_button);
			cancel.setOnClickListener(this);
			wifiSetings.setOnClickListener(this);
			downloadButton.setOnClickListener(this);

		}
	}


	@Override
	public void onDismiss(final DialogInterface dialog) {
		// Back or a touch outside the dialog dismisses it, which ends the activity here.
		this.finish();
	}
}
