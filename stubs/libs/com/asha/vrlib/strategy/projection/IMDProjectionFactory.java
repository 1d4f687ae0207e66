/*
 * Stand-in for the 360-degree renderer's projection factory (com.asha.vrlib, no registry serves it):
 * the app's own projections, made for a projection mode; null leaves the mode to the renderer.
 */
package com.asha.vrlib.strategy.projection;

public interface IMDProjectionFactory {

    AbsProjectionStrategy createStrategy(int mode);
}
