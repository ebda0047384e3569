/*
 * Reads region rows from a bundled SQLite database opened through RegionDbHelper and maps them to
 * model objects. getProvinces and getCities read the _tpp tables when type equals "TPP" in any
 * case, and the other table pair otherwise. The remaining methods read T_Province, T_City and
 * T_Zone. Each method gets the database from the helper, walks a cursor and, on its normal path,
 * closes the helper's handle before returning.
 */
package com.quarerio.laomoney.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quarerio.laomoney.android.model.City;
import com.quarerio.laomoney.android.model.CityInfoItem;
import com.quarerio.laomoney.android.model.ProvinceInfoItem;
import com.quarerio.laomoney.android.model.ProvinceSort;
import com.quarerio.laomoney.android.model.ZoneInfoItem;

import java.util.ArrayList;
import java.util.List;

public class RegionDao {
    private RegionDbHelper dbHelper;
    private SQLiteDatabase database;
    private String type;

    /**
     * The third argument is passed to RegionDbHelper as its type, which chooses the database file.
     */
    public RegionDao(Context context, String type, int dbResId) {
        this.type = type;
        dbHelper = new RegionDbHelper(context, dbResId);
    }

    // 获取省信息
    public ArrayList<ProvinceSort> getProvinces() {
        database = dbHelper.getDatabase();
        ArrayList<ProvinceSort> allProvinces = new ArrayList<ProvinceSort>();
        try {
            String sql = null;
            if (type.toUpperCase().equals("TPP")) {
                sql = "select * from province_tpp";
            } else {
                sql = "select * from province_lianlian";
            }
            Cursor cur = database.rawQuery(sql, null);
            // The loop reads each row except the last, and the last row is read after the loop.
            // With one row the loop is skipped and only that final read runs. With no rows the
            // first getString throws and the catch returns null.
            cur.moveToFirst();
            while (!cur.isLast()) {
                String code = cur.getString(cur.getColumnIndex("code"));
                // The name is stored as UTF-8 bytes in the third column, so it depends on the
                // column order of select *; the code is read by column name.
                byte buf[] = cur.getBlob(2);
                String name = new String(buf, "utf-8");
                ProvinceSort provinceSort = new ProvinceSort();
                provinceSort.setName(name);
                provinceSort.setCode(code);
                allProvinces.add(provinceSort);
                cur.moveToNext();
            }
            String code = cur.getString(cur.getColumnIndex("code"));
            byte buf[] = cur.getBlob(2);
            String name = new String(buf, "utf-8");
            ProvinceSort provinceSort = new ProvinceSort();
            provinceSort.setName(name);
            provinceSort.setCode(code);
            allProvinces.add(provinceSort);
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception returns null, so callers must handle null as well as a list.
            return null;
        }
        dbHelper.closeDatabase();
        database.close();

        return allProvinces;
    }

    // 获取市
    public ArrayList<City> getCities(String pcode) {
        database = dbHelper.getDatabase();
        ArrayList<City> cityList = new ArrayList<City>();
        Cursor cur = null;
        try {
            String sql = null;
            if (type.toUpperCase().equals("TPP")) {
                sql = "select * from city_tpp where pcode=?";
            } else {
                sql = "select * from city_lianlian where pcode=?";
            }
            // pcode is bound through the placeholder as a value rather than spliced into the SQL
            // text.
            cur = database.rawQuery(sql, new String[]{pcode});
            cur.moveToFirst();
            while (!cur.isLast()) {
                String code = cur.getString(cur.getColumnIndex("code"));
                byte buf[] = cur.getBlob(2);
                String name = new String(buf, "utf-8");
                City city = new City();
                city.setName(name);
                city.setCode(code);
                city.setPcode(pcode);
                cityList.add(city);
                cur.moveToNext();
            }
            String code = cur.getString(cur.getColumnIndex("code"));
            byte buf[] = cur.getBlob(2);
            String name = new String(buf, "utf-8");
            City city = new City();
            city.setName(name);
            city.setCode(code);
            city.setPcode(pcode);
            cityList.add(city);
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the cursor and the database are closed before null is returned.
            if (cur != null) {
                cur.close();
            }
            dbHelper.closeDatabase();
            database.close();
            return null;
        }
        dbHelper.closeDatabase();
        database.close();
        return cityList;
    }


