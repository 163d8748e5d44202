/*
 * Checks the three outcomes for a missing resource: null, an exception, or null with a logged
 * message.
 */
package de.jalvidor.ggj2018.content;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ImporterTest {

	@Test
	void missingResources() {
		assertNull(Importer.loadImage("none", true));
		assertThrows(IllegalStateException.class, () -> Importer.loadImage("none"));
		assertNull(Importer.loadAudio("audio/none"));
	}

}
