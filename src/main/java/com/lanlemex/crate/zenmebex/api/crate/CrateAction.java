/*
 * Names the two actions a crate can take: previewing it or opening it.
 */
package com.lanlemex.crate.zenmebex.api.crate;

public enum CrateAction {

    PREVIEW,
    OPEN;
}
