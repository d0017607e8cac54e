/*
 * Stores shelf books in one SQLite table keyed by book id, through an open helper that creates the
 * table the first time the database is opened. Callers get the instance by context, add or replace
 * a book, read them all in insertion order, and remove one by id.
 */
package com.elsaria.freereadyq.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elsaria.freereadyq.bean.BookShelf;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf, kept in the app's SQLite database. One row a book.
 */
public class DbController {
    private static final String TABLE = "book_shelf";
    private static DbController sInstance;
    private final Context mContext;
    private final SQLiteOpenHelper mHelper;

    private DbController(Context context) {
        mContext = context;
        // Version 1 of freereadyq.db; the table is created in onCreate only when the file does not
        // exist yet.
        mHelper = new SQLiteOpenHelper(context, "freereadyq.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (book_id TEXT PRIMARY KEY, book_name TEXT,"
                        + " book_author TEXT, icon TEXT, cur_chapter_pos INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * One instance for the running Application.
     */
    public static DbController getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Comparing against the application context makes a new instance whenever a different
        // Application is running, for example a fresh one per test, so the old helper is not
        // reused.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new DbController(app);
        }
        return sInstance;
    }

    /**
     * Stores the book; a book already on the shelf is replaced, so it stays there once.
     */
    public void insertOrReplace(BookShelf book) {
        ContentValues values = new ContentValues();
        values.put("book_id", book.getBookId());
        values.put("book_name", book.getBookName());
        values.put("book_author", book.getBookAuthor());
        values.put("icon", book.getIcon());
        values.put("cur_chapter_pos", book.getCurChapterPos());
        // With CONFLICT_REPLACE, SQLite deletes the row with the same book_id and inserts the new
        // one as a new row, so a re-added book comes last in searchAll's rowid order.
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<BookShelf> searchAll() {
        List<BookShelf> books = new ArrayList<>();
        try (Cursor cursor = mHelper.getReadableDatabase().query(TABLE,
                new String[]{"book_id", "book_name", "book_author", "icon", "cur_chapter_pos"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection above; ordering by rowid lists the rows in
                // the order they were last inserted.
                books.add(new BookShelf(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4)));
            }
        }
        return books;
    }

    public void delete(String bookId) {
        mHelper.getWritableDatabase().delete(TABLE, "book_id = ?", new String[]{bookId});
    }
}
