// Stand-in for the store's backend server, which can't be had: a small HTTP server on 127.0.0.1 over an
// in-memory H2 database, answering the app's procedures as described in shared/notes/backend.md.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class BackendServer {

    /**
     * How a procedure answers (backend.md §0.3). UPLOAD runs its writes once per uploaded file, with the file's
     * part name bound to the stored file's URL (served back under /upload/; the app shows it as it comes);
     * UPLOAD_TEXT binds the path relative to the host instead and answers it as plain text.
     * QR reads the text to encode and a file name; the QR image is stored under uploads and its URL answered as msg.
     */
    enum Kind { ROWS, WRITE, LOGIN, SMS, UPLOAD, UPLOAD_TEXT, QR }

    /**
     * One procedure: one SQL statement, the request params that fill its '?' in order, its answer kind.
     * A write that changes two tables chains a second statement (then), run in the same transaction.
     */
    static final class Procedure {
        final Kind kind;
        final String sql;
        final String[] params;
        Procedure next;
        Procedure read;

        Procedure(Kind kind, String sql, String... params) {
            this.kind = kind;
            this.sql = sql;
            this.params = params;
        }

        Procedure then(String sql, String... params) {
            next = new Procedure(kind, sql, params);
            return next;
        }

        /** A write that answers the fields of the row it made: this read's first row joins the answer. */
        Procedure reads(String sql, String... params) {
            read = new Procedure(Kind.ROWS, sql, params);
            return this;
        }

        Object[] values(Map<String, String> request) {
            Object[] values = new Object[params.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = request.get(params[i]);
            }
            return values;
        }
    }

    /** Path → family used in procedure keys ("family/PRONAME" or "family/PRONAME/action"). */
    private static final Map<String, String> FAMILIES = new HashMap<String, String>();
    private static final Map<String, Procedure> PROCEDURES = new HashMap<String, Procedure>();

    static {
        FAMILIES.put("/mob/query", "query");
        FAMILIES.put("/mob/work", "work");
        FAMILIES.put("/work", "upload");
        FAMILIES.put("/mobilk/query", "mobilk");
        FAMILIES.put("/downLoad", "download");
        FAMILIES.put("/vod/upload", "vod");
    }

    /** Session fields of the login answer (backend.md §0.5), for the user u and his store s. */
    private static final String SESSION_SELECT = "SELECT u.yhxm AS \"XM\", u.lxfs AS \"SJ\", u.lxfs AS \"YHDM\","
            + " u.agent_code AS \"DWDM\", u.qx_mob_sj AS \"QXDJ\", u.qxck AS \"QXCK\", u.qxts AS \"QXTS\","
            + " u.qx_mob_cd AS \"QXCD\", u.yhjb AS \"YHJB\", u.wx_headimage AS \"WX_HEADIMAGE\","
            + " u.wx_nick AS \"WX_NICK\", u.v_openid AS \"WX_OPENID\", s.agent_name AS \"AGENT\","
            + " s.agent_tel1 AS \"ZFB_EWM\", s.brand_name AS \"BRAND_NAME\", s.adh_agentcode AS \"ADH_AGENTCODE\","
            + " s.max_hsts AS \"MAX_HSTS\", s.max_gds AS \"MAX_GDS\", s.is_share AS \"IS_SHARE\","
            + " s.gxf_type AS \"GXF_TYPE\", s.gxf AS \"GXF\", s.agent_headimage AS \"AGENT_HEADIMAGE\","
            + " CAST(COALESCE(DATEDIFF(DAY, CURRENT_DATE, s.expire_date), 0) AS INT) AS \"VDAYS\""
            + " FROM users u LEFT JOIN stores s ON s.agent_code = u.agent_code";

    static {
        // §1 user / session / login
        proc("work/LOGON", Kind.LOGIN, SESSION_SELECT + " WHERE u.lxfs = ? AND u.password = ?",
                "username", "password");
        proc("work/LOGONAUTO", Kind.LOGIN, SESSION_SELECT + " WHERE u.demo = 1");
        proc("work/DX0001", Kind.SMS, null, "hm", "dxmb");
        proc("query/JJ0364", Kind.ROWS, "SELECT COUNT(*) AS \"isreg\" FROM users WHERE lxfs = ?", "lxfs");
        proc("work/IN0049/call", Kind.WRITE, "INSERT INTO users (lxfs, password, v_openid, wx_headimage, wx_nick)"
                + " VALUES (?, COALESCE(?, ''), ?, ?, ?)", "lxfs", "PASSWORD1", "v_openid", "wx_headimage", "wx_nick");
        proc("work/IN0006/update", Kind.WRITE, "UPDATE users SET password = ? WHERE lxfs = ?", "PASSWORD1", "lxfs");
        proc("work/IN0090/update", Kind.WRITE, "UPDATE users SET yhxm = ? WHERE lxfs = ?", "yhxm", "lxfs");
        proc("upload/UE0034", Kind.UPLOAD_TEXT, "UPDATE users SET wx_headimage = ? WHERE lxfs = ?", "file", "lxfs");

        // §3 staff & permissions; a store list (qx_mob_dp) is one code or a quoted, comma separated list
        proc("query/JJ0028", Kind.ROWS, "SELECT u.yhxm, u.lxfs, u.wx_headimage, s.agent_name AS dzjc, u.yhjb,"
                + " CAST(u.sts AS VARCHAR) AS sts FROM users u JOIN stores s ON s.agent_code = u.agent_code"
                + " WHERE POSITION(',' || u.agent_code || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0 ORDER BY u.lxfs",
                "qx_mob_dp");
        proc("query/JJ0227", Kind.ROWS, "SELECT yhxm, lxfs, wx_headimage FROM users"
                + " WHERE POSITION(',' || agent_code || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0 ORDER BY lxfs",
                "qx_mob_dp");
        proc("query/JJ0225", Kind.ROWS, "SELECT qx_mob_cd, qx_mob_sj FROM users WHERE lxfs = ?", "lxfs");
        proc("query/JJ0329", Kind.ROWS, "SELECT gnid, gnmc, sjmc, image_url FROM menus ORDER BY gnid");
        proc("work/IN0065/insert", Kind.WRITE, "UPDATE users SET qx_mob_cd = ? WHERE lxfs = ?", "cd", "lxfs");
        proc("work/IN0065/delete", Kind.WRITE, "UPDATE users SET qx_mob_sj = ? WHERE lxfs = ?", "cd", "lxfs");
        proc("work/IN0068/delete", Kind.WRITE, "UPDATE users SET sts = ? WHERE lxfs = ?", "sts", "lxfs");
        proc("work/IN0005/delete", Kind.WRITE, "DELETE FROM users WHERE lxfs = ?", "lxfs");
        proc("query/JJ0127", Kind.ROWS, "SELECT COUNT(*) AS ordernum FROM orders WHERE ywy_tel = ?", "lxfs");
        proc("work/IN0016/delete", Kind.WRITE, "UPDATE orders SET ywy = ?, ywy_tel = ? WHERE ywy_tel = ?",
                "ywy", "ywy_tel", "old_ywy_tel");
        // §5.2 services: a worker's service orders by status (0 to accept, 1 in progress, 2 done) and accepting one
        proc("query/MJP157", Kind.ROWS, "SELECT CAST(s.id AS VARCHAR) AS id, s.order_code, s.srv_type, s.az_date AS srv_yjdate,"
                + " s.az_time AS srv_yjrq, s.srv_memo, s.srv_sjdate, o.arr_man, o.arr_tel, o.arr_address FROM services s"
                + " JOIN orders o ON o.order_code = s.order_code WHERE s.az_tel = ? AND s.srv_sts = ? ORDER BY s.az_date, s.id",
                "agent_tel", "srv_sts");
        proc("work/IN0025/update", Kind.WRITE, "UPDATE services SET srv_sts = '1' WHERE id = ? AND srv_sts = '0'", "id");
        // §12 staff monthly targets: the j_ fields of JJ0234 are the targets IN0071 saves for a month (yyyy-MM)
        proc("query/JJ0234", Kind.ROWS, "SELECT CAST(? AS VARCHAR) AS ywy_tel, COALESCE(t.xzkhs, '0') AS j_xzkhs,"
                + " COALESCE(t.jdkhs, '0') AS j_jdkhs, COALESCE(t.cjkhs, '0') AS j_cjkhs, COALESCE(t.qdhte, 0) AS j_qdhte,"
                + " COALESCE(t.jrhke, 0) AS j_jrhke, COALESCE(t.lxwke, 0) AS j_lxwke, COALESCE(t.rzbxs, '0') AS j_rzbxs,"
                + " COALESCE(t.rzcys, '0') AS j_rzcys FROM (VALUES (1)) one"
                + " LEFT JOIN staff_tasks t ON t.lxfs = ? AND t.rw_ny = ?", "ywy_tel", "ywy_tel", "rwny");
        proc("work/IN0071/insert", Kind.WRITE, "INSERT INTO staff_tasks (agent_code, lxfs, rw_ny, xzkhs, jdkhs, cjkhs,"
                + " jrhke, qdhte, lxwke, rzbxs, rzcys) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "agent_code", "lxfs",
                "rw_ny", "xzkhs", "jdkhs", "cjkhs", "jrhke", "qdhte", "lxwke", "rzbxs", "rzcys");
        proc("work/IN0071/update", Kind.WRITE, "UPDATE staff_tasks SET agent_code = ?, xzkhs = ?, jdkhs = ?, cjkhs = ?,"
                + " jrhke = ?, qdhte = ?, lxwke = ?, rzbxs = ?, rzcys = ? WHERE lxfs = ? AND rw_ny = ?", "agent_code",
                "xzkhs", "jdkhs", "cjkhs", "jrhke", "qdhte", "lxwke", "rzbxs", "rzcys", "lxfs", "rw_ny");

        // §2 stores: joining one, creating one with its owner, and the catalogues the wizard picks from
        proc("query/JJ0315", Kind.ROWS, "SELECT agent_code, agent_name, brand_code FROM stores WHERE agent_tel = ?"
                + " ORDER BY agent_code", "agent_tel");
        proc("work/IN0018/delete", Kind.WRITE, "UPDATE users SET agent_code = ?, qxck = '''' || ? || '''' WHERE lxfs = ?",
                "agent_code", "agent_code", "lxfs");
        proc("query/JJ0175", Kind.ROWS, "SELECT mc FROM kinds ORDER BY id");
        proc("query/JJ0119", Kind.ROWS, "SELECT brand_name, brand_chnname FROM brands WHERE brand_type = ?"
                + " AND (CAST(? AS VARCHAR) IS NULL OR brand_chnname LIKE '%' || ? || '%') ORDER BY brand_name",
                "brand_type", "brand_chnname", "brand_chnname");
        proc("query/JJ0120", Kind.ROWS, "SELECT id, areaname FROM regions WHERE parentid = ? ORDER BY id", "parentid");
        proc("work/IN0033/call", Kind.WRITE, "INSERT INTO stores (agent_code, agent_name, contact_man, agent_tel,"
                + " agent_address, prov, city, dist, prv_code, jylm, brand_code, brand_name, sb_time, xb_time, lon, lat, address)"
                + " VALUES ('S' || NEXT VALUE FOR store_seq, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                "mdmc", "yhxm", "lxfs", "xxdz", "prov", "city", "dist", "prv_code", "jylm", "ppbm", "ppbm", "sb_time",
                "xb_time", "lon", "lat", "address")
                .then("UPDATE users SET agent_code = 'S' || CURRENT VALUE FOR store_seq, yhxm = ?, yhjb = '老板',"
                + " qxck = '''S' || CURRENT VALUE FOR store_seq || '''', qxts = (SELECT qxts FROM users WHERE demo = 1)"
                + " WHERE lxfs = ?", "yhxm", "lxfs");
        // §2 switching stores: the stores in the user's visible list; the store QR encodes the mini-program's home
        // page (HomeFragment opens it with an empty path) for this store
        proc("query/JJ0226", Kind.ROWS, "SELECT agent_code, agent_name, agent_headimage, brand_name FROM stores"
                + " WHERE POSITION(',' || agent_code || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0 ORDER BY agent_code",
                "qx_mob_dp");
        proc("work/EW0001", Kind.QR, "SELECT 'pages/index/index?agent_code=' || agent_code AS content,"
                + " 'qr_' || agent_code || '.png' AS file FROM stores WHERE agent_code = ?", "agent_code");

        // §9 subscription: price plans, and WeChat Pay prepay orders for a plan at its price. The order answers
        // what PayReq needs, signed as WeChat Pay signs (MD5 of the sorted fields and the merchant key); no payment
        // notification ever comes, so the order stays unpaid and the store's expiry is not moved.
        proc("query/JJ0327", Kind.ROWS, "SELECT buy_month, product_price, product_cycle FROM pay_plans WHERE sjgn = ?"
                + " ORDER BY CAST(buy_month AS INT)", "sjgn");
        proc("work/WX0002", Kind.WRITE, "INSERT INTO wx_orders (id, prepayid, lxfs, product, buy_month, fee, ip_address,"
                + " noncestr, time_stamp) SELECT NEXT VALUE FOR wx_order_seq, 'wx' || FORMATDATETIME(CURRENT_TIMESTAMP,"
                + " 'yyyyMMddHHmmss') || LPAD(CAST(NEXT VALUE FOR wx_order_seq AS VARCHAR), 8, '0'), u.lxfs, p.sjgn,"
                + " p.buy_month, p.product_price * 100, ?, REPLACE(CAST(RANDOM_UUID() AS VARCHAR), '-', ''),"
                + " CAST(FLOOR(EXTRACT(EPOCH FROM CURRENT_TIMESTAMP)) AS BIGINT) FROM users u, pay_plans p"
                + " WHERE u.lxfs = ? AND p.sjgn = ? AND p.buy_month = ? AND p.product_price * 100 = CAST(? AS DECIMAL(12, 2))",
                "ip_address", "lxfs", "product", "month", "fee")
                .reads("SELECT m.appid, m.partnerid, o.prepayid, o.noncestr, CAST(o.time_stamp AS VARCHAR) AS \"timestamp\","
                + " UPPER(RAWTOHEX(HASH('MD5', 'appid=' || m.appid || '&noncestr=' || o.noncestr || '&package=Sign=WXPay'"
                + " || '&partnerid=' || m.partnerid || '&prepayid=' || o.prepayid || '&timestamp=' || o.time_stamp"
                + " || '&key=' || m.api_key))) AS sign FROM wx_orders o, wx_merchant m WHERE o.id = CURRENT VALUE FOR wx_order_seq");
        // §2 store settings (ShopSettingActivity): read, save, logo upload
        proc("query/JJK030", Kind.ROWS, "SELECT contact_man, agent_name, agent_tel, agent_address, prov, city, dist, jylm,"
                + " brand_name, brand_code, lon, lat FROM stores WHERE agent_code = ?", "agent_code");
        proc("work/IN0047/insert", Kind.WRITE, "UPDATE stores SET max_gds = ?, max_hsts = ?, adh_agentcode = ?, is_share = ?,"
                + " gxf = ?, gxf_type = ?, agent_name = ?, agent_tel1 = ?, agent_address = ?, prov = ?, city = ?, dist = ?"
                + " WHERE agent_code = ?", "max_gds", "max_hsts", "adh_agentcode", "is_share", "gxf", "gxf_type",
                "agent_name", "agent_tel1", "agent_address", "prov", "city", "dist", "agent_code");
        proc("upload/UE0017", Kind.UPLOAD_TEXT, "UPDATE stores SET agent_headimage = ? WHERE agent_code = ?",
                "htmlfile", "agent_code");
    }

    static {
        // §8 the store's tag library; a tag in use by an order is not deleted (the app checks JJ0387 first)
        proc("query/JJ0385", Kind.ROWS, "SELECT label_code, label_title, label_color FROM labels WHERE agent_code = ?"
                + " ORDER BY label_code", "agent_code");
        proc("query/JJ0387", Kind.ROWS, "SELECT COUNT(*) AS num FROM order_labels WHERE label_code = ?", "label_code");
        proc("work/IN0108/insert", Kind.WRITE, "INSERT INTO labels (label_title, label_color, agent_code) VALUES (?, ?, ?)",
                "label_title", "label_color", "agent_code");
        proc("work/IN0108/delete", Kind.WRITE, "DELETE FROM labels WHERE label_code = ?", "label_code");

        // §2 sites: the store's frequently used housing estates, searched by name or address
        proc("query/JJ0340", Kind.ROWS, "SELECT id, housing_name, housing_address, lon, lat FROM sites WHERE agent_code = ?"
                + " AND (housing_name LIKE '%' || COALESCE(?, '') || '%' OR housing_address LIKE '%' || COALESCE(?, '') || '%')"
                + " ORDER BY id", "agent_code", "content", "content");
        proc("work/IN0094/insert", Kind.WRITE, "INSERT INTO sites (agent_code, housing_address, housing_name, lon, lat)"
                + " VALUES (?, ?, ?, ?, ?)", "agent_code", "housing_address", "housing_name", "lon", "lat");
        proc("work/IN0095/update", Kind.WRITE, "UPDATE sites SET housing_address = ?, housing_name = ? WHERE id = ?",
                "housing_address", "housing_name", "id");
        proc("work/IN0095/delete", Kind.WRITE, "DELETE FROM sites WHERE id = ?", "id");

        // §16 the operation manual's training videos (seeded catalogue)
        proc("query/JJ0328", Kind.ROWS, "SELECT train_name, video_url, img_url FROM kcc_videos ORDER BY id");
    }

    /** Columns of a case (sell_pics p, its author u and store s) as SellModel reads them. */
    private static final String SELL_SELECT = "SELECT p.pic_id, p.pic_name, p.short_path, p.full_path, p.download_url,"
            + " p.add_time, p.isaudit, COALESCE(u.yhxm, '') AS yhxm, COALESCE(u.wx_headimage, '') AS wx_headimage,"
            + " COALESCE(s.agent_name, '') AS agent_name, p.housetype, p.style, p.pic_position, p.pic_price, p.pic_mj,"
            + " p.buyers_name, p.buyers_tel, p.buyers_address, p.buyers_detail, p.house_number FROM sell_pics p"
            + " LEFT JOIN users u ON u.lxfs = p.lxfs LEFT JOIN stores s ON s.agent_code = p.agent_code";

    /** Products of a store's stock as KucunModel reads them. */
    private static final String PRODUCT_SELECT = "SELECT id, product_id, product_code, product_name, product_size, product_untl,"
            + " product_image, product_num, product_price, type_sales, series_code, xl_code, agent_code, cbjj, pcs_dj, sts,"
            + " product_amount FROM products";

    /** A price typed by the user: blank is 0, anything else must be a number (or the write fails). */
    private static final String PRICE = "CAST(COALESCE(NULLIF(?, ''), '0') AS DOUBLE)";

    static {
        // §14 case videos: the video host stores an upload and answers its path; publishing one (IN0095 call) makes a
        // case of the author's store, waiting for the boss's audit. A store sees all its own cases; other stores' and
        // the brand's cases only once audited. Filters: date range, house type, style, space, price band
        // ("1000-5000", "8000-1w"; only numeric prices fall in a band), area; 20 a page, newest first.
        proc("vod", Kind.UPLOAD_TEXT, "INSERT INTO vod_files (path) VALUES (?)", "file");
        proc("work/IN0095/call", Kind.WRITE, "INSERT INTO sell_pics (agent_code, lxfs, pic_name, full_path, short_path,"
                + " download_url, add_time) VALUES (?, ?, COALESCE(?, ''), ?, ?, ?, FORMATDATETIME(CURRENT_TIMESTAMP,"
                + " 'yyyy-MM-dd HH:mm'))", "agent_code", "lxfs", "pic_name", "full_path", "short_path", "full_path");
        proc("query/JJ0341", Kind.ROWS, SELL_SELECT + " WHERE (p.agent_code = ?"
                + " OR (COALESCE(?, '') <> '' AND p.agent_code <> ? AND p.isaudit = 'T')"
                + " OR (COALESCE(?, '') <> '' AND s.brand_name = ? AND p.isaudit = 'T'))"
                + " AND (COALESCE(?, '') = '' OR SUBSTRING(p.add_time, 1, 10) >= ?)"
                + " AND (COALESCE(?, '') = '' OR SUBSTRING(p.add_time, 1, 10) <= ?)"
                + " AND (COALESCE(?, '') = '' OR p.housetype = ?) AND (COALESCE(?, '') = '' OR p.style = ?)"
                + " AND (COALESCE(?, '') = '' OR p.pic_position = ?)"
                + " AND (COALESCE(?, '') = '' OR CASE WHEN REGEXP_LIKE(p.pic_price, '^[0-9]+(\\.[0-9]+)?$')"
                + " THEN CAST(p.pic_price AS DECIMAL(12, 2)) END BETWEEN"
                + " CAST(SUBSTRING(REPLACE(?, 'w', '0000'), 1, LOCATE('-', ?) - 1) AS DECIMAL(12, 2))"
                + " AND CAST(SUBSTRING(REPLACE(?, 'w', '0000'), LOCATE('-', ?) + 1) AS DECIMAL(12, 2)))"
                + " AND (COALESCE(?, '') = '' OR p.pic_mj = ?)"
                + " ORDER BY p.pic_id DESC LIMIT 20 OFFSET (CAST(? AS INT) - 1) * 20",
                "agent_code", "agent_code1", "agent_code1", "brand_code", "brand_code", "add_time1", "add_time1",
                "add_time2", "add_time2", "housetype", "housetype", "style", "style", "pic_position", "pic_position",
                "pic_price", "pic_price", "pic_price", "pic_price", "pic_price", "pic_mj", "pic_mj", "page");
        proc("query/JJ0320", Kind.ROWS, SELL_SELECT + " WHERE p.pic_id = ?", "pic_id");
        proc("work/IN0094/update", Kind.WRITE, "UPDATE sell_pics SET isaudit = 'T' WHERE pic_id = ?", "pic_id");
        proc("work/IN0088/delete", Kind.WRITE, "DELETE FROM sell_pics WHERE pic_id = ?", "pic_id");
        proc("work/IN0088/update", Kind.WRITE, "UPDATE sell_pics SET style = ?, pic_mj = ?, pic_position = ?, housetype = ?,"
                + " pic_price = ?, pic_name = ?, buyers_name = ?, buyers_tel = ?, buyers_address = ?, house_number = ?"
                + " WHERE pic_id = ?", "style", "pic_mj", "pic_position", "housetype", "pic_price", "pic_name",
                "buyers_name", "buyers_tel", "buyers_address", "house_number", "pic_id");
        // §16 background music for case videos (seeded catalogue), grouped by type
        proc("query/JJ0313", Kind.ROWS, "SELECT bg_url, bg_type, bg_name, bg_author, bg_date, bg_headimage FROM music"
                + " ORDER BY bg_type, id");

        // §14 products linked to a case (sales): a stock product copied in (insert) or typed in (call); the case's
        // author and the selling store's boss edit them. The selling store's code is its mall shop (jzfw_id): its
        // mall goods (/mobilk JJ0002, a catalogue of the mall) are what a linked product is published as (IN0093).
        proc("query/JJ0317", Kind.ROWS, "SELECT sa.sale_id, sa.agent_code, p.lxfs, sa.product_id, sa.agent_code AS jzfw_id,"
                + " sa.product_image, sa.product_name, sa.product_code, sa.product_size, sa.sale_price FROM sales sa"
                + " JOIN sell_pics p ON p.pic_id = sa.pic_id WHERE sa.pic_id = ? ORDER BY sa.sale_id", "pic_id");
        proc("query/JJ0318", Kind.ROWS, "SELECT agent_address, sb_time, xb_time, lon, lat FROM stores WHERE agent_code = ?",
                "agent_code");
        proc("work/IN0087/insert", Kind.WRITE, "INSERT INTO sales (pic_id, agent_code, product_id, product_name, product_code,"
                + " product_size, sale_price, product_image, sale_memo) SELECT ?, agent_code, product_id, product_name,"
                + " product_code, product_size, CAST(type_sales AS VARCHAR), product_image, COALESCE(?, '') FROM products"
                + " WHERE id = ?", "pic_id", "sale_memo", "id");
        proc("work/IN0087/call", Kind.WRITE, "INSERT INTO sales (pic_id, agent_code, product_code, product_size, sale_price,"
                + " product_name) VALUES (?, ?, ?, ?, ?, ?)", "pic_id", "agent_code", "product_code", "product_size",
                "type_sales", "product_name");
        proc("work/IN0087/update", Kind.WRITE, "UPDATE sales SET product_code = ?, product_size = ?, sale_price = ?,"
                + " product_name = ? WHERE sale_id = ?", "product_code", "product_size", "sale_price", "product_name", "sale_id");
        proc("work/IN0087/delete", Kind.WRITE, "DELETE FROM sales WHERE sale_id = ?", "sale_id");
        proc("upload/UE0030", Kind.UPLOAD, "UPDATE sales SET product_image = ? WHERE sale_id = ?", "html", "sale_id");
        proc("mobilk/JJ0002", Kind.ROWS, "SELECT id, goods_name, goods_cost, lb_imgs FROM mall_goods WHERE jzfw_id = ?"
                + " ORDER BY id", "jzfw_id");
        proc("work/IN0093/update", Kind.WRITE, "UPDATE sales SET goods_id = ? WHERE sale_id = ?", "goods_id", "sale_id");

        // §7 the store's stock: series and sub-series, products (20 a page, search by name or model), adding and
        // editing one, its image (UE0035) and its gallery (UE0024 adds, IN0105 deletes)
        proc("query/JJ0213", Kind.ROWS, "SELECT series_code, series_name FROM series WHERE agent_code = ? ORDER BY series_code",
                "agent_code");
        proc("query/JJ0214", Kind.ROWS, "SELECT bm, mc FROM sub_series WHERE agent_code = ? AND sjbm = ? ORDER BY bm",
                "agent_code", "sjbm");
        proc("query/JJ0212", Kind.ROWS, PRODUCT_SELECT + " WHERE agent_code = ? AND (COALESCE(?, '') = '' OR series_code = ?)"
                + " AND (COALESCE(?, '') = '' OR xl_code = ?) AND (COALESCE(?, '') = '' OR productattr = ?)"
                + " AND (COALESCE(?, '') = '' OR product_name LIKE '%' || ? || '%' OR product_code LIKE '%' || ? || '%')"
                + " ORDER BY id LIMIT 20 OFFSET (CAST(? AS INT) - 1) * 20", "agent_code", "series_code", "series_code",
                "xl_code", "xl_code", "productattr", "productattr", "content", "content", "content", "page");
        proc("work/IN0092/insert", Kind.WRITE, "INSERT INTO products (agent_code, product_name, product_code, product_size,"
                + " product_untl, type_sales, product_price, series_code) VALUES (?, COALESCE(?, ''), COALESCE(?, ''),"
                + " COALESCE(?, ''), COALESCE(?, ''), " + PRICE + ", " + PRICE + ", COALESCE(?, ''))", "agent_code",
                "product_name", "product_code", "product_size", "product_untl", "type_sales", "product_price", "series_code");
        proc("work/IN0092/update", Kind.WRITE, "UPDATE products SET product_name = ?, product_code = ?, product_size = ?,"
                + " product_untl = ?, type_sales = " + PRICE + ", product_price = " + PRICE + " WHERE id = ? AND agent_code = ?",
                "product_name", "product_code", "product_size", "product_untl", "type_sales", "product_price", "id",
                "agent_code");
        proc("upload/UE0035", Kind.UPLOAD, "UPDATE products SET product_image = ? WHERE id = ?", "html", "id");
        proc("query/JJK043", Kind.ROWS, "SELECT image_id, image_path FROM product_images WHERE agent_code = ?"
                + " AND product_id = ? ORDER BY image_id", "agent_code", "product_id");
        proc("upload/UE0024", Kind.UPLOAD, "INSERT INTO product_images (agent_code, product_id, image_path) VALUES (?, ?, ?)",
                "id", "Product_Id", "file");
        proc("work/IN0105/delete", Kind.WRITE, "DELETE FROM product_images WHERE image_id = ?", "image_id");
    }

    static Procedure proc(String key, Kind kind, String sql, String... params) {
        Procedure p = new Procedure(kind, sql, params);
        PROCEDURES.put(key, p);
        return p;
    }

    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static final Pattern ESCAPE = Pattern.compile("%[0-9A-Fa-f]{2}");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Connection db;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final java.nio.file.Path uploads;

    private BackendServer(HttpServer http, Connection db) throws IOException {
        this.http = http;
        this.db = db;
        this.uploads = java.nio.file.Files.createTempDirectory("backend-uploads");
    }

    /** Starts a server with a fresh database on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            String url = "jdbc:h2:mem:backend" + COUNTER.incrementAndGet() + ";DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE";
            Connection db = DriverManager.getConnection(url, "sa", "");
            runScript(db, readAll(BackendServer.class.getResourceAsStream("/server/schema.sql")));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            final BackendServer server = new BackendServer(http, db);
            http.createContext("/", exchange -> server.handle(exchange));
            http.start();
            return server;
        } catch (IOException | SQLException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        synchronized (db) {
            try (Statement st = db.createStatement()) {
                st.execute("SHUTDOWN");
            } catch (SQLException ignored) {
                // already closed
            }
            try {
                db.close();
            } catch (SQLException ignored) {
                // already closed
            }
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("server.port", "8089"));
        final BackendServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Backend stand-in running at http://127.0.0.1:" + server.port() + "/");
    }

    /** The last code sent by DX0001 to this phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Runs one SQL write with JDBC parameters (for tests: add rows). */
    public void exec(String sql, Object... params) {
        synchronized (db) {
            try (PreparedStatement st = prepare(sql, params)) {
                st.executeUpdate();
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs one SQL read with JDBC parameters; rows as maps keyed by column label (for tests: read stored data). */
    public List<Map<String, Object>> query(String sql, Object... params) {
        synchronized (db) {
            try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        row.put(md.getColumnLabel(i), rs.getObject(i));
                    }
                    rows.add(row);
                }
                return rows;
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private PreparedStatement prepare(String sql, Object[] params) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            st.setObject(i + 1, params[i]);
        }
        return st;
    }

    // ---------------------------------------------------------------------------------------- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                serveUpload(ex, path.substring("/upload/".length()));
                return;
            }
            String family = FAMILIES.get(path);
            Map<String, String> params = new LinkedHashMap<String, String>();
            List<String[]> files = new ArrayList<String[]>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseBody(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()), params, files);
            String proname = params.get("proname");
            String action = params.get("action");
            System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " "
                    + proname + (action != null ? "/" + action : "") + " " + params);
            Procedure p = null;
            if (family != null) {
                String key = proname != null ? family + "/" + proname : family;
                if (action != null && !action.isEmpty()) {
                    p = PROCEDURES.get(key + "/" + action);
                }
                if (p == null) {
                    p = PROCEDURES.get(key);
                }
            }
            if (p == null) {
                send(ex, 404, fail("unknown procedure"));
                return;
            }
            answer(ex, p, params, files);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail(String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, Procedure p, Map<String, String> params, List<String[]> files) throws IOException {
        Object[] values = p.values(params);
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        switch (p.kind) {
            case SMS:
                if (values[0] != null) {
                    smsCodes.put((String) values[0], values[1] == null ? "" : (String) values[1]);
                }
                out.put("result", "ok");
                break;
            case WRITE:
                try {
                    synchronized (db) {
                        int made = write(p, params);
                        if (p.read != null && made == 0) {
                            send(ex, 200, fail("nothing matched"));
                            return;
                        }
                        out.put("result", "ok");
                        if (p.read != null) {
                            out.putAll(jsonRows(p.read.sql, p.read.values(params)).get(0));
                        }
                    }
                } catch (SQLException e) {
                    sqlFail(ex, e);
                    return;
                }
                break;
            case QR:
                try {
                    List<Map<String, Object>> rows = jsonRows(p.sql, values);
                    if (rows.isEmpty()) {
                        send(ex, 200, fail("no such store"));
                        return;
                    }
                    String file = (String) rows.get(0).get("file");
                    writeQr((String) rows.get(0).get("content"), uploads.resolve(file));
                    out.put("result", "ok");
                    out.put("msg", "http://" + ex.getRequestHeaders().getFirst("Host") + "/upload/" + file);
                } catch (SQLException e) {
                    sqlFail(ex, e);
                    return;
                }
                break;
            case UPLOAD:
            case UPLOAD_TEXT:
                try {
                    for (String[] file : files) {
                        Map<String, String> one = new LinkedHashMap<String, String>(params);
                        one.put(file[0], p.kind == Kind.UPLOAD
                                ? "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + file[1] : file[1]);
                        write(p, one);
                    }
                } catch (SQLException e) {
                    sqlFail(ex, e);
                    return;
                }
                if (p.kind == Kind.UPLOAD_TEXT) {
                    send(ex, 200, files.isEmpty() ? "" : files.get(files.size() - 1)[1], "text/plain;charset=utf-8");
                    return;
                }
                out.put("result", "ok");
                break;
            default: // ROWS, LOGIN
                List<Map<String, Object>> rows;
                try {
                    rows = jsonRows(p.sql, values);
                } catch (SQLException e) {
                    sqlFail(ex, e);
                    return;
                }
                if (p.kind == Kind.ROWS) {
                    out.put("rows", rows);
                    out.put("total", rows.size());
                } else if (rows.isEmpty()) {
                    out.put("result", "false");
                    out.put("reason", "用户名或密码错误");
                } else {
                    out.put("result", "true");
                    out.put("session", Collections.singletonList(rows.get(0)));
                }
        }
        send(ex, 200, out);
    }

    /** Runs a write procedure (and the statements chained to it) in one transaction; the rows its first statement changed. */
    private int write(Procedure p, Map<String, String> params) throws SQLException {
        synchronized (db) {
            db.setAutoCommit(false);
            try {
                int made = -1;
                for (Procedure q = p; q != null; q = q.next) {
                    try (PreparedStatement st = prepare(q.sql, q.values(params))) {
                        int n = st.executeUpdate();
                        made = made < 0 ? n : made;
                    }
                }
                db.commit();
                return made;
            } catch (SQLException e) {
                db.rollback();
                throw e;
            } finally {
                db.setAutoCommit(true);
            }
        }
    }

    /** Writes text as a black-on-white QR code PNG (zxing). */
    private static void writeQr(String text, java.nio.file.Path file) throws IOException {
        Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<com.google.zxing.EncodeHintType, Object>();
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 2);
        com.google.zxing.common.BitMatrix m;
        try {
            m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 430, 430, hints);
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        javax.imageio.ImageIO.write(image, "png", file.toFile());
    }

    /** Answers a stored upload's bytes. */
    private void serveUpload(HttpExchange ex, String name) throws IOException {
        java.nio.file.Path file = uploads.resolve(java.nio.file.Paths.get(name).getFileName().toString());
        if (!java.nio.file.Files.isRegularFile(file)) {
            send(ex, 404, fail("no such file"));
            return;
        }
        byte[] bytes = java.nio.file.Files.readAllBytes(file);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** An SQL error answers {"result":"fail","reason":...} (with empty rows, so list readers don't break). */
    private void sqlFail(HttpExchange ex, SQLException e) throws IOException {
        System.out.println("[backend] SQL error: " + e.getMessage());
        Map<String, Object> out = fail(e.getMessage());
        out.put("rows", Collections.emptyList());
        send(ex, 200, out);
    }

    /** Rows for JSON: column labels as keys, null as "", dates and times as text, numbers kept. */
    private List<Map<String, Object>> jsonRows(String sql, Object[] values) throws SQLException {
        SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        synchronized (db) {
            try (PreparedStatement st = prepare(sql, values); ResultSet rs = st.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        Object v = rs.getObject(i);
                        if (v == null) {
                            v = "";
                        } else if (v instanceof Timestamp) {
                            v = stamp.format((Timestamp) v);
                        } else if (!(v instanceof Number) && !(v instanceof Boolean)) {
                            v = v.toString();
                        }
                        row.put(md.getColumnLabel(i), v);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static Map<String, Object> fail(String reason) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("result", "fail");
        out.put("reason", reason);
        return out;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, GSON.toJson(body), "application/json;charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, String text, String contentType) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---------------------------------------------------------------------------------------- parsing

    /**
     * Adds the body's params: a form body, or a multipart body whose fields become params and whose files are
     * stored under uploads and listed as {part name, "upload/<stored name>"}.
     */
    private void parseBody(String contentType, byte[] body, Map<String, String> params, List<String[]> files)
            throws IOException {
        String ct = contentType == null ? "" : contentType;
        if (ct.toLowerCase().startsWith("multipart/form-data")) {
            byte[] boundary = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int start = at + boundary.length + 2; // past the boundary and its CRLF
                int end = indexOf(body, boundary, start);
                if (end < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = attribute(head, "name");
                String filename = attribute(head, "filename");
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end - 2);
                if (filename != null) {
                    String stored = COUNTER.incrementAndGet() + "_" + java.nio.file.Paths.get(filename).getFileName();
                    java.nio.file.Files.write(uploads.resolve(stored), content);
                    files.add(new String[]{name, "upload/" + stored});
                } else if (name != null) {
                    params.put(name, decodeAgain(new String(content, StandardCharsets.UTF_8)));
                }
                at = end;
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** application/x-www-form-urlencoded pairs; a value still holding a %XX escape is decoded once more. */
    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(name, decodeAgain(value));
        }
    }

    /** backend.md §0.2: the client URL-encodes most text before the form encoding. */
    static String decodeAgain(String value) {
        if (!ESCAPE.matcher(value).find()) {
            return value;
        }
        try {
            return decode(value);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("resource not found");
        }
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Runs the schema-and-seed file: statements end with ';' at a line end; '--' lines are comments. */
    private static void runScript(Connection db, byte[] script) throws SQLException {
        StringBuilder sb = new StringBuilder();
        for (String line : new String(script, StandardCharsets.UTF_8).split("\r?\n")) {
            if (line.trim().startsWith("--")) {
                continue;
            }
            sb.append(line).append('\n');
        }
        try (Statement st = db.createStatement()) {
            for (String sql : sb.toString().split(";\\s*\n")) {
                if (!sql.trim().isEmpty()) {
                    st.execute(sql);
                }
            }
        }
    }
}
