// Stand-in for the platform's backend, which can't be had: one account's rewards, shared by the
// cashier and reward handlers.
package com.quarerio.laomoney.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: one account's rewards - red packets, interest coupons, points,
 * appointment tickets and the coins tickets are exchanged for. Kept in the account's extra map
 * under "coupons" and made on first use with a few welcome gifts, so the cashier handlers and the
 * reward-list handlers read and change the same lists.
 */
public class RewardState {

    /** Points worth one yuan (the cashier's "rate"). */
    public static final int POINTS_PER_YUAN = 100;
    /** At most this part of an order may be paid with points (the cashier's "integralPro"). */
    public static final String POINTS_SHARE = "0.01";
    /** Coins one appointment ticket costs. */
    public static final int TICKET_PRICE = 100;

    /** PayChecksInfoItem's keys; status AVAIL, CONSUMED or OVERDUE; minAmount = least order. */
    public final List<Map<String, Object>> redPackets = new ArrayList<>();
    /** InterestTicketInfoItem's keys; flag 1 usable, 2 used, 3 overdue; minAmount = least order. */
    public final List<Map<String, Object>> interestCoupons = new ArrayList<>();
    /** AppointmentTicketInfoItem's keys; flag 1 usable, 2 used, 3 overdue. */
    public final List<Map<String, Object>> appointmentTickets = new ArrayList<>();
    /** MyPointInfoItem's keys (action IN / OUT), newest first. */
    public final List<Map<String, Object>> pointRecords = new ArrayList<>();
    public int points;
    /** Coins of this period (coinBalance). */
    public int coins;
    /** Coins left from the last period (lastCoinBalance), spent first. */
    public int lastCoins;
    private final String owner;
    private int nextId = 1;

    private RewardState(String owner) {
        this.owner = owner;
    }

    /** The account's rewards, made with the welcome gifts the first time they are asked for. */
    public static RewardState coupons(Backend backend, Backend.Account account) {
        synchronized (backend) {
            return (RewardState) account.extra.computeIfAbsent("coupons", key -> welcome(account));
        }
    }

    private static RewardState welcome(Backend.Account account) {
        RewardState rewards = new RewardState(account.customerId);
        rewards.addRedPacket(new BigDecimal("10"), new BigDecimal("1000"), 30);
        rewards.addRedPacket(new BigDecimal("50"), new BigDecimal("10000"), 30);
        rewards.addInterestCoupon(0.01, 0, new BigDecimal("1000"), 30);
        rewards.addInterestCoupon(0.02, 30, new BigDecimal("5000"), 30);
        rewards.addAppointmentTicket(30);
        rewards.addPoints(1000, "注册奖励");
        rewards.coins = 200;
        rewards.lastCoins = 100;
        return rewards;
    }

    public Map<String, Object> addRedPacket(BigDecimal amount, BigDecimal minAmount, int validDays) {
        Map<String, Object> packet = AppHandlers.item(
                "packetId", "RP" + owner + "-" + nextId++,
                "amount", amount.toPlainString(),
                "condition", "单笔出借满" + minAmount.toPlainString() + "元可用",
                "packetTime", "有效期至" + LocalDate.now().plusDays(validDays),
                "status", "AVAIL",
                "minAmount", minAmount.toPlainString(),
                "validUntil", LocalDate.now().plusDays(validDays).toString());
        redPackets.add(packet);
        return packet;
    }

    /** rate is a fraction (0.01 = 1%); plusInterestDays 0 = the whole period. */
    public Map<String, Object> addInterestCoupon(double rate, int plusInterestDays, BigDecimal minAmount,
                                                 int validDays) {
        String rateStr = new BigDecimal(String.valueOf(rate)).movePointRight(2).stripTrailingZeros()
                .toPlainString() + "%";
        Map<String, Object> coupon = AppHandlers.item(
                "voucherNo", "IC" + owner + "-" + nextId++,
                "voucherTitle", rateStr + "加息券",
                "voucherMemo", plusInterestDays == 0 ? "全程加息" : "加息" + plusInterestDays + "天",
                "conditionString", "单笔出借满" + minAmount.toPlainString() + "元可用",
                "rate", rate,
                "rateStr", rateStr,
                "plusInterestDays", plusInterestDays,
                "validDate", "有效期至" + LocalDate.now().plusDays(validDays),
                "flag", 1,
                "minAmount", minAmount.toPlainString(),
                "validUntil", LocalDate.now().plusDays(validDays).toString());
        interestCoupons.add(coupon);
        return coupon;
    }

    public Map<String, Object> addAppointmentTicket(int validDays) {
        Map<String, Object> ticket = AppHandlers.item(
                "bespeakNo", "AT" + owner + "-" + nextId++,
                "bespeakTitle", "预约券",
                "bespeakMemo", "出借预约专享产品时使用\n每次预约使用一张",
                "conditionString", "有效期至" + LocalDate.now().plusDays(validDays),
                "flag", 1,
                "validDate", LocalDate.now().plusDays(validDays).toString());
        appointmentTickets.add(ticket);
        return ticket;
    }

    /** Adds (value > 0) or takes (value < 0) points and writes the change to the points list. */
    public void addPoints(int value, String sourceName) {
        points += value;
        pointRecords.add(0, AppHandlers.item(
                "action", value >= 0 ? "IN" : "OUT",
                "sourceName", sourceName,
                "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "value", String.valueOf(Math.abs(value))));
    }

    /** A usable red packet by id, or null. */
    public Map<String, Object> usableRedPacket(String packetId) {
        for (Map<String, Object> packet : redPackets) {
            if (packet.get("packetId").equals(packetId) && "AVAIL".equals(packet.get("status"))
                    && !expired(packet)) {
                return packet;
            }
        }
        return null;
    }

    /** A usable interest coupon by number, or null. */
    public Map<String, Object> usableInterestCoupon(String voucherNo) {
        for (Map<String, Object> coupon : interestCoupons) {
            if (coupon.get("voucherNo").equals(voucherNo) && Integer.valueOf(1).equals(coupon.get("flag"))
                    && !expired(coupon)) {
                return coupon;
            }
        }
        return null;
    }

    /** The first usable appointment ticket, or null. */
    public Map<String, Object> usableAppointmentTicket() {
        for (Map<String, Object> ticket : appointmentTickets) {
            if (Integer.valueOf(1).equals(ticket.get("flag"))
                    && !LocalDate.parse((String) ticket.get("validDate")).isBefore(LocalDate.now())) {
                return ticket;
            }
        }
        return null;
    }

    /** Marks red packets and coupons whose date has passed as overdue. */
    public void expire() {
        for (Map<String, Object> packet : redPackets) {
            if ("AVAIL".equals(packet.get("status")) && expired(packet)) {
                packet.put("status", "OVERDUE");
            }
        }
        for (Map<String, Object> coupon : interestCoupons) {
            if (Integer.valueOf(1).equals(coupon.get("flag")) && expired(coupon)) {
                coupon.put("flag", 3);
            }
        }
        for (Map<String, Object> ticket : appointmentTickets) {
            if (Integer.valueOf(1).equals(ticket.get("flag"))
                    && LocalDate.parse((String) ticket.get("validDate")).isBefore(LocalDate.now())) {
                ticket.put("flag", 3);
            }
        }
    }

    private static boolean expired(Map<String, Object> item) {
        return LocalDate.parse((String) item.get("validUntil")).isBefore(LocalDate.now());
    }
}
