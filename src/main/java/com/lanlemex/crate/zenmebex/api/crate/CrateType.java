/*
 * Lists the crate kinds, split by a blank line into two groups.
 */
package com.lanlemex.crate.zenmebex.api.crate;

public enum CrateType {

    SUPPLYCRATE,
    MYSTERYCRATE,
    CSGOMYSTERYCRATE,
    CACTUSCRATE,

    KEYCRATE,
    MENUCRATE,
    ROULETTEKEYCRATE,
    CSGOKEYCRATE,
    POINTCSGOKEYCRATE;
}
