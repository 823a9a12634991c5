/*
 * Keeps one OrderViewModel per ID, built through the RepositoryBuilder on first request, and
 * remembers which ID was last selected. All three accessors synchronize on the store, so the map
 * and the selection change together.
 */
package app.order;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class UserDataStore {
	private final Map repositories;

	private final String userId;
	private final UserDataRepositoryProvider.RepositoryBuilder repositoryBuilder;

	private String selectedId;

	public UserDataStore(String userId, UserDataRepositoryProvider.RepositoryBuilder repositoryBuilder) {
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(repositoryBuilder, "repositoryBuilder");

		this.userId = userId;
		this.repositoryBuilder = repositoryBuilder;
		this.repositories = new HashMap();
	}

	public final synchronized OrderViewModel getSelected() {
		Map repositories = this.repositories;
		String selectedId = this.selectedId;

		// MapsKt.getValue throws NoSuchElementException if the selected ID has no stored model,
		// whereas map.get would return null.
		return selectedId == null ? null : (OrderViewModel) MapsKt.getValue(repositories, selectedId);
	}

	public final synchronized OrderViewModel selectRepository(String id) {
		Intrinsics.checkNotNullParameter(id, "id");

		selectedId = id;

		OrderViewModel repository = (OrderViewModel) repositories.get(id);

		if (repository == null) {
			// A model is built only once per ID; later selects of the same ID return the cached
			// one.
			repository = repositoryBuilder.build(id).get();
			repositories.put(id, repository);
		}

		return repository;
	}

	public final synchronized OrderViewModel findRepository(String id) {
		Intrinsics.checkNotNullParameter(id, "id");
		return (OrderViewModel) repositories.get(id);
	}
}
