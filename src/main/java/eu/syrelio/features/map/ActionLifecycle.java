/*
 * Adapts a single no-argument action to the map lifecycle. onDestroy invokes the stored action.
 * Every other callback delegates to its matching static in MapLifecycle.MapLifecycleDefaults,
 * which does nothing beyond a null check of outState. Instances come from
 * MapLifecycle.FACTORY.create.
 */
package eu.syrelio.features.map;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

/**
 * Default implementation to just call the action on onDestroy
 */
public final class ActionLifecycle implements MapLifecycle
{
	/**
	 * Invoked on every onDestroy call, and its return value is discarded.
	 */
	final Function0 action;

	ActionLifecycle( Function0 action )
	{
		this.action = action;
	}

	@Override
	public void onStart()
	{
		MapLifecycle.MapLifecycleDefaults.onStart( this );
	}

	@Override
	public void onDestroy()
	{
		action.invoke();
	}

	@Override
	public void onStop()
	{
		MapLifecycle.MapLifecycleDefaults.onStop( this );
	}

	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		MapLifecycle.MapLifecycleDefaults.onSaveInstanceState( this, outState );
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		MapLifecycle.MapLifecycleDefaults.onCreate( this, savedInstanceState );
	}

	@Override
	public void onPause()
	{
		MapLifecycle.MapLifecycleDefaults.onPause2( this );
	}

	@Override
	public void onResume()
	{
		MapLifecycle.MapLifecycleDefaults.onResume2( this );
	}
}
