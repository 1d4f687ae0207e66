/*
 * Stand-in for the 360-degree renderer's fish-eye projection (com.asha.vrlib, no registry serves
 * it): a frame of fish-eye images of the given radius ratio, split in the given direction. It keeps
 * those settings; nothing is drawn.
 */
package com.asha.vrlib.strategy.projection;

import com.asha.vrlib.common.MDDirection;

public class MultiFishEyeProjection extends AbsProjectionStrategy {

    private final float radius;
    private final MDDirection direction;

    public MultiFishEyeProjection(float radius, MDDirection direction) {
        this.radius = radius;
        this.direction = direction;
    }
}
