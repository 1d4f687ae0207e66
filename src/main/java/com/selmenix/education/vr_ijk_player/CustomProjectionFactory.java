/*
 * Maps a projection mode number to a strategy for the VR player; only
 * CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL yields a vertically split MultiFishEyeProjection.
 */
package com.selmenix.education.vr_ijk_player;

import com.asha.vrlib.common.MDDirection;
import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;
import com.asha.vrlib.strategy.projection.MultiFishEyeProjection;

/**
 * 自定义投影模式
 */
public class CustomProjectionFactory implements IMDProjectionFactory {

    /**
     * 垂直分割
     */
    public static final int CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL = 9611;

    @Override
    public AbsProjectionStrategy createStrategy(final int mode) {
        AbsProjectionStrategy strategy = null;
        // There is no default branch, so any mode other than this constant leaves strategy null
        // and null is returned.
        switch (mode) {
            case CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL:
                strategy = new MultiFishEyeProjection(0.745f, MDDirection.VERTICAL);
                break;
        }
        return strategy;
    }


}
