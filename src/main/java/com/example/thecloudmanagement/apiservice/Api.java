/*
 * Holds every server endpoint URL the client calls, as public static strings built once when the
 * class initializes. The two host roots come from the system properties api.base and api.video,
 * falling back to the literal defaults. Every other URL except the WeChat one is formed by
 * concatenating a root with a path and a proname query value that selects the server procedure.
 * Query-style reads use /mob/query, actions use /mob/work, image uploads use /work, and one export
 * uses /downLoad. Because the fields are not final, they act as shared mutable global state.
 */
package com.example.thecloudmanagement.apiservice;

public class Api {
    public static String BASE_API = System.getProperty("api.base", "https://app-server.example");
    /**
     * Separate root for video traffic, read from api.video. In this class only POSTED_VIDEO_API is
     * built from it.
     */
    public static String VIDEO_API = System.getProperty("api.video", "http://app-server.example:10080");

    /**
     * Plain static int that starts at 0 until some caller assigns it. No code in this class reads
     * or writes it.
     */
    public static int start_main;
    /**
     * This line has to stay below VIDEO_API. A simple-name forward reference in a static
     * initializer does not compile, and a qualified one would read null and yield
     * "null/vod/upload".
     */
    public static String POSTED_VIDEO_API =VIDEO_API+"/vod/upload";
    /**
     * The video-upload confirmation goes to the main host, not the video host. It uses the same
     * IN0095 procedure as UPDATE_DIZHI_API and DELETE_DIZHI_API.
     */
    public static String POSTED_VIDEO_OK_API =BASE_API+"/mob/work?proname=IN0095";

    /**
     * Static String that stays null until a caller assigns it; nothing here initializes it.
     */
    public static String yixiang_id;
    /**
     * WeChat OAuth2 authorize URL that ends with an empty state= parameter, so callers append the
     * state value to the string. Its redirect_uri is a literal, not derived from BASE_API, so
     * overriding api.base leaves it unchanged.
     */
    public static String WX_URL="https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http://app-server.example/mob/weixin?proname=weixin/wexin.htm&response_type=code&scope=snsapi_userinfo&state=";
    /**
     * Everything from here on follows one pattern: a root, a path segment, then ?proname=CODE.
     * Only the code and path differ between entries.
     */
    public static String SHOP_ALL_API=BASE_API+"/mob/query?proname=JJ0226";
    public static String ALL_MENU=BASE_API+"/mob/query?proname=JJ0329";
    public static String ALLOCA_MENU_API=BASE_API+"/mob/work?proname=IN0065";
    public static String YUANGONG_MENU_API=BASE_API+"/mob/query?proname=JJ0225";
    public static String PAY_MENU_API=BASE_API+"/mob/query?proname=JJ0327";
    public static String KCC_VIDEO_API=BASE_API+"/mob/query?proname=JJ0328";
    public static String USER_DAKA_API=BASE_API+"/mob/query?proname=JJ0103";//用户考勤
    public static String SHOP_DAKA_API=BASE_API+"/mob/query?proname=JJ0106";//小区考勤
    public static String DAKA_API=BASE_API+"/mob/work?proname=IN0031";//打卡
    /**
     * This is the first entry on /work without the /mob prefix. Every /work URL in this class
     * carries a UE procedure code.
     */
    public static String IMG_API=BASE_API+"/work?proname=UE0012";//图片上传

    public static String RIZHILIST_API=BASE_API+"/mob/query?proname=JJ0091";//日志列表

    public static String RIZHI_NO_API=BASE_API+"/mob/query?proname=JJ0129";//日志没有写的员工

