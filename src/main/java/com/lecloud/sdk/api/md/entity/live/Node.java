/*
 * Holds one entry from a node-list response, made of int and string fields, built from JSON by
 * fromJson or from a Parcel. fromJsonArray turns a JSON array into a list of nodes, and
 * NodeInfoList uses it for its nodelist. The Parcel constructor and writeToParcel must keep the
 * same field order for the round trip to line up.
 */
package com.lecloud.sdk.api.md.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Node implements Parcelable {
    private int gone;
    private String name;
    private int pid;
    private int aid;
    private int isp;
    private String detail;
    private int playlevel;
    private int slicetime;
    private int leavetime;
    private String location;

    public Node() {
    }

    protected Node(Parcel in) {
        gone = in.readInt();
        name = in.readString();
        pid = in.readInt();
        aid = in.readInt();
        isp = in.readInt();
        detail = in.readString();
        playlevel = in.readInt();
        slicetime = in.readInt();
        leavetime = in.readInt();
        location = in.readString();
    }

    /**
     * Each absent key becomes 0 or an empty string through the opt getters, so a sparse object
     * still yields a Node. The argument must be non-null, since calling opt methods on null throws
     * NullPointerException.
     */
    public static Node fromJson(JSONObject o) {
        Node node = new Node();
        node.gone = o.optInt("gone");
        node.name = o.optString("name");
        node.pid = o.optInt("pid");
        node.aid = o.optInt("aid");
        node.isp = o.optInt("isp");
        node.detail = o.optString("detail");
        node.playlevel = o.optInt("playlevel");
        node.slicetime = o.optInt("slicetime");
        node.leavetime = o.optInt("leavetime");
        node.location = o.optString("location");
        return node;
    }

    /**
     * Returns an empty list, not null, when the array is absent. Each element reaches fromJson
     * through optJSONObject, which yields null for an element that is not an object, so every
     * element is expected to be a JSON object.
     */
    public static List<Node> fromJsonArray(JSONArray array) {
        List<Node> nodes = new ArrayList<Node>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                nodes.add(Node.fromJson(array.optJSONObject(i)));
            }
        }
        return nodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAid() {
        return aid;
    }

    public String getDetail() {
        return detail;
    }

    public int getGone() {
        return gone;
    }

    public int getIsp() {
        return isp;
    }

    public int getLeavetime() {
        return leavetime;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public int getPlaylevel() {
        return playlevel;
    }

    public int getSlicetime() {
        return slicetime;
    }

    /**
     * Writes in declaration order, which the Parcel constructor reads back one to one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gone);
        dest.writeString(name);
        dest.writeInt(pid);
        dest.writeInt(aid);
        dest.writeInt(isp);
        dest.writeString(detail);
        dest.writeInt(playlevel);
        dest.writeInt(slicetime);
        dest.writeInt(leavetime);
        dest.writeString(location);
    }

    public static final Creator<Node> CREATOR = new Creator<Node>() {
        @Override
        public Node createFromParcel(Parcel in) {
            return new Node(in);
        }

        @Override
        public Node[] newArray(int size) {
            return new Node[size];
        }
    };
}
