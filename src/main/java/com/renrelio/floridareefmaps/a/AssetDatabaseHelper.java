/*
 * Base for SQLite helpers whose database file ships as an app asset. The constructor records
 * version, name, path and context in static fields, then copies the asset named databaseName over
 * the file at databasePath; since it passes true, the copy runs on every construction and replaces
 * any existing file. onCreate and onUpgrade do nothing, so tables come only from the copied file.
 */
package com.renrelio.floridareefmaps.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AssetDatabaseHelper extends SQLiteOpenHelper implements MarkerLoader{

    /**
     * Static, so each construction overwrites them for every subclass and instance.
     */
    protected static int databaseVersion;
    protected static String databasePath;
    protected static String databaseName;
    protected static Context context;

    private static String
            logTag = "DataBaseHelper";

    public AssetDatabaseHelper(Context ctx, String name, SQLiteDatabase.CursorFactory factory,
                               int version) {
        // databaseName is read here before the assignment below, so the superclass gets the value
        // already in the static field.
        super(ctx, databaseName, factory, version);

        this.databaseVersion = version;
        this.databaseName = name;

        File databaseLocation = ctx.getDatabasePath(name);
        this.databasePath = databaseLocation.getAbsolutePath();
        this.context = ctx;
        this.copyFromAssets(true);
    }


    // Copies the bundled database from the assets into the app's database folder
    private void copyFromAssets(boolean forceCopy){
        try{
            File databaseFile = new File(databasePath);

            if(!databaseFile.exists() || forceCopy){
                // Creates the database folder when missing, since FileOutputStream cannot create
                // parent directories.
                databaseFile.getParentFile().mkdirs();

                byte[] buffer = new byte[1024];

                OutputStream out = new FileOutputStream(databaseFile);
                InputStream in = context.getAssets().open(databaseName);

                int read = 0;
                // Copies 1024 bytes at a time until read returns -1 at end of stream.
                while((read = in.read(buffer)) > 0){
                    out.write(buffer, 0, read);
                }

                out.flush();
                out.close();
                in.close();
            }
        }catch(Exception e){
            // Failures are printed, not rethrown, so construction still completes.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
