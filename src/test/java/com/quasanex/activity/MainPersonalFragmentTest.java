/*
 * Robolectric tests of the personal tab: which entries need a login, the about page and dial
 * entries that do not, and the wallet showing the balance the server holds.
 */
package com.quasanex.activity;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.quasanex.activity.login.LoginActivity;
import com.quasanex.activity.my.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPersonalFragmentTest {
    /**
     * GATED[i] is expected to open OPENS[i] once logged in, so both arrays must keep the same
     * length and order.
     */
    private static final int[] GATED = {R.id.tv_setting, R.id.ll_info, R.id.ll_wallet, R.id.ll_order, R.id.ll_collect, R.id.ll_lose, R.id.ll_evalute};
    private static final Class<?>[] OPENS = {SettingActivity.class, MyInfoActivity.class, MyWalletActivity.class,
            MyOrderActivity.class, MyCollectActivity.class, MyLoseListActivity.class, MyEvaluateActivity.class};

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    private static MainActivity personalTab() {
        // The index extra of 3 starts MainActivity on the personal tab.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup().get();
    }

    private static Intent open(MainActivity main, int id) {
        click(main.findViewById(id));
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by its own click.
        return nextStarted(main);
    }

    @Test
    public void entriesAskForLoginUntilLoggedIn() {
        MainActivity main = personalTab();
        for (int id : GATED) {
            assertEquals(LoginActivity.class.getName(), open(main, id).getComponent().getClassName());
        }
        Intent about = open(main, R.id.ll_about);
        assertEquals(WebviewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", Robolectric.buildActivity(WebviewActivity.class, about).setup().get().getTitle().toString());
        Intent dial = open(main, R.id.ll_kefu);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123-4567890", dial.getDataString());
        // Writes the saved session, which the same activity is expected to read on the next
        // clicks.
        login();
        for (int i = 0; i < GATED.length; i++) {
            assertEquals(OPENS[i].getName(), open(main, GATED[i]).getComponent().getClassName());
        }
    }

    @Test
    public void walletShowsTheServerBalance() {
        login();
        MainActivity main = personalTab();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, open(main, R.id.ll_wallet)).setup().get();
        TextView money = (TextView) wallet.findViewById(R.id.tv_money);
        // Waits until the balance has left its initial zero text.
        waitFor(() -> !"¥0.00".contentEquals(money.getText()));
        assertEquals("¥" + server.balance(PHONE), money.getText().toString());
    }
}
