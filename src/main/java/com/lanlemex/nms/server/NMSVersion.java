package com.lanlemex.nms.server;

/**
 * One constant per version package under com.lanlemex.nms, oldest first, so a later constant is a
 * higher version.
 */
public enum NMSVersion {

    v1_8_R1,
    v1_8_R2,
    v1_8_R3,
    v1_9_R1,
    v1_9_R2,
    v1_10_R1,
    v1_11_R1,
    v1_12_R1;

    /**
     * Matches the version package name, e.g. "v1_12_R1", ignoring case. Null for a version without
     * a package here.
     */
    public static NMSVersion fromString(String version) {
        for (NMSVersion nmsVersion : values()) {
            if (nmsVersion.name().equalsIgnoreCase(version)) {
                return nmsVersion;
            }
        }
        return null;
    }

    public boolean isHigherThanOrEqualTo(NMSVersion other) {
        return compareTo(other) >= 0;
    }
}
