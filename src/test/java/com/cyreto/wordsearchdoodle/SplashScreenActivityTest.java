/*
 * Checks the app's start. The splash screen must open home, record a positive device width, and
 * leave a readable word database with at least fifteen rows in each of six category tables.
 */
package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void splashUnzipsTheDatabaseAndOpensHome() throws Exception {
		Intent next = TestSupport.startApp();

		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(SplashScreenActivity.device_width > 0);
		// getFilesDir().getParent() is the app's data folder. Android keeps databases in its
		// databases subfolder.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir().getParent(), "databases/WordSearch.sqlite");
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			for (String table : new String[] { "Sports", "MusicInstruments", "Scientists", "Animals", "FruitVegetable", "Random" }) {
				// The table name is the failure message, so a short table names itself.
				assertTrue(table, DatabaseUtils.queryNumEntries(db, table) >= 15);
			}
		} finally {
			db.close();
		}
	}
}
