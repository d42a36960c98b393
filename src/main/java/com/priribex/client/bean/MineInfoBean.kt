package com.priribex.client.bean

/**
 * Every field is a String defaulting to "", so the numeric codes in the notes are compared as
 * text, and an unset field matches none of them. NEEDFACE reverses the usual pattern: "0" means
 * face recognition is needed. BIND counts as bound for any value other than "0".
 */
class MineInfoBean {
    /**
     * ACTNAM  户名
     */
    var ACTNAM: String = ""

    var STATUS: String = ""

    /**
     * PHONENUMBER 手机号码
     */
    var PHONENUMBER: String = ""

    /**
     * ACTNO 银行卡号
     */
    var ACTNO: String = ""

    /**
     * OPNBNK 开户行
     */
    var OPNBNK: String = ""

    /**
     * CORPORATEIDENTITY 法人身份证后四位
     */
    var CORPORATEIDENTITY: String = ""

    /**
     * BIND 商户号是否绑定 商户号不为0表示已经绑定
     */
    var BIND: String = ""

    /**
     * MERCHANTID 商户号
     */
    var MERCHANTID: String = ""

    /**
     * CUSTOMERID 当前门店编号 (saved as sp_customerId, the real-name upload directory)
     */
    var CUSTOMERID: String = ""

    /**
     * NEEDREPORT 上报 0-没有 1-有  需要再次上报
     */
    var NEEDREPORT: String = ""

    /**
     * SETTLEMENTSTATUS 入驻状态	1.审核通过2.审核不通过3.审核中4.创建订单
     */
    var SETTLEMENTSTATUS: String = ""

    /**
     * ALIABILITYSTATE 支付宝	0.暂无 10.签约中20.服务开通中99.已开通
     */
    var ALIABILITYSTATE: String = ""

    /**
     * WECHATABILITYSTATE 微信	0.暂无 10.签约中20.服务开通中99.已开通
     */
    var WECHATABILITYSTATE: String = ""

    /**
     * RECEIPTTYPE  0 对私 1法人
     */
    var RECEIPTTYPE: String = ""

    /**
     * BANKCARD  银行卡号
     */
    var BANKCARD: String = ""

    /**
     * BANKNAME  银行名称
     */
    var BANKNAME: String = ""

    /**
     * RESERVEDPHONE  预留手机号
     */
    var RESERVEDPHONE: String = ""

    /**
     * ISREDENVELOPE  是否开通了红包 0-没开通 1-开通了红包
     */
    var ISREDENVELOPE: String = ""

    /**
     * DEPOSITCONFIG  是否需要缴纳保证金配置 0-商户无需缴纳 1-商户需缴纳
     */
    var DEPOSITCONFIG: String = ""

    /**
     * SHOPNAME  商户名称
     */
    var SHOPNAME: String = ""

    /**
     * BUSINESSCODE 业务编码
     */
    var BUSINESSCODE: String = ""

    /**
     * BUSINESSLICENSEOCR  0-营业执照的图片可以正常使用 1-无需上传营业执照
     */
    var BUSINESSLICENSEOCR: String = ""

    /**
     * USERID  用户id
     */
    var USERID: String = ""

    /**
     * NEEDFACE  是否需要进行人脸识别 0-需要 1-不需要
     */
    var NEEDFACE: String = ""

    /**
     * MERCHANT  是否为商戶 0-否 1-是
     */
    var MERCHANT: String = ""

    /**
     * ENTERPRISE  是否为企业 0-否 1-是
     */
    var ENTERPRISE: String = ""

    /**
     * ADDSTORESWITCH  新增门店开关 0-未开启 1-已开启
     */
    var ADDSTORESWITCH: String = ""

    /**
     *  CHANGESTORESWITCH 切换门店开关 0-未开启 1-已开启
     */
    var CHANGESTORESWITCH: String = ""

    /**
     * LISTSTORESWITCH  门店列表开关 0-未开启 1-已开启
     */
    var LISTSTORESWITCH: String = ""

    /**
     * BUSINESSIMAGESWITCH  商户影像开关 0-未开启 1-已开启
     */
    var BUSINESSIMAGESWITCH: String = ""

    /**
     * CODEPAYSWITCH 条形码开关 0-未开启 1-已开启
     */
    var CODEPAYSWITCH: String = ""
}
