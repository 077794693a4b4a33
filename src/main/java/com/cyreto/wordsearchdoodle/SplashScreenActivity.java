/*
 * Shows a splash layout for three seconds on a background thread, copies the word database out of
 * a zipped raw resource if it is not already on disk, then opens HomeActivity. The screen width
 * and height are stored in public static fields for other classes to read. Extraction runs on the
 * splash thread after the wait, so the home screen opens only once extraction finishes or fails.
 */
package com.cyreto.wordsearchdoodle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SplashScreenActivity extends Activity {
	protected int _splashTime = 3000;
	private Thread splashThread;
	public static int device_width = 0;
	public static int device_height = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		device_width = getResources().getDisplayMetrics().widthPixels;
		device_height = getResources().getDisplayMetrics().heightPixels;
	
		splashThread = new Thread() {
			public void run() {
				try {
					synchronized (this) {
						// Waits on the thread's own monitor, so only an interrupt or the 3000 ms
						// timeout ends the wait.
						wait(_splashTime);
						// add database unzip..........
						unZipDatabase();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					final Intent i = new Intent();
					i.setClass(SplashScreenActivity.this, HomeActivity.class);
					startActivity(i);
					finish();
				}
			}
		};
		splashThread.start();

	}

	private void unZipDatabase() {

		Log.i("Download Start", "Download Start");

		// Builds the path in the databases folder beside the app's files directory.
		String dstUrl = getFilesDir().getParent() + "/databases/WordSearch.sqlite";

		try {
			final File dstFile = new File(dstUrl);

			if (!new File(dstFile.getParent()).exists()) {
				new File(dstFile.getParent()).mkdirs();
			}

			// Extraction happens only when the file is missing, so an existing database is not
			// overwritten on later launches.
			if (!dstFile.exists()) {
				if (!(dstFile.length() > 0)) {
					dstFile.createNewFile();
					InputStream inputStream = getResources().openRawResource(R.raw.wordsearch);
					ZipInputStream in = new ZipInputStream(new BufferedInputStream(inputStream));
					ZipEntry entry = in.getNextEntry();
					while (entry != null) {
						Log.i("Extracting: ", "Extracting file: " + entry.getName());
						File innerFile = new File(dstUrl);
						if (innerFile.exists()) {
							innerFile.delete();
						}

						if (!entry.isDirectory()) {
							// Every non-directory entry is written to the same path, replacing
							// what was there, so with several entries the last one wins.
							FileOutputStream outputStream = new FileOutputStream(dstUrl);
							BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream, 8192);
							byte[] data = new byte[8192];
							int count;
							while ((count = in.read(data, 0, 8192)) != -1) {
								bufferedOutputStream.write(data, 0, count);
							}
							bufferedOutputStream.flush();
							bufferedOutputStream.close();
						} else {
							innerFile.mkdirs();
						}
						in.closeEntry();
						entry = in.getNextEntry();
					}
					in.close();
				}
			}
			// An empty result is deleted, so the next launch finds the file missing and extracts
			// it again.
			if (new File(dstUrl).exists() && new File(dstUrl).length() > 0) {
				Log.i("Download Complete", "Download Complete " + dstUrl);
			} else if (new File(dstUrl).exists() && new File(dstUrl).length() <= 0) {
				new File(dstUrl).delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("File Download Failure", "File Download Failure");
		}
	}

}
