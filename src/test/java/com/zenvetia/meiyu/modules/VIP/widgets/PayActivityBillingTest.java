package com.zenvetia.meiyu.modules.VIP.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.zenvetia.meiyu.modules.VIP.beans.VipPackageBean;
import com.zenvetia.meiyu.modules.VIP.vo.response.BuyPackageResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay screen never counts a purchase as paid: the Alipay stand-in answers "not paid". */
@RunWith(RobolectricTestRunner.class)
public class PayActivityBillingTest {

    private PayActivity openPayScreen() {
        Parcel p = Parcel.obtain();
        p.writeInt(3);
        p.writeString("美术");
        p.writeFloat(30f);
        for (int i = 0; i < 4; i++) {
            p.writeString("");
        }
        p.writeInt(0);
        p.setDataPosition(0);
        VipPackageBean bean = VipPackageBean.CREATOR.createFromParcel(p);
        p.recycle();
        Bundle bundle = new Bundle();
        bundle.putParcelable("packageInfo", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private static BuyPackageResponse orderPlaced() {
        BuyPackageResponse order = new BuyPackageResponse();
        order.code = 0;
        order.data = new BuyPackageResponse.Data();
        order.data.out_trade_no = "T0001";
        return order;
    }

    private static void assertNotPaid(PayActivity activity) {
        assertFalse(activity.isFinishing());
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            assertNotEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void alipayAnswersNotPaid() {
        PayActivity activity = openPayScreen();
        activity.cb_alipay.setChecked(true);

        activity.buyPackageCallback(orderPlaced());
        shadowOf(Looper.getMainLooper()).idle();

        assertNotPaid(activity);
    }
}
