/*
 * Holds a user account record as public Java fields, exposed through @JvmField, with defaults of
 * "" for text and 0 for numbers. It is Serializable with a fixed serialVersionUID.
 */
package com.quavovel.activity.login

import java.io.Serializable

class LoginInfo : Serializable {
    /**
     * The String fields are nullable, so a deserializer or a Java caller can still store null
     * despite the "" default.
     */
    @JvmField var uid: String? = ""
    @JvmField var token: String? = ""
    @JvmField var user_type: String? = ""
    @JvmField var openid: String? = ""
    @JvmField var unionid: String? = ""
    @JvmField var avatar: String? = ""
    @JvmField var nickname: String? = ""
    @JvmField var now_money: String? = ""
    @JvmField var integral: String? = ""
    @JvmField var birthday: String? = ""
    /**
     * Integer levels and flags such as is_vip read 0 until they are assigned.
     */
    @JvmField var level: Int = 0
    @JvmField var is_vip: Int = 0
    @JvmField var continuous_sign: Int = 0
    @JvmField var partner_level: Int = 0
    @JvmField var spread_uid: Int = 0
    @JvmField var account: String? = ""

    @JvmField var source: String? = ""

    @JvmField var is_promoter: Int = 0
    @JvmField var pay_count: Int = 0
    @JvmField var add_time: Long = 0
    @JvmField var add_ip: String? = ""
    @JvmField var last_time: Long = 0
    @JvmField var last_ip: String? = ""
    @JvmField var login_count: Int = 0
    @JvmField var status: Int = 0

    @JvmField var partner_id: Int = 0
    @JvmField var is_default_head: Int = 0 // 是否为默认头像，1 是默认头像
    @JvmField var partner_level_endtime: Int = 0
    @JvmField var is_has_migrated: Int = 0 // 老用户是否开通权益，1 开通
    @JvmField var is_zfb: Int = 0 // 是否绑定支付宝
    @JvmField var phone: String? = ""
    @JvmField var mer_id: Int = 0

    @JvmField var longitude: String? = ""
    @JvmField var latitude: String? = ""

    @JvmField var can_consume: String? = ""
    @JvmField var contribution: String? = ""
    @JvmField var profit: String? = ""

    companion object {

        /**
         * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
         * field changes; changing it makes reading them fail with InvalidClassException.
         */
        private const val serialVersionUID = -3270406571476936268L
    }
}
