// Stand-in for the vivo ad SDK's ad parameters: the ad position id and the refresh interval.
package com.vivo.mobilead.unified.base;

public class AdParams {
    final String posId;
    final int refreshIntervalSeconds;

    AdParams(Builder builder) {
        posId = builder.posId;
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
    }

    @Override
    public String toString() {
        return posId + " refresh=" + refreshIntervalSeconds + "s";
    }

    public static class Builder {
        private final String posId;
        private int refreshIntervalSeconds;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
