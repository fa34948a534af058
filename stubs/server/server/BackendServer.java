// Stand-in for the store's backend server, which can't be had: a small HTTP server on 127.0.0.1 over an
// in-memory H2 database, answering the app's procedures.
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
     * How a procedure answers. UPLOAD runs its writes once per uploaded file, with the file's
     * part name bound to the stored path (served back under /upload/; a procedure that keeps a full URL prefixes
     * "@base"); UPLOAD_TEXT answers that path as plain text.
     * QR reads the text to encode and a file name; the QR image is stored under uploads and its URL answered as msg.
     * EXPORT writes the rows of its read as a spreadsheet (.xlsx, column labels as the header) under uploads and
     * answers its URL as plain text. Any procedure may bind the param "@base", the server's own address
     * ("http://host:port/"), to make URLs of stored uploads.
     */
    enum Kind { ROWS, WRITE, LOGIN, SMS, OBJECT, UPLOAD, UPLOAD_TEXT, QR, EXPORT }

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
        Procedure totals;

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

        /** A read that also answers "totals": the rows of this second read. */
        /** A list that also answers "totals": this read's rows (aggregates over the whole list). */
        Procedure totals(String sql, String... params) {
            totals = new Procedure(Kind.ROWS, sql, params);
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
        // WeChat's web API (sign-in): a plain stand-in over the wx_auth table, which a test fills as WeChat would
        FAMILIES.put("/sns/oauth2/access_token", "wx/access_token");
        FAMILIES.put("/sns/userinfo", "wx/userinfo");
        FAMILIES.put("/vod/upload", "vod");
    }

    static {
        // rankings of the home page for the store and the home date range (ORDER_DATE1..2): collections by the
        // one who took them (JJK069), deals by salesman (JJK068), products sold in those deals (JJK067)
        proc("query/JJK069", Kind.ROWS, "SELECT col_man, SUM(col_amount) AS col_amount FROM collections WHERE agent_code = ?"
                + " AND col_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE) GROUP BY col_man ORDER BY 2 DESC, col_man",
                "agent_code", "ORDER_DATE1", "ORDER_DATE2");
        proc("query/JJK068", Kind.ROWS, "SELECT ywy, SUM(order_amount) AS order_amount FROM orders WHERE agent_code = ?"
                + " AND order_sts <> '9' AND order_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE) GROUP BY ywy"
                + " ORDER BY 2 DESC, ywy", "agent_code", "ORDER_DATE1", "ORDER_DATE2");
        proc("query/JJK067", Kind.ROWS, "SELECT i.product_code, i.product_name, SUM(i.product_num * i.product_price) AS product_amount"
                + " FROM order_items i JOIN orders o ON o.order_code = i.order_code WHERE o.agent_code = ? AND o.order_sts <> '9'"
                + " AND o.order_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE) GROUP BY i.product_code, i.product_name"
                + " ORDER BY 3 DESC, i.product_code", "agent_code", "ORDER_DATE1", "ORDER_DATE2");
        // the mini program's visitors of a store, 10 a page, last visit first; filters: intention level, last visit
        // this / previous (num) day, month or year, salesman, visit count range (exclusive bounds), booked (design 11).
        // "@total" is the count of all that match.
        String unit = "CASE ? WHEN 'day' THEN 'yyyy-MM-dd' WHEN 'month' THEN 'yyyy-MM' ELSE 'yyyy' END";
        String back = "CAST(COALESCE(NULLIF(?, ''), '0') AS INT)";
        proc("query/JJ0314", Kind.ROWS, "SELECT CAST(id AS VARCHAR) AS id, hxzh, s_lxfs, s_wxnick, s_wxheadimage, order_desc,"
                + " FORMATDATETIME(zjlnsj, 'yyyy-MM-dd HH:mm') AS zjlnsj, CAST(visit_hits AS VARCHAR) AS visit_hits,"
                + " COUNT(*) OVER () AS \"@total\" FROM mp_clients WHERE agent_code = ?"
                + " AND (COALESCE(?, '') = '' OR order_desc = ?)"
                + " AND (COALESCE(?, '') = '' OR FORMATDATETIME(zjlnsj, " + unit + ") = FORMATDATETIME(CASE ?"
                + " WHEN 'day' THEN DATEADD(DAY, -" + back + ", CURRENT_DATE) WHEN 'month' THEN DATEADD(MONTH, -" + back
                + ", CURRENT_DATE) ELSE DATEADD(YEAR, -" + back + ", CURRENT_DATE) END, " + unit + "))"
                + " AND (COALESCE(?, '') = '' OR ywy = ?)"
                + " AND (COALESCE(?, '') = '' OR visit_hits > CAST(NULLIF(?, '') AS INT))"
                + " AND (COALESCE(?, '') = '' OR visit_hits < CAST(NULLIF(?, '') AS INT))"
                + " AND (COALESCE(?, '') = '' OR design = ?)"
                + " ORDER BY zjlnsj DESC, id DESC LIMIT 10 OFFSET (CAST(? AS INT) - 1) * 10",
                "agent_code", "orde_desc", "orde_desc", "time", "time", "time", "num", "num", "num", "time",
                "ywy_name", "ywy_name", "visit_hits1", "visit_hits1", "visit_hits2", "visit_hits2", "design", "design", "page");
    }

    /** An image column; one uploaded here ("upload/...") is answered as its URL on this server (param "@base"). */
    private static String served(String column) {
        return "CASE WHEN " + column + " LIKE 'upload/%' THEN ? || " + column + " ELSE " + column + " END";
    }

    /** Session fields of the login answer, for the user u and his store s; an uploaded avatar or logo
     *  ("upload/...") is answered as its URL on this server (params "@base", "@base"). */
    private static final String SESSION_SELECT = "SELECT u.yhxm AS \"XM\", u.lxfs AS \"SJ\", u.lxfs AS \"YHDM\","
            + " u.agent_code AS \"DWDM\", u.qx_mob_sj AS \"QXDJ\", u.qxck AS \"QXCK\", u.qxts AS \"QXTS\","
            + " u.qx_mob_cd AS \"QXCD\", u.yhjb AS \"YHJB\","
            + " " + served("u.wx_headimage") + " AS \"WX_HEADIMAGE\","
            + " u.wx_nick AS \"WX_NICK\", u.v_openid AS \"WX_OPENID\", s.agent_name AS \"AGENT\","
            + " s.agent_tel1 AS \"ZFB_EWM\", s.brand_name AS \"BRAND_NAME\", s.adh_agentcode AS \"ADH_AGENTCODE\","
            + " s.max_hsts AS \"MAX_HSTS\", s.max_gds AS \"MAX_GDS\", s.is_share AS \"IS_SHARE\","
            + " s.gxf_type AS \"GXF_TYPE\", s.gxf AS \"GXF\","
            + " " + served("s.agent_headimage") + " AS \"AGENT_HEADIMAGE\","
            + " CAST(COALESCE(DATEDIFF(DAY, CURRENT_DATE, s.expire_date), 0) AS INT) AS \"VDAYS\""
            + " FROM users u LEFT JOIN stores s ON s.agent_code = u.agent_code";

    static {
        // user / session / login
        proc("work/LOGON", Kind.LOGIN, SESSION_SELECT + " WHERE u.lxfs = ? AND u.password = ?",
                "@base", "@base", "username", "password");
        proc("work/LOGONAUTO", Kind.LOGIN, SESSION_SELECT + " WHERE u.demo = 1", "@base", "@base");
        proc("work/DX0001", Kind.SMS, null, "hm", "dxmb");
        proc("work/LOGONWX", Kind.LOGIN, SESSION_SELECT + " WHERE u.v_openid = ?", "@base", "@base", "v_openid");
        proc("work/INT001/insert", Kind.WRITE, "MERGE INTO devices (lxfs, model, phone_version, android_version, token)"
                + " KEY (lxfs) VALUES (?, ?, ?, ?, COALESCE(?, ''))", "lxfs", "model", "phone_version", "android_version", "token");
        proc("wx/access_token", Kind.OBJECT, "SELECT access_token, openid FROM wx_auth WHERE code = ?", "code");
        proc("wx/userinfo", Kind.OBJECT, "SELECT openid, nickname, headimgurl FROM wx_auth WHERE access_token = ? AND openid = ?",
                "access_token", "openid");
        proc("query/JJ0364", Kind.ROWS, "SELECT COUNT(*) AS \"isreg\" FROM users WHERE lxfs = ?", "lxfs");
        proc("work/IN0049/call", Kind.WRITE, "INSERT INTO users (lxfs, password, v_openid, wx_headimage, wx_nick)"
                + " VALUES (?, COALESCE(?, ''), ?, ?, ?)", "lxfs", "PASSWORD1", "v_openid", "wx_headimage", "wx_nick");
        proc("work/IN0006/update", Kind.WRITE, "UPDATE users SET password = ? WHERE lxfs = ?", "PASSWORD1", "lxfs");
        proc("work/IN0090/update", Kind.WRITE, "UPDATE users SET yhxm = ? WHERE lxfs = ?", "yhxm", "lxfs");
        proc("upload/UE0034", Kind.UPLOAD_TEXT, "UPDATE users SET wx_headimage = ? WHERE lxfs = ?", "file", "lxfs");

        // staff & permissions; a store list (qx_mob_dp) is one code or a quoted, comma separated list
        proc("query/JJ0028", Kind.ROWS, "SELECT u.yhxm, u.lxfs, " + served("u.wx_headimage")
                + " AS wx_headimage, s.agent_name AS dzjc, u.yhjb,"
                + " CAST(u.sts AS VARCHAR) AS sts FROM users u JOIN stores s ON s.agent_code = u.agent_code"
                + " WHERE POSITION(',' || u.agent_code || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0 ORDER BY u.lxfs",
                "@base", "qx_mob_dp");
        proc("query/JJ0227", Kind.ROWS, "SELECT yhxm, lxfs, " + served("wx_headimage") + " AS wx_headimage FROM users"
                + " WHERE POSITION(',' || agent_code || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0 ORDER BY lxfs",
                "@base", "qx_mob_dp");
        proc("query/JJ0225", Kind.ROWS, "SELECT qx_mob_cd, qx_mob_sj FROM users WHERE lxfs = ?", "lxfs");
        proc("query/JJ0329", Kind.ROWS, "SELECT gnid, gnmc, sjmc, image_url FROM menus ORDER BY gnid");
        proc("work/IN0065/insert", Kind.WRITE, "UPDATE users SET qx_mob_cd = ? WHERE lxfs = ?", "cd", "lxfs");
        proc("work/IN0065/delete", Kind.WRITE, "UPDATE users SET qx_mob_sj = ? WHERE lxfs = ?", "cd", "lxfs");
        proc("work/IN0068/delete", Kind.WRITE, "UPDATE users SET sts = ? WHERE lxfs = ?", "sts", "lxfs");
        proc("work/IN0005/delete", Kind.WRITE, "DELETE FROM users WHERE lxfs = ?", "lxfs");
        proc("query/JJ0127", Kind.ROWS, "SELECT COUNT(*) AS ordernum FROM orders WHERE ywy_tel = ?", "lxfs");
        proc("work/IN0016/delete", Kind.WRITE, "UPDATE orders SET ywy = ?, ywy_tel = ? WHERE ywy_tel = ?",
                "ywy", "ywy_tel", "old_ywy_tel");
        // services: a worker's service orders by status (0 to accept, 1 in progress, 2 done) and accepting one
        for (String name : new String[]{"MJP157", "MJP158", "MJP159"}) proc("query/" + name, Kind.ROWS, "SELECT CAST(s.id AS VARCHAR) AS id, s.order_code, s.srv_type, s.az_date AS srv_yjdate,"
                + " s.az_time AS srv_yjrq, s.srv_memo, s.srv_sjdate, o.arr_man, o.arr_tel, o.arr_address FROM services s"
                + " JOIN orders o ON o.order_code = s.order_code WHERE s.az_tel = ? AND s.srv_sts = ? ORDER BY s.az_date, s.id",
                "agent_tel", "srv_sts");
        proc("work/IN0025/update", Kind.WRITE, "UPDATE services SET srv_sts = '1' WHERE id = ? AND srv_sts = '0'", "id");
        // follow-ups: a 跟单 track on the order (its id answered as back_code for the photos), counted on the order
        proc("work/IN0015", Kind.WRITE, "INSERT INTO tracks (track_id, track_type, order_code, agent_code, custname, cust_tel,"
                + " track_man, track_tel, track_content, yjlxsj) SELECT NEXT VALUE FOR track_seq, '跟单', order_code, agent_code,"
                + " ?, ?, ?, ?, ?, ? FROM orders WHERE order_code = ?", "custname", "cust_tel", "track_man", "track_tel",
                "track_content", "yjlxsj", "ordercode")
                .reads("SELECT CAST(CURRENT VALUE FOR track_seq AS VARCHAR) AS back_code")
                .then("UPDATE orders SET track_num = track_num + 1, zjlxsj = ? WHERE order_code = ?", "yjlxsj", "ordercode");
        proc("upload/UE0009", Kind.UPLOAD, "INSERT INTO images (order_code, track_id, image_type, image_path)"
                + " SELECT order_code, track_id, '跟单', ? FROM tracks WHERE track_id = ?", "file", "track_id");
        // signing the contract: the amount on the order and a 签合同 track, whose id the contract photos take
        proc("work/IN0023/insert", Kind.WRITE, "INSERT INTO tracks (track_id, track_type, order_code, agent_code, custname,"
                + " cust_tel, track_man, track_tel, track_content) SELECT NEXT VALUE FOR track_seq, '签合同', order_code, agent_code,"
                + " ?, ?, ?, ?, '签订合同，合同金额' || ? || '元' FROM orders WHERE order_code = ?", "custname", "cust_tel",
                "track_man", "track_tel", "order_amount", "order_code")
                .reads("SELECT CAST(CURRENT VALUE FOR track_seq AS VARCHAR) AS back_code")
                .then("UPDATE orders SET order_amount = ? WHERE order_code = ?", "order_amount", "order_code");
        proc("upload/UE0010", Kind.UPLOAD, "INSERT INTO images (order_code, track_id, image_type, image_path)"
                + " VALUES (?, ?, '合同', ?)", "order_code", "track_id", "file");
        // a collection; the first one makes an intention (order_sts 9) a deal of today. A refund is a negative one.
        proc("work/IN0007/call", Kind.WRITE, "INSERT INTO collections (order_code, agent_code, col_amount, col_man, col_memo,"
                + " ywy_tel) VALUES (?, ?, ?, ?, ?, ?)", "ordercode", "agent_code", "col_amount", "col_man", "col_memo", "ywy_tel")
                .then("UPDATE orders SET order_sts = '1', order_date = CURRENT_DATE, dh_sts = '已收定金'"
                + " WHERE order_code = ? AND order_sts = '9'", "ordercode");
        proc("work/IN0102/call", Kind.WRITE, "INSERT INTO collections (order_code, agent_code, col_amount, col_man, col_memo,"
                + " ywy_tel) VALUES (?, ?, ?, ?, ?, ?)", "ordercode", "agent_code", "col_amount", "col_man", "col_memo", "ywy_tel");
        // ReceiveQrcodeActivity: the receiving account, one per agent_code as sent
        proc("work/IN0107/update", Kind.WRITE, "MERGE INTO receive_accounts (agent_code, card_name, arr_man, arr_tel, prov, city,"
                + " dist, arr_address) KEY (agent_code) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", "agent_code", "card_name",
                "arr_man", "arr_tel", "prov", "city", "dist", "arr_address");
        // an order's expenses: list, delete, the fee types to pick from, add
        proc("query/JJK033", Kind.ROWS, "SELECT CAST(fee_id AS VARCHAR) AS fee_id, order_code, fee_name, fee_amount FROM fees"
                + " WHERE order_code = ? ORDER BY fee_id", "order_code");
        proc("work/IN0104/delete", Kind.WRITE, "DELETE FROM fees WHERE fee_id = ?", "fee_id");
        proc("query/JJK032", Kind.ROWS, "SELECT mc, type_image, select_img FROM fee_types ORDER BY id");
        proc("work/IN0103/insert", Kind.WRITE, "INSERT INTO fees (order_code, agent_code, fee_name, fee_amount) VALUES (?, ?, ?, ?)",
                "order_code", "agent_code", "fee_name", "fee_amount");
        // assigning: the staff of the visible stores with their service orders planned that day; a measurer, installer
        // or repairer gets a service order to accept (replacing one of that type not yet accepted), a designer is set on
        // the order
        proc("query/JJ0070", Kind.ROWS, "SELECT u.yhxm, u.lxfs, " + served("u.wx_headimage")
                + " AS wx_headimage, CAST((SELECT COUNT(*) FROM services s"
                + " WHERE s.az_tel = u.lxfs AND s.az_date = ?) AS VARCHAR) AS total_clnum FROM users u WHERE u.sts = 0"
                + " AND POSITION(',' || u.agent_code || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0 ORDER BY u.lxfs",
                "@base", "yjcl_date", "agent_code");
        proc("work/IN0043/call", Kind.WRITE, "DELETE FROM services WHERE order_code = ? AND srv_type = ? AND srv_sts = '0'",
                "order_code", "srv_type")
                .then("INSERT INTO services (order_code, srv_type, az_man, az_tel, zp_man, zp_tel, srv_memo, az_date, az_time)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", "order_code", "srv_type", "az_man", "az_tel", "zp_man", "zp_tel",
                "zp_memo", "az_date", "az_time")
                .then("UPDATE orders SET cl_man = CASE WHEN ? = '测量' THEN ? ELSE cl_man END,"
                + " cl_date = CASE WHEN ? = '测量' THEN ? ELSE cl_date END, az_man = CASE WHEN ? = '安装' THEN ? ELSE az_man END,"
                + " az_date = CASE WHEN ? = '安装' THEN ? ELSE az_date END WHERE order_code = ?", "srv_type", "az_man",
                "srv_type", "az_date", "srv_type", "az_man", "srv_type", "az_date", "order_code");
        proc("work/IN0109/insert", Kind.WRITE, "UPDATE orders SET sjs = ?, sjs_tel = ?, sjs_date = ?, sjs_headimage = COALESCE(?, '')"
                + " WHERE order_code = ?", "sjs", "sjs_tel", "sjs_date", "sjs_headimage", "order_code");
        // staff monthly targets: the j_ fields of JJ0234 are the targets IN0071 saves for a month (yyyy-MM)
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

        // stores: joining one, creating one with its owner, and the catalogues the wizard picks from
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
                + " VALUES ('S' || NEXT VALUE FOR store_seq, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                + " COALESCE((SELECT brand_chnname FROM brands WHERE brand_name = ?), ''), ?, ?, ?, ?, ?)",
                "mdmc", "yhxm", "lxfs", "xxdz", "prov", "city", "dist", "prv_code", "jylm", "ppbm", "ppbm", "sb_time",
                "xb_time", "lon", "lat", "address")
                // the new store joins the boss's visible stores; he gets the boss rights
                .then("UPDATE users SET agent_code = 'S' || CURRENT VALUE FOR store_seq, yhxm = ?, yhjb = '老板',"
                + " qxck = CASE WHEN qxck = '' THEN '' ELSE qxck || ',' END || '''S' || CURRENT VALUE FOR store_seq || '''',"
                + " qxts = '允许删除订单,允许指派安装,允许指派测量,允许操作到货拍照,允许操作送货拍照,允许确认送出'"
                + " WHERE lxfs = ?", "yhxm", "lxfs");
        // switching stores: the stores in the user's visible list; the store QR encodes the mini-program's home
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
        // store settings (ShopSettingActivity): read, save, logo upload
        proc("query/JJK030", Kind.ROWS, "SELECT contact_man, agent_name, agent_tel, agent_address, prov, city, dist, jylm,"
                + " brand_name, brand_code, lon, lat FROM stores WHERE agent_code = ?", "agent_code");
        proc("work/IN0047/insert", Kind.WRITE, "UPDATE stores SET max_gds = ?, max_hsts = ?, adh_agentcode = ?, is_share = ?,"
                + " gxf = ?, gxf_type = ?, agent_name = ?, agent_tel1 = ?, agent_address = ?, prov = ?, city = ?, dist = ?"
                + " WHERE agent_code = ?", "max_gds", "max_hsts", "adh_agentcode", "is_share", "gxf", "gxf_type",
                "agent_name", "agent_tel1", "agent_address", "prov", "city", "dist", "agent_code");
        // StoreManageActivity: the store profile's contact, name, phone, address, region, business category and
        // brand (ppbm is the brand's code; its Chinese name is looked up)
        proc("work/IN0102/update", Kind.WRITE, "UPDATE stores SET agent_tel = ?, contact_man = ?, agent_name = ?,"
                + " agent_address = ?, prov = ?, city = ?, dist = ?, jylm = ?, brand_code = ?, brand_name ="
                + " COALESCE((SELECT brand_chnname FROM brands WHERE brand_name = ?), '') WHERE agent_code = ?", "agent_tel",
                "contact_man", "agent_name", "agent_address", "prov", "city", "dist", "jylm", "ppbm", "ppbm", "agent_code");
        proc("upload/UE0017", Kind.UPLOAD_TEXT, "UPDATE stores SET agent_headimage = ? WHERE agent_code = ?",
                "htmlfile", "agent_code");

        // attendance: the store's settings (sb_time, xb_time, the attendance place in stores.address, lon, lat);
        // clock-ins are work_tracks, and the view attendance_days makes each employee's day of them
        proc("query/JJ0103", Kind.ROWS, "SELECT '星期' || SUBSTRING('一二三四五六日', ISO_DAY_OF_WEEK(CURRENT_DATE), 1) AS wk_date,"
                + " CAST(CURRENT_DATE AS VARCHAR) AS qd_date, s.sb_time, s.xb_time, a.sbdk_time, a.xbdk_time, a.sbdkdz, a.xbdkdz,"
                + " a.iscd, a.iszt, s.lon, s.lat, s.address AS agent_address FROM users u JOIN stores s ON s.agent_code = u.agent_code"
                + " LEFT JOIN attendance_days a ON a.track_tel = u.lxfs AND a.agent_code = u.agent_code AND a.qd_date = CURRENT_DATE"
                + " WHERE u.lxfs = ?", "agent_tel");
        proc("query/JJ0106", Kind.ROWS, "SELECT " + served("u.wx_headimage") + " AS wx_headimage, u.yhxm, a.sbdk_time,"
                + " a.sbdkdz, a.iscd, a.xbdk_time, a.xbdkdz,"
                + " a.iszt FROM attendance_days a JOIN users u ON u.lxfs = a.track_tel WHERE a.agent_code = ?"
                + " AND a.qd_date = CAST(? AS DATE) ORDER BY u.lxfs", "@base", "agent_code", "s_date");
        proc("query/JJ0096", Kind.ROWS, "SELECT " + served("u.wx_headimage") + " AS wx_headimage, u.yhxm FROM users u"
                + " WHERE u.agent_code = ? AND u.sts = 0"
                + " AND NOT EXISTS (SELECT 1 FROM attendance_days a WHERE a.track_tel = u.lxfs AND a.agent_code = u.agent_code"
                + " AND a.qd_date = CAST(? AS DATE)) ORDER BY u.lxfs", "@base", "agent_code", "qd_date");
        proc("query/JJ0247", Kind.ROWS, "SELECT city, address AS agent_address, sb_time, xb_time FROM stores WHERE agent_code = ?",
                "agent_code");
        proc("work/IN0033", Kind.WRITE, "UPDATE stores SET sb_time = ?, xb_time = ?, address = ?, lon = ?, lat = ?"
                + " WHERE agent_code = ?", "sb_time", "xb_time", "agent_address", "lon", "lat", "agent_code");
        proc("work/IN0031", Kind.WRITE, "INSERT INTO work_tracks (track_id, track_type, agent_code, agent_name, track_man,"
                + " track_tel, track_content, track_address, clock_time, lon, lat) VALUES (NEXT VALUE FOR work_track_seq,"
                + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "track_type", "agent_code", "agent_name", "track_man", "track_tel",
                "track_content", "track_address", "clock_time", "lon", "lat")
                .reads("SELECT CAST(CURRENT VALUE FOR work_track_seq AS VARCHAR) AS back_code");
        proc("download/KQV007", Kind.EXPORT, "SELECT CAST(a.qd_date AS VARCHAR) AS \"日期\", u.yhxm AS \"姓名\","
                + " a.sbdk_time AS \"上班打卡\", a.sbdkdz AS \"上班地点\", a.iscd AS \"迟到\", a.xbdk_time AS \"下班打卡\","
                + " a.xbdkdz AS \"下班地点\", a.iszt AS \"早退\" FROM attendance_days a JOIN users u ON u.lxfs = a.track_tel"
                + " WHERE a.agent_code = ? AND FORMATDATETIME(a.qd_date, 'yyyy-MM') = ? ORDER BY a.qd_date, u.lxfs",
                "agent_code", "yearmonth");
        // work logs (work_tracks of type 工作日志) with their photos; 10 a page, newest first, of the employees in
        // qxdj (all when empty) or the one in track_tel
        proc("upload/UE0012", Kind.UPLOAD, "INSERT INTO work_track_images (track_id, image_path) VALUES (?, ?)",
                "track_id", "file");
        proc("query/JJ0091", Kind.ROWS, "SELECT " + served("u.wx_headimage") + " AS wx_headimage, t.track_man, t.track_content,"
                + " t.track_address, t.track_date,"
                + " (SELECT LISTAGG(i.image_path, '|') WITHIN GROUP (ORDER BY i.id) FROM work_track_images i"
                + " WHERE i.track_id = t.track_id) AS image_paths, (SELECT LISTAGG(? || i.image_path, '|') WITHIN GROUP"
                + " (ORDER BY i.id) FROM work_track_images i WHERE i.track_id = t.track_id) AS max_imagepaths"
                + " FROM work_tracks t LEFT JOIN users u ON u.lxfs = t.track_tel WHERE t.agent_code = ? AND t.track_type = ?"
                + " AND CAST(t.track_date AS DATE) = CAST(? AS DATE) AND (COALESCE(CAST(? AS VARCHAR), '') = '' OR t.track_tel = ?)"
                + " AND (COALESCE(CAST(? AS VARCHAR), '') = '' OR POSITION(',' || t.track_tel || ',' IN ',' || REPLACE(?, '''', '')"
                + " || ',') > 0) ORDER BY t.track_id DESC OFFSET (CAST(? AS INT) - 1) * 10 ROWS FETCH NEXT 10 ROWS ONLY",
                "@base", "@base", "agent_code", "track_type", "s_date", "track_tel", "track_tel", "qxdj", "qxdj", "page");
        proc("query/JJ0129", Kind.ROWS, "SELECT " + served("u.wx_headimage") + " AS wx_headimage, u.yhxm FROM users u"
                + " WHERE u.agent_code = ? AND u.sts = 0"
                + " AND NOT EXISTS (SELECT 1 FROM work_tracks t WHERE t.track_tel = u.lxfs AND t.agent_code = u.agent_code"
                + " AND t.track_type = '工作日志' AND CAST(t.track_date AS DATE) = CAST(? AS DATE)) ORDER BY u.lxfs",
                "@base", "agent_code", "qd_date");
        proc("query/JJ0128", Kind.ROWS, "SELECT CAST(COUNT(w.track_tel) AS VARCHAR) AS qds,"
                + " CAST(COUNT(*) - COUNT(w.track_tel) AS VARCHAR) AS wqds FROM users u LEFT JOIN (SELECT DISTINCT track_tel"
                + " FROM work_tracks WHERE agent_code = ? AND track_type = '工作日志' AND CAST(track_date AS DATE) = CAST(? AS DATE)) w"
                + " ON w.track_tel = u.lxfs WHERE u.agent_code = ? AND u.sts = 0", "agent_code", "qd_date", "agent_code");
    }

    static {
        // the store's tag library; a tag in use by an order is not deleted (the app checks JJ0387 first)
        proc("query/JJ0385", Kind.ROWS, "SELECT label_code, label_title, label_color FROM labels WHERE agent_code = ?"
                + " ORDER BY label_code", "agent_code");
        proc("query/JJ0387", Kind.ROWS, "SELECT COUNT(*) AS num FROM order_labels WHERE label_code = ?", "label_code");
        proc("work/IN0108/insert", Kind.WRITE, "INSERT INTO labels (label_title, label_color, agent_code) VALUES (?, ?, ?)",
                "label_title", "label_color", "agent_code");
        proc("work/IN0108/delete", Kind.WRITE, "DELETE FROM labels WHERE label_code = ?", "label_code");

        // sites: the store's frequently used housing estates, searched by name or address
        proc("query/JJ0340", Kind.ROWS, "SELECT id, housing_name, housing_address, lon, lat FROM sites WHERE agent_code = ?"
                + " AND (housing_name LIKE '%' || COALESCE(?, '') || '%' OR housing_address LIKE '%' || COALESCE(?, '') || '%')"
                + " ORDER BY id", "agent_code", "content", "content");
        proc("work/IN0094/insert", Kind.WRITE, "INSERT INTO sites (agent_code, housing_address, housing_name, lon, lat)"
                + " VALUES (?, ?, ?, ?, ?)", "agent_code", "housing_address", "housing_name", "lon", "lat");
        proc("work/IN0095/update", Kind.WRITE, "UPDATE sites SET housing_address = ?, housing_name = ? WHERE id = ?",
                "housing_address", "housing_name", "id");
        proc("work/IN0095/delete", Kind.WRITE, "DELETE FROM sites WHERE id = ?", "id");

        // the operation manual's training videos (seeded catalogue)
        proc("query/JJ0328", Kind.ROWS, "SELECT train_name, video_url, img_url FROM kcc_videos ORDER BY id");
        // partners (异业关怀): the store's referrers its visible salesmen (qxdj) added, 10 a page, with the orders
        // each referred (orders.opr_tel) to this store and how many of them became deals
        proc("query/JJ0248", Kind.ROWS, "SELECT yhxm, lxfs, " + served("wx_headimage") + " AS wx_headimage FROM users"
                + " WHERE POSITION(',' || lxfs || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0 ORDER BY lxfs", "@base", "qxdj");
        proc("query/JJ0142", Kind.ROWS, "SELECT p.yhid, p.yhxm, p.lxfs, p.design_company, p.ywy, p.ywy_tel, p.share_type, p.dz,"
                + " p.sr, COALESCE(" + served("u.wx_headimage") + ", '') AS wx_headimage,"
                + " CASE WHEN u.lxfs IS NULL THEN '未使用' ELSE '已使用' END AS isusekcc,"
                + " (SELECT COUNT(*) FROM orders o WHERE o.opr_tel = p.lxfs AND o.agent_code = p.agent_code) AS tds,"
                + " (SELECT COUNT(*) FROM orders o WHERE o.opr_tel = p.lxfs AND o.agent_code = p.agent_code"
                + " AND o.order_sts <> '9') AS ycjs FROM partners p LEFT JOIN users u ON u.lxfs = p.lxfs WHERE p.agent_code = ?"
                + " AND (REPLACE(?, '''', '') = '' OR POSITION(',' || p.ywy_tel || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0)"
                + " AND (? = '' OR p.share_type = ?) AND (? = '' OR p.ywy_tel = ?)"
                + " ORDER BY p.yhid DESC LIMIT 10 OFFSET (CAST(? AS INT) - 1) * 10",
                "@base", "agent_code", "qxdj", "qxdj", "share_type", "share_type", "ywy_tel", "ywy_tel", "page");
        // a new partner belongs to the store of the salesman adding him (agent_tel), who is his ywy
        proc("work/IN0045/insert", Kind.WRITE, "INSERT INTO partners (yhid, agent_code, ywy, ywy_tel, agent_tel, yhxm, lxfs,"
                + " design_company, share_type, xb, sr, dz) SELECT NEXT VALUE FOR partner_seq, agent_code, yhxm, lxfs, lxfs,"
                + " ?, ?, ?, ?, ?, ?, ? FROM users WHERE lxfs = ?",
                "yhxm", "lxfs", "design_company", "share_type", "xb", "sr", "dz", "agent_tel")
                .reads("SELECT CURRENT VALUE FOR partner_seq AS back_code");
        proc("work/IN0045/update", Kind.WRITE, "UPDATE partners SET yhxm = ?, lxfs = ?, design_company = ?, share_type = ?,"
                + " xb = ?, sr = ?, dz = ?, ywy = ?, ywy_tel = ? WHERE yhid = ?",
                "yhxm", "lxfs", "design_company", "share_type", "xb", "sr", "dz", "ywy", "ywy_tel", "yhid");
        proc("work/IN0045/delete", Kind.WRITE, "DELETE FROM partner_tags t WHERE EXISTS (SELECT 1 FROM partners p"
                + " WHERE p.yhid = ? AND p.lxfs = t.tdr_lxfs AND p.ywy_tel = t.ywy_lxfs)", "yhid")
                .then("DELETE FROM partners WHERE yhid = ?", "yhid");
        // orders a partner referred, in any store: the store that took it, its state, and the thank-you fee the
        // store's setting gives for a deal (gxf yuan per order, or gxf % of the amount)
        proc("query/JJ0176", Kind.ROWS, "SELECT o.order_code, o.arr_man, o.arr_tel, o.arr_address, o.groom_date,"
                + " o.groom_date AS td_date, COALESCE(s.agent_name, '') AS cust_name, o.order_date, o.order_amount,"
                + " COALESCE(CASE WHEN o.order_sts = '9' THEN 0 WHEN s.gxf_type = '按单' THEN CAST(NULLIF(s.gxf, '') AS DOUBLE)"
                + " ELSE ROUND(o.order_amount * CAST(NULLIF(s.gxf, '') AS DOUBLE) / 100, 2) END, 0) AS charge_amount,"
                + " CASE WHEN o.ywy_tel = '' THEN '待抢单' WHEN o.order_sts = '9' THEN '已抢单' ELSE '已成交' END AS order_sts"
                + " FROM orders o LEFT JOIN stores s ON s.agent_code = o.agent_code WHERE o.opr_tel = ?"
                + " ORDER BY o.groom_date DESC, o.order_code DESC", "opr_tel");
        // red envelopes given to a partner
        proc("work/IN0076/insert", Kind.WRITE, "INSERT INTO red_packets (bound_id, order_code, bound, bound_memo, opr_tel,"
                + " opr_man, rev_tel, rev_man, agent_code) VALUES (NEXT VALUE FOR red_packet_seq, ?, ?, ?, ?, ?, ?, ?, ?)",
                "order_code", "bound", "bound_memo", "opr_tel", "opr_man", "rev_tel", "rev_man", "agent_code");
        proc("query/JJ0264", Kind.ROWS, "SELECT bound_id, order_code, bound, bound_date, bound_memo, opr_tel, opr_man, rev_tel,"
                + " rev_man FROM red_packets WHERE rev_tel = ? ORDER BY bound_id DESC", "lxfs");
        // partner tags: the library, and one partner's set as his salesman saved it (names joined with '|')
        proc("query/JJ0334", Kind.ROWS, "SELECT label_name, label_color FROM partner_tag_catalog ORDER BY sort");
        proc("query/JJ0335", Kind.ROWS, "SELECT c.label_name, c.label_color FROM partner_tags t JOIN partner_tag_catalog c"
                + " ON POSITION('|' || c.label_name || '|' IN '|' || t.label_names || '|') > 0"
                + " WHERE t.tdr_lxfs = ? AND t.ywy_lxfs = ? ORDER BY POSITION('|' || c.label_name || '|' IN '|' || t.label_names || '|')",
                "tdr_lxfs", "ywy_lxfs");
        proc("work/IN0086/insert", Kind.WRITE, "MERGE INTO partner_tags (tdr_lxfs, ywy_lxfs, label_names) KEY (tdr_lxfs, ywy_lxfs)"
                + " VALUES (?, ?, ?)", "tdr_lxfs", "ywy_lxfs", "label_name");
    }

    /** Columns of a case (sell_pics p, its author u and store s) as SellModel reads them. */
    private static final String SELL_SELECT = "SELECT p.pic_id, p.pic_name, p.short_path, p.full_path, p.download_url,"
            + " p.add_time, p.isaudit, COALESCE(u.yhxm, '') AS yhxm, COALESCE(" + served("u.wx_headimage") + ", '') AS wx_headimage,"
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
        // case videos: the video host stores an upload and answers its path; publishing one (IN0095 call) makes a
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
                "@base", "agent_code", "agent_code1", "agent_code1", "brand_code", "brand_code", "add_time1", "add_time1",
                "add_time2", "add_time2", "housetype", "housetype", "style", "style", "pic_position", "pic_position",
                "pic_price", "pic_price", "pic_price", "pic_price", "pic_price", "pic_mj", "pic_mj", "page");
        proc("query/JJ0320", Kind.ROWS, SELL_SELECT + " WHERE p.pic_id = ?", "@base", "pic_id");
        proc("work/IN0094/update", Kind.WRITE, "UPDATE sell_pics SET isaudit = 'T' WHERE pic_id = ?", "pic_id");
        proc("work/IN0088/delete", Kind.WRITE, "DELETE FROM sell_pics WHERE pic_id = ?", "pic_id");
        proc("work/IN0088/update", Kind.WRITE, "UPDATE sell_pics SET style = ?, pic_mj = ?, pic_position = ?, housetype = ?,"
                + " pic_price = ?, pic_name = ?, buyers_name = ?, buyers_tel = ?, buyers_address = ?, house_number = ?"
                + " WHERE pic_id = ?", "style", "pic_mj", "pic_position", "housetype", "pic_price", "pic_name",
                "buyers_name", "buyers_tel", "buyers_address", "house_number", "pic_id");
        // background music for case videos (seeded catalogue), grouped by type
        proc("query/JJ0313", Kind.ROWS, "SELECT bg_url, bg_type, bg_name, bg_author, bg_date, bg_headimage FROM music"
                + " ORDER BY bg_type, id");

        // products linked to a case (sales): a stock product copied in (insert) or typed in (call); the case's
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
        proc("upload/UE0030", Kind.UPLOAD, "UPDATE sales SET product_image = ? || ? WHERE sale_id = ?", "@base", "html", "sale_id");
        proc("mobilk/JJ0002", Kind.ROWS, "SELECT id, goods_name, goods_cost, lb_imgs FROM mall_goods WHERE jzfw_id = ?"
                + " ORDER BY id", "jzfw_id");
        proc("work/IN0093/update", Kind.WRITE, "UPDATE sales SET goods_id = ? WHERE sale_id = ?", "goods_id", "sale_id");

        // the store's stock: series and sub-series, products (20 a page, search by name or model), adding and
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
                + " product_untl = ?, type_sales = " + PRICE + ", product_price = CASE WHEN CAST(? AS VARCHAR) IS NULL THEN product_price"
                + " ELSE " + PRICE + " END, series_code = COALESCE(?, series_code) WHERE id = ? AND agent_code = ?", "product_name",
                "product_code", "product_size", "product_untl", "type_sales", "product_price", "product_price", "series_code", "id",
                "agent_code");
        proc("upload/UE0035", Kind.UPLOAD, "UPDATE products SET product_image = ? || ? WHERE id = ?", "@base", "html", "id");
        proc("query/JJK043", Kind.ROWS, "SELECT image_id, image_path FROM product_images WHERE agent_code = ?"
                + " AND product_id = ? ORDER BY image_id", "agent_code", "product_id");
        proc("upload/UE0024", Kind.UPLOAD, "INSERT INTO product_images (agent_code, product_id, image_path) VALUES (?, ?, ? || ?)",
                "id", "Product_Id", "@base", "file");
        proc("work/IN0105/delete", Kind.WRITE, "DELETE FROM product_images WHERE image_id = ?", "image_id");
        // stock overview (product count, stock value at sale price), a product's detail with its gallery
        // ("url,image_id|..."), the catalogue by category (JJ0380 / JJ0381) and editing categories (IN0106: no action
        // adds one; a deleted category takes its sub-series along), a product's mini-program code for the label printer
        proc("query/JJK036", Kind.ROWS, "SELECT CAST(COUNT(*) AS VARCHAR) AS totol_num, COALESCE(SUM(type_sales"
                + " * CAST(COALESCE(NULLIF(product_num, ''), '0') AS DOUBLE)), 0) AS totol_amount FROM products WHERE agent_code = ?",
                "agent_code");
        proc("query/JJ0220", Kind.ROWS, "SELECT p.product_name, p.product_size, p.product_image, p.type_sales,"
                + " (SELECT LISTAGG(i.image_path || ',' || i.image_id, '|') WITHIN GROUP (ORDER BY i.image_id) FROM product_images i"
                + " WHERE i.product_id = p.product_id AND i.agent_code = p.agent_code) AS product_xcsize_image FROM products p"
                + " WHERE p.id = ?", "id");
        proc("query/JJ0380", Kind.ROWS, "SELECT series_code, series_name FROM series WHERE agent_code = ? ORDER BY series_code",
                "agent_code");
        proc("query/JJ0381", Kind.ROWS, PRODUCT_SELECT + " WHERE agent_code = ? AND series_code = COALESCE(?, '')"
                + " AND (COALESCE(?, '') = '' OR product_name LIKE '%' || ? || '%' OR product_code LIKE '%' || ? || '%') ORDER BY id",
                "agent_code", "series_code", "content", "content", "content");
        proc("work/IN0106", Kind.WRITE, "INSERT INTO series (series_code, series_name, agent_code)"
                + " VALUES ('SC' || LPAD(CAST(NEXT VALUE FOR series_seq AS VARCHAR), 4, '0'), COALESCE(?, ''), ?)",
                "series_name", "agent_code");
        proc("work/IN0106/update", Kind.WRITE, "UPDATE series SET series_name = COALESCE(?, '') WHERE series_code = ? AND agent_code = ?",
                "series_name", "series_code", "agent_code");
        proc("work/IN0106/delete", Kind.WRITE, "DELETE FROM series WHERE series_code = ? AND agent_code = ?",
                "series_code", "agent_code")
                .then("DELETE FROM sub_series WHERE sjbm = ? AND agent_code = ?", "series_code", "agent_code");
        proc("work/EW0002", Kind.QR, "SELECT 'pages/goods/goods?agent_code=' || agent_code || '&product_id=' || product_id AS content,"
                + " 'qr_' || agent_code || '_' || product_id || '.png' AS file FROM products WHERE agent_code = ? AND product_id = ?",
                "agent_code", "product_id");

        // an order's goods: arrived (IN0099 → 等待送货) and shipped (IN0101 → 已送达, in full or in part) each leave a
        // track (its id answered as back_code) whose photos UE0038 keeps under the track's title; orders whose last
        // shipment was partial are the store's owed goods (JJK035), with that shipment's note
        proc("work/IN0099/insert", Kind.WRITE, "INSERT INTO tracks (track_id, track_type, order_code, agent_code, custname,"
                + " cust_tel, track_man, track_tel, track_content) SELECT NEXT VALUE FOR track_seq, '到货确认', order_code, agent_code,"
                + " arr_man, arr_tel, ?, ?, COALESCE(?, '') FROM orders WHERE order_code = ?", "ywy_man", "ywy_tel", "content",
                "order_code")
                .reads("SELECT CAST(CURRENT VALUE FOR track_seq AS VARCHAR) AS back_code")
                .then("UPDATE orders SET dh_sts = '等待送货' WHERE order_code = ?", "order_code");
        proc("work/IN0101/insert", Kind.WRITE, "INSERT INTO tracks (track_id, track_type, order_code, agent_code, custname,"
                + " cust_tel, track_man, track_tel, track_content) SELECT NEXT VALUE FOR track_seq, '确认送出', order_code, agent_code,"
                + " arr_man, arr_tel, ?, ?, COALESCE(?, '') FROM orders WHERE order_code = ?", "ywy_man", "ywy_tel", "content",
                "order_code")
                .reads("SELECT CAST(CURRENT VALUE FOR track_seq AS VARCHAR) AS back_code")
                .then("UPDATE orders SET dh_sts = '已送达', delivery_sts = ? WHERE order_code = ?", "delivery_sts", "order_code");
        proc("upload/UE0038", Kind.UPLOAD, "INSERT INTO images (order_code, track_id, image_type, image_path) VALUES (?, ?, ?, ?)",
                "ordercode", "track_id", "track_memo", "file");
        // the photos of an order's goods-arrived / shipped record (UE0038 with that track_memo), with the record
        proc("query/JJK027", Kind.ROWS, "SELECT t.custname, t.cust_tel, t.track_date, t.track_content, s.agent_name, o.arr_address,"
                + " ? || i.image_path AS image_path, o.order_code AS ordercode FROM images i JOIN tracks t ON t.track_id = i.track_id"
                + " JOIN orders o ON o.order_code = i.order_code LEFT JOIN stores s ON s.agent_code = o.agent_code"
                + " WHERE i.order_code = ? AND i.image_type = ? ORDER BY i.image_id", "@base", "order_code", "type");
        proc("query/JJK035", Kind.ROWS, "SELECT o.order_code, o.arr_man, o.arr_tel, o.order_src, o.arr_address, o.order_date,"
                + " o.ywy, o.ywy_tel, COALESCE(" + served("u.wx_headimage") + ", '') AS ywy_headimage,"
                + " COALESCE((SELECT t.track_content FROM tracks t"
                + " WHERE t.order_code = o.order_code AND t.track_type = '确认送出' ORDER BY t.track_id DESC LIMIT 1), '') AS track_content"
                + " FROM orders o LEFT JOIN users u ON u.lxfs = o.ywy_tel WHERE o.agent_code = ? AND o.delivery_sts = '部分送出'"
                + " ORDER BY o.order_date DESC, o.order_code", "@base", "agent_code");
        // a measurement done (IN0026): a 测量 track with the result (its id for the photos, which UE0011 keeps as
        // 测量图), and the order's measuring service is done today
        proc("work/IN0026", Kind.WRITE, "INSERT INTO tracks (track_id, track_type, order_code, agent_code, custname, cust_tel,"
                + " track_man, track_tel, track_content) SELECT NEXT VALUE FOR track_seq, '测量', order_code, agent_code,"
                + " COALESCE(?, ''), COALESCE(?, ''), ?, ?, COALESCE(?, '') FROM orders WHERE order_code = ?", "custname", "cust_tel",
                "track_man", "track_tel", "srv_result", "ordercode")
                .reads("SELECT CAST(CURRENT VALUE FOR track_seq AS VARCHAR) AS back_code")
                .then("UPDATE services SET srv_sts = '2', srv_sjdate = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd'),"
                + " srv_result = COALESCE(?, '') WHERE order_code = ? AND srv_type = '测量' AND srv_sts <> '2'", "srv_result", "ordercode");
        proc("upload/UE0011", Kind.UPLOAD, "INSERT INTO images (order_code, track_id, image_type, image_path) VALUES (?, ?, '测量图', ?)",
                "order_code", "track_id", "file");
    }

    /** Store statistics (JJK070-073): intention customers reported (groom_date) in a range, grouped by one name. */
    private static final String DEALT = "SUM(CASE WHEN o.order_sts <> '9' THEN 1 ELSE 0 END)";
    private static final String RATE = "CAST(ROUND(100.0 * " + DEALT + " / COUNT(*), 2) AS DECIMAL(10, 2))";
    private static final String IN_RANGE = " WHERE o.agent_code = ? AND o.groom_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE)";

    /** One statistics read: rows per group (sorted by the app's sort string) and totals over the orders they hold. */
    private static void statisti(String key, String names, String from, String group, String search, String ordersSearch) {
        proc(key, Kind.ROWS, "SELECT " + names + ", COUNT(*) AS wcl_sts, " + DEALT + " AS ycl_sts, " + RATE + " AS sjl FROM "
                + from + IN_RANGE + " AND " + search + " GROUP BY " + group
                + " ORDER BY CASE WHEN ? = 'ycl_sts' THEN " + DEALT + " END, CASE WHEN ? = 'ycl_sts desc' THEN " + DEALT + " END DESC,"
                + " CASE WHEN ? = 'sjl' THEN " + RATE + " END, CASE WHEN ? = 'sjl desc' THEN " + RATE + " END DESC, " + group,
                "agent_code", "ORDER_DATE1", "ORDER_DATE2", "content", "sort", "sort", "sort", "sort")
                .totals("SELECT CAST(COUNT(*) AS VARCHAR) AS total_wcl, CAST(COALESCE(" + DEALT + ", 0) AS VARCHAR) AS total_ycl,"
                + " CAST(COALESCE(ROUND(100.0 * " + DEALT + " / NULLIF(COUNT(*), 0), 2), 0) AS DOUBLE) AS total_sjl FROM orders o"
                + IN_RANGE + " AND " + ordersSearch, "agent_code", "ORDER_DATE1", "ORDER_DATE2", "content");
    }

    /** Collections (net amount), their number, deals (order_date) and new customers (groom_date) of a store from f to t. */
    private static String collected(String f, String t) {
        return "COALESCE((SELECT SUM(c.col_amount) FROM collections c WHERE c.agent_code = p.a AND c.col_date >= " + f
                + " AND c.col_date < " + t + "), 0)";
    }

    private static String collections(String f, String t) {
        return "(SELECT COUNT(*) FROM collections c WHERE c.agent_code = p.a AND c.col_amount > 0 AND c.col_date >= " + f
                + " AND c.col_date < " + t + ")";
    }

    private static String deals(String f, String t) {
        return "(SELECT COUNT(*) FROM orders o WHERE o.agent_code = p.a AND o.order_sts <> '9' AND o.order_date >= " + f
                + " AND o.order_date < " + t + ")";
    }

    private static String newCustomers(String f, String t) {
        return "(SELECT COUNT(*) FROM orders o WHERE o.agent_code = p.a AND o.groom_date >= " + f + " AND o.groom_date < " + t + ")";
    }

    /** Change from prev to cur in percent; from nothing it is 100 (or 0 when there is still nothing). */
    private static String growth(String cur, String prev) {
        return "CASE WHEN " + prev + " = 0 THEN CASE WHEN " + cur + " > 0 THEN 100.0 ELSE 0.0 END"
                + " ELSE ROUND((" + cur + " - " + prev + ") * 100.0 / " + prev + ", 2) END";
    }

    /** The store (p.a) and the period's first day (p.d) of an analysis read; params cur_date, agent_code. */
    private static final String PERIOD = " FROM (SELECT CAST(? AS DATE) AS d, CAST(? AS VARCHAR) AS a) p";

    /** A chart: one row per day (DAY, up to the month's end) or month (MONTH, 12) of the period, its label and value. */
    private static void chart(String key, String unit, String label, String column, String value) {
        String f = "DATEADD(" + unit + ", r.x - 1, p.d)", t = "DATEADD(" + unit + ", r.x, p.d)";
        proc(key, Kind.ROWS, "SELECT CAST(r.x AS VARCHAR) AS " + label + ", " + String.format(value, f, t) + " AS " + column
                + PERIOD + ", SYSTEM_RANGE(1, " + ("DAY".equals(unit) ? "31" : "12") + ") r (x)"
                + " WHERE " + f + " < DATEADD(" + ("DAY".equals(unit) ? "MONTH" : "YEAR") + ", 1, p.d) ORDER BY r.x",
                "cur_date", "agent_code");
    }

    /** One fee type's expenses of a month or year (fee_date is its first day) and their total against the one before. */
    private static void expenses(String key, String unit) {
        String cur = "f.fee_date >= p.d AND f.fee_date < DATEADD(" + unit + ", 1, p.d)";
        String prev = "f.fee_date >= DATEADD(" + unit + ", -1, p.d) AND f.fee_date < p.d";
        String fees = " FROM fees f WHERE f.agent_code = p.a AND f.fee_name = p.t AND ";
        String params = " FROM (SELECT CAST(? AS VARCHAR) AS a, CAST(? AS VARCHAR) AS t, CAST(? AS DATE) AS d) p";
        proc(key, Kind.ROWS, "SELECT f.fee_amount, f.fee_date, f.fee_name AS fee_type" + params + " JOIN fees f"
                + " ON f.agent_code = p.a AND f.fee_name = p.t AND " + cur + " ORDER BY f.fee_date DESC, f.fee_id DESC",
                "agent_code", "fee_type", "fee_date")
                .totals("SELECT CAST(q.n AS VARCHAR) AS by_num, q.cur AS by_amount, CASE WHEN q.prev = 0 THEN"
                + " CASE WHEN q.cur > 0 THEN 1.0 ELSE 0.0 END ELSE (q.cur - q.prev) / q.prev END AS zcl FROM (SELECT"
                + " (SELECT COUNT(*)" + fees + cur + ") AS n, COALESCE((SELECT SUM(f.fee_amount)" + fees + cur + "), 0) AS cur,"
                + " COALESCE((SELECT SUM(f.fee_amount)" + fees + prev + "), 0) AS prev" + params + ") q",
                "agent_code", "fee_type", "fee_date");
    }

    static {
        statisti("query/JJK070", "o.arr_address", "orders o", "o.arr_address", "o.arr_address LIKE '%' || ? || '%'",
                "o.arr_address LIKE '%' || ? || '%'");
        statisti("query/JJK071", "o.ywy, o.ywy_tel", "orders o", "o.ywy, o.ywy_tel",
                "o.ywy || ' ' || o.ywy_tel LIKE '%' || ? || '%'", "o.ywy || ' ' || o.ywy_tel LIKE '%' || ? || '%'");
        statisti("query/JJK072", "o.order_src", "orders o", "o.order_src", "o.order_src LIKE '%' || ? || '%'",
                "o.order_src LIKE '%' || ? || '%'");
        statisti("query/JJK073", "l.label_title", "orders o JOIN order_labels ol ON ol.order_code = o.order_code"
                + " JOIN labels l ON l.label_code = ol.label_code", "l.label_title", "l.label_title LIKE '%' || ? || '%'",
                "EXISTS (SELECT 1 FROM order_labels ol JOIN labels l ON l.label_code = ol.label_code"
                + " WHERE ol.order_code = o.order_code AND l.label_title LIKE '%' || ? || '%')");

        // monthly analysis (cur_date yyyy-MM-01): this month's collections against last month and the same month a year
        // ago, its collections, deals and new customers; then per day
        String m = "DATEADD(MONTH, 1, p.d)", lm = "DATEADD(MONTH, -1, p.d)", ly = "DATEADD(YEAR, -1, p.d)";
        proc("query/JJK051", Kind.ROWS, "SELECT q.byskje, " + growth("q.byskje", "q.sy") + " AS syzzl, " + growth("q.byskje", "q.tq")
                + " AS tqzzl, q.byskbs, q.bycjbs, q.byxzkhs FROM (SELECT " + collected("p.d", m) + " AS byskje, "
                + collected(lm, "p.d") + " AS sy, " + collected(ly, "DATEADD(MONTH, 1, " + ly + ")") + " AS tq, CAST("
                + collections("p.d", m) + " AS VARCHAR) AS byskbs, CAST(" + deals("p.d", m) + " AS VARCHAR) AS bycjbs, CAST("
                + newCustomers("p.d", m) + " AS VARCHAR) AS byxzkhs" + PERIOD + ") q", "cur_date", "agent_code");
        chart("query/JJK052", "DAY", "dd", "col_amount", collected("%s", "%s"));
        chart("query/JJK053", "DAY", "dd", "cybs", deals("%s", "%s"));
        chart("query/JJK054", "DAY", "dd", "cybs", newCustomers("%s", "%s"));
        // yearly analysis (cur_date yyyy-01-01): this year's collections; its collections, deals and new customers
        // against last year in percent; then per month
        String y = "DATEADD(YEAR, 1, p.d)";
        proc("query/JJK055", Kind.ROWS, "SELECT q.byskje, " + growth("q.skbs", "q.skbs0") + " AS byskbs, "
                + growth("q.cjbs", "q.cjbs0") + " AS bycjbs, " + growth("q.xzkhs", "q.xzkhs0") + " AS byxzkhs FROM (SELECT "
                + collected("p.d", y) + " AS byskje, " + collections("p.d", y) + " AS skbs, " + collections(ly, "p.d")
                + " AS skbs0, " + deals("p.d", y) + " AS cjbs, " + deals(ly, "p.d") + " AS cjbs0, " + newCustomers("p.d", y)
                + " AS xzkhs, " + newCustomers(ly, "p.d") + " AS xzkhs0" + PERIOD + ") q", "cur_date", "agent_code");
        chart("query/JJK056", "MONTH", "s_month", "col_amount", collected("%s", "%s"));
        chart("query/JJK057", "MONTH", "s_month", "cybs", deals("%s", "%s"));
        chart("query/JJK058", "MONTH", "s_month", "xzkhs", newCustomers("%s", "%s"));

        // store expenses (the fees of its orders) per fee type of a month (fee_date yyyy-MM-01) or a year (year yyyy);
        // the other one comes empty
        proc("query/JJK020", Kind.ROWS, "SELECT fee_name AS fee_type, SUM(fee_amount) AS fee_amount,"
                + " CAST(COUNT(*) AS VARCHAR) AS totol_num FROM fees WHERE agent_code = ?"
                + " AND (FORMATDATETIME(fee_date, 'yyyy-MM') = LEFT(?, 7) OR CAST(YEAR(fee_date) AS VARCHAR) = ?)"
                + " GROUP BY fee_name ORDER BY SUM(fee_amount) DESC, fee_name", "agent_code", "fee_date", "year");
        expenses("query/JJK022", "MONTH");
        expenses("query/JJK023", "YEAR");

        // collection records: the last 30 days, today first, of the salesmen the user may see (qxdj, all when empty);
        // one day's collections, 10 a page
        String visible = "(REPLACE(p.q, '''', '') = '' OR POSITION(',' || c.ywy_tel || ',' IN ',' || REPLACE(p.q, '''', '') || ',') > 0)";
        proc("query/JJK005", Kind.ROWS, "SELECT DATEADD(DAY, -r.x, CURRENT_DATE) AS col_date,"
                + " COALESCE(SUM(c.col_amount), 0) AS totol_amount, CAST(COUNT(c.col_id) AS VARCHAR) AS totol_num"
                + " FROM (SELECT CAST(? AS VARCHAR) AS q, CAST(? AS VARCHAR) AS a) p CROSS JOIN SYSTEM_RANGE(0, 29) r (x)"
                + " LEFT JOIN collections c ON c.agent_code = p.a AND c.col_date = DATEADD(DAY, -r.x, CURRENT_DATE) AND " + visible
                + " GROUP BY r.x ORDER BY r.x", "qxdj", "agent_code");
        proc("query/JJK009", Kind.ROWS, "SELECT o.order_code, o.arr_man, o.arr_tel, o.order_src, o.arr_address, o.ywy, o.ywy_tel,"
                + " c.col_date, c.col_amount, COALESCE(" + served("u.wx_headimage") + ", '') AS ywy_headimage"
                + " FROM (SELECT CAST(? AS VARCHAR) AS a, CAST(? AS VARCHAR) AS q) p JOIN collections c ON c.agent_code = p.a"
                + " JOIN orders o ON o.order_code = c.order_code LEFT JOIN users u ON u.lxfs = c.ywy_tel"
                + " WHERE c.col_date = CAST(? AS DATE) AND " + visible
                + " ORDER BY c.col_id DESC OFFSET (CAST(? AS INT) - 1) * 10 ROWS FETCH NEXT 10 ROWS ONLY",
                "@base", "agent_code", "qxdj", "col_date", "page");
        // collect money: the store's collections, newest first, in an optional date range (ENTER_DATE1/2, "" = open);
        // the clients a payment QR is sent to: the store's customers, searched by name, phone or estate
        proc("query/JJ0382", Kind.ROWS, "SELECT CAST(c.col_date AS VARCHAR) AS col_date, c.order_code, CAST(c.col_id AS VARCHAR) AS col_id,"
                + " o.arr_man, o.arr_tel, FORMATDATETIME(c.col_time, 'HH:mm') AS col_time, c.col_memo, o.arr_address, c.col_amount"
                + " FROM collections c JOIN orders o ON o.order_code = c.order_code WHERE c.agent_code = ?"
                + " AND CAST(c.col_date AS VARCHAR) >= COALESCE(?, '') AND (COALESCE(?, '') = '' OR CAST(c.col_date AS VARCHAR) <= ?)"
                + " ORDER BY c.col_date DESC, c.col_id DESC", "agent_code", "ENTER_DATE1", "ENTER_DATE2", "ENTER_DATE2");
        proc("query/JJ0383", Kind.ROWS, "SELECT o.order_code, o.arr_man, o.arr_tel, o.arr_address FROM orders o WHERE o.agent_code = ?"
                + " AND" + BackendServer.FOUND + " ORDER BY o.groom_date DESC, o.order_code DESC", "agent_code", "content", "content", "content", "content");
        // the service (message) types a service record search picks from (seeded catalogue)
        proc("query/JJK037", Kind.ROWS, "SELECT mc FROM service_types ORDER BY id");
    }

    /** Customers and orders: the list row every order list answers (DingdanModel), amounts from the order's money. */
    private static final String COL = "(SELECT COALESCE(SUM(c.col_amount), 0) FROM collections c WHERE c.order_code = o.order_code)";
    private static final String FEE = "(SELECT COALESCE(SUM(f.fee_amount), 0) FROM fees f WHERE f.order_code = o.order_code)";
    private static final String PRO = "(SELECT COALESCE(SUM(i.product_num * i.product_price), 0) FROM order_items i"
            + " WHERE i.order_code = o.order_code)";
    private static final String ORDER_ROW = "SELECT o.order_code, o.agent_code, o.agent_name AS cust_name, o.arr_man, o.arr_tel,"
            + " o.arr_address, o.arr_address_detail, o.order_src, o.ywy, o.ywy_tel, o.order_sts, o.dh_sts, o.order_amount,"
            + " o.housetype, o.housearea, o.order_memo, o.opr_man, o.opr_tel, '' AS sex,"
            + " CASE WHEN o.az_date = '' THEN '' ELSE CAST(DATEDIFF(DAY, CURRENT_DATE, CAST(o.az_date AS DATE)) AS VARCHAR) END AS jl_day,"
            + " CAST(o.groom_date AS VARCHAR) AS groom_date, COALESCE(CAST(o.order_date AS VARCHAR), '') AS order_date,"
            + " CAST(o.track_num AS VARCHAR) AS track_num, CAST(o.track_num AS VARCHAR) AS gzcs, o.zjlxsj, o.cl_man, o.cl_date,"
            + " o.az_man, o.az_date, COALESCE(" + served("u.wx_headimage") + ", '') AS wx_headimage,"
            + " COALESCE(" + served("u.wx_headimage") + ", '') AS ywy_headimage,"
            + " " + COL + " AS col_amount, " + COL + " AS total_colamount, o.order_amount - " + PRO + " - " + FEE + " AS yj_amount,"
            + " CASE WHEN o.order_sts = '9' THEN '' WHEN " + COL + " >= o.order_amount THEN '已结清' ELSE '未结清' END AS qk_sts,"
            + " CAST((SELECT COUNT(*) FROM order_items i WHERE i.order_code = o.order_code) AS VARCHAR) AS spsl"
            + " FROM orders o LEFT JOIN users u ON u.lxfs = o.ywy_tel";
    /** Orders of salesmen in the visibility list qxdj ('p','q' or ''p'',''q''; empty = all). */
    private static final String SEEN = " (REPLACE(COALESCE(?, ''), '''', '') = '' OR POSITION(',' || o.ywy_tel || ',' IN ','"
            + " || REPLACE(?, '''', '') || ',') > 0)";
    /** Orders carrying one of the labels a','b (empty = all). */
    private static final String LABELLED = " (COALESCE(?, '') = '' OR EXISTS (SELECT 1 FROM order_labels l WHERE l.order_code ="
            + " o.order_code AND POSITION(',' || l.label_code || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0))";
    /** Search text in name, phone or estate. */
    private static final String FOUND = " (COALESCE(?, '') = '' OR o.arr_man LIKE '%' || ? || '%' OR o.arr_tel LIKE '%' || ? || '%'"
            + " OR o.arr_address LIKE '%' || ? || '%')";
    /** Delivery state of the deal-list tabs (sts): 未处理 = 已收定金, 待送货 = 等待送货, 已送货 = 已送达, 已安装, 改单中. */
    private static final String STS = " (COALESCE(?, '') = '' OR o.dh_sts = CASE ? WHEN '未处理' THEN '已收定金' WHEN '待送货' THEN '等待送货'"
            + " WHEN '已送货' THEN '已送达' ELSE ? END)";
    private static final String PAGE = " LIMIT 10 OFFSET (CAST(? AS INT) - 1) * 10";

    private static String[] plus(String[] params, String... more) {
        String[] all = java.util.Arrays.copyOf(params, params.length + more.length);
        System.arraycopy(more, 0, all, params.length, more.length);
        return all;
    }

    /** A deal's profit: its contract amount less its materials and its expenses (the list row's yj_amount). */
    private static final String PROFIT = "(o.order_amount - " + PRO + " - " + FEE + ")";

    /** One employee's figures (phone tel) from p.b to p.e in store p.a: collected, new customers, deals, their sum, store visits. */
    private static String staffFigures(String tel) {
        String mine = " FROM orders o WHERE o.agent_code = p.a AND o.ywy_tel = " + tel + " AND ";
        return "COALESCE((SELECT SUM(c.col_amount) FROM collections c WHERE c.agent_code = p.a AND c.ywy_tel = " + tel
                + " AND c.col_date BETWEEN p.b AND p.e), 0) AS jrhke,"
                + " CAST((SELECT COUNT(*)" + mine + "o.groom_date BETWEEN p.b AND p.e) AS VARCHAR) AS xzkhs,"
                + " CAST((SELECT COUNT(*)" + mine + "o.order_sts <> '9' AND o.order_date BETWEEN p.b AND p.e) AS VARCHAR) AS cjkhs,"
                + " COALESCE((SELECT SUM(o.order_amount)" + mine + "o.order_sts <> '9' AND o.order_date BETWEEN p.b AND p.e), 0) AS qdhte,"
                + " CAST((SELECT COUNT(*)" + mine + "o.jdcs > 0 AND o.groom_date BETWEEN p.b AND p.e) AS VARCHAR) AS jdkhs";
    }

    static {
        // operating analysis (经营分析): yesterday's collections
        proc("query/JJK050", Kind.ROWS, "SELECT COALESCE(SUM(col_amount), 0) AS col_amount FROM collections WHERE agent_code = ?"
                + " AND col_date = DATEADD(DAY, -1, CURRENT_DATE)", "agent_code");
        // customer sources: the month's deals (cur_date yyyy-MM-01) per source, a colour each by rank; their number and
        // the growth over the month before
        String month = " FROM orders o, (SELECT CAST(? AS VARCHAR) AS a, CAST(? AS DATE) AS d) p WHERE o.agent_code = p.a"
                + " AND o.ywy_tel <> '' AND o.order_sts <> '9' AND ";
        String inMonth = "o.order_date >= p.d AND o.order_date < DATEADD(MONTH, 1, p.d)";
        proc("query/JJK059", Kind.ROWS, "SELECT o.order_src AS src_name, CASE MOD(ROW_NUMBER() OVER (ORDER BY COUNT(*) DESC, o.order_src), 6)"
                + " WHEN 1 THEN '#03A99B' WHEN 2 THEN '#F5A623' WHEN 3 THEN '#4A90E2' WHEN 4 THEN '#E53935' WHEN 5 THEN '#9B59B6'"
                + " ELSE '#7ED321' END AS src_color, COUNT(*) AS cjbs" + month + inMonth
                + " GROUP BY o.order_src ORDER BY COUNT(*) DESC, o.order_src", "agent_code", "cur_date")
                .totals("SELECT q.n AS bycjbs, CAST(CAST(" + growth("q.n", "q.m") + " AS DECIMAL(10, 2)) AS VARCHAR) || '%' AS zzs"
                + " FROM (SELECT COUNT(CASE WHEN " + inMonth + " THEN 1 END) AS n, COUNT(CASE WHEN o.order_date >= DATEADD(MONTH, -1, p.d)"
                + " AND o.order_date < p.d THEN 1 END) AS m" + month + "TRUE) q", "agent_code", "cur_date");
        // cost / profit: the month's deals' profit and how many of them made one; then per day
        proc("query/JJK060", Kind.ROWS, "SELECT COALESCE(SUM(" + PROFIT + "), 0) AS profits_amount,"
                + " CAST(COUNT(CASE WHEN " + PROFIT + " > 0 THEN 1 END) AS VARCHAR) AS dds" + month + inMonth, "agent_code", "cur_date");
        chart("query/JJK061", "DAY", "dd", "profits_amount", "COALESCE((SELECT SUM(" + PROFIT + ") FROM orders o WHERE o.agent_code = p.a"
                + " AND o.ywy_tel <> '' AND o.order_sts <> '9' AND o.order_date >= %s AND o.order_date < %s), 0)");
        // staff performance from beg_date to end_date: each employee of the store, then one employee's collections and figures
        String range = " FROM (SELECT CAST(? AS VARCHAR) AS a, CAST(? AS DATE) AS b, CAST(? AS DATE) AS e) p";
        proc("query/JJK062", Kind.ROWS, "SELECT u.yhxm, u.lxfs AS ywy_tel, " + staffFigures("u.lxfs") + range
                + " JOIN users u ON u.agent_code = p.a AND u.sts = 0 ORDER BY jrhke DESC, u.yhxm", "agent_code", "beg_date", "end_date");
        String one = " FROM (SELECT CAST(? AS VARCHAR) AS a, CAST(? AS DATE) AS b, CAST(? AS DATE) AS e, CAST(? AS VARCHAR) AS t) p";
        proc("query/JJK064", Kind.ROWS, "SELECT c.col_amount, CAST(c.col_date AS VARCHAR) AS order_date, o.arr_address, o.ywy,"
                + " o.order_amount, o.arr_man, o.order_src, o.arr_tel, COALESCE(" + served("u.wx_headimage") + ", '')"
                + " AS ywy_headimage" + one
                + " JOIN collections c ON c.agent_code = p.a AND c.ywy_tel = p.t AND c.col_date BETWEEN p.b AND p.e"
                + " JOIN orders o ON o.order_code = c.order_code LEFT JOIN users u ON u.lxfs = c.ywy_tel"
                + " ORDER BY c.col_date DESC, c.col_id DESC", "@base", "agent_code", "beg_date", "end_date", "ywy_tel")
                .totals("SELECT " + staffFigures("p.t") + ", FORMATDATETIME(p.b, 'yyyy-MM') AS ny" + one,
                "agent_code", "beg_date", "end_date", "ywy_tel");
        // orders per estate, 10 a page: its customers, deals, what they paid and the average per deal
        proc("query/JJK026", Kind.ROWS, "SELECT q.arr_address, CAST(q.n AS VARCHAR) AS totol_num, CAST(q.d AS VARCHAR) AS processed,"
                + " q.col AS col_amount, CASE WHEN q.d = 0 THEN 0 ELSE ROUND(q.col / q.d, 2) END AS pj_amount FROM (SELECT o.arr_address,"
                + " COUNT(*) AS n, COUNT(CASE WHEN o.order_sts <> '9' THEN 1 END) AS d, COALESCE(SUM(cs.s), 0) AS col FROM orders o"
                + " LEFT JOIN (SELECT order_code, SUM(col_amount) AS s FROM collections GROUP BY order_code) cs ON cs.order_code = o.order_code"
                + " WHERE o.agent_code = ? AND o.ywy_tel <> '' AND o.arr_address <> '' GROUP BY o.arr_address) q"
                + " ORDER BY q.d DESC, q.n DESC, q.arr_address" + PAGE, "agent_code", "page");
        // deal orders of the last 30 days, today first, of the salesmen the user may see: their number, sum and what they paid
        proc("query/JJK007", Kind.ROWS, "SELECT CAST(DATEADD(DAY, -r.x, CURRENT_DATE) AS VARCHAR) AS order_date,"
                + " CAST(COUNT(o.order_code) AS VARCHAR) AS totol_num, COALESCE(SUM(o.order_amount), 0) AS totol_amount,"
                + " COALESCE(SUM(cs.s), 0) AS col_amount FROM (SELECT CAST(? AS VARCHAR) AS q, CAST(? AS VARCHAR) AS a) p"
                + " CROSS JOIN SYSTEM_RANGE(0, 29) r (x) LEFT JOIN orders o ON o.agent_code = p.a AND o.order_sts <> '9'"
                + " AND o.ywy_tel <> '' AND o.order_date = DATEADD(DAY, -r.x, CURRENT_DATE) AND (REPLACE(p.q, '''', '') = ''"
                + " OR POSITION(',' || o.ywy_tel || ',' IN ',' || REPLACE(p.q, '''', '') || ',') > 0)"
                + " LEFT JOIN (SELECT order_code, SUM(col_amount) AS s FROM collections GROUP BY order_code) cs ON cs.order_code = o.order_code"
                + " GROUP BY r.x ORDER BY r.x", "qxdj", "agent_code");
    }

    static {
        // intention customers (客户报备): the store's owned intentions in a report-date range, 10 a page; "@total" counts them all
        proc("query/JJ0249", Kind.ROWS, ORDER_ROW.replace(" FROM orders o", ", COUNT(*) OVER () AS \"@total\" FROM orders o")
                + " WHERE o.agent_code = ? AND o.order_sts = '9' AND o.ywy_tel <> ''"
                + " AND o.groom_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE) AND" + SEEN + " AND" + LABELLED
                + " AND (COALESCE(?, '') = '' OR o.ywy = ?) AND" + FOUND + " ORDER BY o.groom_date DESC, o.order_code DESC" + PAGE,
                "@base", "@base", "agent_code", "order_date1", "order_date2", "qxdj", "qxdj", "lable_code", "lable_code", "ywy", "ywy",
                "content", "content", "content", "content", "page");
        // deals (成交订单) of the visible salesmen in a deal-date range, by delivery state, with their count and contract sum
        String deals = " WHERE o.order_sts <> '9' AND o.order_date BETWEEN CAST(? AS DATE) AND CAST(? AS DATE) AND" + SEEN
                + " AND" + LABELLED + " AND" + STS + " AND (COALESCE(?, '') = '' OR o.ywy = ?) AND" + FOUND;
        String[] dealParams = {"cj_date1", "cj_date2", "qxdj", "qxdj", "lable_code", "lable_code", "sts", "sts", "sts", "ywy", "ywy",
                "content", "content", "content", "content"};
        proc("query/JJ0286", Kind.ROWS, ORDER_ROW + deals + " ORDER BY o.order_date DESC, o.order_code DESC" + PAGE,
                plus(new String[]{"@base", "@base"}, plus(dealParams, "page")))
                .totals("SELECT CAST(COUNT(*) AS VARCHAR) AS total_num, COALESCE(SUM(o.order_amount), 0) AS total_amount"
                + " FROM orders o" + deals, dealParams);
        // the bottom-tab lists: intentions by report date (sort zjlxsj) or deals by deal date and installation state
        String tabs = " WHERE o.agent_code = ? AND" + SEEN + " AND" + LABELLED + " AND (CASE WHEN ? = 'zjlxsj' THEN o.order_sts = '9'"
                + " AND o.ywy_tel <> '' AND (COALESCE(?, '') = '' OR o.groom_date >= CAST(? AS DATE)) AND (COALESCE(?, '') = ''"
                + " OR o.groom_date <= CAST(? AS DATE)) ELSE o.order_sts <> '9' AND (COALESCE(?, '') = '' OR o.order_date >="
                + " CAST(? AS DATE)) AND (COALESCE(?, '') = '' OR o.order_date <= CAST(? AS DATE)) END)"
                + " AND (COALESCE(?, '') = '' OR o.dh_sts = ?) AND (COALESCE(?, '') = '' OR o.dh_sts <> '已安装')";
        String[] tabParams = {"agent_code", "qxdj", "qxdj", "lable_code", "lable_code", "sort", "yxDate1", "yxDate1", "yxDate2",
                "yxDate2", "cjDate1", "cjDate1", "cjDate2", "cjDate2", "dh_sts1", "dh_sts1", "dh_sts2"};
        proc("query/JJK065", Kind.ROWS, ORDER_ROW + tabs + " ORDER BY o.zjlxsj DESC, o.order_date DESC, o.groom_date DESC,"
                + " o.order_code DESC" + PAGE, plus(new String[]{"@base", "@base"}, plus(tabParams, "page")))
                .totals("SELECT CAST(COUNT(*) AS VARCHAR) AS total_num, COALESCE(SUM(o.order_amount), 0) AS total_amount"
                + " FROM orders o" + tabs, tabParams);
        // the generic filtered list (search, drill-downs): every filter optional
        proc("query/JJK001", Kind.ROWS, ORDER_ROW + " WHERE o.agent_code = ? AND o.ywy_tel <> '' AND" + SEEN + " AND" + FOUND
                + " AND (COALESCE(?, '') = '' OR o.ywy_tel = ?) AND (COALESCE(?, '') = '' OR CAST(o.order_date AS VARCHAR) = ?)"
                + " AND (COALESCE(?, '') = '' OR CAST(o.groom_date AS VARCHAR) = ?)"
                + " AND (COALESCE(?, '') = '' OR FORMATDATETIME(o.order_date, 'yyyy-MM') = LEFT(?, 7))"
                // bb_date (the customer reports' 已成交 page): that month's reports that became deals
                + " AND (COALESCE(?, '') = '' OR FORMATDATETIME(o.groom_date, 'yyyy-MM') = LEFT(?, 7) AND o.order_sts <> '9') AND" + STS
                + " AND (COALESCE(?, '') = '' OR o.order_src = ?) AND (COALESCE(?, '') = '' OR o.arr_address = ?)"
                + " AND (COALESCE(?, '') = '' OR o.order_date >= CAST(? AS DATE)) AND (COALESCE(?, '') = '' OR o.order_date <= CAST(? AS DATE))"
                + " AND (COALESCE(?, '') = '' OR " + PROFIT + " > CAST(? AS DOUBLE))"
                + " AND (COALESCE(?, '') = '' OR FORMATDATETIME(o.groom_date, 'yyyy-MM') = LEFT(?, 7))"
                // the 等待送货 list (dh_sts 0) also holds the deals whose goods have not arrived, to confirm their arrival
                + " AND (COALESCE(?, '') = '' OR o.dh_sts IN ('已收定金', '等待送货'))"
                // customers to follow up (NeedFollowActivity): intentions whose next contact date is due by zjlxsj
                + " AND (COALESCE(?, '') = '' OR o.order_sts = '9' AND o.zjlxsj <> '' AND o.zjlxsj <= ?)"
                + " ORDER BY o.groom_date DESC, o.order_code DESC" + PAGE, "@base", "@base", "agent_code", "qxdj", "qxdj",
                "content", "content", "content", "content", "ywy_tel", "ywy_tel", "cj_date", "cj_date", "groom_date", "groom_date", "ordDate", "ordDate",
                "bb_date", "bb_date", "sts", "sts", "sts", "ly_src", "ly_src", "arr_address", "arr_address", "ORDER_DATE1",
                "ORDER_DATE1", "ORDER_DATE2", "ORDER_DATE2", "col_amount", "col_amount", "ygyj_xz_date", "ygyj_xz_date", "dh_sts", "zjlxsj", "zjlxsj", "page");
        // the month's deals (order_date in the month): count, amount, growth over the month before; counts by delivery state
        // (等待送货 counts its list: goods not arrived or waiting for delivery)
        proc("query/JJK002", Kind.ROWS, "SELECT CAST(COUNT(o.order_code) AS VARCHAR) AS total_num, CAST(COALESCE(SUM(o.order_amount), 0) AS VARCHAR)"
                + " AS amount, CAST(CASE WHEN MAX(p.n) = 0 THEN 0 ELSE (COUNT(o.order_code) - MAX(p.n)) * 1.0 / MAX(p.n) END AS VARCHAR) AS zcl"
                + " FROM (SELECT COUNT(*) AS n FROM orders q WHERE q.agent_code = ? AND q.order_sts <> '9'"
                + " AND FORMATDATETIME(q.order_date, 'yyyy-MM') = FORMATDATETIME(DATEADD(MONTH, -1, CAST(? AS DATE)), 'yyyy-MM')) p"
                + " LEFT JOIN orders o ON o.agent_code = ? AND o.order_sts <> '9' AND FORMATDATETIME(o.order_date, 'yyyy-MM') = LEFT(?, 7)"
                + " AND" + SEEN, "agent_code", "order_date", "agent_code", "order_date", "qxdj", "qxdj");
        proc("query/JJK039", Kind.ROWS, "SELECT COUNT(*) AS zg_num, COUNT(CASE WHEN o.dh_sts IN ('已收定金', '等待送货') THEN 1 END) AS ddsh_num,"
                + " COUNT(CASE WHEN o.dh_sts = '已送达' THEN 1 END) AS ysd_num, COUNT(CASE WHEN o.dh_sts = '已安装' THEN 1 END) AS yaz_num"
                + " FROM orders o WHERE o.agent_code = ? AND o.order_sts <> '9' AND FORMATDATETIME(o.order_date, 'yyyy-MM') = LEFT(?, 7)"
                + " AND" + SEEN, "agent_code", "order_date", "qxdj", "qxdj");
        // the messages of a store (ServiceReminderActivity), computed from its data: follow-ups due (intentions whose next
        // contact date has come), collections and refunds, measuring / installing dispatched or done, goods arrived and
        // delivered, orders assigned to a salesman (客户指派); and for the boss a 经营简报 per past month with collections (its
        // amount, and zzl its change over the month before as a fraction, which the row shows in %); newest first, filtered by
        // type, date range and text; read marks (IN0099 update) per user
        String monthBefore = "COALESCE((SELECT SUM(c.col_amount) FROM collections c WHERE c.agent_code = b.agent_code AND"
                + " FORMATDATETIME(c.col_date, 'yyyy-MM') = FORMATDATETIME(DATEADD(MONTH, -1, CAST(b.ny || '-01' AS DATE)), 'yyyy-MM')), 0)";
        String msgs = "SELECT 'GJ' || order_code || zjlxsj AS msgid, '客户跟进提醒' AS msgtype, '约定' || zjlxsj || '联系客户' AS msgcontent,"
                + " zjlxsj AS msgdate, 'F' AS ismanage, order_code, 0 AS col_amount, '' AS col_memo FROM orders"
                + " WHERE order_sts = '9' AND zjlxsj <> '' AND zjlxsj <= CAST(CURRENT_DATE AS VARCHAR)"
                + " UNION ALL SELECT 'SK' || col_id, CASE WHEN col_amount < 0 THEN '退款通知' ELSE '收款通知' END, col_man,"
                + " CAST(col_date AS VARCHAR), 'T', order_code, ABS(col_amount), col_memo FROM collections"
                + " UNION ALL SELECT 'FW' || id || srv_sts, srv_type || CASE WHEN srv_sts = '2' THEN '完工提醒' ELSE '派单提醒' END,"
                + " srv_memo, CASE WHEN srv_sts = '2' THEN srv_sjdate ELSE az_date END, CASE WHEN srv_sts = '2' THEN 'T' ELSE 'F' END,"
                + " order_code, 0, '' FROM services WHERE srv_type IN ('测量', '安装')"
                + " UNION ALL SELECT 'TR' || track_id, CASE track_type WHEN '到货确认' THEN '货物到达仓库提醒' WHEN '确认送出' THEN '确认送达提醒'"
                + " ELSE '客户指派提醒' END, track_content, FORMATDATETIME(track_date, 'yyyy-MM-dd'), 'T', order_code, 0, '' FROM tracks"
                + " WHERE track_type IN ('到货确认', '确认送出', '客户指派')";
        proc("query/JJK025", Kind.ROWS, "SELECT m.msgid, m.msgtype, m.msgcontent, m.msgdate, m.ismanage, m.order_code, m.col_amount,"
                + " m.col_memo, 0 AS zzl, o.arr_man, o.arr_tel, o.arr_address, o.agent_code, o.ywy AS agent_name,"
                + " CASE WHEN r.msgid IS NULL THEN '0' ELSE '1' END AS isread FROM (" + msgs + ") m"
                + " JOIN orders o ON o.order_code = m.order_code LEFT JOIN msg_reads r ON r.msgid = m.msgid AND r.lxfs = ?"
                + " WHERE o.agent_code = ? AND" + SEEN + " AND (COALESCE(?, '') = '' OR m.msgtype = ?)"
                + " AND (COALESCE(?, '') = '' OR m.msgdate >= ?) AND (COALESCE(?, '') = '' OR m.msgdate <= ?) AND" + FOUND
                + " UNION ALL SELECT 'JB' || b.agent_code || b.ny, '经营简报', b.ny || '经营简报', b.msgdate, 'T', '', b.col_amount, '',"
                + " " + growth("b.col_amount", monthBefore) + " / 100,"
                + " '', '', '', b.agent_code, COALESCE(s.agent_name, ''), CASE WHEN r.msgid IS NULL THEN '0' ELSE '1' END FROM (SELECT agent_code,"
                + " FORMATDATETIME(col_date, 'yyyy-MM') AS ny, FORMATDATETIME(DATEADD(MONTH, 1, MAX(col_date)), 'yyyy-MM-01') AS msgdate,"
                + " SUM(col_amount) AS col_amount FROM collections WHERE FORMATDATETIME(col_date, 'yyyy-MM') < FORMATDATETIME(CURRENT_DATE,"
                + " 'yyyy-MM') GROUP BY agent_code, FORMATDATETIME(col_date, 'yyyy-MM')) b JOIN users u ON u.lxfs = ?"
                + " AND u.agent_code = b.agent_code AND u.yhjb = '老板' LEFT JOIN stores s ON s.agent_code = b.agent_code"
                + " LEFT JOIN msg_reads r ON r.msgid = 'JB' || b.agent_code || b.ny AND r.lxfs = u.lxfs WHERE b.agent_code = ?"
                + " AND (COALESCE(?, '') = '' OR ? = '经营简报') AND (COALESCE(?, '') = '' OR b.msgdate >= ?)"
                + " AND (COALESCE(?, '') = '' OR b.msgdate <= ?) AND COALESCE(?, '') = ''"
                + " ORDER BY msgdate DESC, msgid DESC", "lxfs", "agent_code", "qxdj", "qxdj", "msgtype", "msgtype",
                "start_time", "start_time", "end_time", "end_time", "content", "content", "content", "content",
                "lxfs", "agent_code", "msgtype", "msgtype", "start_time", "start_time", "end_time", "end_time", "content");
        // the home KPIs (HomeFragment) of the visible salesmen for the home date range: follow-ups they wrote, deals and
        // intentions of their orders, money they collected, deals per report in %; totals = the newest messages for the marquee
        String inRange = " BETWEEN CAST(? AS DATE) AND CAST(? AS DATE)";
        proc("query/JJK074", Kind.ROWS, "SELECT CAST((SELECT COUNT(*) FROM tracks t JOIN orders o ON o.order_code = t.order_code"
                + " WHERE t.track_type = '跟单' AND o.agent_code = p.a AND CAST(t.track_date AS DATE)" + inRange + " AND"
                + SEEN.replace("o.ywy_tel", "t.track_tel") + ") AS VARCHAR) AS gj_num,"
                + " CAST(d.cj AS VARCHAR) AS cj_num, CAST(d.yx AS VARCHAR) AS yx_num, (SELECT COALESCE(SUM(c.col_amount), 0) FROM collections c"
                + " WHERE c.agent_code = p.a AND c.col_date" + inRange + " AND" + SEEN.replace("o.ywy_tel", "c.ywy_tel") + ") AS col_amount,"
                + " CASE WHEN d.yx = 0 THEN '0' ELSE CAST(d.cj * 100 / d.yx AS VARCHAR) END AS cjl FROM (SELECT CAST(? AS VARCHAR) AS a) p,"
                + " (SELECT COUNT(CASE WHEN o.order_sts <> '9' AND o.order_date" + inRange + " THEN 1 END) AS cj,"
                + " COUNT(CASE WHEN o.groom_date" + inRange + " THEN 1 END) AS yx FROM orders o WHERE o.agent_code = ? AND" + SEEN + ") d",
                "ENTER_DATE1", "ENTER_DATE2", "qxdj", "qxdj", "ENTER_DATE1", "ENTER_DATE2", "qxdj", "qxdj", "agent_code",
                "ENTER_DATE1", "ENTER_DATE2", "ENTER_DATE1", "ENTER_DATE2", "agent_code", "qxdj", "qxdj")
                .totals("SELECT m.msgtype || '：' || o.arr_man AS msgconten, DATEDIFF(SECOND, TIMESTAMP '1970-01-01 00:00:00',"
                + " CAST(NULLIF(m.msgdate, '') AS TIMESTAMP)) AS msgdate, CASE WHEN r.msgid IS NULL THEN 0 ELSE 1 END AS isread FROM (" + msgs + ") m"
                + " JOIN orders o ON o.order_code = m.order_code LEFT JOIN msg_reads r ON r.msgid = m.msgid AND r.lxfs = ?"
                + " WHERE o.agent_code = ? AND" + SEEN + " ORDER BY m.msgdate DESC, m.msgid DESC LIMIT 5", "ywy_tel", "agent_code",
                "qxdj", "qxdj");
        proc("work/IN0099/update", Kind.WRITE, "MERGE INTO msg_reads (lxfs, msgid) KEY (lxfs, msgid) VALUES (?, ?)", "lxfs", "msgid");
        // the month's reports: count, deals among them, the rest, growth over the month before
        proc("query/JJK004", Kind.ROWS, "SELECT CAST(COUNT(o.order_code) AS VARCHAR) AS total_num, CAST(COUNT(CASE WHEN o.order_sts <> '9'"
                + " THEN 1 END) AS VARCHAR) AS processed, CAST(COUNT(CASE WHEN o.order_sts = '9' THEN 1 END) AS VARCHAR) AS unsettled,"
                + " CASE WHEN MAX(p.n) = 0 THEN 0 ELSE (COUNT(o.order_code) - MAX(p.n)) * 1.0 / MAX(p.n) END AS zcl FROM (SELECT COUNT(*)"
                + " AS n FROM orders q WHERE q.agent_code = ? AND FORMATDATETIME(q.groom_date, 'yyyy-MM')"
                + " = FORMATDATETIME(DATEADD(MONTH, -1, CAST(? AS DATE)), 'yyyy-MM')) p LEFT JOIN orders o ON o.agent_code = ? AND o.ywy_tel <> ''"
                + " AND FORMATDATETIME(o.groom_date, 'yyyy-MM') = LEFT(?, 7) AND" + SEEN,
                "agent_code", "order_date", "agent_code", "order_date", "qxdj", "qxdj");
        // a new customer is an intention order of the salesman adding it; edit (action=delete) rewrites its fields
        proc("query/JJ0155", Kind.ROWS, "SELECT arr_address || ' ' || arr_address_detail AS arr_address FROM orders"
                + " WHERE agent_code = ? AND arr_tel = ?", "agent_code", "arr_tel");
        proc("work/IN0058/call", Kind.WRITE, "INSERT INTO orders (order_code, agent_code, agent_name, arr_address, arr_address_detail,"
                + " arr_man, arr_tel, housearea, housetype, lat, lon, order_src, ywy, ywy_tel, order_amount, order_memo)"
                + " VALUES ('DD' || LPAD(CAST(NEXT VALUE FOR order_seq AS VARCHAR), 6, '0'), ?, ?, ?, ?, ?, ?, ?, ?,"
                + " COALESCE(CAST(? AS DOUBLE), 0), COALESCE(CAST(? AS DOUBLE), 0), ?, ?, ?, COALESCE(CAST(? AS DOUBLE), 0), ?)",
                "agent_code", "agent_name", "arr_address", "arr_address_detail", "arr_man", "arr_tel", "housearea", "housetype",
                "lat", "lon", "order_src", "username", "ywy_tel", "order_amount", "groom_memo");
        proc("work/IN0058/delete", Kind.WRITE, "UPDATE orders SET arr_address_detail = ?, arr_man = ?, arr_tel = ?, arr_address = ?,"
                + " lat = COALESCE(CAST(? AS DOUBLE), 0), lon = COALESCE(CAST(? AS DOUBLE), 0), housearea = ?, housetype = ?,"
                + " order_src = ?, order_amount = COALESCE(CAST(? AS DOUBLE), 0), order_memo = ? WHERE order_code = ?",
                "arr_address_detail", "arr_man", "arr_tel", "arr_address", "lat", "lon", "housearea", "housetype", "order_src",
                "order_amount", "groom_memo", "order_code");
        // one order in full, its money, its memo, its contract amount; deleting it takes its records with it
        proc("query/JJK029", Kind.ROWS, "SELECT o.order_code, o.arr_man, o.arr_tel, o.arr_address, o.arr_address_detail, o.housetype,"
                + " o.housearea, o.order_src, o.ywy, o.ywy_tel, CAST(o.jdcs AS VARCHAR) AS jdcs, o.opr_man, o.opr_tel, o.order_memo,"
                + " o.cl_man, o.cl_date, o.sjs, o.sjs_date, o.az_man, o.az_date, o.order_sts, o.dh_sts, o.order_amount, o.lon, o.lat"
                + " FROM orders o WHERE o.order_code = ?", "order_code");
        proc("query/JJK034", Kind.ROWS, "SELECT o.order_amount, " + COL + " AS col_amount, " + FEE + " AS fee_amount, o.order_amount - "
                + COL + " AS qk_amount, o.order_amount - " + PRO + " - " + FEE + " AS yj_amount, " + PRO + " AS product_amount"
                + " FROM orders o WHERE o.order_code = ?", "order_code");
        proc("work/IN0101/delete", Kind.WRITE, "UPDATE orders SET order_memo = ? WHERE order_code = ?", "groom_memo", "order_code");
        proc("work/IN0103/update", Kind.WRITE, "UPDATE orders SET order_amount = CAST(? AS DOUBLE) WHERE order_code = ?",
                "order_amount", "order_code");
        proc("work/INZ001/delete", Kind.WRITE, "DELETE FROM order_labels WHERE order_code = ?", "Back_Code")
                .then("DELETE FROM orders WHERE order_code = ?", "Back_Code");
        // an order's collections and refunds
        proc("query/JJ0037", Kind.ROWS, "SELECT col_amount, col_memo, CAST(col_date AS VARCHAR) AS col_date, col_man FROM collections"
                + " WHERE order_code = ? ORDER BY col_id DESC", "ordercode");
        // the order's records, newest first, with their photos; deleting a follow-up uncounts it
        proc("query/JJ0055", Kind.ROWS, "SELECT CAST(t.track_id AS VARCHAR) AS track_id, t.track_man,"
                + " COALESCE(" + served("u.wx_headimage") + ", '')"
                + " AS wx_headimage, FORMATDATETIME(t.track_date, 'yyyy-MM-dd HH:mm') AS track_date, FORMATDATETIME(t.track_date,"
                + " 'MM-dd') AS track_date1, t.track_content, COALESCE((SELECT LISTAGG(? || i.image_path, '|') WITHIN GROUP"
                + " (ORDER BY i.image_id) FROM images i WHERE i.track_id = t.track_id), '') AS max_imagepaths FROM tracks t"
                + " LEFT JOIN users u ON u.lxfs = t.track_tel WHERE t.order_code = ? ORDER BY t.track_id DESC",
                "@base", "@base", "ordercode");
        proc("work/IN0103/delete", Kind.WRITE, "UPDATE orders SET track_num = track_num - 1 WHERE order_code ="
                + " (SELECT order_code FROM tracks WHERE track_id = ? AND track_type = '跟单')", "track_id")
                .then("DELETE FROM tracks WHERE track_id = ?", "track_id");
        // a store visit: counted on the order and left as a record
        proc("work/IN0067/update", Kind.WRITE, "UPDATE orders SET jdcs = jdcs + 1 WHERE order_code = ?", "order_code")
                .then("INSERT INTO tracks (track_id, track_type, order_code, agent_code, custname, cust_tel, track_man, track_tel,"
                + " track_content) SELECT NEXT VALUE FOR track_seq, '进店', order_code, agent_code, arr_man, arr_tel, ywy, ywy_tel,"
                + " '客户进店第' || jdcs || '次' FROM orders WHERE order_code = ?", "order_code");
        // introducers: the partners of the stores I may see; setting one on an order
        proc("query/JJ0277", Kind.ROWS, "SELECT p.yhxm, p.lxfs FROM partners p WHERE POSITION(',' || p.agent_code || ',' IN ','"
                + " || REPLACE(?, '''', '') || ',') > 0 ORDER BY p.yhid", "qx_mob_dp");
        proc("work/IN0076/call", Kind.WRITE, "UPDATE orders SET opr_man = ?, opr_tel = ? WHERE order_code = ?",
                "tdr", "tdr_tel", "order_code");
        // reassigning one order to another salesman, recorded (客户指派) when it came from someone else (track_tel)
        proc("work/IN0016/insert", Kind.WRITE, "UPDATE orders SET ywy = ?, ywy_tel = ? WHERE order_code = ?",
                "ywy", "ywy_tel", "order_code")
                .then("INSERT INTO tracks (track_id, track_type, order_code, agent_code, custname, cust_tel, track_man, track_tel,"
                + " track_content) SELECT NEXT VALUE FOR track_seq, '客户指派', order_code, agent_code, arr_man, arr_tel, ywy, ywy_tel,"
                + " '客户指派给' || ywy FROM orders WHERE order_code = ? AND ywy_tel <> COALESCE(?, '')", "order_code", "track_tel");
        // the public pool: the store's intentions nobody owns; taking one makes it mine
        proc("query/JJ0133", Kind.ROWS, ORDER_ROW + " WHERE o.agent_code = ? AND o.order_sts = '9' AND o.ywy_tel = '' AND" + FOUND
                + " ORDER BY o.groom_date DESC, o.order_code DESC" + PAGE, "@base", "@base", "agent_code", "content", "content", "content",
                "content", "page");
        proc("work/IN0043/update", Kind.WRITE, "UPDATE orders SET ywy = ?, ywy_tel = ? WHERE order_code = ? AND ywy_tel = ''",
                "ywy_name", "ywy_tel", "order_code");
        // an order's labels, replaced as a whole
        proc("query/JJ0386", Kind.ROWS, "SELECT b.label_code, b.label_title, b.label_color FROM order_labels l JOIN labels b"
                + " ON b.label_code = l.label_code WHERE l.order_code = ? ORDER BY b.label_code", "order_code");
        proc("work/IN0108/update", Kind.WRITE, "DELETE FROM order_labels WHERE order_code = ?", "order_code")
                .then("INSERT INTO order_labels (order_code, label_code) SELECT ?, label_code FROM labels WHERE POSITION(',' ||"
                + " label_code || ',' IN ',' || REPLACE(?, '''', '') || ',') > 0", "order_code", "label_code");
        // materials: list, add a stock product, change number/price, remove
        proc("query/JJ0145", Kind.ROWS, "SELECT CAST(id AS VARCHAR) AS id, order_code, product_id, product_code, product_name,"
                + " product_size, product_num, product_price, product_untl, type_sales, product_image, back_memo AS order_memo,"
                + " product_num * product_price AS product_amount, product_num * type_sales AS sales_amount FROM order_items"
                + " WHERE order_code = ? ORDER BY id", "order_code");
        proc("work/IN0048", Kind.WRITE, "INSERT INTO order_items (order_code, product_code, product_id, product_image, product_name,"
                + " product_price, product_size, product_untl, type_sales, product_num) VALUES (?, ?, ?, ?, ?, CAST(? AS DOUBLE), ?, ?,"
                + " CAST(? AS DOUBLE), CAST(? AS DOUBLE))", "order_code", "product_code", "product_id", "product_image", "product_name",
                "product_price", "product_size", "product_untl", "type_sales", "product_num");
        proc("work/IN0049/update", Kind.WRITE, "UPDATE order_items SET product_num = CAST(? AS DOUBLE), product_price = CAST(? AS DOUBLE),"
                + " back_memo = ? WHERE id = ?", "product_num", "product_price", "back_memo", "id");
        proc("work/IN0048/delete", Kind.WRITE, "DELETE FROM order_items WHERE id = ?", "id");
        // the order's pictures of one kind (测量图, 效果图), design drawings uploaded, installation pictures and videos
        String pictures = "SELECT ? || i.image_path AS image_path, i.image_type, COALESCE(t.track_man, '') AS track_man,"
                + " COALESCE(FORMATDATETIME(t.track_date, 'yyyy-MM-dd'), '') AS track_date, COALESCE(t.track_content, '') AS srv_memo,"
                + " o.agent_name FROM images i JOIN orders o ON o.order_code = i.order_code LEFT JOIN tracks t ON t.track_id = i.track_id"
                + " WHERE i.order_code = ? AND i.image_type = ? ORDER BY i.image_id";
        proc("query/JJK031", Kind.ROWS, pictures, "@base", "order_code", "image_type");
        proc("query/JJ0258", Kind.ROWS, pictures, "@base", "order_code", "image_type");
        proc("upload/UE0021", Kind.UPLOAD, "INSERT INTO images (order_code, image_type, image_path) VALUES (?, ?, ?)",
                "ordercode", "image_type", "file");
        // the order's installation videos (video URL, its cover) first, then its installation photos
        proc("query/JJK028", Kind.ROWS, "SELECT order_code, full_path, short_path, ext_name, track_man, track_date, track_content,"
                + " custname, cust_tel FROM (SELECT v.order_code, v.full_path, v.short_path, 'mp4' AS ext_name, t.track_man,"
                + " FORMATDATETIME(t.track_date, 'yyyy-MM-dd') AS track_date, t.track_content, t.custname, t.cust_tel, 0 AS k,"
                + " v.video_id AS n FROM install_videos v JOIN tracks t ON t.track_id = v.track_id WHERE v.order_code = ?"
                + " UNION ALL SELECT i.order_code, ? || i.image_path, ? || i.image_path,"
                + " CASE WHEN LOWER(i.image_path) LIKE '%.mp4' THEN 'mp4' ELSE 'pic' END, t.track_man,"
                + " FORMATDATETIME(t.track_date, 'yyyy-MM-dd'), t.track_content, t.custname, t.cust_tel, 1, i.image_id FROM images i"
                + " JOIN tracks t ON t.track_id = i.track_id WHERE i.order_code = ? AND i.image_type = '安装') x ORDER BY k, n",
                "order_code", "@base", "@base", "order_code");
        // installation finished (WanGongActivity): a 安装完工 record, the order installed, the worker's service done
        proc("work/IN0100", Kind.WRITE, "INSERT INTO tracks (track_id, track_type, order_code, agent_code, custname, cust_tel,"
                + " track_man, track_tel, track_content) SELECT NEXT VALUE FOR track_seq, '安装完工', order_code, agent_code, arr_man,"
                + " arr_tel, ?, ?, '安装完工' || CASE WHEN COALESCE(?, '') = '' THEN '' ELSE '：' || ? END FROM orders WHERE order_code = ?",
                "track_man", "track_tel", "content", "content", "order_code")
                .reads("SELECT CAST(CURRENT VALUE FOR track_seq AS VARCHAR) AS back_code")
                .then("UPDATE orders SET dh_sts = '已安装' WHERE order_code = ?", "order_code")
                .then("UPDATE services SET srv_sts = '2', srv_sjdate = CAST(CURRENT_DATE AS VARCHAR) WHERE order_code = ?"
                + " AND srv_type = '安装' AND az_tel = ? AND srv_sts = '1'", "order_code", "track_tel");
        proc("upload/UE0039", Kind.UPLOAD, "INSERT INTO images (order_code, track_id, image_type, image_path) VALUES (?, ?, '安装', ?)",
                "order_code", "track_id", "file");
        // an installation video uploaded to the video host, with its cover, registered with the 安装完工 record
        proc("work/IN0105/insert", Kind.WRITE, "INSERT INTO install_videos (order_code, track_id, full_path, short_path)"
                + " VALUES (?, ?, ?, ?)", "order_code", "track_id", "full_path", "short_path");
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
            params.put("@base", "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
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
            case EXPORT:
                try {
                    String file = "export_" + COUNTER.incrementAndGet() + ".xlsx";
                    writeSheet(p.sql, values, uploads.resolve(file));
                    send(ex, 200, params.get("@base") + "upload/" + file, "text/plain;charset=utf-8");
                } catch (SQLException e) {
                    sqlFail(ex, e);
                }
                return;
            case UPLOAD:
            case UPLOAD_TEXT:
                try {
                    for (String[] file : files) {
                        Map<String, String> one = new LinkedHashMap<String, String>(params);
                        one.put(file[0], file[1]);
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
            default: // ROWS, OBJECT, LOGIN
                List<Map<String, Object>> rows;
                Object total0 = null;
                try {
                    rows = jsonRows(p.sql, values);
                    if (rows.isEmpty() && p.sql.contains("@total") && !"1".equals(params.get("page"))) {
                        // a page past the end still answers the count of all matches: read it off page 1
                        Map<String, String> first = new LinkedHashMap<String, String>(params);
                        first.put("page", "1");
                        List<Map<String, Object>> one = jsonRows(p.sql, p.values(first));
                        total0 = one.isEmpty() ? null : one.get(0).get("@total");
                    }
                    if (p.totals != null) {
                        out.put("totals", jsonRows(p.totals.sql, p.totals.values(params)));
                    }
                } catch (SQLException e) {
                    sqlFail(ex, e);
                    return;
                }
                if (p.kind == Kind.ROWS) {
                    // a paged read counts all its matches in the column "@total"
                    Object total = rows.isEmpty() ? total0 : rows.get(0).get("@total");
                    for (Map<String, Object> row : rows) {
                        row.remove("@total");
                    }
                    out.put("rows", rows);
                    out.put("total", total != null ? total : rows.size());
                } else if (p.kind == Kind.OBJECT) {
                    if (rows.isEmpty()) {
                        out.put("errcode", 40029);
                        out.put("errmsg", "invalid code");
                    } else {
                        out.putAll(rows.get(0));
                    }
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

    /** Writes the rows of a read as the one sheet of an .xlsx file: a header of column labels, then text cells. */
    private void writeSheet(String sql, Object[] values, java.nio.file.Path file) throws SQLException, IOException {
        StringBuilder rows = new StringBuilder();
        synchronized (db) {
            try (PreparedStatement st = prepare(sql, values); ResultSet rs = st.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                for (boolean header = true; header || rs.next(); header = false) {
                    rows.append("<row>");
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        Object v = header ? md.getColumnLabel(i) : rs.getObject(i);
                        String text = v == null ? "" : v.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                        rows.append("<c t=\"inlineStr\"><is><t>").append(text).append("</t></is></c>");
                    }
                    rows.append("</row>");
                }
            }
        }
        String pkg = "http://schemas.openxmlformats.org/package/2006/";
        String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        String main = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
        String type = "application/vnd.openxmlformats-officedocument.spreadsheetml.";
        String[][] parts = {
                {"[Content_Types].xml", "<Types xmlns=\"" + pkg + "content-types\"><Default Extension=\"rels\" ContentType="
                        + "\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\""
                        + " ContentType=\"application/xml\"/><Override PartName=\"/xl/workbook.xml\" ContentType=\"" + type
                        + "sheet.main+xml\"/><Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"" + type
                        + "worksheet+xml\"/></Types>"},
                {"_rels/.rels", "<Relationships xmlns=\"" + pkg + "relationships\"><Relationship Id=\"rId1\" Type=\"" + rel
                        + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", "<workbook xmlns=\"" + main + "\" xmlns:r=\"" + rel + "\"><sheets><sheet name=\"Sheet1\""
                        + " sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"" + pkg + "relationships\"><Relationship Id=\"rId1\""
                        + " Type=\"" + rel + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + main + "\"><sheetData>" + rows + "</sheetData></worksheet>"}};
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(java.nio.file.Files.newOutputStream(file))) {
            for (String[] part : parts) {
                zip.putNextEntry(new java.util.zip.ZipEntry(part[0]));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + part[1]).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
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
        out.put("rows", new ArrayList<Object>());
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

    /** The client URL-encodes most text before the form encoding. */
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
