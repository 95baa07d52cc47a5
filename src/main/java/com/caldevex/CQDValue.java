/*
 * Central store of constants shared across the app: server base addresses and endpoint paths,
 * numeric ids for each business request, parts-catalogue interface codes, SharedPreferences key
 * names, voucher type names and permission ids, plus a download directory and a debug flag.
 * Everything is static and read straight through the class with no instance. Fields marked final
 * with literal values are compile-time constants that Java copies into the code that uses them, so
 * changing one needs those callers rebuilt. The rest are mutable statics that any code can
 * reassign at run time. Two of them, LOGIN_SERVICE and DOWNFILEURL, are computed once when the
 * class is first loaded.
 */
package com.caldevex;

import android.os.Environment;

/**
 * 车器点 Value
 * */
public class CQDValue {

    /** 登录编号 */
    public static final String LOGIN_CODE = "70901";

    /** 车器点类别 */
    public static final String CUSTOMER_CLASS = "Customer";                     //客户列表
    /**
     * Both class tags are plain strings rather than ints; BillingActivity sends CUSTOMER_CLASS
     * with index 0 inside a SwitchTabBean over EventBus.
     */
    public static final String LOGISTICS_CLASS = "Logistics";                   //物流列表
    /**
     * These screen codes are ints, while LOGIN_CODE above holds its number as a String, so the two
     * kinds cannot be compared directly without conversion.
     */
    public static final int BILL_CODE = 70909;                                  //加载单据编号
    public static final int SALE_CODE = 70907;                                  //查看销售单情况编号
    public static final int URGENT_CODE = 70905;                       //紧急采购单号编号
    public static final int LOCATIONS = 70715;                         //新建采购单编号
    public static final int DATA_PROTECTION = 70911;                   //数据保护编号
    public static final int STAFF_LIST = 70913;                        //员工列表编号
    
    /** Http服务地址 */
    public static String HTTP_SERVICE = "http://203.0.113.10:8080/";
    public static String SHOP_SERVICE = "http://store.partsstore.example:9997/";        //商城网址
    /**
     * LOGIN_SERVICE copies HTTP_SERVICE once, when the class loads. HTTP_SERVICE is not final, so
     * if it is reassigned later, LOGIN_SERVICE still holds the old host unless it is rebuilt as
     * well.
     */
    public static String LOGIN_SERVICE = HTTP_SERVICE + "ERPService.svc/DoService";
    /** Emu 请求路径 */
    public static String EMU_HTTP = "http://www.easyepc123.com/api/";         //  配件商 Http
    /**
     * Holds the same image host as SHOP_HTTP_IMG_UURL in the shop section. They are separate
     * constants, so a change to one does not carry over to the other.
     */
    public static final String IMG_HTTP = "http://images.partsstore.example/";

    /**
     * The numbered trailing comments on the first seven codes give the order in which the
     * catalogue is stepped through: side list, brand models, model years, structure tree, parts
     * list, related data, then part price.
     */
    public static String EMU_LEFT = "123021";                                  // 1 先初始化左侧数据接口
    public static String EMU_RIGHT = "123031";                                 // 2 再初始化显示不同品牌的车型，一个品牌一个
    public static String EMU_MODELS = "123041";                                // 3 显示车型年份
    public static String EMU_STRUCTURE = "221001";                             // 4结构树接口：
    public static String EMU_PARTS = "222011";                                 // 5 配件列表
    public static String EMU_RELEVANY = "222041";                              // 6 + 数据库数据
    public static String EMU_PART_MONEY = "223001";                            // 7 配件价格
    /**
     * This code and the next one serve lookups by vehicle frame number rather than the
     * brand-and-model path above.
     */
    public static String EMU_CAR_IMG = "610001";                               //车架号时的车型及车图
    public static String EMU_PART_IMG = "620001";                              //车架号时的配件列表和配件配图
    public static String EMU_ADAPTAION_CAR = "229001";                         //OE码推出适应车型
    public static String EMU_SEARCH_OE = "222021";                             //根据车型查询OE码

