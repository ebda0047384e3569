/*
 * Follows one shipping address through the list screen, the edit screen's field checks, the
 * three-level region picker, saving, relisting and deleting. Each step is checked on the screens
 * and in the addresses the backend keeps for the account. The list's ActivityController is kept so
 * the list can be paused and resumed to reload after the edit screen finishes. Each save attempt
 * shows a toast for the first field that is still missing or invalid, so the fields are filled in
 * the order those checks run.
 */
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


    /**
     * Sets a text field of the edit screen by its view id.
     */
    private static void set(EditShippingAddressActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void addressIsAddedWithTheRegionPickerListedAndDeleted() {
        // The account is kept to read the addresses the backend stored for it.
        Backend.Account account = server.loggedIn("13800000003", "e14fcd72fc01736928c70c08a0328de5");
        ActivityController<MyShippingAddressActivity> list = Robolectric.buildActivity(MyShippingAddressActivity.class).setup();
        server.waitForCode("550001", 1);
        View add = list.get().findViewById(R.id.add_address_btn);
        // With no address stored, the add button is shown.
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        // Robolectric does not launch a started activity, so the add button's intent is built into
        // the edit screen here.
        EditShippingAddressActivity edit = Robolectric.buildActivity(EditShippingAddressActivity.class, next).setup().get();

        // An empty form is refused with a toast, compared to the exact expected text.
        BackendRule.tap(edit.findViewById(R.id.save_address_btn));
        assertEquals("\u6536\u8d27\u4eba\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        set(edit, R.id.contact_name_edit, "李四");
        set(edit, R.id.contact_phone_edit, "1390000");
        BackendRule.tap(edit.findViewById(R.id.save_address_btn));
        assertEquals("\u8bf7\u586b\u519911\u4f4d\u624b\u673a\u53f7\u7801", ShadowToast.getTextOfLatestToast());
        set(edit, R.id.contact_phone_edit, "13900000000");
        set(edit, R.id.detail_address_edit, "长安街1号");
        // Name, an eleven-digit phone and the detail line are set, so only the region is still
        // missing.
        BackendRule.tap(edit.findViewById(R.id.save_address_btn));
        assertEquals("\u6240\u5728\u5730\u533a\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());

        BackendRule.tap(edit.findViewById(R.id.province_city_area_info_edit));
        BackendRule.waitUntil(() -> true);
        // The region picker is a dialog fragment found by its tag.
        DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("fragment_bottom_dialog");
        Class<?>[] levels = {ProvinceListFragment.class, CityListFragment.class, ZoneListFragment.class};
        // Each level takes its first row; the loop also stops once the picker is no longer added,
        // so it ends if the picker closes after fewer than three levels.
        for (int level = 0; level < 3 && picker.isAdded(); level++) {
            Class<?> kind = levels[level];
            // The current level's page is found among the picker's child fragments by its fragment
            // class.
            Fragment page = picker.getChildFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get();
            ListView regions = page.getView().findViewById(R.id.list_view);
            regions.performItemClick(null, 0, 0);
            BackendRule.waitUntil(() -> true);
        }
        String region = ((EditText) edit.findViewById(R.id.province_city_area_info_edit)).getText().toString();
        // The field must hold the three picked parts joined, and be longer than two characters so
        // empty parts cannot pass.
        assertTrue(region, region.length() > 2 && region.equals(edit.province + edit.city + edit.area));
        BackendRule.tap(edit.findViewById(R.id.save_address_btn));
        // A valid save sends 550002 once and finishes the edit screen.
        server.waitForCode("550002", 1);
        assertTrue(edit.isFinishing());
        // The first stored address holds what was entered.
        Map<String, Object> kept = MiscHandlers.addresses(account).get(0);
        assertEquals("13900000000", kept.get("cellPhone"));
        assertEquals(edit.province, kept.get("province"));

        // Pausing and resuming the list makes it load again, the second 550001 request.
        list.pause().resume();
        server.waitForCode("550001", 2);
        assertTrue(ScreenText.of(list.get()).contains("李四"));
        // Deleting asks for confirmation; the positive button confirms, and the list's reload
        // after that is the third 550001.
        BackendRule.tap(list.get().findViewById(R.id.del_address_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        server.waitForCode("550001", 3);
        assertTrue(MiscHandlers.addresses(account).isEmpty());
        // With the list empty again, the add button is shown again.
        assertEquals(View.VISIBLE, add.getVisibility());
    }
}
