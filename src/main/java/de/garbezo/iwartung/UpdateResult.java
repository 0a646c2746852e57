/*
 * Four constants naming outcomes: two kinds of failure, no update, or an update available.
 */
package de.garbezo.iwartung;

public enum UpdateResult {

    FAIL_NO_VERSION,
    FAIL_SPIGOT,
    NO_UPDATE,
    UPDATE_AVAILABLE
}
