/*
 * Subclasses choose which RandomSource createEngine builds; this type holds no state.
 */
package platform;

import randomsource.RandomSource;

/**
 * Picks the random engine that suits the platform the code runs on.
 */
public abstract class PlatformFactory {
    public abstract RandomSource createEngine();
}
