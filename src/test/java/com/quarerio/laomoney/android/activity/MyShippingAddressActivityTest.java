package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.fragment.CityListFragment;
import com.quarerio.laomoney.android.fragment.ProvinceListFragment;
import com.quarerio.laomoney.android.fragment.ZoneListFragment;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.MiscHandlers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyShippingAddressActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** Clicks as a user would; ButterKnife's one-click-per-frame guard is opened first (its re-enable is posted to the looper). */
    static void click(android.view.View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    private static void set(EditShippingAddressActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        System.out.println("T54 " + System.currentTimeMillis());
    }

    @Test
    public void addressIsAddedWithTheRegionPickerListedAndDeleted() {
        Backend.Account account = server.loggedIn("13800000003", "e10adc3949ba59abbe56e057f20f883e");
        System.out.println("T59 " + System.currentTimeMillis());
        ActivityController<MyShippingAddressActivity> list = Robolectric.buildActivity(MyShippingAddressActivity.class).setup();
        System.out.println("T60 " + System.currentTimeMillis());
        server.waitForCode("550001", 1);
        System.out.println("T61 " + System.currentTimeMillis());
        View add = list.get().findViewById(R.id.add_address_btn);
        System.out.println("T62 " + System.currentTimeMillis());
        assertEquals(View.VISIBLE, add.getVisibility());
        System.out.println("T63 " + System.currentTimeMillis());
        add.performClick();
        System.out.println("T64 " + System.currentTimeMillis());
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        System.out.println("T65 " + System.currentTimeMillis());
        EditShippingAddressActivity edit = Robolectric.buildActivity(EditShippingAddressActivity.class, next).setup().get();
        System.out.println("T66 " + System.currentTimeMillis());

        click(edit.findViewById(R.id.save_address_btn));
        System.out.println("T68 " + System.currentTimeMillis());
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        System.out.println("T69 " + System.currentTimeMillis());
        set(edit, R.id.contact_name_edit, "李四");
        System.out.println("T70 " + System.currentTimeMillis());
        set(edit, R.id.contact_phone_edit, "1390000");
        System.out.println("T71 " + System.currentTimeMillis());
        click(edit.findViewById(R.id.save_address_btn));
        System.out.println("T72 " + System.currentTimeMillis());
                assertEquals("请填写11位手机号码", ShadowToast.getTextOfLatestToast());
        set(edit, R.id.contact_phone_edit, "13900000000");
        System.out.println("T74 " + System.currentTimeMillis());
        set(edit, R.id.detail_address_edit, "长安街1号");
        System.out.println("T75 " + System.currentTimeMillis());
        click(edit.findViewById(R.id.save_address_btn));
        System.out.println("T76 " + System.currentTimeMillis());
        assertEquals("所在地区不能为空", ShadowToast.getTextOfLatestToast());
        System.out.println("T77 " + System.currentTimeMillis());

        click(edit.findViewById(R.id.province_city_area_info_edit));
        System.out.println("T79 " + System.currentTimeMillis());
        BackendRule.waitUntil(() -> true);
        System.out.println("T80 " + System.currentTimeMillis());
        DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("fragment_bottom_dialog");
        System.out.println("T81 " + System.currentTimeMillis());
        Class<?>[] levels = {ProvinceListFragment.class, CityListFragment.class, ZoneListFragment.class};
        System.out.println("T82 " + System.currentTimeMillis());
        for (int level = 0; level < 3 && picker.isAdded(); level++) {
            Class<?> kind = levels[level];
            Fragment page = picker.getChildFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get();
            ListView regions = page.getView().findViewById(R.id.list_view);
            regions.performItemClick(null, 0, 0);
            BackendRule.waitUntil(() -> true);
        }
        String region = ((EditText) edit.findViewById(R.id.province_city_area_info_edit)).getText().toString();
        System.out.println("T90 " + System.currentTimeMillis());
        assertTrue(region, region.length() > 2 && region.equals(edit.province + edit.city + edit.area));
        System.out.println("T91 " + System.currentTimeMillis());
        click(edit.findViewById(R.id.save_address_btn));
        System.out.println("T92 " + System.currentTimeMillis());
        server.waitForCode("550002", 1);
        System.out.println("T93 " + System.currentTimeMillis());
        assertTrue(edit.isFinishing());
        System.out.println("T94 " + System.currentTimeMillis());
        Map<String, Object> kept = MiscHandlers.addresses(account).get(0);
        System.out.println("T95 " + System.currentTimeMillis());
        assertEquals("13900000000", kept.get("cellPhone"));
        System.out.println("T96 " + System.currentTimeMillis());
        assertEquals(edit.province, kept.get("province"));
        System.out.println("T97 " + System.currentTimeMillis());

        list.pause().resume();
        System.out.println("T99 " + System.currentTimeMillis());
        server.waitForCode("550001", 2);
        System.out.println("T100 " + System.currentTimeMillis());
        assertTrue(ScreenText.of(list.get()).contains("李四"));
        System.out.println("T101 " + System.currentTimeMillis());
        click(list.get().findViewById(R.id.del_address_btn));
        System.out.println("T102 " + System.currentTimeMillis());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.out.println("T103 " + System.currentTimeMillis());
        server.waitForCode("550001", 3);
        System.out.println("T104 " + System.currentTimeMillis());
        assertTrue(MiscHandlers.addresses(account).isEmpty());
        System.out.println("T105 " + System.currentTimeMillis());
        assertEquals(View.VISIBLE, add.getVisibility());
        System.out.println("T106 " + System.currentTimeMillis());
    }
}
