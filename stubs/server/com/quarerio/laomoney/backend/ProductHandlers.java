// Stand-in for the platform's backend, which can't be had: the handlers for products and the daily
// sign-in.
package com.quarerio.laomoney.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Part of the backend stand-in: the products tab (510001), the paged products of one type (510002),
 * the daily sign-in (550007) and the sign-in calendar (550008).
 */
public class ProductHandlers {

    /** Section type as the products tab names it: "3" managed plan, "2" loans, "4" transfers. */
    static String sectionOf(Map<String, Object> product) {
        if ("1".equals(product.get("isTransfer"))) {
            return "4";
        }
        return "4".equals(product.get("subjectType")) ? "3" : "2";
    }

    static List<Map<String, Object>> ofSection(Backend backend, String section, String customerId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> product : AppHandlers.products(backend)) {
            if (section.equals(sectionOf(product))) {
                list.add(product);
            }
        }
        if ("4".equals(section)) {
            list.addAll(HoldingHandlers.transfers(backend, customerId));
        }
        return list;
    }

    /** Days the account signed in on, as "yyyy-MM-dd", in order. */
    @SuppressWarnings("unchecked")
    public static List<String> signDates(Backend.Account account) {
        return (List<String>) account.extra.computeIfAbsent("signDates", key -> new ArrayList<String>());
    }

    /** Stands in for the platform's chest calendar: the days of each month whose sign-in opens a chest. */
    @SuppressWarnings("unchecked")
    public static Set<Integer> chestDays(Backend backend) {
        return (Set<Integer>) backend.state.computeIfAbsent("chestDays", key -> new TreeSet<>(Arrays.asList(5, 12, 20, 28)));
    }

    /** The elephant puzzles a chest gives pieces of, silver (type "0") then gold: type, then its pieces. */
    static final String[][] FRAGMENT_GROUPS = {{"0", "象鼻", "象耳", "象身", "象腿"}, {"1", "象鼻", "象耳", "象身", "象腿"}};

    /** Gives the account the next piece it lacks and returns it as the sign-in reply's fragment; null if it has all. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> nextFragment(Backend backend, Backend.Account account) {
        List<String> owned = (List<String>) account.extra.computeIfAbsent("fragments", key -> new ArrayList<String>());
        for (int group = 0; group < FRAGMENT_GROUPS.length; group++) {
            String[] pieces = FRAGMENT_GROUPS[group];
            for (int i = 1; i < pieces.length; i++) {
                if (!owned.contains(pieces[0] + pieces[i])) {
                    owned.add(pieces[0] + pieces[i]);
                    boolean complete = true;
                    for (int j = 1; j < pieces.length; j++) {
                        complete &= owned.contains(pieces[0] + pieces[j]);
                    }
                    Map<String, Object> fragment = AppHandlers.item("fragmentGroupType", pieces[0],
                            "fragmentName", pieces[i], "spellRecordId", complete ? group + 1 : 0,
                            "elephantParkUrl", elephantParkUrl(backend));
                    if (complete) {
                        fragment.put("awardName", pieces[i]);
                    }
                    return fragment;
                }
            }
        }
        return null;
    }

    static String elephantParkUrl(Backend backend) {
        return backend.baseUrl() + "/h5/park?sessionToken=";
    }

    /** Days signed in one after another up to the given day. */
    static int streak(Backend.Account account, LocalDate day) {
        List<String> dates = signDates(account);
        int count = 0;
        while (dates.contains(day.minusDays(count).toString())) {
            count++;
        }
        return count;
    }

    static void register(Backend backend) {
        // products tab: three sections and the hot product
        backend.on("510001", call -> {
            Map<String, Object> infos = new LinkedHashMap<>();
            Map<String, Object> hot = null;
            for (Map<String, Object> product : AppHandlers.products(backend)) {
                Object sellOut = product.get("sellOut");
                if (hot == null && "1".equals(product.get("isRecommend")) && ("0".equals(sellOut) || "2".equals(sellOut))) {
                    hot = product;
                }
            }
            infos.put("hotProduct", hot);
            infos.put("notice", backend.state.getOrDefault("productNotice", ""));
            String[][] sections = {{"financialPlan", "3"}, {"personalLoan", "2"}, {"transfer", "4"}};
            for (String[] section : sections) {
                List<Map<String, Object>> list = ofSection(backend, section[1], call.str("customerId"));
                infos.put(section[0], list);
                infos.put(section[0] + "Count", list.size());
            }
            infos.put("timeDeposit", new ArrayList<>());
            infos.put("timeDepositCount", 0);
            return backend.ok("成功", infos);
        });

        // products of one section, pageSize at a time
        backend.on("510002", call -> {
            List<Map<String, Object>> list = ofSection(backend, call.str("productType"), call.str("customerId"));
            int pageSize = Math.max(1, call.num("pageSize", 10));
            int pageNo = Math.max(1, call.num("pageNo", 1));
            int totalPage = Math.max(1, (list.size() + pageSize - 1) / pageSize);
            int from = Math.min(list.size(), (pageNo - 1) * pageSize);
            Map<String, Object> infos = new LinkedHashMap<>();
            infos.put("results", new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize))));
            infos.put("totalPage", totalPage);
            infos.put("pageNo", pageNo);
            return backend.ok("成功", infos);
        });

        // daily sign-in: signs today once; a chest day gives a puzzle piece (award 4), else 7, 15
        // and 30 days in a row give awards 1, 2, 3
        backend.on("550007", call -> {
            Backend.Account account = backend.byCustomerId(call.str("customerId"));
            if (account == null) {
                return backend.fail("1", "用户不存在");
            }
            LocalDate today = LocalDate.now();
            List<String> dates = signDates(account);
            if (dates.contains(today.toString())) {
                return backend.fail("2", "今日已签到");
            }
            dates.add(today.toString());
            int days = streak(account, today);
            Map<String, Object> fragment = chestDays(backend).contains(today.getDayOfMonth()) ? nextFragment(backend, account) : null;
            int awardType = fragment != null ? 4 : days == 7 ? 1 : days == 15 ? 2 : days == 30 ? 3 : 0;
            Map<String, Object> infos = new LinkedHashMap<>();
            infos.put("awardType", awardType);
            infos.put("signNum", dates.size());
            if (fragment != null) {
                infos.put("fragment", fragment);
            } else {
                infos.put("msg", awardType == 0 ? "签到成功，已连续签到" + days + "天" : "连续签到" + days + "天，奖励已发放");
            }
            return backend.ok("成功", infos);
        });

        // sign-in calendar: the days signed (a chest day's chest opened) and missed since the first
        // sign, and the repayments of held and repaid orders by month
        backend.onLoggedIn("550008", (call, account) -> {
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> signs = new ArrayList<>();
            List<String> dates = signDates(account);
            LocalDate first = dates.stream().map(LocalDate::parse).min(LocalDate::compareTo).orElse(today);
            for (LocalDate day = first; !day.isAfter(today); day = day.plusDays(1)) {
                if (dates.contains(day.toString())) {
                    signs.add(AppHandlers.item("signDate", day.toString(), "status", 1,
                            "chestStatus", chestDays(backend).contains(day.getDayOfMonth()) ? 1 : 0));
                } else if (day.isBefore(today)) {
                    signs.add(AppHandlers.item("signDate", day.toString(), "status", 2, "chestStatus", 0));
                }
            }
            // the orders held and those repaid to their end
            List<Map<String, Object>> orders = new ArrayList<>(MoneyHandlers.holdings(account));
            for (Map<String, Object> order : MoneyHandlers.orders(account)) {
                if ("10".equals(order.get("status"))) {
                    orders.add(order);
                }
            }
            Map<String, Map<String, Object>> byMonth = new TreeMap<>();
            for (Map<String, Object> order : orders) {
                String end = String.valueOf(order.get("interestEndDate"));
                Map<String, Object> month = byMonth.computeIfAbsent(end.substring(0, 7), key -> AppHandlers.item(
                        "receiveMonth", key, "interestEndDate", end, "orderNum", 0, "receiveStatus", "receive",
                        "totalPrincipalInterest", BigDecimal.ZERO));
                month.put("orderNum", (Integer) month.get("orderNum") + 1);
                month.put("totalPrincipalInterest", ((BigDecimal) month.get("totalPrincipalInterest"))
                        .add(new BigDecimal(String.valueOf(order.get("principalInterest")))));
            }
            // a month is "receive" once every repayment due in it has been paid
            for (Map<String, Object> order : orders) {
                for (Map<String, Object> term : HoldingHandlers.plan(order)) {
                    Map<String, Object> month = byMonth.get(String.valueOf(term.get("repayDay")).substring(0, 7));
                    if (month != null && !Boolean.TRUE.equals(term.get("received"))) {
                        month.put("receiveStatus", "unReceive");
                    }
                }
            }
            int days = streak(account, today);
            if (days == 0) {
                days = streak(account, today.minusDays(1));
            }
            int next = days < 7 ? 7 : days < 15 ? 15 : 30;
            Map<String, Object> infos = new LinkedHashMap<>();
            infos.put("awardType", days >= 30 ? 3 : days >= 15 ? 2 : days >= 7 ? 1 : 0);
            infos.put("coinBalance", signDates(account).size() * 10);
            infos.put("elephantParkUrl", elephantParkUrl(backend));
            infos.put("paymentReceives", new ArrayList<>(byMonth.values()));
            infos.put("predict", "再签到" + Math.max(0, next - days) + "天可获得奖励");
            infos.put("signDateList", signs);
            infos.put("signDays", days);
            infos.put("signDesc", "连续签到7天、15天、30天可获得奖励");
            infos.put("signInfo", "已连续签到" + days + "天");
            return backend.ok("成功", infos);
        });
    }
}