    public static String DAKA_NO_API=BASE_API+"/mob/query?proname=JJ0096";//打卡没有打卡的人
    public static String RIZHI_COUNT_API=BASE_API+"/mob/query?proname=JJ0128";//日志填写统计
    public static String VERIFY_API=BASE_API+"/mob/work?proname=DX0001";//验证码
    /**
     * WANGJIPWD_API, NEWPWD_API and XG_ZHIWEI_API are three fields that hold an identical IN0006
     * URL. Changing one field leaves the others as they were.
     */
    public static String WANGJIPWD_API=BASE_API+"/mob/work?proname=IN0006";//修改密码
    public static String NEWPWD_API=BASE_API+"/mob/work?proname=IN0006";//新密码
    public static String LOGIN_WX_API=BASE_API+"/mob/work?proname=LOGONWX";//微信登录
    /**
     * Same URL as XIUGAI_CAILIAO_API; both use IN0049.
     */
    public static String ZHUCE_API=BASE_API+"/mob/work?proname=IN0049";//注册
    public static String LOGIN_API=BASE_API+"/mob/work?proname=LOGON";//登录
    /**
     * Sits alongside LOGIN_API and LOGIN_WX_API. The three differ only in their LOGON-family
     * procedure code.
     */
    public static String LOGONAUTO_API=BASE_API+"/mob/work?proname=LOGONAUTO";//自动登录
    public static String GET_WX_DINGDAN=BASE_API+"/mob/work?proname=WX0002";//更新微信订单
    public static String KIND_API=BASE_API+"/mob/query?proname=JJ0175";//订单类型
    public static String BRAND_API=BASE_API+"/mob/query?proname=JJ0119";//品牌列表
    public static String REGION_API=BASE_API+"/mob/query?proname=JJ0120";//城市区域
    /**
     * NEW_SHOP_API and SET_KAOQIN_API both resolve to IN0033.
     */
    public static String NEW_SHOP_API=BASE_API+"/mob/work?proname=IN0033";//新建小区
    public static String LOOK_DINGDAN_API=BASE_API+"/mob/query?proname=JJ0227";//查看订单
    public static String KAOQIN_SETTING_API=BASE_API+"/mob/query?proname=JJ0247";//考勤设置
    public static String SET_KAOQIN_API=BASE_API+"/mob/work?proname=IN0033";//修改考勤设置
    public static String DAOGOUYUAN_API=BASE_API+"/mob/query?proname=JJ0248";//导购员
    public static String PICTURE_SELL_API=BASE_API+"/mob/query?proname=JJ0341";//接单导购员
    /**
     * Shares IN0094 with ADD_DIZHI_API.
     */
    public static String AUDIT_VIDEO_API=BASE_API+"/mob/work?proname=IN0094";//审核导购员视频
    /**
     * Identical to XIUGAI_IMG_API; both use IN0088.
     */
    public static String DELETE_SELL_API=BASE_API+"/mob/work?proname=IN0088";//删除导购员
    public static String IMG_XX_API=BASE_API+"/mob/query?proname=JJ0320";//查看改图小区
    public static String XIUGAI_IMG_API=BASE_API+"/mob/work?proname=IN0088";//修改导购员照片
    public static String GUANLIAN_IMG_API=BASE_API+"/mob/query?proname=JJ0317";//关联小区
    public static String SHOP_TIME_API=BASE_API+"/mob/query?proname=JJ0318";//小区到访时间
    /**
     * ADD_GUANLIAN_API, DELETE_GUANLIAN_API, ADD_NEW_GUANLIAN_API and XIUGAI_TXT_GUANLIAN_API all
     * hold the IN0087 URL.
     */
    public static String ADD_GUANLIAN_API=BASE_API+"/mob/work?proname=IN0087";//添加小区
    public static String DELETE_GUANLIAN_API=BASE_API+"/mob/work?proname=IN0087";//删除关联小区（主动操作）
    /**
     * Image upload for the linked record, on the /work path with a UE code like the other uploads.
     */
    public static String IMG_GUANLIAN_API=BASE_API+"/work?proname=UE0030";//关联小区图片
    public static String ADD_NEW_GUANLIAN_API=BASE_API+"/mob/work?proname=IN0087";//小区新建
    public static String XIUGAI_TXT_GUANLIAN_API=BASE_API+"/mob/work?proname=IN0087";//小区资料修改
    public static String GETQR_API=BASE_API+"/mob/work?proname=EW0001";//设备初始化
    public static String KUCUN_LEFT_API=BASE_API+"/mob/query?proname=JJ0213";//库存管理
    public static String KUCUN_RIGHT_API=BASE_API+"/mob/query?proname=JJ0214";//库存管理
    public static String KUCUN_XQ_API=BASE_API+"/mob/query?proname=JJ0220";//库存详情
    /**
     * This entry uses the /mobilk/query path segment rather than /mob/query, so it resolves to a
     * different route under the same root.
     */
    public static String GUANLIAN_SHOP_API=BASE_API+"/mobilk/query?proname=JJ0002";//小区选择
    public static String GUANLIAN_SHOP_OK_API=BASE_API+"/mob/work?proname=IN0093";//小区选择好
    public static String GENDAN_LIST_API=BASE_API+"/mob/query?proname=JJ0055";//跟单列表
    public static String CAILIAO_LIST=BASE_API+"/mob/query?proname=JJ0145";//采购记录
    public static String HUIKUAN_LIST=BASE_API+"/mob/query?proname=JJ0037";//回款记录
    public static String GO_SHOP_API=BASE_API+"/mob/work?proname=IN0067";//去小区
    public static String KSCJ_API=BASE_API+"/mob/work?proname=IN0007";//考试长江
    public static String DELETE_DINGDAN_API=BASE_API+"/mob/work?proname=INZ001";//订单删除
    public static String ADD_ORDER_API=BASE_API+"/mob/work?proname=IN0058";//新增订单
    public static String ADD_CAILIAO_API=BASE_API+"/mob/query?proname=JJ0212";//补录采购（需工程确认）

