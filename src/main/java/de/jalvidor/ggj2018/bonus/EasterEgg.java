/*
 * Declares a single no-argument trigger action for implementors.
 */
package de.jalvidor.ggj2018.bonus;

public interface EasterEgg {

	public void trigger();

}
