package eu.syrelio.features.map;

import kotlin.jvm.functions.Function1;

public interface MapController
{
	/**
	 * The callback takes one argument. deactivate takes none.
	 */
	void activate( Function1 initCallback );

	void deactivate();
}
