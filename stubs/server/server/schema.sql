-- Stand-in for the store's backend server (the real one can't be had): tables and seed data.
-- Only what the app never creates itself is seeded: the demo store and its boss (experience login).
-- The database runs with DATABASE_TO_LOWER=TRUE: unquoted names come back lower case.

CREATE TABLE stores (
  agent_code      VARCHAR(32) PRIMARY KEY,
  agent_name      VARCHAR(200) DEFAULT '' NOT NULL,
  contact_man     VARCHAR(100) DEFAULT '' NOT NULL,
  agent_tel       VARCHAR(32)  DEFAULT '' NOT NULL,  -- boss / contact phone
  agent_tel1      VARCHAR(32)  DEFAULT '' NOT NULL,  -- store phone, Session.ZFB_EWM
  agent_address   VARCHAR(300) DEFAULT '' NOT NULL,
  prov            VARCHAR(100) DEFAULT '' NOT NULL,
  city            VARCHAR(100) DEFAULT '' NOT NULL,
  dist            VARCHAR(100) DEFAULT '' NOT NULL,
  prv_code        VARCHAR(16)  DEFAULT '' NOT NULL,
  jylm            VARCHAR(100) DEFAULT '' NOT NULL,
  brand_code      VARCHAR(100) DEFAULT '' NOT NULL,
  brand_name      VARCHAR(100) DEFAULT '' NOT NULL,
  agent_headimage VARCHAR(500) DEFAULT '' NOT NULL,
  lon             DOUBLE DEFAULT 0 NOT NULL,
  lat             DOUBLE DEFAULT 0 NOT NULL,
  address         VARCHAR(300) DEFAULT '' NOT NULL,  -- attendance address
  sb_time         VARCHAR(8)   DEFAULT '' NOT NULL,
  xb_time         VARCHAR(8)   DEFAULT '' NOT NULL,
  max_gds         VARCHAR(16)  DEFAULT '' NOT NULL,
  max_hsts        VARCHAR(16)  DEFAULT '' NOT NULL,
  adh_agentcode   VARCHAR(32)  DEFAULT '' NOT NULL,
  is_share        VARCHAR(16)  DEFAULT '不共享' NOT NULL,
  gxf_type        VARCHAR(16)  DEFAULT '按单' NOT NULL,
  gxf             VARCHAR(16)  DEFAULT '0' NOT NULL,
  expire_date     DATE                           -- paid until (Session.VDAYS); no seeded store has one
);

CREATE TABLE users (
  lxfs         VARCHAR(32) PRIMARY KEY,           -- mobile phone = user id
  yhxm         VARCHAR(100) DEFAULT '' NOT NULL,
  password     VARCHAR(100) DEFAULT '' NOT NULL,
  v_openid     VARCHAR(100) DEFAULT '' NOT NULL,
  wx_headimage VARCHAR(500) DEFAULT '' NOT NULL,
  wx_nick      VARCHAR(100) DEFAULT '' NOT NULL,
  agent_code   VARCHAR(32)  DEFAULT '' NOT NULL,  -- current store ('' = none)
  yhjb         VARCHAR(32)  DEFAULT '' NOT NULL,  -- role: 老板, 文员, 测量工, 安装工, ...
  qx_mob_cd    VARCHAR(2000) DEFAULT '' NOT NULL, -- menu rights
  qx_mob_sj    VARCHAR(4000) DEFAULT '' NOT NULL, -- visible staff phones (Session.QXDJ)
  qxck         VARCHAR(2000) DEFAULT '' NOT NULL, -- visible stores (Session.QXCK)
  qxts         VARCHAR(2000) DEFAULT '' NOT NULL, -- permission text (Session.QXTS)
  sts          INT DEFAULT 0 NOT NULL,            -- 0 active, 1 left
  demo         INT DEFAULT 0 NOT NULL             -- 1 = the experience account (LOGONAUTO)
);

