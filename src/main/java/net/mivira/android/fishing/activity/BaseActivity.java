/*
 * Base activity that ties each screen to the sync service's lifecycle. It registers with
 * SyncManager in onStart and unregisters in onStop. On each sync update it reloads data through
 * the subclass's loadData, unless an ad is showing. It also saves the shared FishingState on every
 * pause.
 */
package net.mivira.android.fishing.activity;

import sync.SyncManager;
import fishing.game.FishingState;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public abstract class BaseActivity extends Activity implements SyncManager.SyncListener
{
	private boolean pending = false;

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{

	}

	@Override
	public void onUpdate ()
	{
		// While an ad is visible the update is dropped, so the screen keeps its old data until a
		// later update arrives.
		if (!FishingState.getInstance(this).isAdVisible())
		{
			loadData();
		}
	}

	abstract void loadData ();

	@Override
	public void onListUpdated (List data)
	{

	}

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();

	}

	@Override
	protected void onPause ()
	{
		FishingState.getInstance(this).saveState(this);
		super.onPause();

	}

	@Override
	protected void onStart ()
	{
		super.onStart();
		SyncManager.getInstance(getApplicationContext()).register(this, this);
	}

	@Override
	protected void onStop ()
	{
		super.onStop();
		SyncManager.getInstance(getApplicationContext()).unregister(this);
	}
}
