/*
 * Drives the save through saveDatabyJava's first argument. Kind 0 opens, writes and closes a save,
 * and kind 1 opens, reads and closes it. Kind 2 answers 0 before any save and 1 after one.
 */
package com.torvomex.fireworks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SaveTest extends Played {
	private static void save(int... values) {
		CallProcessor.saveDatabyJava(0, 0, 0, 0);
		for (int value : values) {
			CallProcessor.saveDatabyJava(0, 1, value, 0);
		}
		CallProcessor.saveDatabyJava(0, 2, 0, 0);
	}

	private static int[] load(int count) {
		int[] values = new int[count];
		CallProcessor.saveDatabyJava(1, 0, 0, 0);
		for (int i = 0; i < count; i++) {
			values[i] = CallProcessor.saveDatabyJava(1, 1, 0, 0);
		}
		CallProcessor.saveDatabyJava(1, 2, 0, 0);
		return values;
	}

	@Test
	public void savedIntsComeBackInOrderAfterARestart() {
		launch("");
		assertEquals(0, CallProcessor.saveDatabyJava(2, 0, 0, 0));
		save(7, 42);
		launch("");
		assertEquals(1, CallProcessor.saveDatabyJava(2, 0, 0, 0));
		// Reading past the two saved ints gives -1.
		assertArrayEquals(new int[] {7, 42, -1}, load(3));
	}

	@Test
	public void aNewSaveReplacesTheOld() {
		launch("");
		save(7, 42);
		// The second save opens the file again in private mode, which replaces its contents, so
		// only 5 is left.
		save(5);
		assertArrayEquals(new int[] {5, -1}, load(2));
	}
}
