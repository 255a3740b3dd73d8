/*
 * Part of the stand-in server (see StubServer): the accounts, login and logout.
 */
package com.welravel.stubserver;

import java.util.Map;

class AccountPart implements StubServer.Part {

    @Override
    public void register(StubServer server) {
        server.seed("account");
        server.on("/login_url", req -> login(server, req, false));
        server.on("/teacher_login_url", req -> login(server, req, true));
        StubServer.Handler logout = req -> {
            server.logout(req);
            return StubServer.map("status", 1, "info", "退出成功");
        };
        server.on("/logout_url", logout);
        server.on("/teacher_logout_url", logout);
    }

    private static Object login(StubServer server, StubServer.Request req, boolean teacher) {
        Map<String, Object> account = find(server, req.param("mobile"));
        if (account == null || !Boolean.valueOf(teacher).equals(account.get("teacher"))) {
            return StubServer.fail("账号不存在");
        }
        if (!String.valueOf(account.get("password")).equals(req.param("password"))) {
            return StubServer.fail("密码错误");
        }
        server.login(req, account);
        return StubServer.ok(StubServer.map("uid", account.get("uid"), "mobile", account.get("mobile"),
                "name", account.get("name"), "avatar", account.get("avatar")));
    }

    /** The account with this mobile, or null. */
    static Map<String, Object> find(StubServer server, String mobile) {
        for (Map<String, Object> account : server.list("accounts")) {
            if (String.valueOf(account.get("mobile")).equals(mobile)) {
                return account;
            }
        }
        return null;
    }
}
