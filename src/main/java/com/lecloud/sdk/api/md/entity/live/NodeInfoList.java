/*
 * Wraps a node-list response: server time, error code, error text, and the nodes parsed by
 * Node.fromJsonArray. isError derives failure from the two error fields. The Parcel form writes
 * the node list first, then the scalar fields.
 */
package com.lecloud.sdk.api.md.entity.live;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public class NodeInfoList implements Parcelable {
    private List<com.lecloud.sdk.api.md.entity.live.Node> nodelist;
    private long curtime;
    private String ercode;
    private String errinfo;

    public NodeInfoList() {
    }

    public static NodeInfoList fromJson(JSONObject o) {
        NodeInfoList nodeInfoList = new NodeInfoList();
        nodeInfoList.curtime = o.optLong("curtime");
        nodeInfoList.ercode = o.optString("ercode");
        // The JSON key read here is erinfo, not the field name, so a response that carries errinfo
        // leaves this empty.
        nodeInfoList.errinfo = o.optString("erinfo");
        nodeInfoList.nodelist = Node.fromJsonArray(o.optJSONArray("nodelist"));
        return nodeInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCurtime() {
        return curtime;
    }

    public String getErcode() {
        return ercode;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public List<Node> getNodelist() {
        return nodelist;
    }

    /**
     * True when the code is non-empty and not "0", or when any error text is present. For example,
     * code "0" with empty text is false, a missing code reads as "" and counts as no error, and
     * code "3" is true.
     */
    public boolean isError() {
        return (!TextUtils.isEmpty(getErcode()) && !TextUtils.equals("0", getErcode())) || !TextUtils.isEmpty(getErrinfo());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(nodelist);
        dest.writeLong(curtime);
        dest.writeString(ercode);
        dest.writeString(errinfo);
    }

    protected NodeInfoList(Parcel in) {
        nodelist = in.createTypedArrayList(Node.CREATOR);
        curtime = in.readLong();
        ercode = in.readString();
        errinfo = in.readString();
    }

    public static final Creator<NodeInfoList> CREATOR = new Creator<NodeInfoList>() {
        @Override
        public NodeInfoList createFromParcel(Parcel in) {
            return new NodeInfoList(in);
        }

        @Override
        public NodeInfoList[] newArray(int size) {
            return new NodeInfoList[size];
        }
    };
}
