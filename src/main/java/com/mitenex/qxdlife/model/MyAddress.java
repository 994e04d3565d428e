/*
 * A receiving address of nine string fields that can be written to an Android Parcel and rebuilt
 * from one. writeToParcel and the Parcel constructor move the fields in one fixed order, and the
 * platform uses CREATOR to rebuild single instances and arrays.
 */
package com.mitenex.qxdlife.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receiving address of the user (user/receive/list). Parcelable: it is handed to the editor and
 * returned to the screen that asked for an address.
 */
public class MyAddress implements Parcelable {

    private String id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    private String postCode;
    private String pcaCode;

    public MyAddress() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, dropping or
     * reordering a field in only one of the two shifts every later value into the wrong field.
     */
    protected MyAddress(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        postCode = in.readString();
        pcaCode = in.readString();
    }

    /**
     * The platform finds this static field by name when unparcelling; it always builds a plain
     * MyAddress, so a ConsigneeAddress comes back as the base type.
     */
    public static final Creator<MyAddress> CREATOR = new Creator<MyAddress>() {
        @Override
        public MyAddress createFromParcel(Parcel in) {
            return new MyAddress(in);
        }

        @Override
        public MyAddress[] newArray(int size) {
            return new MyAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(postCode);
        dest.writeString(pcaCode);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPcaCode() {
        return pcaCode;
    }
}