-- WeChat sign-in (stand-in of WeChat's web API): an authorisation code the WeChat app handed out, its token and user
CREATE TABLE wx_auth (
  code         VARCHAR(64) PRIMARY KEY,
  access_token VARCHAR(64) NOT NULL,
  openid       VARCHAR(64) NOT NULL,
  nickname     VARCHAR(100) DEFAULT '' NOT NULL,
  headimgurl   VARCHAR(500) DEFAULT '' NOT NULL
);

CREATE TABLE devices (
  lxfs            VARCHAR(32) PRIMARY KEY,
  model           VARCHAR(100) DEFAULT '' NOT NULL,
  phone_version   VARCHAR(100) DEFAULT '' NOT NULL,
  android_version VARCHAR(100) DEFAULT '' NOT NULL,
  token           VARCHAR(500) DEFAULT '' NOT NULL
);

-- orders (the columns the procedures so far use)
CREATE TABLE orders (
  order_code VARCHAR(32) PRIMARY KEY,
  agent_code VARCHAR(32)  DEFAULT '' NOT NULL,
  arr_man    VARCHAR(100) DEFAULT '' NOT NULL,  -- customer name
  arr_tel    VARCHAR(32)  DEFAULT '' NOT NULL,  -- customer phone
  arr_address VARCHAR(300) DEFAULT '' NOT NULL, -- estate / site
  order_src  VARCHAR(32)  DEFAULT '' NOT NULL,  -- customer source (客户来源)
  groom_date DATE DEFAULT CURRENT_DATE NOT NULL, -- report date
  order_date DATE,                              -- deal date (none while an intention)
  order_sts  VARCHAR(8)   DEFAULT '9' NOT NULL, -- '9' intention, anything else a deal
  order_amount DOUBLE DEFAULT 0 NOT NULL,       -- contract amount
  opr_man    VARCHAR(100) DEFAULT '' NOT NULL,  -- introducer (partner) name
  opr_tel    VARCHAR(32)  DEFAULT '' NOT NULL,  -- introducer (partner) phone
  ywy        VARCHAR(100) DEFAULT '' NOT NULL,  -- salesman name
  ywy_tel    VARCHAR(32)  DEFAULT '' NOT NULL,  -- salesman phone
  dh_sts       VARCHAR(16)  DEFAULT '' NOT NULL,  -- delivery status: '' | 已收定金 | 等待送货 | 已送达 | 已安装
  delivery_sts VARCHAR(16)  DEFAULT '' NOT NULL,  -- last shipment (IN0101): 全部送出 | 部分送出 (owed goods, JJK035)
  track_num    INT          DEFAULT 0 NOT NULL,   -- follow-ups written (IN0015)
  zjlxsj       VARCHAR(10)  DEFAULT '' NOT NULL,  -- next contact date of the last follow-up
  cl_man       VARCHAR(100) DEFAULT '' NOT NULL,  -- measurer assigned (IN0043 测量)
  cl_date      VARCHAR(10)  DEFAULT '' NOT NULL,
  az_man       VARCHAR(100) DEFAULT '' NOT NULL,  -- installer assigned (IN0043 安装)
  az_date      VARCHAR(10)  DEFAULT '' NOT NULL,
  sjs          VARCHAR(100) DEFAULT '' NOT NULL,  -- designer (IN0109)
  sjs_tel      VARCHAR(32)  DEFAULT '' NOT NULL,
  sjs_date     VARCHAR(10)  DEFAULT '' NOT NULL,
  sjs_headimage VARCHAR(300) DEFAULT '' NOT NULL, -- designer's photo (IN0109)
  agent_name   VARCHAR(200) DEFAULT '' NOT NULL,  -- store name at creation (IN0058)
  arr_address_detail VARCHAR(100) DEFAULT '' NOT NULL, -- house number 3-2-501
  lon          DOUBLE       DEFAULT 0 NOT NULL,
  lat          DOUBLE       DEFAULT 0 NOT NULL,
  housetype    VARCHAR(16)  DEFAULT '' NOT NULL,
  housearea    VARCHAR(16)  DEFAULT '' NOT NULL,
  order_memo   VARCHAR(500) DEFAULT '' NOT NULL,
  jdcs         INT          DEFAULT 0 NOT NULL    -- store visits (IN0067)
);

-- order codes the server gives new customers (IN0058)
CREATE SEQUENCE order_seq START WITH 1;

-- materials of an order (IN0048), amount = number x price
CREATE TABLE order_items (
  id             INT AUTO_INCREMENT PRIMARY KEY,
  order_code     VARCHAR(32)  NOT NULL REFERENCES orders (order_code) ON DELETE CASCADE,
  product_id     VARCHAR(32)  DEFAULT '' NOT NULL,
  product_code   VARCHAR(100) DEFAULT '' NOT NULL,
  product_name   VARCHAR(200) DEFAULT '' NOT NULL,
  product_size   VARCHAR(100) DEFAULT '' NOT NULL,
  product_untl   VARCHAR(32)  DEFAULT '' NOT NULL,
  product_image  VARCHAR(500) DEFAULT '' NOT NULL,
  product_num    DOUBLE DEFAULT 0 NOT NULL,
  product_price  DOUBLE DEFAULT 0 NOT NULL,
  type_sales     DOUBLE DEFAULT 0 NOT NULL,
  back_memo      VARCHAR(500) DEFAULT '' NOT NULL
);

-- service orders (measure / install / repair) of an order, done by a worker (az_tel)
CREATE TABLE services (
  id         INT AUTO_INCREMENT PRIMARY KEY,
  order_code VARCHAR(32)  NOT NULL REFERENCES orders (order_code) ON DELETE CASCADE,
  srv_type   VARCHAR(16)  NOT NULL,             -- 测量 | 安装 | 维修
  az_man     VARCHAR(100) DEFAULT '' NOT NULL,  -- worker
  az_tel     VARCHAR(32)  DEFAULT '' NOT NULL,
  zp_man     VARCHAR(100) DEFAULT '' NOT NULL,  -- assigner
  zp_tel     VARCHAR(32)  DEFAULT '' NOT NULL,
  srv_memo   VARCHAR(500) DEFAULT '' NOT NULL,
  az_date    VARCHAR(10)  DEFAULT '' NOT NULL,  -- planned date yyyy-MM-dd
  az_time    VARCHAR(5)   DEFAULT '' NOT NULL,  -- planned time HH:mm
  srv_sts    VARCHAR(1)   DEFAULT '0' NOT NULL, -- 0 to accept, 1 in progress, 2 done
  srv_sjdate VARCHAR(10)  DEFAULT '' NOT NULL,  -- done date
  srv_result VARCHAR(500) DEFAULT '' NOT NULL
);

-- tracks: follow-ups (跟单) and the records other steps leave on an order (签合同); track_id is answered as back_code
CREATE SEQUENCE track_seq START WITH 1;

CREATE TABLE tracks (
  track_id      INT PRIMARY KEY,
  track_type    VARCHAR(16)  NOT NULL,             -- 跟单 | 签合同
  order_code    VARCHAR(32)  REFERENCES orders (order_code) ON DELETE CASCADE,
  agent_code    VARCHAR(32)  DEFAULT '' NOT NULL,
  custname      VARCHAR(100) DEFAULT '' NOT NULL,
  cust_tel      VARCHAR(32)  DEFAULT '' NOT NULL,
  track_man     VARCHAR(100) DEFAULT '' NOT NULL,
  track_tel     VARCHAR(32)  DEFAULT '' NOT NULL,
  track_content VARCHAR(2000) DEFAULT '' NOT NULL,
  track_date    TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL,
  yjlxsj        VARCHAR(10)  DEFAULT '' NOT NULL   -- next planned contact date
);

-- images of an order: follow-up photos (跟单), contract photos (合同); image_path is the stored upload
CREATE TABLE images (
  image_id   INT AUTO_INCREMENT PRIMARY KEY,
  order_code VARCHAR(32) REFERENCES orders (order_code) ON DELETE CASCADE,
  track_id   INT REFERENCES tracks (track_id) ON DELETE CASCADE,
  image_type VARCHAR(16)  DEFAULT '' NOT NULL,
  image_path VARCHAR(500) NOT NULL
);

-- installation videos (WanGongActivity): the video and its cover on the video host, registered by IN0105 insert
-- with the 安装完工 record
CREATE TABLE install_videos (
  video_id   INT AUTO_INCREMENT PRIMARY KEY,
  order_code VARCHAR(32) REFERENCES orders (order_code) ON DELETE CASCADE,
  track_id   INT REFERENCES tracks (track_id) ON DELETE CASCADE,
  full_path  VARCHAR(500) NOT NULL,
  short_path VARCHAR(500) NOT NULL
);

-- collections (收款) and refunds (negative col_amount) of an order
CREATE TABLE collections (
  col_id     INT AUTO_INCREMENT PRIMARY KEY,
  order_code VARCHAR(32)  NOT NULL REFERENCES orders (order_code) ON DELETE CASCADE,
  agent_code VARCHAR(32)  DEFAULT '' NOT NULL,
  col_amount DOUBLE NOT NULL,
  col_man    VARCHAR(100) DEFAULT '' NOT NULL,
  col_memo   VARCHAR(16)  DEFAULT '' NOT NULL,   -- 订金 | 货款 | 尾款 | 设计费 | 全款, '' for refunds
  col_date   DATE DEFAULT CURRENT_DATE NOT NULL,
  col_time   TIME DEFAULT LOCALTIME NOT NULL,
  ywy_tel    VARCHAR(32)  DEFAULT '' NOT NULL
);

-- the receiving account (收款账户) saved by IN0107, one per agent_code as the app sends it
CREATE TABLE receive_accounts (
  agent_code  VARCHAR(32) PRIMARY KEY,
  card_name   VARCHAR(100),
  arr_man     VARCHAR(100),
  arr_tel     VARCHAR(32),
  prov        VARCHAR(100),
  city        VARCHAR(100),
  dist        VARCHAR(100),
  arr_address VARCHAR(300)
);

-- fee types an order expense is picked from (JJK032): name and its icon, unselected and selected
CREATE TABLE fee_types (
  id         INT PRIMARY KEY,
  mc         VARCHAR(32)  NOT NULL,
  type_image VARCHAR(500) DEFAULT '' NOT NULL,
  select_img VARCHAR(500) DEFAULT '' NOT NULL
);

-- expenses of an order
CREATE TABLE fees (
  fee_id     INT AUTO_INCREMENT PRIMARY KEY,
  order_code VARCHAR(32)  NOT NULL REFERENCES orders (order_code) ON DELETE CASCADE,
  agent_code VARCHAR(32)  DEFAULT '' NOT NULL,
  fee_name   VARCHAR(32)  NOT NULL,              -- fee_types.mc
  fee_amount DOUBLE NOT NULL,
  fee_date   DATE DEFAULT CURRENT_DATE NOT NULL
);

-- The stand-in hosts no catalogue images: the fee type icons are the app's own selection marks.
INSERT INTO fee_types (id, mc, type_image, select_img) SELECT x.id, x.mc,
  'android.resource://com.example.thecloudmanagement/mipmap/img_type_noselect',
  'android.resource://com.example.thecloudmanagement/mipmap/img_type_select'
  FROM (VALUES (1, '材料费'), (2, '安装费'), (3, '运输费'), (4, '设计费'), (5, '测量费'), (6, '介绍费'), (7, '其他')) x (id, mc);

-- an employee's targets for one month (IN0071), removed with the employee
CREATE TABLE staff_tasks (
  lxfs       VARCHAR(32) NOT NULL REFERENCES users (lxfs) ON DELETE CASCADE,
  rw_ny      VARCHAR(7)  NOT NULL,  -- yyyy-MM
  agent_code VARCHAR(32) DEFAULT '' NOT NULL,
  xzkhs      VARCHAR(16) DEFAULT '0' NOT NULL,
  jdkhs      VARCHAR(16) DEFAULT '0' NOT NULL,
  cjkhs      VARCHAR(16) DEFAULT '0' NOT NULL,
  jrhke      DOUBLE DEFAULT 0 NOT NULL,
  qdhte      DOUBLE DEFAULT 0 NOT NULL,
  lxwke      DOUBLE DEFAULT 0 NOT NULL,
  rzbxs      VARCHAR(16) DEFAULT '0' NOT NULL,
  rzcys      VARCHAR(16) DEFAULT '0' NOT NULL,
  PRIMARY KEY (lxfs, rw_ny)
);

-- function menu catalogue (JJ0329), granted per user in users.qx_mob_cd
CREATE TABLE menus (
  gnid      VARCHAR(16) PRIMARY KEY,
  gnmc      VARCHAR(100) NOT NULL,
  sjmc      VARCHAR(100) NOT NULL,  -- group
  image_url VARCHAR(500) DEFAULT '' NOT NULL
);

-- catalogues of the new-store wizard
CREATE SEQUENCE store_seq START WITH 1001;

CREATE TABLE kinds (
  id INT PRIMARY KEY,
  mc VARCHAR(100) NOT NULL
);

CREATE TABLE brands (
  brand_name    VARCHAR(100) PRIMARY KEY,  -- the brand code the app sends as ppbm
  brand_chnname VARCHAR(100) NOT NULL,
  brand_type    VARCHAR(100) NOT NULL      -- the kind (kinds.mc) it belongs to
);

CREATE TABLE regions (
  id       VARCHAR(16) PRIMARY KEY,
  parentid VARCHAR(16) NOT NULL,           -- '0' for provinces
  areaname VARCHAR(100) NOT NULL
);

INSERT INTO kinds (id, mc) VALUES (1, '窗帘布艺'), (2, '家具'), (3, '墙纸墙布'), (4, '地板'), (5, '全屋定制');

INSERT INTO brands (brand_name, brand_chnname, brand_type) VALUES ('SLJJ', '示例家居', '窗帘布艺'),
  ('YBCL', '云布窗帘', '窗帘布艺'), ('MYJJ', '木语家具', '家具'), ('QHBZ', '青禾壁纸', '墙纸墙布'),
  ('SMDB', '森木地板', '地板'), ('JYDZ', '匠屋定制', '全屋定制');

INSERT INTO regions (id, parentid, areaname) VALUES ('110000', '0', '北京市'), ('310000', '0', '上海市'),
  ('440000', '0', '广东省'), ('110100', '110000', '北京市'), ('310100', '310000', '上海市'),
  ('440100', '440000', '广州市'), ('440300', '440000', '深圳市'), ('110105', '110100', '朝阳区'),
  ('110108', '110100', '海淀区'), ('310101', '310100', '黄浦区'), ('310115', '310100', '浦东新区'),
  ('440106', '440100', '天河区'), ('440305', '440300', '南山区');

INSERT INTO menus (gnid, gnmc, sjmc) VALUES ('1', '意向客户', '客户'), ('2', '成交订单', '客户'), ('3', '库存查询', '库存'),
  ('4', '采购报货', '库存'), ('5', '工单', '服务'), ('6', '异业关怀', '服务'), ('7', '视频案例', '服务'),
  ('8', '考勤打卡', '管理'), ('9', '员工日志', '管理');

INSERT INTO stores (agent_code, agent_name, contact_man, agent_tel, agent_tel1, agent_address, prov, city, dist,
  prv_code, jylm, brand_code, brand_name, lon, lat, address, sb_time, xb_time, max_gds, max_hsts, adh_agentcode,
  is_share, gxf_type, gxf)
VALUES ('DEMO01', '示例家居体验店', '体验老板', '13800000000', '010-88886666', '示例路1号', '北京市', '北京市', '朝阳区',
  '11', '窗帘布艺', 'SLJJ', '示例家居', 116.40387, 39.91489, '示例路1号', '09:00', '18:00', '10', '5', '',
  '不共享', '按单', '0');

INSERT INTO users (lxfs, yhxm, password, agent_code, yhjb, qx_mob_sj, qxck, qxts, sts, demo)
VALUES ('13800000000', '体验老板', '123456', 'DEMO01', '老板', '''13800000000''', '''DEMO01''',
  '允许删除订单,允许指派安装,允许指派测量,允许操作到货拍照,允许操作送货拍照,允许确认送出', 0, 1);

-- §9 subscription price plans per function set (JJ0327 sjgn), prices in yuan
CREATE TABLE pay_plans (
  sjgn          VARCHAR(32) NOT NULL,
  buy_month     VARCHAR(8)  NOT NULL,  -- months bought
  product_price INT NOT NULL,
  product_cycle VARCHAR(32) NOT NULL,  -- label of the period
  PRIMARY KEY (sjgn, buy_month)
);

INSERT INTO pay_plans (sjgn, buy_month, product_price, product_cycle) VALUES ('CRM', '1', 99, '1个月'),
  ('CRM', '3', 269, '3个月'), ('CRM', '6', 499, '半年'), ('CRM', '12', 899, '1年'), ('CRM', '24', 1599, '2年'),
  ('CRM', '36', 2199, '3年');

-- §9 the backend's WeChat Pay merchant: the app id and merchant id of PayReq and the key its sign is made with
CREATE TABLE wx_merchant (
  appid     VARCHAR(64) NOT NULL,
  partnerid VARCHAR(32) NOT NULL,
  api_key   VARCHAR(64) NOT NULL
);

INSERT INTO wx_merchant (appid, partnerid, api_key) VALUES ('YOUR_WECHAT_APP_ID', '1900000109', 'STAND_IN_WECHAT_PAY_KEY_0000000');

-- §9 WeChat Pay prepay orders (WX0002). No payment notification reaches the stand-in, so an order stays NOTPAY
-- and never extends a store's expire_date (Session.VDAYS).
CREATE SEQUENCE wx_order_seq START WITH 1;

CREATE TABLE wx_orders (
  id          INT PRIMARY KEY,
  prepayid    VARCHAR(64) NOT NULL,
  lxfs        VARCHAR(32) NOT NULL,
  product     VARCHAR(32) NOT NULL,
  buy_month   VARCHAR(8)  NOT NULL,
  fee         INT NOT NULL,                      -- fen
  ip_address  VARCHAR(64) DEFAULT '' NOT NULL,
  noncestr    VARCHAR(32) NOT NULL,
  time_stamp  BIGINT NOT NULL,                   -- seconds since 1970
  trade_state VARCHAR(16) DEFAULT 'NOTPAY' NOT NULL
);
-- a store's order tags (IN0108 insert/delete, JJ0385) and the orders tagged with them (JJ0387)
CREATE SEQUENCE label_seq START WITH 1;

CREATE TABLE labels (
  label_code  VARCHAR(32) DEFAULT ('BQ' || LPAD(CAST(NEXT VALUE FOR label_seq AS VARCHAR), 6, '0')) PRIMARY KEY,
  label_title VARCHAR(100) NOT NULL,
  label_color VARCHAR(16)  NOT NULL,  -- #RRGGBB
  agent_code  VARCHAR(32)  DEFAULT '' NOT NULL
);

CREATE TABLE order_labels (
  order_code VARCHAR(32) NOT NULL,
  label_code VARCHAR(32) NOT NULL,
  PRIMARY KEY (order_code, label_code)
);

-- a store's frequently used housing estates (IN0094 insert, IN0095 update/delete, JJ0340)
CREATE TABLE sites (
  id              INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  agent_code      VARCHAR(32)  DEFAULT '' NOT NULL,
  housing_name    VARCHAR(200) DEFAULT '' NOT NULL,
  housing_address VARCHAR(300) DEFAULT '' NOT NULL,
  lon             DOUBLE DEFAULT 0 NOT NULL,
  lat             DOUBLE DEFAULT 0 NOT NULL
);

-- training videos of the operation manual (JJ0328), a catalogue. The videos sit on the video host
-- (Api.VIDEO_API), which the stand-in does not serve: nothing there is playable.
CREATE TABLE kcc_videos (
  id         INT PRIMARY KEY,
  train_name VARCHAR(200) NOT NULL,
  video_url  VARCHAR(500) NOT NULL,
  img_url    VARCHAR(500) NOT NULL
);

INSERT INTO kcc_videos (id, train_name, video_url, img_url) VALUES
  (1, '登录与切换门店', 'http://app-server.example:10080/vod/train/01.mp4', 'http://app-server.example:10080/vod/train/01.jpg'),
  (2, '录入意向客户', 'http://app-server.example:10080/vod/train/02.mp4', 'http://app-server.example:10080/vod/train/02.jpg'),
  (3, '成交订单与收款', 'http://app-server.example:10080/vod/train/03.mp4', 'http://app-server.example:10080/vod/train/03.jpg'),
  (4, '员工管理与权限', 'http://app-server.example:10080/vod/train/04.mp4', 'http://app-server.example:10080/vod/train/04.jpg');

-- clock-ins and work logs, both written by IN0031 (track_type 上班打卡 / 下班打卡 / 工作日志)
CREATE SEQUENCE work_track_seq START WITH 1;

CREATE TABLE work_tracks (
  track_id      INT PRIMARY KEY,
  track_type    VARCHAR(16)   NOT NULL,
  agent_code    VARCHAR(32)   DEFAULT '' NOT NULL,
  agent_name    VARCHAR(200)  DEFAULT '' NOT NULL,
  track_man     VARCHAR(100)  DEFAULT '' NOT NULL,
  track_tel     VARCHAR(32)   DEFAULT '' NOT NULL,
  track_content VARCHAR(4000) DEFAULT '' NOT NULL,
  track_address VARCHAR(300)  DEFAULT '' NOT NULL,
  clock_time    VARCHAR(8)    DEFAULT '' NOT NULL,  -- clock-ins: the store's sb_time / xb_time then; logs: HH:mm written
  lon           DOUBLE DEFAULT 0 NOT NULL,
  lat           DOUBLE DEFAULT 0 NOT NULL,
  track_date    TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);

-- photos of a work log (UE0012): the stored upload path
CREATE TABLE work_track_images (
  id         INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  track_id   INT NOT NULL,
  image_path VARCHAR(500) NOT NULL
);

-- an employee's attendance day in a store: the first 上班打卡 and the last 下班打卡 (time HH:mm, address),
-- late (迟到) when clocked in after, early (早退) when clocked out before, the time scheduled then
CREATE VIEW attendance_days AS
SELECT d.agent_code, d.track_tel, d.qd_date,
  FORMATDATETIME(sb.track_date, 'HH:mm') AS sbdk_time, sb.track_address AS sbdkdz,
  CASE WHEN FORMATDATETIME(sb.track_date, 'HH:mm') > sb.clock_time THEN '迟到' ELSE '' END AS iscd,
  FORMATDATETIME(xb.track_date, 'HH:mm') AS xbdk_time, xb.track_address AS xbdkdz,
  CASE WHEN FORMATDATETIME(xb.track_date, 'HH:mm') < xb.clock_time THEN '早退' ELSE '' END AS iszt
FROM (SELECT agent_code, track_tel, CAST(track_date AS DATE) AS qd_date,
        MIN(CASE WHEN track_type = '上班打卡' THEN track_id END) AS sb_id,
        MAX(CASE WHEN track_type = '下班打卡' THEN track_id END) AS xb_id
      FROM work_tracks WHERE track_type IN ('上班打卡', '下班打卡')
      GROUP BY agent_code, track_tel, CAST(track_date AS DATE)) d
LEFT JOIN work_tracks sb ON sb.track_id = d.sb_id
LEFT JOIN work_tracks xb ON xb.track_id = d.xb_id;

-- partners (异业 referrers): added by a salesman (ywy/ywy_tel, agent_tel) and kept in his store
CREATE SEQUENCE partner_seq START WITH 1;

CREATE TABLE partners (
  yhid           INT PRIMARY KEY,
  agent_code     VARCHAR(32)  DEFAULT '' NOT NULL,
  yhxm           VARCHAR(100) DEFAULT '' NOT NULL,
  lxfs           VARCHAR(32)  DEFAULT '' NOT NULL,  -- the partner's phone; orders.opr_tel of his referrals
  design_company VARCHAR(200) DEFAULT '' NOT NULL,
  share_type     VARCHAR(32)  DEFAULT '' NOT NULL,  -- 设计师, 项目经理, 异业导购, 老客户, 朋友, 其他
  dz             VARCHAR(300) DEFAULT '' NOT NULL,
  xb             VARCHAR(8)   DEFAULT '' NOT NULL,
  sr             VARCHAR(32)  DEFAULT '' NOT NULL,  -- birthday
  ywy            VARCHAR(100) DEFAULT '' NOT NULL,
  ywy_tel        VARCHAR(32)  DEFAULT '' NOT NULL,
  agent_tel      VARCHAR(32)  DEFAULT '' NOT NULL
);

-- the partner tag library (JJ0334)
CREATE TABLE partner_tag_catalog (
  label_name  VARCHAR(100) PRIMARY KEY,
  label_color VARCHAR(16) NOT NULL,  -- #RRGGBB
  sort        INT NOT NULL
);

INSERT INTO partner_tag_catalog (label_name, label_color, sort) VALUES ('高意向', '#E3918D', 1), ('长期合作', '#63A494', 2),
  ('设计资源', '#5C75E0', 3), ('需回访', '#F0A04B', 4), ('价格敏感', '#9B7BD4', 5), ('老朋友', '#4FB0C6', 6);

-- a partner's tags as his salesman set them (IN0086): the chosen names joined with '|', in the order picked
CREATE TABLE partner_tags (
  tdr_lxfs    VARCHAR(32) NOT NULL,
  ywy_lxfs    VARCHAR(32) NOT NULL,
  label_names VARCHAR(2000) DEFAULT '' NOT NULL,
  PRIMARY KEY (tdr_lxfs, ywy_lxfs)
);

-- red envelopes given to partners (IN0076 insert)
CREATE SEQUENCE red_packet_seq START WITH 1;

CREATE TABLE red_packets (
  bound_id   INT PRIMARY KEY,
  order_code VARCHAR(32)  DEFAULT '' NOT NULL,
  bound      DOUBLE NOT NULL,                    -- amount, yuan
  bound_memo VARCHAR(500) DEFAULT '' NOT NULL,
  opr_tel    VARCHAR(32)  DEFAULT '' NOT NULL,   -- giver
  opr_man    VARCHAR(100) DEFAULT '' NOT NULL,
  rev_tel    VARCHAR(32)  DEFAULT '' NOT NULL,   -- the partner
  rev_man    VARCHAR(100) DEFAULT '' NOT NULL,
  agent_code VARCHAR(32)  DEFAULT '' NOT NULL,
  bound_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);
-- case pictures / videos of the store's staff (IN0095 call publishes one, IN0094 update audits it, IN0088 edits or
-- deletes it); the author's name and avatar and the store's name and brand are joined in from users and stores
CREATE TABLE sell_pics (
  pic_id         INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  agent_code     VARCHAR(32)  DEFAULT '' NOT NULL,
  lxfs           VARCHAR(32)  DEFAULT '' NOT NULL,  -- author
  pic_name       VARCHAR(500) DEFAULT '' NOT NULL,  -- description
  short_path     VARCHAR(500) DEFAULT '' NOT NULL,  -- cover
  full_path      VARCHAR(500) DEFAULT '' NOT NULL,  -- video
  download_url   VARCHAR(500) DEFAULT '' NOT NULL,
  add_time       VARCHAR(16)  DEFAULT '' NOT NULL,  -- yyyy-MM-dd HH:mm
  isaudit        VARCHAR(1)   DEFAULT 'F' NOT NULL, -- T audited (published to other stores), F waiting
  housetype      VARCHAR(32)  DEFAULT '' NOT NULL,
  style          VARCHAR(32)  DEFAULT '' NOT NULL,
  pic_position   VARCHAR(32)  DEFAULT '' NOT NULL,
  pic_price      VARCHAR(32)  DEFAULT '0' NOT NULL, -- budget in yuan, '0' = none
  pic_mj         VARCHAR(32)  DEFAULT '' NOT NULL,  -- area
  buyers_name    VARCHAR(100) DEFAULT '' NOT NULL,
  buyers_tel     VARCHAR(32)  DEFAULT '' NOT NULL,
  buyers_address VARCHAR(300) DEFAULT '' NOT NULL,
  buyers_detail  VARCHAR(300) DEFAULT '' NOT NULL,
  house_number   VARCHAR(100) DEFAULT '' NOT NULL   -- building-unit-room
);

