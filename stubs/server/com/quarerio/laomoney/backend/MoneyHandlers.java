// Stand-in for the platform's backend, which can't be had: the handlers for the cashier, recharge,
// withdraw and transaction records.
package com.quarerio.laomoney.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in: the cashier (pay info, coupons, appointment tickets, paying for a
 * product), recharge (orders, channels, the TPP SMS confirm), withdraw, transaction records and
 * the "my" tab's figures. Money lives in Backend.Account.balance; an account's orders, records and
 * withdrawals in its extra map ("orders", "records", "withdrawals"); recharge orders in
 * Backend.state ("rechargeFlows").
 */
public class MoneyHandlers {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter SERIAL = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final BigDecimal YEAR_DAYS = new BigDecimal("365");
    /** What a WeChat-only product (productTag 3) answers in the app: it is sold through the WeChat account. */
    static final String WECHAT_ONLY = "该产品为微信专享产品，请前往平台微信公众号出借";

    public static final String RECORD_RECHARGE = "0";
    public static final String RECORD_REPAYMENT = "1";
    public static final String RECORD_WITHDRAW = "3";
    public static final String RECORD_BUY = "4";
    public static final String RECORD_TRANSFER = "6";
    public static final String RECORD_TRANSFEREE = "7";
    public static final String RECORD_OTHER = "-1";