    /** SharedPreferences Key */
    public static String SP_NAME = "spName";
    /**
     * Key names under which values are stored in SharedPreferences. Data saved earlier is only
     * found again if these strings keep the same values across updates.
     */
    public static String USERNAME = "userName";
    public static String PASSWORD = "passWord";
    public static String CODE = "sqCode";
    public static String IS_PWD = "isPwd";
    public static String IS_AUTO = "isAuto";
    public static String IS_PROTECT = "isProtect";
    public static String IS_RIGHT = "isRight";

    /** 业务类别 id */
    public static final int ADD_CUSTOMER_SUPPLIER = 70021;
    public static final int CUSTOMER_LIST = 70023;
    public static final int SERIAL_NUMBER = 70007;            //配件经营商(客户服务)
    public static final int LOGISTICS_ADD = 70031;
    public static final int LOGISTICS_LIST = 70033;
    /**
     * Equals LOGISTICS_LIST minus 70000, just as PARTS_DICT_LHJ below equals PARTS_DICT minus
     * 70000.
     */
    public static final int LOGISTICS_LIST_LHJ = 33;          //获取物流列表
    public static final int PARTS_DICT_LHJ = 53;              //获取配件字典信息
    public static final int PARTS_DICT = 70053;               //查看配件字典信息
    public static final int UP_CQD_PART_SHOP_GOODS = 70055;   //车器点配件上传商城
    public final static  int NOT_ON_THE_SHELF = 70059;        //商城下架(license=车器点,取消上架)
    public static final int REQ_PROFIT_DATE_YEAR = 70061;     //按年查询毛利
    public static final int REQ_PROFIT_DATE_MONTH = 70063;    //按月查询毛利
    public static final int SUPPLIER_QUERY = 70065;           //供应商查询
    public static final int REQ_PROFIT_DATE_DAY = 70067;      //根据年月日查询毛利
    public static final int REQ_ORDER_LIST_URGENT = 70071;    //紧急订单列表
    public static final int REQ_ORDER_UPDATE_TYPE = 70073;    //更新 订单类型
    public static final int REQ_ORDER_DETA = 70075;           //订单详情
    public static final int REQ_QRDER_LIST_SUM = 70077;       //订单总和
    public static final int REQ_ORDER_SHIPPING_INFORMATION = 70081;  //发货信息
    public static final int REQ_ORDER_SHIPPING_GET_DETA = 70083;     //发货订单物流详情
    public static final int REQ_ORDER_FINANCE_RECONCILIATION = 70085; //对账管理
    public static final int REQ_ORDER_FINANCE_RECONCILIATION_DETA = 70087; //对账管理详情
    public static final int REQ_ORDER_FINANCE_RECONCILIATION_SUM = 70089; //对账管理汇总
    public static final int REQ_ORDER_FINANCE_RECEIPT_UNSETTLED = 70091;  //未结清
    public static final int REQ_ORDER_FINANCE_RECEIPT_DETA = 70093;       //未结清明细
    public static final int REQ_ORDER_FINANCE_ADD_ESTABLISH = 70095;  //新增收款单--欠款单搜索
    public static final int REQ_ORDER_FINANCE_PAYMENT_ORDER = 70097; //付款单
    public static final int REQ_ORDER_FINANCE_RECONC_AR_LIST = 70099; //对账收款单列表
    public static final int REQ_ORDER_FINANCE_PAYMENT_DETA = 70101; // 付款单明细
    public static final int REQ_ORDER_FINANCE_PAYMENT_ADD = 70103;  //新增付款单
    public static final int REQ_ORDER_FINANCE_RECONC_AR_CODE = 70113; //对账收款单
    public static final int REQ_ORDER_FINANCE_AUDIT_ORDER = 70115; // 审核收款单
    public static final int REQ_ORDER_FINANCE_PAYMENT_AUDIT = 70117; // 审核付款单
    public static final int REQ_INVENTORY_BILL_TIME_LIST = 70119;  // 查看单据时间范围
    public static final int SALE_LIST_SAVE = 70201;           //查看销售单情况
    /**
     * Shares the value 70201 with SALE_LIST_SAVE. A switch on a request id cannot give both their
     * own case label, and a reply cannot be told apart by this number alone.
     */
    public static final int DATE_CODE = 70201;                //查询日期编号
    public static final int NEW_SALE = 70205;                 //新建销售单编号
    public static final int SALE_DETAILED = 70203;            //新建销售明细
    public static final int TIME_DATE_CODE = 70207;           //输入日期编号
    public static final int LATELY_SALE = 70285;              //最近销售列表
    public static final int SALE_AUDITING = 70209;            //销售单审核编号
    public static final int DELETE_ORDER = 70211;             //删除订单
    public static final int MONTH_DATE_CODE = 70213;          //开始与结束查询日期
    public static final int SUMMLIER_STOCK = 70301;           //供应商库存
    public static final int MY_PART_LIST = 70303;             //配件更新查询列表
    public static final int UPDATE_STOCK_DETA = 70307;        //配件库存详情
    /**
     * The count-voucher ids run 70321 to 70329 in steps of two: list, detail, new, audit, delete.
     * The profit-and-loss transfer ids below follow the same pattern from 70341 to 70349.
     */
    public static final int INVENTORY_DETA = 70323;           //我的盘点
    public static final int INVENTORY_LIST = 70321;           //盘点列表
    public static final int NEW_INVENTORY = 70325;
    public static final int INVENTORY_EXAMINE = 70327;
    public static final int DETELE_INVENTORY = 70329;
    public static final int NEW_ADD_TRANSFER = 70345;         //新增盘盈盘亏
    public static final int TRANSFER_LIST = 70341;            //盘盈盘亏单列表
    public static final int TRANSFER_EXAMINE = 70347;
    public static final int DETELE_TRANSFER = 70349;
    public static final int TRANSFER_DETA = 70343;            //盘盈盘亏明细
    public static final int STOCK_LIST = 70707;               //库存管理(查看)
    /**
     * Shares 70707 with STOCK_LIST, so the two cannot be separate case labels in one switch.
     */
    public static final int WARE_HOUSE = 70707;               //仓库
    public static final int COMPANY_RECON = 70001;            //公司配置
    public static final int UNION_STOCK = 70621;              //组合库存