-- the video host's uploads (POSTED_VIDEO_API): videos and their covers
CREATE TABLE vod_files (
  id       INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  path     VARCHAR(500) NOT NULL,
  add_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);

-- products linked to a case (IN0087), sold by a store (agent_code), published as a mall goods item (IN0093)
CREATE TABLE sales (
  sale_id       INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  pic_id        INT NOT NULL REFERENCES sell_pics (pic_id) ON DELETE CASCADE,
  agent_code    VARCHAR(32)  DEFAULT '' NOT NULL,
  product_id    VARCHAR(32)  DEFAULT '' NOT NULL,  -- '' for a product typed in
  product_name  VARCHAR(200) DEFAULT '' NOT NULL,
  product_code  VARCHAR(100) DEFAULT '' NOT NULL,
  product_size  VARCHAR(100) DEFAULT '' NOT NULL,
  sale_price    VARCHAR(32)  DEFAULT '' NOT NULL,
  product_image VARCHAR(500) DEFAULT '' NOT NULL,
  goods_id      VARCHAR(32)  DEFAULT '' NOT NULL,
  sale_memo     VARCHAR(500) DEFAULT '' NOT NULL
);

-- the mall's goods (/mobilk JJ0002), a catalogue of the mall system, by the store's mall shop (jzfw_id)
CREATE TABLE mall_goods (
  id         VARCHAR(32) PRIMARY KEY,
  jzfw_id    VARCHAR(32)  NOT NULL,
  goods_name VARCHAR(200) NOT NULL,
  goods_cost DOUBLE NOT NULL,
  lb_imgs    VARCHAR(500) DEFAULT '' NOT NULL  -- comma separated file names
);

