/*
 * Empty class with no fields; an instance carries nothing beyond its type.
 */
package com.dratelix.rudez.npmarket.util.event;

public class EventGoOnXJ {
}
