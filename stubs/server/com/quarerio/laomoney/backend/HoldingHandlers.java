// Stand-in for the platform's backend, which can't be had: the handlers for holdings, transfers,
// early exits and repayment plans.
package com.quarerio.laomoney.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: holdings after a purchase (521000 in MoneyHandlers makes them).
 * The investment asset list (520044), transferring a held loan (500041 quote, 500044 apply) and
 * cancelling a pending transfer (500035), early exit from a managed plan (500804 quote, 500805
 * apply), each order's repayment plan (500028) and the repayment calendar by month (500029).
 * Each order keeps its plan under "repayPlan" (PaymentPlanListItem's keys plus "received").
 * Transfer rules: a held loan order (subjectType "3", not itself a bought transfer) may be offered
 * on one of the next three days while at least three days are left to its end; the rate must be
 * one of five steps from one point under to one point over the order's rate, and the price the
 * value at that rate. Other accounts buy a pending transfer whole from the products; then it can no
 * longer be cancelled.
 */
public class HoldingHandlers {

    static final BigDecimal TRANSFER_FEE_RATE = new BigDecimal("0.005");
    static final BigDecimal EXIT_FEE_RATE = new BigDecimal("0.02");
    static final int TERM_DAYS = 30;
    static final int MIN_LEFT_DAYS = 3;

    static String status(Map<String, Object> order) {
        return String.valueOf(order.get("hasTransferStatus"));
    }

    /** A held order becomes transferable (loan) or early-exitable (managed plan); its plan is made. */
    static void settle(Map<String, Object> order) {
        if ("0".equals(order.get("isHold")) && "0".equals(status(order))) {
            if ("4".equals(order.get("subjectType"))) {
                order.put("hasTransferStatus", "11");
            } else if ("3".equals(order.get("subjectType")) && !"1".equals(order.get("isTransferOrder"))) {
                order.put("hasTransferStatus", "1");
            }
            order.put("orderTransferDesc", "持有中");
        }
        // a held managed plan: investing until its interest start date, matched from it, quitting while an exit is asked
        String start = (String) order.get("interestStartDate");
        if ("4".equals(order.get("subjectType")) && "0".equals(order.get("isHold")) && start != null) {
            order.put("status", "13".equals(status(order)) ? "18" : LocalDate.now().isBefore(LocalDate.parse(start)) ? "0" : "17");
        }
        if (!order.containsKey("repayPlan") && order.get("interestStartDate") != null) {
            order.put("repayPlan", makePlan(order));
        }
    }

    /** Interest every TERM_DAYS days, the principal with the last term on the end date. */
    static List<Map<String, Object>> makePlan(Map<String, Object> order) {
        LocalDate start = LocalDate.parse((String) order.get("interestStartDate"));
        LocalDate end = LocalDate.parse((String) order.get("interestEndDate"));
        int days = (int) ChronoUnit.DAYS.between(start, end);
        int terms = Math.max(1, days / TERM_DAYS);
        BigDecimal principal = MoneyHandlers.decimal(order.get("principal"));
        BigDecimal gain = MoneyHandlers.decimal(order.get("principalInterest")).subtract(principal);
        BigDecimal each = gain.divide(new BigDecimal(terms), 2, RoundingMode.DOWN);
        List<Map<String, Object>> plan = new ArrayList<>();
        for (int term = 1; term <= terms; term++) {
            boolean last = term == terms;
            BigDecimal interest = last ? gain.subtract(each.multiply(new BigDecimal(terms - 1))) : each;
            BigDecimal capital = last ? principal : BigDecimal.ZERO;
            plan.add(AppHandlers.item("currTerm", String.valueOf(term), "term", String.valueOf(terms),
                    "title", "第" + term + "期", "pcTitle", order.get("productName") + " 第" + term + "期",
                    "principal", MoneyHandlers.money(capital), "interest", MoneyHandlers.money(interest),
                    "principalInterest", MoneyHandlers.money(capital.add(interest)),
                    "repayDay", (last ? end : start.plusDays((long) TERM_DAYS * term)).toString(), "received", false));
        }
        return plan;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> plan(Map<String, Object> order) {
        settle(order);
        List<Map<String, Object>> plan = (List<Map<String, Object>>) order.get("repayPlan");
        return plan == null ? new ArrayList<>() : plan;
    }

    static Map<String, Object> find(Backend.Account account, String orderId) {
        for (Map<String, Object> order : MoneyHandlers.orders(account)) {
            if (order.get("orderId").equals(orderId)) {
                settle(order);
                return order;
            }
        }
        return null;
    }

    /** What is still to come on the order: the pending terms of its plan. */
    static BigDecimal[] pending(Map<String, Object> order) {
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal interest = BigDecimal.ZERO;
        for (Map<String, Object> term : plan(order)) {
            if (!Boolean.TRUE.equals(term.get("received"))) {
                sum = sum.add(MoneyHandlers.decimal(term.get("principalInterest")));
                interest = interest.add(MoneyHandlers.decimal(term.get("interest")));
            }
        }
        return new BigDecimal[]{sum, interest};
    }

    /** Test hook: buys the product as the cashier does (521000), with the account's trade password. */
    public static Map<String, Object> buy(Backend backend, Backend.Account account, String productId, String amount) {
        synchronized (backend) {
            JsonObject param = new JsonObject();
            param.addProperty("productId", productId);
            param.addProperty("orderAmt", amount);
            param.addProperty("payPassword", account.tradePassword);
            String reply = MoneyHandlers.pay(backend, new Backend.Call("521000", param, new JsonObject()), account);
            if (!reply.contains("\"status\":\"0\"")) {
                throw new IllegalStateException(reply);
            }
            Map<String, Object> order = MoneyHandlers.orders(account).get(0);
            settle(order);
            return order;
        }
    }

    /** Test hook standing in for an order placed on another channel and not yet paid: it awaits payment (去支付). */
    public static Map<String, Object> placeOrder(Backend backend, Backend.Account account, String productId, String amount) {
        synchronized (backend) {
            Map<String, Object> product = AppHandlers.findProduct(backend, productId);
            BigDecimal sum = new BigDecimal(amount);
            Map<String, Object> order = AppHandlers.item("orderId", MoneyHandlers.serial(backend, "O"),
                    "customerId", account.customerId, "productId", productId, "productName", product.get("productName"),
                    "orderAmt", MoneyHandlers.money(sum), "rate", product.get("yearRateInit"), "yearRateStr", product.get("yearRateInit") + "%",
                    "interest", MoneyHandlers.money(MoneyHandlers.gain(product, sum)),
                    "investPeriod", product.get("investPeriod"), "subjectType", product.get("subjectType"), "isTransfer", "0",
                    "status", "1", "statusDesc", "待支付", "orderTransferDesc", "待支付", "isHold", "0", "hasTransferStatus", "10");
            MoneyHandlers.orders(account).add(0, order);
            return order;
        }
    }

    /** The pending transfers of every account. */
    private static List<Map<String, Object>> pendingTransfers(Backend backend) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Backend.Account account : backend.accounts.values()) {
            for (Map<String, Object> order : MoneyHandlers.orders(account)) {
                if ("3".equals(status(order))) {
                    list.add(order);
                }
            }
        }
        return list;
    }

    /** The pending transfers of accounts other than the given one, each a product bought whole. */
    public static List<Map<String, Object>> transfers(Backend backend, String customerId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : pendingTransfers(backend)) {
            if (!order.get("customerId").equals(customerId)) {
                list.add(transferProduct(order));
            }
        }
        return list;
    }

    /** The pending transfer offered as the product of that id, or null. */
    static Map<String, Object> offered(Backend backend, String productId) {
        for (Map<String, Object> order : pendingTransfers(backend)) {
            if (("T" + order.get("orderId")).equals(productId)) {
                return order;
            }
        }
        return null;
    }

    /** A pending transfer as a product: the price is the whole amount, the gain what is left of the order's plan. */
    static Map<String, Object> transferProduct(Map<String, Object> order) {
        String price = (String) order.get("transferPrice");
        long days = ChronoUnit.DAYS.between(LocalDate.now().plusDays(1), LocalDate.parse((String) order.get("interestEndDate")));
        return AppHandlers.item("id", "T" + order.get("orderId"), "productName", order.get("productName"), "productTag", 6,
                "subjectType", order.get("subjectType"), "yearRateInit", order.get("transferRate"), "investPeriod", String.valueOf(days),
                "investLower", price, "investUpper", price, "remaindAmt", price, "productPrincipal", price,
                "productInterest", MoneyHandlers.money(pending(order)[0].subtract(MoneyHandlers.decimal(price))),
                "sellOut", "0", "isTransfer", "1", "productDetailUrl", order.get("projectDetailUrl"));
    }

    /** A buyer took the pending transfer whole (521000): its order holds the rest of the plan, the seller is paid. */
    static void transferred(Backend backend, Map<String, Object> sold, Map<String, Object> bought) {
        List<Map<String, Object>> left = new ArrayList<>();
        BigDecimal principal = BigDecimal.ZERO;
        for (Map<String, Object> term : plan(sold)) {
            if (!Boolean.TRUE.equals(term.get("received"))) {
                left.add(new LinkedHashMap<>(term));
                principal = principal.add(MoneyHandlers.decimal(term.get("principal")));
            }
        }
        BigDecimal due = pending(sold)[0];
        plan(sold).removeIf(term -> !Boolean.TRUE.equals(term.get("received")));
        bought.put("repayPlan", left);
        bought.put("productId", sold.get("productId"));
        bought.put("borrowerUrl", sold.get("borrowerUrl"));
        bought.put("orderAmt", MoneyHandlers.money(principal)); // the loan's principal left, not the price paid
        bought.put("principal", MoneyHandlers.money(principal));
        bought.put("principalInterest", MoneyHandlers.money(due));
        bought.put("payPrincipalInterest", MoneyHandlers.money(due));
        bought.put("isTransfer", "1");

        Backend.Account seller = backend.byCustomerId((String) sold.get("customerId"));
        BigDecimal received = MoneyHandlers.decimal(sold.get("transferPreReceivedAmt"));
        seller.balance = seller.balance.add(received);
        MoneyHandlers.addRecord(backend, seller, MoneyHandlers.RECORD_TRANSFER, "0", received);
        sold.put("hasTransferStatus", "6");
        sold.put("status", "16");
        sold.put("transferReceivedAmt", MoneyHandlers.money(received));
        sold.put("transferDate", LocalDate.now().toString());
        sold.put("isHold", "1");
        sold.put("statusDesc", "已转让");
        sold.put("orderTransferDesc", "已转让");
    }

    /** Test hook standing in for the borrower paying the order's next term. */
    public static void repayNext(Backend backend, Backend.Account account, String orderId) {
        synchronized (backend) {
            Map<String, Object> order = find(account, orderId);
            for (Map<String, Object> term : plan(order)) {
                if (!Boolean.TRUE.equals(term.get("received"))) {
                    term.put("received", true);
                    BigDecimal amount = MoneyHandlers.decimal(term.get("principalInterest"));
                    account.balance = account.balance.add(amount);
                    MoneyHandlers.addRecord(backend, account, MoneyHandlers.RECORD_REPAYMENT, "0", amount);
                    order.put("payInterest", MoneyHandlers.money(MoneyHandlers.decimal(order.get("payInterest"))
                            .add(MoneyHandlers.decimal(term.get("interest")))));
                    order.put("interest", order.get("payInterest"));
                    if (term.get("currTerm").equals(term.get("term"))) {
                        order.put("isHold", "1");
                        order.put("status", "10");
                        order.put("exitActualDate", LocalDate.now().toString());
                        order.put("hasTransferStatus", "3".equals(order.get("subjectType")) ? "8" : "7");
                        order.put("statusDesc", "已回款");
                        order.put("orderTransferDesc", "已回款");
                    }
                    return;
                }
            }
        }
    }

    /** Test hook standing in for the platform processing a requested early exit: it pays out and the plan ends. */
    public static void processExit(Backend backend, Backend.Account account, String orderId) {
        synchronized (backend) {
            Map<String, Object> order = find(account, orderId);
            if (order == null || !"13".equals(status(order))) {
                return;
            }
            BigDecimal paid = exitQuote(order)[1];
            account.balance = account.balance.add(paid);
            MoneyHandlers.addRecord(backend, account, MoneyHandlers.RECORD_REPAYMENT, "0", paid);
            plan(order).removeIf(term -> !Boolean.TRUE.equals(term.get("received")));
            order.put("isHold", "1");
            order.put("hasTransferStatus", "14");
            order.put("status", "19");
            order.put("exitActualDate", LocalDate.now().toString());
            order.put("principalInterest", MoneyHandlers.money(paid));
            order.put("statusDesc", "已退出");
            order.put("orderTransferDesc", "已退出");
        }
    }

    /** The dates and rate steps a transfer of the order may take; empty when none is left. */
    static List<Map<String, Object>> estimates(Map<String, Object> order) {
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate end = LocalDate.parse((String) order.get("interestEndDate"));
        BigDecimal due = pending(order)[0];
        BigDecimal rate = MoneyHandlers.decimal(order.get("rate"));
        for (int day = 1; day <= 3; day++) {
            LocalDate date = LocalDate.now().plusDays(day);
            long left = ChronoUnit.DAYS.between(date, end);
            if (left < MIN_LEFT_DAYS) {
                break;
            }
            List<Map<String, Object>> steps = new ArrayList<>();
            for (int step = -2; step <= 2; step++) {
                BigDecimal irr = rate.add(new BigDecimal("0.5").multiply(new BigDecimal(step))).setScale(2, RoundingMode.HALF_UP);
                BigDecimal pv = due.divide(BigDecimal.ONE.add(irr.movePointLeft(2).multiply(new BigDecimal(left))
                        .divide(MoneyHandlers.YEAR_DAYS, 10, RoundingMode.HALF_UP)), 2, RoundingMode.HALF_UP);
                BigDecimal fee = pv.multiply(TRANSFER_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
                steps.add(AppHandlers.item("irr", irr.toPlainString(), "pv", MoneyHandlers.money(pv),
                        "fee", MoneyHandlers.money(fee), "amount", MoneyHandlers.money(pv.subtract(fee))));
            }
            list.add(AppHandlers.item("deliveryDate", date.toString(), "index", 2, "pvList", steps));
        }
        return list;
    }

    static boolean transferable(Map<String, Object> order) {
        return order != null && "0".equals(order.get("isHold")) && ("1".equals(status(order)) || "5".equals(status(order)));
    }

    static Map<String, Object> protocol(Backend backend, Map<String, Object> order) {
        return AppHandlers.item("protocolName", "债权转让协议", "protocolNo", "T" + order.get("orderId"),
                "protocolUrl", backend.baseUrl() + "/h5/agreement/transfer/" + order.get("orderId"), "protocolValue", "1");
    }

    static Map<String, Object> visible(Backend backend, Map<String, Object> order) {
        Map<String, Object> copy = new LinkedHashMap<>(order);
        copy.remove("repayPlan");
        // the loan agreement is made once the order takes effect, on its first interest day
        String start = (String) order.get("interestStartDate");
        copy.put("agreementUrl", start == null || LocalDate.now().isBefore(LocalDate.parse(start)) ? ""
                : backend.baseUrl() + "/h5/agreement/loan/" + order.get("productId"));
        return copy;
    }

    static Comparator<Map<String, Object>> sortOrder(int orderType) {
        switch (orderType) {
            case 1: return Comparator.comparing((Map<String, Object> o) -> MoneyHandlers.decimal(o.get("orderAmt"))).reversed();
            case 2: return Comparator.comparing((Map<String, Object> o) -> MoneyHandlers.decimal(o.get("rate"))).reversed();
            case 3: return Comparator.comparing((Map<String, Object> o) -> MoneyHandlers.decimal(o.get("investPeriod"))).reversed();
            case 4: return Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("interestEndDate")));
            default: return Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("orderTime"))).reversed();
        }
    }

    static void register(Backend backend) {
        // investment assets: held ("0") or past ("1"), sorted, paged
        backend.onLoggedIn("520044", (call, account) -> {
            String isHold = "1".equals(call.str("isHold")) ? "1" : "0";
            BigDecimal hold = BigDecimal.ZERO;
            BigDecimal waiting = BigDecimal.ZERO;
            BigDecimal waitingAdded = BigDecimal.ZERO;
            BigDecimal received = BigDecimal.ZERO;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : MoneyHandlers.orders(account)) {
                settle(order);
                received = received.add(MoneyHandlers.decimal(order.get("payInterest")));
                if ("0".equals(order.get("isHold"))) {
                    hold = hold.add(MoneyHandlers.decimal(order.get("principal")));
                    waiting = waiting.add(pending(order)[1]);
                    waitingAdded = waitingAdded.add(MoneyHandlers.decimal(order.get("totalAddRate")));
                }
                if (isHold.equals("0".equals(order.get("isHold")) ? "0" : "1")) {
                    rows.add(order);
                }
            }
            rows.sort(sortOrder(call.num("orderType", 0)));
            int size = Math.max(1, call.num("pageSize", 10));
            int pages = Math.max(1, (rows.size() + size - 1) / size);
            int page = Math.min(Math.max(1, call.num("pageNo", 1)), pages);
            List<Map<String, Object>> results = new ArrayList<>();
            for (Map<String, Object> order : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
                results.add(visible(backend, order));
            }
            return backend.ok("成功", AppHandlers.item(
                    "holdAsset", MoneyHandlers.money(hold), "unCollectInterest", MoneyHandlers.money(waiting),
                    "collectedInterest", MoneyHandlers.money(received), "recieveInterest", MoneyHandlers.money(received),
                    "recieveAddInterest", "0.00", "noRecieveInterest", MoneyHandlers.money(waiting.subtract(waitingAdded)),
                    "noRecieveAddInterest", MoneyHandlers.money(waitingAdded),
                    "userAssetVos", AppHandlers.item("pageNo", String.valueOf(page), "totalPage", String.valueOf(pages),
                            "totalRecord", String.valueOf(rows.size()), "pageSize", String.valueOf(size), "results", results)));
        });

        // what a transfer of the order may be: dates, rate steps, agreement
        backend.onLoggedIn("500041", (call, account) -> {
            Map<String, Object> order = find(account, call.str("orderId"));
            if (order == null) {
                return backend.fail("1", "订单不存在");
            }
            List<Map<String, Object>> estimates = transferable(order) ? estimates(order) : new ArrayList<>();
            LocalDate end = LocalDate.parse((String) order.get("interestEndDate"));
            List<Map<String, Object>> protocols = new ArrayList<>();
            protocols.add(protocol(backend, order));
            return backend.ok("成功", AppHandlers.item(
                    "alertType", estimates.isEmpty() ? 1 : 0,
                    "alertInfo", !transferable(order) ? "该资产当前不可转让" : estimates.isEmpty() ? "距到期日不足" + MIN_LEFT_DAYS + "天，不可转让" : "",
                    "principal", order.get("principal"), "interest", MoneyHandlers.money(pending(order)[1]),
                    "leftDays", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end))),
                    "discount", "0", "transferFeeRateStr", "转让服务费为转让价格的" + TRANSFER_FEE_RATE.movePointRight(2).setScale(2) + "%",
                    "transferEstimateList", estimates, "protocolList", protocols));
        });

        // offer the order for transfer at a date and rate within the quote
        backend.onLoggedIn("500044", (call, account) -> {
            Map<String, Object> order = find(account, call.str("orderId"));
            if (!transferable(order)) {
                return backend.fail("1", "该资产当前不可转让");
            }
            Map<String, Object> estimate = null;
            for (Map<String, Object> candidate : estimates(order)) {
                if (candidate.get("deliveryDate").equals(call.str("transferDate"))) {
                    estimate = candidate;
                }
            }
            if (estimate == null) {
                return backend.fail("1", "转让日期不在可选范围内");
            }
            Map<String, Object> step = null;
            BigDecimal rate = MoneyHandlers.amount(call.str("transferRate"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> steps = (List<Map<String, Object>>) estimate.get("pvList");
            for (Map<String, Object> candidate : steps) {
                if (rate != null && rate.compareTo(new BigDecimal((String) candidate.get("irr"))) == 0) {
                    step = candidate;
                }
            }
            if (step == null) {
                return backend.fail("1", "转让利率超出合理范围");
            }
            BigDecimal price = MoneyHandlers.amount(call.str("transferPrice"));
            if (price == null || price.compareTo(new BigDecimal((String) step.get("pv"))) != 0) {
                return backend.fail("1", "转让价格与转让利率不符");
            }
            order.put("hasTransferStatus", "3");
            order.put("orderTransferDesc", "转让中");
            order.put("transferStatus", "1");
            order.put("transferDate", estimate.get("deliveryDate"));
            order.put("transferRate", step.get("irr"));
            order.put("transferPrice", step.get("pv"));
            order.put("transferCharge", step.get("fee"));
            order.put("transferPreReceivedAmt", step.get("amount"));
            order.put("pubDate", LocalDate.now().toString());
            Map<String, Object> protocol = protocol(backend, order);
            return backend.ok("转让申请成功", AppHandlers.item(
                    "applyDate", LocalDate.now().toString(), "transferDate", estimate.get("deliveryDate"),
                    "transferFeeRate", TRANSFER_FEE_RATE.movePointRight(2).setScale(2) + "%",
                    "protocolName", protocol.get("protocolName"), "protocolNo", protocol.get("protocolNo"),
                    "protocolUrl", protocol.get("protocolUrl")));
        });

        // cancel a pending transfer not yet taken by a buyer
        backend.onLoggedIn("500035", (call, account) -> {
            Map<String, Object> order = find(account, call.str("orderId"));
            if (order != null && "4".equals(status(order))) {
                return backend.fail("1", "转让已被承接，不可撤销");
            }
            if (order == null || !"3".equals(status(order))) {
                return backend.fail("1", "该资产没有进行中的转让");
            }
            order.put("hasTransferStatus", "5");
            order.put("orderTransferDesc", "持有中");
            order.put("transferStatus", "0");
            order.remove("transferPreReceivedAmt"); // the last terms stay: 继续转让 shows them
            return backend.ok("撤销成功", null);
        });

        // early exit from a managed plan: the fee and what is paid out
        backend.onLoggedIn("500804", (call, account) -> {
            Map<String, Object> order = find(account, call.str("orderId"));
            if (order == null || !"11".equals(status(order))) {
                return backend.fail("1", "该资产当前不可提前退出");
            }
            BigDecimal[] quote = exitQuote(order);
            return backend.ok("成功", AppHandlers.item("exitFeePercent", EXIT_FEE_RATE.movePointRight(2).setScale(2) + "%",
                    "exitFeeRateAmt", MoneyHandlers.money(quote[0]), "totalAmt", MoneyHandlers.money(quote[1])));
        });

        backend.onLoggedIn("500805", (call, account) -> {
            Map<String, Object> order = find(account, call.str("orderId"));
            if (order == null || !"11".equals(status(order))) {
                return backend.fail("1", "该资产当前不可提前退出");
            }
            order.put("hasTransferStatus", "13");
            order.put("statusDesc", "提前退出申请中");
            order.put("orderTransferDesc", "提前退出申请中");
            order.put("exitChargeFee", MoneyHandlers.money(exitQuote(order)[0]));
            return backend.ok("申请成功", null);
        });

        // repayment plan of one order
        backend.onLoggedIn("500028", (call, account) -> {
            Map<String, Object> order = find(account, call.str("orderNum"));
            if (order == null) {
                return backend.fail("1", "订单不存在");
            }
            List<Map<String, Object>> waiting = new ArrayList<>();
            List<Map<String, Object>> paid = new ArrayList<>();
            for (Map<String, Object> term : plan(order)) {
                (Boolean.TRUE.equals(term.get("received")) ? paid : waiting).add(term);
            }
            return backend.ok("成功", AppHandlers.item("notPaymentList", waiting, "paymentList", paid));
        });

        // repayments of a month, by day: "" is this month, else year and month digits
        backend.onLoggedIn("500029", (call, account) -> {
            String asked = call.str("repayDate");
            LocalDate month;
            try {
                month = asked.length() < 5 ? LocalDate.now().withDayOfMonth(1)
                        : LocalDate.of(Integer.parseInt(asked.substring(0, 4)), Integer.parseInt(asked.substring(4)), 1);
            } catch (RuntimeException e) {
                return backend.fail("1", "月份格式不正确");
            }
            Map<Integer, List<Map<String, Object>>> waiting = new java.util.TreeMap<>();
            Map<Integer, List<Map<String, Object>>> paid = new java.util.TreeMap<>();
            BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO};
            int[] counts = new int[2];
            for (Map<String, Object> order : MoneyHandlers.orders(account)) {
                for (Map<String, Object> term : plan(order)) {
                    LocalDate day = LocalDate.parse((String) term.get("repayDay"));
                    if (day.getYear() != month.getYear() || day.getMonthValue() != month.getMonthValue()) {
                        continue;
                    }
                    int done = Boolean.TRUE.equals(term.get("received")) ? 1 : 0;
                    (done == 1 ? paid : waiting).computeIfAbsent(day.getDayOfMonth(), k -> new ArrayList<>())
                            .add(AppHandlers.item("day", day.getDayOfMonth(), "productName", order.get("productName"),
                                    "principalInterest", term.get("principalInterest")));
                    totals[done] = totals[done].add(MoneyHandlers.decimal(term.get("principalInterest")));
                    counts[done]++;
                }
            }
            return backend.ok("成功", AppHandlers.item("currentTime", String.format("%d-%02d", month.getYear(), month.getMonthValue()),
                    "waitReceiveCount", counts[0], "receivableCount", counts[1],
                    "totalWaitReceiveAmt", MoneyHandlers.money(totals[0]), "totalReceivableAmt", MoneyHandlers.money(totals[1]),
                    "waitReceiveList", new ArrayList<>(waiting.values()), "receivableList", new ArrayList<>(paid.values())));
        });
    }

    /** Fee and payout of an early exit: principal less the fee, plus the interest earned so far. */
    static BigDecimal[] exitQuote(Map<String, Object> order) {
        BigDecimal principal = MoneyHandlers.decimal(order.get("principal"));
        BigDecimal fee = principal.multiply(EXIT_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        long held = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse((String) order.get("interestStartDate")), LocalDate.now()));
        BigDecimal earned = MoneyHandlers.interest(principal, MoneyHandlers.decimal(order.get("rate")).movePointLeft(2), (int) held);
        return new BigDecimal[]{fee, principal.subtract(fee).add(earned)};
    }
}