INSERT INTO mall_goods (id, jzfw_id, goods_name, goods_cost, lb_imgs) VALUES
  ('G1001', 'DEMO01', '遮光布艺窗帘（定制）', 268, 'g1001_1.jpg,g1001_2.jpg'),
  ('G1002', 'DEMO01', '纱帘 米白', 128, 'g1002_1.jpg'),
  ('G1003', 'DEMO01', '电动窗帘轨道', 899.5, 'g1003_1.jpg');

-- background music for case videos (JJ0313), a catalogue. The music sits on the app's host, which the stand-in
-- does not serve: nothing there is playable.
CREATE TABLE music (
  id           INT PRIMARY KEY,
  bg_type      VARCHAR(32)  NOT NULL,
  bg_name      VARCHAR(100) NOT NULL,
  bg_author    VARCHAR(100) NOT NULL,
  bg_date      VARCHAR(16)  NOT NULL,  -- length mm:ss
  bg_url       VARCHAR(500) NOT NULL,
  bg_headimage VARCHAR(500) NOT NULL
);

INSERT INTO music (id, bg_type, bg_name, bg_author, bg_date, bg_url, bg_headimage) VALUES
  (1, '温馨', '午后阳光', '云管理音乐', '02:30', 'https://app-server.example/music/01.m4a', 'https://app-server.example/music/01.jpg'),
  (2, '温馨', '回家', '云管理音乐', '03:05', 'https://app-server.example/music/02.m4a', 'https://app-server.example/music/02.jpg'),
  (3, '轻快', '新居', '云管理音乐', '02:12', 'https://app-server.example/music/03.m4a', 'https://app-server.example/music/03.jpg'),
  (4, '轻快', '早安', '云管理音乐', '01:48', 'https://app-server.example/music/04.m4a', 'https://app-server.example/music/04.jpg'),
  (5, '古典', '小夜曲', '云管理音乐', '03:40', 'https://app-server.example/music/05.m4a', 'https://app-server.example/music/05.jpg');

