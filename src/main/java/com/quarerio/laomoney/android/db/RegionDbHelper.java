/*
 * Provides a SQLite database that ships as a raw resource. On first use the resource is copied
 * into the app's data directory and opened, and the handle is cached until closeDatabase clears
 * it. Type 1 selects the area resource and area.db, and type 2 selects the province_city_zone
 * resource and file.
 */
package com.quarerio.laomoney.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.DownloadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class RegionDbHelper {
    /**
     * 数据库名
     */
    private String dbName = "area.db";
    private Context context;
    private SQLiteDatabase database;
    private int type = 1;
    /**
     * The app's own data directory, which always exists; only the file is created.
     */
    private final String dbDirPath;

    /**
     * @param type    1:areadb 2:各类 region 分三张表
     */
    RegionDbHelper(Context context, int type) {
        this.context = context;
        this.type = type;
        this.dbDirPath = context.getApplicationInfo().dataDir;
        initDbName();
    }


    /**
     * 从raw下复制数据库到安装路径下
     */
    private boolean copyRawToFile(String dbFileName) {
        // Any other type leaves the id at 0, so openRawResource throws; the catch logs it and
        // false is returned.
        int dbResId = 0;
        switch (type) {
            case 1:
                dbResId = R.raw.area;
                break;
            case 2:
                dbResId = R.raw.province_city_zone;
                break;
        }
        boolean copyResult = false;
        InputStream sqliteDbInput = null;
        FileOutputStream outputStream = null;
        try {
            sqliteDbInput = context.getResources()
                    .openRawResource(dbResId);
            if (sqliteDbInput != null) {
                outputStream = new FileOutputStream(dbFileName);
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the stream, which ends the copy; the finally block
                // closes the streams on the failure paths.
                while ((length = sqliteDbInput.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                    outputStream.flush();
                }
                outputStream.close();
                sqliteDbInput.close();
                copyResult = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DownloadUtil.closeQuietly(outputStream);
            DownloadUtil.closeQuietly(sqliteDbInput);
        }
        return copyResult;
    }

    /**
     * @param filePath 数据库文件路径
     */
    private SQLiteDatabase openDatabase(String filePath) {
        File file = new File(filePath);
        // An existing file is opened as it is and never recopied. After a failed copy the partial
        // file is deleted so the next call retries, and null is returned.
        if (!file.exists()) {
            if (!copyRawToFile(filePath)) {
                file.delete();
                return null;
            }
        }
        database = SQLiteDatabase.openOrCreateDatabase(filePath, null);
        return database;
    }

    private void initDbName() {
        switch (type) {
            case 1:
                dbName = "area.db";
                break;
            case 2:
                dbName = "province_city_zone.db";
                break;
        }
    }

    synchronized SQLiteDatabase getDatabase() {
        // Synchronized so two threads cannot both copy and open the file; if openDatabase returns
        // null, the field stays null and null is returned.
        if (database == null) {
            database = openDatabase(dbDirPath + "/" + dbName);
        }
        return database;
    }

    void closeDatabase() {
        if (database != null) {
            database.close();
        }
        // The field is cleared so the next getDatabase reopens the existing file without copying
        // it again.
        database = null;
    }
}
