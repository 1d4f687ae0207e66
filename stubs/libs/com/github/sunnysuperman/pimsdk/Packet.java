/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * Packet, what the server sends that PimClientOptions.onPacket is handed.
 */
package com.github.sunnysuperman.pimsdk;

public abstract class Packet {
}
