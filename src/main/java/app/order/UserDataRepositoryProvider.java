package app.order;

/**
 * Supplies an {@link OrderViewModel}.
 */
public interface UserDataRepositoryProvider {
	/// Creates the provider for the repository with the given ID
	interface RepositoryBuilder {
		UserDataRepositoryProvider build(String id);
	}

	/**
	 * UserDataStore calls this once per new ID and caches the result.
	 */
	OrderViewModel get();
}
