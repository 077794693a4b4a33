package com.cyreto.wordsearchdoodle;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Puzzle screen: the category's words hidden in a letter grid. A drag along a row, a column or a
 * diagonal that spells a listed word (either way round) finds it; the last word, or the end of
 * the clock in time attack, opens the result screen.
 */
public class GamePlayActivity extends Activity {

	/** The running game; a new game and theme selection finish it. */
	public static Activity GamePlay_context;

	private DrawLine grid;
	private GridView words_grid;
	private TextView score_tv, time_tv;
	private Button pause_btn;
	private String Category = "", GameLevel = "", GameType = "";
	private int size, score, seconds, timeLimit;
	private int startPosition = AdapterView.INVALID_POSITION;
	private char[][] board;
	private String[] words;
	private final ArrayList<String> foundWords = new ArrayList<>();
	private ArrayAdapter<String> wordsAdapter;
	private final Random random = new Random();
	private final Handler handler = new Handler();
	private final Runnable clock = new Runnable() {
		public void run() {
			seconds++;
			showTime();
			if (GameType.equals("time_attack") && seconds >= timeLimit) {
				endGame(true);
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only one game runs at a time: a restart takes the old game's place.
		if (GamePlay_context != null) {
			GamePlay_context.finish();
		}
		GamePlay_context = this;
		setContentView(R.layout.game_play);

		if (grid == null) {
			grid = (DrawLine) findViewById(R.id.gridViewOfLetters);
		}
		if (words_grid == null) {
			words_grid = (GridView) findViewById(R.id.viewOfWords);
		}
		if (score_tv == null) {
			score_tv = (TextView) findViewById(R.id.gameScore);
		}
		if (time_tv == null) {
			time_tv = (TextView) findViewById(R.id.rem_time);
		}
		if (pause_btn == null) {
			pause_btn = (Button) findViewById(R.id.pause);
		}

		if (getIntent().hasExtra("Category")) {
			Category = getIntent().getStringExtra("Category");
		}
		if (getIntent().hasExtra("GameLevel")) {
			GameLevel = getIntent().getStringExtra("GameLevel");
		}
		if (getIntent().hasExtra("GameType")) {
			GameType = getIntent().getStringExtra("GameType");
		}

		// Easy 6 x 6 with 4 words, medium 8 x 8 with 6, hard 10 x 10 with 8; a word must be
		// shorter than the grid's side to fit.
		int letterSize;
		if (GameLevel.equals("easy")) {
			size = 6;
			letterSize = R.dimen.Letters__Easy_TextSize;
		} else if (GameLevel.equals("medium")) {
			size = 8;
			letterSize = R.dimen.Letters__Medium_TextSize;
		} else {
			size = 10;
			letterSize = R.dimen.Letters__Hard_TextSize;
		}
		words = loadWords(size - 2, size - 1);
		timeLimit = 30 * words.length;
		board = new CreateCharacterGrid(size).getArrangedBoard(words, size);

		ArrayList<String> cells = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				cells.add(String.valueOf(board[i][j]));
			}
		}
		final float letterPixels = getResources().getDimension(letterSize);
		grid.setNumColumns(size);
		grid.setAdapter(new ArrayAdapter<String>(this, R.layout.grid_letters, R.id.letters, cells) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView letter = (TextView) super.getView(position, convertView, parent);
				letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterPixels);
				return letter;
			}
		});

		wordsAdapter = new ArrayAdapter<String>(this, R.layout.grid_words, words) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView word = (TextView) super.getView(position, convertView, parent);
				if (foundWords.contains(getItem(position))) {
					word.setPaintFlags(word.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					word.setPaintFlags(word.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
				}
				return word;
			}
		};
		words_grid.setAdapter(wordsAdapter);
		showScore();
		showTime();
	}

	/**
	 * Picks count random words of at most maxLength letters from the category's table.
	 */
	private String[] loadWords(int count, int maxLength) {
		ArrayList<String> list = new ArrayList<>();
		DatabaseWordSearch db = new DatabaseWordSearch(this).open();
		Cursor cursor = db.query("SELECT word FROM " + Category);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				do {
					String word = cursor.getString(0);
					if (word.length() <= maxLength) {
						list.add(word);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		db.close();
		Collections.shuffle(list, random);
		return list.subList(0, Math.min(count, list.size())).toArray(new String[0]);
	}

	@Override
	protected void onStart() {
		super.onStart();

		pause_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundHandler.playclickMusic(GamePlayActivity.this, R.raw.clickmusic);
				Intent i = new Intent(GamePlayActivity.this, PauseActivity.class);
				i.putExtra("Category", Category);
				i.putExtra("GameLevel", GameLevel);
				i.putExtra("GameType", GameType);
				startActivity(i);
			}
		});

		grid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int position = grid.pointToPosition((int) event.getX(), (int) event.getY());
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startPosition = position;
					if (position != AdapterView.INVALID_POSITION) {
						View cell = cell(position);
						grid.randomNum = random.nextInt(4);
						grid.startX = grid.stopX = (cell.getLeft() + cell.getRight()) / 2f;
						grid.startY = grid.stopY = (cell.getTop() + cell.getBottom()) / 2f;
						grid.drawPurpelLine = true;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					grid.stopX = event.getX();
					grid.stopY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					grid.drawPurpelLine = false;
					checkSelection(startPosition, position);
					break;
				}
				grid.invalidate();
				return true;
			}
		});
	}

	private View cell(int position) {
		return grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	/**
	 * Reads the letters from one cell to the other along a row, a column or a diagonal, and finds
	 * the listed word they spell either way round.
	 */
	private void checkSelection(int from, int to) {
		if (from == AdapterView.INVALID_POSITION || to == AdapterView.INVALID_POSITION || from == to) {
			return;
		}
		int rows = to / size - from / size;
		int columns = to % size - from % size;
		if (rows != 0 && columns != 0 && Math.abs(rows) != Math.abs(columns)) {
			return;
		}
		StringBuilder letters = new StringBuilder();
		for (int k = 0; k <= Math.max(Math.abs(rows), Math.abs(columns)); k++) {
			letters.append(board[from / size + k * Integer.signum(rows)][from % size + k * Integer.signum(columns)]);
		}
		String selected = letters.toString();
		String reversed = letters.reverse().toString();
		for (String word : words) {
			if (!foundWords.contains(word) && (word.equals(selected) || word.equals(reversed))) {
				wordFound(word, cell(from), cell(to));
				return;
			}
		}
	}

	private void wordFound(String word, View first, View last) {
		DrawLineGetterSetter line = new DrawLineGetterSetter();
		line.lineColor = "Green";
		line.colorCode = grid.randomNum;
		line.startPositionX = (first.getLeft() + first.getRight()) / 2f;
		line.startPositionY = (first.getTop() + first.getBottom()) / 2f;
		line.endPositionX = (last.getLeft() + last.getRight()) / 2f;
		line.endPositionY = (last.getTop() + last.getBottom()) / 2f;
		grid.LineArray.add(line);

		foundWords.add(word);
		wordsAdapter.notifyDataSetChanged();
		score += 10 * word.length();
		showScore();
		if (foundWords.size() == words.length) {
			SoundHandler.playclickMusic(this, R.raw.gameovermusic);
			endGame(false);
		}
	}

	/**
	 * Opens the result screen. Stars: 3 when the game took at most a third of the time limit, 2
	 * at most two thirds, else 1; none when the time ran out.
	 */
	private void endGame(boolean timeUp) {
		handler.removeCallbacks(clock);
		Intent i = new Intent(this, CongartulationActivity.class);
		i.putExtra("GameType", GameType);
		i.putExtra("GameLevel", GameLevel);
		i.putExtra("Category", Category);
		i.putExtra("score", score);
		if (timeUp) {
			i.putExtra("TimeUp", "TimeUp");
			i.putExtra("star", 0);
		} else {
			i.putExtra("star", seconds * 3 <= timeLimit ? 3 : seconds * 3 <= timeLimit * 2 ? 2 : 1);
		}
		startActivity(i);
		finish();
	}

	private void showScore() {
		score_tv.setText("SCORE - " + score);
	}

	private void showTime() {
		// Time attack counts down from the limit; free play shows the seconds used.
		time_tv.setText("TIME - " + (GameType.equals("time_attack") ? timeLimit - seconds : seconds));
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.postDelayed(clock, 1000);
		SoundHandler.soundOnStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The clock stands while the game is not in front.
		handler.removeCallbacks(clock);
		SoundHandler.soundOnStop();
	}
}
