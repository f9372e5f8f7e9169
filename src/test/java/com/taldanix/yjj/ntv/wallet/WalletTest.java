/*
 * Robolectric tests for the wallet, run with a single signed-in phone. They cover binding a bank
 * card and its validation, and check that the card number never reaches the log. They also cover
 * the masked card detail and unbinding, and a withdrawal that lowers the balance and shows up in
 * the filterable transaction list. A withdrawal above the balance is refused, and the password,
 * deposit and payment screens are opened. Helpers fill and read fields, pick a card in the
 * withdrawal picker, and build waitFor conditions over the wrapped lists.
 */
package com.taldanix.yjj.ntv.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.wallet.ui.AddCardActivity;
import com.taldanix.yjj.ntv.wallet.ui.AlterPwdActivity;
import com.taldanix.yjj.ntv.wallet.ui.BankCardDetailActivity;
import com.taldanix.yjj.ntv.wallet.ui.BankCardMngActivity;
import com.taldanix.yjj.ntv.wallet.ui.DepositActivity;
import com.taldanix.yjj.ntv.wallet.ui.RechargeActivity;
import com.taldanix.yjj.ntv.wallet.ui.TransactionActivity;
import com.taldanix.yjj.ntv.wallet.ui.TransactionListActivity;
import com.taldanix.yjj.ntv.wallet.ui.ValidateActivity;
import com.taldanix.yjj.ntv.wallet.ui.WalletActivity;
import com.taldanix.yjj.ntv.wallet.ui.WithdrawActivity;
import com.taldanix.yjj.ntv.wallet.ui.widget.PaymentLayout;
import com.taldanix.yjj.ntv.wallet.ui.widget.PotLineView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends TestBackend {
    private static final String PHONE = "13800000001";
    /**
     * Used for every binding. Its last four digits reappear in the masked forms "尾号3445" and
     * "(3445)".
     */
    private static final String CARD = "6222020200112233445";

    @Before
    public void setUp() throws Exception {
        signIn(backend, PHONE);
    }

    @Test
    public void cardBoundFromItsNumberIsListedMaskedAndUnbound() throws Exception {
        AddCardActivity add = addCardScreen();
        // An empty card number is refused on the screen.
        add.findViewById(R.id.wallet_bt_bind).performClick();
        assertEquals("数据录入不完整！", ShadowToast.getTextOfLatestToast());
        // A number no bank card has is refused by the server and not bound.
        text(add, R.id.wallet_et_bankcard_no, "12");
        add.findViewById(R.id.wallet_bt_bind).performClick();
        waitForToast("银行卡号不正确");
        // Leaving the card field looks its bank up, and binding sends it, without writing the
        // number to the log.
        text(add, R.id.wallet_et_bankcard_no, CARD);
        add.findViewById(R.id.wallet_et_bankcard_no).requestFocus();
        add.findViewById(R.id.wallet_et_name).requestFocus();
        bindCard(add);
        // ShadowLog keeps every message logged during the test. Each message is checked and also
        // serves as the failure text.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains(CARD));
        }

        // The controller is kept so the list can be paused while the card detail is open and
        // resumed afterwards.
        ActivityController<BankCardMngActivity> mngScreen = Robolectric.buildActivity(BankCardMngActivity.class).setup();
        final BankCardMngActivity mng = mngScreen.get();
        final RecyclerView cards = (RecyclerView) mng.findViewById(R.id.wallet_rv_cards);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bound card is expected at adapter position 1. Both its holder and its bank
                // view must exist before they are read.
                return cards.findViewHolderForAdapterPosition(1) != null
                        && cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wallet_tv_item_bank) != null;
            }
        });
        View item = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("中国工商银行", text(item, R.id.wallet_tv_item_bank));
        item.performClick();
        // Pausing marks the list as covered by the detail screen. Its later resume triggers the
        // reload checked below.
        mngScreen.pause();

        BankCardDetailActivity detail = next(mng, BankCardDetailActivity.class);
        assertEquals("中国工商银行", text(detail.getWindow().getDecorView(), R.id.wallet_tv_bank_name));
        // The card shows only its last four digits, and the holder name keeps only its last
        // character. The phone number hides its middle four digits.
        assertEquals("尾号3445 借记卡", text(detail.getWindow().getDecorView(), R.id.wallet_tv_no));
        assertEquals("*三", text(detail.getWindow().getDecorView(), R.id.wallet_tv_account_name));
        assertEquals("138****0001", text(detail.getWindow().getDecorView(), R.id.wallet_tv_phone));

        detail.findViewById(R.id.wallet_bt_unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("解绑申请成功");

        // Back on the list, the last card's row is gone with it.
        mngScreen.resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mng.findViewById(R.id.ll_empty_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("未绑定任何银行卡", text(mng.getWindow().getDecorView(), R.id.tv_hint));
        // After idling, no remaining child may still show a bank name view, so the old card row is
        // really gone.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < cards.getChildCount(); i++) {
            assertEquals(null, cards.getChildAt(i).findViewById(R.id.wallet_tv_item_bank));
        }
    }

    @Test
    public void withdrawalLowersBalanceAndIsListedFilterableAndOpensItsDetail() throws Exception {
        // The 102.3 credit is shown as "102.3" on the wallet home and as "102.30元" on the
        // withdrawal screen.
        backend.wallet.credit(PHONE, 102.3, "工单结算");
        bindCard(addCardScreen());

        ActivityController<WalletActivity> home = Robolectric.buildActivity(WalletActivity.class).setup();
        final WalletActivity wallet = home.get();
        waitFor(textIs(wallet, R.id.wallet_tv_account, "102.3"));
        assertEquals("待结算金额：0.00元", text(wallet.getWindow().getDecorView(), R.id.wallet_tv_settle_amount));

        wallet.findViewById(R.id.wallet_bt_withdraw).performClick();
        final WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        assertEquals("可提现余额：102.30元", text(withdraw.getWindow().getDecorView(), R.id.wallet_tv_amount_left));
        pickFirstCard(withdraw);
        assertEquals("中国工商银行(3445)", text(withdraw.getWindow().getDecorView(), R.id.tv_chosen_bankcard));
        text(withdraw, R.id.wallet_tv_withdraw_amount, "30");
        withdraw.findViewById(R.id.wallet_bt_withdraw).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Advancing the clock two seconds lets the delayed finish after the confirmed withdrawal
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(withdraw.isFinishing());
        // 102.3 minus 30 is 72.3. A tolerance of 0.001 absorbs double rounding.
        assertEquals(72.3, backend.wallet.cashAmount(PHONE), 0.001);

        // Pausing and resuming the home screen reloads the balance.
        home.pause().resume();
        waitFor(textIs(wallet, R.id.wallet_tv_account, "72.3"));

        wallet.findViewById(R.id.wallet_bt_account_detail).performClick();
        TransactionListActivity list = next(wallet, TransactionListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.wallet_transaction_list);
        // A month header, the withdrawal (newest) and the credit.
        waitFor(itemCount(rv, 3));
        RecyclerView filters = (RecyclerView) list.findViewById(R.id.wallet_rv_filter_tags);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick(); // 收入
        waitFor(itemText(rv, 2, "工单结算"));
        // Each filter leaves the month header and one matching transaction. Position 2 skips the
        // refresh header and the month header.
        assertEquals(2, innerCount(rv));
        filters.findViewHolderForAdapterPosition(2).itemView.performClick(); // 支出
        waitFor(itemText(rv, 2, "提现"));
        assertEquals(2, innerCount(rv));

        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        TransactionActivity trans = next(list, TransactionActivity.class);
        View root = trans.getWindow().getDecorView();
        // The withdrawal amount is shown signed, as "-30.0".
        assertEquals("-30.0", text(root, R.id.wallet_tv_amount));
        assertEquals("提现", text(root, R.id.wallet_tv_purpose));
        assertEquals("中国工商银行(3445)", text(root, R.id.wallet_tv_channel));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() throws Exception {
        backend.wallet.credit(PHONE, 50, "工单结算");
        bindCard(addCardScreen());
        // The screen gets a cash amount of 50.0. Requesting 80 is then refused, and the backend
        // balance stays unchanged.
        Intent intent = new Intent().putExtra("cashAmount", 50.0);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                intent.setClass(AppLike.getAppContext(), WithdrawActivity.class)).setup().get();
        pickFirstCard(withdraw);
        text(withdraw, R.id.wallet_tv_withdraw_amount, "80");
        withdraw.findViewById(R.id.wallet_bt_withdraw).performClick();
        waitForToast("可提现余额不足");
        assertEquals(50.0, backend.wallet.cashAmount(PHONE), 0.001);
    }

    @Test
    public void payPasswordAndDepositScreensOpenFromWallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.wallet_rl_paymeng_pwd).performClick();
        AlterPwdActivity alter = next(wallet, AlterPwdActivity.class);
        assertEquals("修改密码", text(alter.getWindow().getDecorView(), R.id.tv_toolbar_title));
        // Only checks that ValidateActivity can be created.
        Robolectric.buildActivity(ValidateActivity.class).setup();

        click(wallet.findViewById(R.id.wallet_bt_pay));
        DepositActivity deposit = next(wallet, DepositActivity.class);
        deposit.findViewById(R.id.wallet_bt_pay).performClick();
        RechargeActivity recharge = next(deposit, RechargeActivity.class);
        // The title row and one row per payment method: 支付宝, 微信, 银行卡.
        PaymentLayout payment = (PaymentLayout) recharge.findViewById(R.id.wallet_payment);
        assertEquals(4, payment.getChildCount());
        // Child 2 is the second payment row, after the title row, and selecting it makes WeChat
        // the chosen payment.
        payment.getChildAt(2).performClick();
        assertEquals("WeChat", String.valueOf(payment.getSelectedPayment()));
    }

    @Test
    public void dotLineMadeInCodeDraws() {
        // Built in code with no XML attributes. Laying it out and drawing onto a bitmap must not
        // throw.
        PotLineView dots = new PotLineView(AppLike.getAppContext());
        dots.layout(0, 0, 100, 20);
        dots.draw(new Canvas(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888)));
    }

    /** The add-card screen with the agreement read and all filled in but the card number. */
    private static AddCardActivity addCardScreen() {
        // Checks the agreement box and fills every field except the card number, so each test
        // chooses the number itself.
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ((CheckBox) add.findViewById(R.id.wallet_cb_read)).setChecked(true);
        text(add, R.id.wallet_et_name, "张三");
        text(add, R.id.wallet_et_branch, "北京分行");
        text(add, R.id.wallet_et_phone, PHONE);
        return add;
    }

    /** Enters the card number, leaves its field so the bank is looked up, and binds the card. */
    private static void bindCard(AddCardActivity add) throws Exception {
        EditText card = (EditText) add.findViewById(R.id.wallet_et_bankcard_no);
        card.setText(CARD);
        card.requestFocus();
        add.findViewById(R.id.wallet_et_name).requestFocus();
        add.findViewById(R.id.wallet_bt_bind).performClick();
        // Waiting for the success toast means the binding is stored before the caller moves on.
        waitForToast("绑定成功！");
    }

    /** Waits until the screen has its cards, then picks the first in the picker. */
    private void pickFirstCard(final WithdrawActivity withdraw) throws Exception {
        // The picker's card list loads asynchronously. Each poll opens the picker: once it has
        // cards the first is clicked, and until then the dialog is dismissed so the next poll
        // opens a fresh one.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                withdraw.findViewById(R.id.wallet_rl_choose_card).performClick();
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                boolean loaded = dialog.getListView().getAdapter().getCount() > 0;
                if (loaded) {
                    dialog.getListView().performItemClick(null, 0, 0);
                } else {
                    dialog.dismiss();
                }
                return loaded;
            }
        });
    }

    /**
     * Writes a field. Its overload below reads a TextView under any root view.
     */
    private static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int innerCount(RecyclerView rv) {
        // The count of the wrapped inner adapter leaves out the wrapper's header rows.
        return ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter().getItemCount();
    }

    private static Callable<Boolean> textIs(final Activity activity, final int id, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reading through the decor view reaches views anywhere in the window.
                return value.equals(text(activity.getWindow().getDecorView(), id));
            }
        };
    }

    private static Callable<Boolean> itemCount(final RecyclerView rv, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return innerCount(rv) == count;
            }
        };
    }

    /** The wrapped list's item at position (after the refresh header) shows this name. */
    private static Callable<Boolean> itemText(final RecyclerView rv, final int position, final String name) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Until the row at this position is laid out and bound, the holder or its name
                // view may be missing, so both are checked before the text is compared.
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
                return holder != null && holder.itemView.findViewById(R.id.wallet_tv_item_name) != null
                        && name.equals(text(holder.itemView, R.id.wallet_tv_item_name));
            }
        };
    }
}
