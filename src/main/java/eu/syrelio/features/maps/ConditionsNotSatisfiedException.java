/*
 * IllegalStateException that carries the UserStatus of unmet conditions, so whoever catches it can
 * read that status through getConditions. It has no message.
 */
package eu.syrelio.features.maps;

import eu.syrelio.api.model.order.UserStatus;

public final class ConditionsNotSatisfiedException extends IllegalStateException {

    private final UserStatus conditions;

    public ConditionsNotSatisfiedException(UserStatus conditions) {
        super();
        this.conditions = conditions;
    }

    public final UserStatus getConditions() {
        return this.conditions;
    }
}
