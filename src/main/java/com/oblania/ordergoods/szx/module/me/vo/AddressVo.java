/*
 * Holds one address record and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order: an int, three strings, then an int. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together. The getters and setters do no checks.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressVo implements Parcelable{
    private int FID;
    private String FAddress;
    private String FPhone;
    private String FAttacher;
    private int FDefault;//0：非默认地址，1：默认地址

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFAttacher() {
        return FAttacher;
    }

    public void setFAttacher(String FAttacher) {
        this.FAttacher = FAttacher;
    }

    public int getFDefault() {
        return FDefault;
    }

    public void setFDefault(int FDefault) {
        this.FDefault = FDefault;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and strings, with no file descriptors that
        // would need a content flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor; swapping two
        // string lines would silently swap their values on the receiving side.
        dest.writeInt(this.FID);
        dest.writeString(this.FAddress);
        dest.writeString(this.FPhone);
        dest.writeString(this.FAttacher);
        dest.writeInt(this.FDefault);
    }

    /**
     * Lets code build an instance and fill it through setters; until then the int fields are 0 and
     * the strings are null.
     */
    public AddressVo() {
    }

    /**
     * Reached only through CREATOR. It reads fields in exactly the order writeToParcel wrote them,
     * and a null string written with writeString comes back as null.
     */
    protected AddressVo(Parcel in) {
        this.FID = in.readInt();
        this.FAddress = in.readString();
        this.FPhone = in.readString();
        this.FAttacher = in.readString();
        this.FDefault = in.readInt();
    }

    /**
     * Android finds this static field by its name to rebuild instances from a Parcel; newArray
     * only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<AddressVo> CREATOR = new Parcelable.Creator<AddressVo>() {
        @Override
        public AddressVo createFromParcel(Parcel source) {
            return new AddressVo(source);
        }

        @Override
        public AddressVo[] newArray(int size) {
            return new AddressVo[size];
        }
    };
}
