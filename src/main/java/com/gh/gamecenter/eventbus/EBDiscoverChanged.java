/*
 * Signals a discover change as an event with no data, so its type alone carries the meaning.
 */
package com.gh.gamecenter.eventbus;

public final class EBDiscoverChanged {
}
