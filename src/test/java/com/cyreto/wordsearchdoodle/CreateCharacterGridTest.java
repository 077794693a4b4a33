/*
 * Checks CreateCharacterGrid's boards. Every given word must be found in upper case by
 * TestSupport.locate, and every cell must hold a letter from A to Z.
 */
package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CreateCharacterGridTest {

	@Test
	public void everyWordStandsInAFullUpperCaseBoard() {
		// The three lists match the easy, medium and hard word counts, so size = count + 2 gives
		// sides of 6, 8 and 10.
		String[][] levels = { { "cat", "lion", "bear", "tiger" }, { "horse", "zebra", "monkey", "rabbit", "donkey", "giraffe" },
				{ "wolf", "sheep", "leopard", "buffalo", "panther", "elephant", "kangaroo", "dog" } };
		for (String[] words : levels) {
			int size = words.length + 2;
			// A copy is passed, so the check below uses the words exactly as given.
			char[][] board = new CreateCharacterGrid(size).getArrangedBoard(words.clone(), size);
			for (String word : words) {
				assertNotNull(word, TestSupport.locate(board, word.toUpperCase()));
			}
			for (char[] row : board) {
				for (char letter : row) {
					assertTrue(String.valueOf(letter), letter >= 'A' && letter <= 'Z');
				}
			}
		}
	}

	/**
	 * The timeout ends the test if placing words as long as the side never finishes.
	 */
	@Test(timeout = 10000)
	public void aWordAsLongAsTheGridSideIsPlaced() {
		char[][] board = new CreateCharacterGrid(5).getArrangedBoard(new String[] { "tiger", "horse" }, 5);
		assertNotNull(TestSupport.locate(board, "TIGER"));
		assertNotNull(TestSupport.locate(board, "HORSE"));
	}
}
