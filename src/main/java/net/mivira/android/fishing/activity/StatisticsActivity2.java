/*
 * Shows the day's catch statistics in a ListView fed by ListAdapter, with a header view and a
 * summary footer. The footer shows the fish count, weight, points, level and rank date, read from
 * FishingState and Prefs. The footer's three buttons route to onClick, which opens the app's store
 * page, closes the screen, or shares a text built from the player's level and the store link.
 */
package net.mivira.android.fishing.activity;

import prefs.Prefs;
import fishing.game.FishingState;
import adapter.ListAdapter;
import net.mivira.android.fishing.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class StatisticsActivity2 extends Activity implements View.OnClickListener
{

	@Override
	public void onClick (View v)
	{
		Intent sendIntent;
		// Only the three footer buttons get this listener, so any other id falls through the
		// switch with no action.
		switch (v.getId())
		{
			case R.id.start_button:
				startActivity(
								new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + StatisticsActivity2.this.getPackageName())));
				break;
			case R.id.back_button:
				finish();
				break;
			case R.id.share_button:
				sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				// The share text puts the level from Prefs between string resources and ends with
				// this package's store link; createChooser lets the user pick the receiving app.
				String s = getString(R.string.share_text_1) +
								" " + Prefs.getInstance(this).getLevel() + getString(R.string.share_text_2)
								+ " " + getString(R.string.level_name) + getString(R.string.share_text_3)
								+ " http://play.google.com/store/apps/details?id=" + getPackageName();
				sendIntent.putExtra(Intent.EXTRA_TEXT, s);
				startActivity(Intent.createChooser(sendIntent, "Share Text"));
				break;
		}

	}

	private ListView listView;
	private Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.statistics_layout);

		appContext = getApplicationContext();

		listView = findViewById(R.id.list);

		Log.e("StatisticsActivity2", "onCreate");

		FishingState fishingState = FishingState.getInstance(this);

		ListAdapter listAdapter = new ListAdapter(this);

		LayoutInflater inflater = getLayoutInflater();

		View header = inflater.inflate(R.layout.statistics_header, null);

		// The footer's fish count sums the eight per-species counters. A daily weight above 1000
		// is divided by 1000 and shown with two decimals and the kg suffix, so 2345 becomes 2.35
		// kg; 1000 or less is shown as is with the g suffix.
		View footer = inflater.inflate(R.layout.statistics_footer, null);

		((TextView) footer.findViewById(R.id.day_fishes)).setText(getString(R.string.day_fishes) + " " + (fishingState.carpCount + fishingState.crucianCount + fishingState.breamCount + fishingState.perchCount + fishingState.roachCount + fishingState.ruddCount + fishingState.spratCount + fishingState.tenchCount));
		((TextView) footer.findViewById(R.id.day_weight)).setText(
						getString(R.string.day_weight) + " " + (fishingState.dailyWeight > 1000 ?
										String.format("%.2f", fishingState.dailyWeight / 1000.0f) + getString(R.string.kg) :
										fishingState.dailyWeight + getString(R.string.g))
		);
		((TextView) footer.findViewById(R.id.day_points)).setText(getString(R.string.points) + " " + fishingState.points);
		((TextView) footer.findViewById(R.id.header_points)).setText(getString(R.string.level) + " " + Prefs.getInstance(this).getLevel());
		((TextView) footer.findViewById(R.id.rank_date)).setText(getString(R.string.rank_date) + " " + Prefs.getInstance(this).getRankDate());
		footer.findViewById(R.id.back_button).setOnClickListener(this);
		footer.findViewById(R.id.share_button).setOnClickListener(this);
		footer.findViewById(R.id.start_button).setOnClickListener(this);

		// Header and footer are added before setAdapter, because older platform versions reject
		// headers added after an adapter is set.
		listView.addHeaderView(header);
		listView.addFooterView(footer);

		listView.setAdapter(listAdapter);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

}
