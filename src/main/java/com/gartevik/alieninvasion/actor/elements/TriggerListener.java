/*
 * Interface with no methods, used as the type of TriggerAction's listener field.
 */
package com.gartevik.alieninvasion.actor.elements;

public interface TriggerListener
{
}
