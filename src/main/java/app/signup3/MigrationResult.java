package app.signup3;

import lb.a_2;
import lb.b_2;

/**
 * Only two outcomes; a duplicated user is the only distinguished failure.
 */
public enum MigrationResult {
    SUCCESS,
    FAILURE_DUPLICATED_USER;

    private static final a_2 entries = b_2.a(values());
}
