// Stand-in for the platform's backend, which can't be had: the handlers for real name, the
// depository account, bank cards and the trade password.
package com.quarerio.laomoney.backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: real name, the depository account, bank cards, the supported banks
 * and their branches, the trade password (with its lock after wrong tries) and the risk result.
 */
public class IdentityHandlers {

    /** Wrong trade passwords in a row after which the trade password is locked until reset. */
    public static final int TRADE_PASSWORD_TRIES = 3;
    /** Refused real-name tries after which the app is told to call the service desk. */
    public static final int REAL_NAME_TRIES = 3;

    /** The supported banks, SupportBankInfoItem's keys plus singleLimit (yuan per recharge). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> banks(Backend backend) {
        return (List<Map<String, Object>>) backend.state.computeIfAbsent("banks", key -> {
            List<Map<String, Object>> banks = new ArrayList<>();
            banks.add(bank("ICBC", "工商银行", "50000", "单笔5万元，单日20万元", ""));
            banks.add(bank("ABC", "农业银行", "20000", "单笔2万元，单日5万元", ""));
            banks.add(bank("BOC", "中国银行", "50000", "单笔5万元，单日10万元", ""));
            banks.add(bank("CCB", "建设银行", "50000", "单笔5万元，单日20万元", ""));
            banks.add(bank("CMB", "招商银行", "10000", "单笔1万元，单日5万元", "需开通银行卡无卡支付"));
            Map<String, Object> psbc = bank("PSBC", "邮储银行", "5000", "单笔5千元，单日1万元", "");
            psbc.put("llRecharge", "1"); // its cards may be bound, not recharged from
            banks.add(psbc);
            return banks;
        });
    }

    private static Map<String, Object> bank(String code, String name, String singleLimit, String limitMsg,
                                            String remark) {
        return AppHandlers.item("bankName", name, "bankCode", code, "limitMsg", limitMsg, "remark", remark,
                "llRecharge", "0", "singleLimit", singleLimit);
    }

    public static Map<String, Object> findBank(Backend backend, String bankCode) {
        for (Map<String, Object> bank : banks(backend)) {
            if (bank.get("bankCode").equals(bankCode)) {
                return bank;
            }
        }
        return null;
    }

    /** The account's bound card with that number, or null. */
    public static Map<String, Object> findCard(Backend.Account account, String bankCard) {
        for (Map<String, Object> card : account.bankCards) {
            if (card.get("bankCard").equals(bankCard)) {
                return card;
            }
        }
        return null;
    }

    /** Binds a card (UserBindingCardInfoItem's keys plus the reserved phone "cellphone"). */
    public static Map<String, Object> addCard(Backend backend, Backend.Account account, String bankCode,
                                              String bankCard, String cellphone) {
        Map<String, Object> bank = findBank(backend, bankCode);
        Map<String, Object> card = AppHandlers.item("bankCard", bankCard, "bankCode", bankCode,
                "bankName", bank.get("bankName"), "subBankCode", "", "subBankName", "",
                "limitDesc", bank.get("limitMsg"), "llRecharge", bank.get("llRecharge"), "lockPay", false,
                "lockDesc", "", "remark", bank.get("remark"), "withdrawDesc", "提现申请后1-2个工作日到账",
                "payCode", "TPP", "cellphone", cellphone);
        account.bankCards.add(card);
        return card;
    }

    /** Numbers of the account's cards whose reserved phone the depository has not verified yet. */
    @SuppressWarnings("unchecked")
    static Set<String> unverifiedCards(Backend.Account account) {
        return (Set<String>) account.extra.computeIfAbsent("unverifiedCards", key -> new HashSet<String>());
    }

    /** Whether the depository knows the card: its reserved phone verified. */
    static boolean verified(Backend.Account account, Map<String, Object> card) {
        return !unverifiedCards(account).contains(card.get("bankCard"));
    }

