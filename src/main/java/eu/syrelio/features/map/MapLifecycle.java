/*
 * Declares map lifecycle callbacks along Android's create, start, resume, pause, stop, save-state
 * and destroy steps. MapLifecycleDefaults holds static bodies that implementers such as
 * ActionLifecycle delegate to. FACTORY exposes the one MapLifecycleFactory instance, whose create
 * wraps an action so that it runs on onDestroy.
 */
package eu.syrelio.features.map;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Representation of the map lifecycle.
 */
public interface MapLifecycle
{
	void onStart();
	void onDestroy();
	void onStop();
	void onSaveInstanceState( Bundle outState );

	void onCreate( Bundle savedInstanceState );

	void onPause();

	void onResume();

	abstract class MapLifecycleDefaults
	{
		public static void onStart( MapLifecycle self ) {}
		public static void onStop( MapLifecycle self ) {  }
		public static void onSaveInstanceState( MapLifecycle self, Bundle outState )
		{
			// The one default with behavior: a null outState fails this check.
			Intrinsics.checkNotNullParameter( outState, "outState" );
		}
		public static void onCreate( MapLifecycle self, Bundle savedInstanceState ) {}

		public static void onPause2( MapLifecycle self ) {}

		public static void onResume2( MapLifecycle self ) {}

		public static void onDestroy(MapLifecycle self) {}
	}


	/**
	 * Interface fields are implicitly static and final, so every caller shares this factory.
	 */
	MapLifecycleFactory FACTORY = MapLifecycleFactory.INSTANCE;

	// used like companion object in Kotlin
	final class MapLifecycleFactory
	{
		static final MapLifecycleFactory INSTANCE = new MapLifecycleFactory();

		private MapLifecycleFactory() {}

		public final MapLifecycle create( Function0 action )
		{
			// A null action fails here at creation rather than later at onDestroy.
			Intrinsics.checkNotNullParameter( action, "action" );
			return new ActionLifecycle( action );
		}
	}
}