    /**
     * Identical to DELETE_CAILIAO_API; both use IN0048.
     */
    public static String ORDER_CAILIAO_API=BASE_API+"/mob/work?proname=IN0048";//订单补料
    public static String CHECK_SETORDER_API=BASE_API+"/mob/query?proname=JJ0155";//查看订单设置
    public static String QDHETONG_API=BASE_API+"/mob/work?proname=IN0023";//签订合同
    /**
     * QDHETONG_API and QDHETONG_IMG_API share a comment but differ in path and code. The image
     * part goes to /work with UE0010.
     */
    public static String QDHETONG_IMG_API=BASE_API+"/work?proname=UE0010";//签订合同
    public static String XIUGAI_CAILIAO_API=BASE_API+"/mob/work?proname=IN0049";//修改采购数量
    public static String DELETE_CAILIAO_API=BASE_API+"/mob/work?proname=IN0048";//删除补料新增采购
    public static String GENDAN_TXT_API=BASE_API+"/mob/work?proname=IN0015";//新增按照服务跟单
    public static String GENDAN_IMG_API=BASE_API+"/work?proname=UE0009";//按照服务跟单
    public static String BAOXIU_ADD_CAILIAO_API=BASE_API+"/mob/work?proname=IN0072";//报修添加采购

    /**
     * The three MJP procedures, 157 to 159, are the only MJP codes in the class. All three are
     * query endpoints.
     */
    public static String SHIGONG_JIEDAN_API=BASE_API+"/mob/query?proname=MJP157";//施工接单
    public static String SHIGONG_DAI_API=BASE_API+"/mob/query?proname=MJP158";//施工中
    public static String SHIGONG_YI_API=BASE_API+"/mob/query?proname=MJP159";//施工已完
    public static String JIEDAN_API=BASE_API+"/mob/work?proname=IN0025";//接单
    public static String CELIANG_OK_API=BASE_API+"/mob/work?proname=IN0026";//测量完成
    /**
     * Upload partner of CELIANG_OK_API, sent to /work with UE0011.
     */
    public static String CELIANG_IMG_API=BASE_API+"/work?proname=UE0011";//测量完成
    public static String PHONE_WORK_API=BASE_API+"/mob/query?proname=JJ0028";//电话工作记录

