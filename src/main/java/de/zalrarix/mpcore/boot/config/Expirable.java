package de.zalrarix.mpcore.boot.config;

import java.time.Instant;

/**
 * Something that is valid from one point in time until another.
 */
public interface Expirable {
    /**
     * Instant.MIN means no lower bound. A value after expiresAt marks a window that is never
     * valid.
     */
    Instant validFrom();

    Instant expiresAt();
}
