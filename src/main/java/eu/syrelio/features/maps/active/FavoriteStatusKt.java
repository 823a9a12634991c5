package eu.syrelio.features.maps.active;

import syvano.FavoriteStatus;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps a FavoriteStatus to whether the driver can still be made a favorite: only IS_NOT_FAVORITE
 * gives true.
 */
public abstract class FavoriteStatusKt {
    public static final boolean isNotFavorite(FavoriteStatus status) {
        var result = checkNotFavoriteState(status);
        return result;
    }

    private static final boolean checkNotFavoriteState(FavoriteStatus favoriteStatus) {
        boolean result;

        switch (favoriteStatus) {
            case IS_FAVORITE:
            // CANNOT_BE_FAVORITE counts as not "not favorite", so it yields false like
            // IS_FAVORITE.
            case CANNOT_BE_FAVORITE:
                result = false;
                break;

            case IS_NOT_FAVORITE:
                result = true;
                break;

            // Reached only by an enum constant not listed here; a null status fails earlier with
            // NullPointerException from the switch.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }
}
