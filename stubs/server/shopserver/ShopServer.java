// Stand-in for the shop's REST server: a small working replacement on 127.0.0.1 (JDK HttpServer +
// Gson) that keeps a catalogue (seed.json), accounts, carts, orders and an outbox, and computes each
// reply from the request and that state, in the app's envelope {code, model, msg}. Tests: ShopServer.get().
// By hand, from the project root: java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar \
//   stubs/server/shopserver/ShopServer.java [port]
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public final class ShopServer {
    private static ShopServer instance;
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final JsonObject seed;
    private final List<Route> routes = new ArrayList<>();
    // State, back to the seed on reset().
    private Map<String, JsonObject> users;            // email -> user (with password)
    private Map<String, String> tokens;               // session token -> email
    private Map<String, Cart> carts;                  // quote id (guest) or "user:" + email -> cart
    private Map<String, JsonObject> orders;           // order number -> order
    private Map<String, Cart> unpaidCarts;            // bafl_card order number -> its cart, kept until paid
    private Map<String, String> outbox;               // email -> last one-time code mailed
    private Map<String, Integer> stock;               // sku -> units in stock
    private List<JsonObject> complaints, redemptions;
    private Set<String> down;                         // paths that answer 503 (a test's down())
    private int nextId;

    /** A cart: a number, and for a guest the quote id (mask) that the app keeps; a user's is found by the token. */
    static final class Cart { int id; String mask, email; List<JsonObject> items = new ArrayList<>(); }
    interface Handler { Object handle(Req r); }
    static final class Route { String method; Pattern path; Handler h;
        Route(String m, String p, Handler h) { method = m; path = Pattern.compile(p); this.h = h; } }
    static final class Req { String method, query, token, cookie; Matcher m; JsonObject body;
        String g(int i) { return m.group(i); }
        String s(String k) { return str(body, k); } }
    /** A refusal in the envelope: code and msg, no model. */
    static final class Refusal extends RuntimeException { final int code;
        Refusal(int code, String msg) { super(msg); this.code = code; } }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");   // else run as a source file from the root
        String text = new String(readAll(in != null ? in : new FileInputStream("stubs/server/shopserver/seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", baseUrl())).getAsJsonObject();
        reset();
        table();
        http.createContext("/", this::serve);
        http.start();
    }

    public static synchronized ShopServer get() {
        if (instance == null) {
            try { instance = new ShopServer(0); } catch (IOException e) { throw new UncheckedIOException(e); }
            System.setProperty("end_point", instance.baseUrl() + "rest/V1/");
            System.setProperty("bank_alfalah_end_point", instance.baseUrl() + "baflp/paymentmobile?order_id=");
        }
        return instance;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public synchronized void reset() {
        users = new LinkedHashMap<>(); tokens = new HashMap<>(); carts = new HashMap<>();
        orders = new LinkedHashMap<>(); unpaidCarts = new HashMap<>(); outbox = new HashMap<>(); stock = new HashMap<>();
        complaints = new ArrayList<>(); redemptions = new ArrayList<>(); down = new HashSet<>();
        nextId = 1;
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.put(str(user, "email"), user);
            nextId = Math.max(nextId, user.get("customer_id").getAsInt() + 1);
        }
        for (JsonObject p : allProducts()) {
            stock.put(str(p, "sku"), p.get("stockLevel").getAsInt());
            for (JsonObject v : variations(p)) stock.put(str(v, "sku"), v.get("inventory").getAsInt());
        }
    }

    /** Until reset(), the route under /rest/V1/ (e.g. "homepage/promotions") answers 503, as a server that is down. */
    public synchronized void down(String route) { down.add("/rest/V1/" + route); }

    public synchronized String lastOtp(String email) { return outbox.get(email); }

    public synchronized void setOrderPaid(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.addProperty("paid", true);
        o.addProperty("status", "processing");
        Cart c = unpaidCarts.remove(orderId);
        if (c != null) c.items.clear();
    }

    /** A copy of an order (status, payment, items, totals, email), or null. */
    public synchronized JsonObject order(String orderId) {
        JsonObject o = orders.get(orderId);
        return o == null ? null : o.deepCopy();
    }

    /** Units of a sku now in stock (orders take them off). */
    public synchronized int stock(String sku) { return stock.getOrDefault(sku, 0); }

    public static void main(String[] args) throws IOException {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("END_POINT=" + s.baseUrl() + "rest/V1/");
        System.out.println("BANK_ALFALAH_END_POINT=" + s.baseUrl() + "baflp/paymentmobile?order_id=");
    }

    // ---- routes: method, path under /rest/V1/, handler --------------------------------------
    private void table() {
        // Catalogue
        on("GET", "home/banners", r -> seed.get("banners"));
        on("GET", "home/categories", r -> seed.get("categories"));
        on("GET", "home/featured", r -> products(p -> p.get("featured").getAsBoolean()));
        on("GET", "home/products", r -> {
            String id = param(r.query, "product_id");
            if (id == null) return products(p -> true);
            JsonObject p = allProducts().stream().filter(x -> id.equals(str(x, "id"))).findFirst()
                .orElseThrow(() -> new Refusal(1, "No such product: " + id));
            return new Raw(json("product", view(p)));
        });
        on("GET", "home/category/products/([^/]+)", r -> products(p -> has(p.getAsJsonArray("category_ids"), r.g(1))));
        on("GET", "homepage/promotions", r -> seed.get("promotions"));
        on("GET", "homepage/static", r -> seed.get("static"));
        on("GET", "homepage/stores", r -> seed.get("stores"));
        on("GET", "homepage/dealers", r -> json("stores", seed.get("dealers")));
        on("GET", "tcl-apicustomer/guestcart/getstates", r -> {
            JsonArray states = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("states")) {
                String name = str(e.getAsJsonObject(), "name");
                states.add(json("country_id", "PK", "label", name, "title", name, "value", str(e.getAsJsonObject(), "id"), "sort_number", states.size() + 1));
            }
            return json("PK", json("states", states));
        });
        // Accounts
        on("POST", "tcl-apiauth/register", r -> {
            String email = need(r, "email"), password = need(r, "password");
            if (users.containsKey(email)) throw new Refusal(1, "A customer with the same email address already exists.");
            JsonObject u = json("customer_id", nextId++, "email", email, "password", password, "firstname", r.s("firstname"),
                "lastname", r.s("lastname"), "tel", r.s("tel"), "cnic", r.s("cnic"), "addresses", new JsonArray());
            users.put(email, u);
            return session(u);
        });
        on("POST", "tcl-apiauth/login", r -> {
            JsonObject u = users.get(need(r, "email"));
            if (u == null) throw new Refusal(1, "No account exists with this email.");
            if (!str(u, "password").equals(r.s("password"))) throw new Refusal(2, "The email or password is incorrect.");
            return session(u);
        });
        on("POST", "tcl-apiauth/revoke", r -> {
            boolean revoked = r.token != null && tokens.remove(r.token) != null;   // the app sends no token here
            return json("data", json("revokeCustomerToken", json("result", revoked)));
        });
        on("POST", "tcl-apiauth/changepassword", r -> {
            JsonObject u = user(r);
            if (!str(u, "password").equals(r.s("password"))) throw new Refusal(2, "The current password is incorrect.");
            u.addProperty("password", need(r, "newpassword"));
            return json("status", "success");
        });
        on("POST", "tcl-apiauth/deleteuser", r -> {
            String token = r.token != null ? r.token : firstOf(r.body, "token", "session");
            String email = token == null ? null : tokens.get(token);
            JsonObject u = email == null ? null : users.get(email);
            if (u == null) throw new Refusal(1, "The session token is missing or has expired.");
            if (!str(u, "password").equals(r.s("password"))) throw new Refusal(2, "The password is incorrect.");
            users.remove(email);
            tokens.values().removeIf(email::equals);
            carts.remove("user:" + email);
            return json("status", "deleted");
        });
        on("PUT", "tcl-apicustomer/update", r -> {
            JsonObject u = user(r);
            String email = need(r, "email"), old = str(u, "email");
            if (!email.equals(old) && users.containsKey(email)) throw new Refusal(1, "A customer with the same email address already exists.");
            users.remove(old);
            u.addProperty("email", email);
            u.addProperty("firstname", need(r, "firstname"));
            u.addProperty("lastname", need(r, "lastname"));
            users.put(email, u);
            tokens.replaceAll((t, e) -> e.equals(old) ? email : e);
            Cart cart = carts.remove("user:" + old);
            if (cart != null) { cart.email = email; carts.put("user:" + email, cart); }
            return customer(u);
        });
        on("POST", "shop-apiauth/requestotp", r -> {
            String email = need(r, "email");   // the sign-in screen shows model.msg when it is not "success"
            boolean known = users.containsKey(email);
            if (known) outbox.put(email, String.format("%06d", new Random().nextInt(1000000)));
            return json("msg", known ? "success" : "No account exists with this email.", "status", known ? 1 : 0,
                "data", json("spanTime", 600));
        });
        on("POST", "shop-apiauth/resetpassword", r -> {
            String email = need(r, "email");
            JsonObject u = users.get(email);
            if (u == null) throw new Refusal(1, "No account exists with this email.");
            String code = outbox.get(email);
            if (code == null || !code.equals(r.s("token"))) throw new Refusal(2, "The code is wrong or has expired.");
            outbox.remove(email);
            u.addProperty("password", need(r, "password"));
            return json("customer_id", str(u, "customer_id"), "local_respo", true);
        });
        // Carts
        on("POST", "tcl-apicustomer/guestcart/qouteid", r -> {   // the cookie names the cart for getOrderReview
            String id = newCart(null).mask;
            return new Raw(reply(0, id, ""), "quote_id=" + id + "; Path=/");
        });
        on("GET", "tcl-apicustomer/guestcart/([^/]+)", r -> cartView(guestCart(r.g(1))));
        on("GET", "checkout/getOrderReview", r -> cartView(guestCart(cookieQuote(r.cookie))));
        on("POST", "shop-apicustomer/guestcart/items", r -> addItem(guestCart(need(r, "quote_id")), r));
        on("PUT", "shop-apicustomer/guestcart/items", r -> setQty(guestCart(need(r, "quote_id")), r));
        on("DELETE", "shop-apicustomer/guestcart/([^/]+)/([^/]+)", r -> removeItem(guestCart(r.g(1)), r.g(2)));
        on("GET", "shop-apicustomer/cart", r -> cartView(userCart(r)));
        on("POST", "shop-apicustomer/cart/items", r -> addItem(userCart(r), r));
        on("PUT", "shop-apicustomer/cart/items", r -> setQty(userCart(r), r));
        on("DELETE", "shop-apicustomer/cart/([^/]+)", r -> removeItem(userCart(r), r.g(1)));
        // Checkout and after
        on("POST", "tcl-apicustomer/guestcart/checkout/estimateshipping", r -> estimate(guestCart(need(r, "cartId")), r.body));
        on("POST", "tcl-apicustomer/checkout/estimateshipping", r -> estimate(userCart(r), r.body));
        on("POST", "shop-apicustomer/guestcart/checkout", r -> {
            JsonObject info = obj(r.body, "addressInformation");
            return checkout(guestCart(str(info, "quote_id")), info);
        });
        on("POST", "shop-apicustomer/checkout", r -> checkout(userCart(r), obj(r.body, "addressInformation")));
        on("POST", "tcl-apicustomer/guestcart/getorderstatus/([^/]+)", r -> {
            JsonObject o = orders.get(r.g(1));
            if (o == null) throw new Refusal(1, "No such order: " + r.g(1));
            return json("status", str(o, "status"));
        });
        on("PUT", "shop-apicustomer/service", r -> {
            JsonObject u = r.token == null ? null : user(r);
            complaints.add(json("content", need(r, "content"), "image_bytes", decoded(r.s("image")), "email", u == null ? null : str(u, "email")));
            return u == null ? JsonNull.INSTANCE : customer(u);
        });
        on("PUT", "tcl-apicustomer/redeem", r -> {
            JsonObject u = user(r);
            int bytes = decoded(r.s("image"));
            if (bytes <= 0) throw new Refusal(1, "Please attach a picture of the code.");
            JsonObject rd = json("id", redemptions.size() + 1, "email", str(u, "email"), "image_bytes", bytes, "status", "submitted");
            redemptions.add(rd);
            return rd;
        });
    }

    private void on(String method, String path, Handler h) { routes.add(new Route(method, "/rest/V1/" + path, h)); }

    // ---- accounts ---------------------------------------------------------------------------
    private JsonObject user(Req r) {
        String email = r.token == null ? null : tokens.get(r.token);
        if (email == null || !users.containsKey(email)) throw new Refusal(401, "The session token is missing or has expired.");
        return users.get(email);
    }

    private JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "email"));
        return json("addresses", u.get("addresses"), "avatar", "", "customer_id", u.get("customer_id"), "email", str(u, "email"),
            "firstname", str(u, "firstname"), "lastname", str(u, "lastname"), "session", token, "tel", str(u, "tel"));
    }

    private JsonObject customer(JsonObject u) {
        return json("id", u.get("customer_id"), "email", str(u, "email"), "firstname", str(u, "firstname"),
            "lastname", str(u, "lastname"), "addresses", u.get("addresses"), "group_id", 1, "store_id", 1, "website_id", 1);
    }

    // ---- carts ------------------------------------------------------------------------------
    private Cart newCart(String email) {
        Cart c = new Cart();
        c.id = nextId++;
        c.email = email;
        c.mask = email == null ? UUID.randomUUID().toString().replace("-", "") : null;
        carts.put(email == null ? c.mask : "user:" + email, c);
        return c;
    }

    private Cart guestCart(String quoteId) {
        Cart c = quoteId == null ? null : carts.get(quoteId);
        if (c == null || c.email != null) throw new Refusal(1, "No such cart: " + quoteId);
        return c;
    }

    private Cart userCart(Req r) {
        String email = str(user(r), "email");
        Cart c = carts.get("user:" + email);
        return c != null ? c : newCart(email);
    }

    private static String cookieQuote(String cookie) {
        Matcher m = Pattern.compile("quote_id=([^;]+)").matcher(cookie == null ? "" : cookie);
        return m.find() ? m.group(1) : null;
    }

    private JsonObject cartView(Cart c) {
        JsonArray items = new JsonArray();
        c.items.forEach(i -> items.add(i.deepCopy()));
        return json("id", c.id, "is_active", true, "is_virtual", false, "items", items, "items_count", c.items.size(),
            "items_qty", units(c), "customer_is_guest", c.email == null, "customer", c.email == null ? null : customer(users.get(c.email)),
            "extension_attributes", json("shipping_assignments", new JsonArray()));
    }

    private static int units(Cart c) { return c.items.stream().mapToInt(i -> i.get("qty").getAsInt()).sum(); }

    private JsonObject addItem(Cart c, Req r) {
        String sku = need(r, "sku");
        JsonObject p = product(sku);
        int qty = r.body.has("qty") ? r.body.get("qty").getAsInt() : 1;
        if (qty <= 0) throw new Refusal(1, "The quantity must be above zero.");
        JsonObject line = c.items.stream().filter(i -> sku.equals(str(i, "sku"))).findFirst().orElse(null);
        int want = qty + (line == null ? 0 : line.get("qty").getAsInt());
        if (want > stock(sku)) throw new Refusal(2, "The requested qty is not available");
        if (line == null) {
            line = json("item_id", nextId++, "sku", sku, "name", str(p, "name"), "price", unitPrice(p), "product_type", str(p, "product_type"),
                "quote_id", String.valueOf(c.id), "extension_attributes", json("image_url", str(p, "imageUrl")));
            c.items.add(line);
        }
        line.addProperty("qty", want);
        JsonObject m = line.deepCopy();
        m.remove("extension_attributes");
        return m;
    }

    /** A quantity within stock is set; above stock the line stays and stockInfo tells the app why. */
    private JsonObject setQty(Cart c, Req r) {
        JsonObject line = line(c, firstOf(r.body, "item_id"));
        int qty = r.body.get("qty").getAsInt(), left = stock(str(line, "sku"));
        if (qty <= 0) throw new Refusal(1, "The quantity must be above zero.");
        if (qty <= left) line.addProperty("qty", qty);
        JsonObject m = line.deepCopy();
        m.add("stockInfo", json("in_stock", left > 0, "stock_level", left));
        return m;
    }

    private JsonPrimitive removeItem(Cart c, String itemId) {
        c.items.remove(line(c, itemId));
        return new JsonPrimitive(true);
    }

    private static JsonObject line(Cart c, String itemId) {
        return c.items.stream().filter(i -> str(i, "item_id").equals(itemId)).findFirst()
            .orElseThrow(() -> new Refusal(1, "No such item in the cart: " + itemId));
    }

    // ---- checkout ---------------------------------------------------------------------------
    private JsonObject estimate(Cart c, JsonObject body) {
        if (c.items.isEmpty()) throw new Refusal(1, "The cart is empty.");
        JsonObject info = obj(body, "addressInformation");
        region(obj(info, "shipping_address"));
        int sub = subtotal(c), ship = shipping(sub);
        JsonArray methods = new JsonArray(), segments = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("payment_methods")) {   // cash on delivery only up to its max_total
            JsonObject pm = e.getAsJsonObject().deepCopy();
            if (pm.has("max_total") && sub + ship > pm.remove("max_total").getAsInt()) continue;
            methods.add(pm);
        }
        segments.add(segment("subtotal", "Subtotal", sub));
        segments.add(segment("shipping", "Shipping & Handling", ship));
        segments.add(segment("grand_total", "Grand Total", sub + ship));
        return json("payment_methods", methods, "totals", json("subtotal", sub, "shipping_amount", ship, "grand_total", sub + ship,
            "items_qty", units(c), "quote_currency_code", "PKR", "total_segments", segments));
    }

    private String checkout(Cart c, JsonObject info) {
        if (c.items.isEmpty()) throw new Refusal(1, "The cart is empty.");
        JsonObject address = obj(info, "shipping_address");
        region(address);
        String method = str(info, "shipping_method_code");
        JsonObject est = estimate(c, json("addressInformation", info));
        boolean offered = false;
        for (JsonElement e : est.getAsJsonArray("payment_methods")) offered |= str(e.getAsJsonObject(), "code").equals(method);
        if (!offered) throw new Refusal(3, "The payment method is not available: " + method);
        for (JsonObject i : c.items)
            if (i.get("qty").getAsInt() > stock(str(i, "sku"))) throw new Refusal(2, "The requested qty is not available: " + str(i, "sku"));
        for (JsonObject i : c.items) stock.merge(str(i, "sku"), -i.get("qty").getAsInt(), Integer::sum);
        int sub = subtotal(c), ship = "banktransfer".equals(method) ? 0 : shipping(sub);
        String id = String.valueOf(100000000 + orders.size() + 1);
        JsonArray items = new JsonArray();
        c.items.forEach(i -> items.add(i.deepCopy()));   // a kept card cart may change after the order
        orders.put(id, json("order_id", id, "email", str(info, "email"), "payment", method, "paid", false,
            "status", "bafl_card".equals(method) ? "pending_payment" : "pending", "items", items, "shipping_address", address,
            "totals", json("subtotal", sub, "shipping", ship, "grand_total", sub + ship)));
        if ("bafl_card".equals(method)) unpaidCarts.put(id, c);   // a card order's cart stays until the gateway has it paid
        else c.items.clear();
        return id;
    }

    private void region(JsonObject address) {
        String id = firstOf(address, "region_id");
        for (JsonElement e : seed.getAsJsonArray("states")) if (str(e.getAsJsonObject(), "id").equals(id)) return;
        throw new Refusal(1, "We don't deliver to this city (region " + id + ").");
    }

    private int subtotal(Cart c) {
        return c.items.stream().mapToInt(i -> i.get("price").getAsInt() * i.get("qty").getAsInt()).sum();
    }

    private int shipping(int subtotal) {
        JsonObject s = seed.getAsJsonObject("shipping");
        return subtotal >= s.get("free_over").getAsInt() ? 0 : s.get("rate").getAsInt();
    }

    private static JsonObject segment(String code, String title, int value) {
        return json("code", code, "title", title, "value", value, "area", "grand_total".equals(code) ? "footer" : null,
            "extension_attributes", json("tax_grandtotal_details", new JsonArray()));
    }

    private String gatewayPage(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || !"bafl_card".equals(str(o, "payment"))) return null;
        boolean paid = o.get("paid").getAsBoolean();
        return "<html><body><h1>Card payment (stand-in)</h1><p>Order " + orderId + "</p><p>Amount PKR "
            + o.getAsJsonObject("totals").get("grand_total").getAsInt() + "</p><p id=\"status\">"
            + (paid ? "paid" : "unpaid") + "</p></body></html>";
    }

    // ---- catalogue --------------------------------------------------------------------------
    private List<JsonObject> allProducts() {
        List<JsonObject> all = new ArrayList<>();
        seed.getAsJsonArray("products").forEach(e -> all.add(e.getAsJsonObject()));
        return all;
    }

    private static List<JsonObject> variations(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        if (p.has("variationDetails"))
            for (JsonElement d : p.getAsJsonArray("variationDetails"))
                d.getAsJsonObject().getAsJsonArray("values").forEach(v -> out.add(v.getAsJsonObject()));
        return out;
    }

    private Raw products(java.util.function.Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        for (JsonObject p : allProducts()) if (which.test(p)) list.add(view(p));
        return new Raw(json("products", list));
    }

    /** A product as the app reads it, with the stock of now. */
    private JsonObject view(JsonObject p) {
        JsonObject v = p.deepCopy();
        int left = stock(str(p, "sku"));
        for (JsonObject var : variations(v)) {
            int l = stock(str(var, "sku"));
            var.addProperty("inventory", l);
            var.addProperty("inStock", l > 0);
            left += l;
        }
        v.addProperty("stockLevel", left);
        v.addProperty("inStock", left > 0);
        return v;
    }

    /** The product or variation sold under a sku, with its own price. */
    private JsonObject product(String sku) {
        for (JsonObject p : allProducts()) {
            if (sku.equals(str(p, "sku")) && variations(p).isEmpty()) return p;
            for (JsonObject v : variations(p)) {
                if (!sku.equals(str(v, "sku"))) continue;
                JsonObject child = p.deepCopy();
                for (Map.Entry<String, JsonElement> e : v.entrySet()) child.add(e.getKey(), e.getValue());
                child.addProperty("name", str(p, "name") + " " + str(v, "shortDescription"));
                return child;
            }
        }
        throw new Refusal(1, "No such product sku: " + sku);
    }

    private static int unitPrice(JsonObject p) {
        return p.has("isOnDiscount") && p.get("isOnDiscount").getAsBoolean() ? p.get("discPrice").getAsInt() : p.get("price").getAsInt();
    }

    // ---- HTTP ---------------------------------------------------------------------------------
    /** A reply written as is (no envelope), with an optional Set-Cookie. */
    static final class Raw { final JsonObject json; final String cookie;
        Raw(JsonObject json) { this(json, null); }
        Raw(JsonObject json, String cookie) { this.json = json; this.cookie = cookie; } }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod(), query = ex.getRequestURI().getRawQuery();
        String out, type = "application/json", cookie = null;
        int status = 200;
        synchronized (this) {
            try {
                if (path.startsWith("/media/")) {        // every picture is one plain grey placeholder
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, PNG.length);
                    try (OutputStream os = ex.getResponseBody()) { os.write(PNG); }
                    return;
                } else if (path.startsWith("/pages/")) {
                    String page = str(seed.getAsJsonObject("pages"), path.substring(7));
                    type = "text/html";
                    if (page == null) status = 404;
                    out = "<html><body><p>" + (page == null ? "No such page" : page) + "</p></body></html>";
                } else if (path.startsWith("/baflp/paymentmobile")) {   // goes on to .../success or .../failure, as the app's web view expects
                    String id = param(query, "order_id");
                    out = gatewayPage(id);
                    type = "text/html";
                    if (out == null) { status = 404; out = "<html><body>No card order</body></html>"; }
                    else if (path.equals("/baflp/paymentmobile")) {
                        status = 302;
                        ex.getResponseHeaders().set("Location", baseUrl() + "baflp/paymentmobile/"
                            + (out.contains(">paid<") ? "success" : "failure") + "?order_id=" + id);
                    }
                } else if (down.contains(path)) {
                    status = 503;
                    out = "Service Unavailable";
                    type = "text/plain";
                } else {
                    Req r = new Req();
                    r.method = method; r.query = query;
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    r.token = auth != null && auth.startsWith("Bearer ") && auth.length() > 7 ? auth.substring(7).trim() : null;
                    r.cookie = ex.getRequestHeaders().getFirst("Cookie");
                    String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                    r.body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                    Route route = null;
                    for (Route rt : routes) {
                        Matcher m = rt.path.matcher(path);
                        if (rt.method.equals(method) && m.matches()) { route = rt; r.m = m; break; }
                    }
                    if (route == null) { status = 404; out = GSON.toJson(reply(404, null, "No route " + method + " " + path)); }
                    else {
                        JsonObject rep;
                        try {
                            Object result = route.h.handle(r);
                            if (result instanceof Raw) {
                                rep = ((Raw) result).json;
                                if (!rep.has("code")) { rep.addProperty("code", 0); rep.addProperty("msg", ""); }
                                if (((Raw) result).cookie != null) cookie = ((Raw) result).cookie;
                            } else rep = reply(0, result, "");
                        } catch (Refusal f) {
                            rep = reply(f.code, null, f.getMessage());
                        }
                        out = GSON.toJson(rep);
                    }
                }
            } catch (RuntimeException e) {
                status = 500;
                out = GSON.toJson(reply(500, null, "Server error: " + e));
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        if (cookie != null) ex.getResponseHeaders().add("Set-Cookie", cookie);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private static JsonObject reply(int code, Object model, String msg) {
        return json("code", code, "model", model, "msg", msg);
    }

    // ---- small helpers ------------------------------------------------------------------------
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String firstOf(JsonObject o, String... keys) {
        for (String k : keys) if (str(o, k) != null) return str(o, k);
        return null;
    }

    private static String need(Req r, String k) {
        String v = r.s(k);
        if (v == null || v.isEmpty()) throw new Refusal(1, "Missing " + k);
        return v;
    }

    private static JsonObject obj(JsonObject o, String k) {
        if (o == null || !o.has(k) || !o.get(k).isJsonObject()) throw new Refusal(1, "Missing " + k);
        return o.getAsJsonObject(k);
    }


    /** A JSON object from keys and values (a JsonElement as is, anything else through Gson). */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static boolean has(JsonArray a, String v) {
        if (a != null) for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static int decoded(String base64) {
        if (base64 == null || base64.isEmpty()) return 0;
        try { return Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", "")).length; }
        catch (IllegalArgumentException e) { throw new Refusal(1, "The picture is not valid base64."); }
    }

    static String param(String query, String name) {
        if (query == null) return null;
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(name))
                try { return URLDecoder.decode(kv.substring(i + 1), "UTF-8"); } catch (UnsupportedEncodingException e) { throw new AssertionError(e); }
        }
        return null;
    }
}
