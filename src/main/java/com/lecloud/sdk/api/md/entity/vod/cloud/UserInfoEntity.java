/*
 * Holds the user_info section of a cloud video response as 36 string fields, such as hasdrm,
 * is_use_watermark, logo_pic, pw_url1, limit_space and video_callback. fromJson copies each field
 * from the JSON key of the same name with optString. Every value, whatever its JSON type, is
 * therefore kept as text, and a missing key becomes the empty string. The Parcel constructor and
 * writeToParcel move all 36 fields in declaration order, and the getters return the stored strings
 * without conversion.
 */
package com.lecloud.sdk.api.md.entity.vod.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserInfoEntity implements Parcelable {
    /**
     * Every field is a String, even where the name suggests a flag or a number. A JSON true or 100
     * is stored as "true" or "100", and callers must parse it themselves.
     */
    private String ark;
    private String ark2;
    private String client_wartermark_id;
    private String default_player_id;
    private String hasdrm;
    private String is_autocheck;
    private String is_logo;
    private String is_show_end_pic;
    private String is_showsearch;
    private String is_use_loading;
    private String is_use_logo;
    private String is_use_watermark;
    private String is_watermark;
    private String isdrm;
    private String letv_wartermark_id;
    private String limit_space;
    private String limit_upload;
    private String loading_pic;
    /**
     * logo_pic and logo_url also exist in PlayerInfoEntity. DataEntity fills the two classes from
     * the user_info and player_info sections, and nothing here reconciles the two copies.
     */
    private String logo_pic;
    private String logo_url;
    private String pad;
    private String pay_callback;
    /**
     * These stay strings, while PlayerInfoEntity parses its own pw_position1 and pw_position2 with
     * optInt.
     */
    private String pw_position1;
    private String pw_position2;
    private String pw_url1;
    private String pw_url2;
    private String pw_visible;
    private String real_server_ip;
    private String splatid;
    private String status;
    private String transcodetype;
    private String use_space;
    private String user_id;
    private String video_callback;
    private String video_type_set;
    private String watermark_flag;

    /**
     * Parcel rebuilds instances through this CREATOR, which calls the protected Parcel
     * constructor.
     */
    public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {
        public final UserInfoEntity createFromParcel(Parcel parcel) {
            return new UserInfoEntity(parcel);
        }

        // Returns an array of nulls of the given length.
        public final UserInfoEntity[] newArray(int i) {
            return new UserInfoEntity[i];
        }
    };
    
    /**
     * Leaves all 36 fields null; only fromJson turns missing values into empty strings.
     */
    public UserInfoEntity() {
    }

    /**
     * Reads the 36 strings in declaration order, the same order writeToParcel writes them. Parcel
     * strings carry no field names, so inserting a field in one method but not the other shifts
     * every later value by one position.
     */
    protected UserInfoEntity(Parcel parcel) {
        this.ark = parcel.readString();
        this.ark2 = parcel.readString();
        this.client_wartermark_id = parcel.readString();
        this.default_player_id = parcel.readString();
        this.hasdrm = parcel.readString();
        this.is_autocheck = parcel.readString();
        this.is_logo = parcel.readString();
        this.is_show_end_pic = parcel.readString();
        this.is_showsearch = parcel.readString();
        this.is_use_loading = parcel.readString();
        this.is_use_logo = parcel.readString();
        this.is_use_watermark = parcel.readString();
        this.is_watermark = parcel.readString();
        this.isdrm = parcel.readString();
        this.letv_wartermark_id = parcel.readString();
        this.limit_space = parcel.readString();
        this.limit_upload = parcel.readString();
        this.loading_pic = parcel.readString();
        this.logo_pic = parcel.readString();
        this.logo_url = parcel.readString();
        this.pad = parcel.readString();
        this.pay_callback = parcel.readString();
        this.pw_position1 = parcel.readString();
        this.pw_position2 = parcel.readString();
        this.pw_url1 = parcel.readString();
        this.pw_url2 = parcel.readString();
        this.pw_visible = parcel.readString();
        this.real_server_ip = parcel.readString();
        this.splatid = parcel.readString();
        this.status = parcel.readString();
        this.transcodetype = parcel.readString();
        this.use_space = parcel.readString();
        this.user_id = parcel.readString();
        this.video_callback = parcel.readString();
        this.video_type_set = parcel.readString();
        this.watermark_flag = parcel.readString();
    }
    /**
     * jsonObject must be non-null, or the first optString throws NullPointerException. Each JSON
     * key matches its field name, so the object {"status":"1"} gives status "1" and every other
     * field the empty string.
     */
    public static UserInfoEntity fromJson(JSONObject jsonObject) {
        UserInfoEntity entity = new UserInfoEntity();
        entity.ark = jsonObject.optString("ark");
        entity.ark2 = jsonObject.optString("ark2");
        entity.client_wartermark_id = jsonObject.optString("client_wartermark_id");
        entity.default_player_id = jsonObject.optString("default_player_id");
        // hasdrm and isdrm come from separate keys and are copied independently; neither is
        // derived from the other.
        entity.hasdrm = jsonObject.optString("hasdrm");
        entity.is_autocheck = jsonObject.optString("is_autocheck");
        entity.is_logo = jsonObject.optString("is_logo");
        entity.is_show_end_pic = jsonObject.optString("is_show_end_pic");
        entity.is_showsearch = jsonObject.optString("is_showsearch");
        entity.is_use_loading = jsonObject.optString("is_use_loading");
        entity.is_use_logo = jsonObject.optString("is_use_logo");
        // is_use_watermark, is_watermark and watermark_flag come from three distinct keys and are
        // never combined here.
        entity.is_use_watermark = jsonObject.optString("is_use_watermark");
        entity.is_watermark = jsonObject.optString("is_watermark");
        entity.isdrm = jsonObject.optString("isdrm");
        entity.letv_wartermark_id = jsonObject.optString("letv_wartermark_id");
        entity.limit_space = jsonObject.optString("limit_space");
        entity.limit_upload = jsonObject.optString("limit_upload");
        entity.loading_pic = jsonObject.optString("loading_pic");
        entity.logo_pic = jsonObject.optString("logo_pic");
        entity.logo_url = jsonObject.optString("logo_url");
        entity.pad = jsonObject.optString("pad");
        // pay_callback and video_callback are kept as raw text, with no parsing or validation
        // here.
        entity.pay_callback = jsonObject.optString("pay_callback");
        entity.pw_position1 = jsonObject.optString("pw_position1");
        entity.pw_position2 = jsonObject.optString("pw_position2");
        entity.pw_url1 = jsonObject.optString("pw_url1");
        entity.pw_url2 = jsonObject.optString("pw_url2");
        entity.pw_visible = jsonObject.optString("pw_visible");
        // real_server_ip is stored as text, and its format is not checked.
        entity.real_server_ip = jsonObject.optString("real_server_ip");
        entity.splatid = jsonObject.optString("splatid");
        entity.status = jsonObject.optString("status");
        entity.transcodetype = jsonObject.optString("transcodetype");
        entity.use_space = jsonObject.optString("use_space");
        entity.user_id = jsonObject.optString("user_id");
        entity.video_callback = jsonObject.optString("video_callback");
        entity.video_type_set = jsonObject.optString("video_type_set");
        entity.watermark_flag = jsonObject.optString("watermark_flag");
        return entity;
    }

    /**
     * Returns the stored text unchanged: the empty string after fromJson on a missing key, or null
     * on an instance made with the no-argument constructor.
     */
    public String getArk() {
        return ark;
    }

    public String getArk2() {
        return ark2;
    }

    public String getClient_wartermark_id() {
        return client_wartermark_id;
    }

    public String getDefault_player_id() {
        return default_player_id;
    }

    public String getHasdrm() {
        return hasdrm;
    }

    public String getIs_autocheck() {
        return is_autocheck;
    }

    public String getIs_logo() {
        return is_logo;
    }

    public String getIs_show_end_pic() {
        return is_show_end_pic;
    }

    public String getIs_showsearch() {
        return is_showsearch;
    }

    public String getIs_use_loading() {
        return is_use_loading;
    }

    public String getIs_use_logo() {
        return is_use_logo;
    }

    public String getIs_use_watermark() {
        return is_use_watermark;
    }

    public String getIs_watermark() {
        return is_watermark;
    }

    public String getIsdrm() {
        return isdrm;
    }

    public String getLetv_wartermark_id() {
        return letv_wartermark_id;
    }

    public String getLimit_space() {
        return limit_space;
    }

    public String getLimit_upload() {
        return limit_upload;
    }

    public String getLoading_pic() {
        return loading_pic;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getPad() {
        return pad;
    }

    public String getPay_callback() {
        return pay_callback;
    }

    public String getPw_position1() {
        return pw_position1;
    }

    public String getPw_position2() {
        return pw_position2;
    }

    public String getPw_url1() {
        return pw_url1;
    }

    public String getPw_url2() {
        return pw_url2;
    }

    public String getPw_visible() {
        return pw_visible;
    }

    public String getReal_server_ip() {
        return real_server_ip;
    }

    public String getSplatid() {
        return splatid;
    }

    public String getStatus() {
        // Returns status as text, so comparing it with a number needs parsing first; an empty
        // string means the key was absent.
        return status;
    }

    public String getTranscodetype() {
        return transcodetype;
    }

    public String getUse_space() {
        return use_space;
    }

    /**
     * Returns user_id, but the method name drops the underscore, so it does not follow the getX_y
     * pattern of the other underscored fields' getters.
     */
    public String getUserId() {
        return user_id;
    }

    public String getVideo_callback() {
        return video_callback;
    }

    /**
     * Returned as a single string; any structure inside it is left for the caller to split.
     */
    public String getVideo_type_set() {
        return video_type_set;
    }

    public String getWatermark_flag() {
        return watermark_flag;
    }

    /**
     * 0 means the parcelled values include no file descriptors; they are all strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the 36 strings in declaration order to mirror the Parcel constructor. A null
        // field is written as a null string and read back as null.
        parcel.writeString(this.ark);
        parcel.writeString(this.ark2);
        parcel.writeString(this.client_wartermark_id);
        parcel.writeString(this.default_player_id);
        parcel.writeString(this.hasdrm);
        parcel.writeString(this.is_autocheck);
        parcel.writeString(this.is_logo);
        parcel.writeString(this.is_show_end_pic);
        parcel.writeString(this.is_showsearch);
        parcel.writeString(this.is_use_loading);
        parcel.writeString(this.is_use_logo);
        parcel.writeString(this.is_use_watermark);
        parcel.writeString(this.is_watermark);
        parcel.writeString(this.isdrm);
        parcel.writeString(this.letv_wartermark_id);
        parcel.writeString(this.limit_space);
        parcel.writeString(this.limit_upload);
        parcel.writeString(this.loading_pic);
        parcel.writeString(this.logo_pic);
        parcel.writeString(this.logo_url);
        parcel.writeString(this.pad);
        parcel.writeString(this.pay_callback);
        parcel.writeString(this.pw_position1);
        parcel.writeString(this.pw_position2);
        parcel.writeString(this.pw_url1);
        parcel.writeString(this.pw_url2);
        parcel.writeString(this.pw_visible);
        parcel.writeString(this.real_server_ip);
        parcel.writeString(this.splatid);
        parcel.writeString(this.status);
        parcel.writeString(this.transcodetype);
        parcel.writeString(this.use_space);
        parcel.writeString(this.user_id);
        parcel.writeString(this.video_callback);
        parcel.writeString(this.video_type_set);
        parcel.writeString(this.watermark_flag);
    }
}
