/*
 * Holds the settings for a web page view (title, address, image, share text and link,
 * authorization, flags and cached HTML) and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the ten fields in a fixed order, and CREATOR reads them back in
 * that same order through the full constructor, so both lists must change together. Any string may
 * be null.
 */
package com.jalvirio.micro_mrxz.bean

import android.os.Parcel
import android.os.Parcelable

class WebObject() : Parcelable {

    var title:String? = null
    var url:String? = null
    var imageUrl:String? = null
    var shareUrl:String? = null
    var shareTxt:String? = null
    var authorization:String? = null
    var isExternal = false
    var jump_type = 0
    var shouldCache = 1
    var htmlStr:String? = null

    companion object{
         val TAG = WebObject::class.java.simpleName
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebObject> {
            override fun createFromParcel(parcel: Parcel): WebObject {
                // Arguments are read in exactly the order writeToParcel writes them. The first
                // readInt becomes isExternal (any nonzero value is true), the second is jump_type
                // and the third is shouldCache.
                return WebObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<WebObject?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Sets every field from its argument. createFromParcel uses it, so the defaults from the
     * no-arg constructor are overwritten.
     */
    constructor(title:String?,url:String?,imageUrl:String?,shareUrl:String?,shareTxt:String?,authorization:String?,isExternal:Boolean,jump_type:Int,shouldCache:Int,htmlStr:String?):this(){
        this.title = title
        this.url = url
        this.imageUrl = imageUrl
        this.shareUrl = shareUrl
        this.shareTxt = shareTxt
        this.authorization = authorization
        this.isExternal = isExternal
        this.jump_type = jump_type
        this.shouldCache = shouldCache
        this.htmlStr = htmlStr
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        parcel.writeString(shareUrl)
        parcel.writeString(shareTxt)
        parcel.writeString(authorization)
        // The Boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isExternal) 1 else 0)
        parcel.writeInt(jump_type)
        parcel.writeInt(shouldCache)
        parcel.writeString(htmlStr)
    }

}
