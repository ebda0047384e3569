// Stand-in for the platform's backend, which can't be had: the handlers for registering, logging
// in and out, passwords, WeChat accounts and the SMS codes they need.
package com.quarerio.laomoney.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: registering, logging in and out, passwords, WeChat accounts and
 * the SMS codes they need.
 */
public class AccountHandlers {

    /** The stored login the app keeps (UserLoginInfoItem's keys). */
    public static Map<String, Object> loginInfo(Backend.Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sessionToken", account.sessionToken);
        info.put("cmCustomerId", account.customerId);
        info.put("cmCellphone", account.phone);
        info.put("cmRealName", account.realName);
        info.put("cmIdnum", account.idNumber);
        info.put("isSetPayPassword", account.tradePassword.isEmpty() ? 0 : 1);
        info.put("isDepositVersion", 1); // the platform runs its depository version
        info.put("openAccountState", account.openAccount);
        info.put("isBindCard", account.bankCards.isEmpty() ? 0 : 1);
        info.put("inviteCode", account.inviteCode);
        info.put("bankCard", account.bankCards.isEmpty() ? "" : account.bankCards.get(0).get("bankCard"));
        return info;
    }

    static void register(Backend backend) {
        // banner of the register screen
        backend.on("600004", call -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            banners.add(AppHandlers.item("title", "注册即送新手红包", "imgName", backend.baseUrl() + "/img/register.png",
                    "linkUrl", backend.baseUrl() + "/h5/newbie"));
            return backend.ok("成功", banners);
        });

        // SMS / voice code for register ("0") and forgotten password ("1")
        backend.on("900011", call -> {
            String phone = call.str("cvMobile");
            String type = call.str("cvType");
            if (!phone.matches("1\\d{10}")) {
                return backend.fail("1", "手机号格式不正确");
            }
            boolean taken = backend.accounts.containsKey(phone);
            if ("0".equals(type) && taken) {
                return backend.fail("1", "该手机号已注册");
            }
            if ("1".equals(type) && !taken) {
                return backend.fail("1", "该手机号未注册");
            }
            backend.sendSms(phone, "900011-" + type);
            return backend.ok("0".equals(call.str("codeType")) ? "验证码已发送" : "请注意接听语音电话", null);
        });

        // generic code: 3 WeChat binding, 5 set trade password, 6 reset trade password, 11 bind card
        backend.on("400019", call -> {
            String phone = call.str("cellPhone");
            if (!phone.matches("1\\d{10}")) {
                return backend.fail("1", "手机号格式不正确");
            }
            backend.sendSms(phone, "400019-" + call.str("type"));
            return backend.ok("验证码已发送", null);
        });

        backend.on("400003", call -> {
            String phone = call.str("cmCellphone");
            if (backend.accounts.containsKey(phone)) {
                return backend.fail("1", "该手机号已注册");
            }
            if (!backend.checkSms(phone, "900011-0", call.str("validateCode"))) {
                return backend.fail("1", "验证码错误");
            }
            if (call.str("cmPassword").isEmpty()) {
                return backend.fail("1", "请设置登录密码");
            }
            backend.register(phone, call.str("cmPassword"));
            return backend.ok("注册成功", new LinkedHashMap<>());
        });

        backend.on("400002", call -> {
            Backend.Account account = backend.accounts.get(call.str("cmCellphone"));
            if (account == null) {
                return backend.fail("1", "该手机号未注册");
            }
            if (!account.password.equals(call.str("cmPassword"))) {
                return backend.fail("1", "登录密码错误");
            }
            backend.login(account);
            return backend.ok("登录成功", loginInfo(account));
        });

        backend.onLoggedIn("400008", (call, account) -> {
            backend.logout(account);
            return backend.ok("退出成功", null);
        });

        backend.on("400005", call -> {
            Backend.Account account = backend.accounts.get(call.str("cmCellphone"));
            if (account == null) {
                return backend.fail("1", "该手机号未注册");
            }
            if (!backend.checkSms(account.phone, "900011-1", call.str("sign"))) {
                return backend.fail("1", "验证码错误");
            }
            account.password = call.str("cmPassword");
            return backend.ok("密码重置成功", null);
        });

        backend.onLoggedIn("400004", (call, account) -> {
            if (!account.password.equals(call.str("cmOldPassword"))) {
                return backend.fail("1", "原登录密码错误");
            }
            account.password = call.str("cmNewPassword");
            return backend.ok("修改成功", null);
        });

        // WeChat login: a bound openId logs in, another is told to bind a phone
        backend.on("800014", call -> {
            String openId = call.str("openId");
            Map<String, Object> infos = new LinkedHashMap<>();
            for (Backend.Account account : backend.accounts.values()) {
                if (!openId.isEmpty() && openId.equals(account.openId)) {
                    backend.login(account);
                    infos.put("type", "bind");
                    infos.put("userInfo", loginInfo(account));
                    return backend.ok("登录成功", infos);
                }
            }
            infos.put("type", "unbind");
            return backend.ok("请绑定手机号", infos);
        });

        // bind a phone to a WeChat account (registering the phone when new) and log in
        backend.on("400018", call -> {
            String phone = call.str("cellPhone");
            if (!backend.checkSms(phone, "400019-3", call.str("validateCode"))) {
                return backend.fail("1", "验证码错误");
            }
            Backend.Account account = backend.accounts.get(phone);
            if (account == null) {
                account = backend.register(phone, call.str("password"));
            } else if (!account.password.equals(call.str("password"))) {
                return backend.fail("1", "登录密码错误");
            }
            account.openId = call.str("openId");
            backend.login(account);
            return backend.ok("绑定成功", loginInfo(account));
        });

        // check the login password before a gesture is set
        backend.onLoggedIn("400020", (call, account) -> {
            Map<String, Object> infos = new LinkedHashMap<>();
            infos.put("isCheck", account.password.equals(call.str("password")) ? 1 : 0);
            return backend.ok("成功", infos);
        });
    }
}
