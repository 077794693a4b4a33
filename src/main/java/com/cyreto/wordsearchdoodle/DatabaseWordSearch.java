/*
 * Wraps one SQLite file, WordSearch.sqlite, in the app's databases directory. The constructor sets
 * the static path, and open stores the connection in the static db that every instance and the
 * static executeQuery share. open must therefore run before query, executeQuery or close. Errors
 * are logged: query then returns null or the cursor on its first row, and executeQuery returns
 * false.
 */
package com.cyreto.wordsearchdoodle;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseWordSearch {
	 
	  public static String ROWID = "";
	 
	  public static String DATABASE_PATH = "";
	  
	  public static final int DATABASE_VERSION = 1;
	  private static  SQLiteDatabase db;
	  private static String DATABASE_NAME="WordSearch.sqlite";
	  private static final String TAG = "DatabaseClassWordSearch";
	 /*
	   * Builds the database path from the application context.
	   */
	
	  public DatabaseWordSearch(Context ctx)
	  {
		  // The databases directory sits next to the files directory under the app's data
		  // directory.
		  DATABASE_PATH = ctx.getFilesDir().getParent() + "/databases/";
	  }
	 
	  //Public method to open the database connection
	public DatabaseWordSearch open() throws SQLException 
	{
		String mPath = DATABASE_PATH + DATABASE_NAME;
		// No CREATE flag is passed, so the file must already exist; it opens read-write.
		db=SQLiteDatabase.openDatabase(mPath, null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return this;
	}

	//Public method to close the database connection
	public void close() {

		try {
			if (db.isOpen()) {
				db.close();
			}
		}

		catch (Exception e) {
			e.printStackTrace();

		}
	}

	  public Cursor query(String query) throws SQLException
	  {
	      Cursor mCursor = null;
	      // On a closed database no query runs and null is returned.
	      if(db.isOpen())
		  {
	      try{
				mCursor = db.rawQuery(query,null);
				if (mCursor != null) 
				{
		            // Positions on the first row; on an empty result it returns false, which is
		            // ignored.
		            mCursor.moveToFirst();
				}
		    }
		    catch(SQLException ex)
		    {
		       Log.d(TAG, ex.getMessage());
		    } 
		    catch(Exception ex)
		    {
		       Log.d(TAG, ex.getMessage());
		    }
		  }
		return mCursor;
	  }
	  public static boolean executeQuery(String QUERY) 
	  {
		  boolean result = false;
		  if(db.isOpen())
		  {
			  try
		      {
				  db.execSQL(QUERY);
				  result = true;
			  }
		      catch(SQLException ex)
		      {
		          Log.d(TAG, ex.getMessage());
		      } 
		      catch(Exception ex)
		      {
		          Log.d(TAG, ex.getMessage());
		      }
		  }
		  return result;
		  }
}
