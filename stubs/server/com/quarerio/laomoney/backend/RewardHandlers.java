// Stand-in for the platform's backend, which can't be had: the handlers for the rewards wallet and
// the rewards a page share brings.
package com.quarerio.laomoney.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the rewards wallet (red packets, unopened red envelopes, interest
 * coupons, points, appointment tickets) read from {@link RewardState}, and the rewards a page share
 * brings (700005, 905004, 906003).
 */
public class RewardHandlers {

    /** Points a share of a page brings, once a day. */
    public static final int SHARE_POINTS = 10;

    /** The account's unopened red envelopes (StayOpenRedEnvelopeInfoItem's keys), one welcome envelope at first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> envelopes(Backend backend, Backend.Account account) {
        synchronized (backend) {
            return (List<Map<String, Object>>) account.extra.computeIfAbsent("envelopes", key -> {
                List<Map<String, Object>> list = new ArrayList<>();
                LocalDate today = LocalDate.now();
                list.add(AppHandlers.item("no", "EN" + account.customerId + "-1", "amount", "20",
                        "status", "0", "conditionString", "邀请好友出借满1000元开启",
                        "dateString", today + "至" + today.plusDays(30), "accountNo", account.customerId,
                        "investAmount", "1000", "investPeriod", "30", "inviteStatus", "0", "period", "30",
                        "startTime", today.toString(), "endTime", today.plusDays(30).toString(),
                        "inviteUrl", backend.baseUrl() + "/h5/invite?code=" + account.inviteCode));
                return list;
            });
        }
    }

    /** One page of a list, with the paging keys the reward screens read. */
    /** A page of coupons or tickets, with the count of the usable ones (flag 1) under countKey. */
    private static Map<String, Object> usablePage(Backend.Call call, List<Map<String, Object>> all, String countKey) {
        int usable = 0;
        for (Map<String, Object> item : all) {
            usable += Integer.valueOf(1).equals(item.get("flag")) ? 1 : 0;
        }
        Map<String, Object> infos = page(call, all);
        infos.put(countKey, usable);
        return infos;
    }

    static Map<String, Object> page(Backend.Call call, List<Map<String, Object>> all) {
        int pageNo = Math.max(1, call.num("pageNo", 1));
        int pageSize = Math.max(1, call.num("pageSize", 10));
        int from = Math.min((pageNo - 1) * pageSize, all.size());
        return AppHandlers.item("pageNo", pageNo, "pageSize", pageSize,
                "totalPage", Math.max(1, (all.size() + pageSize - 1) / pageSize), "totalSize", all.size(),
                "result", new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
    }

    static void register(Backend backend) {
        // red packets: every packet with its status, the usable and used sums, and how many envelopes wait
        backend.onLoggedIn("400013", (call, account) -> {
            RewardState rewards = RewardState.coupons(backend, account);
            rewards.expire();
            BigDecimal valid = BigDecimal.ZERO;
            BigDecimal used = BigDecimal.ZERO;
            for (Map<String, Object> packet : rewards.redPackets) {
                BigDecimal amount = new BigDecimal((String) packet.get("amount"));
                if ("AVAIL".equals(packet.get("status"))) {
                    valid = valid.add(amount);
                } else if ("CONSUMED".equals(packet.get("status"))) {
                    used = used.add(amount);
                }
            }
            int waiting = 0;
            for (Map<String, Object> envelope : envelopes(backend, account)) {
                waiting += "0".equals(envelope.get("status")) ? 1 : 0;
            }
            Map<String, Object> infos = page(call, rewards.redPackets);
            infos.put("couponNum", waiting);
            infos.put("memo", "红包出借时抵扣，不可提现");
            infos.put("validAmount", valid.setScale(0, BigDecimal.ROUND_DOWN).toPlainString());
            infos.put("usedAmount", used.setScale(0, BigDecimal.ROUND_DOWN).toPlainString());
            return backend.ok("成功", infos);
        });

        backend.onLoggedIn("400016", (call, account) -> {
            List<Map<String, Object>> waiting = new ArrayList<>();
            for (Map<String, Object> envelope : envelopes(backend, account)) {
                if ("0".equals(envelope.get("status"))) {
                    waiting.add(envelope);
                }
            }
            return backend.ok("成功", waiting);
        });

        backend.onLoggedIn("800008", (call, account) -> {
            RewardState rewards = RewardState.coupons(backend, account);
            rewards.expire();
            return backend.ok("成功", usablePage(call, rewards.interestCoupons, "voucherNum"));
        });

        backend.onLoggedIn("800018", (call, account) -> {
            RewardState rewards = RewardState.coupons(backend, account);
            rewards.expire();
            return backend.ok("成功", usablePage(call, rewards.appointmentTickets, "bespeakNum"));
        });

        // points: asked by accountNo (the customer id), strings throughout
        backend.onLoggedIn("700001", (call, account) -> {
            RewardState rewards = RewardState.coupons(backend, account);
            Map<String, Object> infos = page(call, rewards.pointRecords);
            String today = LocalDate.now().toString();
            boolean signed = today.equals(account.extra.get("signDate"));
            return backend.ok("成功", AppHandlers.item("integral", String.valueOf(rewards.points),
                    "pageNo", String.valueOf(infos.get("pageNo")), "details", infos.get("result"),
                    "isSign", signed ? "1" : "0", "signPercent", signed ? "100" : "0",
                    "signStr", signed ? "今日已签到" : "今日未签到",
                    "totalPage", String.valueOf(infos.get("totalPage")),
                    "totalSize", String.valueOf(infos.get("totalSize"))));
        });

        // a page shared by the holder of the session token: points once a day
        backend.on("700005", call -> {
            Backend.Account account = backend.sessions.get(call.str("cmToken"));
            return account == null ? backend.outer("0111", "登录已过期，请重新登录")
                    : sharePoints(backend, account, "分享奖励");
        });

        // a share written to the customer's record
        backend.on("905004", call -> {
            Backend.Account account = backend.byCustomerId(call.str("customerId"));
            if (account == null) {
                return backend.fail("1", "用户不存在");
            }
            account.extra.merge("shares", 1, (a, b) -> (Integer) a + (Integer) b);
            return backend.ok("成功", null);
        });

        // a scratch-card share by type: one more card of that type to scratch
        backend.on("906003", call -> {
            Backend.Account account = backend.sessions.get(call.str("sessionToken"));
            if (account == null) {
                return backend.outer("0111", "登录已过期，请重新登录");
            }
            account.extra.merge("scratchCards|" + call.str("typeNo"), 1, (a, b) -> (Integer) a + (Integer) b);
            return backend.ok("成功", null);
        });
    }

    private static String sharePoints(Backend backend, Backend.Account account, String sourceName) {
        String today = LocalDate.now().toString();
        if (!today.equals(account.extra.get("shareDate"))) {
            account.extra.put("shareDate", today);
            RewardState.coupons(backend, account).addPoints(SHARE_POINTS, sourceName);
        }
        return backend.ok("成功", null);
    }
}
