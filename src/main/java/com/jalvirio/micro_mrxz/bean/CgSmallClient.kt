package com.jalvirio.micro_mrxz.bean

import java.io.Serializable
import java.util.Date

/**
 * Desc :游戏配置表
 */
class CgSmallClient(
        //主键
    var id: Long? = null,
        //微端code
    var smallClientCode: String? = null,
        //微端名字
    var smallClientName: String? = null,
        //微端包名
    var smallPackage: String? = null,
        //体验游戏App唯一码
    var gameAppCode: String? = null,
        //游戏code编号
    var gameCode: String? = null,
        //游戏名字
    var gameName: String? = null,
        //app code 编号
    var appCode: String? = null,
        //公告
    var publicity: String? = null,
        //启动图icon地址
    var icon: String? = null,
        //背景图地址
    var bgUrl: String? = null,
        //公告图地址
    var publicityImg: String? = null,
        //pc上传微端地址
    var pcUploadExe: String? = null,
        //pc微端地址
    var pcSamllClient: String? = null,
        //移动端微端apk
    var mobileSamllClient: String? = null,
        //移动端安卓包原包
    var orgAndroidUrl: String? = null,
        //ios原包地址
    var orgIosUrl: String? = null,
        //简介
    var remark: String? = null,
        //是否删除
    var isDeleted: Int? = null,
        //创建人
    var createUser: String? = null,
        //创建时间
    var createTime: Date? = null,
        //更新信息人
    var updateUser: String? = null,
        //更新时间
    var updateTime: Date? = null
) : Serializable {

    /**
     * Prints only id, gameCode, appCode and bgUrl. Names, notices, download addresses and audit
     * fields are left out of the string form. Every constructor parameter is nullable with a
     * default, so an instance can be built with no arguments and missing fields stay null.
     */
    override fun toString(): String {
        return "CgSmallClient(id=$id, gameCode=$gameCode, appCode=$appCode, bgUrl=$bgUrl)"
    }
}
