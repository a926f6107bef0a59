/*
 * Stores the apps picked as lock-screen shortcuts in SQLite and reads them back as AppModel
 * objects, with icons looked up from the package manager at read time. SQLiteOpenHelper calls
 * onCreate on first open and onUpgrade on a version change; every method opens the database lazily
 * through getReadableDatabase or getWritableDatabase.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.model.AppModel;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
   /**
    * Used on every read to fetch icons from the package manager.
    */
   public final Context appContext;

   public AppDatabaseHelper(Context context) {
      // Schema version 1; raising it runs onUpgrade, which erases all stored rows.
      super(context, "LockscreenShortcut.db", null, 1);
      this.appContext = context;
   }

   public final int countActionableApps() {
      try (Cursor cursor = this.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM tblActionableApps", null)) {
         // COUNT(*) always yields exactly one row, so the 0 fallback only covers a cursor that
         // fails to move.
         return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      }
   }

   public final ArrayList<AppModel> getActionableApps() {
      // Null arguments select every column and every row; try-with-resources closes the cursor
      // even if a column lookup throws.
      try (Cursor cursor = this.getReadableDatabase().query("tblActionableApps", null, null, null, null, null, null)) {
         ArrayList apps = new ArrayList();
         while (cursor.moveToNext()) {
            Integer id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
            String appName = cursor.getString(cursor.getColumnIndexOrThrow("AppName"));
            String packageName = cursor.getString(cursor.getColumnIndexOrThrow("PackageName"));
            Context context = this.appContext;
            String iconPackage = cursor.getString(cursor.getColumnIndexOrThrow("PackageName"));
            Drawable icon;
            // An app uninstalled after being saved is still returned, with a null icon, rather
            // than dropped.
            try {
               icon = context.getPackageManager().getApplicationIcon(iconPackage);
            } catch (PackageManager.NameNotFoundException e) {
               e.printStackTrace();
               icon = null;
            }
            apps.add(new AppModel(id, appName, packageName, icon));
         }
         return apps;
      }
   }

   /** Saves an app as a shortcut; returns the new row id, or -1 when the insert failed. */
   public final long insertActionableApp(String appName, String packageName) {
      ContentValues values = new ContentValues();
      values.put("AppName", appName);
      values.put("PackageName", packageName);
      return this.getWritableDatabase().insert("tblActionableApps", null, values);
   }

   /** Removes the saved shortcut with this row id; returns the number of rows deleted. */
   public final int deleteActionableApp(int id) {
      return this.getWritableDatabase().delete("tblActionableApps", "Id = ?", new String[]{String.valueOf(id)});
   }

   @Override
   public final void onCreate(SQLiteDatabase db) {
      // AUTOINCREMENT keeps deleted Ids from being reused, so a stale Id passed to
      // deleteActionableApp never removes a newer row.
      db.execSQL("CREATE TABLE tblActionableApps (Id INTEGER PRIMARY KEY AUTOINCREMENT,AppName TEXT NOT NULL,PackageName TEXT NOT NULL)");
      db.execSQL("CREATE TABLE tblNotes (Id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT NOT NULL,Description TEXT NOT NULL)");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Any version change discards all saved shortcuts and notes before recreating empty tables.
      db.execSQL("DROP TABLE IF EXISTS tblActionableApps");
      db.execSQL("DROP TABLE IF EXISTS tblNotes");
      this.onCreate(db);
   }
}
