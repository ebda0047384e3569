// Stand-in for the platform's backend, which can't be had: the handlers for feedback and shipping
// addresses.
package com.quarerio.laomoney.backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: feedback (600001) and shipping addresses (550001-550003).
 */
public class MiscHandlers {

    /** Feedback received, newest last: content (decoded), contactWay, feedbackType, customerId, time. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> feedback(Backend backend) {
        return (List<Map<String, Object>>) backend.state.computeIfAbsent("feedback", key -> new ArrayList<>());
    }

    /** The account's shipping addresses (ShippingAddressInfoItem's keys); the first is the default (status "1"). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> addresses(Backend.Account account) {
        return (List<Map<String, Object>>) account.extra.computeIfAbsent("addresses", key -> new ArrayList<>());
    }

    static void register(Backend backend) {
        // content comes Base64-encoded; a session is not needed
        backend.on("600001", call -> {
            String content;
            try {
                content = new String(Base64.getMimeDecoder().decode(call.str("content")), StandardCharsets.UTF_8).trim();
            } catch (IllegalArgumentException e) {
                return backend.fail("1", "反馈内容有误");
            }
            if (content.isEmpty()) {
                return backend.fail("1", "请输入反馈内容");
            }
            Backend.Account account = backend.sessions.get(call.sessionToken());
            feedback(backend).add(AppHandlers.item("content", content, "contactWay", call.str("contactWay"),
                    "feedbackType", call.str("feedbackType"),
                    "customerId", account == null ? "" : account.customerId,
                    "time", LocalDateTime.now().format(MoneyHandlers.TIME)));
            return backend.ok("感谢您的反馈", null);
        });

        backend.onLoggedIn("550001", (call, account) -> backend.ok("成功", addresses(account)));

        backend.onLoggedIn("550002", (call, account) -> {
            String[] keys = {"contactName", "cellPhone", "province", "city", "area", "street"};
            for (String key : keys) {
                if (call.str(key).trim().isEmpty()) {
                    return backend.fail("1", "请填写完整的收货地址");
                }
            }
            if (!call.str("cellPhone").matches("1\\d{10}")) {
                return backend.fail("1", "手机号码格式不正确");
            }
            List<Map<String, Object>> addresses = addresses(account);
            Map<String, Object> address = null;
            String id = call.str("id");
            if (!id.isEmpty()) {
                address = find(addresses, id);
                if (address == null) {
                    return backend.fail("1", "地址不存在");
                }
            } else {
                int next = (Integer) account.extra.merge("addressSeq", 1, (a, b) -> (Integer) a + (Integer) b);
                address = AppHandlers.item("id", "AD" + account.customerId + "-" + next,
                        "status", addresses.isEmpty() ? "1" : "0");
                addresses.add(address);
            }
            for (String key : keys) {
                address.put(key, call.str(key).trim());
            }
            return backend.ok("保存成功", null);
        });

        backend.onLoggedIn("550003", (call, account) -> {
            List<Map<String, Object>> addresses = addresses(account);
            Map<String, Object> address = find(addresses, call.str("id"));
            if (address == null) {
                return backend.fail("1", "地址不存在");
            }
            addresses.remove(address);
            if ("1".equals(address.get("status")) && !addresses.isEmpty()) {
                addresses.get(0).put("status", "1");
            }
            return backend.ok("删除成功", null);
        });
    }

    private static Map<String, Object> find(List<Map<String, Object>> addresses, String id) {
        for (Map<String, Object> address : addresses) {
            if (address.get("id").equals(id)) {
                return address;
            }
        }
        return null;
    }
}
