/*
 * Entity for the cache table: one row per methon value, holding the cached result string and the
 * time it was stored. id is the primary key. DBManager looks rows up by methon and overwrites only
 * cacheResult and cacheTime.
 */
package com.lib.greendao.entitys;

/**
 * 缓存表
 */
public class CacheEntity {

    private Long id;//id
    private String methon;//缓存方法名
    private String cacheResult;//缓存值
    /**
     * Unit is set by whoever fills it in; the no-argument constructor leaves it 0.
     */
    private long cacheTime;//缓存时间

    public CacheEntity() {
    }

    public CacheEntity(Long id, String methon, String cacheResult,
            long cacheTime) {
        this.id = id;
        this.methon = methon;
        this.cacheResult = cacheResult;
        this.cacheTime = cacheTime;
    }

    public String getCacheResult() {
        return cacheResult;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Long getId() {
        return id;
    }

    public String getMethon() {
        return methon;
    }

    public void setCacheResult(String cacheResult) {
        this.cacheResult = cacheResult;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMethon(String methon) {
        this.methon = methon;
    }

}