    /**
     * Shares IN0016 with ZP_GENDAN_API.
     */
    public static String ZHUANYI_ORDER_API=BASE_API+"/mob/work?proname=IN0016";//转移订单
    public static String CHECK_ORDER_API=BASE_API+"/mob/query?proname=JJ0127";//查询转移工单
    public static String SETTING_LIZHI_API=BASE_API+"/mob/work?proname=IN0068";//离职
    public static String DELETE_USER_API=BASE_API+"/mob/work?proname=IN0005";//删除用户（任务也删除）
    public static String SHOP_SETTING_API=BASE_API+"/mob/work?proname=IN0047";//小区设置
    public static String SHOP_IMG_API=BASE_API+"/work?proname=UE0017";//小区设置
    public static String XG_ZHIWEI_API=BASE_API+"/mob/work?proname=IN0006";//修改职位
    public static String USER_IMG_API=BASE_API+"/work?proname=UE0034";//用户图片
    public static String XG_USER_NAME_API=BASE_API+"/mob/work?proname=IN0090";//修改用户名称

    public static String GET_CELIANG_API=BASE_API+"/mob/query?proname=JJ0070";//获取需要测量页面
    /**
     * Shares IN0043 with GHC_QUHUI_API.
     */
    public static String ZP_CELIANG_API=BASE_API+"/mob/work?proname=IN0043";//指派测量

    public static String ZP_GENDAN_API=BASE_API+"/mob/work?proname=IN0016";//指派跟单

    public static String ORDER_IMG_API=BASE_API+"/mob/query?proname=JJ0258";//订单图片

    /**
     * Upload counterpart of ORDER_IMG_API. The read uses /mob/query and the write uses /work.
     */
    public static String POSTED_ORDERIMG=BASE_API+"/work?proname=UE0021";//订单图片

    public static String MUSIC_API=BASE_API+"/mob/query?proname=JJ0313";//获取音乐

    public static String CLIENT_API=BASE_API+"/mob/query?proname=JJ0314";//下载客户端

    public static String Posted_SEND_MESSAGE=BASE_API+"/mob/work?proname=OP0001";//手动触发消息

    public static String JOIN_SHOP_API=BASE_API+"/mob/query?proname=JJ0315";//与小区相关人员

    public static String JOIN_SHOP_OK_API=BASE_API+"/mob/work?proname=IN0018";//与小区相关人员

    public static String USER_YEJI_API=BASE_API+"/mob/query?proname=JJ0234";//用户业绩

    public static String CODE_PRINT_API=BASE_API+"/mob/work?proname=EW0002";//二维码打印

    public static String ADD_KUCUN_API=BASE_API+"/mob/work?proname=IN0092";//添加库存

    /**
     * Image upload paired with ADD_KUCUN_API on /work.
     */
    public static String KUNCUN_IMG_API=BASE_API+"/work?proname=UE0035";//添加库存图片

    public static String SITE_DIZHI_API=BASE_API+"/mob/query?proname=JJ0340";//工地地址

    public static String ADD_DIZHI_API=BASE_API+"/mob/work?proname=IN0094";//添加工地地址

    /**
     * UPDATE_DIZHI_API and DELETE_DIZHI_API hold the same IN0095 URL.
     */
    public static String UPDATE_DIZHI_API=BASE_API+"/mob/work?proname=IN0095";//编辑工地地址
    public static String DELETE_DIZHI_API=BASE_API+"/mob/work?proname=IN0095";//删除工地地址

    public static String ADD_USER_TASK=BASE_API+"/mob/work?proname=IN0071";//增加人员周任务

    public static String GHC_QUHUI_API=BASE_API+"/mob/work?proname=IN0043";//存入柜花车取回柜花车

    public static String GHC_LIST_API=BASE_API+"/mob/query?proname=JJ0133";//柜花车交接记录

    /**
     * The only entry on the /downLoad path.
     */
    public static String GET_EXPOR=BASE_API+"/downLoad?proname=KQV007";//导出

    /**
     * From here on most query entries use JJK procedure codes on the same /mob/query path.
     */
    public static String ORDER_LIST_API=BASE_API+"/mob/query?proname=JJK001";//订单管理列表

    public static String ORDER_HANDLE_TOP_API=BASE_API+"/mob/query?proname=JJK002";//订单管理处理信息

    public static String Store_Expend_API=BASE_API+"/mob/query?proname=JJK020";//店铺支出

