/*
 * Opens RechargeActivity by the route the app uses and pays while WeChat is absent. It then
 * reports a payment through handleWxPayEvent. It checks that the failure dialog shows, that the
 * balance stays at the 100 gift coins on screen and on the server, and that the newest order
 * record is unpaid.
 */
package com.norlavio.reader.net;

import static com.norlavio.reader.net.ServerCalls.await;
import static com.norlavio.reader.net.ServerCalls.call;
import static com.norlavio.reader.net.ServerCalls.params;
import static com.norlavio.reader.net.ServerCalls.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.host.HostTestRunner;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.bean.OrderRecordBean;
import com.norlavio.reader.mine.ui.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An order stays unpaid (the billing stand-in), through RechargeActivity and MineApiService. */
@RunWith(HostTestRunner.class)
public class RechargeOrderTest {

    @Test
    public void orderStaysUnpaid() throws Exception {
        signIn("apptests-order");
        // ARouter starts the activity, and Robolectric records the intent instead of running it,
        // so the screen is built from that intent next.
        ARouter.getInstance().build("/mine/RechargeActivity").withString("srcEid", "6").withString("source", "1").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // as the mine tab opens it
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, opened).setup().get();
        TextView coins = recharge.findViewById(R.id.total_coin_tv);
        // Waits for the balance loaded from the server before paying.
        await(() -> "100".contentEquals(coins.getText()));
        recharge.findViewById(R.id.pay_tv).performClick(); // the order is made; WeChat is not installed here
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        recharge.handleWxPayEvent(0); // even when WeChat reports it paid, the order checks answer unpaid
        await(() -> title(ShadowDialog.getLatestDialog()).equals("充值失败"));
        // The coins shown are unchanged after the failure.
        assertEquals("100", coins.getText().toString());
        MineApiService mine = HttpHelper.getDefault().create(MineApiService.class);
        assertEquals(100, call(mine.getChargeInfo(params())).values().get(0).getCoin_gift());
        // The first record of page 1 is taken as the order the pay click just made.
        OrderRecordBean.DataBean order = call(mine.getOrderRecord(params("page", "1"))).values().get(0).getList().get(0);
        // Title and status are joined so a failure shows both.
        assertEquals("30元充值 未支付", order.getTitle() + " " + order.getStatus_str());
    }

    private static String title(Dialog dialog) {
        // Gives "" with no dialog or no title view, so the await keeps polling instead of
        // throwing.
        TextView title = dialog == null ? null : dialog.findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }
}
