package com.selmenix.education.widget;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.selmenix.education.entity.Gift;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows the live room's gifts in its two slots on the left: a gift takes a free slot, or waits in
 * line until one frees. The avatars load with the room's activity.
 */
public class LeftGiftControl {

    private final Activity activity;
    private final Queue<String[]> waiting = new LinkedList<>();
    private LeftGiftsItemLayout[] slots = new LeftGiftsItemLayout[0];

    public LeftGiftControl(Activity activity) {
        this.activity = activity;
    }

    public void setGiftsLayout(LeftGiftsItemLayout first, LeftGiftsItemLayout second) {
        slots = new LeftGiftsItemLayout[]{first, second};
    }

    /** The sender and gift are taken as they are now: the room reuses its Gift objects. */
    public void loadGift(Gift gift) {
        waiting.add(new String[]{gift.getSendUserName(), gift.getSendUserPic(), gift.getName()});
        showNext();
    }

    public void cleanAll() {
        waiting.clear();
        for (LeftGiftsItemLayout slot : slots) {
            slot.clear();
        }
    }

    private void showNext() {
        for (LeftGiftsItemLayout slot : slots) {
            if (slot.isFree() && !waiting.isEmpty()) {
                String[] gift = waiting.poll();
                Glide.with(activity).load(gift[1]).into(slot.avatar);
                slot.show(gift[0] + " 送出 " + gift[2], new Runnable() {
                    @Override
                    public void run() {
                        showNext();
                    }
                });
            }
        }
    }
}
