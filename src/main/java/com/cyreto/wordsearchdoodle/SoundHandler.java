/*
 * Keeps one looping background player and one click-sound player in static fields shared by every
 * activity. Each play call releases the previous player of its kind before creating a new one. Two
 * flags track muting: Muted decides whether soundOnStart resumes the music, and isMuted decides
 * whether newly created sounds start.
 */
package com.cyreto.wordsearchdoodle;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class SoundHandler {
	private static MediaPlayer backgroundMusic;
	private static MediaPlayer clickMusic;
	private static boolean Muted = false;
	private static boolean isMuted = false;
	private static Context context;

	public static void playbackgroundMusic(Context ctx, int resourceID) {
		context = ctx;

		if (backgroundMusic != null) {
			backgroundMusic.stop();
			backgroundMusic.reset();
			backgroundMusic.release();
			backgroundMusic = null;
		}

		try {

			// MediaPlayer.create returns null when the resource cannot be prepared; the following
			// calls then throw NullPointerException, which is caught, leaving backgroundMusic
			// null.
			backgroundMusic = MediaPlayer.create(context, resourceID);
			backgroundMusic.setLooping(true);
			backgroundMusic.setVolume(100, 100);
			if (!isMuted) {
				backgroundMusic.start();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	public static void playclickMusic(Context cont, int resourceID) {
		context = cont;

		if (clickMusic != null) {
			clickMusic.stop();
			clickMusic.release();
			clickMusic = null;
		}

		try {

			clickMusic = MediaPlayer.create(context, resourceID);
			clickMusic.setVolume(100, 100);
			// A click player is created even when muted, but it is started only when isMuted is
			// false.
			if (!isMuted) {
				clickMusic.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Muted is always updated, but isMuted and the players change only when a background player
	 * exists, so muting before any background music is created leaves isMuted false.
	 */
	public static void setMuted(boolean muted) {
		Muted = muted;
		if (backgroundMusic != null) {
			if (muted) {
				if (backgroundMusic.isPlaying()) {
					backgroundMusic.pause();
				}

				if(clickMusic != null && clickMusic.isPlaying()){
					clickMusic.pause();
				}
				isMuted = true;
			} else {
				if (!backgroundMusic.isPlaying()) {
					backgroundMusic.start();
				}

				if (clickMusic != null) {
					clickMusic.start();
				}
				isMuted = false;
			}
		}
	}

	public static boolean getisMuted() {
		return isMuted;
	}

	public static void soundOnStop() {
		if (backgroundMusic != null) {
			if (backgroundMusic.isPlaying()) {
				backgroundMusic.pause();
			}

		}
		Log.v("soundOnStop", "soundOnStop");
	}

	public static void soundOnStart() {
		Log.v("soundOnStart", "soundOnStart");
		if (backgroundMusic != null) {
			if (!Muted) {
				if (!backgroundMusic.isPlaying()) {
					backgroundMusic.start();
				}

			}
		}
	}

	/**
	 * Players are released without stop and the fields set to null, so the play methods create
	 * fresh players and the other methods skip them.
	 */
	public static void releaseMediaplayer() {
		Log.v("quit", "quit");
		if (backgroundMusic != null) {

			backgroundMusic.release();
			backgroundMusic = null;

		}
		if (clickMusic != null) {
			clickMusic.release();
			clickMusic = null;
		}
	}
}