    public static String Store_Expend_YEAR_API=BASE_API+"/mob/query?proname=JJK023";//年分析

    public static String Store_Expend_MONTH_API=BASE_API+"/mob/query?proname=JJK022";//月分析

    public static String KCC_HOME_API=BASE_API+"/mob/query?proname=JJK024";//kcc 首页

    public static String NEW_KCC_HOME_API=BASE_API+"/mob/query?proname=JJK074";//新 kcc 首页

    public static String KHBE_TOP_API=BASE_API+"/mob/query?proname=JJK004";//客户管家顶部信息

    public static String SKJL_LIST_API=BASE_API+"/mob/query?proname=JJK005";//收款记录列表

    public static String SKJL_XQ_LIST_API=BASE_API+"/mob/query?proname=JJK009";//收款记录详情列表

    public static String CJDD_LIST_API=BASE_API+"/mob/query?proname=JJK007";//成交订单列表

    public static String NEW_CUSTOMER_LIST_API=BASE_API+"/mob/query?proname=JJK008";//新增客户列表


    public static String YESTERDAY_AMOUNT_API=BASE_API+"/mob/query?proname=JJK050";//昨日收款金额


    public static String ORDER_ANALYSIS_MONTH_API=BASE_API+"/mob/query?proname=JJK051";//订单月分析上半部


    /**
     * The monthly chart entries JJK052 to JJK054 form a set of three. They pair with the yearly
     * set JJK056 to JJK058 below, and each set has its own summary entry, JJK051 and JJK055.
     */
    public static String MONTH_CHART_SKBS_API=BASE_API+"/mob/query?proname=JJK052";//月图表

    public static String MONTH_CHART_CJDD_API=BASE_API+"/mob/query?proname=JJK053";//月图表

    public static String MONTH_CHART_XZKH_API=BASE_API+"/mob/query?proname=JJK054";//月图表


    public static String YEAR_ANALYSIS_API=BASE_API+"/mob/query?proname=JJK055";//订单年分析上半部


    public static String YEAR_CHART_SKBS_API=BASE_API+"/mob/query?proname=JJK056";//年图表

    public static String YEAR_CHART_CJDD_API=BASE_API+"/mob/query?proname=JJK057";//年图表

    public static String YEAR_CHART_XZKH_API=BASE_API+"/mob/query?proname=JJK058";//年图表

    public static String CUSTOMER_ANALYSIS_API=BASE_API+"/mob/query?proname=JJK059";//客户分析

    public static String CHENGBEN_ANALYSIS_API=BASE_API+"/mob/query?proname=JJK061";//成本分析

    public static String CHENGBEN_TOP_API=BASE_API+"/mob/query?proname=JJK060";//成本分析顶部

    /**
     * Shares IN0099 with MSG_LIST_READ.
     */
    public static String ORDER_DHQR_API=BASE_API+"/mob/work?proname=IN0099";//订单到货确认

    /**
     * Image half of the arrival confirmation, sent to /work with UE0038.
     */
    public static String ORDER_DHQR_IMG_API=BASE_API+"/work?proname=UE0038";//订单到货确认

    public static String POSTED_WANGONG_VIDEO_API=BASE_API+"/mob/work?proname=IN0100";//发布视频
    /**
     * Shares IN0105 with DELETE_IMGQX_API.
     */
    public static String POSTED_WANGONG_VIDEO_NEW_API =BASE_API+"/mob/work?proname=IN0105";//新增视频
    /**
     * Same IN0101 URL as ORDER_MODIFT_MODEL_API.
     */
    public static String ORDER_QRSC_API =BASE_API+"/mob/work?proname=IN0101";

    public static String XIAOQU_ORDER_API=BASE_API+"/mob/query?proname=JJK026";//小区订单列表
    public static String SERVICE_LIST_API=BASE_API+"/mob/query?proname=JJK025";//人员服务情况列表
    public static String SEE_PHOTO_LIST_API=BASE_API+"/mob/query?proname=JJK027";//查看小区图片

    public static String SET_PHONE_ID_API=BASE_API+"/mob/work?proname=INT001";//设置设备号

