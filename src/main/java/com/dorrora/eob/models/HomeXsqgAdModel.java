/*
 * Groups four ad blocks for the flash-sale area: a seckill picture, an explosion picture and two
 * blocks of the same type. Each block is an object field that may be null, so callers check it
 * before reading its picture. Setters store blocks as given.
 */
package com.dorrora.eob.models;

/**
 * 限时抢购广告区
 */
public class HomeXsqgAdModel {
    private LimitedSpikeMap limitedSpikeMap;
    private ExplosionMap explosionMap;
    /**
     * The clearance block and the integral-mall block share one type, so code that reads one can
     * read the other.
     */
    private AdTwoMapModel adClearanceMap;
    private AdTwoMapModel adIntegralMallList;

    public LimitedSpikeMap getLimitedSpikeMap() {
        return limitedSpikeMap;
    }

    public void setLimitedSpikeMap(LimitedSpikeMap limitedSpikeMap) {
        this.limitedSpikeMap = limitedSpikeMap;
    }

    public ExplosionMap getExplosionMap() {
        return explosionMap;
    }

    public void setExplosionMap(ExplosionMap explosionMap) {
        this.explosionMap = explosionMap;
    }

    public AdTwoMapModel getAdClearanceMap() {
        return adClearanceMap;
    }

    public void setAdClearanceMap(AdTwoMapModel adClearanceMap) {
        this.adClearanceMap = adClearanceMap;
    }

    public AdTwoMapModel getAdIntegralMallList() {
        return adIntegralMallList;
    }

    public void setAdIntegralMallList(AdTwoMapModel adIntegralMallList) {
        this.adIntegralMallList = adIntegralMallList;
    }

    /**
     * Wraps a single picture string. Because the block is an object rather than a bare string, the
     * block itself can be absent (null), which is distinct from a present block whose picture is
     * unset.
     */
    public static class LimitedSpikeMap {
        private String limitedSpikePic;

        public String getLimitedSpikePic() {
            return limitedSpikePic;
        }

        public void setLimitedSpikePic(String limitedSpikePic) {
            this.limitedSpikePic = limitedSpikePic;
        }
    }

    /**
     * Has the same single-picture shape as LimitedSpikeMap but is kept as its own class.
     */
    public static class ExplosionMap {
        private String explosionPic;

        public String getExplosionPic() {
            return explosionPic;
        }

        public void setExplosionPic(String explosionPic) {
            this.explosionPic = explosionPic;
        }
    }
}
