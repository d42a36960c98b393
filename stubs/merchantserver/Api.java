// Stand-in for the merchant server (not available here): answers the app's requests in its XML format from its own state.
package merchantserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;

/** The .tranm endpoints: each reads the request keys, applies its rule to the State and builds the answer. */
final class Api {
    /** A validation failure: answered as RSPCOD 999999 with this message. */
    static final class Fail extends RuntimeException { Fail(String m) { super(m); } }

    /** Answer fields plus an optional TRANDETAIL list. */
    static final class Resp {
        final Map<String, String> f = new LinkedHashMap<>();
        final List<Map<String, String>> list = new ArrayList<>();
        boolean isList; // answers <TRANDETAILS/> even when empty
        static Resp list() { Resp r = new Resp(); r.isList = true; return r; }
        Resp put(String k, String v) { f.put(k, v == null ? "" : v); return this; }
        Resp row(String... kv) { list.add(map(kv)); return this; }
    }

    private static final String[] NAME_PREFIX = {"鑫源", "福满", "顺达", "佳和", "利民", "兴隆"};
    private final State s;
    private final String base;
    private Map<String, String> p;

    Api(State s, String base) { this.s = s; this.base = base; }

    /** Null when the path is unknown (answered 404). */
    Resp handle(String path, Map<String, String> params) {
        p = params;
        switch (path) {
            case "Mpay_mng/findScobusAll.tranm": { Resp r = Resp.list(); s.scopes.forEach(x -> r.row("SCOBUS", x[0], "MERTYP", x[1])); return r; }
            case "Mpay_mng/getRandomShopName.tranm": return randomShopName();
            case "Mpay_mng/199031.tranm": return regions("0");
            case "Mpay_mng/199032.tranm": case "Mpay_mng/199033.tranm": return regions(need("PARCOD", "请选择上级地区"));
            case "merchant/replenishInfo.tranm": return replenish();
            case "Mpay_mng/getWxAliMerList.tranm": { Resp r = Resp.list(); s.stores.values().forEach(x -> r.row("SHOPNAME", x.shopName, "CUSTOMERID", x.customerId)); return r; }
            case "Mpay_mng/alertPushMsg.tranm": { String m = s.pushQueue.poll(); return new Resp().put("DATA", m); }
            case "Mpay_mng/getAdvertisement.tranm": return adverts("banner");
            case "Mpay_mng/getNotifyMsgImage.tranm": return adverts("notify");
            case "Mpay_mng/getMineMenus.tranm": return adverts("menu");
            case "Mpay_mng/getAppInfo.tranm": return copy(s.app, "COMPANYPHONE");
            case "Mpay_mng/getHomeInfo.tranm": return copy(s.app, "sumAmount", "averagePrice", "orderNum", "customerNum");
            case "Mpay_mng/getMineInfo.tranm": return mineInfo();
            case "Mpay_mng/getUpdateInfo.tranm": return copy(s.app, "VERSIONNUM", "VERSIONDETAIL", "STATE");
            case "Mpay_mng/getWalletBalance.tranm": return copy(s.app, "BALANCE", "REFUNDBALANCE");
            case "Mpay_mng/transferReceipt.tranm": return transferReceipt();
            case "Mpay_mng/uploadImage.tranm": return upload();
            case "Mpay_mng/signThePicture.tranm": return new Resp().put("DATA", signedUrl(need("URL", "图片地址为空")));
            case "Mpay_mng/getCardInfo.tranm": { String[] b = bin(need("CARDNO", "请输入银行卡号")); return new Resp().put("BIGBANKNO", b[1]).put("ISSNAM", b[2]); }
            case "Mpay_mng/modifyBankCard.tranm": return modifyBankCard();
            case "Mpay_mng/searchBank.tranm": return searchBank();
            case "Mpay_mng/queryDeviceChannel.tranm": return new Resp().put("CHANNELID", freeTerminal(need("SN", "请输入设备TUSN号")).channelId);
            case "Mpay_mng/queryIsLive.tranm": return liveCheck(existingStore(need("CUSTOMERID", "缺少门店编号")).customerId, need("SN", "请输入设备TUSN号"));
            case "Mpay_mng/addMerchant.tranm": return addMerchant();
            case "Mpay_mng/getAuthenticationResult.tranm": {
                State.FaceOrder o = order(need("ORDERNO", "缺少认证订单号"));
                check(get("SN").isEmpty() || get("SN").equals(o.sn), "认证订单与终端不符");
                return authResult(o, "PROGRESS");
            }
            case "Mpay_mng/changeMerchant.tranm": return changeMerchant();
            case "Mpay_mng/createMerchantId.tranm": return createMerchantId();
            case "Mpay_mng/queryCheckToken.tranm": return checkToken();
            case "Mpay_mng/queryFaceResult.tranm": return faceResult();
            case "Mpay_mng/getMerchantHkState.tranm": return hkState();
            case "Mpay_mng/queryRegisterStatus.tranm":
                return new Resp().put("ISBINDPRODUCT", s.registeredIds.contains(need("IDNUMBER", "请输入身份证号").toUpperCase()) ? "1" : "0");
            case "Mpay_mng/realNameMsg.tranm": return realNameMsg();
            case "Mpay_mng/getReportState.tranm": return reports();
            case "Mpay_mng/getSupplementList.tranm": return supplementList();
            case "Mpay_mng/getMerchantList.tranm": { Resp r = Resp.list(); s.stores.values().forEach(x -> r.row("SHOPNAME", x.shopName, "CUSTOMERID", x.customerId, "STATUS", x.status)); return r; }
            case "Mpay_mng/getDevList.tranm": return devList();
            case "Mpay_mng/queryEnterprise.tranm": return enterprises();
            case "Mpay_mng/relateSettleCard.tranm": return relateSettleCard();
            case "Mpay_mng/bfSign.tranm": return bfSign();
            default: return null;
        }
    }

