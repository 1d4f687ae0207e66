package com.selmenix.education.bean.upload_file;

import com.google.gson.annotations.SerializedName;

/**
 * The trainer's edited profile, sent as the "kv" field of tr/trainer/update: each key names the
 * trainer field it sets.
 */
public class TrainerData {

    private String avatar;
    private String name;
    private String title;
    /**
     * The trainer's settings.questionMinCoin, in tenths of the shown unit.
     */
    @SerializedName("settings.questionMinCoin")
    private int _$SettingsQuestionMinCoin101;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_$SettingsQuestionMinCoin101(int _$SettingsQuestionMinCoin101) {
        this._$SettingsQuestionMinCoin101 = _$SettingsQuestionMinCoin101;
    }
}
