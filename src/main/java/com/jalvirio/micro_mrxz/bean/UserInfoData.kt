/*
 * Holds a user's profile and account fields, which can travel both as a Parcelable and through
 * Java serialization. writeToParcel writes the fields in declaration order, and the nested Creator
 * reads them back in the same order straight into the constructor, so the two lists must change
 * together. Nullable Ints go through the parcel as a presence flag followed by the value.
 */
package com.jalvirio.micro_mrxz.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class UserInfoData (
    var birthday: String?,
    var cityCode: String?,
    val email: String?,
    val extensionInfo: String?,
    var headImg: String?,
    val lastLoginIp: String?,
    val lastLoginTime: String?,
    var nickName: String?,
    var provinceCode: String?,
    var sex: Int? = 0,
    val userCode: String?,
    val userName: String?,
    val message: String?,
    val phone: String?,
    val authRealName: String?,
    var thirdQqNickName: String?,
    var thirdWxNickName: String?,
    var thirdWbNickName: String?,
    val pwdFlag: Int? = 0,
    val logoffStatus: Int? = 1,
    var authFlag: Int? = 0
): Parcelable,Serializable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written as they are, null included; each nullable Int is written as a flag, 0
     * for null, or 1 followed by the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birthday)
        parcel.writeString(cityCode)
        parcel.writeString(email)
        parcel.writeString(extensionInfo)
        parcel.writeString(headImg)
        parcel.writeString(lastLoginIp)
        parcel.writeString(lastLoginTime)
        parcel.writeString(nickName)
        parcel.writeString(provinceCode)
        // For example, sex = null writes just 0, while sex = 2 writes 1 then 2, so the reader can
        // tell null from a real value.
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex!!)
        }
        parcel.writeString(userCode)
        parcel.writeString(userName)
        parcel.writeString(message)
        parcel.writeString(phone)
        parcel.writeString(authRealName)
        parcel.writeString(thirdQqNickName)
        parcel.writeString(thirdWxNickName)
        parcel.writeString(thirdWbNickName)
        if (pwdFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pwdFlag!!)
        }
        if (logoffStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(logoffStatus!!)
        }
        if (authFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(authFlag!!)
        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any mismatch would shift every later field.
     */
    class Creator : Parcelable.Creator<UserInfoData> {
        override fun createFromParcel(parcel: Parcel): UserInfoData {
            return UserInfoData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0)  null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0)  null else parcel.readInt(),
                if (parcel.readInt() == 0)  null else parcel.readInt(),
                if (parcel.readInt() == 0)  null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserInfoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoData> = Creator()
    }
}
