/*
 * Checks the products tab of MainActivity under Robolectric against BackendRule's backend. Each
 * test changes the seeded products through AppHandlers before the screen opens, waits for the home
 * load, switches to tab 1 and waits for 510001. Texts before the first 智投宝 section title are read
 * as the hot product card. The first test also scans the list adapter for a section title, the
 * transfer title and the sold-out row, checks their views, and checks the intent that clicking the
 * title starts.
 */
package com.quarerio.laomoney.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.activity.MoreProductActivity;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.model.ProductItemTitle;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.backend.AppHandlers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The products tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void sectionsHotProductSoldOutRowAndMoreLink() {
        // P1001 is marked sold out before the screen loads, so it cannot be chosen as the hot
        // product.
        AppHandlers.findProduct(server.backend, "P1001").put("sellOut", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home tab's load before switching to the products tab.
        server.waitForCode("501015", 1);
        main.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        server.waitForCode("510001", 1);
        List<String> texts = ScreenText.of(main);
        // the sold-out P1001 is no hot product: the first one on sale (P1002) heads the list
        List<String> hot = texts.subList(0, texts.indexOf("智投宝"));
        // The hot card must show 7.2% and 90天 and must not show 9.0%.
        assertTrue(hot.contains("7.2%") && hot.contains("90天") && !hot.contains("9.0%"));

        ListView list = ((PullToRefreshListView) main.findViewById(R.id.products_pull_listview)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // Each index stays -1 unless the scan below finds a matching row.
        int titleAt = -1;
        int soldOutAt = -1;
        int transferAt = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Titles are told apart by productType: "3" is the section opened at the end and "4"
            // is the transfer section.
            if (item instanceof ProductItemTitle && "3".equals(((ProductItemTitle) item).getProductType())) {
                titleAt = i;
            }
            if (item instanceof ProductItemTitle && "4".equals(((ProductItemTitle) item).getProductType())) {
                transferAt = i;
            }
            if (item instanceof ProductInfoItem && "P1001".equals(((ProductInfoItem) item).getId())) {
                soldOutAt = i;
            }
        }
        View soldOut = adapter.getView(soldOutAt, null, list);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.sell_out_img).getVisibility());
        // The section title's more link shows a count of 2.
        assertTrue(ScreenText.of(main).toString().contains("更多(2)>"));
        View transfers = adapter.getView(transferAt, null, list);
        // The transfer title shows 已售罄 in place of a count.
        assertEquals("已售罄", ((android.widget.TextView) transfers.findViewById(R.id.more_count_tv)).getText().toString());

        // performItemClick with the title's view and position is how the test taps the title row;
        // the started intent must carry that section's type and name.
        list.performItemClick(adapter.getView(titleAt, null, list), titleAt, 0);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreProductActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("3", more.getStringExtra("productType"));
        assertEquals("智投宝", more.getStringExtra("ContractDesc"));
    }

    @Test
    public void aTransferHotProductIsLabelledAsATransferWithItsRateName() {
        AppHandlers.findProduct(server.backend, "P1001").put("sellOut", "1");
        // With productTag 6 on P1002, the hot card must carry the transfer area label and the
        // transfer rate label.
        AppHandlers.findProduct(server.backend, "P1002").put("productTag", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.waitForCode("501015", 1);
        main.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        server.waitForCode("510001", 1);
        List<String> texts = ScreenText.of(main);
        List<String> hot = texts.subList(0, texts.indexOf("智投宝"));
        assertTrue(hot.toString(), hot.contains("转让专区") && hot.contains("转让年化利率"));
    }
}