    /** 单据类型值 */
    public static String XS = "DeliveryVoucher";              //销售发货单
    /**
     * Each two-letter field maps a short code to a voucher type string. Unlike the request ids,
     * these are not final.
     */
    public static String JJ = "UrgentVoucher";                //紧急发货单
    public static String CG = "WarehouseVoucher";             //采购入库单
    public static String CT = "RWarehouseVoucher";            //采购退货单
    public static String XT = "RDeliveryVoucher";             //销售退货单
    public static String PD = "VerificationVoucher";          //盘点单(复核单)
    public static String YK = "TransferVoucher";              //盘盈盘亏单
    public static String FK = "PayVoucher";                   //付款单
    public static String SK = "ReceiveVoucher";               //收款单
    public static String LS = "Cashlog";                      //零售单

    /** 单据类型权限id */
    public static String RightNewDeliveryVoucher100 = "100";            //新建销售发货单
    /**
     * Each permission id is a string that repeats the numeric suffix of its field name; for
     * example, RightAuditDeliveryVoucher101 holds "101". 10x covers sales vouchers and 20x/21x
     * cover stock, parts and count vouchers. 40x covers suppliers and 41x covers customers,
     * although both sets use SupplierCustomer in their names.
     */
    public static String RightAuditDeliveryVoucher101 = "101";          //审核销售发货单
    public static String RightViewOtherDeliveryVoucher102 = "102";      //查看其他人的销售单
    public static String RightEditOtherDeliveryVoucher103 = "103";      //编辑其他人的销售单
    public static String RightDeleteDeliveryVoucher104 = "104";         //删除其他人的销售单
    public static String RightViewInventory200 = "200";                 //查看库存
    public static String RightEditInventory201 = "201";                 //编辑库存
    public static String RightEditComponent202 = "202";                 //编辑配件信息
    public static String RightDeleteComponent203 = "203";               //删除配件
    public static String RightNewVerificationVoucher210 = "210";        //新建盘点单
    public static String RightAuditVerificationVoucher211 = "211";      //审核盘点单
    public static String RightNewSupplierCustomer400 = "400";           //新建供应商
    public static String RightEditSupplierCustomer401 = "401";          //编辑供应商
    public static String RightDelSupplierCustomer402 = "402";           //删除供应商
    public static String RightNewSupplierCustomer410 = "410";           //新建客户
    public static String RightEditSupplierCustomer411 = "411";          //编辑客户
    public static String RightDelSupplierCustomer412 = "412";           //删除客户


