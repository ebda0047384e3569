/*
 * Opens MoreProductActivity for one product section and checks its paging against the products the
 * backend lists. open passes the productType and ContractDesc extras and waits for the first
 * 510002 page. products counts only adapter items that are ProductInfoItem, so any other rows the
 * list adds are left out. The paging test expects ten products on the first page, the rest after a
 * pull-up with the footer showing no more data, and only the first page again after a pull-down;
 * an empty section shows its message and no products.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.pullrefresh.PullRefreshStates.RefreshState;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.backend.AppHandlers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The paged products of one section against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreProductActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private MoreProductActivity open(String type, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreProductActivity.class)
                .putExtra("productType", type).putExtra("ContractDesc", name);
        MoreProductActivity more = Robolectric.buildActivity(MoreProductActivity.class, intent).setup().get();
        server.waitForCode("510002", 1);
        return more;
    }

    private static int products(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        int count = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            count += list.getAdapter().getItem(i) instanceof ProductInfoItem ? 1 : 0;
        }
        return count;
    }

    @Test
    public void pagesOfTenUpToTheLastAndBackToTheFirst() {
        // Eleven copies of P1003 with the new ids P20 to P210 join its section; with them the
        // section holds 13 products, as the count after the second page shows.
        for (int i = 0; i < 11; i++) {
            // Copying into a new map means the id change leaves P1003's own entry untouched.
            Map<String, Object> copy = new LinkedHashMap<>(AppHandlers.findProduct(server.backend, "P1003"));
            copy.put("id", "P2" + i);
            AppHandlers.products(server.backend).add(copy);
        }
        MoreProductActivity more = open("3", "智投宝");
        PullToRefreshListView pull = more.findViewById(R.id.more_product_listview);
        assertEquals(10, products(pull));

        // The pull-up is called directly instead of through a drag gesture; the second page adds
        // the remaining 3 of the 13.
        more.onPullUpToRefresh(pull);
        server.waitForCode("510002", 2);
        assertEquals(13, products(pull));
        assertEquals(RefreshState.NO_MORE_DATA, pull.getFooterLoadingLayout().getState());

        // A pull-down replaces the list with the first page, so the count goes back to 10 instead
        // of staying at 13.
        more.onPullDownToRefresh(pull);
        server.waitForCode("510002", 3);
        assertEquals(10, products(pull));
    }

    @Test
    public void anEmptySectionSaysSo() {
        // Section 4 has no products on the backend, so the screen shows its empty text instead of
        // rows.
        MoreProductActivity more = open("4", "转让");
        PullToRefreshListView pull = more.findViewById(R.id.more_product_listview);
        assertEquals(0, products(pull));
        assertEquals("暂无转让产品，敬请期待", ((TextView) more.findViewById(R.id.no_text)).getText().toString());
    }
}