    /** Amount as the app shows money: two decimals, no grouping. */
    public static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal decimal(Object value) {
        return value == null || value.toString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.toString());
    }

    static String serial(Backend backend, String prefix) {
        int[] counter = (int[]) backend.state.computeIfAbsent("serial", key -> new int[1]);
        return prefix + LocalDateTime.now().format(SERIAL) + String.format("%04d", ++counter[0]);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Backend.Account account, String key) {
        return (List<Map<String, Object>>) account.extra.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The account's orders (InvestmentAssetsInfoItem's keys plus isHold "0" while held). */
    public static List<Map<String, Object>> orders(Backend.Account account) {
        return list(account, "orders");
    }

    /** The orders still held (not those awaiting payment). */
    public static List<Map<String, Object>> holdings(Backend.Account account) {
        List<Map<String, Object>> held = new ArrayList<>();
        for (Map<String, Object> order : orders(account)) {
            if ("0".equals(order.get("isHold")) && !"10".equals(order.get("hasTransferStatus"))) {
                held.add(order);
            }
        }
        return held;
    }

    /** Transaction records (TransactionDetailInfoItem's keys), newest first. */
    public static List<Map<String, Object>> records(Backend.Account account) {
        return list(account, "records");
    }

    /** Withdrawals not yet paid out by the bank ({recordNum, amount, bankCard}). */
    public static List<Map<String, Object>> withdrawals(Backend.Account account) {
        return list(account, "withdrawals");
    }

    /** Writes a record; direction "0" money in, "1" money out. */
    public static Map<String, Object> addRecord(Backend backend, Backend.Account account, String recordType,
                                                String direction, BigDecimal amount) {
        Map<String, Object> record = AppHandlers.item("amount", money(amount),
                "createDate", LocalDateTime.now().format(TIME), "direction", direction,
                "recordNum", serial(backend, "R"), "recordType", recordType, "recordTypeDesc", recordTypeDesc(recordType));
        records(account).add(0, record);
        return record;
    }

    static String recordTypeDesc(String recordType) {
        switch (recordType) {
            case RECORD_RECHARGE: return "充值";
            case RECORD_REPAYMENT: return "回款";
            case RECORD_WITHDRAW: return "提现";
            case RECORD_BUY: return "购买";
            case RECORD_TRANSFER: return "转让";
            case RECORD_TRANSFEREE: return "受让";
            default: return "其他";
        }
    }

    /** Test hook: puts money on the account as a finished recharge would. */
    public static void credit(Backend backend, Backend.Account account, BigDecimal amount) {
        synchronized (backend) {
            account.balance = account.balance.add(amount);
            addRecord(backend, account, RECORD_RECHARGE, "0", amount);
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> flows(Backend backend) {
        return (Map<String, Map<String, Object>>) backend.state.computeIfAbsent("rechargeFlows",
                key -> new LinkedHashMap<>());
    }

    /**
     * Ends a recharge order as paid: the balance rises and a record is written. Stands in for the
     * payment gateway's notice after a payUrl payment; 520011 calls it after the SMS check.
     */
    public static boolean completeRecharge(Backend backend, String flowId) {
        synchronized (backend) {
            Map<String, Object> flow = flows(backend).get(flowId);
            if (flow == null || !"1".equals(flow.get("status"))) {
                return false;
            }
            Backend.Account account = backend.byCustomerId((String) flow.get("customerId"));
            credit(backend, account, decimal(flow.get("amount")));
            flow.put("status", "0");
            return true;
        }
    }

    /** Test hook standing in for the bank paying out: ends the account's pending withdrawals. */
    public static void settleWithdrawals(Backend backend, Backend.Account account) {
        synchronized (backend) {
            withdrawals(account).clear();
        }
    }

    static BigDecimal withdrawing(Backend.Account account) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> withdrawal : withdrawals(account)) {
            sum = sum.add(decimal(withdrawal.get("amount")));
        }
        return sum;
    }

    /** "1" when the product takes no red packets, coupons or points (new-user and transfer ones). */
    static String useWelfare(Map<String, Object> product) {
        return Integer.valueOf(2).equals(product.get("productTag")) || "1".equals(product.get("isTransfer")) ? "1" : "0";
    }

    /** Most points an order of that amount may use, a whole number of yuan. */
    static int maxPoints(BigDecimal amount) {
        return amount.multiply(new BigDecimal(RewardState.POINTS_SHARE)).intValue() * RewardState.POINTS_PER_YUAN;
    }

    private static List<Map<String, Object>> usablePackets(RewardState rewards, BigDecimal amount) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> packet : rewards.redPackets) {
            if ("AVAIL".equals(packet.get("status")) && (amount == null || amount.compareTo(decimal(packet.get("minAmount"))) >= 0)) {
                list.add(packet);
            }
        }
        return list;
    }

    private static List<Map<String, Object>> usableCoupons(RewardState rewards, BigDecimal amount) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : rewards.interestCoupons) {
            if (Integer.valueOf(1).equals(coupon.get("flag")) && (amount == null || amount.compareTo(decimal(coupon.get("minAmount"))) >= 0)) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** Interest of amount at a yearly rate (a fraction) over days, rounded down to the cent. */
    static BigDecimal interest(BigDecimal amount, BigDecimal yearRate, int days) {
        return amount.multiply(yearRate).multiply(new BigDecimal(days)).divide(YEAR_DAYS, 2, RoundingMode.DOWN);
    }

    /** What the amount earns over the product's term, at its rate plus any added interest. */
    static BigDecimal gain(Map<String, Object> product, BigDecimal amount) {
        BigDecimal rate = decimal(product.get("yearRateInit")).add(decimal(product.get("addInterest")));
        return interest(amount, rate.movePointLeft(2), decimal(product.get("investPeriod")).intValue());
    }

    private static String payFail(Backend backend, String respDesc) {
        return backend.envelope("-1", respDesc, AppHandlers.item("lock", false, "errorTime", 0, "payResult", "1"));
    }

    private static String withdrawFail(Backend backend, String respDesc) {
        return backend.envelope("1", respDesc, AppHandlers.item("lock", false, "errorTime", 0));
    }

    /** Checks an amount against a product's limits as the cashier does; null when it may be bought. */
    static String amountFault(Map<String, Object> product, BigDecimal amount) {
        BigDecimal lower = decimal(product.get("investLower"));
        BigDecimal upper = decimal(product.get("investUpper"));
        BigDecimal remaining = decimal(product.get("remaindAmt"));
        if (amount == null || amount.signum() <= 0 || amount.scale() > 2) {
            return "请输入有效的金额";
        }
        if ("1".equals(product.get("sellOut")) || "3".equals(product.get("sellOut")) || remaining.signum() <= 0) {
            return "该产品已售罄";
        }
        if ("2".equals(product.get("sellOut"))) {
            return "该产品尚未开售";
        }
        if (amount.compareTo(remaining) > 0) {
            return "出借金额不能超过剩余可出借金额" + money(remaining) + "元";
        }
        if (remaining.compareTo(lower) < 0) {
            return amount.compareTo(remaining) == 0 ? null : "可出借金额小于起售金额时，需全额购买";
        }
        if (amount.compareTo(lower) < 0) {
            return "出借金额不能少于" + money(lower) + "元";
        }
        return amount.compareTo(upper) > 0 ? "单笔出借金额不能超过" + money(upper) + "元" : null;
    }

    static void register(Backend backend) {
        // cashier: balance, agreements and what welfare the product takes
        backend.onLoggedIn("521001", (call, account) -> {
            Map<String, Object> product = AppHandlers.findProduct(backend, call.str("productId"));
            if (product == null) {
                return backend.fail("1", "产品不存在");
            }
            RewardState rewards = RewardState.coupons(backend, account);
            rewards.expire();
            boolean welfare = "0".equals(useWelfare(product));
            List<Map<String, Object>> agreements = new ArrayList<>();
            agreements.add(AppHandlers.item("name", "出借协议", "url", backend.baseUrl() + "/h5/agreement/loan/" + product.get("id")));
            agreements.add(AppHandlers.item("name", "风险提示书", "url", backend.baseUrl() + "/h5/agreement/risk"));
            return backend.ok("成功", AppHandlers.item(
                    "accountBalance", money(account.balance), "cashAmt", money(account.balance),
                    "useWelfare", useWelfare(product), "agreementTempletes", agreements,
                    "limitType", "0", "rate", String.valueOf(RewardState.POINTS_PER_YUAN),
                    "integralPro", RewardState.POINTS_SHARE, "integralBalance", String.valueOf(rewards.points),
                    "canUseIntegral", welfare && rewards.points > 0,
                    "canUseCoupon", welfare && !usablePackets(rewards, null).isEmpty(),
                    "canUseVoucher", welfare && !usableCoupons(rewards, null).isEmpty(),
                    "redPackets", welfare ? usablePackets(rewards, null) : new ArrayList<>(),
                    "voucherDtos", welfare ? usableCoupons(rewards, null) : new ArrayList<>(),
                    "tips", welfare ? "" : "该产品不支持使用福利"));
        });

        // welfare usable for an order of that amount
        backend.onLoggedIn("521002", (call, account) -> {
            Map<String, Object> product = AppHandlers.findProduct(backend, call.str("productId"));
            BigDecimal amount = amount(call.str("orderAmt"));
            if (product == null) {
                return backend.fail("1", "产品不存在");
            }
            if (amount == null || amount.signum() <= 0) {
                return backend.fail("1", "请输入有效的金额");
            }
            RewardState rewards = RewardState.coupons(backend, account);
            rewards.expire();
            boolean welfare = "0".equals(useWelfare(product));
            List<Map<String, Object>> packets = welfare ? usablePackets(rewards, amount) : new ArrayList<>();
            List<Map<String, Object>> coupons = welfare ? usableCoupons(rewards, amount) : new ArrayList<>();
            boolean points = welfare && rewards.points >= RewardState.POINTS_PER_YUAN && maxPoints(amount) > 0;
            return backend.ok("成功", AppHandlers.item(
                    "rate", String.valueOf(RewardState.POINTS_PER_YUAN), "integralPro", RewardState.POINTS_SHARE,
                    "integralBalance", String.valueOf(welfare ? rewards.points : 0),
                    "redPackets", packets, "voucherDtos", coupons,
                    "canUseCoupon", !packets.isEmpty(), "canUseIntegral", points, "canUseVoucher", !coupons.isEmpty(),
                    "cashAmt", money(amount),
                    "tips", "可用红包" + packets.size() + "个，加息券" + coupons.size() + "张"));
        });

        // appointment products need a ticket; without one, coins buy it
        backend.onLoggedIn("500040", (call, account) -> {
            Map<String, Object> product = AppHandlers.findProduct(backend, call.str("productId"));
            if (product == null) {
                return backend.fail("1", "产品不存在");
            }
            if (Integer.valueOf(3).equals(product.get("productTag"))) {
                return backend.envelope("1", WECHAT_ONLY, AppHandlers.item("errorCode", "2", "errorMsg", WECHAT_ONLY));
            }
            String fault = amountFault(product, amount(call.str("orderAmt")));
            if (fault != null) {
                return backend.fail("1", fault);
            }
            if (!Integer.valueOf(5).equals(product.get("productTag"))) {
                return backend.ok("成功", AppHandlers.item("isUseBespeakTicket", false, "isHasBespeakTicket", false));
            }
            RewardState rewards = RewardState.coupons(backend, account);
            rewards.expire();
            Map<String, Object> ticket = rewards.usableAppointmentTicket();
            return backend.ok("成功", AppHandlers.item(
                    "isUseBespeakTicket", true, "isHasBespeakTicket", ticket != null,
                    "ticketId", ticket != null ? ticket.get("bespeakNo") : product.get("id"),
                    "buyAmt", RewardState.TICKET_PRICE, "coinBalance", rewards.coins, "lastCoinBalance", rewards.lastCoins,
                    "bespeakTimeOver", LocalDate.now() + " 23:59"));
        });

        // a ticket for coins: 800017 from last period's coins, 800006 from this period's
        backend.onLoggedIn("800017", (call, account) -> exchangeTicket(backend, account, true));
        backend.onLoggedIn("800006", (call, account) -> exchangeTicket(backend, account, false));

        // pay for a product from the balance
        backend.onLoggedIn("521000", (call, account) -> pay(backend, call, account));

        // state of a recharge order: "0" paid, "1" waiting, "2" failed
        backend.onLoggedIn("500009", (call, account) -> {
            Map<String, Object> flow = flows(backend).get(call.str("flowNum"));
            if (flow == null || !account.customerId.equals(flow.get("customerId"))) {
                return backend.fail("1", "充值订单不存在");
            }
            return backend.ok("成功", flow.get("status"));
        });

        // pay a waiting order through a channel: a recharge order of what the order still needs
        backend.onLoggedIn("500005", (call, account) -> {
            Map<String, Object> order = null;
            for (Map<String, Object> candidate : orders(account)) {
                if (candidate.get("orderId").equals(call.str("orderId")) && "10".equals(candidate.get("hasTransferStatus"))) {
                    order = candidate;
                }
            }
            if (order == null) {
                return payFail(backend, "订单不存在或已支付");
            }
            BigDecimal need = decimal(order.get("orderAmt")).subtract(decimal(call.str("packetAmount")))
                    .subtract(decimal(call.str("integralAmount")).divide(new BigDecimal(RewardState.POINTS_PER_YUAN), 2, RoundingMode.DOWN))
                    .subtract(account.balance);
            if (need.signum() <= 0) {
                return payFail(backend, "余额充足，请直接使用余额支付");
            }
            newFlow(backend, account, (String) order.get("orderId"), need, call.str("cbAccount"), call.str("payChannelId"));
            return backend.ok("成功", AppHandlers.item("orderId", order.get("orderId"), "payResult", "0"));
        });

        // recharge order and the channels to pay it through
        backend.onLoggedIn("520077", (call, account) -> {
            Map<String, Object> card = IdentityHandlers.findCard(account, call.str("bankCard"));
            BigDecimal amount = amount(call.str("amount"));
            if (card == null || !IdentityHandlers.verified(account, card)) {
                return backend.fail("1", "请选择已绑定的银行卡");
            }
            if (amount == null || amount.compareTo(BigDecimal.ONE) < 0 || amount.scale() > 2) {
                return backend.fail("1", "请输入不小于1元的充值金额");
            }
            Map<String, Object> bank = IdentityHandlers.findBank(backend, (String) card.get("bankCode"));
            if (!"0".equals(bank.get("llRecharge"))) {
                return backend.fail("1", "该银行卡暂不支持充值，请更换银行卡");
            }
            if (amount.compareTo(decimal(bank.get("singleLimit"))) > 0) {
                return backend.fail("1", "超出" + bank.get("bankName") + "单笔限额" + bank.get("singleLimit") + "元");
            }
            Map<String, Object> flow = newFlow(backend, account, serial(backend, "F"), amount, (String) card.get("bankCard"), "");
            List<Map<String, Object>> channels = new ArrayList<>();
            channels.add(AppHandlers.item("payPlatformCode", "TPP", "channelName", "快捷支付", "payUrl", "",
                    "payVesion", "1.0", "payMerchantNo", "", "payPrivateKey", ""));
            channels.add(AppHandlers.item("payPlatformCode", "GATEWAY", "channelName", "网银支付",
                    "payUrl", backend.baseUrl() + "/pay/gateway", "payVesion", "1.0", "payMerchantNo", "M10001",
                    "payPrivateKey", backend.state.computeIfAbsent("gatewayKey", key -> UUID.randomUUID().toString().replace("-", ""))));
            return backend.ok("成功", AppHandlers.item("flowId", flow.get("flowId"), "channels", channels,
                    "tppAgreementUrl", backend.baseUrl() + "/h5/agreement/tpp"));
        });

        // SMS for the account's waiting TPP recharge, to the card's reserved phone
        backend.onLoggedIn("530002", (call, account) -> {
            Map<String, Object> flow = lastWaitingFlow(backend, account);
            if (flow == null) {
                return backend.fail("1", "没有待确认的充值订单");
            }
            backend.sendSms((String) flow.get("phone"), "530002");
            return backend.ok("验证码已发送", null);
        });

        // confirm a TPP recharge with that SMS: infos.status "1" = wrong code, try again
        backend.onLoggedIn("520011", (call, account) -> {
            Map<String, Object> flow = flows(backend).get(call.str("flowId"));
            if (flow == null || !account.customerId.equals(flow.get("customerId")) || !"1".equals(flow.get("status"))) {
                return backend.fail("1", "充值订单不存在或已处理");
            }
            if (!backend.checkSms((String) flow.get("phone"), "530002", call.str("valideCode"))) {
                return backend.ok("验证码错误", AppHandlers.item("status", "1", "msg", "验证码错误，请重新输入"));
            }
            completeRecharge(backend, (String) flow.get("flowId"));
            return backend.ok("充值成功", AppHandlers.item("status", "0", "msg", "充值成功"));
        });

        // withdraw to a bound card
        backend.onLoggedIn("520099", (call, account) -> {
            Map<String, Object> card = IdentityHandlers.findCard(account, call.str("bankCard"));
            BigDecimal amount = amount(call.str("withDrawAmount"));
            if (card == null) {
                return withdrawFail(backend, "请选择已绑定的银行卡");
            }
            if (call.str("subBankCode").isEmpty()) {
                return withdrawFail(backend, "请选择开户支行");
            }
            if (amount == null || amount.signum() <= 0 || amount.scale() > 2) {
                return withdrawFail(backend, "请输入有效的提现金额");
            }
            if (account.tradePassword.isEmpty()) {
                return withdrawFail(backend, "请先设置交易密码");
            }
            Map<String, Object> fault = IdentityHandlers.tradePasswordFault(account, call.str("payPassword"));
            if (fault != null) {
                return backend.envelope("1", (String) fault.get("msg"), fault);
            }
            if (amount.compareTo(account.balance) > 0) {
                return withdrawFail(backend, "提现金额不能超过可用余额" + money(account.balance) + "元");
            }
            card.put("subBankCode", call.str("subBankCode"));
            card.put("subBankName", call.str("subBankName"));
            account.balance = account.balance.subtract(amount);
            Map<String, Object> record = addRecord(backend, account, RECORD_WITHDRAW, "1", amount);
            withdrawals(account).add(AppHandlers.item("recordNum", record.get("recordNum"), "amount", money(amount),
                    "bankCard", card.get("bankCard")));
            return backend.ok("提现申请已提交，预计1-2个工作日到账", AppHandlers.item("lock", false, "errorTime", 0));
        });

        // transaction records, by type ("" all, "-1" other), paged
        backend.onLoggedIn("520005", (call, account) -> {
            String type = call.str("recordType");
            int pageNo = Math.max(1, call.num("pageNo", 1));
            int pageSize = Math.max(1, call.num("pageSize", 10));
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> record : records(account)) {
                String recordType = (String) record.get("recordType");
                boolean named = "其他".equals(recordTypeDesc(recordType));
                if (type.isEmpty() || type.equals(recordType) || (RECORD_OTHER.equals(type) && named)) {
                    matching.add(record);
                }
            }
            int from = Math.min((pageNo - 1) * pageSize, matching.size());
            return backend.ok("成功", AppHandlers.item("pageNo", pageNo,
                    "totalPage", (matching.size() + pageSize - 1) / pageSize,
                    "accountBalance", money(account.balance), "withdrawBalance", money(withdrawing(account)),
                    "accountRecordList", new ArrayList<>(matching.subList(from, Math.min(from + pageSize, matching.size())))));
        });

        // the "my" tab's figures
        backend.onLoggedIn("520003", (call, account) -> {
            String base = backend.baseUrl();
            BigDecimal hold = BigDecimal.ZERO;
            BigDecimal due = BigDecimal.ZERO;
            BigDecimal yesterday = BigDecimal.ZERO;
            String nextDate = "";
            LocalDate day = LocalDate.now().minusDays(1);
            for (Map<String, Object> order : holdings(account)) {
                hold = hold.add(decimal(order.get("principal")));
                due = due.add(decimal(order.get("principalInterest")));
                String start = (String) order.get("interestStartDate");
                String end = (String) order.get("interestEndDate");
                if (start == null || end == null) {
                    continue;
                }
                nextDate = nextDate.isEmpty() || end.compareTo(nextDate) < 0 ? end : nextDate;
                if (!day.isBefore(LocalDate.parse(start)) && day.isBefore(LocalDate.parse(end))) {
                    yesterday = yesterday.add(interest(decimal(order.get("principal")),
                            decimal(order.get("rate")).movePointLeft(2), 1));
                }
            }
            int hour = LocalTime.now().getHour();
            return backend.ok("成功", AppHandlers.item(
                    "totalAmount", money(account.balance.add(due)), "yesterdayIncome", money(yesterday),
                    "totalIncome", money(totalIncome(account)), "availableAmount", money(account.balance),
                    "holdAmount", money(hold), "repayAmt", money(due), "repayDate", nextDate,
                    "showRepayDateAndAmt", due.signum() > 0 ? "1" : "0",
                    "riskTestUrl", base + "/h5/risk?token=", "riskTestType", IdentityHandlers.riskLevel(account),
                    "mallHomeUrl", base + "/h5/mall?token=", "consultingUrl", base + "/h5/news",
                    "taskCenterUrl", base + "/h5/task?token=", "teamHomeUrl", base + "/h5/team?token=",
                    "inviteFriendUrl", base + "/h5/invite?token=", "rediUrl", base + "/h5/reinvest?sessionToken=",
                    "display", holdings(account).isEmpty() && !orders(account).isEmpty() ? "1" : "0",
                    "imgUrl", base + "/img/reinvest.png",
                    "timeStatus", hour < 12 ? 0 : hour < 18 ? 1 : 2));
        });

        // centre alerts: risk notice while an investor has no risk result, invite dialog once a day
        backend.onLoggedIn("905003", (call, account) -> {
            String today = LocalDate.now().toString();
            boolean unassessed = "未测评".equals(IdentityHandlers.riskLevel(account)) && !holdings(account).isEmpty();
            boolean alert = unassessed && !today.equals(account.extra.get("riskAlertDate"));
            boolean invite = totalIncome(account).signum() > 0 && !today.equals(account.extra.get("inviteAlertDate"));
            if (alert) {
                account.extra.put("riskAlertDate", today);
            } else if (invite) {
                account.extra.put("inviteAlertDate", today);
            }
            return backend.ok("成功", AppHandlers.item(
                    "productLevelAlert", alert ? 1 : 0, "productLevelAds", unassessed ? 1 : 0,
                    "signUrl", backend.baseUrl() + "/h5/risk?token=", "layerStatus", !alert && invite ? 1 : 0,
                    "totalInterest", money(totalIncome(account)), "alertDate", today,
                    "shareUrl", backend.baseUrl() + "/h5/share",
                    "windowStatus", account.realName.isEmpty() ? 0 : 1, "isEmployees", 0));
        });

        // asset breakdown: 1 plan, 2 bought transfers, 3 loans, 4 managed plans
        backend.onLoggedIn("500030", (call, account) -> {
            BigDecimal[][] sums = new BigDecimal[5][2];
            for (Map<String, Object> order : holdings(account)) {
                int type = "1".equals(order.get("isTransferOrder")) ? 2
                        : "3".equals(order.get("subjectType")) ? 3 : "4".equals(order.get("subjectType")) ? 4 : 1;
                BigDecimal principal = decimal(order.get("principal"));
                BigDecimal gain = decimal(order.get("principalInterest")).subtract(principal);
                sums[type][0] = sums[type][0] == null ? principal : sums[type][0].add(principal);
                sums[type][1] = sums[type][1] == null ? gain : sums[type][1].add(gain);
            }
            BigDecimal total = account.balance;
            List<Map<String, Object>> assets = new ArrayList<>();
            for (int type = 1; type <= 4; type++) {
                if (sums[type][0] != null) {
                    BigDecimal sum = sums[type][0].add(sums[type][1]);
                    total = total.add(sum);
                    assets.add(AppHandlers.item("productType", type, "principal", money(sums[type][0]),
                            "interset", money(sums[type][1]), "totalPrincipalInterest", money(sum)));
                }
            }
            return backend.ok("成功", AppHandlers.item("totalAsset", money(total),
                    "accountBalance", account.balance.signum() == 0 ? "0" : money(account.balance), "assetList", assets));
        });
    }

    static BigDecimal totalIncome(Backend.Account account) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> order : orders(account)) {
            sum = sum.add(decimal(order.get("payInterest")));
        }
        return sum;
    }

    private static Map<String, Object> newFlow(Backend backend, Backend.Account account, String flowId,
                                               BigDecimal amount, String bankCard, String channel) {
        Map<String, Object> card = IdentityHandlers.findCard(account, bankCard);
        Map<String, Object> flow = AppHandlers.item("flowId", flowId, "customerId", account.customerId,
                "amount", money(amount), "bankCard", bankCard, "channel", channel, "status", "1",
                "phone", card != null ? card.get("cellphone") : account.phone,
                "createDate", LocalDateTime.now().format(TIME));
        flows(backend).put(flowId, flow);
        return flow;
    }

    private static Map<String, Object> lastWaitingFlow(Backend backend, Backend.Account account) {
        Map<String, Object> last = null;
        for (Map<String, Object> flow : flows(backend).values()) {
            if (account.customerId.equals(flow.get("customerId")) && "1".equals(flow.get("status"))) {
                last = flow;
            }
        }
        return last;
    }

    private static String exchangeTicket(Backend backend, Backend.Account account, boolean lastPeriod) {
        RewardState rewards = RewardState.coupons(backend, account);
        int have = lastPeriod ? rewards.lastCoins : rewards.coins;
        if (have < RewardState.TICKET_PRICE) {
            return backend.fail("1", "云杉豆不足");
        }
        if (lastPeriod) {
            rewards.lastCoins -= RewardState.TICKET_PRICE;
        } else {
            rewards.coins -= RewardState.TICKET_PRICE;
        }
        rewards.addAppointmentTicket(7);
        return backend.ok("兑换成功", null);
    }

    static String pay(Backend backend, Backend.Call call, Backend.Account account) {
        Map<String, Object> product = AppHandlers.findProduct(backend, call.str("productId"));
        BigDecimal amount = amount(call.str("orderAmt"));
        if (product == null) {
            return payFail(backend, "产品不存在");
        }
        Map<String, Object> sold = HoldingHandlers.offered(backend, call.str("productId"));
        if (sold != null && account.customerId.equals(sold.get("customerId"))) {
            return payFail(backend, "不能承接自己转让的资产");
        }
        if (Integer.valueOf(3).equals(product.get("productTag"))) {
            return payFail(backend, WECHAT_ONLY);
        }
        Map<String, Object> waiting = null;
        if (!call.str("orderId").isEmpty()) {
            for (Map<String, Object> order : orders(account)) {
                if (order.get("orderId").equals(call.str("orderId")) && "10".equals(order.get("hasTransferStatus"))) {
                    waiting = order;
                }
            }
            if (waiting == null || amount == null || amount.compareTo(decimal(waiting.get("orderAmt"))) != 0) {
                return payFail(backend, "订单不存在或已支付");
            }
        }
        String fault = amountFault(product, amount);
        if (fault != null) {
            return payFail(backend, fault);
        }
        if (account.tradePassword.isEmpty()) {
            return payFail(backend, "请先设置交易密码");
        }
        Map<String, Object> passwordFault = IdentityHandlers.tradePasswordFault(account, call.str("payPassword"));
        if (passwordFault != null) {
            return backend.envelope("-1", (String) passwordFault.get("msg"), passwordFault);
        }
        RewardState rewards = RewardState.coupons(backend, account);
        rewards.expire();
        boolean welfare = "0".equals(useWelfare(product));
        String redId = call.str("redId");
        String voucherId = call.str("voucherId");
        String integral = call.str("integralAmt");
        Map<String, Object> packet = null;
        Map<String, Object> coupon = null;
        int points = 0;
        BigDecimal deduction = BigDecimal.ZERO;
        if (!welfare && !(redId + voucherId + integral).isEmpty()) {
            return payFail(backend, "该产品不支持使用福利");
        }
        if (!redId.isEmpty()) {
            packet = rewards.usableRedPacket(redId);
            if (packet == null || amount.compareTo(decimal(packet.get("minAmount"))) < 0) {
                return payFail(backend, "该红包不可用");
            }
            deduction = decimal(packet.get("amount"));
        } else if (!voucherId.isEmpty()) {
            coupon = rewards.usableInterestCoupon(voucherId);
            if (coupon == null || amount.compareTo(decimal(coupon.get("minAmount"))) < 0) {
                return payFail(backend, "该加息券不可用");
            }
        } else if (!integral.isEmpty()) {
            points = amount(integral) == null ? -1 : amount(integral).intValue();
            if (points <= 0 || points % RewardState.POINTS_PER_YUAN != 0 || points > maxPoints(amount)) {
                return payFail(backend, "使用积分须为" + RewardState.POINTS_PER_YUAN + "的倍数且不超过" + maxPoints(amount));
            }
            if (points > rewards.points) {
                return payFail(backend, "积分余额不足");
            }
            deduction = new BigDecimal(points / RewardState.POINTS_PER_YUAN);
        }
        BigDecimal cash = amount.subtract(deduction).max(BigDecimal.ZERO);
        if (account.balance.compareTo(cash) < 0) {
            return payFail(backend, "可用余额不足，请先充值");
        }
        Map<String, Object> ticket = null;
        if (Integer.valueOf(5).equals(product.get("productTag"))) {
            ticket = rewards.usableAppointmentTicket();
            if (ticket == null) {
                return payFail(backend, "该产品为预约专享，请先兑换预约券");
            }
        }

        // money moves
        account.balance = account.balance.subtract(cash);
        BigDecimal remaining = decimal(product.get("remaindAmt")).subtract(amount);
        product.put("remaindAmt", money(remaining));
        if (remaining.signum() == 0) {
            product.put("sellOut", "1");
        }
        if (packet != null) {
            packet.put("status", "CONSUMED");
        }
        if (coupon != null) {
            coupon.put("flag", 2);
        }
        if (points > 0) {
            rewards.addPoints(-points, "出借抵扣");
        }
        if (ticket != null) {
            ticket.put("flag", 2);
        }
        addRecord(backend, account, sold != null ? RECORD_TRANSFEREE : RECORD_BUY, "1", cash);

        // the holding
        int period = decimal(product.get("investPeriod")).intValue();
        BigDecimal gain = gain(product, amount);
        BigDecimal added = BigDecimal.ZERO;
        if (coupon != null) {
            int days = (Integer) coupon.get("plusInterestDays");
            added = interest(amount, new BigDecimal(String.valueOf(coupon.get("rate"))),
                    days == 0 || days > period ? period : days);
        }
        LocalDate start = LocalDate.now().plusDays(1);
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> order = waiting != null ? waiting : new LinkedHashMap<>();
        order.put("orderId", waiting != null ? waiting.get("orderId") : serial(backend, "O"));
        order.put("customerId", account.customerId);
        order.put("productId", product.get("id"));
        order.put("productName", product.get("productName"));
        order.put("orderAmt", money(amount));
        order.put("principal", money(amount));
        order.put("cashAmount", money(cash));
        order.put("redAmount", packet != null ? deduction.stripTrailingZeros().toPlainString() : "0"); // the detail screen reads whole yuan
        order.put("integralAmount", String.valueOf(points));
        order.put("isAddRate", coupon != null ? "1" : "0");
        order.put("voucherId", coupon != null ? coupon.get("voucherNo") : "");
        order.put("totalAddRate", money(added));
        order.put("actionRate", "0");
        order.put("inviteRate", "0");
        order.put("interest", "0.00");
        order.put("payInterest", "0.00");
        order.put("transferReceivedAmt", money(gain.add(added)));
        order.put("principalInterest", money(amount.add(gain).add(added)));
        order.put("payPrincipalInterest", money(amount.add(gain).add(added)));
        order.put("rate", product.get("yearRateInit"));
        order.put("yearRateStr", product.get("yearRateInit") + "%");
        order.put("investPeriod", product.get("investPeriod"));
        order.put("totalInvestPeriod", product.get("investPeriod"));
        order.put("surplusInvestPeriod", product.get("investPeriod"));
        order.put("subjectType", product.get("subjectType"));
        order.put("isTransferOrder", "1".equals(product.get("isTransfer")) ? "1" : "0");
        order.put("status", "1");
        order.put("statusDesc", "持有中");
        order.put("isHold", "0");
        order.put("hasTransferStatus", "0");
        order.put("hasTrans", "0");
        order.put("isTransfer", "0");
        order.put("repayType", "0");
        order.put("isOneDay", "0");
        order.put("reinvestCount", 0);
        order.put("orderTime", now.format(TIME));
        order.put("modifyDate", now.format(TIME));
        order.put("interestStartDate", start.toString());
        order.put("interestEndDate", start.plusDays(period).toString());
        order.put("projectDetailUrl", product.get("productDetailUrl"));
        order.put("borrowerUrl", backend.baseUrl() + "/h5/borrower/" + product.get("id"));
        if ("4".equals(product.get("subjectType"))) {
            order.put("closeDay", product.get("investPeriod")); // a managed plan is closed for its whole term
        }
        if (waiting == null) {
            orders(account).add(0, order);
        }
        if (sold != null) {
            HoldingHandlers.transferred(backend, sold, order);
        }
        return backend.ok("支付成功", AppHandlers.item(
                "orderId", order.get("orderId"), "orderTime", order.get("orderTime"), "payResult", "0",
                "payResultDesc", "出借成功", "interestDate", start.toString(), "lock", false, "errorTime", 0,
                "buySuccessBanner", AppHandlers.item("id", "BUY1", "imgName", backend.baseUrl() + "/img/buy-success.png",
                        "url", backend.baseUrl() + "/h5/invite?sessionToken=")));
    }
}
