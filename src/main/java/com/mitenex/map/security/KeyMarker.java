/*
 * Marker interface with no methods, so implementers take on no obligations.
 */
package com.mitenex.map.security;

public interface KeyMarker {
}
