package eu.syrelio.features.location;

/**
 * A location request made while the app holds neither the fine nor the coarse location permission.
 */
public final class MissingPermissionException extends SecurityException
{
	public static final MissingPermissionException instance = new MissingPermissionException();

	private MissingPermissionException()
	{
		super( "No location permission granted" );
	}
}