    public static String DINGDAN_DETAILS_NEW_API=BASE_API+"/mob/query?proname=JJK029";//新订单详情
    public static String ORDER_MODIFT_MODEL_API=BASE_API+"/mob/work?proname=IN0101";////客户svg图片
    public static String LOOK_VIDEO_API=BASE_API+"/mob/query?proname=JJK028";//查看视频
    public static String SHOP_INFO_API=BASE_API+"/mob/query?proname=JJK030";//小区信息
    /**
     * SHOP_UPDATE_API and KSCJ_NEW_API both resolve to IN0102.
     */
    public static String SHOP_UPDATE_API=BASE_API+"/mob/work?proname=IN0102";//小区信息更新
    public static String KSCJ_NEW_API=BASE_API+"/mob/work?proname=IN0102";//执行新规则
    public static String MSG_LIST_READ=BASE_API+"/mob/work?proname=IN0099";//信息列表阅读

    /**
     * UPDATE_HETONG_API, ADD_SPEND_API and DELETE_GENDAN_API all hold the IN0103 URL.
     */
    public static String UPDATE_HETONG_API=BASE_API+"/mob/work?proname=IN0103";//更新合同

    public static String ORDER_IMG_NEW_API=BASE_API+"/mob/query?proname=JJK031";//订单图片

    public static String ORDER_SPEND_SELECT_API=BASE_API+"/mob/query?proname=JJK032";//订单支出下拉列表

    public static String ORDER_SPEND_LIST_API=BASE_API+"/mob/query?proname=JJK033";//订单支出列表

    public static String ORDER_FEE_AMOUNT_API=BASE_API+"/mob/query?proname=JJK034";//订单费用金额

    public static String ADD_SPEND_API=BASE_API+"/mob/work?proname=IN0103";//新建支付

    public static String STAFF_ANALYSIS_LIST_API=BASE_API+"/mob/query?proname=JJK062";//人员分析列表

    public static String CHECK_LXFS_API=BASE_API+"/mob/query?proname=JJ0364";//员工获取联系方式

    public static String YGYJ_INFO_API=BASE_API+"/mob/query?proname=JJK064";//员工业绩信息

    public static String OWEGOODS_LIST_API=BASE_API+"/mob/query?proname=JJK035";//欠货列表

    public static String GOODS_TOP_API=BASE_API+"/mob/query?proname=JJK036";//货物顶部信息

    public static String SERVICE_TYPE_API=BASE_API+"/mob/query?proname=JJK037";//服务类型

    public static String DELETE_GENDAN_API=BASE_API+"/mob/work?proname=IN0103";//删除跟单

    /**
     * Identical to HANDLE_POWERS; both use IN0104.
     */
    public static String DELETE_SPEND_API=BASE_API+"/mob/work?proname=IN0104";//删除支出

    public static String HANDLE_POWERS=BASE_API+"/mob/work?proname=IN0104";//处理权限

    public static String GET_ORDER_COUNT_API=BASE_API+"/mob/query?proname=JJK039";//获取订单统计

    public static String GET_USER_CZQX_API=BASE_API+"/mob/query?proname=JJK042";//获取用户权限设置

    /**
     * The permission is set through a /work UE0024 URL, while deletion and listing go through
     * /mob/work and /mob/query.
     */
    public static String SET_IMGQX_API=BASE_API+"/work?proname=UE0024";//设置查看图权限

    public static String DELETE_IMGQX_API=BASE_API+"/mob/work?proname=IN0105";//删除查看图权限

    public static String GET_IMGQX_API=BASE_API+"/mob/query?proname=JJK043";//获取查看图权限列表


    public static String LOOK_YIYE_API=BASE_API+"/mob/query?proname=JJ0142";//查看异议单列表

    /**
     * Identical to DELETE_VIP_API; both use IN0045.
     */
    public static String ADD_HUIYUAN_API=BASE_API+"/mob/work?proname=IN0045";//添加注册会员

    public static String TAG_ALL_API=BASE_API+"/mob/query?proname=JJ0334";//全部标签 JJ0334