    public List<ProvinceInfoItem> getProvinceInfos() {
        database = dbHelper.getDatabase();
        List<ProvinceInfoItem> allProvinces = new ArrayList<ProvinceInfoItem>();
        try {
            String sql = "select * from T_Province";

            Cursor cur = database.rawQuery(sql, null);
            cur.moveToFirst();
            while (!cur.isLast()) {
                String code = cur.getString(cur.getColumnIndex("ProSort"));
                // The name bytes sit in the first column of this table.
                byte buf[] = cur.getBlob(0);
                String name = new String(buf, "utf-8");
                ProvinceInfoItem provinceSort = new ProvinceInfoItem();
                provinceSort.setName(name);
                provinceSort.setId(code);
                allProvinces.add(provinceSort);
                cur.moveToNext();
            }
            String code = cur.getString(cur.getColumnIndex("ProSort"));
            byte buf[] = cur.getBlob(0);
            String name = new String(buf, "utf-8");
            ProvinceInfoItem provinceSort = new ProvinceInfoItem();
            provinceSort.setName(name);
            provinceSort.setId(code);
            allProvinces.add(provinceSort);
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        dbHelper.closeDatabase();
        database.close();

        return allProvinces;
    }


    public List<CityInfoItem> getCityInfos(String pcode) {
        database = dbHelper.getDatabase();
        List<CityInfoItem> allCities = new ArrayList<CityInfoItem>();
        Cursor cur = null;
        try {
            // pcode is matched against ProID, and the name is again in the first column.
            String sql = "select * from T_City where ProID=?";

            cur = database.rawQuery(sql, new String[]{pcode});
            cur.moveToFirst();
            while (!cur.isLast()) {
                String code = cur.getString(cur.getColumnIndex("CitySort"));
                String proId = cur.getString(cur.getColumnIndex("ProID"));
                byte buf[] = cur.getBlob(0);
                String name = new String(buf, "utf-8");
                CityInfoItem provinceSort = new CityInfoItem();
                provinceSort.setName(name);
                provinceSort.setProId(proId);
                provinceSort.setId(code);
                allCities.add(provinceSort);
                cur.moveToNext();
            }
            String code = cur.getString(cur.getColumnIndex("CitySort"));
            String proId = cur.getString(cur.getColumnIndex("ProID"));
            byte buf[] = cur.getBlob(0);
            String name = new String(buf, "utf-8");
            CityInfoItem provinceSort = new CityInfoItem();
            provinceSort.setName(name);
            provinceSort.setProId(proId);
            provinceSort.setId(code);
            allCities.add(provinceSort);
            cur.close();
        } catch (Exception e) {
            // Unlike getCities, a failure here does not return null: the rows read so far,
            // possibly none, are returned after the database is closed.
            e.printStackTrace();
            if (cur != null) {
                cur.close();
            }
        }
        dbHelper.closeDatabase();
        database.close();

        return allCities;
    }


    public List<ZoneInfoItem> getZoneInfos(String pcode) {
        database = dbHelper.getDatabase();
        List<ZoneInfoItem> allProvinces = new ArrayList<ZoneInfoItem>();
        Cursor cur = null;
        try {
            // pcode here is a city id matched against CityID, and the name is in the second
            // column.
            String sql = "select * from T_Zone where CityID=?";

            cur = database.rawQuery(sql, new String[]{pcode});
            cur.moveToFirst();
            while (!cur.isLast()) {
                String code = cur.getString(cur.getColumnIndex("ZoneID"));
                String cityId = cur.getString(cur.getColumnIndex("CityID"));
                byte buf[] = cur.getBlob(1);
                String name = new String(buf, "utf-8");
                ZoneInfoItem provinceSort = new ZoneInfoItem();
                provinceSort.setName(name);
                provinceSort.setId(code);
                provinceSort.setCityId(cityId);
                allProvinces.add(provinceSort);
                cur.moveToNext();
            }
            String code = cur.getString(cur.getColumnIndex("ZoneID"));
            String cityId = cur.getString(cur.getColumnIndex("CityID"));
            byte buf[] = cur.getBlob(1);
            String name = new String(buf, "utf-8");
            ZoneInfoItem provinceSort = new ZoneInfoItem();
            provinceSort.setName(name);
            provinceSort.setId(code);
            provinceSort.setCityId(cityId);
            allProvinces.add(provinceSort);
            cur.close();
        } catch (Exception e) {
            // As in getCityInfos, a failure returns the rows read before it.
            e.printStackTrace();
            if (cur != null) {
                cur.close();
            }
        }
        dbHelper.closeDatabase();
        database.close();

        return allProvinces;
    }
}