    /** The account's first card the depository knows (its reserved phone verified), or null. */
    static Map<String, Object> verifiedCard(Backend.Account account) {
        for (Map<String, Object> card : account.bankCards) {
            if (verified(account, card)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Test hook standing in for the old system: real name and a card bound there before the
     * depository account was activated, whose reserved phone the depository has yet to verify.
     */
    public static Map<String, Object> certifyBeforeDepository(Backend backend, Backend.Account account, String realName,
                                                              String idNumber, String bankCode, String bankCard) {
        synchronized (backend) {
            unverifiedCards(account).add(bankCard);
            return certify(backend, account, realName, idNumber, bankCode, bankCard);
        }
    }

    /** Test hook: real name, ID number and a first card, as a finished 400071 leaves them. */
    public static Map<String, Object> certify(Backend backend, Backend.Account account, String realName,
                                              String idNumber, String bankCode, String bankCard) {
        synchronized (backend) {
            account.realName = realName;
            account.idNumber = idNumber;
            return addCard(backend, account, bankCode, bankCard, account.phone);
        }
    }

    /** Test hook standing in for the risk questionnaire page: stores the level the account got. */
    public static void setRiskLevel(Backend backend, Backend.Account account, String level) {
        synchronized (backend) {
            account.extra.put("riskLevel", level);
        }
    }

    public static boolean tradePasswordLocked(Backend.Account account) {
        return account.tradePasswordErrors >= TRADE_PASSWORD_TRIES;
    }

    /**
     * Checks a trade password as the app sends it (MD5). Null when right (the wrong count starts
     * again); otherwise the {lock, errorTime, msg} the screens read: the tries left, or lock once
     * {@link #TRADE_PASSWORD_TRIES} wrong ones came in a row.
     */
    public static Map<String, Object> tradePasswordFault(Backend.Account account, String password) {
        if (!tradePasswordLocked(account) && account.tradePassword.equals(password)) {
            account.tradePasswordErrors = 0;
            return null;
        }
        if (!tradePasswordLocked(account)) {
            account.tradePasswordErrors++;
        }
        int left = TRADE_PASSWORD_TRIES - account.tradePasswordErrors;
        return left > 0
                ? AppHandlers.item("lock", false, "errorTime", left, "msg", "交易密码错误，您还可以输入" + left + "次")
                : AppHandlers.item("lock", true, "errorTime", 0, "msg", "交易密码已锁定，请找回交易密码后再试");
    }

    /** A card as the app reads it; lockPay follows the trade password lock. */
    static Map<String, Object> cardView(Backend.Account account, Map<String, Object> card) {
        Map<String, Object> view = new LinkedHashMap<>(card);
        view.remove("cellphone");
        view.put("lockPay", tradePasswordLocked(account));
        view.put("lockDesc", tradePasswordLocked(account) ? "交易密码已锁定，请先找回交易密码" : "");
        return view;
    }

    private static List<Map<String, Object>> cardViews(Backend.Account account) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> card : account.bankCards) {
            if (verified(account, card)) {
                views.add(cardView(account, card));
            }
        }
        return views;
    }

    /** The branches of a bank in a city (SubBankInfoItem's keys), made once per bank and city. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> branches(Backend backend, Map<String, Object> bank, String cityCode) {
        Map<String, List<Map<String, Object>>> all = (Map<String, List<Map<String, Object>>>)
                backend.state.computeIfAbsent("branches", key -> new LinkedHashMap<>());
        return all.computeIfAbsent(bank.get("bankCode") + "|" + cityCode, key -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String[] names = {"营业部", "城东支行", "城西支行", "高新区支行"};
            for (int i = 0; i < names.length; i++) {
                list.add(AppHandlers.item("subBankCode", bank.get("bankCode") + cityCode + String.format("%02d", i + 1),
                        "subBankName", bank.get("bankName") + names[i]));
            }
            return list;
        });
    }

    private static int realNameFailure(Backend.Account account) {
        int failures = (Integer) account.extra.getOrDefault("realNameFailures", 0) + 1;
        account.extra.put("realNameFailures", failures);
        return failures;
    }

    /**
     * The reply refusing a card to bind (unsupported bank, bad number, bound already, wrong SMS code
     * of 400019 type "11"), or null when it may be bound.
     */
    private static String cardRefusal(Backend backend, Backend.Call call, Backend.Account account, String bankCard) {
        if (findBank(backend, call.str("bankCode")) == null) {
            return backend.fail("1", "请选择支持的银行");
        }
        if (!bankCard.matches("\\d{12,19}")) {
            return backend.fail("1", "银行卡号格式不正确");
        }
        if (findCard(account, bankCard) != null && !unverifiedCards(account).contains(bankCard)) {
            return backend.fail("1", "该银行卡已绑定");
        }
        if (!backend.checkSms(call.str("cellphone"), "400019-11", call.str("validateCode"))) {
            return backend.fail("1", "验证码错误");
        }
        return null;
    }

    static void register(Backend backend) {
        // what the certification screen pre-fills
        backend.onLoggedIn("400070", (call, account) -> backend.ok("成功", AppHandlers.item(
                "bankCard", account.bankCards.isEmpty() ? "" : account.bankCards.get(0).get("bankCard"),
                "cellPhone", account.phone, "idNum", account.idNumber, "realName", account.realName)));

        // real name + first card, with the code sent by 400019 type "11" to the card's phone
        backend.onLoggedIn("400071", (call, account) -> {
            if (account.idNumber.isEmpty()
                    && (Integer) account.extra.getOrDefault("realNameFailures", 0) >= REAL_NAME_TRIES) {
                return backend.ok("实名认证失败次数过多", AccountHandlers.loginInfo(account));
            }
            String idNumber = call.str("cmIdNum").toUpperCase();
            String realName = call.str("cmRealName").trim();
            if (!idNumber.matches("\\d{17}[\\dX]") || realName.isEmpty()) {
                int left = REAL_NAME_TRIES - realNameFailure(account);
                return backend.fail("1", left > 0 ? "身份证号或姓名有误，您还可以尝试" + left + "次" : "实名认证失败次数过多，请联系客服");
            }
            if (!account.idNumber.isEmpty() && !account.idNumber.equals(idNumber)) {
                return backend.fail("1", "身份证号与已认证信息不一致");
            }
            String bankCard = call.str("bankCard");
            String refusal = cardRefusal(backend, call, account, bankCard);
            if (refusal != null) {
                return refusal;
            }
            account.realName = realName;
            account.idNumber = idNumber;
            if (unverifiedCards(account).remove(bankCard)) { // a card of the old system: its reserved phone is verified now
                findCard(account, bankCard).put("cellphone", call.str("cellphone"));
            } else {
                addCard(backend, account, call.str("bankCode"), bankCard, call.str("cellphone"));
            }
            return backend.ok("认证绑卡成功", AccountHandlers.loginInfo(account));
        });

        // activate the depository account
        backend.onLoggedIn("400060", (call, account) -> {
            if (account.idNumber.isEmpty()) {
                return backend.fail("1", "请先完成实名认证");
            }
            account.openAccount = 1;
            return backend.ok("账户激活成功", null);
        });

        // primary card; an empty bankCard when none is bound (or verified)
        backend.onLoggedIn("520006", (call, account) -> {
            Map<String, Object> card = verifiedCard(account);
            return backend.ok("成功", card == null ? AppHandlers.item("bankCard", "") : cardView(account, card));
        });

        // binding status: "0" bound, "1" bound but its reserved phone unverified, "2" no card
        backend.onLoggedIn("520015", (call, account) -> {
            if (account.bankCards.isEmpty()) {
                return backend.ok("成功", AppHandlers.item("bindStatus", "2"));
            }
            Map<String, Object> card = account.bankCards.get(0);
            if (!verified(account, card)) {
                return backend.ok("成功", AppHandlers.item("bindStatus", "1", "bankCard", card.get("bankCard"),
                        "bankCode", card.get("bankCode"), "bankName", card.get("bankName")));
            }
            return backend.ok("成功", AppHandlers.item("bindStatus", "0", "bankCardInfoDTO", cardView(account, card),
                    "bankCard", card.get("bankCard"), "bankCode", card.get("bankCode"), "bankName", card.get("bankName")));
        });

        // all cards and the balance
        backend.onLoggedIn("400075", (call, account) -> backend.ok("成功", AppHandlers.item(
                "accountBalance", MoneyHandlers.money(account.balance),
                "extractAmount", MoneyHandlers.money(account.balance),
                "lockPay", tradePasswordLocked(account),
                "lockDesc", tradePasswordLocked(account) ? "交易密码已锁定，请先找回交易密码" : "",
                "bankCardInfoList", cardViews(account))));

        // unbind; the last card stays while money is in the account
        backend.onLoggedIn("520088", (call, account) -> {
            Map<String, Object> card = findCard(account, call.str("bankCard"));
            if (card == null || !card.get("bankCode").equals(call.str("bankCode"))) {
                return backend.fail("1", "未找到该银行卡");
            }
            if (account.bankCards.size() == 1 && (account.balance.signum() > 0
                    || !MoneyHandlers.holdings(account).isEmpty())) {
                return backend.fail("1", "您的账户尚有余额或在投资产，暂不能解绑银行卡");
            }
            account.bankCards.remove(card);
            return backend.ok("解绑成功", null);
        });

        // another card, for a real-named account, with the code sent by 400019 type "11"
        backend.onLoggedIn("400074", (call, account) -> {
            String bankCard = call.str("bankCard");
            if (account.idNumber.isEmpty()) {
                return backend.fail("1", "请先完成实名认证");
            }
            String refusal = cardRefusal(backend, call, account, bankCard);
            if (refusal != null) {
                return refusal;
            }
            if (!unverifiedCards(account).remove(bankCard)) {
                addCard(backend, account, call.str("bankCode"), bankCard, call.str("cellphone"));
            }
            return backend.ok("添加银行卡成功", null);
        });

        // supported banks
        backend.on("530005", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> bank : banks(backend)) {
                Map<String, Object> item = new LinkedHashMap<>(bank);
                item.remove("singleLimit");
                list.add(item);
            }
            return backend.ok("成功", list);
        });

