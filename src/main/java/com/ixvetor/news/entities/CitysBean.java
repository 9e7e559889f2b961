/*
 * Describes a two-level list of areas: CitysBean holds an explanatory string and a list of
 * AreaListBean, and each AreaListBean may hold its own AreasBean children under areas. Both nested
 * types are static and implement Serializable, so a single area or child can be serialized on its
 * own, while the outer CitysBean cannot. Ids, names, coordinates and flags are strings. city,
 * province, nation, distanc and haveChild are ints that read 0 until set, and every list is stored
 * and returned by reference and is null until its setter runs.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

/**
 * This outer class does not implement Serializable, so passing a CitysBean itself through Java
 * serialization throws NotSerializableException. Only its nested items can travel that way.
 */
public class CitysBean {

    private String areaLisExplain;
    /**
     * Null until setAreaList is called. getAreaList returns this same list, so sorting or
     * filtering the returned list reorders this bean's data too.
     */
    private List<AreaListBean> areaList;

    public String getAreaLisExplain() {
        return areaLisExplain;
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public void setAreaLisExplain(String areaLisExplain) {
        this.areaLisExplain = areaLisExplain;
    }

    public void setAreaList(List<AreaListBean> areaList) {
        this.areaList = areaList;
    }

    /**
     * Static nested, so an AreaListBean holds no hidden reference to the CitysBean that listed it,
     * which is what lets it be serialized alone. No serialVersionUID is declared, so the JVM
     * computes one from the fields, and changing them breaks reading older serialized copies.
     */
    public static class AreaListBean implements Serializable{

        private String areaId;
        private String areaName;
        private String areaSimpleName;
        /**
         * Child areas: serializing an AreaListBean also writes this list and every AreasBean in
         * it. This needs the list's runtime class to be serializable, since List itself is not.
         */
        private List<AreasBean> areas;
        /**
         * city, distanc, haveChild, nation and province are primitives, so an absent value and 0
         * cannot be told apart. haveChild is not computed from areas, so it can disagree with that
         * list's size.
         */
        private int city;
        private int distanc;
        private String flag;
        private int haveChild;
        private String isArea;
        private String isOnlyInfo;
        private String languageId;
        private String latitude;
        private String longitude;
        private int nation;
        /**
         * orderCode is a String, so ordering by comparing it as text puts "10" before "9".
         */
        private String orderCode;
        private int province;
        private String tag;
        /**
         * toAreaId is stored as text like areaId, with no check that it matches any other entry's
         * areaId.
         */
        private String toAreaId;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaSimpleName() {
            return areaSimpleName;
        }

        public List<AreasBean> getAreas() {
            return areas;
        }

        public int getCity() {
            return city;
        }

        public int getDistanc() {
            return distanc;
        }

        public String getFlag() {
            return flag;
        }

        public int getHaveChild() {
            return haveChild;
        }

        public String getIsArea() {
            return isArea;
        }

        public String getIsOnlyInfo() {
            return isOnlyInfo;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getNation() {
            return nation;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getProvince() {
            return province;
        }

        public String getTag() {
            return tag;
        }

        public String getToAreaId() {
            return toAreaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaSimpleName(String areaSimpleName) {
            this.areaSimpleName = areaSimpleName;
        }

        public void setAreas(List<AreasBean> areas) {
            this.areas = areas;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setDistanc(int distanc) {
            this.distanc = distanc;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setHaveChild(int haveChild) {
            this.haveChild = haveChild;
        }

        public void setIsArea(String isArea) {
            this.isArea = isArea;
        }

        public void setIsOnlyInfo(String isOnlyInfo) {
            this.isOnlyInfo = isOnlyInfo;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setNation(int nation) {
            this.nation = nation;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setToAreaId(String toAreaId) {
            this.toAreaId = toAreaId;
        }

        /**
         * Child entry of an AreaListBean. It carries no areas list of its own, so the tree these
         * classes can express stops at two levels.
         */
        public static class AreasBean implements Serializable{

            private String areaId;
            private String areaName;
            /**
             * areaPid is kept as text and is not checked against the areaId of the AreaListBean
             * that contains this entry, so the link exists only by value.
             */
            private String areaPid;
            private String areaSimpleName;
            private int city;
            private String flag;
            private String isArea;
            /**
             * Coordinates are text, as in AreaListBean, so a caller must parse them, and
             * Double.parseDouble throws on null or non-numeric input.
             */
            private String latitude;
            private String longitude;
            private int nation;
            private int province;
            private String tag;

            public String getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getAreaPid() {
                return areaPid;
            }

            public String getAreaSimpleName() {
                return areaSimpleName;
            }

            public int getCity() {
                return city;
            }

            public String getFlag() {
                return flag;
            }

            public String getIsArea() {
                return isArea;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public int getNation() {
                return nation;
            }

            public int getProvince() {
                return province;
            }

            public String getTag() {
                return tag;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setAreaPid(String areaPid) {
                this.areaPid = areaPid;
            }

            public void setAreaSimpleName(String areaSimpleName) {
                this.areaSimpleName = areaSimpleName;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setIsArea(String isArea) {
                this.isArea = isArea;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setNation(int nation) {
                this.nation = nation;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
