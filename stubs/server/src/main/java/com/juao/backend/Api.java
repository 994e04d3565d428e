// Stand-in for the app's backend server: every endpoint of the app's Retrofit interfaces (and the
// pay platform's), working on in-memory state seeded from seed.json. Orders are created unpaid and
// nothing here marks them paid.
package com.juao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.juao.backend.BackendServer.ApiError;
import com.juao.backend.BackendServer.Raw;
import com.juao.backend.BackendServer.Req;
import com.juao.backend.BackendServer.WsSession;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {
  static final int NOT_LOGGED_IN = 401000;
  static final int BAD_SIGN = 403000;
  static final int REFUSED = 1;
  private static final long MIN = 60_000L, DAY = 1440 * MIN;

  private final BackendServer server;
  private final long t0 = System.currentTimeMillis();
  private final Random random = new Random();
  private final JsonObject seed;
  private final Map<String, Route> routes = new HashMap<>();

  private final List<JsonObject> users = new ArrayList<>();
  private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
  private final Map<String, JsonObject> products = new LinkedHashMap<>();
  private final Map<String, JsonObject> shops = new LinkedHashMap<>();
  private final List<JsonObject> addresses = new ArrayList<>();
  private final List<JsonObject> orders = new ArrayList<>();
  private final Map<String, JsonObject> rounds = new LinkedHashMap<>();
  private final List<JsonObject> pointOrders = new ArrayList<>();
  private final List<JsonObject> deals = new ArrayList<>();
  private final List<JsonObject> evaluations = new ArrayList<>();
  private final List<JsonObject> integralRecords = new ArrayList<>();
  private final List<JsonObject> memberOrders = new ArrayList<>();
  private final List<JsonObject> feedback = new ArrayList<>();
  private final List<JsonObject> errorReports = new ArrayList<>();
  private final List<JsonObject> deviceReports = new ArrayList<>();
  private final List<JsonObject> joinApplications = new ArrayList<>();
  private final List<String> acceptedKeys = new ArrayList<>();
  private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
  private final Map<String, byte[]> images = new ConcurrentHashMap<>();
  private final Map<String, String> imageCodes = new ConcurrentHashMap<>();
  private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
  private final Map<String, Integer> watchers = new ConcurrentHashMap<>();
  private int serial = 1000;

  private interface Handler {
    Object handle(Req r);
  }

  private static final class Route {
    final String method;
    final boolean signed, login;
    final Handler h;

    Route(String method, boolean signed, boolean login, Handler h) {
      this.method = method;
      this.signed = signed;
      this.login = login;
      this.h = h;
    }
  }

  Api(BackendServer server) {
    this.server = server;
    try (InputStream in = Api.class.getResourceAsStream("/seed.json")) {
      seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    load();
    routes();
  }

  // ---------------------------------------------------------------- dispatch

  synchronized Object call(Req r) {
    Route route = routes.get(r.path);
    if (route == null) {
      if (r.method.equals("GET") || r.method.equals("HEAD")) return files(r);
      return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }
    if (!route.method.equals(r.method)) return new Raw(405, "text/plain", new byte[0]);
    if (route.signed && !BackendServer.signOk(r)) return result(BAD_SIGN, "签名错误", null);
    String tgt = r.headers.get("tgt");
    r.user = tgt == null ? null : tokens.get(tgt);
    if (route.login && r.user == null) return result(NOT_LOGGED_IN, "请先登录", null);
    Object data = route.h.handle(r);
    return data instanceof Raw || data instanceof Wrapped ? unwrap(data) : result(0, "success", data);
  }

  private static final class Wrapped {
    final JsonObject json;

    Wrapped(JsonObject json) {
      this.json = json;
    }
  }

  private static Object unwrap(Object o) {
    return o instanceof Wrapped ? ((Wrapped) o).json : o;
  }

  static JsonObject result(int code, String msg, Object data) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    o.addProperty("msg", msg);
    o.add("data", data == null ? null : BackendServer.GSON.toJsonTree(data));
    return o;
  }

  private void get(String path, boolean login, Handler h) {
    routes.put(path, new Route("GET", true, login, h));
  }

  private void post(String path, boolean login, Handler h) {
    routes.put(path, new Route("POST", true, login, h));
  }

  private static ApiError refuse(String msg) {
    return new ApiError(REFUSED, msg);
  }

  // ---------------------------------------------------------------- routes

  private void routes() {
    // config, regions, classes
    get("comm/config", false, r -> obj("picDomain", server.baseUrl(), "serviceTel", str(seed, "serviceTel")));
    get("comm/bizRegion", false, r -> map(cities(), c -> obj("id", str(c, "code"), "name", str(c, "sname"))));
    get("comm/cityByLngLat", false, r -> {
      JsonObject c = nearestCity(r.p("lat"), r.p("lng"));
      return obj("city", str(c, "sname"), "areaCode", str(c, "code"), "cityCode", str(c, "code"));
    });
    get("comm/region", false, r -> {
      JsonObject c = cities().stream().filter(x -> str(x, "code").equals(r.p("pid"))).findFirst()
          .orElseThrow(() -> refuse("没有该城市"));
      return map(arr(c, "data"), d -> obj("id", str(d, "code"), "sname", str(d, "sname")));
    });
    get("comm/regionData", false, r -> regions(2));
    get("comm/regionData3Level", false, r -> regions(3));
    get("comm/class", false, r -> {
      JsonArray src = seed.getAsJsonArray("B4".equals(r.p("type")) ? "errorTypes" : "industries");
      return map(list(src), t -> obj("id", str(t, "id"), "name", str(t, "name"), "check", false));
    });
    get("app/home/channel/activitywindow/query", false, r -> {
      JsonObject w = seed.getAsJsonObject("activityWindow").deepCopy();
      w.addProperty("iconUrl", server.baseUrl() + str(w, "iconUrl"));
      return w;
    });
    get("comm/version/check", false, r -> {
      JsonObject v = seed.getAsJsonObject("version");
      if (compareVersions(str(v, "version"), r.p("version")) <= 0) throw refuse("已是最新版本");
      JsonObject detail = new JsonObject();
      detail.add("notes", v.get("notes"));
      return obj("version", str(v, "version"), "flag", compareVersions(r.p("version"), str(v, "minVersion")) < 0 ? 0 : 1, "detail", detail,
          "downloadUrl", server.baseUrl() + "download/app-" + str(v, "version") + ".apk");
    });
    get("secret/generateKey", false, r -> {
      byte[] key;
      try {
        key = Base64.getMimeDecoder().decode(nz(r.p("rsaedKey")));
      } catch (IllegalArgumentException e) {
        throw refuse("密钥格式错误");
      }
      if (key.length != 128) throw refuse("密钥格式错误");
      acceptedKeys.add(r.p("rsaedKey"));
      return obj("accepted", true);
    });

    // login
    get("comm/imgCode", false, r -> {
      String uuid = r.p("uuid");
      if (isEmpty(uuid)) throw refuse("缺少uuid");
      String code = String.format("%04d", random.nextInt(10000));
      imageCodes.put(uuid, code);
      return Png.codeDataUri(code, random.nextLong());
    });
    post("comm/smsCode", false, r -> {
      String phone = r.p("phone");
      if (phone == null || !phone.matches("1\\d{10}")) throw refuse("手机号格式错误");
      checkImageCode(r);
      String code = String.format("%06d", random.nextInt(1_000_000));
      smsCodes.put(phone, new String[] {code, r.p("uuid")});
      System.out.println("[backend-stub] SMS to " + phone + ": your login code is " + code);
      return null;
    });
    post("user/login", false, r -> {
      String phone = r.p("phone");
      checkImageCode(r);
      String[] sms = phone == null ? null : smsCodes.get(phone);
      if (sms == null || !sms[0].equals(r.p("smsCode"))) throw refuse("短信验证码错误");
      smsCodes.remove(phone);
      imageCodes.remove(r.p("uuid"));
      JsonObject u = users.stream().filter(x -> phone.equals(str(x, "mobile"))).findFirst().orElse(null);
      boolean isNew = u == null;
      if (isNew) {
        u = obj("id", "u" + (++serial), "mobile", phone, "nickName", "用户" + phone.substring(7), "headImg", "img/avatar1.png",
            "inviteCode", "QX" + serial, "integral", 100, "uuid", UUID.randomUUID().toString());
        users.add(u);
      }
      String token = UUID.randomUUID().toString().replace("-", "");
      tokens.put(token, u);
      JsonObject out = userJson(u);
      out.addProperty("token", token);
      out.addProperty("isNewUser", isNew ? "1" : "0");
      return out;
    });
    post("user/bindPushId", true, r -> {
      if (isEmpty(r.p("pushId"))) throw refuse("缺少pushId");
      r.user.addProperty("pushId", r.p("pushId"));
      return null;
    });

    // user, profile, commission
    get("user/info", true, r -> userJson(r.user));
    post("user/update", true, r -> {
      for (String k : new String[] {"headImg", "cityCode", "city", "nickName", "realName"}) {
        if (r.p(k) != null) r.user.addProperty(k, r.p(k));
      }
      return null;
    });
    post("auth/completeInfo", true, r -> {
      if (isEmpty(r.p("realName"))) throw refuse("请填写姓名");
      JsonObject city = cities().stream().filter(c -> str(c, "code").equals(r.p("cityCode"))).findFirst()
          .orElseThrow(() -> refuse("请选择城市"));
      String invite = r.p("inviteCode");
      if (!isEmpty(invite)) {
        JsonObject inviter = users.stream().filter(u -> invite.equalsIgnoreCase(str(u, "inviteCode"))).findFirst()
            .orElseThrow(() -> refuse("邀请码不存在"));
        if (inviter == r.user) throw refuse("不能填写自己的邀请码");
        r.user.addProperty("inviter", str(inviter, "id"));
      }
      r.user.addProperty("realName", r.p("realName"));
      r.user.addProperty("cityCode", str(city, "code"));
      r.user.addProperty("city", str(city, "sname"));
      return null;
    });
    get("user/member/info", true, r -> {
      long exp = r.user.has("vipExpire") ? r.user.get("vipExpire").getAsLong() : 0;
      return obj("status", exp > now() ? "0" : "1", "expireTime", exp);
    });
    get("commission/statistics", true, r -> {
      JsonObject c = commission(r.user);
      return obj("integral", str(r.user, "integral"), "totalCommission", str(c, "total"), "commission", str(c, "ktxje"),
          "toDay", str(c, "toDay"), "yesterday", str(c, "yesterday"), "currentMonth", str(c, "currentMonth"), "preMonth", str(c, "preMonth"));
    });
    get("commission/txPageData", true, r -> {
      JsonObject c = commission(r.user);
      JsonObject acc = r.user.has("txAccount") ? r.user.getAsJsonObject("txAccount") : obj("realName", "", "account", "");
      return obj("ktxje", str(c, "ktxje"), "txTimeBetween", str(seed, "txTimeBetween"), "djs", str(c, "djs"), "ytx", str(c, "ytx"),
          "ysq", str(c, "ysq"), "txAccount", acc);
    });
    post("commission/txAccount", true, r -> {
      if (isEmpty(r.p("realName")) || isEmpty(r.p("account"))) throw refuse("请填写姓名和账号");
      r.user.add("txAccount", obj("realName", r.p("realName"), "account", r.p("account")));
      return null;
    });
    get("commission/tx", true, r -> {
      JsonObject c = commission(r.user);
      if (!r.user.has("txAccount")) throw refuse("请先设置提现账户");
      double amount = Double.parseDouble(str(c, "ktxje"));
      if (amount <= 0) throw refuse("没有可提现金额");
      c.addProperty("ktxje", money(0));
      c.addProperty("ysq", money(Double.parseDouble(str(c, "ysq")) + amount));
      return null;
    });
    post("user/fans", true, r -> fansPage(r.user, r));
    post("user/fansCircle", true, r -> {
      JsonObject fan = userById(r.p("inviteUserId"));
      if (fan == null || !(fan == r.user || str(r.user, "id").equals(str(fan, "inviter")))) throw refuse("不是您的粉丝");
      return fansPage(fan, r);
    });
    get("poster/myPosterList", false, r -> seed.get("posters"));

    // addresses
    post("user/receive/list", true, r -> map(filter(addresses, a -> mine(a, r)), Api::addressJson));
    post("user/receive/add", true, r -> {
      JsonObject a = obj("id", "a" + (++serial), "user", str(r.user, "id"));
      fillAddress(a, r);
      addresses.add(a);
      return str(a, "id");
    });
    post("user/receive/update", true, r -> {
      JsonObject a = myAddress(r, r.p("id"));
      fillAddress(a, r);
      return str(a, "id");
    });
    post("user/receive/remove", true, r -> {
      addresses.remove(myAddress(r, r.p("id")));
      return r.p("id");
    });

    // home, categories, products, search
    get("index/classPlate", false, r -> seed.get("classPlates"));
    get("index/iconNav", false, r -> byType("iconNav", r.p("type")));
    get("index/slideNav", false, r -> byType("slideNav", r.p("type")));
    get("titeminfo/categoryList", false, r -> {
      String parent = isEmpty(r.p("type")) ? "B3" : r.p("type");
      return map(filter(list(seed.getAsJsonArray("categories")), c -> parent.equals(str(c, "parent"))),
          c -> obj("id", str(c, "id"), "name", str(c, "name")));
    });
    get("titeminfo/item/list", false, r -> {
      List<JsonObject> found = filter(new ArrayList<>(products.values()), p ->
          (isEmpty(r.p("lv1")) || r.p("lv1").equals(topCategory(p)))
              && (isEmpty(r.p("lv2")) || r.p("lv2").equals(str(p, "cat")))
              && (isEmpty(r.p("area")) || inArea(p, r.p("area"))));
      return productPage(sort(found, r.p("sType"), r), r);
    });
    post("titeminfo/item/search", false, r -> {
      String kw = nz(r.p("sv")).trim().toLowerCase();
      List<JsonObject> found = filter(new ArrayList<>(products.values()), p -> !kw.isEmpty()
          && (str(p, "title") + " " + str(p, "name") + " " + p.get("tags") + " " + categoryName(str(p, "cat"))
              + " " + categoryName(topCategory(p))).toLowerCase().contains(kw));
      return productPage(sort(found, "0", r), r);
    });
    get("titeminfo/item/searchTag", false, r -> seed.get("searchTags"));
    get("titeminfo/item/recommend", false, r ->
        productPage(filter(sort(new ArrayList<>(products.values()), "2", r), p -> p.has("hot")), r));
    get("titeminfo/item/dyl", false, r -> {
      List<JsonObject> all = new ArrayList<>(products.values());
      all.sort(Comparator.comparingDouble(p -> Double.parseDouble(str(p, "price")) / Double.parseDouble(str(p, "orig"))));
      JsonObject page = page(map(all, p -> obj("item", itemJson(p))), r.i("page", 1), r.i("row", 10));
      page.addProperty("isLastPage", page.get("isLastPage").getAsBoolean() ? 1 : 0);
      return page;
    });
    get("titeminfo/info", false, r -> productDetail(product(r.p("id")), r));
    get("poster/itemPosterBase64", false, r -> Png.dataUri(Png.placeholder("poster_" + str(product(r.p("itemId")), "id") + "_540x960")));

    // orders
    post("itemOrder/create", true, r -> createOrder(r));
    post("itemOrder/myOrderList", true, r -> orderPage(filter(orders, o -> mine(o, r) && !"6".equals(str(o, "status"))), r));
    post("itemOrder/distributionOrderList", true, r -> orderPage(filter(orders, o ->
        !"6".equals(str(o, "status")) && str(r.user, "id").equals(str(userById(str(o, "user")), "inviter"))), r));
    get("itemOrder/hxCodeList", true, r -> {
      JsonObject o = orders.stream().filter(x -> mine(x, r) && str(x, "orderNo").equals(r.p("orderNo"))).findFirst()
          .orElseThrow(() -> refuse("订单不存在"));
      return o.get("codes");
    });

    // member, points balance
    get("memberItem/list", false, r -> map(list(seed.getAsJsonArray("memberItems")), m -> {
      JsonObject c = m.deepCopy();
      c.getAsJsonObject("memberItem").remove("days");
      return c;
    }));
    get("memberItem/createOrder", true, r -> {
      JsonObject item = memberItem(r.p("itemId"));
      String payType = payType(r.p("payType"));
      JsonObject o = obj("orderNo", "M" + (++serial), "user", str(r.user, "id"), "memberItemname", str(item, "name"),
          "price", str(item, "price"), "buyTime", now(), "status", "0", "payType", payType);
      memberOrders.add(o);
      return payInfo(str(o, "orderNo"), str(item, "price"));
    });
    get("memberItem/buyRecord", true, r -> page(map(newest(filter(memberOrders, o -> mine(o, r) && "1".equals(str(o, "status"))), "buyTime"),
        o -> obj("memberItemname", str(o, "memberItemname"), "orderNo", str(o, "orderNo"), "price", str(o, "price"),
            "buyTime", o.get("buyTime").getAsLong(), "status", str(o, "status"))), r.i("page", 1), r.i("row", 10)));
    get("integral/my", true, r -> str(r.user, "integral"));
    get("integral/integralFairyland", false, r -> seed.get("integralFairyland"));
    get("tintegralusehot/list", false, r -> seed.get("integralUseHot"));
    get("integral/szList", true, r -> page(map(newest(filter(integralRecords, x -> mine(x, r)
        && str(x, "type").equals(nz(r.p("type")))), "createDate"),
        x -> obj("remark", str(x, "remark"), "createDate", x.get("createDate").getAsLong(), "integral", str(x, "integral"))),
        r.i("page", 1), r.i("row", 10)));

    // messages, feedback, applications, uploads
    post("tmsg/list", false, r -> page(map(newest(filter(list(seed.getAsJsonArray("messages")),
        m -> isEmpty(r.p("type")) || str(m, "type").equals(r.p("type"))), "time"), m ->
        obj("id", str(m, "id"), "time", m.get("time").getAsLong(), "title", str(m, "title"), "icon", str(m, "icon"),
            "url", m.has("url") ? str(m, "url") : "qxdlife://go/app/messagedetail?id=" + str(m, "id"))),
        r.i("page", 1), r.i("row", 10)));
    get("tmsg/content", false, r -> {
      JsonObject m = list(seed.getAsJsonArray("messages")).stream().filter(x -> str(x, "id").equals(r.p("id"))).findFirst()
          .orElseThrow(() -> refuse("消息不存在"));
      return obj("title", str(m, "title"), "text", str(m, "text"), "sign", str(m, "sign"),
          "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(m.get("time").getAsLong())));
    });
    post("comm/serviceNote", false, r -> {
      if (isEmpty(r.p("remark"))) throw refuse("请填写反馈内容");
      if (!nz(r.p("mobile")).matches("1\\d{10}")) throw refuse("手机号格式错误");
      feedback.add(obj("mobile", r.p("mobile"), "remark", r.p("remark"), "time", now()));
      return null;
    });
    post("comm/joinApplyFor", false, r -> {
      for (String k : new String[] {"realName", "mobile", "name", "cityCode", "industryCode", "storeQty"}) {
        if (isEmpty(r.p(k))) throw refuse("请完整填写申请信息");
      }
      joinApplications.add(r.body.deepCopy());
      return null;
    });
    post("comm/merchantsError", false, r -> {
      if (isEmpty(r.p("remark"))) throw refuse("请填写纠错内容");
      product(r.p("itmeId"));
      errorReports.add(r.body.deepCopy());
      return null;
    });
    // device data reports that the Alipay security client (ReportClient) posts: kept, and the answer counts them
    routes.put("security/report", new Route("POST", false, false, r -> {
      if (isEmpty(r.p("bizType"))) return new Wrapped(obj("success", false, "resultCode", "NO_BIZ_TYPE"));
      deviceReports.add(r.body.deepCopy());
      return new Wrapped(obj("success", true, "resultCode", "OK", "resultData", obj("count", String.valueOf(deviceReports.size()))));
    }));
    routes.put("comm/pic/upload", new Route("POST", true, false, r -> {
      if (r.file == null || r.file.length == 0) throw refuse("没有上传文件");
      String name = nz(r.fileName), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
      String path = "upload/" + nz(r.p("type")) + "_" + (++serial) + ext.toLowerCase();
      uploads.put(path, r.file);
      return path;
    }));

    // points
    get("score/index/sessionList", false, r -> {
      List<JsonObject> sessions = filter(list(seed.getAsJsonArray("sessions")), s ->
          rounds.values().stream().anyMatch(x -> str(x, "session").equals(str(s, "id")) && !"1".equals(status(x))));
      sessions.sort(Comparator.comparingLong(s -> s.get("minutesFromStart").getAsLong()));
      return page(map(sessions, s -> {
        List<JsonObject> items = filter(new ArrayList<>(rounds.values()), x -> str(x, "session").equals(str(s, "id")));
        long start = t0 + s.get("minutesFromStart").getAsLong() * MIN;
        return obj("startTime", String.valueOf(start), "isStart", start <= now() ? "1" : "0", "title", str(s, "title"),
            "data", map(items, x -> sessionItem(x, r)));
      }), r.i("page", 1), r.i("row", 10));
    });
    get("score/rob/info", false, r -> roundDetail(round(r.p("roundItemId")), r));
    get("score/rob/offerAPrice", true, r -> bid(round(r.p("roundItemId")), r.user, r.i("count", 1)));
    get("score/rob/bidderRecord", false, r -> {
      JsonObject x = round(r.p("roundItemId"));
      return page(bidHistory(x), r.i("page", 1), r.i("row", 20));
    });
    get("score/rob/bidderWinList", false, r -> page(map(newest(filter(allDeals(), d ->
        isEmpty(r.p("itemId")) || str(d, "itemId").equals(itemIdOf(r.p("itemId")))), "time"), this::dealJson), r.i("page", 1), r.i("row", 10)));
    get("score/rob/evaluateList", false, r -> {
      String itemId = itemIdOf(r.p("itemId"));
      return page(map(newest(filter(evaluations, e -> str(e, "itemId").equals(itemId)), "time"), e -> {
        JsonObject u = userById(str(e, "user"));
        return obj("nickName", str(u, "nickName"), "userHead", str(u, "headImg"), "userMobile", maskPhone(str(u, "mobile")),
            "content", str(e, "content"), "imgs", str(e, "imgs"), "createTime", String.valueOf(e.get("time").getAsLong()));
      }), r.i("page", 1), r.i("row", 10));
    });
    post("score/rob/evaluateByItem", true, r -> {
      if (isEmpty(r.p("content"))) throw refuse("请填写评价内容");
      String itemId = itemIdOf(r.p("scoreItemId"));
      if (itemId == null) throw refuse("商品不存在");
      evaluations.add(obj("itemId", itemId, "user", str(r.user, "id"), "content", r.p("content"), "imgs", nz(r.p("imgs")), "time", now()));
      return "ok";
    });
    get("score/rob/myList", true, r -> {
      String uid = str(r.user, "id"), st = nz(r.p("status"));
      List<JsonObject> mineRounds = filter(new ArrayList<>(rounds.values()), x -> bids(x).stream().anyMatch(b -> uid.equals(str(b, "uid"))));
      List<JsonObject> rows = map(mineRounds, x -> {
        JsonObject last = lastBid(x);
        String s = "0".equals(status(x)) ? "1" : "1".equals(status(x)) ? (uid.equals(str(last, "uid")) ? "2" : "3") : "1";
        JsonObject winner = last == null ? null : userById(str(last, "uid"));
        return obj("winBidderUserId", last == null ? "" : str(last, "uid"), "itemTitle", str(x, "title"), "roundItemId", str(x, "roundItemId"),
            "winBidderUserHead", winner == null ? "" : str(winner, "headImg"), "itemImgs", imgs(x), "currentPrice", price(x),
            "winBidderUserNickName", winner == null ? "" : str(winner, "nickName"), "status", s);
      });
      return page(filter(rows, x -> st.isEmpty() || "0".equals(st) || st.equals(str(x, "status"))), r.i("page", 1), r.i("row", 10));
    });
    get("score/order/orderInfo", true, r -> {
      JsonObject po = pointOrderOf(round(r.p("roundItemId")), r.user);
      return obj("winPrice", str(po, "winPrice"), "itemTitle", str(po, "itemTitle"), "createTime", str(po, "createTime"), "orderNo", str(po, "orderNo"));
    });
    get("score/order/list", true, r -> {
      settleAll();
      String type = nz(r.p("type"));
      return page(map(newest(filter(pointOrders, o -> mine(o, r) && (type.isEmpty() || "0".equals(type) || type.equals(str(o, "status")))),
          "createTime"), Api::prizeJson), r.i("page", 1), r.i("row", 10));
    });
    post("score/order/pay", true, r -> {
      JsonObject po = pointOrderOf(round(r.p("roundItemId")), r.user);
      if (!"0".equals(str(po, "orderType")) || !"1".equals(str(po, "status"))) throw refuse("该订单无需支付");
      payType(r.p("type"));
      po.add("consigneeAddress", addressJson(myAddress(r, r.p("consigneeAddressId"))));
      return payInfo(str(po, "orderNo"), str(po, "winPrice"));
    });
    post("score/order/getAward", true, r -> {
      JsonObject po = pointOrders.stream().filter(o -> mine(o, r) && str(o, "orderNo").equals(r.p("orderNo"))).findFirst()
          .orElseThrow(() -> refuse("订单不存在"));
      if (!"1".equals(str(po, "orderType")) || !"1".equals(str(po, "status"))) throw refuse("该奖品不能领取");
      po.add("consigneeAddress", addressJson(myAddress(r, r.p("consigneeAddressId"))));
      po.addProperty("status", "2");
      po.add("expInfo", obj("expName", "待发货", "expNo", "", "expNum", ""));
      return str(po, "orderNo");
    });

    // pay platform (its own envelope, no app sign)
    payPlatform("paymentcenter/base/checkout/wechatUnifiedOrder", "POST", r -> {
      JsonObject o = payOrder(r.p("inOrderNo"));
      return obj("appId", "YOUR_WECHAT_APP_ID", "package", "Sign=WXPay", "partenerId", "1900000109", "prepayId", "wx" + str(o, "orderNo"),
          "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", String.valueOf(now() / 1000),
          "sign", BackendServer.md5(str(o, "orderNo") + "wx"), "signType", "MD5", "paySign", BackendServer.md5(str(o, "orderNo")));
    });
    payPlatform("paymentcenter/base/checkout/alipayUnifiedOrder", "POST", r -> {
      JsonObject o = payOrder(r.p("inOrderNo"));
      return obj("appId", "YOUR_ALIPAY_APP_ID", "package", "", "prepayId", "ali" + str(o, "orderNo"), "sign", BackendServer.md5(str(o, "orderNo") + "ali"));
    });
    payPlatform("paymentcenter/base/checkout/fetchCheckoutConfig", "GET", r -> {
      JsonObject o = payOrder(r.p("inOrderNo"));
      JsonArray platforms = new JsonArray();
      platforms.add(obj("paymentType", "wx_app", "paymentTypePlatform", "WECHAT", "paymentPlatFormIconUrl", server.baseUrl() + "img/pay_wx.png",
          "paymentPlatFormDesc", "微信支付", "paymentPlatFormName", "微信"));
      platforms.add(obj("paymentType", "alipay_app", "paymentTypePlatform", "ALIPAY", "paymentPlatFormIconUrl", server.baseUrl() + "img/pay_ali.png",
          "paymentPlatFormDesc", "支付宝支付", "paymentPlatFormName", "支付宝"));
      return obj("checkOutTitle", "收银台", "checkOutLogoUrl", server.baseUrl() + "img/logo.png", "cashAmountDesc", "¥" + str(o, "amount"),
          "outOrderNoDesc", str(o, "orderNo"), "channelDesc", "APP", "memo1Enable", false, "memo2Enable", false, "expireTimeout", "1800",
          "preProductDtos", new JsonArray(), "couponList", new JsonArray(), "payPlatformInfos", platforms);
    });
    payPlatform("paymentcenter/base/checkout/queryInOrderDetail", "GET", r -> {
      JsonObject o = payOrder(r.p("inOrderNo"));
      return obj("amount", (int) Math.round(Double.parseDouble(str(o, "amount")) * 100), "amountDescText", "¥" + str(o, "amount"),
          "inOrderNo", str(o, "orderNo"), "payTime", "", "channelName", "", "orderLink", "", "cashStatus", "UNPAID", "checkOutTitle", "收银台",
          "checkOutLogoUrl", server.baseUrl() + "img/logo.png");
    });
  }

  private void payPlatform(String path, String method, Handler h) {
    routes.put(path, new Route(method, false, false, r -> {
      JsonObject out = new JsonObject();
      try {
        out.addProperty("success", true);
        out.add("data", BackendServer.GSON.toJsonTree(h.handle(r)));
      } catch (ApiError e) {
        out.addProperty("success", false);
        out.addProperty("errCode", String.valueOf(e.code));
        out.addProperty("errMsg", e.getMessage());
      }
      return new Wrapped(out);
    }));
  }

  /** An order of the app's server (item, member or points order) by its number: the pay platform's inOrderNo. */
  private JsonObject payOrder(String no) {
    for (JsonObject o : orders) if (str(o, "orderNo").equals(no)) return obj("orderNo", no, "amount", str(o, "payAmount"));
    for (JsonObject o : memberOrders) if (str(o, "orderNo").equals(no)) return obj("orderNo", no, "amount", str(o, "price"));
    for (JsonObject o : pointOrders) if (str(o, "orderNo").equals(no)) return obj("orderNo", no, "amount", str(o, "winPrice"));
    throw new ApiError(2001, "订单不存在");
  }

  // ---------------------------------------------------------------- files: pictures, pages, APK

  private Object files(Req r) {
    String p = r.path;
    if (p.startsWith("img/") && p.endsWith(".png")) {
      return new Raw(200, "image/png", images.computeIfAbsent(p, Png::placeholder));
    }
    if (uploads.containsKey(p)) return new Raw(200, p.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(p));
    if (p.startsWith("download/") && p.endsWith(".apk")) {
      byte[] apk = new byte[seed.getAsJsonObject("version").get("size").getAsInt()];
      new Random(7).nextBytes(apk);
      return new Raw(200, "application/vnd.android.package-archive", apk);
    }
    if (p.startsWith("docs/") && p.endsWith(".pdf")) {
      String pdf = "%PDF-1.4\n% " + p + "\n%%EOF\n";
      return new Raw(200, "application/pdf", pdf.getBytes(StandardCharsets.US_ASCII));
    }
    if (p.endsWith(".html") || p.startsWith("luckyDraw/")) {
      String name = p.replaceFirst(".*/", "").replace(".html", "");
      String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
          + "</h3><p>本页由后端替身提供。</p></body></html>";
      return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
    return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
  }

  // ---------------------------------------------------------------- seed

  private void load() {
    for (JsonObject s : list(seed.getAsJsonArray("shops"))) shops.put(str(s, "id"), s);
    for (JsonObject p : list(seed.getAsJsonArray("products"))) products.put(str(p, "id"), p.deepCopy());
    for (JsonObject u : list(seed.getAsJsonArray("users"))) {
      JsonObject c = u.deepCopy();
      if (c.has("vipDays")) c.addProperty("vipExpire", t0 + c.get("vipDays").getAsLong() * DAY);
      c.addProperty("uuid", UUID.nameUUIDFromBytes(str(c, "id").getBytes(StandardCharsets.UTF_8)).toString());
      users.add(c);
    }
    int n = 0;
    for (JsonObject a : list(seed.getAsJsonArray("addresses"))) {
      JsonObject c = a.deepCopy();
      c.addProperty("id", "a" + (++n));
      addresses.add(c);
    }
    for (JsonObject o : list(seed.getAsJsonArray("orders"))) {
      JsonObject p = product(str(o, "item"));
      JsonObject u = userById(str(o, "user"));
      JsonObject buy = new JsonObject();
      if (o.has("address")) {
        buy.addProperty("addressInfo", str(filter(addresses, a -> str(a, "user").equals(str(u, "id"))).get(o.get("address").getAsInt()), "id"));
      } else {
        buy.addProperty("concat", str(u, "nickName"));
        buy.addProperty("mobile", str(u, "mobile"));
        buy.addProperty("time", "周末");
      }
      JsonObject order = newOrder(u, p, o.get("qty").getAsInt(), buy, t0 - o.get("daysAgo").getAsLong() * DAY);
      order.addProperty("status", str(o, "status"));
      order.addProperty("payTime", order.get("createTime").getAsLong() + MIN);
      if (o.has("express")) order.add("express", o.get("express"));
      if ("2".equals(str(o, "status"))) for (JsonElement c : order.getAsJsonArray("codes")) c.getAsJsonObject().addProperty("isHx", "1");
      orders.add(order);
    }
    for (JsonObject s : list(seed.getAsJsonArray("sessions"))) {
      long start = t0 + s.get("minutesFromStart").getAsLong() * MIN;
      for (JsonObject i : list(s.getAsJsonArray("items"))) {
        JsonObject x = i.deepCopy();
        x.addProperty("session", str(s, "id"));
        x.addProperty("startAt", start);
        long end = start + x.get("minutes").getAsLong() * MIN;
        JsonArray bids = new JsonArray();
        double price = Double.parseDouble(str(x, "startPrice"));
        List<JsonArray> seeded = new ArrayList<>();
        for (JsonElement b : x.getAsJsonArray("bids")) seeded.add(b.getAsJsonArray());
        seeded.sort(Comparator.comparingLong(b -> -b.get(1).getAsLong()));
        for (JsonArray b : seeded) {
          int count = b.get(2).getAsInt();
          long time = t0 - b.get(1).getAsLong() * MIN;
          price += count * Double.parseDouble(str(x, "step"));
          bids.add(bidJson(userById(b.get(0).getAsString()), time, price, count, x));
          end = Math.max(end, time + x.get("reset").getAsLong() * 1000);
        }
        x.add("bids", bids);
        x.addProperty("endAt", end);
        rounds.put(str(x, "roundItemId"), x);
      }
    }
    settleAll();
    for (JsonArray d : arrays(seed.getAsJsonArray("winHistory"))) {
      JsonObject u = userById(d.get(1).getAsString());
      deals.add(obj("itemId", d.get(0).getAsString(), "user", str(u, "id"), "time", t0 - d.get(2).getAsLong() * DAY, "price", d.get(3).getAsString()));
    }
    for (JsonArray e : arrays(seed.getAsJsonArray("evaluations"))) {
      evaluations.add(obj("itemId", e.get(0).getAsString(), "user", e.get(1).getAsString(), "content", e.get(2).getAsString(),
          "imgs", e.get(3).getAsString(), "time", t0 - e.get(4).getAsLong() * DAY));
    }
    for (JsonArray e : arrays(seed.getAsJsonArray("integralRecords"))) {
      integralRecords.add(obj("user", e.get(0).getAsString(), "type", e.get(1).getAsString(), "remark", e.get(2).getAsString(),
          "integral", e.get(3).getAsString(), "createDate", t0 - e.get(4).getAsLong() * DAY));
    }
    for (JsonArray e : arrays(seed.getAsJsonArray("memberOrders"))) {
      JsonObject item = memberItem(e.get(1).getAsString());
      memberOrders.add(obj("orderNo", "M" + (++serial), "user", e.get(0).getAsString(), "memberItemname", str(item, "name"),
          "price", str(item, "price"), "buyTime", t0 - e.get(2).getAsLong() * DAY, "status", "1"));
    }
    for (JsonObject m : list(seed.getAsJsonArray("messages"))) m.addProperty("time", t0 - m.get("daysAgo").getAsLong() * DAY);
  }

  // ---------------------------------------------------------------- users

  synchronized String imageCode(String uuid) {
    return imageCodes.get(uuid);
  }

  synchronized JsonObject lastErrorReport() {
    return errorReports.isEmpty() ? null : errorReports.get(errorReports.size() - 1);
  }

  synchronized String smsCode(String phone) {
    String[] s = smsCodes.get(phone);
    return s == null ? null : s[0];
  }

  JsonObject userByToken(String token) {
    synchronized (this) {
      return token == null ? null : tokens.get(token);
    }
  }

  private JsonObject userById(String id) {
    return users.stream().filter(u -> str(u, "id").equals(id)).findFirst().orElse(null);
  }

  private static JsonObject userJson(JsonObject u) {
    JsonObject o = new JsonObject();
    for (String k : new String[] {"id", "uuid", "mobile", "nickName", "headImg", "realName", "city", "cityCode", "inviteCode"}) {
      o.addProperty(k, str(u, k));
    }
    o.addProperty("integral", str(u, "integral"));
    return o;
  }

  private JsonObject commission(JsonObject u) {
    if (!u.has("commission")) {
      u.add("commission", obj("ktxje", "0.00", "djs", "0.00", "ytx", "0.00", "ysq", "0.00", "total", "0.00", "toDay", "0.00",
          "yesterday", "0.00", "currentMonth", "0.00", "preMonth", "0.00"));
    }
    return u.getAsJsonObject("commission");
  }

  private JsonObject fansPage(JsonObject of, Req r) {
    List<JsonObject> fans = filter(users, u -> str(of, "id").equals(str(u, "inviter")));
    return page(map(fans, f -> {
      List<JsonObject> bought = filter(orders, o -> str(o, "user").equals(str(f, "id")) && !"6".equals(str(o, "status")));
      double sum = bought.stream().mapToDouble(o -> Double.parseDouble(str(o, "payAmount"))).sum();
      return obj("id", str(f, "id"), "headImg", str(f, "headImg"), "nickName", str(f, "nickName"), "mobile", maskPhone(str(f, "mobile")),
          "saleQty", String.valueOf(bought.size()), "saleQuota", money(sum));
    }), r.i("page", 1), r.i("row", 10));
  }

  private void checkImageCode(Req r) {
    String code = r.p("uuid") == null ? null : imageCodes.get(r.p("uuid"));
    if (code == null || !code.equalsIgnoreCase(nz(r.p("imgCode")).trim())) throw refuse("图形验证码错误");
  }

  // ---------------------------------------------------------------- addresses

  private static JsonObject addressJson(JsonObject a) {
    JsonObject o = a.deepCopy();
    o.remove("user");
    return o;
  }

  private JsonObject myAddress(Req r, String id) {
    return addresses.stream().filter(a -> mine(a, r) && str(a, "id").equals(id)).findFirst().orElseThrow(() -> refuse("地址不存在"));
  }

  private static void fillAddress(JsonObject a, Req r) {
    for (String k : new String[] {"name", "mobile", "province", "city", "area", "address"}) {
      if (isEmpty(r.p(k))) throw refuse("请完整填写地址信息");
    }
    if (!r.p("mobile").matches("1\\d{10}")) throw refuse("手机号格式错误");
    for (String k : new String[] {"name", "mobile", "province", "city", "area", "address", "postCode", "pcaCode"}) {
      a.addProperty(k, nz(r.p(k)));
    }
  }

  // ---------------------------------------------------------------- regions

  private List<JsonObject> cities() {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject p : list(seed.getAsJsonArray("regions"))) out.addAll(arr(p, "data"));
    return out;
  }

  private JsonObject nearestCity(String lat, String lng) {
    List<JsonObject> cities = cities();
    if (isEmpty(lat) || isEmpty(lng)) return cities.get(0);
    double la = Double.parseDouble(lat), ln = Double.parseDouble(lng);
    return cities.stream().min(Comparator.comparingDouble(c -> km(la, ln, c.get("lat").getAsDouble(), c.get("lng").getAsDouble()))).get();
  }

  private JsonArray regions(int levels) {
    JsonArray out = new JsonArray();
    for (JsonObject p : list(seed.getAsJsonArray("regions"))) out.add(region(p, levels));
    return out;
  }

  private JsonObject region(JsonObject r, int levels) {
    JsonObject o = obj("code", str(r, "code"), "sname", str(r, "sname"));
    if (levels > 1 && r.has("data")) {
      JsonArray kids = new JsonArray();
      for (JsonObject k : arr(r, "data")) kids.add(region(k, levels - 1));
      o.add("data", kids);
    }
    return o;
  }

  // ---------------------------------------------------------------- products

  private JsonObject product(String id) {
    JsonObject p = id == null ? null : products.get(id);
    if (p == null) throw refuse("商品不存在");
    return p;
  }

  private String topCategory(JsonObject p) {
    return list(seed.getAsJsonArray("categories")).stream().filter(c -> str(c, "id").equals(str(p, "cat"))).map(c -> str(c, "parent"))
        .findFirst().orElse("");
  }

  private String categoryName(String id) {
    return list(seed.getAsJsonArray("categories")).stream().filter(c -> str(c, "id").equals(id)).map(c -> str(c, "name")).findFirst().orElse("");
  }

  private boolean inArea(JsonObject p, String area) {
    for (JsonElement s : p.getAsJsonArray("shops")) {
      String code = str(shops.get(s.getAsString()), "areaCode");
      if (code.equals(area) || code.startsWith(area.replaceFirst("0+$", ""))) return true;
    }
    return false;
  }

  private JsonObject nearestShop(JsonObject p, Req r) {
    List<JsonObject> list = map(strings(p.getAsJsonArray("shops")), shops::get);
    if (!hasLocation(r)) return list.get(0);
    return list.stream().min(Comparator.comparingDouble(s -> distance(s, r))).get();
  }

  private static boolean hasLocation(Req r) {
    try {
      Double.parseDouble(nz(r.p("lat")));
      Double.parseDouble(nz(r.p("lng")));
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  private static double distance(JsonObject shop, Req r) {
    return km(Double.parseDouble(r.p("lat")), Double.parseDouble(r.p("lng")), shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble());
  }

  private List<JsonObject> sort(List<JsonObject> list, String sType, Req r) {
    List<JsonObject> out = new ArrayList<>(list);
    if ("1".equals(sType) && hasLocation(r)) out.sort(Comparator.comparingDouble(p -> distance(nearestShop(p, r), r)));
    else if ("2".equals(sType)) out.sort(Comparator.comparingInt(p -> -p.get("sold").getAsInt()));
    else out.sort(Comparator.comparingInt(p -> p.has("hot") ? 0 : 1));
    return out;
  }

  private JsonObject itemJson(JsonObject p) {
    String id = str(p, "id");
    double price = Double.parseDouble(str(p, "price")), orig = Double.parseDouble(str(p, "orig"));
    int qty = p.get("qty").getAsInt();
    return obj("id", id, "itemTitle", str(p, "title"), "itemName", str(p, "name"), "itemHeadImg", "img/p" + id + ".png,img/p" + id + "b.png",
        "itemPrice", str(p, "price"), "itemOriginalPrice", str(p, "orig"), "itemDiscount", String.format("%.1f", price / orig * 10),
        "itemSoldQty", str(p, "sold"), "itemQty", String.valueOf(qty), "isSellOut", qty <= 0 ? "1" : "0",
        "reserveType", "post".equals(str(p, "reserve")) ? "2" : "1", "type", str(p, "cat"), "categoryId", str(p, "cat"),
        "isRecommend", p.has("hot") ? "1" : "0", "itemCommission", money(price * 0.1), "commissionBuy", money(price * 0.05),
        "commissionRecommend", money(price * 0.1), "integral", String.valueOf((int) price), "integralBuy", String.valueOf((int) price),
        "integralRecommend", String.valueOf((int) (price / 2)), "isMemberTag", p.has("hot") ? "1" : "0", "memberDiscount", "0.95",
        "itemExpires", String.valueOf(t0 + 90 * DAY), "status", "1", "ratio", "1");
  }

  private JsonObject productsBean(JsonObject p, Req r) {
    JsonObject shop = nearestShop(p, r);
    return obj("distance", hasLocation(r) ? String.format("%.1fkm", distance(shop, r)) : "", "lng", str(shop, "lng"), "lat", str(shop, "lat"),
        "item", itemJson(p));
  }

  private JsonObject productPage(List<JsonObject> list, Req r) {
    return page(map(list, p -> productsBean(p, r)), r.i("page", 1), r.i("row", 10));
  }

  private JsonObject productDetail(JsonObject p, Req r) {
    JsonObject info = itemJson(p);
    info.addProperty("itemDesc", "<p>" + str(p, "title") + "：" + str(p, "name") + "精选。</p>");
    info.addProperty("itemNotice", "有效期90天；" + ("post".equals(str(p, "reserve")) ? "下单后3日内发货。" : "请提前预约到店。"));
    info.addProperty("itemActivityTime", String.valueOf(t0 + 90 * DAY));
    info.addProperty("itemSaleStartFlag", "1");
    info.addProperty("itemSaleStartTime", String.valueOf(t0));
    info.addProperty("isReturn", "1");
    info.addProperty("itemCombo", str(p, "title"));
    info.addProperty("createTime", String.valueOf(t0 - 30 * DAY));
    JsonObject poster = obj("originalPrice", str(p, "orig"), "price", str(p, "price"), "name", str(p, "title"),
        "content", str(p, "name") + "【" + str(p, "title") + "】仅需" + str(p, "price") + "元，快来抢购！", "describeImg", "img/p" + str(p, "id") + ".png,img/p" + str(p, "id") + "b.png");
    JsonArray combos = new JsonArray();
    for (JsonObject o : products.values()) {
      if (o != p && o.getAsJsonArray("shops").equals(p.getAsJsonArray("shops"))) {
        combos.add(obj("itemId", str(o, "id"), "itemRemark", str(o, "title"), "itemPrice", str(o, "price")));
      }
    }
    JsonArray shopsOut = new JsonArray();
    for (String sid : strings(p.getAsJsonArray("shops"))) {
      JsonObject s = shops.get(sid);
      shopsOut.add(obj("areaCode", str(s, "areaCode"), "lng", str(s, "lng"), "lat", str(s, "lat"), "name", str(s, "name"), "address", str(s, "address"),
          "distance", hasLocation(r) ? String.format("%.1fkm", distance(s, r)) : "", "mobile", str(s, "mobile"), "bizTime", str(s, "bizTime")));
    }
    return obj("itemInfo", info, "itemInfoPoster", poster, "itemInfoTags", p.get("tags"), "itemInfoCombo", combos,
        "itemInfoAddress", shopsOut, "reserveInfo", seed.getAsJsonObject("reserveKinds").get(str(p, "reserve")));
  }

  // ---------------------------------------------------------------- orders

  private JsonObject newOrder(JsonObject u, JsonObject p, int qty, JsonObject buyInfo, long time) {
    String no = "O" + (++serial);
    JsonArray codes = new JsonArray();
    for (int i = 0; i < qty; i++) codes.add(obj("code", String.format("%04d%04d", serial % 10000, random.nextInt(10000)), "isHx", "0"));
    return obj("orderNo", no, "user", str(u, "id"), "itemId", str(p, "id"), "qty", qty, "status", "6",
        "payAmount", money(Double.parseDouble(str(p, "price")) * qty), "createTime", time, "buyInfo", buyInfo, "codes", codes);
  }

  private Object createOrder(Req r) {
    JsonObject p = product(r.p("itemId"));
    int qty = r.i("itemCount", 0);
    if (qty < 1) throw refuse("购买数量有误");
    if (qty > p.get("qty").getAsInt()) throw refuse("库存不足");
    payType(r.p("payType"));
    JsonObject buy = r.body.has("buyInfo") && r.body.get("buyInfo").isJsonObject() ? r.body.getAsJsonObject("buyInfo") : new JsonObject();
    for (JsonObject k : list(seed.getAsJsonObject("reserveKinds").getAsJsonArray(str(p, "reserve")))) {
      String v = buy.has(str(k, "key")) ? buy.get(str(k, "key")).getAsString() : "";
      if (v.isEmpty()) throw refuse("请填写" + str(k, "desc"));
      if ("addressInfo".equals(str(k, "key"))) myAddress(r, v);
    }
    JsonObject o = newOrder(r.user, p, qty, buy, now());
    o.addProperty("payType", r.p("payType"));
    orders.add(o);
    return payInfo(str(o, "orderNo"), str(o, "payAmount"));
  }

  private static String payType(String t) {
    if (!"1".equals(t) && !"2".equals(t)) throw refuse("请选择支付方式");
    return t;
  }

  /** What a payment SDK needs to start paying; the payment itself is outside (nothing here marks an order paid). */
  private JsonObject payInfo(String orderNo, String amount) {
    String nonce = UUID.randomUUID().toString().replace("-", ""), ts = String.valueOf(now() / 1000);
    String ali = "app_id=YOUR_ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + amount
        + "\",\"subject\":\"" + orderNo + "\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + ts;
    return obj("aliTxt", ali, "appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + orderNo,
        "package", "Sign=WXPay", "newPackage", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
        "sign", BackendServer.md5(orderNo + nonce + ts), "orderNo", orderNo);
  }

  private JsonObject orderPage(List<JsonObject> list, Req r) {
    String status = nz(r.p("status"));
    List<JsonObject> rows = map(newest(filter(list, o -> status.isEmpty() || "0".equals(status) || status.equals(str(o, "status"))), "createTime"), o -> {
      JsonObject p = product(str(o, "itemId"));
      JsonObject u = userById(str(o, "user"));
      JsonObject buy = o.getAsJsonObject("buyInfo");
      JsonObject info = obj("userInfo", obj("nickname", str(u, "nickName"), "mobile", str(u, "mobile"), "userHeader", str(u, "headImg")));
      if (buy.has("addressInfo")) {
        JsonObject a = addresses.stream().filter(x -> str(x, "id").equals(buy.get("addressInfo").getAsString())).findFirst().orElse(new JsonObject());
        info.add("userAddress", obj("name", str(a, "name"), "mobile", str(a, "mobile"), "address", str(a, "province") + str(a, "city") + str(a, "area") + str(a, "address")));
      } else {
        info.add("ydrInfo", obj("addressInfo", str(buy, "time"), "mobile", str(buy, "mobile"), "concat", str(buy, "concat")));
      }
      if (o.has("express")) info.add("expressInfo", o.get("express"));
      JsonObject item = itemJson(p);
      double amount = Double.parseDouble(str(o, "payAmount"));
      return obj("itemId", str(p, "id"), "itemName", str(p, "name"), "itemHeadImg", str(item, "itemHeadImg"), "itemTitle", str(p, "title"),
          "payAmount", str(o, "payAmount"), "status", str(o, "status"), "payTime", o.has("payTime") ? str(o, "payTime") : "",
          "itemOriginalPrice", str(p, "orig"), "itemDiscount", str(item, "itemDiscount"), "itemPrice", str(p, "price"),
          "buyItemQty", str(o, "qty"), "orderNo", str(o, "orderNo"), "referenceInfo", "", "commission", money(amount * 0.1),
          "commissionBuy", money(amount * 0.05), "hxCodeExpireTime", o.has("payTime") ? String.valueOf(o.get("payTime").getAsLong() + 90 * DAY) : "",
          "buyUserInfo", info.toString());
    });
    JsonObject page = page(rows, r.i("page", 1), r.i("row", 10));
    for (String k : new String[] {"pageNum", "pageSize", "pages", "total", "isLastPage", "isFirstPage", "hasNextPage", "hasPreviousPage"}) {
      page.addProperty(k, page.get(k).getAsString());
    }
    return page;
  }

  private JsonObject memberItem(String id) {
    return list(seed.getAsJsonArray("memberItems")).stream().map(m -> m.getAsJsonObject("memberItem")).filter(m -> str(m, "id").equals(id))
        .findFirst().orElseThrow(() -> refuse("会员套餐不存在"));
  }

  // ---------------------------------------------------------------- points auctions

  boolean roundExists(String id) {
    synchronized (this) {
      return id != null && rounds.containsKey(id);
    }
  }

  private JsonObject round(String id) {
    JsonObject x = id == null ? null : rounds.get(id);
    if (x == null) throw refuse("竞拍商品不存在");
    return x;
  }

  private String itemIdOf(String id) {
    if (id == null) return null;
    if (rounds.containsKey(id)) return str(rounds.get(id), "itemId");
    for (JsonObject po : pointOrders) if (str(po, "orderNo").equals(id)) return str(po, "itemId");
    return rounds.values().stream().anyMatch(x -> str(x, "itemId").equals(id)) ? id : null;
  }

  private String status(JsonObject x) {
    long now = now();
    return now < x.get("startAt").getAsLong() ? "2" : now >= x.get("endAt").getAsLong() ? "1" : "0";
  }

  private static List<JsonObject> bids(JsonObject x) {
    return list(x.getAsJsonArray("bids"));
  }

  private static JsonObject lastBid(JsonObject x) {
    List<JsonObject> b = bids(x);
    return b.isEmpty() ? null : b.get(b.size() - 1);
  }

  private String imgs(JsonObject x) {
    return str(seed.getAsJsonObject("pointItemImgs"), str(x, "itemId"));
  }

  private static String price(JsonObject x) {
    JsonObject last = lastBid(x);
    return last == null ? str(x, "startPrice") : str(last, "price");
  }

  private long countDown(JsonObject x) {
    String s = status(x);
    return "0".equals(s) ? (x.get("endAt").getAsLong() - now()) / 1000 : "2".equals(s) ? (x.get("startAt").getAsLong() - now()) / 1000 : 0;
  }

  private static JsonObject bidJson(JsonObject u, long time, double price, int count, JsonObject x) {
    return obj("uid", str(u, "id"), "time", time, "price", trim(price), "count", count, "score", String.valueOf(count * Integer.parseInt(str(x, "useScore"))),
        "step", trim(count * Double.parseDouble(str(x, "step"))));
  }

  private int usedBy(JsonObject x, String uid) {
    return bids(x).stream().filter(b -> uid.equals(str(b, "uid"))).mapToInt(b -> b.get("count").getAsInt()).sum();
  }

  private JsonObject sessionItem(JsonObject x, Req r) {
    JsonObject last = lastBid(x);
    JsonObject w = last == null ? null : userById(str(last, "uid"));
    return obj("roundItemId", str(x, "roundItemId"), "itemTitle", str(x, "title"), "itemImgs", imgs(x), "itemPrice", str(x, "price"),
        "useScore", str(x, "useScore"), "mineCountDown", String.valueOf(countDown(x)), "winBidderPrice", price(x),
        "winBidderUserHead", w == null ? "" : str(w, "headImg"), "winBidderUserId", w == null ? "" : str(w, "id"),
        "winBidderUserNickName", w == null ? "" : str(w, "nickName"), "roundInfoId", str(x, "session"), "itemId", str(x, "itemId"));
  }

  private List<JsonObject> bidHistory(JsonObject x) {
    List<JsonObject> b = new ArrayList<>(bids(x));
    java.util.Collections.reverse(b);
    boolean ended = "1".equals(status(x));
    List<JsonObject> out = new ArrayList<>();
    for (int i = 0; i < b.size(); i++) {
      JsonObject bid = b.get(i), u = userById(str(bid, "uid"));
      out.add(obj("currentPrice", str(bid, "price"), "nickName", str(u, "nickName"), "city", str(u, "city"),
          "createTime", String.valueOf(bid.get("time").getAsLong()), "userHead", str(u, "headImg"), "score", str(bid, "score"),
          "offerAPrice", str(bid, "step"), "isWin", ended && i == 0));
    }
    return out;
  }

  private JsonObject roundDetail(JsonObject x, Req r) {
    String tgt = r.headers.get("tgt");
    JsonObject u = tgt == null ? null : tokens.get(tgt);
    int total = Integer.parseInt(str(x.getAsJsonObject("rule"), "bidderUseTotalCount")), used = u == null ? 0 : usedBy(x, str(u, "id"));
    List<JsonObject> history = bidHistory(x);
    List<JsonObject> dealsOfItem = newest(filter(allDeals(), d -> str(d, "itemId").equals(str(x, "itemId"))), "time");
    return obj("itemId", str(x, "itemId"), "roundInfoId", str(x, "session"), "roundItemId", str(x, "roundItemId"), "itemImgs", imgs(x),
        "itemTitle", str(x, "title"), "itemCurrentPrice", price(x), "itemPrice", str(x, "price"), "offerAPrice", str(x, "step"),
        "startPrice", str(x, "startPrice"), "useScore", str(x, "useScore"), "details", str(seed, "pointItemDetails"), "status", status(x),
        "startTime", String.valueOf(x.get("startAt").getAsLong()), "currentCountDown", String.valueOf(countDown(x)),
        "onlookerCount", String.valueOf(x.get("onlookers").getAsInt() + watchers.getOrDefault(str(x, "roundItemId"), 0)),
        "bidderCountInfo", obj("bidderCount", String.valueOf(bids(x).stream().mapToInt(b -> b.get("count").getAsInt()).sum()),
            "bidderUserCount", String.valueOf(bidders(x))),
        "bidderRuleInfo", obj("delCount", String.valueOf(total - used), "bidderUseTotalCount", String.valueOf(total), "bidderUseCount", String.valueOf(used)),
        "bidderList", history.subList(0, Math.min(3, history.size())),
        "winHistoryList", map(dealsOfItem.subList(0, Math.min(5, dealsOfItem.size())), this::dealJson));
  }

  private long bidders(JsonObject x) {
    return bids(x).stream().map(b -> str(b, "uid")).distinct().count();
  }

  private Object bid(JsonObject x, JsonObject u, int count) {
    if (!"0".equals(status(x))) throw refuse("2".equals(status(x)) ? "竞拍尚未开始" : "竞拍已结束");
    if (count < 1) throw refuse("出价次数有误");
    int total = Integer.parseInt(str(x.getAsJsonObject("rule"), "bidderUseTotalCount"));
    if (usedBy(x, str(u, "id")) + count > total) throw refuse("出价次数已用完");
    int cost = count * Integer.parseInt(str(x, "useScore")), have = u.get("integral").getAsInt();
    if (cost > have) throw refuse("积分不足");
    u.addProperty("integral", have - cost);
    long now = now();
    integralRecords.add(obj("user", str(u, "id"), "type", "0", "remark", "积分竞拍出价：" + str(x, "title"), "integral", String.valueOf(cost), "createDate", now));
    double price = Double.parseDouble(price(x)) + count * Double.parseDouble(str(x, "step"));
    JsonObject b = bidJson(u, now, price, count, x);
    x.getAsJsonArray("bids").add(b);
    x.addProperty("endAt", Math.max(x.get("endAt").getAsLong(), now + x.get("reset").getAsLong() * 1000));
    String frame = bidderFrame(x, b, "0").toString();
    for (WsSession s : server.sessions) if (str(x, "roundItemId").equals(s.roundItemId)) s.sendText(frame);
    return obj("currentPrice", str(b, "price"), "integral", have - cost);
  }

  private JsonObject bidderFrame(JsonObject x, JsonObject b, String isWin) {
    JsonObject u = userById(str(b, "uid"));
    return obj("totalPutPriceCount", String.valueOf(bids(x).stream().mapToInt(e -> e.get("count").getAsInt()).sum()),
        "onlookerCount", String.valueOf(x.get("onlookers").getAsInt() + watchers.getOrDefault(str(x, "roundItemId"), 0)),
        "bidderUserCount", String.valueOf(bidders(x)),
        "bidderInfo", obj("itemId", str(x, "roundItemId"), "uid", str(u, "id"), "headImg", str(u, "headImg"), "nickName", str(u, "nickName"),
            "bidPriceScop", str(b, "step"), "bidPrice", str(b, "price"), "bidTime", String.valueOf(b.get("time").getAsLong()),
            "city", str(u, "city"), "totalCount", str(b, "count"), "useCount", str(b, "count"), "isWin", isWin));
  }

  synchronized void watch(String roundItemId, int delta) {
    watchers.merge(roundItemId, delta, Integer::sum);
  }

  /** Once a second per open feed: the countdown, or, once the round has ended, its winner. */
  synchronized void pushTick(WsSession s) {
    JsonObject x = rounds.get(s.roundItemId);
    if (x == null) return;
    if ("1".equals(status(x))) {
      settle(x);
      JsonObject last = lastBid(x);
      if (!s.toldEnd && last != null) s.sendText(bidderFrame(x, last, "1").toString());
      s.toldEnd = true;
    }
    s.sendText(obj("countDownDTO", obj("itemId", s.roundItemId, "countDown", String.valueOf(countDown(x)))).toString());
  }

  private void settleAll() {
    for (JsonObject x : rounds.values()) if ("1".equals(status(x))) settle(x);
  }

  /** An ended round with bids gets its winner's prize order once (and its deal in the deal history). */
  private void settle(JsonObject x) {
    JsonObject last = lastBid(x);
    if (last == null || x.has("settled")) return;
    x.addProperty("settled", true);
    JsonObject prize = x.has("prize") ? x.getAsJsonObject("prize") : obj("orderType", "0", "status", "1");
    JsonObject u = userById(str(last, "uid"));
    JsonObject po = obj("orderNo", "P" + (++serial), "user", str(u, "id"), "roundItemId", str(x, "roundItemId"), "itemId", str(x, "itemId"),
        "itemTitle", str(x, "title"), "itemImgs", imgs(x), "itemPrice", str(x, "price"), "winPrice", str(last, "price"),
        "orderType", str(prize, "orderType"), "status", str(prize, "status"), "createTime", x.get("endAt").getAsLong());
    if (prize.has("address")) {
      po.add("consigneeAddress", addressJson(filter(addresses, a -> str(a, "user").equals(str(u, "id"))).get(prize.get("address").getAsInt())));
    }
    if (prize.has("express")) po.add("expInfo", prize.get("express"));
    pointOrders.add(po);
  }

  private JsonObject pointOrderOf(JsonObject x, JsonObject u) {
    if ("1".equals(status(x))) settle(x);
    return pointOrders.stream().filter(o -> str(o, "roundItemId").equals(str(x, "roundItemId")) && str(o, "user").equals(str(u, "id")))
        .findFirst().orElseThrow(() -> refuse("没有该竞拍的订单"));
  }

  private List<JsonObject> allDeals() {
    List<JsonObject> out = new ArrayList<>(deals);
    for (JsonObject x : rounds.values()) {
      JsonObject last = lastBid(x);
      if (last != null && "1".equals(status(x))) {
        out.add(obj("itemId", str(x, "itemId"), "user", str(last, "uid"), "time", x.get("endAt").getAsLong(), "price", str(last, "price")));
      }
    }
    return out;
  }

  private JsonObject dealJson(JsonObject d) {
    JsonObject u = userById(str(d, "user"));
    JsonObject x = rounds.values().stream().filter(r -> str(r, "itemId").equals(str(d, "itemId"))).findFirst().orElse(new JsonObject());
    return obj("itemTitle", str(x, "title"), "winBidderPrice", str(d, "price"), "winBidderUserHead", str(u, "headImg"), "itemImgs", imgs(x),
        "winBidderUserNickName", str(u, "nickName"), "itemPrice", str(x, "price"), "winBidderTime", String.valueOf(d.get("time").getAsLong()));
  }

  private static JsonObject prizeJson(JsonObject o) {
    return obj("itemId", str(o, "roundItemId"), "itemImgs", str(o, "itemImgs"), "itemPrice", str(o, "itemPrice"), "orderNo", str(o, "orderNo"),
        "createTime", String.valueOf(o.get("createTime").getAsLong()), "consigneeAddress", o.has("consigneeAddress") ? o.get("consigneeAddress").toString() : "",
        "expInfo", o.has("expInfo") ? o.get("expInfo").toString() : "", "winPrice", str(o, "winPrice"), "orderType", str(o, "orderType"),
        "itemTitle", str(o, "itemTitle"), "status", str(o, "status"));
  }

  // ---------------------------------------------------------------- helpers

  private long now() {
    return System.currentTimeMillis();
  }

  private boolean mine(JsonObject o, Req r) {
    return str(o, "user").equals(str(r.user, "id"));
  }

  private JsonArray byType(String key, String type) {
    JsonArray out = new JsonArray();
    for (JsonObject o : list(seed.getAsJsonArray(key))) {
      if (str(o, "type").equals(isEmpty(type) ? "0" : type)) {
        JsonObject c = o.deepCopy();
        c.remove("type");
        // A page of the stand-in's own is given by its path; the app is handed the absolute URL.
        String target = str(c, "targetUrl");
        if (!target.startsWith("/") && !target.contains("://")) c.addProperty("targetUrl", server.baseUrl() + target);
        out.add(c);
      }
    }
    return out;
  }

  /** A page in PageHelper's shape: pageNum, pageSize, total, pages, the first/last/next flags and the list. */
  static JsonObject page(List<JsonObject> all, int page, int row) {
    page = Math.max(page, 1);
    row = row < 1 ? 10 : row;
    int total = all.size(), pages = (total + row - 1) / row, from = Math.min((page - 1) * row, total), to = Math.min(from + row, total);
    JsonArray list = new JsonArray();
    for (JsonObject o : all.subList(from, to)) list.add(o);
    JsonArray nums = new JsonArray();
    // navigatepageNums here lists every page from 1 to pages, while PageHelper's PageInfo lists at
    // most navigatePages numbers (8 by default) around the current page once there are more pages
    // than that. With 20 pages, this gives 1 to 20 even though navigatePages is reported as 8.
    for (int i = 1; i <= pages; i++) nums.add(i);
    // For an empty list, startRow is reported as from + 1 (1 on the first page) and endRow as 0,
    // whereas PageHelper's PageInfo sets both startRow and endRow to 0 when the page holds no
    // rows.
    return obj("pageNum", page, "pageSize", row, "size", to - from, "startRow", from + 1, "endRow", to, "total", total, "pages", pages,
        "firstPage", 1, "lastPage", pages, "prePage", page > 1 ? page - 1 : 0, "nextPage", page < pages ? page + 1 : 0,
        "isFirstPage", page == 1, "isLastPage", page >= pages, "hasPreviousPage", page > 1, "hasNextPage", page < pages,
        "navigatePages", 8, "navigatepageNums", nums, "list", list);
  }

  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) {
      Object v = kv[i + 1];
      String k = (String) kv[i];
      if (v instanceof JsonElement) o.add(k, (JsonElement) v);
      else if (v instanceof Number) o.addProperty(k, (Number) v);
      else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
      else if (v instanceof List) o.add(k, BackendServer.GSON.toJsonTree(v));
      else o.addProperty(k, v == null ? null : v.toString());
    }
    return o;
  }

  static String str(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  private static List<JsonObject> arr(JsonObject o, String k) {
    return o.has(k) ? list(o.getAsJsonArray(k)) : new ArrayList<>();
  }

  private static List<JsonObject> list(JsonArray a) {
    List<JsonObject> out = new ArrayList<>();
    if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
    return out;
  }

  private static List<JsonArray> arrays(JsonArray a) {
    List<JsonArray> out = new ArrayList<>();
    for (JsonElement e : a) out.add(e.getAsJsonArray());
    return out;
  }

  private static List<String> strings(JsonArray a) {
    List<String> out = new ArrayList<>();
    for (JsonElement e : a) out.add(e.getAsString());
    return out;
  }

  private static <T, R> List<R> map(List<T> in, Function<T, R> f) {
    return in.stream().map(f).collect(Collectors.toList());
  }

  private static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> p) {
    return in.stream().filter(p).collect(Collectors.toList());
  }

  private static List<JsonObject> newest(List<JsonObject> in, String timeKey) {
    List<JsonObject> out = new ArrayList<>(in);
    out.sort(Comparator.comparingLong(o -> -o.get(timeKey).getAsLong()));
    return out;
  }

  private static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  private static String nz(String s) {
    return s == null ? "" : s;
  }

  private static String money(double d) {
    return String.format("%.2f", d);
  }

  private static String trim(double d) {
    return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
  }

  private static String maskPhone(String m) {
    return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
  }

  private static double km(double lat1, double lng1, double lat2, double lng2) {
    double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  private static int compareVersions(String a, String b) {
    String[] x = nz(a).split("\\."), y = nz(b).split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
      if (p != q) return Integer.compare(p, q);
    }
    return 0;
  }

  private static int parseInt(String s) {
    try {
      return Integer.parseInt(s.replaceAll("\\D", ""));
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
