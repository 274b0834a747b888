/*
 * A recipe summary that is both a greenDAO row and a Parcelable. name, imageid and tag are plain
 * columns, infos is stored as one text column through ViewConverter, and user is not stored at
 * all. The Parcel constructor reads fields in the same order writeToParcel writes them, with user
 * and infos passed as Serializable.
 */
package com.renlevia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlevia.app.utils.ViewConverter;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A recipe in a list; stored as a saved recipe, keyed by its id.
 */
@Entity
public class FoodInfoBean implements Parcelable {

    /**
     * The primary key is a string the caller sets, not a generated number, so two recipes with the
     * same id map to one row.
     */
    @Id
    private String id;
    private String name;
    private String imageid;
    private String tag;
    @Transient
    private UserBean user;
    @Convert(converter = ViewConverter.class, columnType = String.class)
    private ViewBean infos;

    /**
     * FoodInfoBeanDao.readEntity builds rows through this constructor, passing every stored column
     * and leaving user null.
     */
    public FoodInfoBean(String id, String name, String imageid, String tag, ViewBean infos) {
        this.id = id;
        this.name = name;
        this.imageid = imageid;
        this.tag = tag;
        this.infos = infos;
    }

    public FoodInfoBean() {
    }

    protected FoodInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        imageid = in.readString();
        tag = in.readString();
        // Reads must follow the exact order of writeToParcel. A null user or infos written as
        // Serializable comes back as null.
        user = (UserBean) in.readSerializable();
        infos = (ViewBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imageid);
        dest.writeString(tag);
        dest.writeSerializable(user);
        dest.writeSerializable(infos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FoodInfoBean> CREATOR = new Creator<FoodInfoBean>() {
        @Override
        public FoodInfoBean createFromParcel(Parcel in) {
            return new FoodInfoBean(in);
        }

        @Override
        public FoodInfoBean[] newArray(int size) {
            return new FoodInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ViewBean getInfos() {
        return infos;
    }

    public void setInfos(ViewBean infos) {
        this.infos = infos;
    }
}
