/*
 * Stand-in for the 360-degree renderer's direction constant (com.asha.vrlib, no registry serves
 * it): the way a fish-eye projection splits the frame.
 */
package com.asha.vrlib.common;

public enum MDDirection {
    VERTICAL
}
