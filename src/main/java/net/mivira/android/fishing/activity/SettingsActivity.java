/*
 * Shows the shared FishingState's settings in five spinners and four checkboxes, and writes them
 * back when the screen pauses. onCreate selects each widget from its field, and onPause reads
 * every widget back into that field, refreshes the bait flags and saves through saveState before
 * calling super.onPause. Spinner positions are stored as the field values themselves, so each
 * spinner's entries must stay in the same order as the numbers the game gives those fields.
 */
package net.mivira.android.fishing.activity;

import fishing.game.FishingState;
import net.mivira.android.fishing.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.Spinner;

/**
 * The game's settings over FishingState's fields. They are saved when the screen leaves, and the
 * game applies them in its onResume.
 */
public class SettingsActivity extends Activity
{
	private FishingState settings;
	private Spinner bait, bobber, winterBobber, lake, season;
	private CheckBox muted, vibrate, shake, hints;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_layout);

		settings = FishingState.getInstance(this);

		bait = findViewById(R.id.bait);
		bobber = findViewById(R.id.bobber);
		winterBobber = findViewById(R.id.winter_bobber);
		lake = findViewById(R.id.lake);
		season = findViewById(R.id.season);
		muted = findViewById(R.id.muted);
		vibrate = findViewById(R.id.vibrate);
		shake = findViewById(R.id.shake);
		hints = findViewById(R.id.hints);

		bait.setSelection(settings.bait);
		bobber.setSelection(settings.bobber);
		winterBobber.setSelection(settings.winterBobber);
		// The lake spinner position is the lake id, the same 0-to-9 index LakeSound uses to pick
		// its ambience.
		lake.setSelection(settings.lakeId);
		season.setSelection(settings.season);
		muted.setChecked(settings.muted);
		vibrate.setChecked(settings.vibrate);
		// The shake checkbox is backed by the axeleroEnabled field, so its layout id and its field
		// name differ.
		shake.setChecked(settings.axeleroEnabled);
		hints.setChecked(settings.helpShown);
	}

	@Override
	public void onPause()
	{
		// The bait is stored before updateBaitFlags runs, because that call works from the new
		// value.
		settings.bait = bait.getSelectedItemPosition();
		// The allowed baits follow the bait, as FishingState asks after a change.
		settings.updateBaitFlags();
		settings.bobber = bobber.getSelectedItemPosition();
		settings.winterBobber = winterBobber.getSelectedItemPosition();
		settings.lakeId = lake.getSelectedItemPosition();
		settings.season = season.getSelectedItemPosition();
		settings.muted = muted.isChecked();
		settings.vibrate = vibrate.isChecked();
		settings.axeleroEnabled = shake.isChecked();
		settings.helpShown = hints.isChecked();
		settings.saveState(this);
		super.onPause();
	}
}
