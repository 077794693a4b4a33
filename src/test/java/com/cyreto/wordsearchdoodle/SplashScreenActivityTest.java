package com.cyreto.wordsearchdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void splashUnzipsTheDatabaseAndOpensHome() throws Exception {
		ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class);
		controller.get()._splashTime = 1;
		SplashScreenActivity splash = controller.setup().get();
		Intent next = TestSupport.waitForStartedActivity(splash);

		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(SplashScreenActivity.device_width > 0);
		File file = new File(splash.getFilesDir().getParent(), "databases/WordSearch.sqlite");
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			for (String table : new String[] { "Sports", "MusicInstruments", "Scientists", "Animals", "FruitVegetable", "Random" }) {
				assertTrue(table, db.rawQuery("SELECT word FROM " + table, null).getCount() >= 15);
			}
		} finally {
			db.close();
		}
	}
}
