/*
 * Part of the backend stand-in (see BackendServer): the wallet endpoints of WalletApi over
 * in-memory state per signed-in user: bound bank cards (a number not of 16 to 19 digits is
 * refused), the withdrawable balance (cashAmount), the amount waiting for settlement (settleAmount)
 * and the transaction history. A withdrawal lowers the
 * balance and is recorded as an expense; one above the balance is refused. Money enters a wallet
 * only through credit(...), as the settlement of finished work would.
 */
package com.taldanix.yjj.ntv.backend;

import com.taldanix.yjj.ntv.backend.BackendServer.Handler;
import com.taldanix.yjj.ntv.backend.BackendServer.Reply;
import com.taldanix.yjj.ntv.backend.BackendServer.Request;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalletEndpoints {

    static class Wallet {
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal settle = BigDecimal.ZERO;
        final List<Map<String, Object>> cards = new ArrayList<>();
        /** Newest first. */
        final List<Map<String, Object>> transactions = new ArrayList<>();
    }

    private final BackendServer server;
    /** By user id. */
    private final Map<String, Wallet> wallets = new HashMap<>();
    private int nextTransaction = 1;

    public WalletEndpoints(BackendServer server) {
        this.server = server;
        server.route("/bill/ydj_master?operationno=bindbankcard", signedIn(new Op() {
            @Override
            public Reply run(Request req, Wallet wallet) {
                String cardId = req.param("bankCardId");
                if (cardId == null || cardId.trim().isEmpty()) {
                    return Reply.ok(BackendServer.wrapper(false, "银行卡号不能为空", null));
                }
                if (!cardId.matches("[0-9]{16,19}")) {
                    return Reply.ok(BackendServer.wrapper(false, "银行卡号不正确", null));
                }
                if (findCard(wallet, cardId) != null) {
                    return Reply.ok(BackendServer.wrapper(false, "该银行卡已绑定", null));
                }
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("bankCardId", cardId);
                card.put("bankName", req.param("bankName"));
                card.put("bankBranch", req.param("bankBranch"));
                card.put("bankUserName", req.param("bankUserName"));
                card.put("bankMobile", req.param("bankMobile"));
                wallet.cards.add(card);
                return Reply.ok(BackendServer.wrapper(true, "绑定成功", null));
            }
        }));
        server.route("/bill/ydj_master?operationno=listbankcard", signedIn(new Op() {
            @Override
            public Reply run(Request req, Wallet wallet) {
                return Reply.ok(BackendServer.wrapper(new ArrayList<>(wallet.cards)));
            }
        }));
        server.route("/bill/ydj_master?operationno=unbindbankcard", signedIn(new Op() {
            @Override
            public Reply run(Request req, Wallet wallet) {
                Map<String, Object> card = findCard(wallet, req.param("bankCardId"));
                if (card == null) {
                    return Reply.ok(BackendServer.wrapper(false, "银行卡不存在", null));
                }
                wallet.cards.remove(card);
                return Reply.ok(BackendServer.wrapper(true, "解绑成功", null));
            }
        }));
        server.route("/dynamic/ydj_service?operationno=queryamount", signedIn(new Op() {
            @Override
            public Reply run(Request req, Wallet wallet) {
                Map<String, Object> amounts = new LinkedHashMap<>();
                amounts.put("cashAmount", wallet.cash.doubleValue());
                amounts.put("settleAmount", wallet.settle.doubleValue());
                return Reply.ok(BackendServer.wrapper(amounts));
            }
        }));
        server.route("/dynamic/ydj_master?operationno=querytrans", signedIn(new Op() {
            @Override
            public Reply run(Request req, Wallet wallet) {
                String filter = req.param("filter");
                List<Map<String, Object>> matching = new ArrayList<>();
                for (Map<String, Object> transaction : wallet.transactions) {
                    if (filter == null || filter.isEmpty() || filter.equals(transaction.get("direction"))) {
                        matching.add(transaction);
                    }
                }
                int page = req.intParam("pageIndex", 1);
                int size = req.intParam("pageSize", 10);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("total", matching.size());
                result.put("data", BackendServer.page(matching, page, size));
                return Reply.ok(BackendServer.wrapper(result));
            }
        }));
        server.route("/dynamic/ydj_service?operationno=takecash", signedIn(new Op() {
            @Override
            public Reply run(Request req, Wallet wallet) {
                Map<String, Object> card = findCard(wallet, req.param("bankCardId"));
                if (card == null) {
                    return Reply.ok(BackendServer.wrapper(false, "请选择已绑定的银行卡", null));
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(String.valueOf(req.param("amount")));
                } catch (NumberFormatException e) {
                    return Reply.ok(BackendServer.wrapper(false, "金额数值不合法", null));
                }
                if (amount.signum() <= 0) {
                    return Reply.ok(BackendServer.wrapper(false, "提现金额不能为零", null));
                }
                if (amount.compareTo(wallet.cash) > 0) {
                    return Reply.ok(BackendServer.wrapper(false, "可提现余额不足", null));
                }
                wallet.cash = wallet.cash.subtract(amount);
                String cardId = (String) card.get("bankCardId");
                String channel = (card.get("bankName") == null ? "银行卡" : card.get("bankName"))
                        + "(" + cardId.substring(Math.max(cardId.length() - 4, 0)) + ")";
                record(wallet, "提现", "支出", amount, "银行卡", channel, "处理中");
                return Reply.ok(BackendServer.wrapper(true, "提现申请已提交", null));
            }
        }));
    }

    /** Credits a user's withdrawable balance, recorded as income, as settled work would. */
    public synchronized void credit(String userName, double amount, String purpose) {
        Wallet wallet = wallet(server.user(userName).id);
        BigDecimal value = BigDecimal.valueOf(amount);
        wallet.cash = wallet.cash.add(value);
        record(wallet, purpose, "收入", value, "余额", "平台结算", "成功");
    }

    /** The user's withdrawable balance. */
    public synchronized double cashAmount(String userName) {
        return wallet(server.user(userName).id).cash.doubleValue();
    }

    private interface Op {
        Reply run(Request req, Wallet wallet);
    }

    /** Runs op on the wallet of the request's signed-in user; a request with no session is refused. */
    private Handler signedIn(final Op op) {
        return new Handler() {
            @Override
            public Reply handle(Request req) {
                if (req.session == null) {
                    return Reply.unauthorized();
                }
                synchronized (WalletEndpoints.this) {
                    return op.run(req, wallet(req.session.user.id));
                }
            }
        };
    }

    private Wallet wallet(String userId) {
        Wallet wallet = wallets.get(userId);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(userId, wallet);
        }
        return wallet;
    }

    private static Map<String, Object> findCard(Wallet wallet, String cardId) {
        for (Map<String, Object> card : wallet.cards) {
            if (card.get("bankCardId").equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    private void record(Wallet wallet, String purpose, String direction, BigDecimal amount, String way,
                        String channel, String status) {
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("id", String.format(Locale.ROOT, "T%08d", nextTransaction++));
        transaction.put("purpose", purpose);
        transaction.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        transaction.put("way", way);
        transaction.put("channel", channel);
        transaction.put("status", status);
        transaction.put("direction", direction);
        transaction.put("amount", amount.doubleValue());
        wallet.transactions.add(0, transaction);
    }
}
