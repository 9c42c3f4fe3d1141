/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.gh.gamecenter.feature.entity;

public final class EntityMarker {
}
