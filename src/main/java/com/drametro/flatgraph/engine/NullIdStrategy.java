package com.drametro.flatgraph.engine;

/**
 * Chooses how records whose ID is null are handled.
 */
public enum NullIdStrategy {
    SKIP,          // Skip records with a null ID
    THROW,         // Fail on records with a null ID
    ALLOW_NULL_ID  // Process records with a null ID
}