    public static String TAG_XIUGAI_API=BASE_API+"/mob/work?proname=IN0086";//标签修改 IN0086

    public static String TAG_USER_API=BASE_API+"/mob/query?proname=JJ0335";//用户标签 JJ0335

    /**
     * Shares IN0076 with XIAOSHOU_DAIDAN's neighbour XIUGAI_DAIDAN_API.
     */
    public static String FA_HONGBAO_API=BASE_API+"/mob/work?proname=IN0076";//发红包

    public static String LOOK_HONGBAO_API=BASE_API+"/mob/query?proname=JJ0264";//查看红包

    public static String LTUIDAN_LIST_API=BASE_API+"/mob/query?proname=JJ0176";//拉推单列表

    public static String DELETE_VIP_API=BASE_API+"/mob/work?proname=IN0045";//删除VIP

    public static String SELETC_DAIDAN_API=BASE_API+"/mob/query?proname=JJ0277";//查询代单

    public static String XIUGAI_DAIDAN_API=BASE_API+"/mob/work?proname=IN0076";//修改代单 IN0076

    public static String GET_PRODUCT_TYPE=BASE_API+"/mob/query?proname=JJ0380";//获取货物类别

    public static String GET_PRODUCT_LIST=BASE_API+"/mob/query?proname=JJ0381";//获取产品列表

    public static String EDIT_PRODUCT_TYPE=BASE_API+"/mob/work?proname=IN0106";//编辑货物类别

    /**
     * Action endpoint using IN0107, which no other field in this class uses.
     */
    public static String RECEIVE_CODE_BRAND=BASE_API+"/mob/work?proname=IN0107";

    public static String GET_KEHU_LIST=BASE_API+"/mob/query?proname=JJ0383";//获取客户列表

    public static String GET_SHOUQIAN_LIST=BASE_API+"/mob/query?proname=JJ0382";//获取首签列表

    public static String GET_ORDER_LIST=BASE_API+"/mob/query?proname=JJK065";//获取订单列表

    public static String GET_ORDER_CODE=BASE_API+"/mob/query?proname=JJK066";//获取订单

    /**
     * Installation image upload on /work with UE0039.
     */
    public static String SET_AZ_IMG=BASE_API+"/work?proname=UE0039";//设置安装图片

    public static String XIAOSHOU_PH=BASE_API+"/mob/query?proname=JJK068";//销售排行

    public static String HUIKUAN_PH=BASE_API+"/mob/query?proname=JJK069";//回款排行

    public static String XIAOLIANG_PH=BASE_API+"/mob/query?proname=JJK067";//销量排行

    /**
     * ADD_TAG and SET_ORDER_TAG both hold the IN0108 URL.
     */
    public static String ADD_TAG=BASE_API+"/mob/work?proname=IN0108";//增加标签

    public static String TAG_MANAGE=BASE_API+"/mob/query?proname=JJ0385";//标签管理

    public static String TAG_CHECK=BASE_API+"/mob/query?proname=JJ0387";//标签核对

    public static String SET_ORDER_TAG=BASE_API+"/mob/work?proname=IN0108";//标签安装核对

    public static String GET_ORDER_TAG=BASE_API+"/mob/query?proname=JJ0386";//标签安装核对

    public static String SET_SHEJISHI=BASE_API+"/mob/work?proname=IN0109";//设置设计师


    public static String DINGDAN_API=BASE_API+"/mob/query?proname=JJ0286";//销售订单列表

    public static String KHBB_API=BASE_API+"/mob/query?proname=JJ0249";//客户报备

    /**
     * The four STATISTI_ query entries use consecutive codes JJK070 to JJK073, with only the last
     * one labeled as tag statistics.
     */
    public static String STATISTI_XIAOQU_API=BASE_API+"/mob/query?proname=JJK070";

    public static String STATISTI_YWY_API=BASE_API+"/mob/query?proname=JJK071";

    public static String STATISTI_KHLY_API=BASE_API+"/mob/query?proname=JJK072";

    public static String STATISTI_TAG_API=BASE_API+"/mob/query?proname=JJK073";//标签统计

}
