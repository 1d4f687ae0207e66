/*
 * Stand-in for the 360-degree renderer's projection base (com.asha.vrlib, no registry serves it):
 * how a video frame is mapped onto the sphere. The stand-in renders nothing, so a projection only
 * holds its settings.
 */
package com.asha.vrlib.strategy.projection;

public abstract class AbsProjectionStrategy {
}