    /** -------- 商城API------- */

    /** AppKey **/
    public static final String SHOP_APP_KEY = "android";
    /** Http图片地址 **/
    public static final String SHOP_HTTP_IMG_UURL = "http://images.partsstore.example/";
    /** 登录接口 **/
    public static final String SHOP_LOGIN_URL = "login";
    /** 商城地址 **/
    public static final String SHOP_GOODS_URL = "dealer/myShop";
    public static final String SHOP_GOODS_PART_URL = "goodsclassify/listTree";

    /** 配件类型列表 **/
    public static final String SHOP_GOODS_BRAND_ONE_URL = "goodsbrand/listByPinYin";
    /**
     * The brand paths form a drill-down: brands by pinyin, children of a parent brand, then model
     * years. Their request codes are the matching _ONE, _TWO and _FOUR codes below.
     */
    public static final String SHOP_GOODS_BRAND_TWO_URL = "goodsbrand/listGoodsBrandByParent";
    public static final String SHOP_GOODS_BRANDS_FOUR_URL = "goodsbrand/listModelYear";
    public static final String SHOP_GOODS_ADD_GOODS_URL = "dealergoods/saveOrUpdateDealerGoods";
    public static final String SHOP_GOODS_DETA_GOODS_URL = "dealergoods/getDealerGoodsDetail";
    public static final String SHOP_GOODS_REQ_SHARE_URL = "/user/getShareLinkUrl";        //获取分享地址
    public static final String SHOP_GOODS_BRANDS_FILE_URL = "upload/uploadFile";         //文件上传地址


    /**
     * 商城请求编号
     */
    public static final int SHOP_LOGIN_CODE = 6666001;
    /**
     * Every shop request code begins with 666, which keeps them clear of the 70xxx business ids
     * above.
     */
    public static final int SHOP_GOODS_LIST_CODE = 6666002;
    public static final int SHOP_GOODS_PART_TYPE_CODE = 6666003;
    public static final int SHOP_GOODS_BRANDS_ONE_CODE = 6666004;
    public static final int SHOP_GOODS_BRANDS_TWO_CODE = 6666005;
    public static final int SHOP_GOODS_BRANDS_FOUR_CODE = 6666006;
    public static final int SHOP_GOODS_ADD_GOODS_CODE = 6666007;
    public static final int SHOP_GOODS_DETA_GOODS_CODE = 666608;   //详情
    public static final int SHOP_GOODS_REQ_SHARE_URL_CODE = 666609;   //获取分享地址
    public static final int SHOP_GOODS_BRANDS_FILE_CODE = 6666111;   //文件上传


    /**
     * 商铺类别 Code
     */
    public static final int CUSTOMER_TYPE = 888801;   //商铺类别


    /**
     * 下载路径
     */
    public static String DOWNFILEURL = Environment.getExternalStorageDirectory()
            .getPath() + "/CQD/";

    /**
     * 开发者模式
     */

    public static boolean isDeBug = false;
}
