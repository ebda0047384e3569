// Stand-in for the platform's backend, which can't be had: the handlers for notices and messages.
package com.quarerio.laomoney.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the platform's notices (type 2, the same for everyone, read marks per
 * account) and each account's messages (type 1), listed by 600014 and all marked read by 600015.
 * Items carry SystemMsgInfoItem's keys; status 1 is unread, 2 read.
 */
public class MessageHandlers {

    /** The platform's notices, newest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> notices(Backend backend) {
        return (List<Map<String, Object>>) backend.state.computeIfAbsent("notices", key -> {
            List<Map<String, Object>> notices = new ArrayList<>();
            notices.add(item(backend, "N4", "会员福利：分享红包", "分享红包给好友，一起领福利", 1));
            notices.add(item(backend, "N3", "会员活动：出借抽好礼", "活动期间出借即可参与抽奖", 2));
            notices.add(item(backend, "N2", "客服热线服务时间调整", "节假日客服热线服务时间调整", 3));
            notices.add(item(backend, "N1", "平台系统升级公告", "系统将于周日凌晨升级", 0));
            return notices;
        });
    }

    /** The account's messages, newest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> messages(Backend.Account account) {
        return (List<Map<String, Object>>) account.extra.computeIfAbsent("messages", key -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static Set<Object> readNotices(Backend.Account account) {
        return (Set<Object>) account.extra.computeIfAbsent("readNotices", key -> new HashSet<>());
    }

    /** Sends the account a message (unread). */
    public static Map<String, Object> send(Backend backend, Backend.Account account, String title, String summary) {
        Map<String, Object> message = item(backend, "M" + MoneyHandlers.serial(backend, ""), title, summary, 0);
        message.put("status", 1);
        messages(account).add(0, message);
        return message;
    }

    /** Unread messages of the account. */
    public static int unread(Backend.Account account) {
        int count = 0;
        for (Map<String, Object> message : messages(account)) {
            if (Integer.valueOf(1).equals(message.get("status"))) {
                count++;
            }
        }
        return count;
    }

    private static Map<String, Object> item(Backend backend, String id, String title, String summary, int contentType) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("title", title);
        item.put("summary", summary);
        item.put("pubDate", LocalDate.now().toString());
        item.put("url", backend.baseUrl() + "/h5/message/" + id);
        item.put("contentType", contentType);
        item.put("status", 1);
        return item;
    }

    /** The items of the type as the account sees them. */
    static List<Map<String, Object>> list(Backend backend, Backend.Account account, int type) {
        if (type == 1) {
            return account == null ? new ArrayList<>() : messages(account);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> notice : notices(backend)) {
            Map<String, Object> copy = new LinkedHashMap<>(notice);
            copy.put("status", account != null && readNotices(account).contains(notice.get("id")) ? 2 : 1);
            list.add(copy);
        }
        return list;
    }

    static void register(Backend backend) {
        backend.on("600014", call -> {
            Backend.Account account = backend.byCustomerId(call.str("userId"));
            List<Map<String, Object>> list = list(backend, account, call.num("type", 1));
            int pageSize = Math.max(1, call.num("pageSize", 10));
            int pageNo = Math.max(1, call.num("pageNo", 1));
            int from = Math.min(list.size(), (pageNo - 1) * pageSize);
            int unread = 0;
            for (Map<String, Object> item : list) {
                if (Integer.valueOf(1).equals(item.get("status"))) {
                    unread++;
                }
            }
            Map<String, Object> infos = new LinkedHashMap<>();
            infos.put("results", new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize))));
            infos.put("totalPage", Math.max(1, (list.size() + pageSize - 1) / pageSize));
            infos.put("pageNo", pageNo);
            infos.put("unReadNum", unread);
            return backend.ok("成功", infos);
        });

        backend.on("600015", call -> {
            Backend.Account account = backend.byCustomerId(call.str("userId"));
            if (account == null) {
                return backend.fail("1", "用户不存在");
            }
            if (call.num("msgType", 1) == 1) {
                for (Map<String, Object> message : messages(account)) {
                    if ("1".equals(call.str("isAllRead")) || message.get("id").equals(call.str("msgId"))) {
                        message.put("status", 2);
                    }
                }
            } else {
                for (Map<String, Object> notice : notices(backend)) {
                    if ("1".equals(call.str("isAllRead")) || notice.get("id").equals(call.str("msgId"))) {
                        readNotices(account).add(notice.get("id"));
                    }
                }
            }
            return backend.ok("成功", null);
        });
    }
}