-- a store's stock: series and sub-series (IN0106), products (IN0092), product galleries (UE0024, IN0105)
CREATE TABLE series (
  series_code VARCHAR(32)  PRIMARY KEY,
  series_name VARCHAR(100) NOT NULL,
  agent_code  VARCHAR(32)  DEFAULT '' NOT NULL
);

CREATE TABLE sub_series (
  bm         VARCHAR(32)  PRIMARY KEY,
  mc         VARCHAR(100) NOT NULL,
  sjbm       VARCHAR(32)  NOT NULL,  -- series_code
  agent_code VARCHAR(32)  DEFAULT '' NOT NULL
);

-- categories the store adds (IN0106 without action) take codes from here
CREATE SEQUENCE series_seq START WITH 1;

CREATE SEQUENCE product_seq START WITH 1;

CREATE TABLE products (
  id                   INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  product_id           VARCHAR(32) DEFAULT ('CP' || LPAD(CAST(NEXT VALUE FOR product_seq AS VARCHAR), 6, '0')) NOT NULL,
  agent_code           VARCHAR(32)  DEFAULT '' NOT NULL,
  product_name         VARCHAR(200) DEFAULT '' NOT NULL,
  product_code         VARCHAR(100) DEFAULT '' NOT NULL,  -- model
  product_size         VARCHAR(100) DEFAULT '' NOT NULL,  -- spec
  product_untl         VARCHAR(32)  DEFAULT '' NOT NULL,  -- unit
  type_sales           DOUBLE DEFAULT 0 NOT NULL,         -- sale price
  product_price        DOUBLE DEFAULT 0 NOT NULL,         -- purchase price
  product_num          VARCHAR(32)  DEFAULT '0' NOT NULL,
  product_image        VARCHAR(500) DEFAULT '' NOT NULL,
  series_code          VARCHAR(32)  DEFAULT '' NOT NULL,
  xl_code              VARCHAR(32)  DEFAULT '' NOT NULL,  -- sub-series bm
  productattr          VARCHAR(8)   DEFAULT '' NOT NULL,  -- '1' = frequently sold
  cbjj                 DOUBLE DEFAULT 0 NOT NULL,
  pcs_dj               VARCHAR(32)  DEFAULT '' NOT NULL,
  sts                  VARCHAR(8)   DEFAULT '' NOT NULL,
  product_amount       DOUBLE DEFAULT 0 NOT NULL,
  product_xcsize_image VARCHAR(2000) DEFAULT '' NOT NULL
);

