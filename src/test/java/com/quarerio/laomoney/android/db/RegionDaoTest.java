/*
 * Reads region lists through RegionDao on the Robolectric application context, using the two
 * values of its third argument. With 1, the pay channel name decides which bank-branch provinces
 * come back, and a province's code gives its cities. With 2 and an empty channel, shipping regions
 * are read as a chain: provinces, then the first province's cities by id, then the first city's
 * zones.
 */
package com.quarerio.laomoney.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.quarerio.laomoney.android.model.City;
import com.quarerio.laomoney.android.model.CityInfoItem;
import com.quarerio.laomoney.android.model.ProvinceInfoItem;
import com.quarerio.laomoney.android.model.ProvinceSort;
import com.quarerio.laomoney.android.model.ZoneInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegionDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reduces provinces to their names so the two channels' lists can be compared with equals.
     */
    private static List<String> names(List<ProvinceSort> provinces) {
        List<String> names = new ArrayList<>();
        for (ProvinceSort province : provinces) {
            names.add(province.getName());
        }
        return names;
    }

    @Test
    public void bankBranchRegionsDependOnThePayChannel() {
        List<ProvinceSort> tpp = new RegionDao(context, "tpp", 1).getProvinces();
        List<ProvinceSort> other = new RegionDao(context, "LIANLIAN", 1).getProvinces();
        assertFalse(tpp.isEmpty());
        // The two channels must give different province name lists, not merely lists of different
        // objects.
        assertNotEquals(names(tpp), names(other));

        ProvinceSort province = tpp.get(0);
        // The province code comes from the "tpp" list but the cities are looked up with "TPP", so
        // the upper-case spelling must also find them.
        List<City> cities = new RegionDao(context, "TPP", 1).getCities(province.getCode());
        assertFalse(cities.isEmpty());
        for (City city : cities) {
            assertFalse(city.getName().isEmpty());
        }
    }

    @Test
    public void shippingRegionsChainProvinceCityZone() {
        RegionDao dao = new RegionDao(context, "", 2);
        List<ProvinceInfoItem> provinces = dao.getProvinceInfos();
        assertFalse(provinces.isEmpty());
        List<CityInfoItem> cities = dao.getCityInfos(provinces.get(0).getId());
        assertFalse(cities.isEmpty());
        List<ZoneInfoItem> zones = dao.getZoneInfos(cities.get(0).getId());
        assertFalse(zones.isEmpty());
        // Checks that the zone name has more than one character, not just that it is non-empty.
        assertTrue(zones.get(0).getName().length() > 1);
    }
}