    // ---- helpers ------------------------------------------------------------------------------------
    static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }
    private String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
    private String need(String k, String msg) { String v = get(k); if (v.isEmpty()) throw new Fail(msg); return v; }
    private static Resp copy(Map<String, String> from, String... keys) { Resp r = new Resp(); for (String k : keys) r.put(k, from.get(k)); return r; }
    private static void check(boolean ok, String msg) { if (!ok) throw new Fail(msg); }
    static String q(String v) { // JSON string literal
        StringBuilder b = new StringBuilder("\"");
        for (char c : (v == null ? "" : v).toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
    static String hash(String v) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("merchantserver:" + v).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- merchant ------------------------------------------------------------------------------------
    private Resp mineInfo() {
        Resp r = new Resp();
        s.mine.forEach(r::put);
        State.Store st = s.stores.get(s.currentCustomer);
        r.put("CUSTOMERID", s.currentCustomer).put("SHOPNAME", st == null ? "" : st.shopName)
                .put("BIND", s.boundCount(s.currentCustomer) > 0 ? "1" : "0")
                .put("BANKCARD", s.card.get("BANKCARD")).put("ACTNO", s.card.get("BANKCARD"))
                .put("BANKNAME", s.card.get("BANKNAME")).put("OPNBNK", s.card.get("BANKNAME"))
                .put("RESERVEDPHONE", s.card.get("PHONE"))
                .put("NEEDREPORT", s.supplements.isEmpty() ? "0" : "1");
        return r;
    }

    private Resp transferReceipt() {
        String t = need("RECEIPTTYPE", "请选择到账方式");
        check(t.equals("0") || t.equals("1"), "到账方式不正确");
        s.mine.put("RECEIPTTYPE", t);
        return new Resp().put("RECEIPTTYPE", t);
    }

    private Resp adverts(String kind) {
        Resp r = Resp.list();
        for (String[] a : s.adverts)
            if (a[0].equals(kind))
                r.row("title", a[1], "opentype", a[2], "imageurl", a[3].replace("{base}", base),
                        "androidopenaddress", a[4].replace("{base}", base), "expand", a[5]);
        return r;
    }

    // ---- pictures ------------------------------------------------------------------------------------
    private Resp upload() {
        String type = need("FILETYPE", "缺少图片类型");
        byte[] data;
        try { data = Base64.getMimeDecoder().decode(need("FILEDATA", "图片内容为空")); }
        catch (IllegalArgumentException e) { throw new Fail("图片内容无法解析"); }
        check(data.length > 0, "图片内容为空");
        String fn = get("FILENAME");
        String ext = fn.matches(".*\\.[A-Za-z0-9]{1,5}") ? fn.substring(fn.lastIndexOf('.')) : ".jpg";
        String name = "u" + (++s.counter) + "_" + type.replaceAll("[^A-Za-z0-9_-]", "_") + ext.toLowerCase();
        try {
            Path f = s.uploadDir.resolve(name);
            Files.write(f, data);
            s.uploads.put(name, f);
        } catch (IOException e) { throw new Fail("图片保存失败"); }
        return new Resp().put("FILEURL", base + "files/" + name);
    }

    /** The signed URL of a picture served here (/files/ upload or /img/ picture): URL + "?sign=" + hash of its name. */
    private String signedUrl(String url) {
        String path = url.replaceFirst("\\?.*$", "");
        int i = path.indexOf("/files/"), j = path.indexOf("/img/");
        check(i >= 0 && s.uploads.containsKey(path.substring(i + 7)) || j >= 0 && path.length() > j + 5, "图片不存在");
        return path + "?sign=" + hash(path.substring(i >= 0 ? i + 7 : j + 5));
    }

    // ---- cards and banks -----------------------------------------------------------------------------
    private String[] bin(String cardNo) {
        String no = cardNo.replaceAll("\\s", "");
        check(no.matches("\\d{12,19}"), "银行卡号格式不正确");
        String[] best = null;
        for (String[] b : s.bins) if (no.startsWith(b[0]) && (best == null || b[0].length() > best[0].length())) best = b;
        check(best != null, "未查询到该卡信息");
        return best;
    }

    private Resp modifyBankCard() {
        String cardNo = need("BANKCARD", "请输入银行卡号").replaceAll("\\s", "");
        String[] b = bin(cardNo);
        String bankName = need("BANKNAME", "请选择开户银行"), bankNo = need("BANKNO", "请选择开户支行");
        String phone = need("PHONE", "请输入银行预留手机号");
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
        String front = need("BANKCARDFRONT", "请上传银行卡照片");
        String bankCod = get("BANKCOD").isEmpty() ? b[1] : get("BANKCOD");
        // Rule: a card of another bank goes to review ("1"); a card of the same bank is changed at once ("0").
        String review = bankCod.equals(s.card.get("BANKCOD")) ? "0" : "1";
        s.card.putAll(map("BANKCARD", cardNo, "BANKNAME", bankName, "BANKCOD", bankCod, "BANKNO", bankNo, "PHONE", phone, "BANKCARDFRONT", front));
        s.mine.put("SETTLEMENTSTATUS", review.equals("1") ? "3" : "1");
        Map<String, String> rec = new LinkedHashMap<>(p);
        rec.put("DATA", review);
        s.bankCardChanges.add(rec);
        return new Resp().put("DATA", review);
    }

    private Resp searchBank() {
        String cod = get("BANKCOD"), kw = get("KEYWORD");
        Resp r = Resp.list();
        for (String[] b : s.banks)
            if ((cod.isEmpty() || b[0].equals(cod)) && (kw.isEmpty() || b[2].contains(kw)))
                r.row("SHOWBANKNAME", b[2], "BANKNO", b[1], "BANKCOD", b[0]);
        return r;
    }

    // ---- regions, scopes, shop names -----------------------------------------------------------------
    private Resp regions(String parent) {
        check(parent.equals("0") || s.regions.stream().anyMatch(x -> x[0].equals(parent)), "地区不存在");
        Resp r = Resp.list();
        for (String[] x : s.regions) if (x[1].equals(parent)) r.row("AREACOD", x[0], "AREANAM", x[2]);
        return r;
    }

    private Resp randomShopName() {
        String code = need("BUSINESSCODE", "请先选择经营范围");
        String[] scope = s.scopes.stream().filter(x -> x[1].equals(code)).findFirst().orElseThrow(() -> new Fail("经营范围不存在"));
        int c = s.nameCounter++;
        return new Resp().put("SHOPNAME", NAME_PREFIX[c % NAME_PREFIX.length] + scope[0] + (c / NAME_PREFIX.length + 1) + "号店");
    }

    private Resp enterprises() {
        String kw = need("KEYWORD", "请输入企业名称或信用代码");
        Resp r = Resp.list();
        for (String[] e : s.enterprises)
            if (e[0].contains(kw) || e[1].contains(kw))
                r.row("creditCode", e[0], "name", e[1], "startDate", e[2], "endDate", e[3], "provinceName", e[4],
                        "cityName", e[5], "areaName", e[6], "address", e[7]);
        return r;
    }

    // ---- terminals, stores, face ---------------------------------------------------------------------
    private State.Terminal freeTerminal(String sn) {
        State.Terminal t = s.terminals.get(sn);
        check(t != null, "终端不存在");
        check(t.customerId.isEmpty(), "该终端已被绑定");
        return t;
    }

    private State.Store existingStore(String customerId) {
        State.Store st = s.stores.get(customerId);
        check(st != null, "门店不存在");
        return st;
    }

    private State.FaceOrder order(String orderNo) {
        State.FaceOrder o = s.faceOrders.get(orderNo);
        check(o != null, "认证订单不存在");
        return o;
    }

    private State.FaceOrder newOrder(String customerId, String sn) {
        State.FaceOrder o = new State.FaceOrder();
        o.orderNo = "FO" + (100000 + ++s.counter);
        o.customerId = customerId;
        o.sn = sn;
        s.faceOrders.put(o.orderNo, o);
        return o;
    }

    /** JSON object {channelId, sn, channelSettleCardList:[{cardNo, bankName}]} while a card is still to relate, else "". */
    private static String cardList(State.Terminal t) {
        if (t.cards.isEmpty() || t.relatedCard != null) return "";
        StringJoiner j = new StringJoiner(",", "[", "]");
        for (String[] c : t.cards) j.add("{\"cardNo\":" + q(c[0]) + ",\"bankName\":" + q(c[1]) + "}");
        return "{\"channelId\":" + q(t.channelId) + ",\"sn\":" + q(t.sn) + ",\"channelSettleCardList\":" + j + "}";
    }

    /** queryIsLive / addMerchant: over 5 bound terminals -> ISOVER5 "1"; else the terminal's needAuth, with a face order when "1". */
    private Resp liveCheck(String customerId, String sn) {
        State.Terminal t = freeTerminal(sn);
        long bound = s.boundCount(customerId);
        Resp r = new Resp();
        if (bound >= 5) {
            s.pendingBind.remove(customerId);
            return r.put("ISOVER5", "1").put("MSG", "该门店已绑定" + bound + "台终端，请新增门店后再绑定")
                    .put("NEEDAUTH", "").put("AUTHURL", "").put("CHANNELSETTLECARDLIST", "");
        }
        String orderNo = "", url = "";
        if (t.needAuth.equals("1")) {
            orderNo = newOrder(customerId, sn).orderNo;
            url = base + "face.html?orderNo=" + orderNo;
        }
        s.pendingBind.put(customerId, new String[]{sn, orderNo});
        return r.put("ISOVER5", "0").put("MSG", "").put("NEEDAUTH", t.needAuth.equals("1") ? "1" : "0").put("AUTHURL", url)
                .put("CHANNELSETTLECARDLIST", cardList(t));
    }

    private Resp addMerchant() {
        String c = need("CUSTOMERID", "缺少门店编号");
        check(s.newCustomerIds.contains(c) || s.stores.containsKey(c), "门店编号无效");
        String sn = need("SN", "请输入设备TUSN号");
        freeTerminal(sn);
        String name = get("NAMEOFSHOP").isEmpty() ? get("BUSINESSNAME") : get("NAMEOFSHOP");
        check(!name.isEmpty(), "请输入店铺名称");
        if (get("REALTYPE").equals("4")) {
            need("CREDITCODE", "请输入统一社会信用代码");
            need("BUSINESSNAME", "请输入企业名称");
        } else {
            need("SCOBUS", "请选择经营范围");
            check(!get("OPENPROVINCE").isEmpty() && !get("OPENCITY").isEmpty() && !get("OPENAREA").isEmpty(), "请选择经营地区");
        }
        s.stores.computeIfAbsent(c, k -> new State.Store(k, name, "0")).shopName = name;
        s.newCustomerIds.remove(c);
        s.addMerchantSubmissions.add(new LinkedHashMap<>(p));
        return liveCheck(c, sn);
    }

    private Resp authResult(State.FaceOrder o, String msgKey) {
        return new Resp().put("SUCCESS", o.verified ? "1" : "0").put(msgKey, o.verified ? "认证成功" : "认证中，请稍后");
    }

    /** Switches the current store; binds the terminal of this customer's last live check (needs its face order verified). */
    private Resp changeMerchant() {
        State.Store st = existingStore(need("CUSTOMERID", "缺少门店编号"));
        String[] pend = s.pendingBind.get(st.customerId);
        if (pend != null) {
            check(pend[1].isEmpty() || order(pend[1]).verified, "人脸认证未完成");
            bind(freeTerminal(pend[0]), st.customerId);
            s.pendingBind.remove(st.customerId);
        }
        s.currentCustomer = st.customerId;
        return new Resp().put("CUSTOMERID", st.customerId).put("SHOPNAME", st.shopName);
    }

    private Resp createMerchantId() {
        String id;
        do { id = "C" + (2000 + ++s.counter); } while (s.stores.containsKey(id) || s.newCustomerIds.contains(id));
        s.newCustomerIds.add(id);
        return new Resp().put("DATA", id);
    }

    /** Device binding after real-name, for the current store. */
    private Resp checkToken() {
        if (get("SN").isEmpty()) return merchantFaceToken();
        State.Terminal t = freeTerminal(need("SN", "请输入设备TUSN号"));
        check(s.realName != null || "0".equals(s.mine.get("STATUS")), "请先提交实名信息");
        String c = s.currentCustomer;
        long bound = s.boundCount(c);
        Resp r = new Resp().put("LIVETYPE", t.liveType).put("CHANNELID", t.channelId);
        if (bound >= 5)
            return r.put("TOKEN", "").put("ISOVER5", "1").put("MSG", "该门店已绑定" + bound + "台终端，请新增门店后再绑定")
                    .put("CHANNELSETTLECARDLIST", "").put("SIGNATTRS", "").put("NEEDSIGNAGREEMENT", "0").put("PHONE", s.card.get("PHONE"));
        State.FaceOrder o = newOrder(c, t.sn);
        s.pendingBind.put(c, new String[]{t.sn, o.orderNo});
        boolean sign = t.needSign && !t.signed;
        String agt = "[{\"title\":\"商户服务协议\",\"url\":" + q(base + "page/agreement.html") + "}]";
        return r.put("TOKEN", "{\"url\":" + q(base + "face.html?orderNo=" + o.orderNo) + ",\"orderNo\":" + q(o.orderNo) + "}")
                .put("ISOVER5", "0").put("MSG", "").put("CHANNELSETTLECARDLIST", cardList(t))
                .put("SIGNATTRS", sign ? "{\"channelId\":" + q(t.channelId) + ",\"title\":\"商户服务协议签约\",\"agtList\":" + q(agt) + "}" : "")
                .put("NEEDSIGNAGREEMENT", sign ? "1" : "0").put("PHONE", s.card.get("PHONE"));
    }

    /** The merchant's own face check (活体补录, no terminal): on the channel of a terminal of the current store. */
    private Resp merchantFaceToken() {
        String c = s.currentCustomer;
        State.Terminal t = s.terminals.values().stream().filter(x -> x.customerId.equals(c)).findFirst().orElse(null);
        check(t != null, "当前门店未绑定终端");
        State.FaceOrder o = newOrder(c, "");
        return new Resp().put("LIVETYPE", t.liveType).put("CHANNELID", t.channelId)
                .put("TOKEN", "{\"url\":" + q(base + "face.html?orderNo=" + o.orderNo) + ",\"orderNo\":" + q(o.orderNo) + "}")
                .put("ISOVER5", "0").put("MSG", "").put("CHANNELSETTLECARDLIST", "").put("SIGNATTRS", "")
                .put("NEEDSIGNAGREEMENT", "0").put("PHONE", s.card.get("PHONE"));
    }

    /** A verified order (or the on-device "tev" check, which has no order) completes the face check and binds the terminal. */
    private Resp faceResult() {
        String sn = get("SN"), orderNo = get("ORDERNO");
        State.FaceOrder o;
        if (orderNo.isEmpty()) {
            check(get("CHANNELID").equals("tev"), "缺少认证订单号");
            o = newOrder(s.currentCustomer, sn);
            o.verified = true;
        } else o = order(orderNo);
        Resp r = authResult(o, "MSG");
        r.put("PROGRESS", r.f.get("MSG"));
        if (!o.verified) return r;
        State.Terminal t = s.terminals.get(o.sn);
        if (t != null && t.customerId.isEmpty()) bind(t, o.customerId);
        s.pendingBind.remove(o.customerId);
        s.mine.put("NEEDFACE", "1");
        s.mine.put("STATUS", "0");
        if (s.realName != null) s.realName.put("state", "7");
        return r.put("MSG", "人脸识别认证成功");
    }

    /** Binding a terminal also completes its channel report. */
    private static void bind(State.Terminal t, String customerId) {
        t.customerId = customerId;
        t.reportState = "2";
    }

    private Resp relateSettleCard() {
        String sn = need("SN", "请输入设备TUSN号");
        State.Terminal t = s.terminals.get(sn);
        check(t != null, "终端不存在");
        String no = need("CARDNO", "请选择结算卡");
        check(t.cards.stream().anyMatch(c -> c[0].equals(no)), "结算卡不在可选列表中");
        t.relatedCard = no;
        return new Resp();
    }

    private Resp bfSign() {
        State.Terminal t = s.terminals.get(need("SN", "请输入设备TUSN号"));
        check(t != null, "终端不存在");
        check(get("PHONE").matches("1\\d{10}"), "手机号格式不正确");
        t.signed = true;
        return new Resp().put("NEEDSIGNAGREEMENT", "0");
    }

    private Resp devList() {
        Resp r = Resp.list().put("CUSTOMERID", s.currentCustomer);
        for (State.Terminal t : s.terminals.values())
            if (s.stores.containsKey(t.customerId))
                r.row("SN", t.sn, "CHANNELID", t.channelId, "SHOPNAME", s.stores.get(t.customerId).shopName, "CUSTOMERID", t.customerId);
        return r;
    }

    // ---- real name, reports, supplements -------------------------------------------------------------
    private Resp realNameMsg() {
        check(s.realName == null || !"7".equals(s.realName.get("state")), "实名信息已审核通过，无需重复提交");
        need("USERNAME", "请输入姓名");
        check(need("IDNUMBER", "请输入身份证号").matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
        need("IDPICURL", "请上传身份证人像面");
        need("CARDPIC2", "请上传身份证国徽面");
        check(need("BANKACCOUNT", "请输入银行卡号").replaceAll("\\s", "").matches("\\d{12,19}"), "银行卡号格式不正确");
        check(need("CREDITPHONE", "请输入银行预留手机号").matches("1\\d{10}"), "手机号格式不正确");
        if (get("REALTYPE").equals("4")) {
            need("CREDITCODE", "请输入统一社会信用代码");
            need("BUSINESSNAME", "请输入企业名称");
        } else need("NAMEOFSHOP", "请输入店铺名称");
        Map<String, String> sub = new LinkedHashMap<>(p);
        s.realNameSubmissions.add(new LinkedHashMap<>(p));
        sub.put("state", "8");
        s.realName = sub;
        String id = get("IDNUMBER");
        s.mine.put("STATUS", "2");
        s.mine.put("ACTNAM", get("USERNAME"));
        s.mine.put("CORPORATEIDENTITY", id.substring(id.length() - 4));
        for (State.Terminal t : s.terminals.values()) if (!t.reportState.isEmpty() && !t.reportState.equals("2")) t.reportState = "1";
        return new Resp();
    }

    /** The last submission in RealRestoreBean's camelCase names; no fields when none. */
    private Resp hkState() {
        Resp r = new Resp();
        Map<String, String> m = s.realName;
        if (m == null) return r;
        String[] time = m.getOrDefault("TIMELIMIT", "").split("-", 2);
        String scobus = m.getOrDefault("SCOBUS", "");
        String mcc = s.scopes.stream().filter(x -> x[0].equals(scobus) || scobus.startsWith(x[0] + "-")).map(x -> x[1]).findFirst().orElse("");
        String[][] names = {{"realType", "REALTYPE"}, {"idNumber", "IDNUMBER"}, {"state", "state"}, {"idCardFront", "IDPICURL"},
                {"idCardBack", "CARDPIC2"}, {"bankCardFront", "BANKCARDFRONT"}, {"cashierDesk", "CASHIERDESK"}, {"doorHead", "DOORHEAD"},
                {"store", "STORE"}, {"userName", "USERNAME"}, {"bankAccount", "BANKACCOUNT"}, {"bankName", "BIGBANKNAM"},
                {"creditPhone", "CREDITPHONE"}, {"openProvince", "OPENPROVINCE"}, {"openCity", "OPENCITY"}, {"openArea", "OPENAREA"},
                {"nameOfShop", "NAMEOFSHOP"}, {"licenseUrl", "LICENSEURL"}, {"businessProvince", "BUSINESSPROVINCE"},
                {"businessCity", "BUSINESSCITY"}, {"businessCounty", "BUSINESSCOUNTY"}, {"creditCode", "CREDITCODE"},
                {"businessName", "BUSINESSNAME"}, {"licenseStartDate", "LICENSESTARTDATE"}, {"licenseEndDate", "LICENSEENDDATE"},
                {"registeredAddress", "REGISTEREDADDRESS"}};
        for (String[] n : names) r.put(n[0], m.get(n[1]));
        return r.put("idCardStartTime", time[0]).put("idCardEndTime", time.length > 1 ? time[1] : "")
                .put("scobus", mcc.isEmpty() ? scobus : scobus.replaceFirst("-" + mcc + "$", "")).put("mccCode", mcc);
    }

    private Resp reports() {
        Resp r = Resp.list();
        for (State.Terminal t : s.terminals.values())
            if (!t.reportState.isEmpty())
                r.row("channelId", t.channelId, "channelName", s.channels.getOrDefault(t.channelId, t.channelId), "sn", t.sn,
                        "reportState", t.reportState, "customerId", t.customerId);
        return r;
    }

    private Resp supplementList() {
        Resp r = Resp.list();
        StringJoiner j = new StringJoiner(",", "[", "]");
        for (Map<String, String> m : s.supplements) {
            r.list.add(new LinkedHashMap<>(m));
            StringJoiner o = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> o.add(q(k) + ":" + q(v)));
            j.add(o.toString());
        }
        return r.put("DATA", j.toString());
    }

    /** The fields each supplement section ("1".."6" of reportState) requires, with the message when missing. */
    private static final String[][][] SECTIONS = {
            {{"IDPICURL", "请上传身份证人像面"}, {"CARDPIC2", "请上传身份证国徽面"}, {"USERNAME", "请输入姓名"}, {"IDNUMBER", "请输入身份证号"}},
            {{"BANKCARDFRONT", "请上传银行卡照片"}, {"BANKCARD", "请输入银行卡号"}},
            {{"CASHIERDESK", "请上传收银台照片"}, {"DOORHEAD", "请上传门头照"}, {"STORE", "请上传店内环境照"}},
            {{"SCOBUS", "请选择经营范围"}},
            {{"NAMEOFSHOP", "请输入店铺名称"}},
            {{"OPENPROVINCE", "请选择经营地区"}, {"OPENCITY", "请选择经营地区"}, {"OPENAREA", "请选择经营地区"}}};

    private Resp replenish() {
        String c = need("CUSTOMERID", "缺少门店编号");
        Map<String, String> item = s.supplements.stream().filter(m -> c.equals(m.get("customerId"))).findFirst()
                .orElseThrow(() -> new Fail("该门店无需补充资质"));
        for (String sec : item.get("reportState").split(","))
            if (sec.trim().matches("[1-6]")) for (String[] f : SECTIONS[Integer.parseInt(sec.trim()) - 1]) need(f[0], f[1]);
        if (item.get("reportState").contains("1")) check(get("IDNUMBER").matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
        s.supplementSubmissions.add(new LinkedHashMap<>(p));
        s.supplements.remove(item);
        if (!get("NAMEOFSHOP").isEmpty() && s.stores.containsKey(c)) s.stores.get(c).shopName = get("NAMEOFSHOP");
        return new Resp();
    }
}