CREATE TABLE product_images (
  image_id   INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  agent_code VARCHAR(32)  DEFAULT '' NOT NULL,
  product_id VARCHAR(32)  NOT NULL,
  image_path VARCHAR(500) NOT NULL
);

-- visitors of the store's WeChat mini program (JJ0314): the mini program writes them, the app only reads them.
-- design '11' = booked a design visit (已预约); ywy = the salesman (users.yhxm) the visitor was shared by.
CREATE TABLE mp_clients (
  id            INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  agent_code    VARCHAR(32)  DEFAULT '' NOT NULL,
  hxzh          VARCHAR(64)  DEFAULT '' NOT NULL,  -- IM account; '' once the visitor is gone
  s_lxfs        VARCHAR(32)  DEFAULT '' NOT NULL,
  s_wxnick      VARCHAR(100) DEFAULT '' NOT NULL,
  s_wxheadimage VARCHAR(500) DEFAULT '' NOT NULL,
  order_desc    VARCHAR(16)  DEFAULT '' NOT NULL,  -- 轻微意向 | 有意向 | 很有意向 | 已进店 | ''
  zjlnsj        TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL,  -- last visit
  visit_hits    INT DEFAULT 0 NOT NULL,
  design        VARCHAR(8)   DEFAULT '' NOT NULL,
  ywy           VARCHAR(100) DEFAULT '' NOT NULL
);

