// Stand-in for the merchant server (not available here): answers the app's requests in its XML format from its own state.
package merchantserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

/**
 * Everything the server knows: loaded from the data files by {@link #load}, changed by the requests.
 * Tests read and set the public fields directly (synchronize on this object while the server runs).
 */
public class State {
    /** A terminal of terminals.tsv. customerId empty = free (not bound); reportState "-" = not this merchant's. */
    public static class Terminal {
        public String sn, channelId, customerId, needAuth, liveType, reportState, relatedCard;
        public boolean needSign, signed;
        public final List<String[]> cards = new ArrayList<>(); // {cardNo, bankName}
    }
    /** A shop (门店) of the merchant, keyed by customer id. */
    public static class Store {
        public String customerId, shopName, status;
        Store(String c, String n, String s) { customerId = c; shopName = n; status = s; }
    }
    /** A face-verification order; verified once GET /face/done?orderNo=N was loaded. */
    public static class FaceOrder {
        public String orderNo, customerId, sn;
        public boolean verified;
    }

    public final Map<String, String> mine = new LinkedHashMap<>();   // MineInfoBean fields (derived ones are overridden)
    public final Map<String, String> card = new LinkedHashMap<>();   // settlement card: BANKCARD BANKNAME BANKCOD BANKNO PHONE BANKCARDFRONT
    public final Map<String, String> app = new LinkedHashMap<>();    // COMPANYPHONE VERSIONNUM VERSIONDETAIL STATE BALANCE ... home figures
    public String currentCustomer = "";
    public final Map<String, Terminal> terminals = new LinkedHashMap<>();
    public final Map<String, Store> stores = new LinkedHashMap<>();
    public final Set<String> newCustomerIds = new LinkedHashSet<>();  // from createMerchantId, not yet used by addMerchant
    public final Map<String, String[]> pendingBind = new HashMap<>();  // customerId -> {sn, orderNo or ""}
    public final Map<String, FaceOrder> faceOrders = new LinkedHashMap<>();
    public final Map<String, Path> uploads = new LinkedHashMap<>();    // file name -> stored file
    public Path uploadDir;
    /** Latest real-name submission (CertificationBean keys + "state"), null when none. */
    public Map<String, String> realName;
    public final List<Map<String, String>> realNameSubmissions = new ArrayList<>();
    public final List<Map<String, String>> addMerchantSubmissions = new ArrayList<>();
    public final List<Map<String, String>> supplementSubmissions = new ArrayList<>();
    public final List<Map<String, String>> bankCardChanges = new ArrayList<>();
    public final List<Map<String, String>> supplements = new ArrayList<>(); // pending SupplementBean.ItemBean items
    public final Deque<String> pushQueue = new ArrayDeque<>();
    public final Set<String> registeredIds = new HashSet<>();
    public final Map<String, String> channels = new LinkedHashMap<>();
    public final Map<String, Integer> requests = new LinkedHashMap<>();            // path -> count
    public final Map<String, Map<String, String>> lastRequest = new LinkedHashMap<>(); // path -> its params
    public final List<String[]> regions = new ArrayList<>(), scopes = new ArrayList<>(), bins = new ArrayList<>(),
            banks = new ArrayList<>(), enterprises = new ArrayList<>(), adverts = new ArrayList<>();
    public int counter, nameCounter; // ids/orders/uploads; random shop names

    /** The data directory: system property merchantserver.data, else stubs/merchantserver/data under the working dir. */
    public static Path dataDir() {
        return Path.of(System.getProperty("merchantserver.data", "stubs/merchantserver/data"));
    }

    /** Clears everything and loads the start state from the data files. */
    public synchronized void load(Path dir) {
        if (!Files.isDirectory(dir)) throw new IllegalStateException("merchant server data not found: " + dir.toAbsolutePath());
        for (Map<?, ?> m : List.of(mine, card, app, terminals, stores, pendingBind, faceOrders, uploads, channels, requests, lastRequest)) m.clear();
        for (Collection<?> c : List.of(newCustomerIds, realNameSubmissions, addMerchantSubmissions, supplementSubmissions,
                bankCardChanges, supplements, pushQueue, registeredIds, regions, scopes, bins, banks, enterprises, adverts)) c.clear();
        realName = null;
        counter = 0;
        nameCounter = 0;
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(dir.resolve("merchant.properties"), StandardCharsets.UTF_8)) {
            p.load(r);
        } catch (IOException e) { throw new IllegalStateException(e); }
        new TreeSet<>(p.stringPropertyNames()).forEach(k -> {
            String v = p.getProperty(k).trim();
            if (k.startsWith("mine.")) mine.put(k.substring(5), v);
            else if (k.startsWith("card.")) card.put(k.substring(5), v);
            else if (k.startsWith("app.")) app.put(k.substring(4), v);
        });
        currentCustomer = p.getProperty("customer", "");
        for (String id : p.getProperty("registeredIds", "").split(",")) if (!id.isBlank()) registeredIds.add(id.trim().toUpperCase());
        for (String[] r : rows(dir, "stores.tsv", 3)) stores.put(r[0], new Store(r[0], r[1], r[2]));
        for (String[] r : rows(dir, "terminals.tsv", 8)) {
            Terminal t = new Terminal();
            t.sn = r[0]; t.channelId = r[1]; t.customerId = r[2]; t.needAuth = r[3]; t.liveType = r[4];
            for (String c : r[5].split(",")) if (c.contains(":")) t.cards.add(c.split(":", 2));
            t.needSign = "1".equals(r[6]);
            t.reportState = r[7];
            terminals.put(t.sn, t);
        }
        for (String[] r : rows(dir, "channels.tsv", 2)) channels.put(r[0], r[1]);
        for (String[] r : rows(dir, "supplements.tsv", 7)) {
            Map<String, String> m = new LinkedHashMap<>();
            String[] keys = {"customerId", "channelId", "reportState", "shopName", "businessCode", "wechatNo", "aliNo"};
            for (int i = 0; i < keys.length; i++) m.put(keys[i], r[i]);
            supplements.add(m);
        }
        regions.addAll(rows(dir, "regions.tsv", 3));
        scopes.addAll(rows(dir, "scopes.tsv", 2));
        bins.addAll(rows(dir, "bins.tsv", 3));
        banks.addAll(rows(dir, "banks.tsv", 3));
        enterprises.addAll(rows(dir, "enterprises.tsv", 8));
        adverts.addAll(rows(dir, "adverts.tsv", 6));
        try {
            if (uploadDir == null) {
                Path d = uploadDir = Files.createTempDirectory("merchantserver-files");
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    try (var fs = Files.list(d)) { fs.forEach(f -> f.toFile().delete()); } catch (IOException ignored) { }
                    d.toFile().delete();
                }));
            }
            try (var files = Files.list(uploadDir)) { for (Path f : (Iterable<Path>) files::iterator) Files.deleteIfExists(f); }
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** Tab-separated rows; '#' lines and blank lines are skipped, a lone "-" is an empty cell. */
    static List<String[]> rows(Path dir, String file, int cols) {
        List<String[]> out = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] cells = Arrays.copyOf(line.split("\t", -1), cols);
                for (int i = 0; i < cols; i++) cells[i] = cells[i] == null || cells[i].trim().equals("-") ? "" : cells[i].trim();
                out.add(cells);
            }
        } catch (IOException e) { throw new IllegalStateException("cannot read " + dir.resolve(file), e); }
        return out;
    }

    /** Number of terminals bound to a customer. */
    public long boundCount(String customerId) {
        return terminals.values().stream().filter(t -> t.customerId.equals(customerId)).count();
    }
}
