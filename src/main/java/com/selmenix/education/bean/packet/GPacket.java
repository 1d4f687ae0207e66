package com.selmenix.education.bean.packet;

/**
 * 礼物包: shaped as SPacket, with p the gift id, or for "gift_ack" the coins spent.
 */
public class GPacket extends SPacket {
}