INSERT INTO mp_clients (agent_code, hxzh, s_lxfs, s_wxnick, order_desc, zjlnsj, visit_hits, design, ywy) VALUES
  ('DEMO01', 'mp_0001', '13900000001', '小林', '很有意向', DATEADD(HOUR, -1, CURRENT_TIMESTAMP), 18, '11', '体验老板'),
  ('DEMO01', 'mp_0002', '', '阿杰', '有意向', DATEADD(DAY, -3, CURRENT_TIMESTAMP), 7, '11', '体验老板'),
  ('DEMO01', 'mp_0003', '13900000003', '王女士', '轻微意向', DATEADD(MONTH, -2, CURRENT_TIMESTAMP), 2, '', '体验老板'),
  ('DEMO01', '', '', '游客', '', DATEADD(DAY, -10, CURRENT_TIMESTAMP), 1, '', '');
-- the service (message) types a service record search picks from (JJK037), a catalogue
CREATE TABLE service_types (
  id INT PRIMARY KEY,
  mc VARCHAR(32) NOT NULL
);

INSERT INTO service_types (id, mc) VALUES
  (1, '经营简报'), (2, '客户跟进提醒'), (3, '收款通知'), (4, '退款通知'), (5, '测量派单提醒'), (6, '安装派单提醒'),
  (7, '测量完工提醒'), (8, '安装完工提醒'), (9, '货物到达仓库提醒'), (10, '确认送达提醒'), (11, '客户指派提醒'),
  (12, '客户移交提醒'), (13, '销售预警提醒');

-- messages a user has read (IN0099 update); the messages themselves are computed from the store's data (JJK025)
CREATE TABLE msg_reads (
  lxfs  VARCHAR(32) NOT NULL,
  msgid VARCHAR(100) NOT NULL,
  PRIMARY KEY (lxfs, msgid)
);