        // branches of the bank in the city
        backend.on("530001", call -> {
            Map<String, Object> bank = findBank(backend, call.str("bankCode"));
            if (call.str("cityCode").isEmpty()) {
                return backend.fail("1", "请选择城市");
            }
            return backend.ok("成功", bank == null ? new ArrayList<>() : branches(backend, bank, call.str("cityCode")));
        });

        // set the trade password, with the code sent by 400019 type "5"
        backend.onLoggedIn("410001", (call, account) -> {
            if (!account.tradePassword.isEmpty()) {
                return backend.fail("1", "您已设置过交易密码");
            }
            if (!account.phone.equals(call.str("cmCellphone"))
                    || !backend.checkSms(account.phone, "400019-5", call.str("validateCode"))) {
                return backend.fail("1", "验证码错误");
            }
            if (call.str("tradePassword").isEmpty()) {
                return backend.fail("1", "请输入交易密码");
            }
            account.tradePassword = call.str("tradePassword");
            account.tradePasswordErrors = 0;
            return backend.ok("交易密码设置成功", null);
        });

        // change the trade password; wrong old ones count toward the lock
        backend.onLoggedIn("410002", (call, account) -> {
            if (account.tradePassword.isEmpty()) {
                return backend.envelope("1", "您还未设置交易密码", AppHandlers.item("lock", false, "errorTime", 0));
            }
            Map<String, Object> fault = tradePasswordFault(account, call.str("oldTradePassword"));
            if (fault != null) {
                return backend.envelope("1", Boolean.TRUE.equals(fault.get("lock")) ? "交易密码已锁定"
                        : "原交易密码错误，您还可以输入" + fault.get("errorTime") + "次", fault);
            }
            account.tradePassword = call.str("newTradePassword");
            return backend.ok("交易密码修改成功", AppHandlers.item("lock", false, "errorTime", 0));
        });

        // reset the trade password with the ID number and the code sent by 400019 type "6"; unlocks
        backend.onLoggedIn("410003", (call, account) -> {
            if (account.idNumber.isEmpty()) {
                return backend.fail("1", "请先完成实名认证");
            }
            if (!account.idNumber.equalsIgnoreCase(call.str("idCard").trim())) {
                return backend.fail("1", "身份证号与认证信息不一致");
            }
            if (!account.phone.equals(call.str("cmCellphone"))
                    || !backend.checkSms(account.phone, "400019-6", call.str("validateCode"))) {
                return backend.fail("1", "验证码错误");
            }
            account.tradePassword = call.str("tradePassword");
            account.tradePasswordErrors = 0;
            return backend.ok("交易密码重置成功", null);
        });

        // risk assessment result and the questionnaire page
        backend.onLoggedIn("400077", (call, account) -> backend.ok("成功", AppHandlers.item(
                "riskFlag", riskLevel(account), "riskUrl", backend.baseUrl() + "/h5/risk?token=")));
    }

    static String riskLevel(Backend.Account account) {
        return (String) account.extra.getOrDefault("riskLevel", "未测评");
    }
}
