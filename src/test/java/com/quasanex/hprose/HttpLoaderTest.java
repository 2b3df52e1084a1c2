/*
 * Checks that both post overloads hand a failed remote call to onError. It also checks that
 * ResultData.parse reads a quoted page size but returns null for list items it cannot map.
 */
package com.quasanex.hprose;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;

import com.quasanex.base.BaseApp;
import com.quasanex.entity.ShopEntity;
import com.quasanex.url.UrlUsers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpLoaderTest {

    @Test
    public void aFailedCallReachesOnErrorWithAndWithoutAList() throws Exception {
        // Started inside the test rather than in a class setup, since only this test calls the
        // server.
        startServer();
        // Both callbacks add to one list; the test waits for two entries and requires each to be
        // an Exception.
        List<Object> got = new ArrayList<>();
        HttpLoader.HttpListener listener = new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData data) {
                got.add(data);
            }

            @Override
            public void onError(Exception e) {
                got.add(e);
            }
        };
        BaseApp.httpLoader.post(UrlUsers.BASE, "noSuchMethod", String.class, "", BaseApp.getContext(), false, listener);
        BaseApp.httpLoader.post(UrlUsers.BASE, "noSuchMethod", String.class, "", BaseApp.getContext(), false, listener,
                new ArrayList<HashMap<String, String>>(), "1");
        waitFor(() -> got.size() == 2);
        assertTrue(got.get(0) instanceof Exception && got.get(1) instanceof Exception);
    }

    @Test
    public void quotedPagingNumbersAreReadAndUnreadableDataIsNoResult() {
        // PageSize arrives as the string "10", yet parsing still gives one shop.
        ResultData page = new ResultData<ShopEntity>().parse("{\"flag\":1,\"PageSize\":\"10\",\"shoplist\":[{\"shopid\":\"4\"}]}",
                ShopEntity.class, "shoplist");
        assertEquals(1, page.getDataList().size());
        // A bare number in shoplist is not an object to map, so parse returns null.
        assertNull(new ResultData<ShopEntity>().parse("{\"flag\":1,\"shoplist\":[1]}", ShopEntity.class, "shoplist"));
    }
}
